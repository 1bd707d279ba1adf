/*
 * Shows a monthly satisfaction form for one house: an overall 1–5 grade picked by tapping one of
 * five star areas, five category rating bars in a section that can be opened and closed, and a
 * comment box capped at 140 characters. The intent supplies the community, the house and the
 * starting overall grade. Listeners write each score into a field, and submitData reads those
 * fields and sends them through DataInterface.communityEvaluate, passing this activity as the
 * callback. The reply comes back through onSuccess or onError. Those methods hide the loading view
 * shown before sending, and on a parsed reply they report the result and close the screen.
 */
package com.obrevo.rice.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valravel.paylibrary.util.LoadingUtil;
import com.obrevo.rice.R;
import com.obrevo.rice.app.MyApplication;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.entity.SatisfactionEvaluateEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.DatesUtil;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.ToastUtil;
import com.obrevo.rice.view.RatingBar;

import flyn.Eyes;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_satisfaction_evaluate)
public class SatisfactionEvaluateActivity extends BaseActivity implements View.OnClickListener, HttpCenter.XCallBack {

    @ViewInject(R.id.act_et_satisfaction_evaluate_describe)
    private EditText mEtEvaluateDescribe;
    @ViewInject(R.id.act_satisfaction_evaluate_cancel)
    private TextView mTvCancel;
    @ViewInject(R.id.act_iv_home_stars_one)
    private ImageView mIvStarOne;
    @ViewInject(R.id.act_home_stars_two)
    private ImageView mIvStarTwo;
    @ViewInject(R.id.act_iv_home_stars_three)
    private ImageView mIvStarThree;
    @ViewInject(R.id.act_iv_home_stars_four)
    private ImageView mIvStarFour;
    @ViewInject(R.id.act_iv_home_stars_five)
    private ImageView mIvStarFive;
    @ViewInject(R.id.act_iv_satisfaction_evaluate_lab_star)
    private ImageView mIvLabStar;
    @ViewInject(R.id.act_satisfaction_evaluate_month_grade)
    private TextView mTvMonthGrade;
    @ViewInject(R.id.act_satisfaction_evaluate_month)
    private TextView mTvMonth;
    @ViewInject(R.id.act_equipment_describe)
    private TextView mTvEquipmentDescribe;
    @ViewInject(R.id.act_green_describe)
    private TextView mTvGreenDescribe;
    @ViewInject(R.id.act_health_describe)
    private TextView mTvHealthDescribe;
    @ViewInject(R.id.act_security_describe)
    private TextView mTvSecurityDescribe;
    @ViewInject(R.id.act_attitude_describe)
    private TextView mActAttitudeDescribe;
    @ViewInject(R.id.act_satisfaction_evaluate_more)
    private TextView mTvStatisfactionEvaluateMore;
    @ViewInject(R.id.act_iv_satisfaction_evaluate_down_arrow)
    private ImageView mIvDownArrow;
    @ViewInject(R.id.act_tv_submit_evaluate)
    private TextView mTvSubmitEvaluate;
    @ViewInject(R.id.act_tv_satisfaction_evaluate_length)
    private TextView mTvSatisfactionEvaluateLength;
    @ViewInject(R.id.act_ratingbar_equip_score)
    private RatingBar mRatingBarEquipScore;
    @ViewInject(R.id.act_ratingbar_green_score)
    private RatingBar mRatingBarGreenScore;
    @ViewInject(R.id.act_ratingbar_health_score)
    private RatingBar mRatingBarHealthScore;
    @ViewInject(R.id.act_ratingbar_security_score)
    private RatingBar mRatingBarSecurityScore;
    @ViewInject(R.id.act_ratingbar_attitude_score)
    private RatingBar mRatingBarAttitudeScore;
    @ViewInject(R.id.act_satisfaction_evaluate_ll_more)
    private LinearLayout mLlSatisfactionEvaluateMore;
    @ViewInject(R.id.act_rl_total_star_one)
    private RelativeLayout mRlTotalStarOne;
    @ViewInject(R.id.act_rl_total_star_two)
    private RelativeLayout mRlTotalStarTwo;
    @ViewInject(R.id.act_rl_total_star_three)
    private RelativeLayout mRlTotalStarThree;
    @ViewInject(R.id.act_rl_total_star_four)
    private RelativeLayout mRlTotalStarFour;
    @ViewInject(R.id.act_rl_total_star_five)
    private RelativeLayout mRlTotalStarFive;
    @ViewInject(R.id.act_tv_manage_house_stars_one_line)
    private TextView mTvStarOneLine;
    @ViewInject(R.id.act_tv_manage_house_stars_two_line)
    private TextView mTvStarTwoLine;
    @ViewInject(R.id.act_tv_manage_house_stars_three_line)
    private TextView mTvStarThreeLine;
    @ViewInject(R.id.act_tv_manage_house_stars_four_line)
    private TextView mTvStarFourLine;
    @ViewInject(R.id.act_tv_manage_house_stars_five_line)
    private TextView mTvStarFiveLine;
    /**
     * Created in initData and shown only in submitData, so both response callbacks must hide it or
     * the spinner stays up.
     */
    private LoadingUtil mLoadingUtil;

