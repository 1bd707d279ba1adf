/*
 * An Android screen where the user rates a housekeeper as satisfied, average or dissatisfied,
 * ticks tags for that rating, writes up to 140 characters and submits. doInit reads the intent
 * extras into fields and header views, preselects a rating, wires the listeners, then builds a
 * two-column tag grid and asks the server for tags. Replies come back through onSuccess, which
 * sends request code 102 to tag parsing and 103 to submit handling. Parsed tags are split into
 * three per-category lists, and currentLabList, the one list the adapter shows, is refilled from
 * one of them whenever the rating changes. On submit, the ids of the checked tags in
 * currentLabList go out as a JSON array, together with the rating number and the text.
 */
package com.obrevo.rice.activity;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.valravel.paylibrary.util.LoadingUtil;
import com.squareup.picasso.Picasso;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.EvaluateLabelAdapter;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.EvaluateLabelEntity;
import com.obrevo.rice.entity.SatisfactionEvaluateEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.view.CircleTransformation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_housekeeper_evaluate)
public class HousekeeperEvaluateActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {

    @ViewInject(R.id.act_housekeeper_evaluate_tv_name) //管家名字
    private TextView mTvHouseKeeperName;
    @ViewInject(R.id.act_tv_satisfaction_percentage) //满意度
    private TextView mTvSatisfactionPercentage;
    @ViewInject(R.id.act_tv_housekeeper_evaluate_number) //评价人数
    private TextView mTvEvaluateNumber;
    @ViewInject(R.id.act_housekeeper_evaluate_iv_head) //管家头像
    private ImageView mIvHouseKeeperHead;
    @ViewInject(R.id.act_housekeeper_evaluate_cancel) //取消
    private TextView mTvHousekeeperCancel;
    @ViewInject(R.id.atc_tv_housekeeper_evaluate_submit) //提交
    private TextView mTvHousekeeperEvaluateSubmit;
    /*选中项*/
    @ViewInject(R.id.act_rl_housekeeper_evaluate_satisfied) //满意
    private RelativeLayout mRlHouseKeeperSatisfied;
    @ViewInject(R.id.act_rl_housekeeper_evaluate_commonly) //一般
    private RelativeLayout mRlHousekeeperCommonly;
    @ViewInject(R.id.act_rl_housekeeper_dissatisfied) //不满意
    private RelativeLayout mRlHouseKeeperDissatisfied;
    /*字体颜色*/
    @ViewInject(R.id.act_tv_housekeeper_satisfied_lab) //满意标签
    private TextView mTvHouseKeeperSatisfiedLab;
    @ViewInject(R.id.act_tv_housekeeper_commonly_lab) //一般
    private TextView mTvHousekeeperCommonlyLab;
    @ViewInject(R.id.act_tv_housekeeper_dissatisfied_lab) //不满意
    private TextView mTvHouseKeeperDissatisfiedLab;
    /*描述框*/
    @ViewInject(R.id.act_et_housekeeper_evaluate_describe) //框
    private EditText mEtHouseKeeperDescribe;
    @ViewInject(R.id.act_tv_housekeeper_number_length) //字数
    private TextView mTvHouseKeeperNumberLength;
    /*标签栏*/
    @ViewInject(R.id.act_rcv_housekeeper_evaluate_label)
    private RecyclerView mRcvEvaluateLabel;


    /**
     * initData and onClick each set exactly one of these three flags to true, and settingState
     * reads them to choose the highlighted option and satisfactionNumber.
     */
    private boolean isSatisfied = false; //管家满意度
    private boolean isCommonly = false; //管家表现一般
    private boolean isDissatisfied = false; //管家不满意

    private String housekeeperName; //管家名字
    private String housekeeperSatisfiedPercentage; //满意度
    private String housekeeperEvaluateNumber; //评价人数
    private String housekeeperImgUrl; //头像
    private String housekeeperMasterId; //对接人Id

    private String communityId; //小区
    private String houseId; //房屋编号
    /**
     * Stays null until settingState sets it to 1 (satisfied), 2 (average) or 3 (dissatisfied); the
     * submit path checks it for null before sending.
     */
    private Integer satisfactionNumber; //满意状态分数

