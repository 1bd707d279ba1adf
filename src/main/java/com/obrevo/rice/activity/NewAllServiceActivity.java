/*
 * Shows a two-pane service catalogue: a list of categories on the left and a two-column grid of
 * service entries on the right. doBussiness asks for the catalogue, and onSuccess routes each
 * response by request code to its parser. parseAllService rebuilds allList, putting a synthetic
 * "all services" category first and then one category per JSON key, and it refills rightItemList,
 * which the grid adapter holds by reference. Taps on the left list swap what rightItemList holds.
 * Taps on the grid build tempUrl, then pick login, real-name check, mini program, native handler
 * or web view. EventBus notices trigger reloads, so the registration in doInit is paired with the
 * unregister in onDestroy.
 */
package com.obrevo.rice.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.HomeServiceAdapter;
import com.obrevo.rice.adapter.LeftAdapter;
import com.obrevo.rice.adapter.LeftListAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.AllServiceEntity;
import com.obrevo.rice.entity.CodeEntity;
import com.obrevo.rice.entity.LeaseSaleHouseEntity;
import com.obrevo.rice.entity.LinglingStatusEntity;
import com.obrevo.rice.entity.MainOtherEntity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.entity.PaymentEntity;
import com.obrevo.rice.entity.ServiceEntity;
import com.obrevo.rice.entity.TestAllServiceEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.permission.LCPermissionUtils;
import com.obrevo.rice.user.CertificateActivity;
import com.obrevo.rice.util.ActivityStartUtils;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.ShareWJLargeSetUtil;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.ExceptionView;
import com.obrevo.rice.view.LoadingLayout;
import com.obrevo.rice.webview.CommonActivity;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.new_activity_all_service)
public class NewAllServiceActivity extends BaseActivity implements
        View.OnClickListener, HttpCenter.XCallBack, LeftListAdapter.onClickMyTextView {
    @ViewInject(R.id.act_more_service_left_list)
    private ListView mLeftList;
    @ViewInject(R.id.act_all_service_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_all_service_ll_loading)
    private LoadingLayout mLoadingLayout;
    @ViewInject(R.id.act_more_service_right_list)
    private RecyclerView mRightList;
    /**
     * Created only in parseAllService. parseUnreadNotice, parseQueryPayment and myTextViewClick
     * call notifyDataSetChanged on it, so they depend on a catalogue that has already parsed
     * successfully.
     */
    private HomeServiceAdapter rightAdapter;
    /**
     * House id sent with every house-scoped request. It can be replaced later by parseMainOther or
     * by a refresh notice.
     */
    private String mDefaultHouseId;

    /**
     * Community id for catalogue requests. It falls back to a single space when the intent carries
     * none, and parseMainOther can overwrite it.
     */
    private String mCurrentCommunityId;
    /**
     * After a successful parse, index 0 holds the synthetic all-services entry. The left list
     * positions map directly onto this list.
     */
    private List<TestAllServiceEntity.DataBeanX.DataBean> allList = new ArrayList<>();
    private LeftAdapter mLeftAdapter;
    private LeftListAdapter leftListAdapte;
    /**
     * Index of the selected left entry. It starts at 0, matching the pre-checked all-services
     * entry.
     */
    private int currentLocation = 0;
    /**
     * Rewritten on every grid tap and read later by judgeNiatveName, so the native and web
     * branches always use the URL built by the most recent tap.
     */
    private String tempUrl;
    private int mIsHideHead;
    /**
     * The same list instance is handed to the grid adapter. It is only cleared and refilled, never
     * replaced, so the adapter sees new contents after a notify.
     */
    private List<ServiceEntity.DataBean> rightItemList = new ArrayList<>();
    /**
     * Defaults to false when the extra is missing. When true, visitor info and house-bound lease
     * items open tempUrl in a web view instead of the native flow.
     */
    private boolean mIsNeedBindHouse;
    /**
     * Saved when a lease item is tapped, because the validation response that needs it as a page
     * title arrives asynchronously.
     */
    private String mFunctionName;

    @Override
    protected void doInit() {
        Eyes.setStatusBarLightMode(this, Color.WHITE);
        Intent intent = getIntent();
        mDefaultHouseId = intent.getStringExtra("mDefaultHouseId");
        mCurrentCommunityId = intent.getStringExtra("mCurrentCommunityId");
        mIsNeedBindHouse = intent.getBooleanExtra("mIsNeedBindHouse",false);

        // Replaces a missing community id with a single space, so every catalogue request gets a
        // non-null value.
        if (null == mCurrentCommunityId) {
            mCurrentCommunityId = " ";
        }

        // Lets receiveMessageNotice receive refresh notices; onDestroy undoes this.
        EventBus.getDefault().register(this);

        initLitener();

    }


    @Override
    protected void doBussiness() {
        // The reload action on the error page repeats the same catalogue request with whatever ids
        // are current at that moment.
        mLoadingLayout.setLoadingPage(R.layout.loading_layout_loading_page).setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                mLoadingLayout.setStatus(LoadingLayout.Loading);
                DataInterface.getAllService(NewAllServiceActivity.this, MyApplication.accountId, mCurrentCommunityId, mDefaultHouseId);
            }
        });
        // The loading page stays up until parseAllService sets Success or Error, or until onError
        // fires.
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        DataInterface.getAllService(NewAllServiceActivity.this, MyApplication.accountId, mCurrentCommunityId, mDefaultHouseId);
    }

    private void initLitener() {
        mIVBack.setOnClickListener(this);
    }



    /**
     * 加载所有服务列表
     */
    private void parseAllService(String json) {
        try {

            AllServiceEntity mAllServiceEntity = JsonParserUtil.getSingleBean(json, AllServiceEntity.class);
            // Only code 0 rebuilds the lists. Any other code shows the error page and leaves the
            // previous lists untouched.
            if(mAllServiceEntity.getCode() == 0){

                // Both lists are cleared first, so a repeated load from a reload or a notice does
                // not duplicate entries.
                allList.clear();
                rightItemList.clear();

                // "data" is read as a raw object so that each key becomes one category, in the
                // order JSONObject returns its keys.
                String data =  new JSONObject(json).getString("data");
                JSONObject jsonObject = new JSONObject(data);
                Iterator<String> keys = jsonObject.keys();

                // Synthetic first category that collects every item from all keys. It is
                // pre-checked so it appears selected.
                TestAllServiceEntity.DataBeanX.DataBean nullDb = new TestAllServiceEntity.DataBeanX.DataBean();
                nullDb.setLeftItem("全部服务");
                nullDb.setCheck(true);
                List<ServiceEntity.DataBean> nullRightList = new ArrayList<>();
                while (keys.hasNext()) {
                    String next = keys.next();
                    TestAllServiceEntity.DataBeanX.DataBean dataBeanX = new TestAllServiceEntity.DataBeanX.DataBean();
                    // The first item's categoryName labels the category. An empty list adds the
                    // category with no label set.
                    List<ServiceEntity.DataBean> list = JsonParserUtil.getBeanList(jsonObject.getString(next), ServiceEntity.DataBean.class);
                    if (null != list && list.size() > 0) {
                        ServiceEntity.DataBean dataBean = list.get(0);
                        dataBeanX.setLeftItem(dataBean.getCategoryName());
                    }
                    dataBeanX.setRightItem(list);
                    // The all-services entry holds the same item objects, so setting a tip on an
                    // item shows up under both categories.
                    nullRightList.addAll(list);
                    allList.add(dataBeanX);
                }

                nullDb.setRightItem(nullRightList);

                // Inserted after the loop so it lands at index 0. Example: key A with 2 items and
                // key B with 3 items gives [all(5), A(2), B(3)].
                allList.add(0,nullDb);

                leftListAdapte = new LeftListAdapter(NewAllServiceActivity.this, allList);
                mLeftList.setAdapter(leftListAdapte);
                leftListAdapte.setOnClickMyTextView(NewAllServiceActivity.this);

                // The grid starts out showing every item, matching the pre-selected first entry.
                rightItemList.addAll(allList.get(0).getRightItem());

                // One request is sent per matching item in every category. Since the all-services
                // entry repeats each item, a bill or notice item triggers its request at least
                // twice.
                for (TestAllServiceEntity.DataBeanX.DataBean dataBean : allList) {
                    List<ServiceEntity.DataBean> rightItem = dataBean.getRightItem();
                    for (ServiceEntity.DataBean dataBean1 : rightItem) {
                        if (dataBean1.getFunctionName().equals("房屋账单")) {
                            DataInterface.getQuerypayment(NewAllServiceActivity.this,mDefaultHouseId,MyApplication.accountId);
                        }
                        if (dataBean1.getFunctionName().equals("社区公告")) {
                            DataInterface.getUnreadNoticeNum(NewAllServiceActivity.this,MyApplication.accountId,MyApplication.current_communityId);
                        }
                    }
                }
                // A new adapter is built on each parse over the same rightItemList. The empty view
                // appears when the list has no items.
                rightAdapter = new HomeServiceAdapter(R.layout.home_service_item, rightItemList);
                rightAdapter.setEmptyView(ExceptionView.getExceptionView(this, R.mipmap.exception_no_card_coupon, "亲,还没有数据哦~"));
                GridLayoutManager layoutManager = new GridLayoutManager(NewAllServiceActivity.this, 2);
                mRightList.setLayoutManager(layoutManager);
                mRightList.setAdapter(rightAdapter);
                rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Rebuilt from the item's link on each tap, so query parameters from
                        // earlier taps never pile up.
                        tempUrl = rightAdapter.getItem(position).getLinkUrl();

                        // 给链接加上comeFrom=app参数
                        if (tempUrl != null && !"".equals(tempUrl)) {
                            // Appends with "&" when a query already exists. Example: "a/b" becomes
                            // "a/b?comeFrom=app", and "a/b?x=1" becomes "a/b?x=1&comeFrom=app".
                            if (tempUrl.contains("?")) {
                                tempUrl = tempUrl + "&comeFrom=app";
                            } else {
                                tempUrl = tempUrl + "?comeFrom=app";
                            }
                        }
                        mIsHideHead = rightAdapter.getItem(position).getIsHideHead();
                        // Adds the account id, the token and the current time in milliseconds as
                        // further query parameters.
                        if (rightAdapter.getItem(position).getIsNeedAccountToken() == 1) {
                            //是否需要我们的accountId和token
                                tempUrl = tempUrl + "&accountId=" + MyApplication.accountId + "&token="
                                        + MyApplication.token + "&timer=" + System.currentTimeMillis();
                        }


                        // Login-required items go through repairServiceAdapterItemClick, which
                        // also applies the real-name check. Other items skip both checks.
                        if(rightAdapter.getItem(position).getIsNeedLogin() == 1){
                            if(SharedPerferenceUtils.isLogin(NewAllServiceActivity.this)){
                                repairServiceAdapterItemClick(position);
                            }else {
                                ActivityStartUtils.threeLoginEnter(NewAllServiceActivity.this);
                            }
                        }else {
                            // Mini-program items use the raw link, not tempUrl. The dummy scheme
                            // prefix makes the path parseable by Uri so wxBaseId can be read from
                            // its query. Returning here skips both the native and web branches.
                            if(rightAdapter.getItem(position).getIsMiniLink() == 1){
                                String miniPath = rightAdapter.getItem(position).getLinkUrl();
                                Uri uri = Uri.parse("scheme://" + miniPath);
                                String wxBaseId = uri.getQueryParameter("wxBaseId");
                                ShareWJLargeSetUtil.navigateToMiniProgram(NewAllServiceActivity.this, wxBaseId, miniPath);
                                return;
                            }
                            String nativeName = rightAdapter.getItem(position).getNativeName();
                            int isBindingHouse = rightAdapter.getItem(position).getIsBindingHouse();
                            String functionName = rightAdapter.getItem(position).getFunctionName();
                            // The native handler is chosen when the URL is empty or a native name
                            // exists, so a native name wins over a URL. Otherwise the URL opens in
                            // a web view.
                            if ((tempUrl == null || "".equals(tempUrl)) || (nativeName != null && !"".equals(nativeName))) {
                                judgeNiatveName(nativeName, functionName, isBindingHouse);
                            } else {
                                WebUtil.jumpWebviewUrl(NewAllServiceActivity.this, tempUrl, mIsHideHead);
                            }
                        }

                    }
                });
                // Set only after both adapters are attached.
                mLoadingLayout.setStatus(LoadingLayout.Success);
            } else {
                mLoadingLayout.setStatus(LoadingLayout.Error);
            }

        } catch (Exception e) {
            // Any parse or JSON exception ends on the error page instead of leaving the loading
            // state up.
            mLoadingLayout.setStatus(LoadingLayout.Error);
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the native name. A null or unrecognised name does nothing, so an item with no
     * URL and no matching native name ignores the tap.
     */
    private void judgeNiatveName(String nativeName, String functionName, int isBindingHouse) {
        if ("HuaRongYueMao".equals(nativeName)) {
            startBaiDuMap();

        } else if ("LingLingKaiMen".equals(nativeName)) {

            // The bind-status response is handled by parseLinglingStatus, which leads on to
            // opening the door.
            if (SharedPerferenceUtils.isLogin(NewAllServiceActivity.this)) {
                // 检查灵领是否开通
                DataInterface.getLingLingBindStatus(NewAllServiceActivity.this, MyApplication.accountId, mDefaultHouseId);
            } else {
                ActivityStartUtils.threeLoginEnter(NewAllServiceActivity.this);
            }

        } else if ("FangKeXinXi".equals(nativeName)) {
            // When house binding is needed, the visitor item opens tempUrl. Otherwise it opens the
            // native visitor screen for the current house.
            if (mIsNeedBindHouse) {
                WebUtil.jumpWebviewUrl(NewAllServiceActivity.this, tempUrl, mIsHideHead);
            } else {
                Intent intentFangKeXinXi = new Intent(NewAllServiceActivity.this,
                        VisitorInvitationActivity.class);
                intentFangKeXinXi.putExtra("houseId", mDefaultHouseId);
                startActivity(intentFangKeXinXi);

            }
        } else if ("FangWuZuShou".equals(nativeName)) {
            mFunctionName = functionName;
            // House-bound items open tempUrl only when binding is needed. Every other combination
            // asks for validation, whose result opens the lease page.
            if (isBindingHouse == 1) {
                if (!mIsNeedBindHouse) {
                    getOssValidateToken();
                } else {
                    WebUtil.jumpWebviewUrl(NewAllServiceActivity.this, tempUrl, mIsHideHead);
                }

            } else {
                getOssValidateToken();
            }
        }
    }

    /**
     * 房屋租售
     */
    private void getOssValidateToken() {
        // The response is handled in parseValidate.
        DataInterface.getOssValidate(this, MyApplication.phone);
    }

    /**
     * Runs only for logged-in users on login-required items. It repeats the mini-program check,
     * then adds the real-name requirement before the same native-or-web choice used in the item
     * click handler.
     */
    private void repairServiceAdapterItemClick(int position) {
        if(rightAdapter.getItem(position).getIsMiniLink() == 1){
            String miniPath = rightAdapter.getItem(position).getLinkUrl();
            Uri uri = Uri.parse("scheme://" + miniPath);
            String wxBaseId = uri.getQueryParameter("wxBaseId");
            ShareWJLargeSetUtil.navigateToMiniProgram(NewAllServiceActivity.this, wxBaseId, miniPath);
            return;
        }
        String nativeName = rightAdapter.getItem(position).getNativeName();
        // An account counts as certified when the stored login info has a non-null id number.
        // Otherwise the certification screen opens with the phone and user code, and the service
        // is not opened.
        if (rightAdapter.getItem(position).getIsRealName() == 1) {
            //需要实名认证
            if (SharedPerferenceUtils.getLoginInfo(this).getData().getIdNo() != null) {
                //已认证
                if ((tempUrl == null || "".equals(tempUrl)) || (nativeName != null && !"".equals(nativeName))) {
                    judgeNiatveName(nativeName, rightAdapter.getItem(position).getFunctionName(), rightAdapter.getItem(position).getIsBindingHouse());
                } else {
                    WebUtil.jumpWebviewUrl(this, tempUrl, mIsHideHead);
                }

            } else {
                Intent mPersonAuthenIntent = new Intent(this, CertificateActivity.class);
                mPersonAuthenIntent.putExtra("phone", MyApplication.phone);
                mPersonAuthenIntent.putExtra("userCode", MyApplication.userCode);
                startActivity(mPersonAuthenIntent);
            }
        } else {
            //不需要实名认证
            if ((tempUrl == null || "".equals(tempUrl)) || (nativeName != null && !"".equals(nativeName))) {
                judgeNiatveName(nativeName, rightAdapter.getItem(position).getFunctionName(), rightAdapter.getItem(position).getIsBindingHouse());
            } else {
                WebUtil.jumpWebviewUrl(this, tempUrl, mIsHideHead);
            }
        }
    }

    /**
     * 灵领智能门禁，判断是否开通
     */
    private void parseLinglingStatus(String json) {
        try {
            LinglingStatusEntity mLinglingStatusEntity = JsonParserUtil.getSingleBean(json, LinglingStatusEntity.class);

            // Code 0 continues to the door flow, and any other code shows a toast. Parse
            // exceptions are only logged.
            if (mLinglingStatusEntity.getCode() == 0) {

                // 开门
                linglingOpenDoor();
            } else {
                ToastUtil.showError(NewAllServiceActivity.this, "暂未开通智能门禁");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 灵领智能门禁开门
     */
    private void linglingOpenDoor() {
        // 登录状态，判断门禁
        if (SharedPerferenceUtils.isLogin(NewAllServiceActivity.this)) {
            //开门之前，先动态申请蓝牙和位置权限
            String[] powerArray = new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.ACCESS_COARSE_LOCATION};

            // Asks for Bluetooth and coarse location with request code 6. A grant opens the gate
            // screen for the current account and house, and a denial shows the settings dialog.
            LCPermissionUtils.requestPermissions(this, 6, powerArray, new LCPermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    // 跳转并开门
                    Intent gateDoorIntent = new Intent(NewAllServiceActivity.this, GateGurdActivity.class);
                    gateDoorIntent.putExtra("accountId", MyApplication.accountId);
                    gateDoorIntent.putExtra("houseId", mDefaultHouseId);
                    startActivity(gateDoorIntent);
                }

                @Override
                public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                    showGateDoorDeniedPermission();

                }
            });

        }
    }


    /**
     * canceledOnTouchOutside(false) keeps the dialog up until a button is chosen. The positive
     * button opens the general system settings screen, and the toast covers the case where no
     * activity handles that action.
     */
    private void showGateDoorDeniedPermission() {
        new MaterialDialog.Builder(this)
                .title("提示")
                .titleColor(Color.parseColor("#333333"))
                .content("您拒绝了使用\"蓝牙、位置\"等权限，门禁功能无法正常使用，请到设置中手动开启所需权限。")
                .contentColor(Color.parseColor("#333333"))
                .positiveText("现在就去设置")
                .positiveColor(Color.parseColor("#ffb03e"))
                .backgroundColor(Color.parseColor("#ffffff"))
                .canceledOnTouchOutside(false)
                .negativeText("不开门了")
                .negativeColor(Color.parseColor("#dddddd"))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.settings.SETTINGS");
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showInfo(NewAllServiceActivity.this, "无法自动跳转，请手动设置");
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                }).show();
    }

    @Override
    public void onClick(View v) {
        // The back image is the only view registered with this listener.
        switch (v.getId()) {
            case R.id.act_all_service_iv_back:
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Each request code goes to its own parser. Codes not listed here are ignored.
        switch (requestCode) {
            case 37:
                parseAllService(result);
                break;
            case 38:
                parseLinglingStatus(result);
                break;
            case 31:
                parseMainOther(result);
                break;
            case 111:
                parseValidate(result);
                break;
            case 224:
                parseQueryPayment(result);
                break;
            case 225:
                parseUnreadNotice(result);
                break;
        }

    }

    /**
     * 解析一级房屋列表，取第一个小区重新加载服务
     */
    private void parseMainOther(String result) {
        try {
            MainOtherEntity mainOtherEntity = JsonParserUtil.getSingleBean(result, MainOtherEntity.class);
            // Takes the first community, updates both the house and community ids, then reloads
            // the catalogue with them. An empty or missing list keeps the old ids and sends no
            // reload.
            if (mainOtherEntity.getCode() == 0) {
                try {
                    List<MainOtherEntity.DataBean.CommunitiesBean> communitiesBeanList = mainOtherEntity.getData().getCommunities();
                    if(communitiesBeanList != null && communitiesBeanList.size() > 0){
                        mDefaultHouseId = communitiesBeanList.get(0).getHouseId();
                        mCurrentCommunityId = communitiesBeanList.get(0).getCommunityId();
                        DataInterface.getAllService(NewAllServiceActivity.this, MyApplication.accountId, mCurrentCommunityId, mDefaultHouseId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 房屋租售校验，成功后带token打开租售页面
     */
    private void parseValidate(String result) {
        try {
            LeaseSaleHouseEntity leaseSaleHouseEntity = JsonParserUtil.getSingleBean(result, LeaseSaleHouseEntity.class);
            // This endpoint treats 200 as success, unlike the code 0 checks used elsewhere in this
            // activity.
            if (leaseSaleHouseEntity.getCode() == 200) {
                String token = leaseSaleHouseEntity.getData();   //  oss_token
                Intent assetIntent = new Intent(this, CommonActivity.class);
                assetIntent.putExtra("title", mFunctionName);
                assetIntent.putExtra("mToken",token);
                assetIntent.putExtra("mIsHideHead", 0);
                // Example: a lease URL U and token T give the page URL "U?zushoutoken=T".
                assetIntent.putExtra("url", leaseSaleHouseEntity.getZushouUrl()+"?zushoutoken=" + token);
                startActivity(assetIntent);
            } else {
                ToastUtil.showWarning(this, leaseSaleHouseEntity.getErrorMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        // Any failed request, including the bill, notice and door requests, switches the whole
        // page to the error state.
        mLoadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    /**
     * 提示服务升级
     */
    private void startBaiDuMap() {
        // This branch shows only a toast.
        ToastUtil.showWarning(this, "服务升级，敬请期待");
    }



    /**
     * 检查权限：是否已全部可用
     */
    private boolean checkPermissionAllGranted(String[] permissionNeeded) {
        // Returns false at the first permission not granted. An empty array returns true.
        for (String s : permissionNeeded) {
            if (ContextCompat.checkSelfPermission(this, s) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only forwards to the superclass, with no handling of its own here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }



    /**
     * Delivered on the main thread because the handler updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice message) {
        switch (message.getType()) {
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            case 25:
            case 29:
                //刷新服务
                mLoadingLayout.setStatus(LoadingLayout.Loading);
                // These notice types refresh with the house id from the stored login info and keep
                // the current community id.
                mDefaultHouseId = SharedPerferenceUtils.getLoginInfo(this).getData().getHouse().getHouseId();
                DataInterface.getAllService(NewAllServiceActivity.this, MyApplication.accountId, mCurrentCommunityId, mDefaultHouseId);
                break;

            // A logged-in user also gets the main-info request, whose parser reloads the catalogue
            // for the first community. With the immediate reload below, two catalogue responses
            // can arrive, and the one parsed last decides the lists, since each parse clears them
            // first.
            case 18:
                mLoadingLayout.setStatus(LoadingLayout.Loading);
                if(SharedPerferenceUtils.isLogin(NewAllServiceActivity.this)){
                    DataInterface.getMainOtherInfo(NewAllServiceActivity.this, MyApplication.accountId);
                }
                DataInterface.getAllService(NewAllServiceActivity.this, MyApplication.accountId, mCurrentCommunityId, mDefaultHouseId);
                break;
        }
    }

    /**
     * 移除观察者
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the event bus stops delivering to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void myTextViewClick(int currentLocation) {
        // A tap on the entry that is already selected returns early, leaving the lists and
        // adapters unchanged.
        if (this.currentLocation != currentLocation) {
            this.currentLocation = currentLocation;

        } else {
            return;
        }

        //查看当前点击了哪个地方，并更新选中状态。
        for (TestAllServiceEntity.DataBeanX.DataBean item : allList) {
            item.setCheck(false);

        }
        // Example: tapping index 2 unchecks every entry, checks allList[2], refills rightItemList
        // with its items and refreshes both adapters.
        allList.get(currentLocation).setCheck(true);
        List<ServiceEntity.DataBean> rightItem = allList.get(currentLocation).getRightItem();
        rightItemList.clear();
        rightItemList.addAll(rightItem);
        leftListAdapte.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
    }



    /**
     * 解析有无提示图标：获取未读公告
     */
    private void parseUnreadNotice(String result) {
        // Stays false on a non-zero code or an exception, so a failed check clears any earlier
        // tip.
        boolean hasUnread = false;
        try {
            CodeEntity singleBean = JsonParserUtil.getSingleBean(result, CodeEntity.class);
            int code = singleBean.getCode();
            if (code == 0) {
                // The data field is cast to Integer, and any count above 0 shows the tip.
                int data = (Integer) singleBean.getData();
                if (data>0) {
                    hasUnread = true;
                } else {
                    hasUnread = false;
                }
            }
        } catch (Exception e) {
            hasUnread = false;
            e.printStackTrace();
        }
        // Updates the items in every category, so the tip is still correct after switching the
        // left selection.
        for (int i=0;i < allList.size();i++) {
            for (int j=0;j < allList.get(i).getRightItem().size();j++) {
                if (allList.get(i).getRightItem().get(j).getFunctionName().equals("社区公告")) {
                    allList.get(i).getRightItem().get(j).setHasTip(hasUnread);
                }
            }
        }
        // Also updates the items currently shown in the grid before the refresh below.
        for (int i = 0; i < rightItemList.size(); i++) {
            if (rightItemList.get(i).getFunctionName().equals("社区公告")) {
                rightItemList.get(i).setHasTip(hasUnread);
            }
        }
        rightAdapter.notifyDataSetChanged();
    }

    /**
     * 解析有无提示图标：获取房屋是否有账单
     */
    private void parseQueryPayment(String result) {
        // Stays false on a non-zero code or an exception, clearing any earlier bill tip.
        boolean hasPayment = false;
        try {
            PaymentEntity mPaymentEntity = JsonParserUtil.getSingleBean(result, PaymentEntity.class);
            if (mPaymentEntity.getCode() == 0) {
                //code为0的情况下
                if (mPaymentEntity.getData() != null && mPaymentEntity.getData().getAmountList() != null && mPaymentEntity.getData().getAmountList().size() > 0 ) {
                    hasPayment = true;
                } else {
                    hasPayment = false;
                }
            }
        } catch (Exception e) {
            hasPayment = false;
            e.printStackTrace();
        }
        // Same marking pass as for notices, applied to every item whose function name equals
        // "房屋账单".
        for (int i=0;i < allList.size();i++) {
            for (int j=0;j < allList.get(i).getRightItem().size();j++) {
                if (allList.get(i).getRightItem().get(j).getFunctionName().equals("房屋账单")) {
                    allList.get(i).getRightItem().get(j).setHasTip(hasPayment);
                }
            }
        }
        for (int i = 0; i < rightItemList.size(); i++) {
            if (rightItemList.get(i).getFunctionName().equals("房屋账单")) {
                rightItemList.get(i).setHasTip(hasPayment);
            }
        }
        rightAdapter.notifyDataSetChanged();
    }


}