    private  String communityId;//社区id

    private  String houseId;//房间id

    /**
     * Starting overall grade read from the intent extra "mPosition". It is 0 when the extra is
     * absent.
     */
    private int mPosition;

    /**
     * Set by every setTotalStar call, including the one in initData, and checked for null in
     * submitData before anything is sent.
     */
    private Integer totalScore;//总综合分

    /**
     * The five category scores are boxed and stay null until their rating bar reports a change, so
     * an untouched category is passed to communityEvaluate as null.
     */
    private Integer equipScore;//设备设施分

    private Integer greenScore;//绿化卫生分

    private Integer healthScore;//生活配套分

    private Integer securityScore;//安保环境分

    private Integer attitudeScore;//服务态度分

    /**
     * Written in afterTextChanged just before they are used to cut the over-limit character.
     */
    private int selectionStart, selectionEnd;//输入框光标位置

    /**
     * True means the extra-rating section is currently hidden and the next tap on the arrow or the
     * "more" label will show it. onClick flips it on every tap.
     */
    private boolean satisfactionMore = true;//是否展开服务评价

    @Override
    protected void doInit() {
        // Status bar first, then listeners, then initData, which reads the intent and draws the
        // starting grade through setTotalStar.
        initStatusbar();
        iniListener();
        initData();
    }

    @Override
    protected void doBussiness() {
    }

    private void initStatusbar() {
        //将状态栏字体改为黑色
        Eyes.setStatusBarLightMode(this, Color.WHITE);
    }

    private void initData() {
         // The current month number, shown with the 月 suffix as the period being rated.
         int month = DatesUtil.getDataMonth();
         mTvMonth.setText(month + "月");
         communityId = getIntent().getStringExtra("communityId");
         houseId = getIntent().getStringExtra("houseId");
         mPosition = getIntent().getIntExtra("mPosition", 0);
         mLoadingUtil = LoadingUtil.getInstance(this);
        //初始化 评价星级
        setTotalStar(mPosition);
    }

