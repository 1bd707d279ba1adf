package com.obrevo.rice.oss;

import android.util.Log;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;

/**
 * OSS 上传服务：把本地图片异步上传到 bucket 下的 object
 */
public class OssService {

    private final OSS oss;
    private final String bucket;

    public OssService(OSS oss, String bucket) {
        this.oss = oss;
        this.bucket = bucket;
    }

    public void asyncPutImage(String object, String localFile, OSSCompletedCallback<PutObjectRequest, PutObjectResult> userCallback,
                              OSSProgressCallback<PutObjectRequest> userProgressCallback) {
        if (object == null || object.equals("")) {
            Log.w("AsyncPutImage", "ObjectNull");
            return;
        }
        if (!new File(localFile).exists()) {
            Log.w("AsyncPutImage", "FileNotExist: " + localFile);
            return;
        }
        PutObjectRequest put = new PutObjectRequest(bucket, object, localFile);
        if (userProgressCallback != null) {
            put.setProgressCallback(userProgressCallback);
        }
        oss.asyncPutObject(put, userCallback);
    }
}
