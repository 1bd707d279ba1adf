package com.obrevo.rice.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;

/**
 * 上传完成回调：子类用 addCallback 登记成功/失败时要在 UI 线程做的事，再调用 super
 */
public class UICallback<Request extends OSSRequest, Result extends OSSResult> implements OSSCompletedCallback<Request, Result> {

    private final UIDispatcher handler;
    private Runnable onSuccessCallback;
    private Runnable onFailCallback;

    public UICallback(UIDispatcher handler) {
        this.handler = handler;
    }

    public void addCallback(Runnable onSuccess, Runnable onFail) {
        this.onSuccessCallback = onSuccess;
        this.onFailCallback = onFail;
    }

    @Override
    public void onSuccess(Request request, Result result) {
        if (onSuccessCallback != null) {
            handler.runOnUiThread(onSuccessCallback);
        }
    }

    @Override
    public void onFailure(Request request, ClientException clientException, ServiceException serviceException) {
        if (onFailCallback != null) {
            handler.runOnUiThread(onFailCallback);
        }
    }
}
