/*
 * Lets the user edit a nickname and submits it together with the other profile fields. doInit
 * reads those fields from Intent extras and passes them back unchanged to
 * DataInterface.updateUserInfoUC along with the new name. A text watcher keeps mInputName and the
 * "n/10" counter in sync with the edit field. The reply arrives in onSuccess under method code
 * 221. Server code 0 posts MessageNotice 46 carrying the new name and closes the screen; any other
 * code shows the server message.
 */
package com.obrevo.rice.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.obrevo.rice.R;
import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.entity.OdyUserInfoEntity;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.DensityUtil;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.Softkeyboardlistener;
import com.obrevo.rice.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 修改昵称的界面
 */
@ContentView(R.layout.activity_change_name)
public class ChangeNameActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {

    @ViewInject(R.id.act_change_name_iv_back)
    ImageView mIvChangeNameBack;

    @ViewInject(R.id.act_change_name_edt_newname)
    EditText mEdtChangeNewName;
    @ViewInject(R.id.act_change_name_tv_commit)
    TextView mTvChangeNameCommit;
    @ViewInject(R.id.act_change_name_tv_newname_lenght)
    TextView mTvChangeNewNameLenght;
    private String mInputName;
    private String userImg;
    private String nickName;
    private String phone;
    private String userCode;
    private String name, idNo;
    private int sex;


    /**
     * Returning "" drops the whole inserted chunk if any character in it matches. Pasting "ab"
     * plus one matching symbol therefore inserts nothing. Returning null keeps the input as typed.
     * The matcher scans all of source, not just start..end.
     */
    InputFilter emojiFilter = new InputFilter() {
        // The first two alternatives are UTF-16 surrogate pairs, so they match supplementary code
        // points. The third is a range inside the Basic Multilingual Plane.
        Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                return "";
            }
            return null;
        }
    };

    @Override
    protected void doInit() {
        initStatusBar();
        userImg = getIntent().getStringExtra("mUserImg");
        nickName = getIntent().getStringExtra("nickName");
        phone = getIntent().getStringExtra("phone");
        userCode = getIntent().getStringExtra("userCode");
        name = getIntent().getStringExtra("name");
        idNo = getIntent().getStringExtra("idNo");
        // sex is 0 when the extra is absent.
        sex = getIntent().getIntExtra("sex", 0);

        // mInputName is set by hand because this setText runs before the watcher is attached, so
        // the watcher never sees the initial text.
        if (!TextUtils.isEmpty(nickName)) {
            mEdtChangeNewName.setText(nickName);
            mInputName = nickName;
            mTvChangeNewNameLenght.setText(mInputName.length() + "/10");
        }

        mIvChangeNameBack.setOnClickListener(this);
        mTvChangeNameCommit.setOnClickListener(this);

        EventBus.getDefault().register(this);
        InputFilter[] emojiFilters = new InputFilter[]{emojiFilter};
        // setFilters replaces the field's filter array. The 10-character rule is checked only at
        // submit time in onClick.
        mEdtChangeNewName.setFilters(emojiFilters);
        mEdtChangeNewName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The text is trimmed, so the counter and the submitted name ignore edge spaces: "
                // ab " counts as 2/10.
                mInputName = charSequence.toString().trim();
                mTvChangeNewNameLenght.setText(mInputName.length() + "/10");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.5f)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    protected void doBussiness() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void receiveMessageNotice(MessageNotice messageNotice) {

    }

    @Override
    public void onSuccess(String result, int method) {
        // Only the response to the profile update request, code 221, is handled here.
        if (method == 221) {
            try {
                OdyUserInfoEntity bean = JsonParserUtil.getSingleBean(result, OdyUserInfoEntity.class);
                int code = bean.getCode();
                if (code == 0) {
                    // The event is posted before finish so subscribers receive the new name while
                    // this screen closes.
                    EventBus.getDefault().post(new MessageNotice(46, mInputName));
                    finish();
                } else {
                    ToastUtil.showNormal(this, bean.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Throwable ex, int what) {

    }

    @Override
    public void onCancelled(int what) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The soft keyboard is hidden as the screen goes away, since the edit field may still hold
        // focus.
        Softkeyboardlistener.hideSoftKeyBoard(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_change_name_iv_back:
                finish();
                break;
            case R.id.act_change_name_tv_commit:
                if (isHalfDoubleClick()) {
                    // An empty or all-space entry becomes "" after trimming and is rejected here.
                    if (TextUtils.isEmpty(mInputName)) {
                        ToastUtil.showNormal(this, "请输入要修改的昵称");
                    } else {
                        boolean textAndNumber = DensityUtil.isTextAndNumber(mInputName);
                        // The name must pass DensityUtil.isTextAndNumber and be at most 10
                        // characters. An 11-character name shows the format toast instead of
                        // sending a request.
                        if (textAndNumber && mInputName.length() <= 10) {
                            DataInterface.updateUserInfoUC(this, userImg, mInputName, userCode, phone, name, sex, idNo);
                        } else {
                            ToastUtil.showNormal(this, "昵称格式不正确～");
                        }
                    }
                }
                break;
        }
    }
}
