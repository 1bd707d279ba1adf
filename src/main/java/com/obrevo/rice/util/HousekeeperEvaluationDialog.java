/*
 * Shows a popup with a housekeeper's avatar, name, satisfaction percentage and evaluation count,
 * plus three rating choices that each open the evaluation screen. The Builder constructor inflates
 * the layout, finds its views and wires the choices and the cancel icon.
 * setHousekeeperEvaluationData must run before any choice is tapped, because the tap handler reads
 * the stored entity and house id to fill the Intent. A choice sends its rating number, starts the
 * activity and then dismisses the dialog. create() installs the layout and returns the dialog.
 */
package com.obrevo.rice.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.HousekeeperEvaluateActivity;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.MasterEvaluateEntity;
import com.obrevo.rice.view.CircleTransformation;

public class HousekeeperEvaluationDialog extends Dialog {

    private Context mContext ;

    public HousekeeperEvaluationDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    public static class Builder {

        private HousekeeperEvaluationDialog mDialog;
        /**
         * Filled by setHousekeeperEvaluationData and read only when a rating choice is tapped.
         */
        private MasterEvaluateEntity datas;
        private String mDefaultHouseId;

        private View mLayout;

        //弹窗根布局
        private RelativeLayout mRlAllDialog;

        //点击取消按钮
        private ImageView mIvCancel;

        //管家头像
        private ImageView mIvHead;
        //管家名称
        private TextView mTvManageName;
        //满意度百分比
        private TextView mTvSatisfationPercentage;
        //评论次数
        private TextView mTvEvaluationNumber;

        //满意
        private RelativeLayout mRlSatisfied;
        //一般
        private RelativeLayout mRlCommonly;
        //不满意
        private RelativeLayout mRlDissatisfied;

        private View.OnClickListener mAtOnceJoinOnClickListener;

        public Builder(Context context) {
            mDialog = new HousekeeperEvaluationDialog(context, R.style.BaseDialog);

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null root the layout's own root params are dropped, so explicit params are
            // supplied on the next line.
            mLayout = inflater.inflate(R.layout.housekeeper_evaluation_dialog, null, false);
            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            Window dialogWindow = mDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            dialogWindow.setAttributes(lp);


            mRlAllDialog = (RelativeLayout) mLayout.findViewById(R.id.dialog_rl_housekeeper_evaluation);
            mIvCancel = (ImageView) mLayout.findViewById(R.id.dialog_iv_housekeeper_evaluate);
            mIvHead = (ImageView) mLayout.findViewById(R.id.dialog_housekeeper_evaluate_iv_head);
            mTvManageName = (TextView) mLayout.findViewById(R.id.dialog_manage_house_tv_name);
            mTvSatisfationPercentage = (TextView) mLayout.findViewById(R.id.dialog_tv_satisfaction_percentage);
            mTvEvaluationNumber = (TextView) mLayout.findViewById(R.id.dialog_tv_evaluation_number);

            mRlSatisfied = (RelativeLayout) mLayout.findViewById(R.id.dialog_rl_housekeeper_evaluate_satisfied);
            mRlCommonly = (RelativeLayout) mLayout.findViewById(R.id.dialog_rl_housekeeper_evaluate_commonly);
            mRlDissatisfied = (RelativeLayout) mLayout.findViewById(R.id.dialog_rl_housekeeper_dissatisfied);

            // The three choices map to rating numbers 1 (satisfied), 2 (commonly) and 3
            // (dissatisfied); each handler uses the context passed to this constructor.
            mRlSatisfied.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startHousekeeperActivity(context,1);
                }
            });

            mRlCommonly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startHousekeeperActivity(context,2);
                }
            });

            mRlDissatisfied.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startHousekeeperActivity(context,3);
                }
            });

            // The cancel icon only dismisses the dialog and opens no screen.
            mIvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                }
            });

        }


        /**
         * Copies the housekeeper's fields out of the stored entity into extras for
         * HousekeeperEvaluateActivity, adds the chosen rating as mPosition, starts the activity
         * and then dismisses this dialog.
         */
        private void startHousekeeperActivity(Context context,int position){
            MasterEvaluateEntity.DataBean dataBean = datas.getData();

            String headImg = dataBean.getHeadImg();
            String masterName = dataBean.getMasterName();
            String satisfiedPercentage = dataBean.getSatisfiedPercentage();
            int totalCount = dataBean.getTotalCount();
            String masterId = dataBean.getMasterId();

            Intent intent = new Intent(context, HousekeeperEvaluateActivity.class);
            intent.putExtra("housekeeperName",masterName);
            intent.putExtra("housekeeperSatisfiedPercentage",satisfiedPercentage);
            // The count is sent as a String, so for example 12 becomes the extra "12".
            intent.putExtra("housekeeperEvaluateNumber",String.valueOf(totalCount));
            intent.putExtra("housekeeperImgUrl",headImg);
            intent.putExtra("housekeeperMasterId",masterId);
            // The community id is read from the application-wide field at tap time, not when the
            // data was set.
            intent.putExtra("communityId",MyApplication.current_communityId);
            intent.putExtra("houseId",mDefaultHouseId);
            intent.putExtra("mPosition",position);
            context.startActivity(intent);
            mDialog.dismiss();
        }


        /**
         * 设置管家评价数据
         */
        public Builder setHousekeeperEvaluationData(Context context,MasterEvaluateEntity datas,String defaultHouseId) {
            // Stored so that a later tap can build the Intent from this entity and house id.
            this.datas = datas;
            this.mDefaultHouseId = defaultHouseId;

            String imgUrl = datas.getData().getHeadImg();

            // Loads the remote avatar only when the URL is non-null, non-empty and not the literal
            // text "null"; otherwise, for example with "null", the default head image itself is
            // loaded. Both branches crop the image to a circle and show the default head while
            // loading.
            if (imgUrl!= null && !imgUrl.equals("") && !imgUrl.isEmpty() && !imgUrl.equals("null")){
                        Picasso.with(context).load(imgUrl).placeholder(R.mipmap.housekeeper_head).transform(new CircleTransformation()).into(mIvHead);
            }else{
                Picasso.with(context).load(R.mipmap.housekeeper_head).placeholder(R.mipmap.housekeeper_head).transform(new CircleTransformation()).into(mIvHead);
            }

            mTvManageName.setText(datas.getData().getMasterName());
            mTvSatisfationPercentage.setText(datas.getData().getSatisfiedPercentage());
            // Converted to a String because TextView.setText(int) would treat the number as a
            // string resource id.
            mTvEvaluationNumber.setText(String.valueOf(datas.getData().getTotalCount()));
            return this;
        }

        /**
         * 设置标题
         */
        public Builder setTitle(String str) {
            return this;
        }

        /**
         * 设置icon
         */
        public Builder setIcon(Bitmap bitmap) {
            return this;
        }


        /**
         * Sets the inflated layout as the content, replacing the view added in the constructor.
         */
        public HousekeeperEvaluationDialog create() {
            mDialog.setContentView(mLayout);
            mDialog.setCancelable(true);

            // The back key cancels the dialog, but touching outside does not, so it closes through
            // a choice, the cancel icon or the back key.
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }

    }
}
