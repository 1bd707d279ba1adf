package com.obrevo.rice.user;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框自动加空格：手机号按 3-4-4 分组显示，如 "138 0013 8000"
 */
public class AddSpaceTextWatcher implements TextWatcher {

    public enum SpaceType {
        /** 不加空格 */
        defaultType,
        /** 手机号：3-4-4 */
        mobilePhoneNumberType
    }

    private final EditText editText;
    private SpaceType spaceType = SpaceType.defaultType;
    private boolean isChanging;
    private boolean deleteSpace;

    /**
     * @param maxLength 含空格的最大长度
     */
    public AddSpaceTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.addTextChangedListener(this);
    }

    public void setSpaceType(SpaceType spaceType) {
        this.spaceType = spaceType;
        afterTextChanged(editText.getText());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 删除的正好是一个空格时，连同前面的数字一起删
        deleteSpace = !isChanging && count == 1 && after == 0 && s.charAt(start) == ' ';
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isChanging || spaceType != SpaceType.mobilePhoneNumberType) {
            return;
        }
        isChanging = true;
        int cursor = editText.getSelectionEnd() < 0 ? s.length() : editText.getSelectionEnd();
        StringBuilder digits = new StringBuilder();
        int digitsBeforeCursor = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != ' ') {
                digits.append(c);
                if (i < cursor) {
                    digitsBeforeCursor++;
                }
            }
        }
        if (deleteSpace && digitsBeforeCursor > 0) {
            digits.deleteCharAt(digitsBeforeCursor - 1);
            digitsBeforeCursor--;
        }
        deleteSpace = false;
        StringBuilder out = new StringBuilder();
        int newCursor = 0;
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                out.append(' ');
            }
            out.append(digits.charAt(i));
            if (i < digitsBeforeCursor) {
                newCursor = out.length();
            }
        }
        if (!out.toString().equals(s.toString())) {
            s.replace(0, s.length(), out);
            editText.setSelection(Math.min(newCursor, editText.length()));
        }
        isChanging = false;
    }
}
