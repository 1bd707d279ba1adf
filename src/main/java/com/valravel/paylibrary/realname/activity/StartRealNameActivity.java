package com.valravel.paylibrary.realname.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valravel.paylibrary.realname.entity.RealNameCertificateEntity;
import com.valravel.paylibrary.realname.http.RealNameDataInterface;
import com.valravel.paylibrary.realname.http.RealNameHttpCenter;
import com.valravel.paylibrary.realname.utils.JsonParserUtil;
import com.valravel.paylibrary.realname.utils.LivenessBuildUtils;
import com.valravel.paylibrary.util.LoadingUtil;
import com.welvarex.sdk.detect.LivenessResult;
import com.welvarex.ui.LFLivenessBuilder;
import com.welvarex.ui.LFLivenessManager;

import java.util.List;

/**
 * 实名认证的第二步：活体检测，把检测到的人脸交给服务器与身份证比对，再进入结果页
 */
public class StartRealNameActivity extends AppCompatActivity implements RealNameHttpCenter.XCallBack {

    private static final int LIVENESS_OK = 1000;//活体检测通过
    private static final int LIVENESS_CANCEL = 1001;//用户取消检测

    private String userCode;//用户名
    private String userPhone;//用户手机号
    private String userToken;//用户token
    private boolean isDebug;//是否是调试模式
    private String name;//用户姓名
    private String idNum;//用户身份证号码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        startLiveness();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        userCode = intent.getStringExtra("userCode");
        userPhone = intent.getStringExtra("userPhone");
        userToken = intent.getStringExtra("userToken");
        isDebug = intent.getBooleanExtra("isDebug", false);
        name = intent.getStringExtra("name");
        idNum = intent.getStringExtra("idNum");

        RealNameDataInterface.appIsDebug = isDebug;
        RealNameHttpCenter.userToken = userToken;
        RealNameHttpCenter.userCode = userCode;
    }

    /**
     * 开始活体检测
     */
    private void startLiveness() {
        LFLivenessBuilder builder = LivenessBuildUtils.getSettingBuilder(this, RealNameDataInterface.realname_host, userToken);
        LFLivenessManager.getInstance().startLiveness(this, builder, new LFLivenessManager.OnLivenessListener() {
            @Override
            public void onLivenessFinish(LivenessResult result) {
                parseLiveness(result);
            }
        });
    }

    /**
     * 检测通过后上传三张人脸做比对，取消则返回，失败进入失败结果页
     */
    private void parseLiveness(LivenessResult result) {
        List<String> faces = result.getFaceImages();
        if (result.getErrorCode() == LIVENESS_OK && faces != null && faces.size() >= 3) {
            LoadingUtil.getInstance(this).showLoading();
            RealNameDataInterface.realNameCheckFace(this, userCode, userPhone, name, idNum,
                    faces.get(0), faces.get(1), faces.get(2));
        } else if (result.getErrorCode() == LIVENESS_CANCEL) {
            finish();
        } else {
            showResult(0);
        }
    }

    @Override
    public void onSuccess(String result, int type) {
        LoadingUtil.getInstance(this).hideLoading();
        try {
            RealNameCertificateEntity entity = JsonParserUtil.getSingleBean(result, RealNameCertificateEntity.class);
            showResult(entity != null && entity.getCode() == 0 ? 1 : 0);
        } catch (Exception e) {
            e.printStackTrace();
            showResult(0);
        }
    }

    @Override
    public void onError(Throwable ex, int type) {
        LoadingUtil.getInstance(this).hideLoading();
        showResult(0);
    }

    @Override
    public void onCancelled(int type) {
        LoadingUtil.getInstance(this).hideLoading();
    }

    /**
     * 进入结果页
     *
     * @param type 1 认证成功，0 认证失败
     */
    private void showResult(int type) {
        Intent intent = new Intent(this, RealNameResultActivity.class);
        intent.putExtra("userCode", userCode);
        intent.putExtra("userPhone", userPhone);
        intent.putExtra("userToken", userToken);
        intent.putExtra("isDebug", isDebug);
        intent.putExtra("name", name);
        intent.putExtra("idNum", idNum);
        intent.putExtra("type", type);
        startActivity(intent);
        finish();
    }
}
