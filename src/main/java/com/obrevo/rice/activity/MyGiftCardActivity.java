/*
 * Shows the user's gift cards in two tabs, usable and unusable, each a paged RecyclerView, along
 * with total balance and per-tab counts. Both adapters are built on the same dataList, so only the
 * visible tab's cards are held at any time, and switching tabs clears that list. Requests go out
 * through DataInterface with this activity as the callback, and onSuccess routes each response by
 * its request code to a parser. The page and refresh fields decide whether a response replaces the
 * list or is appended to it. onResume and the tab clicks reset paging, and load-more scrolling
 * advances it.
 */
package com.obrevo.rice.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.AvailableGiftCardAdapter;
import com.obrevo.rice.adapter.NotAvailableGiftCardAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.GiftCardCategoryEntity;
import com.obrevo.rice.entity.GiftCardListEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.shoppingmall.GiftCardConsumeRecordActivity;
import com.obrevo.rice.shoppingmall.bean.ODYGiftCardListEntity;
import com.obrevo.rice.util.DensityUtil;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.MoneyFormatUtil;
import com.obrevo.rice.util.UniversalItemDecoration;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.ExceptionView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Description: 礼品卡
 */
@ContentView(R.layout.activity_my_gift_card)
public class MyGiftCardActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {

    @ViewInject(R.id.act_my_gift_card_ll_back)
    private LinearLayout mLlBack;//返回

    @ViewInject(R.id.act_rl_gift_unusable)
    private RelativeLayout mRlGiftUnUsable;//不可用布局

    @ViewInject(R.id.act_rl_gift_usable)
    private RelativeLayout mRlGiftUsable;//可用布局

    @ViewInject(R.id.act_gift_card_bind_newcard)
    private TextView mTvBindNewCard;//绑定新卡

    @ViewInject(R.id.act_tv_gift_usable)
    private TextView mTvGiftUsableName;

    @ViewInject(R.id.act_tv_gift_unusable)
    private TextView mTvGiftUnusableName;

    @ViewInject(R.id.act_gift_card_tv_help_explain)
    private TextView mTvHelpExplain;

    @ViewInject(R.id.act_gift_tv_card_value)
    private TextView mTvCardValue;

    @ViewInject(R.id.act_gift_card_list)
    private RecyclerView mRcyCardList;

    @ViewInject(R.id.act_gift_nocard_list)
    private RecyclerView mRcyNoCardList;


    //底部指示线
    @ViewInject(R.id.act_tv_gift_usable_bottom_line)
    private TextView mTvCardUsableBottomLine;

    @ViewInject(R.id.act_tv_gift_unusable_bottom_line)
    private TextView mTvCardUnUsableBottomLine;

    /**
     * Both adapters wrap the shared dataList, so any change to that list shows in whichever
     * RecyclerView is visible.
     */
    private AvailableGiftCardAdapter availableGiftCardAdapter;
    private NotAvailableGiftCardAdapter notAvailableGiftCardAdapter;

    /**
     * Holds only the current tab's cards; item clicks index into it directly, so it must stay in
     * the same order as the adapter rows.
     */
    private List<ODYGiftCardListEntity.DataBean.CardInfoListBean.ListBean> dataList = new ArrayList<>();//礼品卡的对象list
    private String productCategoryName;
    private int productCategoryId = -10;
    /**
     * Records which tab setDefaultUI last showed, using the same 0/1 convention as its argument.
     */
    private int defaultTag = 0;//0：可用礼品卡列表 //1：不可用礼品卡列表

    private List<GiftCardListEntity.DataBean.NoBean> noBeanList = new ArrayList<>();
    private List<GiftCardListEntity.DataBean.YesBean> yesBeanList = new ArrayList<>();
    /**
     * Chooses which request loadMoreData sends, and is also sent to the server as a parameter.
     */
    private int canUse = 1;//是否可用1可用 0不可用
    private int limit = 10;//每页条数
    private int page = 1;//页码从1开始
    /**
     * When true, the next successful response replaces dataList instead of appending to it; both
     * list parsers reset it to false.
     */
    private boolean refresh = false;
    /**
     * Reset in onResume and assigned from the unusable-card response.
     */
    private int total = 0;

    /**
     * Views and listeners are wired before the adapters are created, and intent extras are read
     * last.
     */
    @Override
    protected void doInit() {
        initListener();
        initManager();
        initData();
    }

    private void initData() {
        // Falls back to -10 when the starting intent carries no category id.
        productCategoryId = getIntent().getIntExtra("productCategoryId", -10);
        productCategoryName = getIntent().getStringExtra("productCategoryName");
    }

