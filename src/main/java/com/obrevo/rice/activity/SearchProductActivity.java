/*
 * Runs the mall product search screen: it shows hot-search words passed in by the caller, the
 * user's search history, and history entries that match the text being typed, and sends any chosen
 * term to SearchResultActivity. At start-up, doInit wires the listeners, reads the intent extras
 * and builds the history adapter. For logged-in users it also requests the cloud history, whose
 * reply comes back through the HttpCenter callbacks, dispatched by flag. mSearchName is the shared
 * current term: the text watcher, the keyboard search action and hot-word clicks write it, and the
 * search button and refreshHistroyList read it. mSearchHistoryList backs both the history fold
 * layout and the matching filter.
 */
package com.obrevo.rice.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.MatchingHistoryAdapter;
import com.obrevo.rice.adapter.SearchHistoryAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.dialog.AlertView;
import com.obrevo.rice.dialog.OnItemClickListener;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.shoppingmall.bean.MallHomeHotWordEntity;
import com.obrevo.rice.shoppingmall.bean.ODYDeleteEntity;
import com.obrevo.rice.shoppingmall.bean.ODYHistoryListEntity;
import com.obrevo.rice.user.ClearEditText;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.view.MyFlowLayout.MySearchFoldLayout;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 商城 搜索页面
 */
@ContentView(R.layout.activity_search_product)
public class SearchProductActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {
    // 列表
    @ViewInject(R.id.act_search_product_matching_history)
    private RecyclerView mRcyMatchingHistory;

    @ViewInject(R.id.act_search_product_tv_delete)
    private TextView mTvDeleteHistory;

    @ViewInject(R.id.act_recommended_search_rcy)
    private RecyclerView mRecommendedSearchRcy;

    @ViewInject(R.id.act_edt_search_product)
    private ClearEditText mEditSearchProduct;

    @ViewInject(R.id.act_milike_ll_all_product_back)
    private LinearLayout mLlProductBack;

    @ViewInject(R.id.act_search_product_rl_search)
    private RelativeLayout mRlSearch;

    @ViewInject(R.id.act_search_product_tv_delete)
    private TextView mTvDelete;

    @ViewInject(R.id.act_search_product_foldlayout)
    private MySearchFoldLayout mMyFoldLayout;

    @ViewInject(R.id.act_search_history_rl)
    private RelativeLayout mRlHistroy;

    @ViewInject(R.id.act_recommended_rl_search)
    private RelativeLayout mRlSearchRecommended;//热门搜索

    @ViewInject(R.id.act_search_product_ll_matching_history)//联想搜索
    private LinearLayout mLlMatchingHistory;

    @ViewInject(R.id.act_one_search_ll)//单字搜索
    private LinearLayout mLlOneSearch;
    /**
     * Hot-word JSON from the "hotProduct" intent extra; when it is null the recommended grid is
     * never set up.
     */
    private String hotProduct;
    /**
     * Initial query from the "currentName" intent extra, which doBussiness places in the input
     * box; when it is empty the hot-search section is hidden.
     */
    private String currentName;

    /**
     * Current search term, kept as raw untrimmed text by the watcher but trimmed by the keyboard
     * search action.
     */
    private String mSearchName;
    /**
     * History terms shown in the fold layout, filled from the server reply and by
     * refreshHistroyList, which puts new terms at the front and drops the last entry once more
     * than nine are held.
     */
    private List<String> mSearchHistoryList = new ArrayList<>();
    /**
     * Backing list of matchingAdapter; matchingIsVisible refills it in place, so the adapter keeps
     * the same list object.
     */
    private List<String> mMatchingList = new ArrayList<>();
    private SearchHistoryAdapter searchHistoryAdapter;
    private MatchingHistoryAdapter matchingAdapter;
    private SearchRecommendedAdapter searchRecommendAdapter;
    /**
     * Created on the first call to showDeleteTip and reused afterwards.
     */
    private AlertView alertView;