    private LoadingUtil mLoadingUtil;

    private EvaluateLabelAdapter evaluateLabelAdapter;
    /**
     * Last parsed tag reply; organizeData checks its code and data before it collects any ids.
     */
    private EvaluateLabelEntity singleBean; //数据bean
    /**
     * The adapter holds this exact instance, so it is cleared and refilled in place and never
     * reassigned; a new list would not reach the grid.
     */
    private List<EvaluateLabelEntity.DataBean> currentLabList = new ArrayList<>(); //当前标签列表
    /**
     * The DataBean objects here are the same objects copied into currentLabList, so a tick made in
     * the grid sets the checked flag on the entry in this list as well.
     */
    private List<EvaluateLabelEntity.DataBean> satisfiedLabList = new ArrayList<>(); //满意标签列表
    private List<EvaluateLabelEntity.DataBean> commonlyLabList = new ArrayList<>(); //一般标签列表
    private List<EvaluateLabelEntity.DataBean> dissatisfiedLabList = new ArrayList<>(); //不满意标签列表
    /**
     * Built by organizeData just before submit; it stays null if no successful tag reply has been
     * parsed, and that null is what gets sent.
     */
    private JSONArray jsonElements;

    /**
     * Holds the text seen by onTextChanged so that afterTextChanged can test it against the
     * 140-character limit.
     */
    private CharSequence wordNum;//记录输入的字数
    /**
     * Initial rating taken from the "mPosition" extra: 1 is satisfied, 2 is average, and any other
     * value, including the default 0, is dissatisfied.
     */
    private int mPosition;
    private int selectionStart, selectionEnd;

    @Override
    protected void doInit() {
        initStatusbar();
        initData();
        initListener();
        initRuest();
    }

