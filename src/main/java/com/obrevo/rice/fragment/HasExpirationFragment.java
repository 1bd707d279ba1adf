/*
 * Shows the user's expiring coin accounts as a list and opens the give-coin screen for a chosen
 * row. The host must call setUserCode before doBussiness runs, because that method and every later
 * refresh send mUserCode with the balance request. The response comes back through the XCallBack
 * methods: onSuccess parses it into a new adapter, and onError switches the loading layout to its
 * error page, whose reload listener repeats the request. doInit subscribes the fragment to
 * EventBus and onDestroy unsubscribes it, so a type-16 notice can refetch the list while the
 * fragment exists.
 */
package com.obrevo.rice.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.rice.R;
import com.obrevo.rice.activity.GiveRscoinActivity;
import com.obrevo.rice.adapter.BRSCoinAdapter;
import com.obrevo.rice.entity.LoginEntity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.entity.RSCoinBalanceEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.MoneyFormatUtil;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.view.ExceptionView;
import com.obrevo.rice.view.LoadingLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_has_expiration)
public class HasExpirationFragment extends BaseFragment implements HttpCenter.XCallBack {

    /**
     * The fragment gets no arguments here, so the user code has to be supplied through setUserCode
     * after construction.
     */
    public static HasExpirationFragment newInstance() {
        return new HasExpirationFragment();
    }

    @ViewInject(R.id.frag_has_expiration_rv_b_rscoin)
    private RecyclerView mRVBRscoin;

    @ViewInject(R.id.frag_has_expiration_ll_loading_layout)
    private LoadingLayout mLoadingLayout;
    private BRSCoinAdapter mBRSCoinAdapter;
    private String mUserCode;

    @Override
    protected void doInit() {
        // Registering here is paired with the unregister in onDestroy; without that pairing the
        // bus would keep delivering notices to a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void doBussiness() {
        mLoadingLayout.setLoadingPage(R.layout.loading_layout_loading_page);
        // The reload listener is only reachable from the error page that onError sets; it returns
        // to Loading and sends the same request again.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                mLoadingLayout.setStatus(LoadingLayout.Loading);
                DataInterface.getRsBalance(HasExpirationFragment.this, mUserCode);
            }
        });
        // mUserCode is read when this call is made, so a code set after this point only affects
        // later refreshes.
        DataInterface.getRsBalance(this, mUserCode);
        mLoadingLayout.setStatus(LoadingLayout.Loading);
    }

    public void setUserCode(String userCode) {
        this.mUserCode =  userCode;
    }

    @Override
    public void onSuccess(String jsonString, int requestCode) {
        parseRSCoinData(jsonString);
    }

    @Override
    public void onError(Throwable exception, int requestCode) {
        mLoadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so the adapter rebuild in the response handler touches views
     * safely; a type-16 notice refetches without showing the loading page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        switch (messageNotice.getType()) {
            case 16:
                DataInterface.getRsBalance(this, mUserCode);
                break;
            default:
                break;
        }
    }

    private void parseRSCoinData(String jsonString) {
        try {
            mLoadingLayout.setStatus(LoadingLayout.Success);
            RSCoinBalanceEntity entity = JsonParserUtil.getSingleBean(jsonString, RSCoinBalanceEntity.class);
            RSCoinBalanceEntity.DataBean dataBean = entity.getData();
            // A fresh adapter is built on every successful response, so a refresh replaces the
            // whole list instead of appending to it.
            mBRSCoinAdapter = new BRSCoinAdapter(R.layout.fragment_has_expiration_b_rscoin_item, dataBean.getAccountBDetails());
            mRVBRscoin.setAdapter(mBRSCoinAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRVBRscoin.setLayoutManager(layoutManager);
            // When getAccountBDetails is empty, the adapter shows this "no record" exception view
            // in place of rows.
            View recordEmpty = ExceptionView.getExceptionView(getActivity(), R.mipmap.exception_no_record, "没有相关记录");
            mBRSCoinAdapter.setEmptyView(recordEmpty);
            mBRSCoinAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    LoginEntity loginEntity = SharedPerferenceUtils.getLoginInfo(getActivity());
                    Intent intent = new Intent(getActivity(), GiveRscoinActivity.class);
                    intent.putExtra("source", "2");
                    intent.putExtra("phone", loginEntity.getData().getMobile());
                    // The balance arrives in hundredths, so a row balance of 1234 becomes 12.34
                    // before the two-decimal formatting is applied.
                    intent.putExtra("balance", MoneyFormatUtil.dobCoverTwoDecimal(mBRSCoinAdapter.getItem(position).getBalance()/100.0d));
                    intent.putExtra("userCode", loginEntity.getData().getUserCode());
                    // Source "2" here, against "1" from the give button in NoExpirationFragment,
                    // tells GiveRscoinActivity which screen opened it; isId identifies the tapped
                    // account row.
                    intent.putExtra("isId", mBRSCoinAdapter.getItem(position).getIsId());
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
