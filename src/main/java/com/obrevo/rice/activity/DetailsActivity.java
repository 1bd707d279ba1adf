package com.obrevo.rice.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.MyDetailsAdapter;
import com.obrevo.rice.entity.HelpRequestEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.view.ExceptionView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 帮兑请求列表：别人发来的代付（帮兑）请求，进行中的可点进 HelpExchangeActivity 帮 TA 兑换
 */
@ContentView(R.layout.activity_details)
public class DetailsActivity extends BaseActivity implements HttpCenter.XCallBack {
    private static final int HELP_REQUEST_LIST = 400;
    @ViewInject(R.id.act_details_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_details_rv_list)
    private RecyclerView mRVList;
    private String mUserId;

    @Override
    protected void doInit() {
        mUserId = getIntent().getStringExtra("userId");
        mRVList.setLayoutManager(new LinearLayoutManager(this));
        mIVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void doBussiness() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从帮兑页面返回后刷新状态
        DataInterface.getHelpRequestList(this, mUserId);
    }

    @Override
    public void onSuccess(String result, int channelMark) {
        if (channelMark != HELP_REQUEST_LIST) {
            return;
        }
        try {
            HelpRequestEntity entity = JsonParserUtil.getSingleBean(result, HelpRequestEntity.class);
            if (entity.getCode() != 0) {
                ToastUtil.showError(this, entity.getMessage());
                return;
            }
            final MyDetailsAdapter adapter = new MyDetailsAdapter(R.layout.details_item, entity.getData().getContent());
            adapter.setEmptyView(ExceptionView.getExceptionView(this, R.mipmap.exception_no_record, "没有相关记录"));
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    HelpRequestEntity.DataBean.ContentBean item = adapter.getItem(position);
                    Intent intent = new Intent(DetailsActivity.this, HelpExchangeActivity.class);
                    intent.putExtra("payHowMoney", item.getAmount());
                    intent.putExtra("agentStatus", item.getAgentStatus());
                    intent.putExtra("orderNo", item.getOrderNo());
                    intent.putExtra("moduleType", item.getModuleType());
                    startActivity(intent);
                }
            });
            mRVList.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, int channelMark) {
    }

    @Override
    public void onCancelled(int channelMark) {
    }
}
