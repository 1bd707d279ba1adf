/*
 * Runs a screen that lists products one page at a time, with filters by category and sub-category,
 * three sort buttons, a balance label and links that open web pages. Setup first asks for a
 * pricing setting and a sign-in link. Only when the pricing mode comes back as 1 does it request
 * the first product page, the balance and the category tree. Every reply comes back through
 * onSuccess with a request code, and that code picks the parser. Clicks, scroll-to-end loads and
 * replies all share the same paging state: pageNumber, isRefresh, sortType and requestCategoryId.
 */
package com.obrevo.rice.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.IntegralOneClassifyAdapter;
import com.obrevo.rice.adapter.IntegralProductListAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.IntegralCategorlEntity;
import com.obrevo.rice.entity.IntegralListEntity;
import com.obrevo.rice.entity.IsOpenFixedPriceEntity;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.entity.ProductLabUrlEntity;
import com.obrevo.rice.entity.SignInDateEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.shoppingmall.adapter.IntegralSecondLevelAdapter;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.WebUtil;
import com.obrevo.rice.view.ExceptionView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The activity receives the results of each DataInterface call through the XCallBack methods,
 * because it passes itself as the callback, and it handles every view click in onClick.
 */
@ContentView(R.layout.activity_m_f_integral_list)
public class MFIntegralListActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener{

    @ViewInject(R.id.act_list_mfintegral)
    private RecyclerView mIntegralRcy;
    @ViewInject(R.id.act_mf_my_integral)
    private TextView mTvMyIntegral;
    @ViewInject(R.id.act_integral_ll_classification)
    private LinearLayout mLlClassification;
    @ViewInject(R.id.act_integral_tv_classification_name)
    private TextView mTvShoppingVipClassification;
    @ViewInject(R.id.act_integral_tv_classification_arrow)
    private TextView mTvClassificationArrow;
    @ViewInject(R.id.act_mfintegral_classification)
    private RelativeLayout mRlClassification;
    @ViewInject(R.id.act_integral_one_level_rcy)
    private RecyclerView mRcyOneLevel;
    @ViewInject(R.id.act_integral_second_level_rcy)
    private RecyclerView mRcySecondLevel;
    @ViewInject(R.id.act_integral_second_level_rl)
    private RelativeLayout mRlSecondLevel;
    @ViewInject(R.id.act_integral_ll_newest)
    private LinearLayout mLlNewEst;
    @ViewInject(R.id.act_integral_tv_newest)
    private TextView mTvNewest;
    @ViewInject(R.id.act_integral_ll_price)
    private LinearLayout mLlPrice;
    @ViewInject(R.id.act_integral_tv_price_name)
    private TextView mTvPriceName;
    @ViewInject(R.id.act_integral_tv_price_arrow)
    private TextView mTvPriceArrow;
    @ViewInject(R.id.act_integral_tv_sales_volume)
    private TextView mTvSalesVolume;
    @ViewInject(R.id.act_integral_ll_sales_volume)
    private LinearLayout mLlSalesVolume;
    @ViewInject(R.id.act_integral_sign_in_rl)
    private RelativeLayout mRlIntegralSignIn;
    @ViewInject(R.id.act_integral_sign_in)
    private ImageView mIvSignIn;
    @ViewInject(R.id.act_integral_tv_detailed)
    private TextView mTvDetailed;
    @ViewInject(R.id.act_mfintegral_ll_list_back)
    LinearLayout mLlBack;