    @Override
    public void onSuccess(String result, int flag) {
        // Dispatches network replies by request flag; replies with any other flag are ignored.
        switch (flag) {
            case 174://获取搜索记录
                paraseOdyHistory(result);
                break;

            case 175://删除搜索记录
                paraseDeleteHistory(result);
                break;
        }
    }

    /**
     * Cancelled and failed requests change nothing on screen.
     */
    @Override
    public void onCancelled(int flag) {

    }

    @Override
    public void onError(Throwable ex, int flag) {

    }


    /**
     * Code "0" counts as success: the local list is cleared and the history area hidden. Any other
     * code shows the server message. A reply that cannot be parsed, for example one yielding a
     * null entity, throws inside the try and is only printed.
     */
    private void paraseDeleteHistory(String result) {
        ODYDeleteEntity odyDeleteEntity = null;
        try {
            odyDeleteEntity = JsonParserUtil.getSingleBean(result, ODYDeleteEntity.class);
            if ("0".equals(odyDeleteEntity.getCode())) {
                mSearchHistoryList.clear();
                mRlHistroy.setVisibility(View.GONE);
                mMyFoldLayout.setVisibility(View.GONE);
                searchHistoryAdapter.notifyDataChanged();

            } else {
                ToastUtil.showError(this, odyDeleteEntity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Appends each returned keyword to mSearchHistoryList without clearing it first, then shows
     * the history area and binds the adapter to the fold layout. A non-zero code, null data or an
     * empty list hides the area instead.
     */
    private void paraseOdyHistory(String result) {
        ODYHistoryListEntity odyHistoryListEntity = null;
        try {
            odyHistoryListEntity = JsonParserUtil.getSingleBean(result, ODYHistoryListEntity.class);
            if ("0".equals(odyHistoryListEntity.getCode()) && odyHistoryListEntity.getData() != null
                    && odyHistoryListEntity.getData().size() > 0) {
                for (ODYHistoryListEntity.DataBean item : odyHistoryListEntity.getData()
                ) {
                    mSearchHistoryList.add(item.getKeyword());
                }
                mRlHistroy.setVisibility(View.VISIBLE);
                mMyFoldLayout.setVisibility(View.VISIBLE);
                searchHistoryAdapter.setNewData(mSearchHistoryList);
                mMyFoldLayout.setAdapter(searchHistoryAdapter);
            } else {
                mRlHistroy.setVisibility(View.GONE);
                mMyFoldLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_milike_ll_all_product_back:
                finish();
                break;
            case R.id.act_search_product_rl_search:
                // A term is saved to history and searched only when the text from the watcher is
                // non-empty.
                if (mSearchName != null && !TextUtils.isEmpty(mSearchName)) {
                    // History is updated first, so the new term is already listed in the fold
                    // layout when the result screen opens.
                    refreshHistroyList();
                    jumpSearchResult(mSearchName);
                }
                break;

            case R.id.act_search_product_tv_delete:
                showDeleteTip();
                break;
            default:
                break;
        }
    }

    private void showDeleteTip() {
        // The dialog is built once. Its single confirm button arrives as position 0 in the click
        // callback, and only that position sends the delete request, whose reply is handled
        // through this activity's callbacks.
        if (alertView == null)
            alertView = new AlertView(null, "\n确定清空搜索历史？", "取消", new String[]{"确认"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position == 0) {
                        DataInterface.getODYDeleteSearchHistory(SearchProductActivity.this, 3, MyApplication.ut, MyApplication.storeId, null);
                    }
                }
            }, false);
        alertView.show();
    }

    /**
     * 沉浸状态栏文字设置为深色
     */
    private void initStatusBarDarkText() {//设置白底黑字
        Eyes.setStatusBarLightMode(this, Color.WHITE);
    }

    @Override
    protected void doInit() {//数据初始化
        // setSearchAdapter must run before getODYHistoryList, because the history reply handler
        // writes into searchHistoryAdapter.
        initStatusBarDarkText();
        initListener();
        hotProduct = getIntent().getStringExtra("hotProduct");
        currentName = getIntent().getStringExtra("currentName");
        setSearchAdapter();
        getODYHistoryList();

        // The hot-word grid is built only when the caller passed hot-word JSON.
        if (hotProduct != null) {//热搜
            hotSearchWord();
        }

        //联想
        LinearLayoutManager mLinearLayoutManagerHome1 = new LinearLayoutManager(this);
        matchingAdapter = new MatchingHistoryAdapter(R.layout.matching_search_item, mMatchingList);
        mRcyMatchingHistory.setLayoutManager(mLinearLayoutManagerHome1);

        mRcyMatchingHistory.setAdapter(matchingAdapter);
        // Clicking a matching entry searches for it directly; unlike the search button, this path
        // does not call refreshHistroyList.
        matchingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jumpSearchResult(mMatchingList.get(position));
            }
        });

        // Only logs; item clicks are handled by the adapter listener above.
        mRcyMatchingHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "SearchProductActivity onClick()-----");
            }
        });
    }

    /**
     * Replaces any existing adapter with a fresh one and re-registers the click handler, so
     * clicking a history tag searches that text. Callers must still call setNewData and pass the
     * adapter to mMyFoldLayout.
     */
    private void setSearchAdapter() {
        if (searchHistoryAdapter != null) {
            searchHistoryAdapter = null;
        }
        searchHistoryAdapter = new SearchHistoryAdapter();
        searchHistoryAdapter.setOnRecommendClickListener(new SearchHistoryAdapter.OnRecommendClick() {
            @Override
            public void onRecommendItemClick(String recommendText) {//点击搜索历史
                jumpSearchResult(recommendText);
            }
        });
    }

    /**
     * 获取搜索历史
     */
    private void getODYHistoryList() {
        // History is requested only for logged-in users; otherwise nothing is fetched and the list
        // stays empty until a search adds to it.
        if (SharedPerferenceUtils.isLogin(this)) {//登录后存在云端
            DataInterface.getODYSearchHistory(this, 10, 3, MyApplication.ut, MyApplication.storeId, null);
        }
    }

    /**
     * Parses hotProduct into hot-word entries and shows them in a two-column grid; any exception
     * while parsing or binding is printed and ignored.
     */
    private void hotSearchWord() {//热搜

        try {
            //解析热搜列表数据
            MallHomeHotWordEntity mallHomeHotWordEntity = JsonParserUtil.getSingleBean(hotProduct, MallHomeHotWordEntity.class);

            final List<MallHomeHotWordEntity.DataBean> data = mallHomeHotWordEntity.getData();
            GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2);
            mRecommendedSearchRcy.setLayoutManager(mGridLayoutManager);
            searchRecommendAdapter = new SearchRecommendedAdapter(R.layout.search_recommended_item, data);
            mRecommendedSearchRcy.setAdapter(searchRecommendAdapter);
            searchRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The base-activity check isInterfaceDoubleClick gates the click. Only when it
                    // returns true is the word searched, saved to history and its click count
                    // reported by id.
                    if (isInterfaceDoubleClick()) {
                        String name = data.get(position).getName();
                        // Set here because refreshHistroyList reads mSearchName rather than taking
                        // a parameter.
                        mSearchName = name;
                        jumpSearchResult(name);
                        refreshHistroyList();
                        DataInterface.getSearchRecommendClickCount(SearchProductActivity.this, data.get(position).getId());//热搜  点击量上报
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writing the term into the input box fires the text watcher, which updates mSearchName and
     * the matching panel. SearchResultActivity is then started with the term under the
     * "searchName" extra.
     */
    private void jumpSearchResult(String name) { //所有地方-跳转搜索结果
        mEditSearchProduct.setText(name);
        Intent intent = new Intent(SearchProductActivity.this, SearchResultActivity.class);
        intent.putExtra("searchName", name);
        startActivity(intent);
    }

    /**
     * 历史搜索
     */
    private void historySearchName() {//从本地获取搜索历史
        String searchHistory = SharedPerferenceUtils.getSearchHistory(this);
        if (searchHistory != null) {
            List<String> stringList = JSONArray.parseArray(searchHistory, String.class);
            Log.e("TAG", "stringList---" + stringList.get(0));
            mSearchHistoryList.addAll(stringList);
            mRlHistroy.setVisibility(View.VISIBLE);
            mMyFoldLayout.setVisibility(View.VISIBLE);
            searchHistoryAdapter.setNewData(mSearchHistoryList);
            mMyFoldLayout.setAdapter(searchHistoryAdapter);
        } else {
            mRlHistroy.setVisibility(View.GONE);
            mMyFoldLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void doBussiness() {
        // A non-empty incoming name goes into the box with the cursor at its end, which also fires
        // the text watcher; with no name the hot-search section is hidden.
        if (!TextUtils.isEmpty(currentName)) {//传过来的数据不是空，设置到输入框；否则隐藏热搜
            mEditSearchProduct.setText(currentName);
            if (currentName != null && currentName.length() > 0) {
                mEditSearchProduct.setSelection(currentName.length());
            }
        } else {
            mRlSearchRecommended.setVisibility(View.GONE);
        }
    }

    private void initListener() {//点击事件
        mRlSearch.setOnClickListener(this);
        mTvDeleteHistory.setOnClickListener(this);
        mLlProductBack.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);

        mEditSearchProduct.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            //输入框回车后搜索
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                // Only the keyboard search action is consumed. The text is trimmed here, so input
                // of only spaces shows the prompt instead of searching. Any other action returns
                // false and is left to default handling.
                if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
                    mSearchName = v.getText().toString().trim();

                    if (mSearchName != null && !TextUtils.isEmpty(mSearchName)) {
                        refreshHistroyList();
                        jumpSearchResult(mSearchName);
                    } else {
                        ToastUtil.showNormal(SearchProductActivity.this, "请输入商品名称");
                    }
                    return true;
                }
                return false;
            }
        });

        //联想搜索
        mEditSearchProduct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit overwrites mSearchName with the raw text. Only empty text and the
                // exact string " " count as blank and show the single-word panel; any other text,
                // such as two spaces, goes to matchingIsVisible.
                mSearchName = s.toString();//输入框内容
                if (!mSearchName.equals(" ") && !TextUtils.isEmpty(mSearchName)) {//如果不为空
                    matchingIsVisible(mSearchName);//值检查
                } else {
                    mLlMatchingHistory.setVisibility(View.GONE);
                    mLlOneSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("TAG", "3333333333333-------" + mSearchName);
            }
        });
    }

    /**
     * 刷新本地历史记录的数据
     */
    private void refreshHistroyList() {//点击搜索按钮／搜索历史，每次对历史记录做处理
        if (!mSearchHistoryList.contains(mSearchName)) {
            if (mSearchHistoryList.size() > 9) {
                mSearchHistoryList.remove(mSearchHistoryList.size() - 1);
            }
            mSearchHistoryList.add(0, mSearchName);
            mRlHistroy.setVisibility(View.VISIBLE);
            mMyFoldLayout.setVisibility(View.VISIBLE);
            setSearchAdapter();
            searchHistoryAdapter.setNewData(mSearchHistoryList);
            mMyFoldLayout.setAdapter(searchHistoryAdapter);

        }
    }

    /**
     * Collects history entries that contain keyword as a case-sensitive substring. For example,
     * history "rice", "brown rice", "oil" with keyword "ric" gives "rice" and "brown rice". Any
     * match replaces mMatchingList and swaps the single-word panel for the matching panel; no
     * match shows the single-word panel.
     */
    private void matchingIsVisible(String keyword) {//匹配 关键字  搜索历史
        List<String> matchingList = new ArrayList<String>();
        for (String item : mSearchHistoryList
        ) {
            if (item.contains(keyword)) {
                matchingList.add(item);
            }
        }
        if (matchingList.size() > 0) {
            mMatchingList.clear();
            mMatchingList.addAll(matchingList);
            mLlMatchingHistory.setVisibility(View.VISIBLE);
            mLlOneSearch.setVisibility(View.GONE);
            matchingAdapter.setNewData(mMatchingList);
            matchingAdapter.notifyDataSetChanged();
        } else {
            mLlMatchingHistory.setVisibility(View.GONE);
            mLlOneSearch.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
