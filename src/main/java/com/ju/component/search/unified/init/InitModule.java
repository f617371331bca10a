/*
 * Holds the search box's session state and builds the shared request parameters when the host app
 * info arrives. init reads a JuAppInfo from the Intent's bundle. setJuAppInfo then runs
 * checkJuAppInfo, which fills in version and package data and publishes mCommonRequestParam to
 * CommonHelper. init then reports module start, creates a UUID and calls the request's success
 * callback. Separately, initUploadParams starts a new sequence with index 0, updateIndex advances
 * it, and two getters expose the pair for reporting. onCreate must run before init, because
 * checkJuAppInfo reads the stored context.
 */
package com.ju.component.search.unified.init;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ju.component.search.entity.JuAppInfo;
import com.ju.component.search.old.base.ISearchRequestParam;
import com.ju.component.search.old.common.CommonRequestParam;
import com.ju.component.search.report.SearchReportHelper;
import com.ju.component.search.unified.CommonHelper;
import com.ju.component.search.unified.base.BaseSearchParam;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.AbstractLogicModule;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.bean.SystemTimeBean;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 搜索框的初始化逻辑
 *
 */

public class InitModule extends AbstractLogicModule {
    private final static String TAG = "InitModule";
    /**
     * 用于返回数据上报
     */
    private HashMap<String, String> mDataUploadParams;
    /**
     * 请求参数
     */
    private String mSequence, mUUID;
    /**
     * Position within the current sequence. initUploadParams resets it to 0, and updateIndex
     * increments it with no upper bound.
     */
    private int mIndex;
    private Context mContext;
    /**
     * Starts at 10, the same fallback that getAppType uses. Only checkJuAppInfo overwrites it, and
     * only for app info that lacks version info.
     */
    private int mAppType = 10;

