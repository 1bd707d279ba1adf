/*
 * Shows a screen of service shortcuts in three four-column grids (repair, finance and life), all
 * filled from one all-services network request. doBussiness sets the loading layout to Loading and
 * sends the request. The reply comes back through the HttpCenter.XCallBack methods, and onSuccess
 * with request code 37 passes the JSON to parseAllService, which builds one adapter per grid. Each
 * item click reads flags from the tapped bean to decide whether to append account credentials,
 * whether login is required and whether a recorded ID number is required, and then opens the link
 * in a web view. The loading layout's status is shared state that the request, parsing and error
 * paths each switch.
 */
package com.obrevo.rice.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.FinanceRelativeAdapter;
import com.obrevo.rice.adapter.LifeRelativeAdapter;
import com.obrevo.rice.adapter.RepairRelativeAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.AllServiceEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.user.CertificateActivity;
import com.obrevo.rice.util.ActivityStartUtils;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.LoadingLayout;

import flyn.Eyes;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_all_service)
public class AllServiceActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {

    @ViewInject(R.id.act_all_service_iv_back)
    private ImageView mIVBack;

    @ViewInject(R.id.act_all_service_repair_service_list)
    private RecyclerView mRVRepairList;

    private RepairRelativeAdapter mRepairServiceAdapter;

    @ViewInject(R.id.act_all_service_finance_service_list)
    private RecyclerView mRVFinanceList;

    private FinanceRelativeAdapter mFinanceServiceAdapter;

    @ViewInject(R.id.act_all_service_life_service_list)
    private RecyclerView mRVLifeList;

    private LifeRelativeAdapter mLifeServiceAdapter;

    /**
     * The repair click handler sets these before it calls repairServiceAdapterItemClick, which
     * takes only a position, so these fields carry the URL and header flag into that helper. The
     * finance and life handlers also overwrite mIsHideHead but keep their URL in a local.
     */
    private String tempUrl;
    private int mIsHideHead;

    @ViewInject(R.id.act_all_service_ll_loading)
    private LoadingLayout mLoadingLayout;


    @Override
    protected void doInit() {
        // Gives the status bar a white background with light-mode icons, then attaches the back
        // button listener.
        Eyes.setStatusBarLightMode(this, Color.WHITE);
        initLitener();

    }

