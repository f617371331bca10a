/*
 * Calls the account service to read and write a user's privacy setting, and uploads that setting
 * as a content record through a ContentUploadBean. getUserPrivacy and setUserPrivacy build the
 * same signed parameter map: common parameters, version, source type, a timestamp in seconds and
 * an RSA sign. One sends it as a GET query and the other as a POST form. Both answer the IRequest
 * through onSuccess with the parsed UserPrivacyResponse when resultCode is 0, and through
 * onFailure otherwise. uploadUserPrivacy builds a header and a single-record payload from the
 * current account and a PrivacySetBean. onCreate must run before any upload, because it creates
 * the bean that onDestroy later releases.
 */
package com.ju.component.common.cinema;

import android.content.Context;

import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.common.CommonApiImp;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.env.CommonEnv;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.AbstractLogicModule;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.IBean;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.sysmember.content.bean.ContentUploadBean;
import com.ju.sysmember.content.entity.ContentUploadRequestEntity;
import com.ju.sysmember.content.entity.ContentUploadResultEntity;
import com.ju.video.util.SystemTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CinemaSettingModule extends AbstractLogicModule {

    private static final String TAG = "CinemaSettingModule";

    /**
     * Set in onCreate and used for the common parameters, the device id and the upload bean's own
     * onCreate.
     */
    private Context mContext;

    // 上传用的 bean
    private ContentUploadBean mUploadBean;

    /**
     * Product code and content type go into both the upload header and the record, and the
     * provider value fills both the record's provider and its detail_url.
     */
    private static final String PRIVACY_PRODUCT_CODE = "SocialTV";
    private static final String PRIVACY_CONTENT_TYPE = "Privacy";
    private static final String PRIVACY_PROVIDER = "Hisense";

    /**
     * Parameter keys shared by the get and set requests; privacyCode is sent only by
     * setUserPrivacy.
     */
    private static final String KEY_PRIVACY = "privacyCode";
    private static final String KEY_SOURCETYPE = "sourceType";
    private static final String KEY_TIMESTAMP = "timestamp";

    // 公共参数中的 app 版本号 key
    private static final String APPVERSIONCODE = "appVersionCode";
    // 版本号 key
    private static final String KEY_VERSION = "version";

    /**
     * Stores the context before creating the upload bean, because handleBeanCreate passes mContext
     * to the bean's onCreate.
     */
    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        this.mContext = context;
        // 初始化上传 bean
        mUploadBean = new ContentUploadBean();
        handleBeanCreate(mUploadBean);
    }

    /**
     * Starts a bean with the stored context; a JuSysException is printed and swallowed, so
     * creation of the module still completes.
     */
    private void handleBeanCreate(IBean bean) {
        if (bean != null) {
            try {
                bean.onCreate(mContext);
            } catch (JuSysException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the privacy setting. It ends in onSuccess or onFailure from the parsed body, or in
     * onFailure(-1, "error") when the call or the parsing does not produce a bean.
     */
    public void getUserPrivacy(IRequest request) {
        LogUtil.i(TAG, "getUserPrivacy()");

        Map<String, String> params = HttpCommonParam.getCommonParamsV2(mContext);
        // The service receives the app version under version, so the common appVersionCode value
        // is copied there when present.
        String appVersion = params.get(APPVERSIONCODE);
        if (appVersion != null) {
            params.put(KEY_VERSION, appVersion);
        }
        params.put(KEY_SOURCETYPE, "1");
        // The timestamp is in whole seconds, so 1234567 ms becomes "1234".
        params.put(KEY_TIMESTAMP, String.valueOf(SystemTime.currentTimeMillis() / 1000));

        try {

            // The sign is computed over params before it is added as a query parameter. It covers
            // the common parameters, version, sourceType and timestamp, but not itself.
            HiResponse response = HttpManager
                    .getHttpApi()
                    .get()
                    .url("https://auth.example/v1.0/acc/acc/getUserPrivacy")
                    .addQueryParams(params)
                    .addQueryParams("sign", HiCloudKey.encyptMapRSA(params, HiCloudKey.getPublicKey()))
                    .signature(JsonSignature.createJsonSignature())
                    .execute();

            if (response.isSuccessful() && response.getBody() != null) {

                String json = response.getBody().string();
                LogUtil.i(TAG, "getUserPrivacy  isSuccessful--->>", json);
                UserPrivacyResponse bean = JsonUtil.parse(json, UserPrivacyResponse.class);
                if (bean != null) {
                    // A parsed body with resultCode 0 succeeds whatever its errorCode is, and any
                    // other resultCode reports the server's errorCode and errorDesc. The return
                    // skips the generic failure below.
                    int resultCode = bean.resultCode;
                    // 接口返回成功
                    if (resultCode == 0) {
                        onSuccess(request, bean);
                    } else {
                        onFailure(request, bean.errorCode, bean.errorDesc);
                    }
                    return;
                }
            } else {
                LogUtil.w(TAG, "getUserPrivacy: failed ", response.getCode());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when the HTTP status is unsuccessful, the body is null, parsing returns null or
        // an exception was caught.
        onFailure(request, -1, "error");

    }

    /**
     * Writes the privacy code given as the request's String parameter, such as "2:1". A null
     * request or a non-String parameter goes straight to onFailure.
     */
    public void setUserPrivacy(IRequest request) {
        if (request != null && request.getParam() instanceof String) {

            final String privacyCode = (String) request.getParam();

            Map<String, String> params = HttpCommonParam.getCommonParamsV2(mContext);
            String appVersion = params.get(APPVERSIONCODE);
            if (appVersion != null) {
                params.put(KEY_VERSION, appVersion);
            }
            params.put(KEY_PRIVACY, privacyCode);
            params.put(KEY_SOURCETYPE, "1");
            params.put(KEY_TIMESTAMP, String.valueOf(SystemTime.currentTimeMillis() / 1000));
            // Here the sign is put into the map itself after privacyCode, so it covers the code
            // and travels as an ordinary form field.
            params.put("sign", HiCloudKey.encyptMapRSA(params, HiCloudKey.getPublicKey()));

            LogUtil.i(TAG, "setUserPrivacy() request---->>", params);
            try {
                HiResponse response = HttpManager
                        .getHttpApi()
                        .postForm()
                        .url("https://auth.example/v1.0/acc/acc/setUserPrivacy")
                        .params(params)
                        .signature(JsonSignature.createJsonSignature())
                        .execute();

                // Response handling matches getUserPrivacy: resultCode 0 calls onSuccess with the
                // parsed bean, and any other value passes on the server's error fields.
                if (response.isSuccessful() && response.getBody() != null) {
                    String json = response.getBody().string();
                    LogUtil.d(TAG, "setUserPrivacy  isSuccessful--->>", json);
                    UserPrivacyResponse bean = JsonUtil.parse(json, UserPrivacyResponse.class);
                    if (bean != null) {
                        int resultCode = bean.resultCode;
                        // 接口返回成功
                        if (resultCode == 0) {
                            onSuccess(request, bean);
                        } else {
                            onFailure(request, bean.errorCode, bean.errorDesc);
                        }
                        return;
                    }
                } else {
                    LogUtil.d(TAG, "setUserPrivacy: failed ", response.getCode());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // 失败回调
            onFailure(request, -1, "error");
        } else {
            // 请求为空或参数类型不对
            onFailure(request, -1, "setUserPrivacy() request is null or param is not String");
        }
    }

    /**
     * 上传隐私信息到平台
     */
    public void uploadUserPrivacy(IRequest request) {
        // Only a PrivacySetBean parameter is accepted; a null request or another type receives
        // onFailure with code -1.
        if (request != null && request.getParam() instanceof PrivacySetBean) {
            final PrivacySetBean privacySet = (PrivacySetBean) request.getParam();

            // 填充上传隐私信息所需要的用户信息
            AccountCustomerInfo accountCustomerInfo = AccountManager.getInstance().getAcountEntity();
            // The account may be null, in which case the header has no customer id and the payload
            // has no records.
            ContentUploadRequestEntity requestEntity = new ContentUploadRequestEntity(
                    createUploadHeader(accountCustomerInfo),
                    createUploadPayLoad(accountCustomerInfo, privacySet));

            // The upload runs synchronously on mUploadBean, which onCreate must already have
            // created; its result is only logged.
            ContentUploadResultEntity result = mUploadBean.request(requestEntity);
            LogUtil.i(TAG, "uploadUserPrivacy() result--->>", result);

        } else {
            // 请求为空或参数类型不对
            onFailure(request, -1, "setUserPrivacy() request is null or param is not PrivacySetBean");
        }
    }

    /**
     * Returns a payload with no records unless both the account and the privacy set are present.
     * In that case it holds one privacy record keyed by the customer id.
     */
    private ContentUploadRequestEntity.PayloadBean createUploadPayLoad(
            AccountCustomerInfo accountCustomerInfo,
            PrivacySetBean privacySet) {
        ContentUploadRequestEntity.PayloadBean payloadBean = new ContentUploadRequestEntity.PayloadBean();
        if (accountCustomerInfo != null && privacySet != null) {
            List<ContentUploadRequestEntity.PayloadBean.RecordsBean> records = new ArrayList<>();
            ContentUploadRequestEntity.PayloadBean.RecordsBean recordsBean = new ContentUploadRequestEntity.PayloadBean.RecordsBean();
            // 记录类型：隐私
            recordsBean.contentType = PRIVACY_CONTENT_TYPE;
            // 用户唯一 id
            recordsBean.program_id = accountCustomerInfo.getCustomerId();
            // 提供商
            recordsBean.detail_url = PRIVACY_PROVIDER;
            // 提供商
            recordsBean.provider = PRIVACY_PROVIDER;
            // 产品编码
            recordsBean.productCode = PRIVACY_PRODUCT_CODE;
            // 填充上传隐私信息的特有信息
            privacySet.customerId = accountCustomerInfo.getCustomerId();
            privacySet.nickName = accountCustomerInfo.getNickName();
            privacySet.telePhone = accountCustomerInfo.getMobilePhone();
            privacySet.deviceId = HttpCommonParam.getDeviceId(mContext);

            // The caller's PrivacySetBean, filled in place above with the account identity and
            // device id, is attached to the record as its passback.
            recordsBean.passback = privacySet;

            records.add(recordsBean);
            payloadBean.records = records;
            LogUtil.i(TAG, "payloadBean.privacySet = ", JsonUtil1.toJson(payloadBean));
        }
        return payloadBean;
    }

    /**
     * customerId is left unset for a null account, and appVersion is set only when both the env
     * holder and its env exist. Device id, product code and content type are always filled.
     */
    private ContentUploadRequestEntity.HeaderBean createUploadHeader(AccountCustomerInfo accountCustomerInfo) {
        ContentUploadRequestEntity.HeaderBean headerBean = new ContentUploadRequestEntity.HeaderBean();
        headerBean.productCode = PRIVACY_PRODUCT_CODE;
        headerBean.contentType = PRIVACY_CONTENT_TYPE;
        if (accountCustomerInfo != null) {
            headerBean.customerId = accountCustomerInfo.getCustomerId();
        }
        headerBean.deviceId = HttpCommonParam.getDeviceId(mContext);
        if (CommonApiImp.getsEnvHolder() != null && CommonApiImp.getsEnvHolder().getEnv() != null) {
            headerBean.appVersion = CommonApiImp.getsEnvHolder().getEnv().apiVersion;
        }
        return headerBean;
    }

    /**
     * Releases the upload bean before the base module shuts down; the null check covers a module
     * destroyed without onCreate.
     */
    @Override
    public void onDestroy() {
        if (mUploadBean != null) {
            mUploadBean.onDestroy();
        }
        super.onDestroy();
    }
}
