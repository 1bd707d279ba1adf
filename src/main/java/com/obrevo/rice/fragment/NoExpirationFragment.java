/*
 * Shows the user's non-expiring coin balance in a header and a paged list of coin records below
 * it. doInit inflates the header, wires its clicks, sets up the list and registers with EventBus,
 * and doBussiness fires the balance and first-page bill requests together. onSuccess routes each
 * response by request code: 9 fills the balance text and the mBalance field, and 24 either builds
 * the adapter, the first time, or appends a page. A type 15, 16 or 17 notice rebuilds the header
 * and resets paging, so the next bill response builds a fresh adapter. mUserCode must be set
 * through setUserCode before doBussiness runs.
 */
package com.obrevo.rice.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.DetailsActivity;
import com.obrevo.rice.activity.GiveRscoinActivity;
import com.obrevo.rice.adapter.RSRecordAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.LoginEntity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.entity.RSCoinBalanceEntity;
import com.obrevo.rice.entity.RSRecordEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.ActivityStartUtils;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.MoneyFormatUtil;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.view.LoadingLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_no_expiration)
public class NoExpirationFragment extends BaseFragment implements View.OnClickListener, HttpCenter.XCallBack {
    public static NoExpirationFragment newInstance() {
        return new NoExpirationFragment();
    }

    @ViewInject(R.id.frag_no_expiration_rv_record)
    private RecyclerView mRVRSRecord;
    /**
     * The header is a view inflated separately and attached to the adapter with addHeaderView, so
     * the balance, give, buy and help controls scroll with the record list.
     */
    private View mHeadView;
    private TextView mTVGiveRscoin;
    private TextView mTVARscoinBalance;
    private RelativeLayout mRLBuyRscoin;
    private RelativeLayout mRLRSCoinRecord;
    private RSRecordAdapter mRSRecordAdapter;
    @ViewInject(R.id.frag_no_expiration_ll_loading_layout)
    private LoadingLayout mLoadingLayout;
    private String mUserCode;
    /**
     * Paging starts at page 1 with 8 records a page; the load-more listener advances mPageNum and
     * the reset notices put both values back.
     */
    private int mPageSize = 8;
    private int mPageNum = 1;
    /**
     * The balance kept as an unformatted string for the give screen; it stays null until the first
     * balance response succeeds.
     */
    private String mBalance;
    private TextView tv_point;
    private RelativeLayout help_request;

    @Override
    protected void doInit() {
        // initHead must run before initListener, which sets listeners on the header views that
        // initHead creates.
        initHead();
        initListener();
        initLayoutManager();
        EventBus.getDefault().register(this);
    }

