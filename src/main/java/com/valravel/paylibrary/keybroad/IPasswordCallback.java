package com.valravel.paylibrary.keybroad;

/**
 * 支付密码键盘回调
 */
public interface IPasswordCallback {
    // 6 位密码输入完成，password 为加密后的密码，用 PayKeyboard.getDecryptedPassword 解出
    void onInputComplete(Object password);

    // 关闭键盘，取消输入
    void onInputCancel();

    // 点击“忘记密码”
    void onPasswordForget();
}
