/*
 * Builds a dialog that shows an image-based verification code and collects the typed answer. The
 * Builder inflates the layout and sizes the window on construction. create() wires the confirm and
 * close buttons, and the refresh button asks DataInterface for a new image, with the Builder
 * itself as the HTTP callback. A successful response replaces both the shown image and the stored
 * image id. Confirming a four-character entry dismisses the dialog and passes the entry and the
 * latest id to the registered listener.
 */
package com.valravel.paylibrary.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valravel.paylibrary.R;
import com.valravel.paylibrary.entity.PayVerificationCodeEntity;
import com.valravel.paylibrary.http.DataInterface;
import com.valravel.paylibrary.http.HttpCenter;

public class VerificationCodeDialog extends Dialog {

    /**
     * theme is a style resource; the Builder always passes R.style.verification_dialog.
     */
    public VerificationCodeDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder implements HttpCenter.XCallBack, View.OnClickListener {
        private Context mContext;
        private VerificationCodeDialog mDialog;
        /**
         * Id of the image now shown. It starts as the constructor argument and is replaced on each
         * successful refresh, so confirm reports the id that matches the visible image.
         */
        private String imgId;
        private View mLayout;
        private TextView mAct_verifaction_code_refresh;
        private ImageView mAct_verification_iv_bg;
        private EditText mEt_verification_code;
        private ImageView mAct_verification_code_close;
        private TextView mTv_erification_code_comfirm;

        private View.OnClickListener mAtOnceJoinOnClickListener;
        private View.OnClickListener mCloseOnClickListener;


        public Builder(Context context, String id) {
            this.mDialog = new VerificationCodeDialog(context, R.style.verification_dialog);
            this.mContext = context;
            this.imgId = id;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the root's layout attributes are not applied and the
            // WRAP_CONTENT parameters given on the next line take effect.
            mLayout = inflater.inflate(R.layout.pay_verification_code_dialog, null, false);
            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = mDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setWindowAnimations(R.style.DialogAnimations);
            // Width is three quarters of the screen, truncated to int; on a 1080-pixel-wide
            // display that is 810 pixels.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.75);
            window.setAttributes(lp);
            mAct_verifaction_code_refresh = (TextView) mLayout.findViewById(R.id.dialog_pay_verifaction_code_tv_refresh);
            mAct_verification_iv_bg = (ImageView) mLayout.findViewById(R.id.dialog_verification_code_iv);
            mEt_verification_code = (EditText) mLayout.findViewById(R.id.dialog_verification_code_et);
            mAct_verification_code_close = (ImageView) mLayout.findViewById(R.id.dialog_verification_code_iv_close);
            mTv_erification_code_comfirm = (TextView) mLayout.findViewById(R.id.dialog_verifaction_code_tv_confirm);

            // Only refresh is wired here. Confirm and close get their listeners in create(), so
            // the dialog must come from create() for those buttons to respond.
            mAct_verifaction_code_refresh.setOnClickListener(this);
        }


        public Builder setIcon(int resId) {
            return this;
        }


        public Builder setIcon(Bitmap bitmap) {
            return this;
        }


        public Builder setTitle(String title) {
            return this;
        }


        public Builder setMessage(String message) {
            return this;
        }


        public Builder setAtOnceJoinOnClick(
                View.OnClickListener onClickListener) {
            this.mAtOnceJoinOnClickListener = onClickListener;
            return this;
        }

        public Builder setCloseOnClick(
                View.OnClickListener onClickListener) {
            this.mCloseOnClickListener = onClickListener;
            return this;
        }

        public Builder setImagViewBg(String validationImg) {
            // Expects a prefix and a Base64 payload separated by a comma, as in a data URI. The
            // text after the first comma, up to any second comma, is decoded, and input with no
            // comma throws ArrayIndexOutOfBoundsException.
            String[] imgsplit = validationImg.split(",");
            byte[] decode = Base64.decode(imgsplit[1], Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not an image, which leaves the view
            // showing no image.
            Bitmap asBitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            mAct_verification_iv_bg.setImageBitmap(asBitmap);
            return this;
        }

        public VerificationCodeDialog create() {
            mTv_erification_code_comfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Whitespace is trimmed first, so " ab12 " counts as the four characters
                    // "ab12". Any other length shows an error and keeps the dialog open.
                    String validationCode = mEt_verification_code.getText().toString().trim();
                    int length = validationCode.length();
                    if(length == 4){
                        mDialog.dismiss();
                        if(onImgLoadSuccess!=null){
                            // The second argument is the current image id, not image data.
                            onImgLoadSuccess.onImgLoadSuccess(validationCode, imgId);
                        }
                    }else{
                        ToastUtil.showError(mContext, "请输入正确的字符");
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
            // The back button cancels the dialog, but touches outside it do not.
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }


        @Override
        public void onCancelled(int requestCode) {

        }


        /**
         * Network errors are ignored, so a failed refresh keeps the previous image and id.
         */
        @Override
        public void onError(Throwable ex, int requestCode) {

        }

        @Override
        public void onSuccess(String result, int requestCode) {
            PayVerificationCodeEntity baseEntity;
            try {
                baseEntity = JsonParserUtil.getSingleBean(result, PayVerificationCodeEntity.class);
                // Only code 0 updates the id and image. Other codes, and parse failures swallowed
                // by the catch, leave the current image in place.
                if (baseEntity.getCode() == 0) {
                    imgId = baseEntity.getData().getValidationId();
                    setImagViewBg(baseEntity.getData().getValidationImg());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public interface setConfirm {
            public void onSetComfirm(String verificationCode);
        }

        @Override
        public void onClick(View v) {
            // The Builder is the click listener only for the refresh view, so clicks with any
            // other id do nothing.
            if (v.getId() == R.id.dialog_pay_verifaction_code_tv_refresh) {
                refreshImg();
            }
        }

        public interface onLoadSuccess {
            public void onImgLoadSuccess(String verificationCode, String validationImg);
        }

        public Builder setOnImgLoadSuccess(onLoadSuccess onImgLoadSuccess) {
            this.onImgLoadSuccess = onImgLoadSuccess;
            return this;
        }

        public void refreshImg() {
            // Passes this Builder as the callback, so the response is handled by onSuccess above.
            DataInterface.getValidationImg(this);
        }

        private setConfirm setComfirm;
        private onLoadSuccess onImgLoadSuccess;

        public Builder setOnSetComfirm(setConfirm setComfirm) {
            this.setComfirm = setComfirm;
            return this;
        }

    }
}