    /**
     * Wires every clickable view to onClick, gives each category rating bar its own listener that
     * keeps the score and label in step, and adds the watcher that counts and limits comment
     * length.
     */
    private void iniListener(){
        mTvCancel.setOnClickListener(this);
        mRlTotalStarOne.setOnClickListener(this);
        mRlTotalStarTwo.setOnClickListener(this);
        mRlTotalStarThree.setOnClickListener(this);
        mRlTotalStarFour.setOnClickListener(this);
        mRlTotalStarFive.setOnClickListener(this);
        mTvStatisfactionEvaluateMore.setOnClickListener(this);
        mIvDownArrow.setOnClickListener(this);
        mTvSubmitEvaluate.setOnClickListener(this);
        mRatingBarEquipScore.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange( float RatingScore) {
                // The bar reports a float, so it is rounded to a whole grade: 3.5 becomes 4 and
                // reads 满意, and 2.4 becomes 2 and reads 不满意. A reported 0 rounds to 0, which
                // getDescribeName labels as the top grade.
                equipScore = Math.round(RatingScore);
                String content = getDescribeName(equipScore);
                mTvEquipmentDescribe.setText(content);

            }
        });
        mRatingBarGreenScore.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingScore) {
                greenScore = Math.round(RatingScore);
                String content = getDescribeName(greenScore);
                mTvGreenDescribe.setText(content);

            }
        });
        mRatingBarHealthScore.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingScore) {
                healthScore = Math.round(RatingScore);
                String content = getDescribeName(healthScore);
                mTvHealthDescribe.setText(content);
            }
        });
        mRatingBarSecurityScore.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingScore) {
                securityScore = Math.round(RatingScore);
                String content = getDescribeName(securityScore);
                mTvSecurityDescribe.setText(content);
            }
        });
        mRatingBarAttitudeScore.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingScore) {
                attitudeScore = Math.round(RatingScore);
                String content = getDescribeName(attitudeScore);
                mActAttitudeDescribe.setText(content);
            }
        });
        mEtEvaluateDescribe.addTextChangedListener(new TextWatcher() {
            // The latest text seen by onTextChanged, kept so afterTextChanged can test its length.
            CharSequence input;
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.input = s;
                // Moves the cursor to the end on every change, so the cut in afterTextChanged
                // takes the last character.
                mEtEvaluateDescribe.setSelection(s.length());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter uses the length before any cut below, for example 57/140.
                mTvSatisfactionEvaluateLength.setText(String.format("%d/%d", s.length(), 140));
                selectionStart = mEtEvaluateDescribe.getSelectionStart();
                selectionEnd = mEtEvaluateDescribe.getSelectionEnd();
                // With 141 characters and the cursor at 141, the range 140 to 141 is deleted,
                // removing the last character. setText then runs this watcher again on the shorter
                // text, which rewrites the counter.
                if (input.length() > 140) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    mEtEvaluateDescribe.setText(s);
                    mEtEvaluateDescribe.setSelection(tempSelection);
                }
            }
        });
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        switch (requestCode){
            case 101:
                try {
                    // Hidden before parsing so the spinner goes away even if parsing throws.
                    mLoadingUtil.hideLoading();
                    SatisfactionEvaluateEntity info = JsonParserUtil.getSingleBean(result, SatisfactionEvaluateEntity.class);
                    // A code of 0 means the server accepted the rating. Any other code shows the
                    // failure toast.
                    if(info.getCode() == 0){
                        ToastUtil.showSuccess(SatisfactionEvaluateActivity.this, "已提交");
                        // Lets other screens that listen on the default EventBus learn, through
                        // notice type 34 and the house id, that this house has just been rated.
                        EventBus.getDefault().post(new MessageNotice(34,houseId));

                    }else{
                        ToastUtil.showError(SatisfactionEvaluateActivity.this, "提交失败");
                    }
                    // Closes the form after either toast. It sits inside the try, so if parsing
                    // throws, the form stays open with the user's input.
                    finish();
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        // Leaves the form open after a network failure, so the user can submit again without
        // entering everything anew.
        mLoadingUtil.hideLoading();
        ToastUtil.showError(SatisfactionEvaluateActivity.this, "提交失败");
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Each id maps to exactly one action, and unknown ids do
        // nothing.
        switch (v.getId()){
            // The arrow and the "more" label share this case, so tapping either one opens or
            // closes the same section and swaps the arrow icon.
            case R.id.act_iv_satisfaction_evaluate_down_arrow:
            case R.id.act_satisfaction_evaluate_more:
                if(satisfactionMore){
                    satisfactionMore = false;
                    mLlSatisfactionEvaluateMore.setVisibility(View.VISIBLE);
                    mIvDownArrow.setImageResource(R.mipmap.all_upward_arrow);
                }else{
                    satisfactionMore = true;
                    mLlSatisfactionEvaluateMore.setVisibility(View.GONE);
                    mIvDownArrow.setImageResource(R.mipmap.all_down_arrow);
                }
                break;
            case R.id.act_satisfaction_evaluate_cancel:
                finish();
                break;
            case R.id.act_tv_submit_evaluate:
                submitData();
                break;
            // Each of the five star areas passes its own position, 1 to 5, as the overall grade.
            case R.id.act_rl_total_star_one:
                setTotalStar(1);
                break;
            case R.id.act_rl_total_star_two:
                setTotalStar(2);
                break;
            case R.id.act_rl_total_star_three:
                setTotalStar(3);
                break;
            case R.id.act_rl_total_star_four:
                setTotalStar(4);
                break;
            case R.id.act_rl_total_star_five:
                setTotalStar(5);
                break;
            default:
                break;
        }
    }
    //点击提交
    private void submitData() {
        if (totalScore == null) {
            ToastUtil.showNormal(SatisfactionEvaluateActivity.this, "请选择综合分");
            return;
        }
        // Shows 字数太长 and returns before any request is made when this test passes.
        if(mEtEvaluateDescribe.getText().toString().trim() != null && mTvEquipmentDescribe.getText().toString().trim().length() >140){
            ToastUtil.showNormal(SatisfactionEvaluateActivity.this, "字数太长");
            return;
        }
        // Trimmed, so leading and trailing spaces are neither sent nor counted.
        String evaluateDescribe = mEtEvaluateDescribe.getText().toString().trim();
        mLoadingUtil.showLoading();
        //提交数据
        DataInterface.communityEvaluate(SatisfactionEvaluateActivity.this, communityId, houseId, MyApplication.accountId, totalScore, equipScore, greenScore, healthScore, securityScore, attitudeScore, evaluateDescribe);
    }

    //设置综合评分
    private void setTotalStar(int position) {
        //设置一到五星星级评分
        if(position == 1){
            mIvStarOne.setImageResource(R.mipmap.manage_house_star_seleted);
            mIvStarTwo.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarThree.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarFour.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarFive.setImageResource(R.mipmap.manage_house_star_unseleted);
        }else if(position == 2){
            mIvStarOne.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarTwo.setImageResource(R.mipmap.manage_house_star_seleted);
            mIvStarThree.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarFour.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarFive.setImageResource(R.mipmap.manage_house_star_unseleted);
        }else if(position == 3){
            mIvStarOne.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarTwo.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarThree.setImageResource(R.mipmap.manage_house_star_seleted);
            mIvStarFour.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarFive.setImageResource(R.mipmap.manage_house_star_unseleted);
        }else if(position == 4){
            mIvStarOne.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarTwo.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarThree.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarFour.setImageResource(R.mipmap.manage_house_star_seleted);
            mIvStarFive.setImageResource(R.mipmap.manage_house_star_unseleted);
        }else {
            mIvStarOne.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarTwo.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarThree.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarFour.setImageResource(R.mipmap.manage_house_star_unseleted);
            mIvStarFive.setImageResource(R.mipmap.manage_house_star_seleted);
        }
        // Stores the value as passed, so a starting 0 from the intent is kept as 0 even though the
        // fifth star is lit.
        totalScore = position;
        String describeName = getDescribeName(position);
        // For example, 4 gives 4.0满意 and 1 gives 1.0非常不满意.
        mTvMonthGrade.setText(position + ".0"+describeName);
        //设置一到五星星级横线
        if(position == 1){
            mTvStarOneLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_select_lab));
            mTvStarTwoLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
            mTvStarThreeLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
            mTvStarFourLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
            mTvStarFiveLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
        }else if(position == 2){
            mTvStarOneLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
            mTvStarTwoLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_select_lab));
            mTvStarThreeLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
            mTvStarFourLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
            mTvStarFiveLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
        }else if(position == 3){
            mTvStarOneLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
            mTvStarTwoLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
            mTvStarThreeLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_select_lab));
            mTvStarFourLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
            mTvStarFiveLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
        }else if(position == 4){
            mTvStarOneLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
            mTvStarTwoLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
            mTvStarThreeLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
            mTvStarFourLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_select_lab));
            mTvStarFiveLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
        }else{
            mTvStarOneLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
            mTvStarTwoLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
            mTvStarThreeLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
            mTvStarFourLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_lab));
            mTvStarFiveLine.setBackground(getResources().getDrawable(R.drawable.frag_service_evaluate_select_lab));
        }
    }

    /**
     * Maps a grade to its label, used by the overall grade and by every category bar. Values 1 to
     * 4 each have their own label.
     */
    private String getDescribeName(int position) {
        String content = "";
        if(position == 1){
            content = "非常不满意";
        }else if(position == 2){
            content = "不满意";
        }else if(position == 3){
            content = "一般";
        }else if(position == 4){
            content = "满意";
        }else{
            content = "非常满意";
        }
        return content;
    }

}
