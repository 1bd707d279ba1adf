package com.obrevo.rice.shoppingmall.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.obrevo.rice.entity.MessageNotice;
import com.obrevo.rice.javascript.WVJBWebViewClient;
import com.obrevo.rice.util.ActivityStartUtils;
import com.obrevo.rice.util.LogUtil;
import com.obrevo.rice.util.SharedPerferenceUtils;
import com.obrevo.rice.util.WebUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 商城 tab：内嵌 H5 商城，地址是启动时 getPrivacyVersion 返回的 mallTopicUrl（SharedPerferenceUtils.getShopMallLink）。
 * 商城里打开的下级页面交给 CommonActivity（完整的 JS 桥）。
 */
public class ShoppingMallFragmentH5 extends Fragment {

    private WebView mWebView;
    private WVJBWebViewClient mWebViewClient;
    private String mLoadedUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mWebView = new WebView(getActivity());
        WebSettings settings = mWebView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 在 user_agent 最后加上标志
        settings.setUserAgentString(settings.getUserAgentString() + " inmiapp");
        mWebViewClient = new WVJBWebViewClient(mWebView, null);
        mWebView.setWebViewClient(mWebViewClient);
        initHandlers();
        EventBus.getDefault().register(this);
        loadMall();
        return mWebView;
    }

    private void initHandlers() {
        mWebViewClient.registerHandler("getUserInfo", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                mWebViewClient.callHandler("getUserInfo", SharedPerferenceUtils.getH5UserInfo(getActivity()));
            }
        });
        // 商城内跳转的页面用新的网页打开
        mWebViewClient.registerHandler("getPageRoute", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                try {
                    String pageRouteUrl = new JSONObject(data.toString()).getString("pageRouteUrl");
                    if (!TextUtils.isEmpty(pageRouteUrl)) {
                        WebUtil.jumpWebviewUrl(getActivity(), pageRouteUrl, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mWebViewClient.registerHandler("userLogin", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                ActivityStartUtils.threeLoginEnter(getActivity());
            }
        });
    }

    // 商城链接在 MainActivity 启动后异步取得，切到本 tab 时还没加载过就再取一次
    private void loadMall() {
        String url = SharedPerferenceUtils.getShopMallLink(getActivity());
        if (mWebView != null && !TextUtils.isEmpty(url) && !url.equals(mLoadedUrl)) {
            mLoadedUrl = url;
            LogUtil.e(url);
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadMall();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice message) {
        switch (message.getType()) {
            case 4:
            case 5:
            case 6:
                // 登录成功，把用户信息同步给商城
                mWebViewClient.callHandler("needUpdate", SharedPerferenceUtils.getH5UserInfo(getActivity()));
                break;
            case 7:
                // 退出登录，清除商城里的登录状态
                mWebViewClient.callHandler("clearVuex");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        mWebView.destroy();
        mWebView = null;
        mLoadedUrl = null;
        super.onDestroyView();
    }
}