    /**
     * Builds both lists with their empty views, spacing, item clicks and load-more listeners; both
     * lists share the paging fields.
     */
    private void initManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRcyCardList.setLayoutManager(linearLayoutManager);
        availableGiftCardAdapter = new AvailableGiftCardAdapter(R.layout.gift_card_available_item, dataList);
        availableGiftCardAdapter.setEmptyView(ExceptionView.getExceptionView(this, R.mipmap.my_gift_card_empty_img, "您暂无可用礼品卡"));
        //列表间距
        mRcyCardList.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                if (position == yesBeanList.size() - 1) {
                    decoration.bottom = DensityUtil.dip2px(MyGiftCardActivity.this, 15.0f);
                }
                decoration.decorationColor = getResources().getColor(R.color.color_f7f7f7);
                return decoration;
            }
        });
        mRcyCardList.setAdapter(availableGiftCardAdapter);
        availableGiftCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转礼品卡使用记录
                Intent intent = new Intent(MyGiftCardActivity.this, GiftCardConsumeRecordActivity.class);
                // The position is used as an index into dataList, which works because the adapter
                // is backed by that same list.
                intent.putExtra("id", dataList.get(position).getId());
                startActivity(intent);

            }
        });
        availableGiftCardAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances the page before requesting, so after page 1 has loaded, the first
                // scroll to the bottom asks for page 2.
                page++;
                loadMoreData();
            }
        }, mRcyCardList);//设置加载更多监听

        LinearLayoutManager linearLayoutManagers = new LinearLayoutManager(this);
        // Shares dataList with the usable-card adapter; setDefaultUI clears that list before this
        // list is shown.
        notAvailableGiftCardAdapter = new NotAvailableGiftCardAdapter(R.layout.gift_card_not_available_item, dataList);
        mRcyNoCardList.setLayoutManager(linearLayoutManagers);
        notAvailableGiftCardAdapter.setEmptyView(ExceptionView.getExceptionView(this, R.mipmap.my_gift_card_empty_img, "您暂无不可用礼品卡"));
        //列表间距
        mRcyNoCardList.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                // Same rule as the usable list, but the last index is taken from noBeanList.
                if (position == noBeanList.size() - 1) {
                    decoration.bottom = DensityUtil.dip2px(MyGiftCardActivity.this, 15.0f);
                }
                decoration.decorationColor = getResources().getColor(R.color.color_f7f7f7);
                return decoration;
            }
        });
        notAvailableGiftCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转礼品卡使用记录
                Intent intent = new Intent(MyGiftCardActivity.this, GiftCardConsumeRecordActivity.class);
                intent.putExtra("id", dataList.get(position).getId());
                startActivity(intent);

            }
        });
        notAvailableGiftCardAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Shares the page counter with the usable list; a tab switch resets it to 1.
                page++;
                loadMoreData();
            }
        }, mRcyNoCardList);//设置加载更多监听
        mRcyNoCardList.setAdapter(notAvailableGiftCardAdapter);
    }

    /**
     * Sends the usable-card request when canUse is 1 and the unusable-card request otherwise,
     * passing limit, page and MyApplication.ut. The response arrives later in onSuccess.
     */
    private void loadMoreData() {
        if (canUse == 1) {
            DataInterface.getODYGiftCardList(MyGiftCardActivity.this, canUse, limit, page, MyApplication.ut);
        } else {
            DataInterface.getODYNoGiftCardnList(MyGiftCardActivity.this, canUse, limit, page, MyApplication.ut);
        }
    }


    /**
     * Every clickable header view is routed to onClick. The usable tab title starts bold to match
     * the tab shown by default.
     */
    private void initListener() {
        mTvBindNewCard.setOnClickListener(this);
        mRlGiftUnUsable.setOnClickListener(this);
        mRlGiftUsable.setOnClickListener(this);
        mTvHelpExplain.setOnClickListener(this);
        mLlBack.setOnClickListener(this);
        mTvGiftUsableName.getPaint().setFakeBoldText(true);
    }

    //底部弹窗
    private void showBottomDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();

        // Showing is skipped while the activity is finishing, since a dialog cannot attach to a
        // window that is going away.
        if (!isFinishing()) {
            dialog.show();
        }
        Window mWindow = dialog.getWindow();
        //设置背景色
        mWindow.getDecorView().setBackgroundColor(getResources().getColor(R.color.color_22000000));
        mWindow.getDecorView().setPadding(0, 0, 0, 0);

        //重新设置布局
        mWindow.setContentView(R.layout.my_gift_card_explain);
        //设置宽度
        mWindow.setLayout(mWindow.getContext().getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setGravity(Gravity.BOTTOM);
        //可以dismiss
        dialog.setCanceledOnTouchOutside(true);
        TextView tv_store_value_explain_roger = (TextView) dialog.getWindow().findViewById(R.id.tv_store_value_explain_roger);
        tv_store_value_explain_roger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    public void onSuccess(String json, int code) {
        // Any request code not listed here is ignored.
        switch (code) {
            case 156:
                parseGiftCardCategory(json);
                break;
            case 157:
                paraseGiftCardList(json);
                break;
            case 192:
                paraseODYGiftCardList(json);
                break;
            case 193:
                paraseODYNoGiftCardList(json);
                break;

        }
    }

    /**
     * Handles an unusable-card page. It updates both tab counts and the balance, then replaces or
     * appends the cards according to refresh. Unlike the usable-card parser, it also records the
     * total.
     */
    private void paraseODYNoGiftCardList(String json) {
        try {
            ODYGiftCardListEntity giftCardListEntity = JsonParserUtil.getSingleBean(json, ODYGiftCardListEntity.class);
            // The code is compared as the string "0"; any other code leaves the list and its
            // load-more indicator as they were.
            if ("0".equals(giftCardListEntity.getCode())) {
                // Only the first element of data is read; an empty data array throws, and the
                // catch below swallows the exception.
                List<ODYGiftCardListEntity.DataBean.CardInfoListBean.ListBean> data = giftCardListEntity.getData().get(0).getCardInfoList().getList();
                total = giftCardListEntity.getData().get(0).getCardInfoList().getTotal();
                int availableCount = giftCardListEntity.getData().get(0).getAvailableCount();
                BigDecimal value = giftCardListEntity.getData().get(0).getBalanceAmount();
                int unavailableCount = giftCardListEntity.getData().get(0).getUnavailableCount();
                // Counts above 99 are capped in the label, so 120 shows as "(99+)" while 42 shows
                // as "(42)".
                if (availableCount > 99) {
                    mTvGiftUsableName.setText("可用礼品卡(99+)");
                } else {
                    mTvGiftUsableName.setText("可用礼品卡(" + availableCount + ")");
                }
                if (unavailableCount > 99) {
                    mTvGiftUnusableName.setText("不可用礼品卡(99+)");
                } else {
                    mTvGiftUnusableName.setText("不可用礼品卡(" + unavailableCount + ")");
                }
                // A null balance throws here, which skips the list update below.
                mTvCardValue.setText("¥" + MoneyFormatUtil.dobCoverTwoDecimal(value.doubleValue()));
                if (null != data && data.size() > 0) {
                    // On a refresh the old cards are dropped and the adapter is rebound, so page 1
                    // replaces stale rows instead of being appended to them.
                    if (refresh) {
                        dataList.clear();
                        refresh = false;
                        dataList.addAll(data);
                        notAvailableGiftCardAdapter.setNewData(dataList);
                    } else {
                        dataList.addAll(data);
                    }
                    //加载完毕
                    notAvailableGiftCardAdapter.loadMoreComplete();
                    notAvailableGiftCardAdapter.notifyDataSetChanged();
                } else {
                    //到底了
                    if (refresh) {
                        refresh = false;
                        dataList.clear();
                        notAvailableGiftCardAdapter.setNewData(dataList);
                    }
                    // Marks the end of the data, and the adapter stops asking for more pages.
                    notAvailableGiftCardAdapter.loadMoreEnd();


                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Same flow as the unusable-card parser, but drives the usable-card adapter and does not
     * record total.
     */
    private void paraseODYGiftCardList(String json) {
        try {
            ODYGiftCardListEntity giftCardListEntity = JsonParserUtil.getSingleBean(json, ODYGiftCardListEntity.class);
            if ("0".equals(giftCardListEntity.getCode())) {
                List<ODYGiftCardListEntity.DataBean.CardInfoListBean.ListBean> data = giftCardListEntity.getData().get(0).getCardInfoList().getList();
                int availableCount = giftCardListEntity.getData().get(0).getAvailableCount();
                BigDecimal value = giftCardListEntity.getData().get(0).getBalanceAmount();
                int unavailableCount = giftCardListEntity.getData().get(0).getUnavailableCount();

                if (availableCount > 99) {
                    mTvGiftUsableName.setText("可用礼品卡(99+)");
                } else {
                    mTvGiftUsableName.setText("可用礼品卡(" + availableCount + ")");
                }
                if (unavailableCount > 99) {
                    mTvGiftUnusableName.setText("不可用礼品卡(99+)");
                } else {
                    mTvGiftUnusableName.setText("不可用礼品卡(" + unavailableCount + ")");
                }
                mTvCardValue.setText("¥" + MoneyFormatUtil.dobCoverTwoDecimal(value.doubleValue()));

                if (null != data && data.size() > 0) {
                    if (refresh) {
                        dataList.clear();
                        refresh = false;
                        dataList.addAll(data);
                        availableGiftCardAdapter.setNewData(dataList);
                    } else {
                        dataList.addAll(data);
                    }
                    //加载完毕
                    availableGiftCardAdapter.loadMoreComplete();
                    availableGiftCardAdapter.notifyDataSetChanged();
                } else {
                    //到底了
                    if (refresh) {
                        refresh = false;
                        dataList.clear();
                        availableGiftCardAdapter.setNewData(dataList);
                    }
                    availableGiftCardAdapter.loadMoreEnd();


                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void paraseGiftCardList(String json) {
    }

    /**
     * Unlike the gift-card responses, this response's code is compared as the number 0; on success
     * the category id read from the intent is overwritten.
     */
    private void parseGiftCardCategory(String json) {
        try {
            GiftCardCategoryEntity giftCardCategoryEntity = JsonParserUtil.getSingleBean(json, GiftCardCategoryEntity.class);
            if (giftCardCategoryEntity.getCode() == 0) {
                productCategoryId = giftCardCategoryEntity.getData().getProductCategoryId();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failed and cancelled requests change nothing, so a pending load-more indicator is not reset
     * here.
     */
    @Override
    public void onError(Throwable ex, int code) {

    }

    @Override
    public void onCancelled(int code) {

    }

    /**
     * Runs on first display and on every return to this screen; it reloads page 1 of the current
     * tab with refresh set, so the list is replaced rather than extended.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        refresh = true;
        total = 0;
        loadMoreData();
    }

    @Override
    protected void doBussiness() {

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.act_gift_card_bind_newcard:
                intent = new Intent(this, BindNewCardActivity.class);
                startActivity(intent);

                break;
            // Switching to the unusable tab resets paging and sets refresh; setDefaultUI then
            // clears the list and sends the request.
            case R.id.act_rl_gift_unusable:
                canUse = 0;
                page = 1;
                refresh = true;
                setDefaultUI(1);
                break;
            case R.id.act_rl_gift_usable:
                // Same reset for the usable tab, with canUse set back to 1 so loadMoreData sends
                // the usable-card request.
                canUse = 1;
                page = 1;
                refresh = true;
                setDefaultUI(0);
                break;
            case R.id.act_gift_card_tv_help_explain:
                // Hands the rules page address to WebUtil.
                WebUtil.jumpWebviewUrl(this,"https://help.giftcard.example/shareImg/gift_card_rules.html",0);
                break;
            case R.id.act_my_gift_card_ll_back:
                MyGiftCardActivity.this.finish();
                break;
        }
    }

    /**
     * Switches which list, underline, title colour and bold title are shown for tab 1 (unusable)
     * or any other value (usable). It then clears the shared data and requests the first page
     * using the canUse and page values the caller has already set.
     */
    private void setDefaultUI(int tag) {
        //0：可用礼品卡列表 //1：不可用礼品卡列表
        if (tag == 1) {
            defaultTag = 1;
            mRcyCardList.setVisibility(View.GONE);
            mRcyNoCardList.setVisibility(View.VISIBLE);
            mTvCardUsableBottomLine.setVisibility(View.GONE);
            mTvCardUnUsableBottomLine.setVisibility(View.VISIBLE);

            mTvGiftUnusableName.setTextColor(getResources().getColor(R.color.color_0f7c8c));
            mTvGiftUsableName.setTextColor(getResources().getColor(R.color.color_9A9A9A));
            mTvGiftUsableName.getPaint().setFakeBoldText(false);
            mTvGiftUnusableName.getPaint().setFakeBoldText(true);

        } else {
            defaultTag = 0;
            mRcyCardList.setVisibility(View.VISIBLE);
            mRcyNoCardList.setVisibility(View.GONE);
            mTvCardUnUsableBottomLine.setVisibility(View.GONE);
            mTvCardUsableBottomLine.setVisibility(View.VISIBLE);
            mTvGiftUsableName.setTextColor(getResources().getColor(R.color.color_0f7c8c));
            mTvGiftUnusableName.setTextColor(getResources().getColor(R.color.color_9A9A9A));
            mTvGiftUsableName.getPaint().setFakeBoldText(true);
            mTvGiftUnusableName.getPaint().setFakeBoldText(false);
        }
        // The shared list is cleared and both adapters are notified, so the new tab never briefly
        // shows the other tab's cards while its request is in flight.
        dataList.clear();
        availableGiftCardAdapter.notifyDataSetChanged();
        notAvailableGiftCardAdapter.notifyDataSetChanged();
        loadMoreData();

    }


}