    private void initStatusBarDarkText(){
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true,0.2f)
                .init();
    }

    private void changeWindowBackground(){
        getWindow().setBackgroundDrawableResource(R.color.white);
    }

    private void initRuest() {
        mLoadingUtil.showLoading();

        // Two columns, so for example five tags fill three rows.
        GridLayoutManager manager = new GridLayoutManager(this,2);
        mRcvEvaluateLabel.setLayoutManager(manager);

        // The list is still empty here; it is filled once the tag reply is parsed.
        evaluateLabelAdapter = new EvaluateLabelAdapter(R.layout.evaluate_label_item,currentLabList);
        mRcvEvaluateLabel.setAdapter(evaluateLabelAdapter); //填充数据
        //点击切换标签选中状态
        evaluateLabelAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the checked flag of the tapped tag; position indexes currentLabList
                // because the adapter was built on it, and notifyItemChanged redraws only that
                // cell.
                if (currentLabList.get(position).isChecked()) {
                    currentLabList.get(position).setChecked(false);
                    adapter.notifyItemChanged(position);
                } else {
                    currentLabList.get(position).setChecked(true);
                    adapter.notifyItemChanged(position);
                }
            }
        });

        // The reply reaches onSuccess, which routes code 102 to queryEvaluateLabel; the loading
        // view shown above is hidden there or in onError.
        DataInterface.queryEvaluateLabel(HousekeeperEvaluateActivity.this);
    }

    /**
     * 初始化状态栏
     */
    private void initStatusbar() {
        changeWindowBackground();
        initStatusBarDarkText();
    }

    /**
     * 数据初始化
     */
    private void initData() {
        // Must be created here, before initRuest calls showLoading.
        mLoadingUtil = LoadingUtil.getInstance(this);

        housekeeperName = getIntent().getStringExtra("housekeeperName"); //管家名字
        housekeeperSatisfiedPercentage = getIntent().getStringExtra("housekeeperSatisfiedPercentage"); //满意度
        housekeeperEvaluateNumber = getIntent().getStringExtra("housekeeperEvaluateNumber"); //评价人数
        housekeeperImgUrl = getIntent().getStringExtra("housekeeperImgUrl"); //传入管家头像地址
        housekeeperMasterId = getIntent().getStringExtra("housekeeperMasterId"); //管家Id
        communityId = getIntent().getStringExtra("communityId"); //小区
        houseId = getIntent().getStringExtra("houseId"); //房屋编号
        mPosition = getIntent().getIntExtra("mPosition",0); //位置

        mTvSatisfactionPercentage.setText(housekeeperSatisfiedPercentage);
        mTvHouseKeeperName.setText(housekeeperName);
        mTvEvaluateNumber.setText(housekeeperEvaluateNumber);

        // Uses the bundled head image when the URL is null, empty or the literal text "null";
        // otherwise that same image serves as the placeholder while loading and as the fallback on
        // error.
        if(housekeeperImgUrl != null && !housekeeperImgUrl.equals("") && !housekeeperImgUrl.isEmpty()
                && !housekeeperImgUrl.equals("null")){
            Picasso.with(HousekeeperEvaluateActivity.this)
                    .load(housekeeperImgUrl)
                    .placeholder(R.mipmap.housekeeper_head)
                    .transform(new CircleTransformation())
                    .error(R.mipmap.housekeeper_head) //加载失败图片
                    .into(mIvHouseKeeperHead);
        }else{
            Picasso.with(HousekeeperEvaluateActivity.this)
                    .load(R.mipmap.housekeeper_head)
                    .placeholder(R.mipmap.housekeeper_head)
                    .transform(new CircleTransformation())
                    .into(mIvHouseKeeperHead);
        }

        // Example: if the caller passes no mPosition, the value is 0, so the dissatisfied option
        // is preselected.
        if(mPosition == 1){ //满意
            isSatisfied = true;
            isDissatisfied = false;
            isCommonly = false;
        }else if(mPosition == 2){ //一般
            isSatisfied = false;
            isDissatisfied = false;
            isCommonly = true;
        }else{ //不满意
            isSatisfied = false;
            isDissatisfied = true;
            isCommonly = false;
        }

        // Sets satisfactionNumber and the highlight colours. No tags are listed yet;
        // queryEvaluateLabel reads mPosition later to pick which category to show.
        settingState(isSatisfied,isCommonly,isDissatisfied);

    }

    private void initListener() {
        mTvHousekeeperCancel.setOnClickListener(this); //取消
        mTvHousekeeperEvaluateSubmit.setOnClickListener(this); //提交
        mRlHouseKeeperSatisfied.setOnClickListener(this); //满意
        mRlHousekeeperCommonly.setOnClickListener(this); //一般
        mRlHouseKeeperDissatisfied.setOnClickListener(this); //不满意

        //字数
        mEtHouseKeeperDescribe.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum = s;
                // Puts the cursor at the end of the text just changed; for example, pasting 3
                // characters at offset 10 leaves it at 13.
                mEtHouseKeeperDescribe.setSelection(start + count);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the raw length, so at 141 characters it reads "141/140" until
                // the delete below fires the watcher again and updates it.
                mTvHouseKeeperNumberLength.setText(s.length()+"/140");
                selectionStart = mEtHouseKeeperDescribe.getSelectionStart();
                selectionEnd = mEtHouseKeeperDescribe.getSelectionEnd();
                if (wordNum.length() > 140) {
                    // Removes from the character before the cursor up to the selection end.
                    // Example: 141 characters with the cursor at 141 gives delete(140, 141), which
                    // leaves 140. setText then writes the trimmed text back into the field.
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    mEtHouseKeeperDescribe.setText(s);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });

    }

    @Override
    public void onSuccess(String jsonResult, int requestCode) {
        // Request codes other than 102 and 103 are ignored.
        switch (requestCode){
            case 102: //查询评价标签
                queryEvaluateLabel(jsonResult);
                break;
            case 103: //提交评价
                submitMonthEvaluate(jsonResult);
                break;
        }
    }

    //提交评价
    private void submitMonthEvaluate(String jsonResult){
        try{
            // Hidden before parsing, so the loading view goes away even if parsing throws.
            mLoadingUtil.hideLoading();
            SatisfactionEvaluateEntity bean = JsonParserUtil.getSingleBean(jsonResult,SatisfactionEvaluateEntity.class);
            // Code 0 shows the success toast; any other code shows the server's message. In both
            // cases result 10005 is set and the screen closes. A parse exception is only printed,
            // and the screen stays open.
            if(bean.getCode() == 0){
                ToastUtil.showSuccess(HousekeeperEvaluateActivity.this,"评价成功");
            }else{
                ToastUtil.showError(HousekeeperEvaluateActivity.this,bean.getMessage());
            }

            setResult(10005);
            finish();

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void queryEvaluateLabel(String jsonResult){
        // Hidden outside the try block, so the loading view disappears even if parsing fails.
        mLoadingUtil.hideLoading();
        try{
            singleBean = JsonParserUtil.getSingleBean(jsonResult,EvaluateLabelEntity.class);
            if(singleBean.getCode() == 0){
                List<EvaluateLabelEntity.DataBean> dataBeanList = singleBean.getData();
                // A null or empty data list leaves the grid empty.
                if(dataBeanList != null && dataBeanList.size() > 0){
                    for(EvaluateLabelEntity.DataBean bean : dataBeanList){
                        // Category 1 goes to satisfied and 2 to average; every other category
                        // value goes to dissatisfied.
                        if(bean.getCategory() == 1){ //满意
                            satisfiedLabList.add(bean);
                        }else if(bean.getCategory() == 2){ //一般
                            commonlyLabList.add(bean);
                        }else{ //不满意
                            dissatisfiedLabList.add(bean);
                        }
                    }

                    currentLabList.clear();

                    // The category shown here follows the initial mPosition, not any rating the
                    // user may have tapped before the reply arrived.
                    if(mPosition == 1){ //满意
                        currentLabList.addAll(satisfiedLabList);
                    }else if(mPosition == 2){ //一般
                        currentLabList.addAll(commonlyLabList);
                    }else{ //不满意
                        currentLabList.addAll(dissatisfiedLabList);
                    }
                    evaluateLabelAdapter.notifyDataSetChanged();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        // Only hides the loading view; no message is shown, and the tag grid stays as it was.
        mLoadingUtil.hideLoading();
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.act_housekeeper_evaluate_cancel: //取消
                finish();
                break;
            case R.id.atc_tv_housekeeper_evaluate_submit: //提交
                housekeeperEvaluateSubmit();
                break;
            case R.id.act_rl_housekeeper_evaluate_satisfied: //满意标签栏
                isSatisfied = true;
                isDissatisfied = false;
                isCommonly = false;
                settingState(isSatisfied,isCommonly,isDissatisfied);
                // setDefaultList clears the ticks of the category being opened, so tags ticked on
                // an earlier visit to it start unchecked again. The category being left keeps its
                // flags until it is opened again.
                currentLabList.clear();
                setDefaultList(satisfiedLabList);
                currentLabList.addAll(satisfiedLabList);
                evaluateLabelAdapter.notifyDataSetChanged();
                break;
            case R.id.act_rl_housekeeper_evaluate_commonly: //一般标签栏
                isCommonly = true;
                isSatisfied = false;
                isDissatisfied = false;
                settingState(isSatisfied,isCommonly,isDissatisfied);
                currentLabList.clear();
                setDefaultList(commonlyLabList);
                currentLabList.addAll(commonlyLabList);
                evaluateLabelAdapter.notifyDataSetChanged();
                break;
            case R.id.act_rl_housekeeper_dissatisfied: //不满意标签栏
                isCommonly = false;
                isSatisfied = false;
                isDissatisfied = true;
                settingState(isSatisfied,isCommonly,isDissatisfied);
                currentLabList.clear();
                setDefaultList(dissatisfiedLabList);
                currentLabList.addAll(dissatisfiedLabList);
                evaluateLabelAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Clears the checked flag on every tag in the given list, in place.
     */
    private void setDefaultList(List<EvaluateLabelEntity.DataBean> dataBeanList){
        for(EvaluateLabelEntity.DataBean bean : dataBeanList){
            bean.setChecked(false);
        }
    }

    /**
     * 提交评价
     */
    private void housekeeperEvaluateSubmit(){

        // satisfactionNumber is set during initData through settingState, so by the time a click
        // arrives it already holds 1, 2 or 3.
        if(satisfactionNumber == null){
            ToastUtil.showNormal(HousekeeperEvaluateActivity.this,"请对工作进行评价");
            return;
        }

        // Must run before the call below, because it rebuilds jsonElements from the current ticks.
        organizeData(); //整理数据

        // The text is trimmed before the length check, so trailing spaces do not count toward the
        // 140 limit.
        String evaluateTxt = mEtHouseKeeperDescribe.getText().toString().trim(); //评价

        if(evaluateTxt != null && evaluateTxt.length() > 140){
            ToastUtil.showNormal(HousekeeperEvaluateActivity.this,"描述信息过长");
            return;
        }

        // Hidden again in submitMonthEvaluate, reached through onSuccess with code 103, or in
        // onError.
        mLoadingUtil.showLoading();

        DataInterface.submitMonthEvaluate(
                HousekeeperEvaluateActivity.this,
                communityId,
                houseId,
                MyApplication.accountId,
                housekeeperMasterId,
                satisfactionNumber,
                evaluateTxt,
                jsonElements
                );

    }

    /**
     * 转化数据
     */
    private void organizeData(){
        // jsonElements is rebuilt only after a successful, non-empty tag reply; otherwise it keeps
        // its earlier value, which is null if it was never built.
        if(singleBean != null && singleBean.getCode() == 0 && singleBean.getData() != null
                && singleBean.getData().size() > 0){
            jsonElements = new JSONArray();
            // Only tags of the rating currently shown are read, so ticks left on other categories
            // are not sent. Example: checked tags with ids 4 and 7 give [4,7].
            for(EvaluateLabelEntity.DataBean bean : currentLabList){
                if(bean.isChecked() == true){
                    int id = bean.getId();
                    jsonElements.put(id);
                    Log.e("TAG","id---"+id);
                }
            }
        }
    }

    @Override
    protected void doBussiness() {

    }

    /**
     * 设置状态
     * @param satisfaction
     * @param Commonly
     * @param dissatisfaction
     */
    private void settingState(boolean satisfaction, boolean Commonly, boolean dissatisfaction){
        // Each flag is handled on its own. If more than one were true, satisfactionNumber would
        // end at the last true one, since 3 overrides 2, which overrides 1. Callers pass exactly
        // one true flag.
        if(satisfaction){
            satisfactionNumber = 1;
            // A selected option gets the relatives_bg background and the color_fc8800 text colour;
            // an unselected one gets unrelatives_bg and color_9A9A9A.
            mRlHouseKeeperSatisfied.setBackground(getResources().getDrawable(R.drawable.relatives_bg));
            mTvHouseKeeperSatisfiedLab.setTextColor(getResources().getColor(R.color.color_fc8800));
        }else{
            mRlHouseKeeperSatisfied.setBackground(getResources().getDrawable(R.drawable.unrelatives_bg));
            mTvHouseKeeperSatisfiedLab.setTextColor(getResources().getColor(R.color.color_9A9A9A));
        }
        if(Commonly){
            satisfactionNumber = 2;
            mRlHousekeeperCommonly.setBackground(getResources().getDrawable(R.drawable.relatives_bg));
            mTvHousekeeperCommonlyLab.setTextColor(getResources().getColor(R.color.color_fc8800));
        }else{
            mRlHousekeeperCommonly.setBackground(getResources().getDrawable(R.drawable.unrelatives_bg));
            mTvHousekeeperCommonlyLab.setTextColor(getResources().getColor(R.color.color_9A9A9A));
        }
        if(dissatisfaction){
            satisfactionNumber = 3;
            mRlHouseKeeperDissatisfied.setBackground(getResources().getDrawable(R.drawable.relatives_bg));
            mTvHouseKeeperDissatisfiedLab.setTextColor(getResources().getColor(R.color.color_fc8800));
        }else{
            mRlHouseKeeperDissatisfied.setBackground(getResources().getDrawable(R.drawable.unrelatives_bg));
            mTvHouseKeeperDissatisfiedLab.setTextColor(getResources().getColor(R.color.color_9A9A9A));
        }
    }


}
