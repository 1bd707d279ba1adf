/*
 * Loads one visitor record named by the "visitorId" intent extra through DataInterface and
 * receives each response in onSuccess, which routes flag 109 to parseVisitorDetail and flag 110 to
 * parseVisitorDelete. The detail parse fills the on-screen fields and, only when state is 1,
 * builds the off-screen mShareView that both saving and sharing render to a bitmap. Cancelling
 * goes through a confirmation dialog to visitorDelete; a successful delete posts an EventBus
 * notice and reloads the details. Saving to storage first needs WRITE_EXTERNAL_STORAGE on API 23
 * and later, requested with code 1253 and resumed in onRequestPermissionsResult.
 */
package com.obrevo.rice.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.obrevo.rice.R;
import com.obrevo.rice.dialog.AlertView;
import com.obrevo.rice.dialog.OnItemClickListener;
import com.obrevo.rice.entity.DeleteVisitorEntity;
import com.obrevo.rice.entity.EpidemicDetailsEntity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.permission.LCPermissionUtils;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.view.CircleTransformation;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_epidemic_details)
public class EpidemicDetailsActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {

    @ViewInject(R.id.act_epidemic_details_iv_back)
    private ImageView mIvBack;
    @ViewInject(R.id.act_epidemic_details_tv_name)
    private TextView mTvName;
    @ViewInject(R.id.act_epidemic_details_tv_addres)
    private TextView mTvAddress;
    @ViewInject(R.id.act_epidemic_details_tv_peopel_number)
    private TextView mTvPeopelNumber;
    @ViewInject(R.id.act_epidemic_details_tv_reason)
    private TextView mTvReason;
    @ViewInject(R.id.act_epidemic_details_tv_time)
    private TextView mTvTime;
    @ViewInject(R.id.act_epidemic_details_iv_status)
    private ImageView mIvStatus;
    @ViewInject(R.id.act_epidemic_details_tv_cancel)
    private TextView mTvCancel;
    @ViewInject(R.id.act_epidemic_details_ll_bottom)
    private LinearLayout mLlBottom;
    @ViewInject(R.id.act_epidemic_details_bottom_tv_describe)
    private TextView mTvBottomDescribe;
    @ViewInject(R.id.act_epidemic_details_tv_save_album)
    private TextView mTvSaveAlbum;
    @ViewInject(R.id.act_epidemic_details_tv_share)
    private TextView mTvShare;
    /**
     * Created on the first showExitDialog call and reused afterwards, so the dialog and its
     * listener are built once per activity instance.
     */
    private AlertView alertView;

    /**
     * Last parsed detail response; each reload overwrites it, while parseVisitorDelete uses its
     * own local variable of the same name.
     */
    private EpidemicDetailsEntity singleBean;
    /**
     * Taken from the intent once in intData and sent unchanged with both the detail request and
     * the delete request; a missing extra leaves it null.
     */
    private String mVisitorId;
    /**
     * Detached view inflated in setShareData only when the record's state is 1; initShare
     * measures, lays out and draws it, so saving or sharing depends on such a response having been
     * parsed first.
     */
    private View mShareView;
    private BufferedOutputStream bos;

    /**
     * Status bar styling runs before the detail request is sent, and the click listeners are
     * attached after it; the response is handled later in onSuccess.
     */
    @Override
    protected void doInit() {
        initStatusbar();
        intData();
        initListener();
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mTvSaveAlbum.setOnClickListener(this);
        mTvShare.setOnClickListener(this);
    }

    @Override
    protected void doBussiness() {

    }

    private void intData() {
        Intent intent = getIntent();
        mVisitorId = intent.getStringExtra("visitorId");
        getVisitorDetails();
    }

    private void getVisitorDetails() {
        DataInterface.getVisitorDetail(this, mVisitorId);
    }

    private void initStatusbar() {
        // The window background is set to white first so the dark status bar text applied next
        // stays readable against it.
        changeWindowBackground();
        initStatusBarDarkText();
    }