    /**
     * Tracks whether the category panel mRlClassification is open. setClassification and
     * closeOneClassification keep this flag, the panel's visibility and the arrow drawable in
     * step.
     */
    private boolean isShowClassification=false;
    /**
     * The same list instance is given to the top-level category adapter. paraseCategory fills it
     * with a synthetic first entry followed by the server categories.
     */
    private List<IntegralCategorlEntity.DataBean> topcategoryList=new ArrayList<>();
    /**
     * Acts as the backing list for the horizontal sub-category adapter. It is cleared and refilled
     * each time a top-level category is tapped.
     */
    private List<IntegralCategorlEntity.DataBean.ChildrenBean> secondLevelList=new ArrayList<>();
    /**
     * Set to true before a request for a new query, so that parseIntegralProductList replaces the
     * list rather than appending to it. The parser clears the flag after it handles the first
     * reply.
     */
    private boolean isRefresh=false;
    private IntegralSecondLevelAdapter vipSecondLevelAdapter;
    /**
     * Holds the id of the top-level category tapped last. -111 is the id given to the synthetic
     * first entries in paraseCategory, and it is also the starting value.
     */
    private long productCategoryId=-111;
    /**
     * Page numbers start at 1. Each new query resets this to 1, each scroll-to-end load adds 1,
     * and a failed load takes 1 away again.
     */
    private int pageNumber=1;
    /**
     * Holds the sort code sent with each list request. It starts at 12, which is the code the
     * first sort button sets, so that button reads as already selected.
     */
    private int sortType=12;
    private int limit=10;
    private List<IntegralListEntity.DataBean.ProductListBean> vipShoppingList=new ArrayList<>();
    private IntegralProductListAdapter integralProductListAdapter;
    /**
     * Holds the sign-in web address taken from the reply handled by parseProductLabelUrl. It stays
     * null until that reply arrives with code 0.
     */
    private String path;
    /**
     * Holds the balance passed in through the intent extra. paraseSignTaskInfo compares it with
     * the balance from the server.
     */
    private String myIntegral;
    /**
     * Makes sure the balance-change event in paraseSignTaskInfo is posted no more than once per
     * screen.
     */
    private boolean isFirstComeIn;
    private int pricingMode=0;
    /**
     * Holds the category id used by the last list request. The sort buttons and scroll-to-end
     * loading reuse it, so they keep whichever category or sub-category was chosen last.
     */
    private long requestCategoryId=-111;

    /**
     * Listeners and adapters are set up before initData starts network calls, so the adapters
     * already exist when replies call into them.
     */
    @Override
    protected void doInit() {
        initStatusBar();
        initListener();
        initRcyView();
        initData();
        mLlBack.setOnClickListener(this);
        // Registration here is matched by unregister in onDestroy. While the screen is alive it
        // receives MessageNotice events on the main thread.
        EventBus.getDefault().register(this);
    }

    /**
     * Type 17 fetches the balance again from the server. Type 44 writes the event's data straight
     * into the balance label. Any other type is ignored, including the type 45 that this class
     * posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice){
        int type = messageNotice.getType();
        switch (type) {
            case 17:
                getLastIntegralNumber();
                break;
            case 44:
                mTvMyIntegral.setText(messageNotice.getData());
                break;
        }

    }

    /**
     * The reply comes back to onSuccess under code 170 or 188, and both go to paraseSignTaskInfo.
     */
    private void getLastIntegralNumber() {
        DataInterface.getODYSignAndTask(this, MyApplication.userCode, MyApplication.ut);

    }

    @Override
    protected void doBussiness() {

    }

