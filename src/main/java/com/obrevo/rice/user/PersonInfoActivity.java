/*
 * Shows and edits the signed-in user's profile. Each resume sends a user-info query; its reply
 * (type 21 in onSuccess) fills the nickname, masked phone, round head image and real-name label,
 * and stores the raw profile fields that later screens and the head-image upload reuse. Row clicks
 * either open editing screens or run in-page flows: logout, account cancellation and the real-name
 * dialogs. A new head image comes from the camera or the gallery, is usually compressed, and is
 * uploaded to OSS under a random key held in picFileName. On success the server is told the new
 * key, and its reply refreshes the head image and is broadcast over EventBus. The EventBus
 * subscription is registered in doInit and removed in onDestroy.
 */
package com.obrevo.rice.user;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.FileUtils;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebStorage;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import cn.udesk.UdeskSDKManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.gyf.immersionbar.ImmersionBar;
import com.valravel.paylibrary.realname.activity.RealNameActivity;
import com.valravel.paylibrary.realname.activity.StartRealNameActivity;
import com.valravel.paylibrary.util.LoadingUtil;
import com.obrevo.rice.util.LogUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.squareup.picasso.Picasso;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.AccountBindingSettingActivity;
import com.obrevo.rice.activity.BaseActivity;
import com.obrevo.rice.activity.ChangeNameActivity;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.dialog.AlertView;
import com.obrevo.rice.dialog.OnItemClickListener;
import com.obrevo.rice.entity.LoginEntity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.entity.ModifyHeadEntity;
import com.obrevo.rice.entity.OdyUserInfoEntity;
import com.obrevo.rice.entity.PersonInfoEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.oss.OssService;
import com.obrevo.rice.oss.STSGetter;
import com.obrevo.rice.oss.UICallback;
import com.obrevo.rice.oss.UIDispatcher;
import com.obrevo.rice.oss.UIProgressCallback;
import com.obrevo.rice.permission.LCPermissionUtils;
import com.obrevo.rice.util.ActivityStartUtils;
import com.obrevo.rice.util.GetImgFromAlbum;
import com.obrevo.rice.util.GlideEngine;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.PermissionPopupWindow;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.view.CircleTransformation;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import top.zibin.luban.OnCompressListener;

/**
 * 个人信息
 */
@ContentView(R.layout.activity_person_info)
public class PersonInfoActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {

    /**
     * The value 2 is both the permission request code and the startActivityForResult code for the
     * gallery picker, so onActivityResult matches the picked image by this same number.
     */
    private static final int RESULT_UPLOAD_IMAGE_TAKE_PHOTO = 0x00000001;
    private static final int RESULT_UPLOAD_IMAGE_CHOICE_PHOTO = 0x00000002;
    /**
     * Results under this code come from the Album library, and onActivityResult reads their paths
     * with Album.parseResult.
     */
    private static final int REQUEST_SELECT_IMAGES_CODE = 0x01;
    @ViewInject(R.id.act_person_info_iv_back)
    private ImageView mIVBack;

    @ViewInject(R.id.act_person_info_rl_email)
    private RelativeLayout mRLEmail;

    @ViewInject(R.id.act_person_info_rl_modify_phone)
    private RelativeLayout mRLModifyPhone;

    @ViewInject(R.id.act_person_info_rl_set_login_password)
    private RelativeLayout mRLLoginPassword;


    @ViewInject(R.id.act_person_info_rl_head_image)
    private RelativeLayout mRLHeadImage;

    @ViewInject(R.id.act_person_info_tv_phone)
    private TextView mTVPhone;

    @ViewInject(R.id.act_person_info_tv_name)
    private TextView mTVName;

    @ViewInject(R.id.act_person_info_tv_email)
    private TextView mTVEmail;


    @ViewInject(R.id.act_person_info_rl_certification)
    private RelativeLayout mRLCertificate;

    @ViewInject(R.id.act_person_info_iv_head_image)
    private ImageView mIVHead;

    @ViewInject(R.id.act_person_info_btn_logout)
    private Button mBtnLogout;

    /**
     * Rebuilt on every tap for both the head-picker sheet and the logout sheet, so it always holds
     * the most recently shown one.
     */
    private AlertView alertView;
    /**
     * Built only once, for the account-cancellation dialog, and reused on later taps.
     */
    private AlertView mAlertView;
    @ViewInject(R.id.act_person_info_rl_account_binding)
    private RelativeLayout mActPersonInfoRlAccountBinding;

    @ViewInject(R.id.act_person_info_sv_root)
    private NestedScrollView mAct_person_info_sv_root;

