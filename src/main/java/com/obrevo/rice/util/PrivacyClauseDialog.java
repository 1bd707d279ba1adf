/*
 * Builds a fixed-width privacy-consent dialog whose agree button works only after the user ticks a
 * checkbox. The Builder constructor inflates the layout into a new dialog and looks up its views.
 * The setters store the click listeners, and create() wires the views to them and returns the
 * dialog. The checkbox state is copied into the builder's isPrivacySelect flag, which the agree
 * handler reads.
 */
package com.obrevo.rice.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrevo.rice.R;

/**
 * Plain Dialog subclass that takes its theme from the caller; the Builder passes
 * R.style.BaseDialog.
 */
public class PrivacyClauseDialog extends Dialog {
    public PrivacyClauseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * The Builder makes one dialog in its constructor, and every create() call sets up and returns
     * that same instance.
     */
    public static class Builder {

        private Context mContext;
        private PrivacyClauseDialog mDialog;
        private View mLayout;

        private LinearLayout mAct_privacy_clause_ll_dialog;
        private TextView mAct_tv_privacy_clause;
        private TextView mAct_tv_privacy_clause_disagree;
        private TextView mAct_tv_privacy_clause_agree;

        private View.OnClickListener mAgreeClickListener;
        private View.OnClickListener mDisagreeClickListener;
        private View.OnClickListener mUserProtocolClickListener;


        /**
         * This starts false, so agree is refused until the checkbox is ticked; only the checkbox's
         * change listener updates it.
         */
        private boolean isPrivacySelect = false;
        private LinearLayout mLlSelect;
        private CheckBox mCbSelect;

        public Builder(Context context) {
            this.mContext = context;
            // 实例化dialog
            mDialog = new PrivacyClauseDialog(mContext, R.style.BaseDialog);
            // 获取布局
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 获得自定义对话框
            mLayout = inflater.inflate(R.layout.privacy_clause_dialog, null, false);
            // 定义Dialog布局和参数
            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // The window width is set to what Utils.dp2px returns for 270.
            mDialog.getWindow().getAttributes().width = Utils.dp2px(mContext,270);

            mAct_privacy_clause_ll_dialog = mLayout.findViewById(R.id.act_privacy_clause_ll_dialog);
            mAct_tv_privacy_clause = mLayout.findViewById(R.id.act_tv_privacy_clause);
            mAct_tv_privacy_clause_disagree = mLayout.findViewById(R.id.act_tv_privacy_clause_disagree);
            mAct_tv_privacy_clause_agree = mLayout.findViewById(R.id.act_tv_privacy_clause_agree);

            mLlSelect = mLayout.findViewById(R.id.privacy_clause_ll_select);
            mCbSelect = mLayout.findViewById(R.id.cb_privacy_clause_select);
        }

        /**
         * 同意隐私协议
         * @param listener OnClickListener
         */
        public Builder setAgree(View.OnClickListener listener) {
            this.mAgreeClickListener = listener;
            return this;
        }

        /**
         * 不同意隐私协议
         * @param listener OnClickListener
         */
        public Builder setDisagree(View.OnClickListener listener) {
            this.mDisagreeClickListener = listener;
            return this;
        }

        public Builder setUserProtocol(View.OnClickListener listener) {
            this.mUserProtocolClickListener = listener;
            return this;
        }


        public Builder setIcon(int icon) {
            return this;
        }

        public Builder setIcon(Bitmap icon) {
            return this;
        }

        public Builder setTitle(String title) {
            return this;
        }

        public Builder setMessage(String message) {
            return this;
        }

        /**
         * 创建自定义对话框
         * @return PrivacyClauseDialog
         */
        public PrivacyClauseDialog create() {
            mAct_tv_privacy_clause_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If the box is unticked, a warning toast is shown and the dialog stays open.
                    // Otherwise the dialog is dismissed first and then the agree listener runs, so
                    // setAgree must have been given a non-null listener.
                    if (isPrivacySelect) {
                        mDialog.dismiss();
                        mAgreeClickListener.onClick(view);
                    } else {
                        ToastUtil.showWarning(mContext, mContext.getResources().getString(R.string.privacy_clause_toast_tip));
                    }
                }
            });
            mAct_tv_privacy_clause_disagree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Disagree only forwards the click; closing the dialog is left to the
                    // listener.
                    mDisagreeClickListener.onClick(view);
                }
            });
            mAct_tv_privacy_clause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mUserProtocolClickListener.onClick(view);
                }
            });
            mLlSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the row flips the checkbox using the stored flag. The change event
                    // that follows updates the flag, keeping the two in step.
                    mCbSelect.setChecked(!isPrivacySelect);
                }
            });

            mCbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    isPrivacySelect = b;
                }
            });

            mDialog.setContentView(mLayout);
            // The back key can still cancel the dialog, while touches outside it are ignored.
            mDialog.setCancelable(true);
            //点击屏幕不消失
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }

    }
}