    @Override
    protected void doBussiness() {
        // Tapping reload on the error page sends the same request again, and the reply again
        // arrives through onSuccess or onError.
        mLoadingLayout.setLoadingPage(R.layout.loading_layout_loading_page).setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadingLayout.setStatus(LoadingLayout.Loading);
                DataInterface.getAllService(AllServiceActivity.this, MyApplication.accountId, null, null);
            }
        });
        // The status is set to Loading before the request, so the loading page stays visible until
        // a callback changes it.
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        DataInterface.getAllService(this, MyApplication.accountId, null, null);
    }


    private void initLitener() {
        mIVBack.setOnClickListener(this);
    }

    /**
     * Any exception from parsing or from building the grids lands in the catch and shows the error
     * page. A missing "data" key, for example, makes getString throw JSONException.
     */
    private void parseAllService(String result) {
        try {
            JSONObject object = new JSONObject(result);
            String test = object.getString("data");
            // getString returns the nested object's text, which is parsed again so that its keys
            // can be walked and logged.
            JSONObject newobject = new JSONObject(test);
            Iterator ite = newobject.keys();
            while (ite.hasNext()) {
                String key = (String) ite.next();
                Log.e("TAG", "key----" + key);
            }
            // The whole response is mapped a second time, onto AllServiceEntity. If the bean is
            // null, the NullPointerException from getCode is caught below.
            AllServiceEntity entity = JsonParserUtil.getSingleBean(result, AllServiceEntity.class);
            // Only code 0 counts as success; any other code shows the error page and leaves the
            // grids unbuilt.
            if (entity.getCode() == 0) {
                // Success is set before the grids are built. If building one fails, the catch
                // switches the status to Error.
                mLoadingLayout.setStatus(LoadingLayout.Success);
                //维修保养
                parseRepairServiceData(entity.getData().getDealer());
                // 金融服务
                parseFinanceServiceData(entity.getData().getFinancial());
                //生活服务
                parseLifeServiceData(entity.getData().getLife());
            } else {
                mLoadingLayout.setStatus(LoadingLayout.Error);
            }

        } catch (Exception e) {
            mLoadingLayout.setStatus(LoadingLayout.Error);
            e.printStackTrace();
        }


    }

    /**
     * Each call creates a new layout manager and adapter and replaces the earlier ones, so a
     * reload rebuilds the grid instead of appending to it. Nested scrolling is turned off so the
     * list does not take nested scroll events on its own.
     */
    private void parseRepairServiceData(List<AllServiceEntity.DataBean.DealerBean> beanList) {
        mRVRepairList.setHasFixedSize(true);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 4);
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRVRepairList.setLayoutManager(linearLayoutManager);
        mRVRepairList.setNestedScrollingEnabled(false);
        mRepairServiceAdapter = new RepairRelativeAdapter(R.layout.fragment_main_service_item, beanList);
        mRVRepairList.setAdapter(mRepairServiceAdapter);
        mRepairServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The click flow is: take the link, optionally append credentials, check login,
                // then call repairServiceAdapterItemClick for the real-name check.
                tempUrl = mRepairServiceAdapter.getItem(position).getLinkUrl();
                mIsHideHead = mRepairServiceAdapter.getItem(position).getIsHideHead();
                if (mRepairServiceAdapter.getItem(position).getIsNeedAccountToken() == 1) {
                    // Example: with isNeedAccountToken 1, a link L becomes
                    // L?accountId=A&token=T&timer=M, where M is the current time in milliseconds.
                    // Only the value 1 triggers this.
                    tempUrl = tempUrl + "?accountId=" + MyApplication.accountId + "&token=" +
                            MyApplication.token + "&timer=" + System.currentTimeMillis();
                }
                // With isNeedLogin 1 and no login, the login flow starts, and nothing here reopens
                // the link afterwards.
                if (mRepairServiceAdapter.getItem(position).getIsNeedLogin() == 1) {//判断是否需要登录
                    if (SharedPerferenceUtils.isLogin(AllServiceActivity.this)) {
                        repairServiceAdapterItemClick(position);
                    } else {
                        ActivityStartUtils.threeLoginEnter(AllServiceActivity.this);
                    }
                } else {
                    WebUtil.jumpWebviewUrl(AllServiceActivity.this, tempUrl, mIsHideHead);
                }
            }
        });
    }

    /**
     * Must run after the click handler has set tempUrl and mIsHideHead. A non-null ID number in
     * the stored login info counts as real-name verified. Otherwise CertificateActivity opens with
     * the phone and userCode extras, and the link is not opened.
     */
    private void repairServiceAdapterItemClick(int position) {
        if (mRepairServiceAdapter.getItem(position).getIsRealName() == 1) {//判断是否需要实名
            if (SharedPerferenceUtils.getLoginInfo(AllServiceActivity.this).getData().getIdNo() != null) {
                WebUtil.jumpWebviewUrl(AllServiceActivity.this, tempUrl, mIsHideHead);
            } else {
                Intent intent = new Intent(this, CertificateActivity.class);
                intent.putExtra("phone", MyApplication.phone);
                intent.putExtra("userCode", MyApplication.userCode);
                startActivity(intent);
            }
        } else {
            WebUtil.jumpWebviewUrl(AllServiceActivity.this, tempUrl, mIsHideHead);
        }
    }

    /**
     * Same grid setup and click rules as the repair list, but the login and real-name checks are
     * inline and the URL is held in a local.
     */
    private void parseFinanceServiceData(List<AllServiceEntity.DataBean.FinancialBean> beanList) {
        mRVFinanceList.setHasFixedSize(true);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 4);
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRVFinanceList.setLayoutManager(linearLayoutManager);
        mRVFinanceList.setNestedScrollingEnabled(false);
        mFinanceServiceAdapter = new FinanceRelativeAdapter(R.layout.fragment_main_service_item, beanList);
        mRVFinanceList.setAdapter(mFinanceServiceAdapter);
        mFinanceServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Flag checks read the bean again for each test; each flag counts as set only when
                // it equals 1.
                String linkUrl = mFinanceServiceAdapter.getItem(position).getLinkUrl();
                mIsHideHead = mFinanceServiceAdapter.getItem(position).getIsHideHead();
                if (mFinanceServiceAdapter.getItem(position).getIsNeedAccountToken() == 1) {
                    linkUrl = linkUrl + "?accountId=" + MyApplication.accountId + "&token=" +
                            MyApplication.token + "&timer=" + System.currentTimeMillis();
                }
                if (mFinanceServiceAdapter.getItem(position).getIsNeedLogin() == 1) {
                    if (SharedPerferenceUtils.isLogin(AllServiceActivity.this)) {
                        if (mFinanceServiceAdapter.getItem(position).getIsRealName() == 1) {
                            if (SharedPerferenceUtils.getLoginInfo(AllServiceActivity.this).getData().getIdNo() != null) {
                                WebUtil.jumpWebviewUrl(AllServiceActivity.this, linkUrl, mIsHideHead);
                            } else {
                                Intent intent = new Intent(AllServiceActivity.this, CertificateActivity.class);
                                intent.putExtra("phone", MyApplication.phone);
                                intent.putExtra("userCode", MyApplication.userCode);
                                startActivity(intent);
                            }
                        } else {
                            WebUtil.jumpWebviewUrl(AllServiceActivity.this, linkUrl, mIsHideHead);
                        }
                    } else {
                        ActivityStartUtils.threeLoginEnter(AllServiceActivity.this);
                    }
                } else {
                    WebUtil.jumpWebviewUrl(AllServiceActivity.this, linkUrl, mIsHideHead);
                }
            }
        });
    }

    /**
     * Same as the other two grids, plus one extra case: an item whose flags are all zero and whose
     * link is empty.
     */
    private void parseLifeServiceData(List<AllServiceEntity.DataBean.LifeBean> beanList) {
        mRVLifeList.setHasFixedSize(true);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 4);
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRVLifeList.setLayoutManager(linearLayoutManager);
        mRVLifeList.setNestedScrollingEnabled(false);
        mLifeServiceAdapter = new LifeRelativeAdapter(R.layout.fragment_main_service_item, beanList);
        mRVLifeList.setAdapter(mLifeServiceAdapter);
        mLifeServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                String linkUrl = mLifeServiceAdapter.getItem(position).getLinkUrl();
                mIsHideHead = mLifeServiceAdapter.getItem(position).getIsHideHead();
                if (mLifeServiceAdapter.getItem(position).getIsNeedAccountToken() == 1) {
                    linkUrl = linkUrl + "?accountId=" + MyApplication.accountId + "&token=" +
                            MyApplication.token + "&timer=" + System.currentTimeMillis();
                }
                if (mLifeServiceAdapter.getItem(position).getIsNeedLogin() == 1) {
                    if (SharedPerferenceUtils.isLogin(AllServiceActivity.this)) {
                        if (mLifeServiceAdapter.getItem(position).getIsRealName() == 1) {
                            if (SharedPerferenceUtils.getLoginInfo(AllServiceActivity.this).getData().getIdNo() != null) {
                                // Both branches open linkUrl with the same header flag.
                                if (linkUrl.contains("https://service.example/mifan/api/v1/autoInsurance/redirect")) {
                                    WebUtil.jumpWebviewUrl(AllServiceActivity.this, linkUrl, mIsHideHead);
                                } else {
                                    WebUtil.jumpWebviewUrl(AllServiceActivity.this, linkUrl, mIsHideHead);
                                }

                            } else {
                                Intent intent = new Intent(AllServiceActivity.this, CertificateActivity.class);
                                intent.putExtra("phone", MyApplication.phone);
                                intent.putExtra("userCode", MyApplication.userCode);
                                startActivity(intent);
                            }
                        } else {
                            WebUtil.jumpWebviewUrl(AllServiceActivity.this, linkUrl, mIsHideHead);
                        }
                    } else {
                        ActivityStartUtils.threeLoginEnter(AllServiceActivity.this);
                    }
                } else if (mLifeServiceAdapter.getData().get(position).getIsNeedAccountToken() == 0 && mLifeServiceAdapter.getData().get(position).getIsNeedLogin() == 0 && mLifeServiceAdapter.getData().get(position).getIsRealName() == 0 && mLifeServiceAdapter.getData().get(position).getLinkUrl().equals("")) {
                    start();
                } else {
                    WebUtil.jumpWebviewUrl(AllServiceActivity.this, linkUrl, mIsHideHead);
                }

            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the back button has this listener, and it closes the screen.
        switch (v.getId()) {
            case R.id.act_all_service_iv_back:
                finish();
        }

    }

    /**
     * A cancelled request leaves the loading layout in its current state.
     */
    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Request code 37 is the all-services request; any other code is ignored here.
        switch (requestCode) {
            // all-services request
            case 37:
                parseAllService(result);
                break;
        }
    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        // An error on any request code shows the error page, whose reload listener sends the
        // request again.
        mLoadingLayout.setStatus(LoadingLayout.Error);
    }

    /**
     * Shows a warning toast for items that have no link yet.
     */
    private void start() {
            ToastUtil.showWarning(this, "服务升级，敬请期待");
    }

    /**
     * 检查权限是否全部通过
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        // Returns false at the first permission not granted, and true if all are granted or the
        // array is empty.
        for (String permission : permissions) {
            //只要有一个权限没有被授予, 则直接返回 false
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the results to the superclass only; nothing here reacts to them.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
