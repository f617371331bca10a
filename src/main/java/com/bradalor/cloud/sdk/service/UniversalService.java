package com.bradalor.cloud.sdk.service;

import com.bradalor.cloud.sdk.bean.UniversalBean;
import com.ju.lib.datacommunication.network.http.IHttpApi;
import com.ju.lib.datacommunication.network.http.core.signature.ISignature;
import java.util.HashMap;

/**
 * Plain GET/POST to any cloud url, optionally signed, with the reply in a UniversalBean.
 */
public abstract class UniversalService extends HiCloudService {

    protected UniversalService(IHttpApi httpApi) {
        super(httpApi);
    }

    public abstract UniversalBean get(String url, String params, boolean sign);

    public abstract UniversalBean get(String url, HashMap<String, String> params, boolean sign);

    public abstract UniversalBean post(String url, String params, boolean sign);

    public abstract UniversalBean post(String url, HashMap<String, String> params, boolean sign);

    public abstract UniversalBean get(String url, String params, boolean sign, ISignature signature);

    public abstract UniversalBean get(String url, HashMap<String, String> params, boolean sign, ISignature signature);

    public abstract UniversalBean post(String url, String params, boolean sign, ISignature signature);

    public abstract UniversalBean post(String url, HashMap<String, String> params, boolean sign, ISignature signature);

    public abstract UniversalBean get(String url, String params, boolean sign, HashMap<String, String> headers, String appKey, String appSecret);

    public abstract UniversalBean get(String url, HashMap<String, String> params, boolean sign, HashMap<String, String> headers, String appKey, String appSecret);

    public abstract UniversalBean post(String url, String params, boolean sign, HashMap<String, String> headers, String appKey, String appSecret);

    public abstract UniversalBean post(String url, HashMap<String, String> params, boolean sign, HashMap<String, String> headers, String appKey, String appSecret);

    public abstract UniversalBean get(String url, String params, boolean sign, ISignature signature, HashMap<String, String> headers, String appKey, String appSecret);

    public abstract UniversalBean get(String url, HashMap<String, String> params, boolean sign, ISignature signature, HashMap<String, String> headers, String appKey, String appSecret);

    public abstract UniversalBean post(String url, String params, boolean sign, ISignature signature, HashMap<String, String> headers, String appKey, String appSecret);

    public abstract UniversalBean post(String url, HashMap<String, String> params, boolean sign, ISignature signature, HashMap<String, String> headers, String appKey, String appSecret);
}
