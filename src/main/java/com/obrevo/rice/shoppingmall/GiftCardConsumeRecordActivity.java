package com.obrevo.rice.shoppingmall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrevo.rice.R;
import com.obrevo.rice.activity.BaseActivity;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.shoppingmall.adapter.GiftConsumeRecordAdapter;
import com.obrevo.rice.shoppingmall.bean.GiftCardRecordEntity;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.view.ExceptionView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_gift_card_consume_record)
public class GiftCardConsumeRecordActivity extends BaseActivity implements HttpCenter.XCallBack,View.OnClickListener{
    @ViewInject(R.id.act_gift_card_consume_record_ll_back)
    private LinearLayout mLlBack;
    @ViewInject(R.id.gift_card_consume_record_list)
    private RecyclerView mRcy;
    @ViewInject(R.id.act_norecord_card_number)
    private TextView mTvCardNumber;
    private GiftConsumeRecordAdapter giftConsumeRecordAdapter;
    private List<GiftCardRecordEntity.DataBean.OrderDetailListBean> list  = new ArrayList<>();
    private long id;
    @Override
    protected void doInit() {
        id = getIntent().getLongExtra("id",-1L);
        mLlBack.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        giftConsumeRecordAdapter = new GiftConsumeRecordAdapter(R.layout.gift_record_item,list);
        mRcy.setLayoutManager(linearLayoutManager);
        giftConsumeRecordAdapter.setEmptyView(ExceptionView.getExceptionView(this,R.mipmap.my_gift_card_empty_img,"暂无消费记录"));
        mRcy.setAdapter(giftConsumeRecordAdapter);
        DataInterface.getODYGiftCardRecord(this,id, MyApplication.ut);
    }

    @Override
    protected void doBussiness() {

    }

    @Override
    public void onSuccess(String result, int requestCode) {
        try {
            GiftCardRecordEntity cardRecordEntity = JsonParserUtil.getSingleBean(result,GiftCardRecordEntity.class);
            if("0".equals(cardRecordEntity.getCode())){
                List<GiftCardRecordEntity.DataBean.OrderDetailListBean> getList = cardRecordEntity.getData().get(0).getOrderDetailList();
                if(getList != null && getList.size()>0) {
                    String number = cardRecordEntity.getData().get(0).getNo();
                    list.addAll(getList);
                    giftConsumeRecordAdapter.setCardNumber(number);
                    giftConsumeRecordAdapter.notifyDataSetChanged();
                }
                giftConsumeRecordAdapter.notifyDataSetChanged();
                if(list.size() > 0){
                    mTvCardNumber.setVisibility(View.GONE);
                }else {
                    String number = cardRecordEntity.getData().get(0).getNo();
                    if(number != null && !"".equals(number)) {
                        mTvCardNumber.setVisibility(View.VISIBLE);
                        mTvCardNumber.setText("卡号： " + number);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onError(Throwable throwable, int requestCode) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.act_gift_card_consume_record_ll_back:
                finish();
                break;
        }
    }
}
