/*
 * Image-captcha dialog built through its nested Builder. The Builder inflates the layout into a
 * dialog 255 dp wide, shows a Base64 captcha image and wires the refresh, confirm and close
 * controls. Refresh asks DataInterface for a new image with the Builder as callback. A successful
 * reply replaces both the image and the stored image id and clears the input. Confirm passes a
 * four-character answer and the current image id to the onLoadSuccess listener, throttled by a
 * static click timer that all instances share.
 */
package com.obrevo.rice.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrevo.rice.R;
import com.obrevo.rice.entity.VerificationCodeEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;

public class VerificationCodeDialog extends Dialog {

    public VerificationCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * Set listeners first, then call create(), because the confirm and close handlers are attached
     * there; refresh is wired in the constructor.
     */
    public static class Builder implements View.OnClickListener, HttpCenter.XCallBack {
        private Context mContext;
        private VerificationCodeDialog mDialog;
        private View mLayout;
        private TextView mAct_verifaction_code_refresh;
        /**
         * Id sent back with the user's answer; it starts as the constructor argument and each
         * successful refresh replaces it.
         */
        private String imgId;
        private ImageView mAct_verification_iv_bg;
        private EditText mEt_verification_code;
        private ImageView mAct_verification_code_close;
        private TextView mTv_erification_code_comfirm;


        // 提交用户输入的集合
        public interface setConfirm {
            void onSetComfirm(String str);
        }

        public Builder setOnSetComfirm(setConfirm setComfirm) {
            this.setComfirm = setComfirm;
            return this;
        }


        private setConfirm setComfirm;

        // 提交输入的验证码及图片id
        public interface onLoadSuccess {
            /**
             * Receives the trimmed four-character answer and the id of the image it was typed
             * against.
             */
            void onImgLoadSuccess(String edStr, String imgId);
        }

        private onLoadSuccess onImgLoadSuccess;

        public Builder setOnImgLoadSuccess(onLoadSuccess loadSuccess) {
            this.onImgLoadSuccess = loadSuccess;
            return this;
        }

        private View.OnClickListener mAtOnceJoinOnClickListener, mCloseOnClickListener;

        public Builder setAtOnceJoinOnClick(View.OnClickListener listener) {
            this.mAtOnceJoinOnClickListener = listener;
            return this;
        }

        public Builder setCloseOnClick(View.OnClickListener listener) {
            this.mCloseOnClickListener = listener;
            return this;
        }

        /*
         * 初始化dialog，适配屏幕，初始化view
         */
        public Builder(Context context, String imgId) {
            mDialog = new VerificationCodeDialog(context, R.style.BaseDialog);
            mContext = context;
            this.imgId = imgId;
            // 布局转换为View对象
            mLayout = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.verification_code_dialog, null, false);
            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // 适配屏幕
            Window window = mDialog.getWindow();
            // Converting dp to pixels keeps the dialog the same physical width at any screen
            // density.
            window.getAttributes().width = Utils.dp2px(context, 255);
            window.setWindowAnimations(R.style.DialogAnimations);
            // 初始化布局控件
            mAct_verifaction_code_refresh = mLayout.findViewById(R.id.dialog_verifaction_code_tv_refresh);
            mAct_verification_iv_bg = mLayout.findViewById(R.id.dialog_verification_code_iv);
            mEt_verification_code = mLayout.findViewById(R.id.dialog_verification_code_et);
            mAct_verification_code_close = mLayout.findViewById(R.id.dialog_verification_code_iv_close);
            mTv_erification_code_comfirm = mLayout.findViewById(R.id.dialog_verifaction_code_tv_confirm);
            // The Builder itself handles refresh clicks, through onClick below.
            mAct_verifaction_code_refresh.setOnClickListener(this);
        }

        public Builder setImagViewBg(String bitmap) {
            // Expects text such as a data URI, "prefix,base64data", and decodes the second
            // comma-separated field. Text with no comma throws ArrayIndexOutOfBoundsException.
            // Bytes that do not decode give a null bitmap, which clears the image.
            byte[] decode = Base64.decode(bitmap.split(",")[1], Base64.DEFAULT);
            Bitmap bitmap1 = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            mAct_verification_iv_bg.setImageBitmap(bitmap1);
            return this;
        }

        public VerificationCodeDialog create() {
            mTv_erification_code_comfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String edStr = mEt_verification_code.getText().toString().trim();
                    // The length is checked after trimming, so " ab12 " counts as 4 characters.
                    // Any other length shows an error toast and leaves the dialog open.
                    if (edStr.length() != 4) {
                        ToastUtil.showError(mContext, "请输入正确的字符");
                    } else {
                        // With no listener set, a valid entry does nothing, and the click timer is
                        // not touched because of the short-circuit.
                        if (onImgLoadSuccess != null && VerificationCodeDialog.isInterfaceDoubleClick()) {
                            onImgLoadSuccess.onImgLoadSuccess(edStr, imgId);
                        }
                    }
                }
            });

            mAct_verification_code_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            mDialog.setContentView(mLayout);
            // The back button cancels the dialog, but a touch outside it does not.
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.dialog_verifaction_code_tv_refresh:
                    refreshImg();
                    break;
            }
        }

        public void refreshImg() {
            // Asynchronous; the reply arrives in onSuccess below.
            DataInterface.getValidationImg(this);
        }

        @Override
        public void onSuccess(String result, int requestCoder) {
            try {
                VerificationCodeEntity codeEntity = JsonParserUtil.getSingleBean(result, VerificationCodeEntity.class);
                int code = codeEntity.getCode();
                // A non-zero code or a parse failure leaves the current image, id and input
                // unchanged, and exceptions are only printed.
                if (code == 0) {
                    imgId = codeEntity.getData().getValidationId();
                    setImagViewBg(codeEntity.getData().getValidationImg());
                    // Clears the old answer so it cannot be submitted against the new image id.
                    mEt_verification_code.setText("");

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable ex, int requestCoder) {

        }

        @Override
        public void onCancelled(int requestCoder) {

        }

        public Builder setTitle(String title) {
            return this;
        }

        public Builder setMessage(String message) {
            return this;
        }

        public Builder setIcon(Bitmap icon) {
            return this;
        }

        public Builder setIcon(int resId) {
            return this;
        }
    }

    /**
     * Static, so one 1200 ms window is shared by every dialog in the process.
     */
    private static long lastClickTime;

    // 两次点击间隔不能少于1200ms，满足时返回true
    public static boolean isInterfaceDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;

        System.out.println(lastClickTime + "_=====" + timeD);
        // Example: with lastClickTime 10000, a call at 10500 (gap 500) returns false and keeps the
        // timestamp, while a call at 11300 (gap 1300) returns true and records 11300. A gap of 0,
        // or a negative gap after a clock change, also returns true.
        if (0 < timeD && timeD < 1200) {// 如果两次相差的间隔小于1200ms
            return false;
        }
        lastClickTime = time;
        System.out.println(lastClickTime + "_=====" + time);
        return true;
    }
}