    /**
     * Every button except the category toggle and back first closes an open category panel. The
     * sort buttons then reload from page 1 with isRefresh set.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.act_integral_ll_classification://分类
                setClassification();
                break;
            case R.id.act_mfintegral_classification://分类弹出布局
                closeOneClassification();
                break;
            case R.id.act_integral_ll_newest://最新
                closeOneClassification();
                // The reload runs only when isInterfaceDoubleClick() from BaseActivity returns
                // true.
                if(isInterfaceDoubleClick()){
                    // Tapping this button again while its sort is already active does nothing
                    // beyond closing the panel.
                    if (sortType!=12){
                        sortType=12;
                        pageNumber=1;
                        isRefresh=true;
                        getIntegralProductList(requestCategoryId);

                        mTvNewest.setTextColor(getResources().getColor(R.color.color_fc8800));
                        mTvPriceName.setTextColor(getResources().getColor(R.color.color_3c3c3c));
                        mTvShoppingVipClassification.setTextColor(getResources().getColor(R.color.color_3c3c3c));
                        mTvSalesVolume.setTextColor(getResources().getColor(R.color.color_3c3c3c));
                        Drawable drawable = getResources().getDrawable(R.mipmap.classification_price_normal);
                        mTvPriceArrow.setBackground(drawable);
                    }
                }
                break;
            case R.id.act_integral_ll_price://价格
                closeOneClassification();
                if(isInterfaceDoubleClick()){
                    // Each tap alternates between 32 and 31, and any other current sort goes to 32
                    // first. For example, starting from 12, taps give 32, then 31, then 32.
                    if (sortType==32){
                        Drawable drawable = getResources().getDrawable(R.mipmap.classification_price_hightolow);
                        mTvPriceArrow.setBackground(drawable);
                        sortType=31;
                    }else {
                        Drawable drawable = getResources().getDrawable(R.mipmap.classification_price_lowtohigh);
                        mTvPriceArrow.setBackground(drawable);
                        sortType=32;
                    }
                    pageNumber=1;
                    isRefresh=true;
                    mTvPriceName.setTextColor(getResources().getColor(R.color.color_fc8800));
                    mTvShoppingVipClassification.setTextColor(getResources().getColor(R.color.color_3c3c3c));
                    mTvSalesVolume.setTextColor(getResources().getColor(R.color.color_3c3c3c));
                    mTvNewest.setTextColor(getResources().getColor(R.color.color_3c3c3c));
                    getIntegralProductList(requestCategoryId);
                }
                break;
            case R.id.act_integral_ll_sales_volume://销量
                closeOneClassification();
                if(isInterfaceDoubleClick()){
                    // Works like the first sort button: a request is sent only when the sort code
                    // changes to 18, and the price arrow goes back to its neutral drawable.
                    if (sortType!=18){
                        sortType=18;
                        pageNumber=1;
                        isRefresh=true;
                        getIntegralProductList(requestCategoryId);
                        mTvPriceName.setTextColor(getResources().getColor(R.color.color_3c3c3c));
                        mTvShoppingVipClassification.setTextColor(getResources().getColor(R.color.color_3c3c3c));
                        mTvSalesVolume.setTextColor(getResources().getColor(R.color.color_fc8800));
                        mTvNewest.setTextColor(getResources().getColor(R.color.color_3c3c3c));
                        Drawable drawable = getResources().getDrawable(R.mipmap.classification_price_normal);
                        mTvPriceArrow.setBackground(drawable);
                    }
                }
                break;
            case R.id.act_integral_sign_in_rl://积分签到
                closeOneClassification();
                // Nothing opens until the sign-in address has been received.
                if (!"".equals(path) && path!=null){
                    WebUtil.jumpWebviewUrl(this, path, 1);
                }
                break;
            case R.id.act_integral_tv_detailed:

                closeOneClassification();
                String url="https://download.mall.example/sdk/mf_credit_rules.html";
                WebUtil.jumpWebviewUrl(this, url, 0);
                break;
            case R.id.act_mfintegral_ll_list_back:
                finish();
                break;
        }
    }
    /**
     * Does nothing when the panel is already closed, so every button can call it without checking
     * first.
     */
    private void closeOneClassification(){
        if (isShowClassification){
            isShowClassification=false;
            mRlClassification.setVisibility(View.GONE);
            Drawable drawable = getResources().getDrawable(R.mipmap.all_down_arrow);
            mTvClassificationArrow.setBackground(drawable);
        }
    }