    @ViewInject(R.id.act_person_info_tv_identify_card)
    private TextView mTVIdentifyCard;

    @ViewInject(R.id.act_person_user_name)
    private TextView mTvUserName;

    @ViewInject(R.id.act_person_isrealname)
    private TextView mTvIsRealName;

    @ViewInject(R.id.act_person_info_rl_set_pay_password)
    private RelativeLayout mRLSetPayPassword;

    @ViewInject(R.id.act_person_info_rl_account_cancellation)
    private RelativeLayout mRlAccountCancellation;

    @ViewInject(R.id.act_person_ll_real_name_label)
    private LinearLayout mLlRealNameLabel;
    @ViewInject(R.id.act_person_info_ll_user_nickname)
    private LinearLayout mRlUserNiceName;


    private AlertDialog alertDialog;
    /**
     * Both are assigned only when alertDialog is first inflated in userAlreadyRealName, and they
     * are refreshed on every later showing.
     */
    TextView mAlreadyIdNumber;
    TextView mAlreadyUserName;

    private LoadingUtil mLoadingUtil;
    private LoginEntity loginInfo;
    private String mNickName;
    /**
     * Stays 0 until the first type-21 reply arrives. 0 and 2 lead to different real-name screens,
     * and 1 is treated as already verified.
     */
    private int mAuthFlag;
    private String mIdCard;
    private String mRealName;
    private String mUserImg;
    /**
     * Object key of the upload in progress. It is set just before each upload and read by the
     * success callback, so a second upload started before the first one finishes replaces the key
     * that the first callback sees.
     */
    private String picFileName;
    private String phone;
    private String userCode;
    private int sex;

    @Override
    protected void doInit() {
        // The listeners need the injected views, and OSS must exist before any upload can start.
        // Registering with EventBus here pairs with the unregister call in onDestroy.
        initStatusBar();
        initListener();
        initOSS();
        initComponent();
        EventBus.getDefault().register(this);
    }

    /**
     * Bound to the main looper and handed to every upload and progress callback, so their UI work
     * runs on the main thread.
     */
    private UIDispatcher UIDispatcher;

    private void initOSS() {
        //非常重要，为后面oss文件上传到Android主UI的刷新增加回调队列处理
        //处理后面的onSuccess etc... UI回调时一些界面刷新
        UIDispatcher = new UIDispatcher(Looper.getMainLooper());
        // Trailing slashes are removed from the server host to form the endpoint; a host ending in
        // "//" keeps no slash at all. initOSS returns null if building the client threw.
        ossService = initOSS(getString(R.string.server_host).replaceAll("/+$", ""), "rwjimg");
    }

    /**
     * Request code checked in onActivityResult for an album result read through GetImgFromAlbum.
     */
    private final int TAKE_PHOTO_TAG = 101;
    private final int OPEN_ALBUM_TAG = 102;

    private void initComponent() {
        // The loading indicator is shown in onResume and hidden again only by the type-21 reply or
        // its error.
        mLoadingUtil = LoadingUtil.getInstance(this);
        loginInfo = SharedPerferenceUtils.getLoginInfo(this);


    }


    /**
     * A null or empty URL loads the bundled default picture instead. Both paths crop to a circle
     * and fall back to the default image while loading or on error.
     */
    private void initHead(String url) {
        if (url != null && !url.equals("")) {
            Picasso.with(this).load(url).placeholder(R.mipmap.user_default_image).error(R.mipmap.user_default_image).transform(new CircleTransformation()).into(mIVHead);
        } else {

            Picasso.with(this).load(R.mipmap.user_default_image).placeholder(R.mipmap.user_default_image).error(R.mipmap.user_default_image).transform(new CircleTransformation()).into(mIVHead);

        }

    }

