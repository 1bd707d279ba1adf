package com.obrevo.rice.oss;

import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;

/**
 * 从 STS 应用服务器（地址由调用方传入）获取 OSS 临时访问凭证。
 * 服务器返回 {"StatusCode":200,"AccessKeyId":..,"AccessKeySecret":..,"SecurityToken":..,"Expiration":..}，
 * 请求与解析、过期后重新获取均由 SDK 的 OSSAuthCredentialsProvider 完成。
 */
public class STSGetter extends OSSAuthCredentialsProvider {

    public STSGetter(String stsServer) {
        super(stsServer);
    }
}