    /**
     * Switches the panel between open and closed, and changes the arrow between down and up to
     * match.
     */
    private void setClassification(){
        if(isShowClassification){
            isShowClassification=false;
            mRlClassification.setVisibility(View.GONE);
            Drawable drawable = getResources().getDrawable(R.mipmap.all_down_arrow);
            mTvClassificationArrow.setBackground(drawable);
        }else {
            isShowClassification=true;
            mRlClassification.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.mipmap.all_upward_arrow);
            mTvClassificationArrow.setBackground(drawable);
        }

    }

    private void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true,0.5f)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to a destroyed activity. This is the counterpart of the register
        // call in doInit.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets up three lists: a four-column grid of top-level categories, a horizontal strip of
     * sub-categories, and the vertical product list with its empty view and scroll-to-end loading.
     */
    private void initRcyView(){
        final GridLayoutManager manager=new GridLayoutManager(this,4);
        final IntegralOneClassifyAdapter integralOneClassifyAdapter = new IntegralOneClassifyAdapter(R.layout.integral_one_classify_item, topcategoryList);
        mRcyOneLevel.setLayoutManager(manager);
        mRcyOneLevel.setAdapter(integralOneClassifyAdapter);
        integralOneClassifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks only the tapped category as selected, then redraws the whole grid.
                IntegralCategorlEntity.DataBean dataBean = topcategoryList.get(position);
                for (IntegralCategorlEntity.DataBean bean:topcategoryList) {
                    bean.setSelected(false);
                }
                dataBean.setSelected(true);
                integralOneClassifyAdapter.notifyDataSetChanged();

                productCategoryId=dataBean.getId();

                // Position 0 is the synthetic entry that paraseCategory adds, so it hides the
                // sub-category strip and puts the default title back. Any other category fills the
                // strip with its children and preselects the first child.
                if(position!=0){
                    secondLevelList.clear();
                    if (dataBean.getChildren()!=null && dataBean.getChildren().size()>0){
                        secondLevelList.addAll(dataBean.getChildren());
                        for (IntegralCategorlEntity.DataBean.ChildrenBean bean:secondLevelList) {
                            bean.setItemIsChecked(false);
                        }
                        // The first child is the synthetic entry that paraseCategory put at index
                        // 0 for each category that has children.
                        secondLevelList.get(0).setItemIsChecked(true);
                    }
                    vipSecondLevelAdapter.setNewData(secondLevelList);
                    if (secondLevelList.size()>0){
                        mRlSecondLevel.setVisibility(View.VISIBLE);
                    }else {
                        mRlSecondLevel.setVisibility(View.GONE);
                    }
                    mTvShoppingVipClassification.setText(dataBean.getName());
                }else {
                    mTvShoppingVipClassification.setText("分类");
                    mRlSecondLevel.setVisibility(View.GONE);
                }
                // A new category starts a fresh query from page 1 with the tapped category's id,
                // then closes the panel.
                isRefresh=true;
                pageNumber=1;
                getIntegralProductList(productCategoryId);
                closeOneClassification();
            }
        });
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcySecondLevel.setLayoutManager(manager1);
        vipSecondLevelAdapter = new IntegralSecondLevelAdapter(R.layout.vip_second_classification_item, secondLevelList);
        mRcySecondLevel.setAdapter(vipSecondLevelAdapter);
        vipSecondLevelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                for(IntegralCategorlEntity.DataBean.ChildrenBean childrenBean:secondLevelList){
                    childrenBean.setItemIsChecked(false);
                }
                secondLevelList.get(position).setItemIsChecked(true);
                vipSecondLevelAdapter.notifyDataSetChanged();
                long clickPositionId;

                // Index 0 holds the synthetic child, whose id is -111, so the parent's id is sent
                // instead. Example: a parent with id 5 and children [synthetic, 7]. Tapping index
                // 0 requests 5, and tapping index 1 requests 7.
                if(position==0){
                    clickPositionId=productCategoryId;
                }else {
                    clickPositionId= secondLevelList.get(position).getId();
                }
                pageNumber=1;
                isRefresh=true;
                getIntegralProductList(clickPositionId);
            }
        });
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        integralProductListAdapter = new IntegralProductListAdapter(R.layout.mf_integral_product_list_item, vipShoppingList);
        mIntegralRcy.setLayoutManager(manager2);
        mIntegralRcy.setAdapter(integralProductListAdapter);
        integralProductListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the product's detail address in a web page, but only when
                // isInterfaceDoubleClick() returns true.
                if (isInterfaceDoubleClick()){
                    IntegralListEntity.DataBean.ProductListBean productListBean = vipShoppingList.get(position);

                    String url = productListBean.getDetailUrl();
                    WebUtil.jumpWebviewUrl(MFIntegralListActivity.this, url, 1);
                }

            }
        });
        /**
         *      * 缺省页配置
         *      
         */
        integralProductListAdapter.setEmptyView(ExceptionView.getExceptionView(this,R.mipmap.exception_no_card_coupon,"暂无商品~"));
        integralProductListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number goes up before the request, and onError takes it back down if
                // the request fails, so a retry asks for the same page again.
                pageNumber++;
                getIntegralProductList(requestCategoryId);
            }

        });
    }

    /**
     * Records the category first, so later sort changes and page loads reuse it. The store id is
     * sent as the scene code, along with the current page, page size and sort.
     */
    private  void getIntegralProductList(long preCategoryId){
        requestCategoryId = preCategoryId;
        String sceneCode = MyApplication.storeId;
        DataInterface.getIntegralLis(this,pageNumber,limit,sortType,2,MyApplication.ut,null,sceneCode,preCategoryId,2);
    }


    @Override
    public void onError(Throwable ex, int code) {
        if (code==140||code==190){
            // Only the two list-request codes are handled here. Taking back the page number keeps
            // page 1 from going below 1, and loadMoreFail lets the adapter offer a retry.
            if (pageNumber>1) pageNumber--;
            integralProductListAdapter.loadMoreFail();
        }
    }

    @Override
    public void onCancelled(int code) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen when a screen started with request code 1022 returns result code
        // 1080.
        if (requestCode==1022&&resultCode==1080){
            finish();
        }
    }

    private void initData() {
        isFirstComeIn = true;
        Intent intent = getIntent();
        myIntegral = intent.getStringExtra("integralAmount");
        // Without the intent extra, the label shows "00" until the server balance arrives.
        if (myIntegral!= null){
            mTvMyIntegral.setText(myIntegral);
        }else {
            mTvMyIntegral.setText("00");
        }
        // The reply to this call, code 186, decides whether any list, balance or category requests
        // are made at all.
        DataInterface.getODYIsOpenFixedPrice(this, MyApplication.storeId, MyApplication.ut);
        DataInterface.getODYGetUrl(this, MyApplication.storeId, "");//请求跳转签到地址
    }

    private void initListener() {
        mLlClassification.setOnClickListener(this);
        mRlClassification.setOnClickListener(this);
        mLlNewEst.setOnClickListener(this);
        mLlPrice.setOnClickListener(this);
        mRlIntegralSignIn.setOnClickListener(this);
        mLlSalesVolume.setOnClickListener(this);
        mTvDetailed.setOnClickListener(this);
    }
    /**
     * Sends each reply to a parser by its request code. Codes 140 and 190 share the list parser,
     * and codes 170 and 188 share the balance parser.
     */
    @Override
    public void onSuccess(String s, int code) {
        switch (code){
            case 139:
                paraseClassification(s);
                break;
            case 140://积分商品列表
                parseIntegralProductList(s);
                break;
            case 170:
                paraseSignTaskInfo(s);
                break;
            case 186://判断是否开启自定义兑换比例
                paraseIsOpenFixedPrice(s);
                break;
            case 188:
                paraseSignTaskInfo(s);
                break;
            case 189://积分商品大类
                paraseCategory(s);
                break;
            case 190://积分商品列表
                parseIntegralProductList(s);
                break;
            case 191://获取签到跳转地址
                parseProductLabelUrl(s);
                break;
        }
    }

    /**
     * Stores the sign-in address only when the reply code is 0. A parse failure is only printed,
     * so path stays as it was.
     */
    private void parseProductLabelUrl(String s) {
        try {
            ProductLabUrlEntity urlEntity = JsonParserUtil.getSingleBean(s, ProductLabUrlEntity.class);
            if (urlEntity.getCode()==0){
                path = urlEntity.getData().getMxUrl();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the reply code is "0", it adds a synthetic, preselected first entry with id -111. Then
     * it puts a synthetic child with id -111 at the front of each category that already has
     * children, and appends the server categories after the synthetic entry.
     */
    private void paraseCategory(String s) {
        try {
            IntegralCategorlEntity categorlEntity = JsonParserUtil.getSingleBean(s, IntegralCategorlEntity.class);
            if ("0".equals(categorlEntity.getCode())) {
                IntegralCategorlEntity.DataBean dataBean = new IntegralCategorlEntity.DataBean();
                dataBean.setSelected(true);
                dataBean.setName("全部");
                dataBean.setId(-111);
                topcategoryList.add(dataBean);
                List<IntegralCategorlEntity.DataBean> categorlEntityData = categorlEntity.getData();
                for (IntegralCategorlEntity.DataBean dataBean1:categorlEntityData) {
                    IntegralCategorlEntity.DataBean.ChildrenBean allMallClassification=new IntegralCategorlEntity.DataBean.ChildrenBean();
                    allMallClassification.setName("全部");
                    allMallClassification.setId(-111);
                    List<IntegralCategorlEntity.DataBean.ChildrenBean> children = dataBean1.getChildren();
                    // Categories with no children get no synthetic child, so the click handler
                    // shows no strip for them.
                    if(children!=null && children.size()>0){
                        children.add(0,allMallClassification);
                    }
                }
                topcategoryList.addAll(categorlEntityData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void paraseClassification(String s) {

    }

    private void paraseIsOpenFixedPrice(String s) {
        try {
            IsOpenFixedPriceEntity isOpenFixedPriceEntity = JsonParserUtil.getSingleBean(s, IsOpenFixedPriceEntity.class);
            // Only pricing mode 1 starts the first product request, the balance request and the
            // category request. Any other mode leaves the list empty.
            if ("0".equals(isOpenFixedPriceEntity.getCode()) && isOpenFixedPriceEntity.getData()!=null){
                pricingMode=isOpenFixedPriceEntity.getData().getPricingMode();
                if (1==pricingMode){
                    getIntegralProductList(productCategoryId);
                    getLastIntegralNumber();
                    DataInterface.getIntegralCategory(this,MyApplication.storeId,"1", "1");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void paraseSignTaskInfo(String s) {
        try {
            SignInDateEntity signInDateEntity = JsonParserUtil.getSingleBean(s, SignInDateEntity.class);
            if (signInDateEntity.getCode()==0){
                int integral = signInDateEntity.getData().getIntegral();
                Log.e("TAG","请求的----"+myIntegral);
                // When the balance passed in differs from the server value, a type 45 event
                // carrying the new value is posted, once per screen. A non-numeric extra makes
                // parseInt throw, and the catch then skips the label update as well.
                if (myIntegral!=null&&Integer.parseInt(myIntegral)!=integral&&isFirstComeIn){
                    Log.e("TAG", "22222222-----");
                    isFirstComeIn=false;
                    EventBus.getDefault().post(new MessageNotice(45,String.valueOf(integral)));
                }
                // The server value always replaces whatever the label showed before, whether that
                // came from the intent or from a type 44 event.
                mTvMyIntegral.setText(String.valueOf(integral));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For a non-empty page, a refresh replaces the list and a load-more appends to it, then the
     * current load is marked complete.
     */
    private void parseIntegralProductList(String s) {
        try {
            IntegralListEntity integralListEntity = JsonParserUtil.getSingleBean(s, IntegralListEntity.class);
            if ("0".equals(integralListEntity.getCode())){
                List<IntegralListEntity.DataBean.ProductListBean> productList = integralListEntity.getData().getProductList();
                if (productList!=null&&productList.size()>0){
                    if (isRefresh){
                        isRefresh=false;
                        vipShoppingList.clear();
                        vipShoppingList.addAll(productList);
                        integralProductListAdapter.setNewData(vipShoppingList);
                    }else {
                        vipShoppingList.addAll(productList);
                    }
                    integralProductListAdapter.notifyDataSetChanged();
                    integralProductListAdapter.loadMoreComplete();
                }else {
                    // For an empty or missing page, a refresh clears the list so the empty view
                    // appears. Either way, loadMoreEnd stops further scroll-to-end loads.
                    if (isRefresh){
                        isRefresh=false;
                        vipShoppingList.clear();
                        if (productList!=null){
                            vipShoppingList.addAll(productList);
                        }
                        integralProductListAdapter.setNewData(vipShoppingList);
                    }
                    integralProductListAdapter.loadMoreEnd();
                }
            }else {
                // A reply code other than "0" counts as a failed load, but pageNumber is not taken
                // back here the way onError does.
                integralProductListAdapter.loadMoreFail();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