    private void initStatusBarDarkText() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    private void changeWindowBackground() {
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.white);
    }


    @Override
    public void onSuccess(String result, int requestFlag) {

        switch (requestFlag) {

            case 110:
                parseVisitorDelete(result);
                break;

            case 109:
                parseVisitorDetail(result);
                break;

        }
    }

    /**
     * A code of 0 means the delete was accepted: an EventBus MessageNotice with value 33 is posted
     * for any subscribers, and the detail is fetched again so the page redraws from the returned
     * state instead of being closed. Any other code shows the returned message; parse exceptions
     * are only printed.
     */
    private void parseVisitorDelete(String result) {

        try {

            DeleteVisitorEntity singleBean = JsonParserUtil.getSingleBean(result, DeleteVisitorEntity.class);
            if (singleBean.getCode() == 0) {

                EventBus.getDefault().post(new MessageNotice(33));
                getVisitorDetails();

            } else {

                ToastUtil.showNormal(this, singleBean.getMessage());

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseVisitorDetail(String result) {

        try {

            // The field is replaced before the code is checked, so even a failed response becomes
            // the stored bean.
            singleBean = JsonParserUtil.getSingleBean(result, EpidemicDetailsEntity.class);

            // Non-zero codes toast the message and leave every view as it was.
            if (singleBean.getCode() == 0) {

                EpidemicDetailsEntity.DataBean data = singleBean.getData();

                mTvName.setText(data.getVisitorName());
                mTvAddress.setText(data.getHouseInfo());
                mTvPeopelNumber.setText(data.getNumber());
                mTvReason.setText(data.getReason());
                mTvTime.setText(data.getEffectiveDate());
                data.getDrivingOrNot();
                // Three display cases: 1 shows the bottom bar and the cancel button and builds the
                // share view; 2 hides them and greys the description; any other value, such as 0
                // or 3, hides them with a different status image.
                int state = data.getState();
                if (state == 1) {
                    //生效中
                    mLlBottom.setVisibility(View.VISIBLE);
                    mTvCancel.setVisibility(View.VISIBLE);
                    mIvStatus.setImageResource(R.mipmap.epidemic_take_effect);
                    setShareData(data);

                } else if (state == 2) {

                    //已过期
                    mLlBottom.setVisibility(View.GONE);
                    mTvCancel.setVisibility(View.GONE);
                    mIvStatus.setImageResource(R.mipmap.epidemic_be_overdue);
                    mTvBottomDescribe.setTextColor(getResources().getColor(R.color.color_9A9A9A));

                } else {

                    mLlBottom.setVisibility(View.GONE);
                    mIvStatus.setImageResource(R.mipmap.epidemic_cancel);
                    mTvCancel.setVisibility(View.GONE);
                    mTvBottomDescribe.setTextColor(getResources().getColor(R.color.color_9A9A9A));

                }

            } else {

                ToastUtil.showNormal(this, singleBean.getMessage());

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the share card from the same record; the view is inflated with a null parent so it
     * stays off screen and takes no layout parameters from a container. The owner name is shown
     * when non-null, otherwise the owner phone; an empty name is still shown as empty.
     */
    private void setShareData(EpidemicDetailsEntity.DataBean data) {

        mShareView = LayoutInflater.from(this).inflate(R.layout.epidemic_detail_share,null,false);
        TextView shareName = mShareView.findViewById(R.id.share_epidemic_details_tv_name);
        TextView shareAddress = mShareView.findViewById(R.id.share_epidemic_details_tv_addres);
        TextView sharePeopelNumber = mShareView.findViewById(R.id.share_epidemic_details_tv_peopel_number);
        TextView shareReason = mShareView.findViewById(R.id.share_epidemic_details_tv_reason);
        TextView shareTime = mShareView.findViewById(R.id.share_epidemic_details_tv_time);
        ImageView shareHead = mShareView.findViewById(R.id.share_epidemic_detail_iv_head);

        if (data.getOwnerName() != null) {
            shareName.setText(data.getOwnerName());
        } else {
            shareName.setText(data.getOwnerPhone());
        }
        shareAddress.setText(data.getHouseInfo());
        sharePeopelNumber.setText(data.getNumber());
        shareReason.setText(data.getReason());
        shareTime.setText(data.getEffectiveDate());
        // Only a non-null, non-empty URL is fetched; otherwise the placeholder resource itself is
        // loaded, so both paths end in the same circular crop from CircleTransformation.
        if (data.getHeadImgUrl() != null && !data.getHeadImgUrl().equals("")) {

            Picasso.with(this).load(data.getHeadImgUrl()).placeholder(R.mipmap.housekeeper_head).transform(new CircleTransformation()).into(shareHead);


        } else {

            Picasso.with(this).load(R.mipmap.housekeeper_head).placeholder(R.mipmap.housekeeper_head).transform(new CircleTransformation()).into(shareHead);

        }
    }

    @Override
    public void onError(Throwable ex, int requestFlag) {

    }

    @Override
    public void onCancelled(int requestFlag) {

    }

    /**
     * Position 0 is the single action button in the dialog and is the only one that sends
     * visitorDelete; the result returns through onSuccess to parseVisitorDelete.
     */
    private void showExitDialog() {

        if (alertView == null) {
            alertView = new AlertView(null, "\n是否将该邀请作废？\n 作废后将不可恢复", "取消",
                    new String[]{"作废"},
                    null, this, AlertView.Style.Alert, new OnItemClickListener() {
                public void onItemClick(Object o, int position) {

                    switch (position) {
                        case 0:

                            DataInterface.visitorDelete(EpidemicDetailsActivity.this, mVisitorId);

                            break;
                    }
                }
            }, true);

        }

        alertView.show();

    }

    @Override
    public void onClick(View v) {

        // Share renders and sends at once; save to album goes through the permission check first,
        // which calls initShare with mode 2 once writing is allowed.
        switch (v.getId()) {
            case R.id.act_epidemic_details_iv_back:

                finish();

                break;
            case R.id.act_epidemic_details_tv_cancel:

                showExitDialog();

                break;

            case R.id.act_epidemic_details_tv_save_album:
                //保存到相册
                initPermission();
                break;

            case R.id.act_epidemic_details_tv_share:

                initShare(1);

                break;

        }
    }

    /**
     * Collects the requested permissions not yet granted; with none missing, or below API 23 where
     * install-time grants apply, it saves immediately. Otherwise it requests them with code 1253
     * and the save continues, if granted, in onRequestPermissionsResult. Exceptions are printed
     * and nothing is saved.
     */
    private void initPermission() {

        try {

            String[] permissions;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                permissions = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                List<String> mPermissionList = new ArrayList<>();
                for (int i = 0, len = permissions.length; i < len; i++) {

                    String permission = permissions[i];

                    if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {

                        mPermissionList.add(permission);

                    }
                }


                String[] mPermissions = new String[mPermissionList.size()];
                if (!mPermissionList.isEmpty()) {

                    ActivityCompat.requestPermissions(this, mPermissionList.toArray(mPermissions), 1253);

                } else {

                    initShare(2);

                }

            } else {

                initShare(2);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The result is handed to LCPermissionUtils and to the superclass first; saving then resumes
     * only for code 1253 when the first, and here the only, requested permission is granted. A
     * denial or an empty result array ends the flow without a message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        try {
            //把申请权限的回调交由LCPermissionUtils处理
            LCPermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode == 1253 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initShare(2);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Lays out mShareView against the screen size, draws it into a new bitmap, then uses mode 1 to
     * share to WeChat and mode 2 to save it; any other mode builds the bitmap and discards it.
     * Example: on a 1080 by 2340 pixel screen the card is forced to 1080 wide and may be at most
     * 2340 tall.
     */
    private void initShare(int position) {

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        layoutView(mShareView, screenWidth,screenHeight);
        Bitmap mbitmap = createViewBitmap(mShareView);
        if (position == 1){
            //微信分享
            WxBitmapShare(this,mbitmap, SHARE_MEDIA.WEIXIN);
        }else if (position == 2){
            //保存到相册
            if (saveImag(mbitmap)){
                ToastUtil.showNormal(this,"保存成功");
            }else {
                ToastUtil.showNormal(this,"保存失败");
            }
        }

    }
    /**
     * 保存图片到相册
     */
    public boolean saveImageToGallery(Context context, Bitmap bitmap) {
        //生成路径
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Files go into a fixed folder directly under the external storage root; mkdir creates
        // only that one level.
        String dirName = "米饭";
        File appDir = new File(root, dirName);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        //文件名为时间
        long timeStamp = System.currentTimeMillis();
        // The name is the current time in milliseconds plus .jpg, so saves made in different
        // milliseconds never collide.
        String fileName = timeStamp + ".jpg";
        //获取文件
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片
            boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            // The stream is flushed and closed before the scan broadcast so the scanner reads a
            // complete file; the JPEG is written at quality 60.
            fos.flush();
            fos.close();

            //把文件插入到系统图库
            Uri uri = Uri.fromFile(file);
            // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index this file so it
            // appears in the gallery.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            // True only when compress reported success; a failed compress or an IOException yields
            // false.
            if (isSuccess) {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
    //保存文件到指定路径
    public boolean saveImag(Bitmap bitmap) {
        // saveImag writes to the Pictures folder under the external storage root, creating it and
        // any missing parents with mkdirs, at JPEG quality 100.
        String sdcard = Environment.getExternalStorageDirectory().toString();
        File file = new File(sdcard + "/Pictures");
        //如果不存在，就创建一个文件夹
        if (!file.exists()) {
            file.mkdirs();
        }
        //将要保存的图片文件
        File saveFile = new File(file, System.currentTimeMillis() +".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(saveFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // Closed before scanning so the media scanner sees the finished file.
            fos.close();
            //保存图片后通知媒体库扫描
            MediaScannerConnection.scanFile(this, new String[]{saveFile.getAbsolutePath()}, null, null);
        } catch (IOException e) {
            e.printStackTrace();
            // false is returned only when opening, writing or closing the stream throws an
            // IOException.
            return false;
        }
        return true;
    }
    /**
     * 分享图片
     *
     * @param activity
     * @param mbitmap
     * @param share_media
     */
    public void WxBitmapShare(Context activity, Bitmap mbitmap, SHARE_MEDIA share_media) {
        // The bitmap is wrapped for the share SDK; the Context is cast to Activity for
        // ShareAction, so callers must pass an Activity, as initShare does with this.
        UMImage image = new UMImage(activity, mbitmap);

        new ShareAction((Activity) activity)
                .withText("哈哈")
                .setPlatform(share_media)
                .withMedia(image)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(com.umeng.socialize.bean.SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(com.umeng.socialize.bean.SHARE_MEDIA platform) {
                        ToastUtil.showNormal(EpidemicDetailsActivity.this, "分享成功");

                    }

                    @Override
                    public void onError(com.umeng.socialize.bean.SHARE_MEDIA platform, Throwable t) {
                        if (t != null) {
                            Log.d("throw", "throw:" + t.getMessage());
                        }
                        ToastUtil.showNormal(EpidemicDetailsActivity.this, "分享失败");
                    }

                    @Override
                    public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA platform) {
                        ToastUtil.showNormal(EpidemicDetailsActivity.this, "分享取消");

                    }

                }).share();
    }

    /**
     * 对view进行测量，计算实际大小，再主动调用layout函数，显示布局
     * @param v
     * @param screenWidth
     * @param screenHeight
     */
    private void layoutView(View v, int screenWidth, int screenHeight) {
        //指定整个View的大小 参数是左上角 和右下角的坐标
        v.layout(0, 0, screenWidth, screenHeight);
        int measuredWidth, measuredHeight;

        //宽度固定为屏幕宽度，高度不超过屏幕高度
        int widthSpec = View.MeasureSpec.makeMeasureSpec(
                screenWidth, View.MeasureSpec.EXACTLY);
        // EXACTLY pins the width to the screen, while AT_MOST lets the height shrink to its
        // content but not exceed the screen.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(
                screenHeight, View.MeasureSpec.AT_MOST);
        v.measure(widthSpec, heightSpec);
        //获取测量的宽高
        measuredWidth = v.getMeasuredWidth();
        measuredHeight = v.getMeasuredHeight();

        // Laying out again at the measured size is what sets getWidth and getHeight for
        // createViewBitmap; e.g. content 1500 tall on a 1080 by 2340 screen ends as a 1080 by 1500
        // frame.
        v.layout(0, 0, measuredWidth, measuredHeight);
    }
    /**
     * Draws the already laid-out view onto a canvas backed by an ARGB_8888 bitmap of the same
     * size, four bytes per pixel, so 1080 by 1500 takes about 6.5 MB. A view with zero width or
     * height makes createBitmap throw IllegalArgumentException.
     */
    public Bitmap createViewBitmap(View v) {
        //创建一个Bitmap位图， 参数是该位图的宽，高，和该位图的像素点（色彩）
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(),
                v.getHeight(), Bitmap.Config.ARGB_8888);
        //根据指定的图片，创建一个Canvas (画布)
        Canvas canvas = new Canvas(bitmap);
        //利用canvas来画图（其实就是生成bitmap）
        v.draw(canvas);
        return bitmap;
    }
}