    /**
     * 初始化OssService
     */
    public OssService initOSS(String endpoint, String bucket) {
        //把OSS的地址和bucketname传给OssService
        try {
            //运用STSGetter 获取临时访问凭证
            STSGetter credentialProvider = new STSGetter(getString(R.string.server_host) + "master/aliOss/getTokenAPP");
            //设置网络参数
            ClientConfiguration conf = new ClientConfiguration();
            // The STS getter above fetches short-lived upload credentials from the app server, so
            // no permanent OSS keys are needed here.
            conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
            conf.setSocketTimeout(15 * 1000); // socket超时15秒
            conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
            conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
            // Any exception while building the credential provider or client lands in the catch
            // below and yields null.
            OSSClient oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
            OssService ossService = new OssService(oss, bucket);
            return ossService;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    private OssService ossService;

    @Override
    protected void onResume() {
        // The query runs on every resume so that edits made on child screens appear on return. Its
        // reply arrives at onSuccess as type 21, which hides the indicator shown here.
        super.onResume();
        try {
            mLoadingUtil.showLoading();
            DataInterface.userQueryUserInfo(this, MyApplication.accountId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initStatusBar() {

        // Dark status bar icons are chosen because the bar is white.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.5f).statusBarColor(R.color.white).init();

    }

    private void initListener() {

        // Every row sends its clicks to the shared onClick below, which dispatches on the view id.
        try {
            mRLCertificate.setOnClickListener(this);
            mRLHeadImage.setOnClickListener(this);
            mRLModifyPhone.setOnClickListener(this);
            mRLSetPayPassword.setOnClickListener(this);
            mRLEmail.setOnClickListener(this);
            mIVBack.setOnClickListener(this);
            mBtnLogout.setOnClickListener(this);
            mActPersonInfoRlAccountBinding.setOnClickListener(this);
            mRLLoginPassword.setOnClickListener(this);
            mRlAccountCancellation.setOnClickListener(this);
            mRlUserNiceName.setOnClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_person_info_btn_logout:
                userLogout();
                break;

            case R.id.act_person_info_iv_back:
                finish();
                break;

            case R.id.act_person_info_ll_user_nickname:
                // Passes the fields from the last type-21 reply; before that reply they are still
                // null or 0.
                Intent intent = new Intent(this, ChangeNameActivity.class);
                intent.putExtra("nickName", mNickName);
                intent.putExtra("mUserImg", mUserImg);
                intent.putExtra("phone", phone);
                intent.putExtra("userCode", userCode);
                intent.putExtra("name", mRealName);
                intent.putExtra("sex", sex);
                intent.putExtra("idNo", mIdCard);
                startActivity(intent);
                break;
            case R.id.act_person_info_rl_account_binding:
                startActivity(new Intent(this, AccountBindingSettingActivity.class));
                break;
            case R.id.act_person_info_rl_account_cancellation:
                showCancellationDialog();
                break;
            case R.id.act_person_info_rl_certification:
                certificateUser();
                break;
            case R.id.act_person_info_rl_email:
                startActivity(new Intent(this, BindEmailActivity.class));

                break;
            case R.id.act_person_info_rl_head_image:
                choiceHeadPic();
                break;
            case R.id.act_person_info_rl_modify_phone:
                modifyPhone();
                break;
            case R.id.act_person_info_rl_set_login_password:
                // A logged-in user resets the password with the stored phone, user code and
                // account id; anyone else gets the forgot-password flow.
                if (SharedPerferenceUtils.isLogin(this)) {
                    Intent intent2 = new Intent(this, ResetLoginPasswordActivity.class);
                    intent2.putExtra("phone", MyApplication.phone);
                    intent2.putExtra("userCode", MyApplication.userCode);
                    intent2.putExtra("accountId", MyApplication.accountId);
                    startActivity(intent2);

                } else {
                    startActivity(new Intent(this, ForgetLoginPasswordActivity.class));
                }
                break;
            case R.id.act_person_info_rl_set_pay_password:
                resetPayPassword();
                break;
        }
    }

    /**
     * Only position 0, the continue button, sends the cancellation request. The toast appears
     * right after sending, without waiting for any reply.
     */
    private void showCancellationDialog() {
        try {
            if (mAlertView == null) {
                mAlertView = new AlertView("温馨提示", getResources().getString(R.string.my_cancle), "取消", new String[]{"继续注销"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        switch (position) {
                            case 0:
                                //确定
                                DataInterface.accountCancellation(PersonInfoActivity.this, MyApplication.userCode, MyApplication.phone);
                                ToastUtil.showNormal(PersonInfoActivity.this, "注销申请已提交，请耐心等待平台审核");
                                break;
                        }
                    }

                }, false);

            }
            mAlertView.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Flag 0 opens a fresh verification with only the account identity. Flag 2 opens the start
     * screen with the name and ID number stored on MyApplication. Any other value opens nothing.
     */
    private void JudgeRealName() {
        if (mAuthFlag == 0) {
            Intent intent = new Intent(PersonInfoActivity.this, RealNameActivity.class);
            intent.putExtra("userCode", MyApplication.userCode);
            intent.putExtra("userPhone", MyApplication.phone);
            intent.putExtra("userToken", MyApplication.token);
            intent.putExtra("isDebug", false);
            startActivity(intent);
            //调用实名认证
        } else if (2 == mAuthFlag) {
            Intent startIntent = new Intent(PersonInfoActivity.this, StartRealNameActivity.class);
            startIntent.putExtra("userCode", MyApplication.userCode);
            startIntent.putExtra("userPhone", MyApplication.phone);
            startIntent.putExtra("userToken", MyApplication.token);
            startIntent.putExtra("isDebug", false);
            startIntent.putExtra("name", MyApplication.userName);
            startIntent.putExtra("idNum", MyApplication.idCard);
            startActivity(startIntent);
        }
    }

    /**
     * Needs a non-empty mIdCard; certificateUser only calls this in that case. The view is
     * inflated once, and its texts and button listeners are set again on every call.
     */
    private void userAlreadyRealName() {
        if (alertDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.already_realname_layout, null);
            mAlreadyIdNumber = view.findViewById(R.id.dialg_already_realname_idnumber);
            mAlreadyUserName = view.findViewById(R.id.dialog_already_realname_username);
            TextView realnameModifyBtn = view.findViewById(R.id.already_realname_modify_information);
            realnameModifyBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            alertDialog = new AlertDialog.Builder(this).setView(view).create();
        }
        // Keeps only the first and last characters; an 18-character ID shows as its first
        // character, 16 asterisks, then its last character.
        mAlreadyIdNumber.setText("身份证号：" + mIdCard.substring(0, 1) + "****************" + mIdCard.substring(mIdCard.length() - 1));
        mAlreadyUserName.setText("本人信息：" + mRealName);
        alertDialog.show();

        // Views are looked up through the dialog window after show(), which is when the inflated
        // layout is attached there.
        alertDialog.getWindow().findViewById(R.id.already_dialog_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.getWindow().findViewById(R.id.already_realname_modify_information).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonInfoActivity.this, RealNameActivity.class);
                intent.putExtra("userCode", MyApplication.userCode);
                intent.putExtra("userPhone", MyApplication.phone);
                intent.putExtra("userToken", MyApplication.token);
                intent.putExtra("isDebug", false);
                intent.putExtra("oldIdNum", mIdCard);
                intent.putExtra("oldUserName", mRealName);
                startActivity(intent);
                alertDialog.dismiss();
            }
        });
    }


    private int REQUEST_CODE_PERMISSIONS = 1000;
    private int REQUEST_CODE_ALBUM = 1001;
    private int REQUEST_CODE_CAMERA = 1002;

    /**
     * A new sheet is built on each tap. Position 0 is the camera, 1 the gallery, and anything else
     * (cancel) just dismisses the sheet.
     */
    private void choiceHeadPic() {
        try {
            alertView = new AlertView("选择相机或相册", null, "取消", null, new String[]{"拍照", "从相册中选择"}, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {

                    switch (position) {
                        case 0:
                            //拍摄
                            PopupWindow popup = PermissionPopupWindow.permissionPopup(PersonInfoActivity.this, getString(R.string.permission_desc_camera));
                            // The explanation popup stays up while the request is pending and is
                            // dismissed on both grant and denial; this request uses code 0.
                            LCPermissionUtils.requestPermissions(PersonInfoActivity.this, 0, new String[]{Manifest.permission.CAMERA}, new LCPermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    popup.dismiss();
                                    PictureSelector.create(PersonInfoActivity.this)
                                            .openCamera(SelectMimeType.ofImage())
                                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                @Override
                                                public void onResult(ArrayList<LocalMedia> result) {
                                                    Log.e("TAG", "result---" + result);
                                                    // Only the first result is used. On API 29 and above
                                                    // the path is parsed as a URI and copied into the
                                                    // cache by uriToFileApiQ.
                                                    String path = result.get(0).getPath();

                                                    File file = new File(path);
                                                    if (Build.VERSION.SDK_INT >= 29) {
                                                        Uri uri = Uri.parse(path);
                                                        file = uriToFileApiQ(uri);
                                                    }
                                                    // The key is two fixed folder levels plus a random
                                                    // UUID with no extension, so each upload gets a
                                                    // fresh object name.
                                                    picFileName = "jiesuanimg" + "/" + "user" + "/" + UUID.randomUUID();
                                                    // Compresses with gear 1 and uploads the compressed
                                                    // file. The error callback is empty, so a failed
                                                    // compression ends the flow with no upload and no
                                                    // message.
                                                    top.zibin.luban.Luban.with(PersonInfoActivity.this).putGear(1).load(file)
                                                            .setCompressListener(new OnCompressListener() {
                                                                @Override
                                                                public void onStart() {
                                                                    LogUtil.e("onStart");
                                                                }

                                                                @Override
                                                                public void onSuccess(File file) {
                                                                    Log.e("chen", "LENGTH" + file.length());
                                                                    ossService.asyncPutImage(picFileName, file.getPath(), getPutCallback(), new ProgressCallbackFactory<PutObjectRequest>().get());
                                                                }

                                                                @Override
                                                                public void onError(Throwable e) {

                                                                }
                                                            }).launch();

                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            });
                                }

                                @Override
                                public void onPermissionDenied(String[] deniedPermissions, boolean denyForever) {
                                    showDenyPermission("摄像头");
                                    popup.dismiss();
                                }
                            });
                            break;
                        case 1:
                            PopupWindow pickPopup = PermissionPopupWindow.permissionPopup(PersonInfoActivity.this, getString(R.string.permission_desc_album));
                            // Storage permission is asked with code 2, and the system picker is
                            // then started with that same code, so its result returns to
                            // onActivityResult.
                            LCPermissionUtils.requestPermissions(PersonInfoActivity.this, RESULT_UPLOAD_IMAGE_CHOICE_PHOTO, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new LCPermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    //相册
                                    pickPopup.dismiss();
                                    Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    startActivityForResult(i, RESULT_UPLOAD_IMAGE_CHOICE_PHOTO);
                                }

                                @Override
                                public void onPermissionDenied(String[] deniedPermissions, boolean denyForever) {
                                    showDenyPermission("访问图片");
                                    pickPopup.dismiss();
                                }
                            });
                            break;

                        default:
                            if (alertView != null) {
                                alertView.dismiss();
                            }
                            break;
                    }
                }
            }, true);
            alertView.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openAlbum() {
        // A single-select gallery picker that loads thumbnails through Glide; its result is
        // uploaded without compression.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .isPreviewImage(false)
                .isPreviewFullScreenMode(false)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // The real path is used. On API 29 and above it is parsed as a URI and
                        // passed to uriToFileApiQ, as in the camera path.
                        String realPath = result.get(0).getRealPath();
                        Log.e("chen", "2222----" + realPath);

                        File file = new File(realPath);
                        if (Build.VERSION.SDK_INT >= 29) {
                            Uri uri = Uri.parse(realPath);
                            file = uriToFileApiQ(uri);
                        }
                        picFileName = "jiesuanimg" + "/" + "user" + "/" + UUID.randomUUID();
                        ossService.asyncPutImage(picFileName, file.getPath(), getPutCallback(), new ProgressCallbackFactory<PutObjectRequest>().get());
                    }

                    @Override
                    public void onCancel() {
                        Log.e("chen", "2222");
                    }
                });
    }

    /**
     * A file-scheme URI maps straight to its path. A content-scheme URI is copied into the
     * external cache and that copy is returned. Any other scheme, an empty cursor or an
     * IOException before the copy returns null.
     */
    public File uriToFileApiQ(Uri uri) {

        File file = null;
        //android10以上转换
        if (uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
            file = new File(uri.getPath());
        } else if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            //把文件保存到沙盒
            ContentResolver contentResolver = getContentResolver();
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor.moveToFirst()) {
                String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
                if (displayName != null) {
                    // Keeps only the last path segment, so a display name with directory parts
                    // cannot point outside the cache folder.
                    displayName = new File(displayName).getName();
                }

                InputStream is = null;
                try {
                    is = contentResolver.openInputStream(uri);
                    // Math.random() is in [0,1), so the prefix lies between 1000 and 2000; for
                    // example 0.25 gives round(1250.0) = 1250, and "photo.jpg" becomes
                    // "1250photo.jpg".
                    File cache = new File(getExternalCacheDir().getAbsolutePath(), Math.round((Math.random() + 1) * 1000) + displayName);
                    FileOutputStream fos = new FileOutputStream(cache);
                    // android.os.FileUtils.copy exists only from API 29, which matches the callers
                    // reaching this method only on API 29 and above.
                    FileUtils.copy(is, fos);
                    file = cache;
                    fos.close();
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    private void showDenyPermission(String str) {
        // The positive button opens the general system Settings screen and shows a toast if that
        // cannot be started; the negative button does nothing extra.
        new MaterialDialog.Builder(this).title("提示").titleColor(Color.parseColor("#333333")).content("您拒绝了\"" + str + "\"等权限，当前使用功能无法正常使用，请到设置中手动开启所需权限。").contentColor(Color.parseColor("#333333")).positiveText("现在就去设置").positiveColor(Color.parseColor("#ffb03e")).backgroundColor(Color.parseColor("#ffffff")).canceledOnTouchOutside(false).negativeText("不使用这个功能").negativeColor(Color.parseColor("#dddddd")).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showInfo(PersonInfoActivity.this, "无法自动跳转，请手动设置");
                }
            }
        }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {

            }
        }).show();
    }

    /**
     * A user who is not logged in goes to the login entry, and this screen closes.
     */
    private void modifyPhone() {
        try {
            if (SharedPerferenceUtils.isLogin(this)) {
                startActivity(new Intent(this, ModifyPhoneActivity.class));
            } else {

                ActivityStartUtils.threeLoginEnter(this);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置支付密码
     */
    private void resetPayPassword() {
        try {
            if (SharedPerferenceUtils.isLogin(this)) {
                Intent intent1 = new Intent(this, ResetPayPasswordActivity.class);
                intent1.putExtra("phone", MyApplication.phone);
                intent1.putExtra("userCode", MyApplication.userCode);
                intent1.putExtra("accountId", MyApplication.accountId);
                startActivity(intent1);
            } else {

                ActivityStartUtils.threeLoginEnter(this);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With an ID number on file, flags 0 and 2 go to JudgeRealName and flag 1 shows the verified
     * dialog. Without one, a logged-in user goes to JudgeRealName and anyone else is sent to login
     * while this screen closes.
     */
    private void certificateUser() {
        try {
            if (mIdCard != null && !mIdCard.equals("")) {
                if (mAuthFlag == 0 || mAuthFlag == 2) {
                    JudgeRealName();
                } else if (mAuthFlag == 1) {
                    userAlreadyRealName();
                }
            } else {
                if (SharedPerferenceUtils.isLogin(this)) {
                    JudgeRealName();

                } else {

                    ActivityStartUtils.threeLoginEnter(this);
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Passes only the phone and user code held on MyApplication.
     */
    private void goAuthentication() {
        //跳转到人证合一页面
        Intent intent = new Intent(this, CertificateActivity.class);
        intent.putExtra("phone", MyApplication.phone);
        intent.putExtra("userCode", MyApplication.userCode);

        startActivity(intent);
    }

    /**
     * Confirming clears the stored unread counts and login info, logs out of the customer-chat SDK
     * and posts MessageNotice 7 for other screens. It then wipes WebView storage and resets the
     * launcher badge to 0; these last steps have their own try so that a failure there does not
     * stop finish().
     */
    private void userLogout() {
        try {
            alertView = new AlertView("确定要退出登录吗？", null, "取消", null, new String[]{"确定"}, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    switch (position) {
                        case 0:
                            SharedPerferenceUtils.clearUnReadUdeskMessageCount(PersonInfoActivity.this);
                            SharedPerferenceUtils.clearLoginInfo(PersonInfoActivity.this);
                            SharedPerferenceUtils.clearOrderAndCouponCount(PersonInfoActivity.this);
                            SharedPerferenceUtils.clearUnReadMessageCount(PersonInfoActivity.this);
                            //清空udesk的历史信息
                            UdeskSDKManager.getInstance().logout();
                            EventBus.getDefault().post(new MessageNotice(7));

                            try {
                                WebStorage.getInstance().deleteAllData();
                                ShortcutBadger.applyCount(PersonInfoActivity.this, 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            finish();
                            break;
                        default:
                            break;
                    }
                }
            }, true);
            alertView.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A logged-in user enters chat with the stored Udesk id after the product card is cleared;
     * anyone else is sent to login and this screen stays open.
     */
    private void goToUdesk() {
        try {
            if (SharedPerferenceUtils.isLogin(this)) {
                Map<String, String> info = new HashMap<>();
                String token = MyApplication.userCode;
                String uuid = SharedPerferenceUtils.getUdeskEuid(this);
                Log.e("TAG", "udeskEuid==" + uuid);
                UdeskSDKManager.getInstance().setProducts(null);//商品详情
                //启动普通对话入口
                UdeskSDKManager.getInstance().entryChat(this, uuid);
            } else {

                ActivityStartUtils.threeLoginEnter(this);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onSuccess(String result, int type) {
        // Replies are routed by request type: 21 is the profile query, 19 is a head-image save,
        // and 222 carries a head-image URL. Any other type is ignored.
        switch (type) {
            case 21:
                //查询用户信息
                try {
                    PersonInfoEntity entity = JsonParserUtil.getSingleBean(result, PersonInfoEntity.class);
                    // Code 0 means success. Any other code leaves all fields untouched but still
                    // hides the loading indicator.
                    if (entity.getCode() == 0) {
                        mNickName = entity.getData().getNickName();
                        mUserImg = entity.getData().getHeadImgUrl();
                        initHead(mUserImg);
                        mTVName.setText(mNickName);
                        phone = entity.getData().getMobile();
                        userCode = entity.getData().getUserCode();
                        sex = entity.getData().getSex();
                        mRealName = entity.getData().getName();
                        mIdCard = entity.getData().getIdNo();
                        String patternHolderPhone = entity.getData().getMobile();
                        // The local variable shadows the field, so the field keeps the full number
                        // and only the display is masked: "12345678901" becomes "123****8901". A
                        // null mobile throws inside the try, and the catch still hides the
                        // indicator.
                        String phone = patternHolderPhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                        mTVPhone.setText(phone);
                        mAuthFlag = entity.getData().getAuthFlag();

                        // Flag 1 shows the real name (if there is one) and the verified label. Any
                        // other flag shows the verify-now prompt and hides the name.
                        if (mAuthFlag == 1) {
                            if (mRealName != null && !mRealName.equals("")) {
                                mTvUserName.setText(mRealName);
                                mTvIsRealName.setText("已认证");
                            }
                            mLlRealNameLabel.setVisibility(View.VISIBLE);
                        } else {
                            mLlRealNameLabel.setVisibility(View.VISIBLE);
                            mTvIsRealName.setText("立即认证");
                            mTvUserName.setVisibility(View.GONE);
                        }
                        // Persists the ID number, real name and head URL so other screens can read
                        // them without a new query.
                        SharedPerferenceUtils.updateNameAndIdNoLoginInfo(PersonInfoActivity.this, mIdCard, mRealName);
                        SharedPerferenceUtils.saveHeadImage(PersonInfoActivity.this, entity.getData().getHeadImgUrl());
                    }
                    mLoadingUtil.hideLoading();

                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadingUtil.hideLoading();
                }
                break;
            case 19:
                //saveHeadImage
                try {
                    ModifyHeadEntity modifyHeadEntity = JsonParserUtil.getSingleBean(result, ModifyHeadEntity.class);
                    // The reply data is the new head-image URL. It is saved, shown, and broadcast
                    // as MessageNotice 8 so other screens refresh too.
                    if (modifyHeadEntity.getCode() == 0) {
                        SharedPerferenceUtils.saveHeadImage(this, modifyHeadEntity.getData());
                        initHead(modifyHeadEntity.getData());

                        EventBus.getDefault().post(new MessageNotice(8, modifyHeadEntity.getData()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 222:
                try {
                    OdyUserInfoEntity userInfoEntity = JsonParserUtil.getSingleBean(result, OdyUserInfoEntity.class);
                    if (userInfoEntity.getCode() == 0) {
                        // Same as type 19, but the URL is only kept in mUserImg and broadcast, not
                        // saved to preferences.
                        mUserImg = userInfoEntity.getData();
                        initHead(mUserImg);
                        EventBus.getDefault().post(new MessageNotice(8, mUserImg));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onCancelled(int type) {

    }

    @Override
    public void onError(Throwable ex, int type) {
        // Only the type-21 request showed the loading indicator, so only its error hides it.
        if (type == 21) {
            mLoadingUtil.hideLoading();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Album results give paths directly. Gallery picks are resolved through the DATA column of
        // the returned URI, and any failure there leaves realPath null, so nothing is uploaded.
        if (requestCode == REQUEST_SELECT_IMAGES_CODE ||
                requestCode == RESULT_UPLOAD_IMAGE_CHOICE_PHOTO) {
            if (resultCode == RESULT_OK && data != null) {
                String realPath = null;
                if (requestCode == REQUEST_SELECT_IMAGES_CODE) {
                    List<String> pathList = Album.parseResult(data);
                    realPath = pathList.get(0);

                } else if (requestCode == RESULT_UPLOAD_IMAGE_CHOICE_PHOTO) {
                    try {
                        //获取图片的Uri
                        Uri uri = data.getData();

                        String[] pathCarema = {MediaStore.Images.Media.DATA};
                        //使用getContentResolver获取路径
                        Cursor cursor = getContentResolver().query(uri, pathCarema,
                                null, null, null);
                        cursor.moveToFirst();
                        realPath = cursor.getString(cursor.getColumnIndex(pathCarema[0]));
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (realPath != null) {
                    //用realPath来获取手机中的图片
                    try {
                        BitmapFactory.decodeFile(realPath);
                        File file = new File(realPath);
                        LogUtil.e("(KB):" + file.length() / 8 / 1024);
                        Log.e("TAG", "LENGTH" + file.length());


                        picFileName = "jiesuanimg" + "/" + "user" + "/" + UUID.randomUUID();
                        // On API 29 and above the upload uses a cache copy made from the returned
                        // URI rather than the resolved path.
                        if (Build.VERSION.SDK_INT >= 29) {
                            file = uriToFileApiQ(data.getData());
                            Log.e("TAG", "data00--" + data.getData());
                        }

                        // Same compress-then-upload chain as the camera path, using the key
                        // generated just above.
                        top.zibin.luban.Luban.with(this).putGear(1).load(file)
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                        LogUtil.e("onStart");
                                    }

                                    @Override
                                    public void onSuccess(File file) {

                                        Log.e("TAG", "LENGTH" + file.length());
                                        ossService.asyncPutImage(picFileName, file.getPath(), getPutCallback(), new ProgressCallbackFactory<PutObjectRequest>().get());

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                }).launch();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == OPEN_ALBUM_TAG && resultCode == RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                String realPath = GetImgFromAlbum.getRealPathFromUri(this, uri);
            }
        }
    }

    /**
     * On success the runnable is registered through addCallback before super.onSuccess is called.
     * It rebuilds mUserImg from the key and sends updateUserIcon with the profile fields from the
     * last type-21 reply.
     */
    public UICallback<PutObjectRequest, PutObjectResult> getPutCallback() {
        return new UICallback<PutObjectRequest, PutObjectResult>(UIDispatcher) {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                addCallback(new Runnable() {
                    @Override
                    public void run() {

                        // The public object URL is the bucket host followed by the key just
                        // uploaded.
                        mUserImg = "https://rwjimg.oss-cn-beijing.aliyuncs.com/" + picFileName;
                        DataInterface.updateUserIcon(PersonInfoActivity.this, picFileName, mNickName, userCode, phone, mRealName, sex, mIdCard);
                    }
                }, null);
                super.onSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                try {
                    String info = "";
                    // If both exceptions are present, the service exception's text replaces the
                    // client one.
                    if (clientException != null) {
                        // 请求异常。
                        clientException.printStackTrace();
                        info = clientException.toString();
                    }
                    if (serviceException != null) {
                        // 服务异常。
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                        info = serviceException.toString();

                    }
                    // Copied into a final local so the anonymous runnable can read it.
                    final String outputinfo = new String(info);
                    addCallback(null, new Runnable() {
                        @Override
                        public void run() {
                            displayDialog("上传失败", outputinfo);
                            displayInfo(outputinfo);

                        }
                    });
                    super.onFailure(request, clientException, serviceException);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

    }

    /**
     * Progress callback
     */
    private class ProgressCallbackFactory<T> {
        public UIProgressCallback<T> get() {
            return new UIProgressCallback<T>(UIDispatcher) {
                @Override
                public void onProgress(T request, long currentSize, long totalSize) {
                    // Multiplying as a long before dividing keeps large sizes from overflowing;
                    // 51200 of 204800 bytes gives 25.
                    final int progress = (int) (100L * currentSize / totalSize);
                    addCallback(new Runnable() {
                        @Override
                        public void run() {
                            // Both hooks are empty below, so progress currently has no visible
                            // effect.
                            updateProgress(progress);
                            displayInfo("进度: " + String.valueOf(progress) + "%");
                        }
                    });
                    super.onProgress(request, currentSize, totalSize);
                }
            };
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // Routes results to LCPermissionUtils, which runs the grant or deny listeners
            // registered in choiceHeadPic.
            LCPermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty hook called from the progress callback.
     */
    public void updateProgress(int percentage) {
    }

    /**
     * Empty hook called from the progress and upload-failure callbacks.
     */
    public void displayInfo(String info) {
    }

    /**
     * Runs on the main thread. Type 20 sends the profile query again, and its reply arrives as
     * type 21; type 46 replaces the nickname only when the new one is non-empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        switch (messageNotice.getType()) {

            case 20:
                //刷新用户信息
                DataInterface.userQueryUserInfo(PersonInfoActivity.this, MyApplication.accountId);
                break;
            case 46:
                //更新昵称
                String name = messageNotice.getData();
                if (!TextUtils.isEmpty(name)) {
                    mTVName.setText(name);
                    mNickName = name;
                }
                break;
            default:
                break;
        }
    }

    /**
     * A plain system dialog; the upload-failure path uses it to show the exception text.
     */
    public void displayDialog(String title, String text) {
        AlertDialog.Builder dlg = new AlertDialog.Builder(this);
        dlg.setTitle(title);
        dlg.setMessage(text);
        dlg.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in doInit, so the activity stops receiving notices once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void doBussiness() {

    }
}