    private JuAppInfo mJuAppInfo;
    /**
     * 公共信息
     */
    private CommonRequestParam mCommonRequestParam = new CommonRequestParam();

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        mContext = context;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        clear();
    }

    public void init(IRequest iRequest) {
        Object object = iRequest.getParam();
        if (object instanceof Intent) {
            Intent data = (Intent) object;
            // The Intent must carry a bundle under key_bundle whose key_app_info entry is a
            // JuAppInfo or null.
            Bundle appBundle = data.getBundleExtra("key_bundle");
            setJuAppInfo((JuAppInfo) appBundle.get("key_app_info"));
        } else {
            LogUtil.w(TAG, "setCommonParam() error param invalid");
        }
        // Both scene values are reported as -1 when the app info, its logInfo or its extend log is
        // absent.
        String searchScene = "-1";
        String sceneProductCode = "-1";
        if (mJuAppInfo != null && mJuAppInfo.logInfo != null && mJuAppInfo.logInfo.searchExtendlog != null) {
            searchScene = mJuAppInfo.logInfo.searchExtendlog.mSearchScene;
            sceneProductCode = mJuAppInfo.logInfo.searchExtendlog.mSceneProductCode;
        }
        /**
         * 模块启动
         */
        SearchReportHelper.report_200003(searchScene, sceneProductCode);

        // This is a hyphenated random UUID, unlike createUUID, which strips the hyphens for the
        // session id.
        mUUID = UUID.randomUUID().toString();
        LogUtil.i(TAG, "CommonModule,init,mUUID:", mUUID);
        try {
            // The callback receives null data. Any exception it throws is caught and printed, so
            // init itself completes.
            iRequest.getCallback().onSuccess(null, iRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建uuid
     *
     * @return
     */
    public static String createUUID() {
        // A UUID in the 8-4-4-4-12 hex form becomes a 32-character string with no hyphens.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public String getSequence() {
        return mSequence;
    }

    public int getIndex() {
        return mIndex;
    }

    /***
     * 更新index
     */
    public void updateIndex() {
        mIndex++;
    }


    /***
     * 获取上传参数
     *
     * @return
     */
    public Map<String, String> getDataUploadParams() {
        // The map is created lazily and then reused. Each call overwrites sequence and index in
        // the same instance and returns it, so a caller holding the map sees later calls, and
        // clear() empties it.
        if (mDataUploadParams == null) {
            mDataUploadParams = new HashMap<>();
        }
        mDataUploadParams.put("sequence", mSequence);
        mDataUploadParams.put("index", String.valueOf(mIndex));
        LogUtil.i(TAG, "getDataUploadParams: mSequence = ", mSequence, ", mIndex = ", mIndex);
        return mDataUploadParams;
    }

    /**
     * 获取请求params 公共参数
     *
     * @return
     */
    public ISearchRequestParam getCommonParams() {
        return mCommonRequestParam;
    }

    /***
     * 获取顺序号、编号
     *
     * @return
     */
    public HashMap<String, String> getIndexAndSequence() {
        // Unlike getDataUploadParams, this builds a new map on every call, so the result is a
        // snapshot.
        HashMap<String, String> params = new HashMap<>();
        params.put("sequence", mSequence);
        params.put("index", String.valueOf(mIndex));
        return params;
    }

    /**
     * 初始化参数
     */
    public void initUploadParams() {
        LogUtil.i(TAG, "initUploadParams, set index 0 ,generate a new sequence~~~~~~");
        mSequence = String.valueOf(SystemTimeBean.Helper.currentTimeMillis());
        mIndex = 0;
        /**
         * 获取到 sequence和index 后，往公共参数类里设置一下
         */
        CommonHelper.getInstance().initSeqAndIndexParam(mSequence, mIndex);
    }


    /***
     * juApp 的 关键信息
     * @param juAppInfo
     */
    public void setJuAppInfo(JuAppInfo juAppInfo) {
        mJuAppInfo = juAppInfo;
        LogUtil.i(TAG, "setJuAppInfo() mJuAppInfo = ", mJuAppInfo);
        checkJuAppInfo();
    }

    /**
     * 获取app 类型
     *
     * @return
     */
    public int getAppType() {
        try {
            return mJuAppInfo != null ? mJuAppInfo.getAppType() : 10;
        } catch (Exception e) {
            e.printStackTrace();
            return 10;
        }
    }


    /***
     * 获取分类id
     * @return
     */
    public String getCategoryId() {
        if (mJuAppInfo != null) {
            return mJuAppInfo.getCategoryId();
        }
        return "";
    }

    public void clear() {
        if (mDataUploadParams != null) {
            mDataUploadParams.clear();
        }
    }

    private void checkJuAppInfo() {
        // Only app info without version info is filled in and published. Info that already has
        // version info leaves mAppType and mCommonRequestParam untouched.
        if (mJuAppInfo != null && !mJuAppInfo.hasVersionInfo()) {
            mAppType = mJuAppInfo.getAppType();
            String versionName;
            String versionCode;
            String packageName;
            try {
                // Reads this app's own package through the stored context. A NameNotFoundException
                // returns early, before any shared parameter is set or published.
                PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                versionCode = String.valueOf(packageInfo.versionCode);
                versionName = packageInfo.versionName;
                packageName = packageInfo.packageName;
                mJuAppInfo.setAppVersionCode(versionCode);
                mJuAppInfo.setAppVersionName(versionName);
                mJuAppInfo.setPackageName(packageName);
            } catch (PackageManager.NameNotFoundException e) {
                LogUtil.e(TAG, "checkJuAppInfo() e = ", e.getMessage());
                return;
            }
            LogUtil.i(TAG, "checkJuAppInfo: mAppType = ", mAppType, ", SceneMode = ", mJuAppInfo.getSceneMode());
            mCommonRequestParam.setKeySrcPackageName(mJuAppInfo.getPackageName());
            mCommonRequestParam.setAppType(mAppType);
            mCommonRequestParam.setModelId("0");
            // This value is "0" when the queried package is not installed; see
            // getWechatVersionCode.
            mCommonRequestParam.setWechatVersionCode(getWechatVersionCode());
            //设置搜索版本
            mCommonRequestParam.setKeySearchVersion();
            mCommonRequestParam.setKeyIsSupperApp("1");
            // Each run of the check generates a fresh session id.
            mCommonRequestParam.setKeySessionId(createUUID());
            mCommonRequestParam.setSceneMode(mJuAppInfo.getSceneMode());
            // The search mode is derived from the app type taken from the info above.
            mCommonRequestParam.mCurrentMode = BaseSearchParam.getCurrentSearchMode(mAppType);

            CommonHelper.getInstance().setCommonRequestParam(mCommonRequestParam);
        } else {
            LogUtil.w(TAG, "checkJuAppInfo() juAppInfo is null");
        }
    }

    private String getWechatVersionCode() {
        // Stays "0" when the package is not found; otherwise it holds the installed versionCode as
        // text.
        String versionCode = "0";
        try {
            versionCode = String.valueOf(mContext.getPackageManager().getPackageInfo("com.android.wechathci", 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        LogUtil.i(TAG, "getWechatVersionCode ", versionCode);
        return versionCode;
    }

}
