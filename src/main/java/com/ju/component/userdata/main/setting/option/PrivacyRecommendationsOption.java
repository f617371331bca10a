/*
 * Reads and writes a signed-in user's privacy settings, chosen by program id. Id "14" (personal
 * recommendation) is read from the first favorite-media record under "TVUserSetting"/"privacy" and
 * written through a content-upload request. Ids "10" to "13" are read from one signed GET that
 * returns a list of enabled codes, and written by a signed form POST carrying a "code:value"
 * string. When the stranger-call setting is read, or successfully written, its state is also
 * copied into a system property and a social sync cache. One lazily created shared instance holds
 * the member API helper and the upload bean for all callers.
 */
package com.ju.component.userdata.main.setting.option;

import android.content.Context;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.ju.component.userdata.UserDataApiImp;
import com.ju.component.userdata.main.MemberApiHelp;
import com.ju.component.userdata.main.setting.bean.ContentBean;
import com.ju.component.userdata.main.setting.bean.PersonalRec;
import com.ju.component.userdata.main.setting.bean.UserPrivacyResponse;
import com.ju.component.userdata.main.utils.AccountManager;
import com.ju.component.userdata.main.utils.Orm;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.social.SocialSyncCacheUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.helper.CustomerHelper;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.sysmember.content.bean.ContentUploadBean;
import com.ju.sysmember.content.entity.ContentUploadRequestEntity;
import com.ju.sysmember.content.entity.ContentUploadResultEntity;
import com.ju.sysmember.entity.DataMediaInfo;
import com.ju.sysmember.entity.SettingInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PrivacyRecommendationsOption extends AbsSettingOption<SettingInfo, SettingInfo> {

    private static final String TAG = "ud" + "-PrivacyRecommendationsOption";
    /**
     * These codes appear in the list returned by getUserPrivacy and as the prefix of the
     * "code:value" string sent by set. Code 1 goes with program id "10", 0 with "13", 2 with "11"
     * and 3 with "12".
     */
    private static final int RECEIVE_CALLS_FROM_STRANGERS = 1;
    private static final int SHOW_AVATARS_TO_STRANGERS = 0;
    /**
     * 是否允许附近的陌生人看到自己的在看,收藏
     */
    private static final int ALLOW_OTHERS_TO_SEE_ME_FROM_NEARBY = 2;
    /**
     * 是否让附近的陌生人看到自己的分享
     */
    private static final int SHOW_MY_SHARE = 3;
    /**
     * Volatile so that the double-checked lock in getInstance never lets another thread see a
     * partly built instance.
     */
    private static volatile PrivacyRecommendationsOption sInstance;
    private MemberApiHelp mMemberApi;
    public static final String KEY_TIMESTAMP = "timestamp";
    public static final String KEY_VERSION = "version";
    public static final String RAND_STR = "randStr";
    public static final String APPVERSIONCODE = "appVersionCode";
    public static final String KEY_SOURCETYPE = "sourceType";
    public static final String SOCIAL_ALLOWSTRANGER = "sys.social.allowstrangecall";  // 社交-是否允许接收陌生人电话 （"1"表示可以接收陌生人来电）
    public static final String KEY_PRIVACY = "privacyCode";
    private ContentUploadBean mContentUploadBean;


    public static PrivacyRecommendationsOption getInstance(Context context) {
        if (sInstance == null) {
            // The lock object is Orm.class, so any other code that synchronizes on Orm.class
            // shares this lock.
            synchronized (Orm.class) {
                if (sInstance == null) {
                    // Only the first caller's context is kept; contexts passed on later calls are
                    // ignored.
                    sInstance = new PrivacyRecommendationsOption(context);
                }
            }
        }
        return sInstance;
    }

    private PrivacyRecommendationsOption(Context context) {
        super(context);
        this.mMemberApi = new MemberApiHelp(context);
        mContentUploadBean = new ContentUploadBean();
        try {
            // A failure here is only printed. The instance is still created, and later uploads go
            // through this same bean.
            mContentUploadBean.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }


    @Override
    public SettingInfo get(SettingInfo input) {
        // Not being logged in returns null, the same result a failed lookup gives, so callers
        // cannot tell the two apart.
        if (!AccountManager.getInstance(mContext).isHiLogined()) {
            LogUtil.e(TAG, "get, account not login.");
            return null;
        }

        // The id is compared with equals below, so a null program id throws NullPointerException.
        String id = input.getProgramId();

        SettingInfo result;
        // 个性化推荐
        if (id.equals("14")) {
            result = this.getPersonalRecommend(input);
        } else {
            // 其它根据各自配置的programId
            LogUtil.i(TAG, "get SettingInfo = ", input);
            // Ids other than "10" to "13" fall through getAllPrivacySettingInfo and come back as
            // null.
            result = this.getAllPrivacySettingInfo(input, id);
        }
        return result;
    }

    /***
     * getPersonalRecommend
     * @param input SettingInfo
     * @return SettingInfo
     */
    private SettingInfo getPersonalRecommend(SettingInfo input) {
        SettingInfo result = null;
        // Only the first returned record is used; any others are ignored.
        List<DataMediaInfo> mediaInfos = mMemberApi.getAllFavoriteMedia("TVUserSetting", "privacy");
        if (mediaInfos != null && mediaInfos.size() > 0) {
            DataMediaInfo dataMediaInfo = mediaInfos.get(0);

            if (dataMediaInfo != null && !TextUtils.isEmpty(dataMediaInfo.getPassback())) {
                try {
                    // The passback JSON is parsed into a PersonalRec. A parse error is caught
                    // below and gives null.
                    PersonalRec personalRec = JsonUtil1.fromJson(dataMediaInfo.getPassback(), PersonalRec.class);
                    LogUtil.i(TAG, "passback======>" + personalRec);
                    // The caller's own SettingInfo is changed and returned, not a copy of it.
                    result = input;
                    String status = personalRec.status;
                    // A record without a status counts as enabled; for example, a passback holding
                    // only action_time yields "on".
                    if (TextUtils.isEmpty(status)) {
                        status = "on";
                    }
                    result.setPassback(status);
                } catch (Exception e) {
                    LogUtil.e(TAG, e, "getPersonalRecommend");
                    result = null;
                }
            }
        }
        // Null when there is no record, the first record is null, or its passback is empty.
        return result;
    }

    @Override
    public int set(SettingInfo input) {
        // -1 means failure on every path; 0 means success.
        if (!AccountManager.getInstance(mContext).isHiLogined()) {
            LogUtil.e(TAG, "set, account not login.");
            return -1;
        }
        // For ids "10" to "13" the passback is prefixed with that id's code. For example, id "10"
        // with passback "1" sends "1:1", and id "13" with passback "0" sends "0:0".
        String id = input.getProgramId();
        // 个性化推荐
        if (id.equals("14")) {
            return this.putPersonalRecommend(input);

        }
        else if (TextUtils.equals(id, "13")) {
            // 向陌生人开放
            return putUserPrivacy(input, "0:" + input.getPassback());
        } else if (TextUtils.equals(id, "10")) {
            // 阻止陌生人来电
            return putUserPrivacy(input, "1:" + input.getPassback());
        } else if (TextUtils.equals(id, "11")) {
            // 是否允许附近的陌生人看到自己的在看,收藏
            return putUserPrivacy(input, "2:" + input.getPassback());
        } else if (TextUtils.equals(id, "12")) {
            // 是否让附近的陌生人看到自己的分享
            return putUserPrivacy(input, "3:" + input.getPassback());
        }
        return -1;
    }

    /**
     * putPersonalRecommend
     *
     * @param input SettingInfo
     * @return int
     */
    private int putPersonalRecommend(SettingInfo input) {
        int result = -1;
        // The customer info supplies the customer id and token that go into the upload, and the
        // customer id used in the header.
        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
        if (customerInfo == null) {
            LogUtil.i(TAG, "putPersonalRecommend, info is null ");
            return result;
        } else {
            // The input's passback becomes the status in the uploaded PersonalRec record.
            ContentBean baseContentBean = new ContentBean(createUploadHeader(customerInfo),
                    createUploadPayLoad(customerInfo, input.getPassback()), customerInfo.getCustomerId(), customerInfo.getToken());

            LogUtil.i(TAG, "putPersonalRecommend contentBean", JsonUtil1.toJson(baseContentBean));
            ContentUploadResultEntity resultBean = mContentUploadBean.request(baseContentBean);
            // Success needs both a non-null result and code 0; anything else leaves the result at
            // -1.
            if (resultBean != null && resultBean.code == 0) {
                LogUtil.i(TAG, "putPersonalRecommend onSuccess ", resultBean);
                result = 0;
            } else {
                LogUtil.i(TAG, "putPersonalRecommend fail ", resultBean);
            }
        }
        return result;
    }

    /**
     * @param input     SettingInfo
     * @param programId String
     * @return SettingInfo
     */
    private SettingInfo getAllPrivacySettingInfo(SettingInfo input, String programId) {

        // Each read of ids "10" to "13" makes its own network request; nothing is cached here.
        UserPrivacyResponse response = getUserPrivacy(mContext);
        if (response != null && response.info != null) {
            ArrayList<Integer> s = response.info;

            // The passback is "1" when the id's code is in the list and "0" otherwise. For
            // example, info [0, 2] gives "1" for ids 13 and 11 and "0" for ids 10 and 12.
            if (TextUtils.equals(programId, "13")) {
                // 向陌生人开放
                input.setPassback(s.contains(SHOW_AVATARS_TO_STRANGERS) ? "1" : "0");
                return input;

            } else if (TextUtils.equals(programId, "10")) {
                // 阻止陌生人来电
                input.setPassback(s.contains(RECEIVE_CALLS_FROM_STRANGERS) ? "1" : "0");
                // The property gets the inverse of the passback. Code 1 present means passback "1"
                // and property "0". This matches putUserPrivacy, where value "0" stores "1".
                savaSystemProperty(SOCIAL_ALLOWSTRANGER, !s.contains(RECEIVE_CALLS_FROM_STRANGERS));
                return input;
            } else if (TextUtils.equals(programId, "11")) {
                // 是否允许附近的陌生人看到自己的在看,收藏
                input.setPassback(s.contains(ALLOW_OTHERS_TO_SEE_ME_FROM_NEARBY) ? "1" : "0");
                return input;
            } else if (TextUtils.equals(programId, "12")) {
                // 是否允许附近的陌生人看到自己的分享
                input.setPassback(s.contains(SHOW_MY_SHARE) ? "1" : "0");
                return input;
            }

        }

        // Null when the request failed, returned no info, or the id is not one of "10" to "13".
        return null;
    }

    /***
     * 获取用户隐私设置
     *
     * @param context Context
     * @return UserPrivacyResponse
     */
    public UserPrivacyResponse getUserPrivacy(Context context) {
        UserPrivacyResponse result = null;
        Map<String, String> params = HttpCommonParam.getCommonParamsV2(context);
        params.put(KEY_SOURCETYPE, String.valueOf(1));
        // The version is copied from the common params' appVersionCode entry. It is null if that
        // entry is missing.
        params.put(KEY_VERSION, params.get(APPVERSIONCODE));
        // Each request gets a fresh timestamp in seconds and a random UUID.
        params.put(KEY_TIMESTAMP, String.valueOf(SystemTimeBean.Helper.currentTimeSeconds()));
        params.put(RAND_STR, UUID.randomUUID().toString());
        try {
            // The X-Sign-For value is computed over the same map sent as query parameters, so
            // every put must come before this call.
            HiResponse response = HttpManager.getHttpApi().get()
                    .url("https://launcherv2-auth.vendor.example/v1.0/acc/acc/getUserPrivacy").addQueryParams(params)
                    .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(params))
                    .signature(JsonSignature.createJsonSignature())
                    .execute();
            // A non-success status is only logged. Exceptions are printed. Both leave the result
            // null.
            if (response.isSuccessful() && response.getBody() != null) {
                String res = response.getBody().string();
                LogUtil.d(TAG, "getUserPrivacy  isSuccessful--->>" + res);
                if (!TextUtils.isEmpty(res)) {
                    result = JsonUtil.parse(res, UserPrivacyResponse.class);
                }
            } else {
                LogUtil.d(TAG, "getUserPrivacy: faile " + response.getCode());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /***
     * 上传用户隐私设置
     *
     * @param input           SettingInfo
     * @param privacySettings String
     * @return int
     */
    public int putUserPrivacy(SettingInfo input, String privacySettings) {
        try {
            Map<String, String> params = HttpCommonParam.getCommonParamsV2(mContext);
            params.put(KEY_PRIVACY, privacySettings);
            // The timestamp, random string, source type and version are built in a separate map.
            // The common params, including privacyCode, are merged in afterwards.
            Map<String, String> ps = new HashMap<>();
            ps.put(KEY_SOURCETYPE, String.valueOf(1));
            ps.put(KEY_VERSION, params.get(APPVERSIONCODE));
            ps.put(KEY_TIMESTAMP, String.valueOf(SystemTimeBean.Helper.currentTimeSeconds()));
            ps.put(RAND_STR, UUID.randomUUID().toString());
            if (mContext != null) {
                // putAll runs last, so a key already in the common params replaces the value set
                // just above. Without a context, privacyCode is not sent.
                ps.putAll(params);
            }
            LogUtil.i(TAG, "putUserPrivacy map = ", ps);
            // The signature header is computed over the fully merged map, which is exactly what is
            // posted.
            HiResponse response = HttpManager.getHttpApi().postForm()
                    .url("https://launcherv2-auth.vendor.example/v1.0/acc/acc/setUserPrivacy")
                    .params(ps).addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(ps))
                    .signature(JsonSignature.createJsonSignature()).execute();
            LogUtil.d(TAG, "putUserPrivacy response = ", response);
            if (response.isSuccessful() && response.getBody() != null) {
                String res = response.getBody().string();
                LogUtil.e(TAG, "putUserPrivacy  isSuccessful--->>" + res);
                if (!TextUtils.isEmpty(res)) {
                    UserPrivacyResponse result = JsonUtil.parse(res, UserPrivacyResponse.class);
                    // Only resultCode 0 counts as success; any other code falls through to -1.
                    if (result != null && result.resultCode == 0) {
                        LogUtil.d(TAG, "putUserPrivacy,  privacyCode = ", privacySettings);
                        if (!TextUtils.isEmpty(privacySettings)) {
                            // For example, "1:0" splits into code "1" and value "0", which stores
                            // "1" (calls from strangers allowed). Only code 1 touches the
                            // property.
                            String[] privacy = privacySettings.split(":");
                            if (privacy != null && privacy.length > 1) {
                                String code = privacy[0];
                                String value = privacy[1];
                                if (String.valueOf(RECEIVE_CALLS_FROM_STRANGERS).equals(code)) {
                                    savaSystemProperty(SOCIAL_ALLOWSTRANGER, "0".equals(value));
                                }
                            }
                        }

                        // Returns 0 after any successful response, whether or not a property was
                        // written.
                        return 0;
                    }
                }
            } else {
                LogUtil.i(TAG, "putUserPrivacy: error " + response.getCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, "putUserPrivacy  e = " + e);
        }
        // Reached on HTTP failure, an empty body, a non-zero resultCode or an exception.
        return -1;
    }

    /***
     * savaSystemProperty
     * @param key String
     * @param isTrue boolean
     */
    private void savaSystemProperty(String key, boolean isTrue) {
        // true is stored as "1" and false as "0".
        String val = isTrue ? "1" : "0";
        setProp(key, val);
        // Only the stranger-call key is also written to the social cache. The cache write uses the
        // host application from the env holder.
        if (TextUtils.equals(key, SOCIAL_ALLOWSTRANGER)) {
            // 11: 陌生人来电设置的缓存类型
            SocialSyncCacheUtil.saveCache(UserDataApiImp.getsEnvHolder().getComponentContext().getHostApplication(), 11, val);
        }
    }

    /***
     * setProp
     * @param key String
     * @param val String
     */
    private void setProp(String key, String val) {
        try {
            LogUtil.i(TAG, "setProp key = " + key + " val = " + val);
            // A failing set is caught and logged here. savaSystemProperty still goes on to write
            // the cache.
            SystemProperties.set(key, val);
        } catch (Exception e) {
            LogUtil.e(TAG, "setProp  key ", key, "  val = ", val, "  failed");
        }
    }


    /***
     * createUploadPayLoad
     * @param info CustomerInfo
     * @param status String
     * @return PayloadBean
     */
    private ContentUploadRequestEntity.PayloadBean createUploadPayLoad(CustomerInfo info, String status) {
        ContentUploadRequestEntity.PayloadBean payloadBean = new ContentUploadRequestEntity.PayloadBean();
        // A null info gives an empty payload with no records. putPersonalRecommend checks for null
        // before calling this.
        if (info == null) {
            return payloadBean;
        }
        List<ContentUploadRequestEntity.PayloadBean.RecordsBean> records = new ArrayList<>();
        ContentUploadRequestEntity.PayloadBean.RecordsBean recordsBean = new ContentUploadRequestEntity.PayloadBean.RecordsBean();
        // The contentType here and productCode below are the same "privacy"/"TVUserSetting" values
        // that getPersonalRecommend queries.
        recordsBean.contentType = "privacy";
        recordsBean.program_id = "personal_rec";
        recordsBean.provider = "ExampleVendor";
        PersonalRec personalRec = new PersonalRec();
        personalRec.status = status;
        // The action time is recorded in seconds, the same unit as the other request timestamps.
        personalRec.action_time = String.valueOf(SystemTimeBean.Helper.currentTimeSeconds());
        recordsBean.productCode = "TVUserSetting";
        recordsBean.passback = personalRec;
        records.add(recordsBean);
        payloadBean.records = records;
        LogUtil.i(TAG, "payloadBean.privacySet = ", JsonUtil1.toJson(payloadBean));
        return payloadBean;
    }

    /***
     * createUploadHeader
     * @param info CustomerInfo
     * @return HeaderBean
     */
    private ContentUploadRequestEntity.HeaderBean createUploadHeader(CustomerInfo info) {
        ContentUploadRequestEntity.HeaderBean header = new ContentUploadRequestEntity.HeaderBean();
        header.productCode = "TVUserSetting";
        header.contentType = "privacy";
        // info must be non-null here; putPersonalRecommend checks it first.
        header.customerId = info.getCustomerId();
        header.deviceId = HttpCommonParam.getDeviceId(mContext);
        // appVersion stays unset when the env holder or its env is missing.
        if (null != UserDataApiImp.getsEnvHolder() && null != UserDataApiImp.getsEnvHolder().getEnv()) {
            header.appVersion = UserDataApiImp.getsEnvHolder().getEnv().apiVersion;
        }
        return header;
    }


    @Override
    public int getStorageType() {
        return 2;
    }
}