    private void initLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRVRSRecord.setLayoutManager(layoutManager);
        mRVRSRecord.setNestedScrollingEnabled(false);
    }

    @Override
    protected void doBussiness() {
        mLoadingLayout.setLoadingPage(R.layout.loading_layout_loading_page);
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                mLoadingLayout.setStatus(LoadingLayout.Loading);
                DataInterface.getRsBalance(NoExpirationFragment.this, mUserCode);
                DataInterface.getRSCoinBill(NoExpirationFragment.this, mUserCode, mPageNum, mPageSize);
            }
        });
        // The balance and bill requests go out together, so their responses can arrive in either
        // order and onSuccess handles each one independently.
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        DataInterface.getRsBalance(this, mUserCode);
        DataInterface.getRSCoinBill(this, mUserCode, mPageNum, mPageSize);
    }

    public void setUserCode(String userCode) {
        this.mUserCode =  userCode;
    }

    /**
     * Each call inflates a new header and repoints every header field at it, so views from an
     * older header are no longer updated.
     */
    private void initHead() {
        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_no_expiration_record_head, null);
        mTVGiveRscoin = mHeadView.findViewById(R.id.frag_no_expiration_tv_give_rscoin);
        mRLBuyRscoin = mHeadView.findViewById(R.id.act_no_expiration_rl_recharge_rscoin);
        mTVARscoinBalance = mHeadView.findViewById(R.id.frag_no_expiration_tv_balance);
        mRLRSCoinRecord = mHeadView.findViewById(R.id.act_no_expiration_rl_rscoin_record);
        tv_point = mHeadView.findViewById(R.id.tv_point);
         help_request = (RelativeLayout) mHeadView.findViewById(R.id.help_request);
    }

    private void initListener() {
        mTVGiveRscoin.setOnClickListener(this);
        mRLBuyRscoin.setOnClickListener(this);
        help_request.setOnClickListener(this);
        // The saved button-three flag decides whether the help entry shows its red dot; the help
        // click clears the flag so the dot stays hidden on later calls.
        if (SharedPerferenceUtils.getButtonThree(getActivity())){
            tv_point.setVisibility(View.VISIBLE);
        }else {
            tv_point.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(String jsonString, int requestCode) {
        // Request code 24 carries the bill page and 9 the balance; any other code is ignored.
        switch (requestCode) {
            case 24:
                parseRSCoinBill(jsonString);
                break;
            case 9:
                parseRsBalance(jsonString);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(Throwable exception, int requestCode) {
        // Either request failing shows the error page, whose reload listener resends both requests
        // with the current page number.
        mLoadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        switch (messageNotice.getType()) {
            // The 15, 16 and 17 cases run identical steps: a fresh header not yet attached to any
            // adapter, paging reset to page 1 of 8, and a null adapter so that parseRSCoinBill
            // takes its first-page branch and attaches the new header.
            case 15:
                initHead();
                initListener();
                mPageSize = 8;
                mPageNum = 1;
                mRSRecordAdapter = null;
                DataInterface.getRsBalance(this, mUserCode);
                DataInterface.getRSCoinBill(this, mUserCode, mPageNum, mPageSize);
                break;
            case 16:
                initHead();
                initListener();
                mPageSize = 8;
                mPageNum = 1;
                mRSRecordAdapter = null;
                DataInterface.getRsBalance(this, mUserCode);
                DataInterface.getRSCoinBill(this, mUserCode, mPageNum, mPageSize);
                break;
            case 17:
                initHead();
                initListener();
                mPageSize = 8;
                mPageNum = 1;
                mRSRecordAdapter = null;
                DataInterface.getRsBalance(this, mUserCode);
                DataInterface.getRSCoinBill(this, mUserCode, mPageNum, mPageSize);
                break;
            default:
                break;
        }
    }

    private void parseRSCoinBill(String jsonString) {
        try {
            mRVRSRecord.setHasFixedSize(true);
            RSRecordEntity entity = JsonParserUtil.getSingleBean(jsonString, RSRecordEntity.class);
            // A code of 0 is the success case; otherwise the error page is shown along with the
            // server message, or a fixed fallback text when the message is null or empty.
            if (entity.getCode() == 0) {
                mLoadingLayout.setStatus(LoadingLayout.Success);
                // A null adapter marks the first page, either at startup or after a reset notice;
                // later responses come from load-more and take the append branch.
                if (mRSRecordAdapter == null) {
                    mRSRecordAdapter = new RSRecordAdapter(R.layout.fragment_no_expiration_rs_record_item, entity.getData().getDatas());
                    mRSRecordAdapter.addHeaderView(mHeadView);
                    // With no records on the first page the record title row is made INVISIBLE,
                    // which hides it but keeps its space in the header.
                    if (entity.getData().getDatas().size() == 0) {
                        mRLRSCoinRecord.setVisibility(View.INVISIBLE);
                    } else {
                        mRLRSCoinRecord.setVisibility(View.VISIBLE);
                    }
                    mRSRecordAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            // The page number rises before the request, so after the first page of
                            // 8 the next scroll asks for page 2.
                            mPageNum++;
                            DataInterface.getRSCoinBill(NoExpirationFragment.this, mUserCode, mPageNum, mPageSize);
                        }
                    });
                    mRVRSRecord.setAdapter(mRSRecordAdapter);
                } else {
                    if (entity.getCode() == 0) {
                        if (entity.getData().getDatas().size() != 0) {
                            // A non-empty page is appended and load-more stays armed; an empty
                            // page calls loadMoreEnd, which stops further page requests.
                            mRSRecordAdapter.addData(entity.getData().getDatas());
                            mRSRecordAdapter.notifyDataSetChanged();
                            mRSRecordAdapter.loadMoreComplete();
                        } else {
                            mRSRecordAdapter.loadMoreEnd();
                        }
                    } else {
                        mRSRecordAdapter.loadMoreFail();
                    }
                }
            } else {
                mLoadingLayout.setStatus(LoadingLayout.Error);
                if (entity.getMessage() != null && !entity.getMessage().equals("")) {
                    ToastUtil.showError(getActivity(), entity.getMessage());
                } else {
                    ToastUtil.showError(getActivity(), "获取荣豆信息失败");
                }
            }
        } catch (Exception e) {
            // A parse exception, such as a response without a data object, is treated like a
            // failed request and shows the error page.
            mLoadingLayout.setStatus(LoadingLayout.Error);
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        LoginEntity loginEntity = null;
        Intent intent = null;
        switch (v.getId()) {
            case R.id.act_no_expiration_rl_recharge_rscoin:
                start();
                break;
            case R.id.frag_no_expiration_tv_give_rscoin:
                loginEntity = SharedPerferenceUtils.getLoginInfo(getActivity());
                intent = new Intent(getActivity(), GiveRscoinActivity.class);
                intent.putExtra("source", "1");
                // The phone and user code come from the saved login info, while the balance is
                // mBalance from the last successful balance response.
                intent.putExtra("phone", loginEntity.getData().getMobile());
                intent.putExtra("balance", mBalance);
                intent.putExtra("userCode", loginEntity.getData().getUserCode());
                startActivity(intent);
                break;
            case R.id.help_request:

                // A logged-in user opens DetailsActivity with the app-wide user code; otherwise
                // the login entry is started instead and the red dot stays.
                if (SharedPerferenceUtils.isLogin(getActivity())){
                    intent = new Intent(getActivity(), DetailsActivity.class);
                    intent.putExtra("userId",MyApplication.userCode);
                    // Clearing the saved flag as well as hiding the dot keeps it hidden when a
                    // reset notice runs initListener again.
                    SharedPerferenceUtils.saveButtonThree(getActivity(),false);
                    tv_point.setVisibility(View.GONE);
                    startActivity(intent);
                }else {
                    ActivityStartUtils.threeLoginEnter(getActivity());
                }
                break;
            default:
                break;
        }
    }

    /**
     * The recharge entry only shows a warning toast and opens no screen.
     */
    private void start() {
        ToastUtil.showWarning(getActivity(), "服务升级，敬请期待");
    }

    /**
     * Returns false as soon as one permission is not granted, so an empty array counts as all
     * granted.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void parseRsBalance(String jsonString) {
        try {
            RSCoinBalanceEntity entity = JsonParserUtil.getSingleBean(jsonString, RSCoinBalanceEntity.class);
            if (entity.getErrcode() == 0) {
                // The balance arrives in hundredths: a sum of 1250 is stored as "12.5" for the
                // give screen, while the header shows it through the two-decimal formatter.
                mBalance = String.valueOf(entity.getData().getSumABalance()/100.0d);
                // Only an errcode of 0 updates the display; any other code leaves the previous
                // balance text in place.
                mTVARscoinBalance.setText(""+ MoneyFormatUtil.dobCoverTwoDecimal(entity.getData().getSumABalance()/100.0d));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
