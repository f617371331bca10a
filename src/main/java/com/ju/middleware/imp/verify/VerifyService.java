/*
 * Keeps the in-memory state of a review mode and turns it into request parameters and key
 * handling. Values given through the setters override device-derived defaults in getVerifyParams.
 * setVerifyWork drives both the on/off flag and the mode number, and exitVerifyMode sets them
 * back. canEnterVerifyPage reads key-down events one at a time to detect an entry key sequence,
 * while both handleMenuKey overloads open a VerifyDialog on MENU key-down. All state lives in
 * instance fields, so every caller holding this instance sees the same values.
 */
package com.ju.middleware.imp.verify;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.verify.IVerifyService;
import com.ju.middleware.imp.verify.bean.VerifyConstants;
import com.ju.middleware.imp.verify.ui.VerifyDialog;
import com.ju.syscommon.helper.LicenceHelper;
import com.ju.sysonline.homepage.entity.DataAuditInfo;

import java.util.HashMap;

public class VerifyService implements IVerifyService {

    private static final String TAG = "VerifyService";

    //进入审核页的按键序列计数
    private int mKey = 0;
    /**
     * Override values; empty means getVerifyParams falls back to the device's own value.
     */
    private String mVerifyDeviceId = "";
    private String mVerifyLicense = "";
    private String mVerifyAppVersion = "";
    //areaHeader
    private String mVerifyAreaCode = "";

    //待审核标记
    private int mVerifyMode = -1;
    //审核模式开关
    private boolean mVerifyWork = false;

    //标记是否需要刷新
    private boolean mNeedRefreshInVerifyWork = false;

    @Override
    public HashMap<String, String> getVerifyParams(Context context){
        // A fresh map is built on every call, so a caller may change it without affecting later
        // calls.
        HashMap<String,String> mParams = new HashMap<>();
        // TextUtils.isEmpty treats null and "" alike, so clearing an override with either restores
        // the device id lookup.
        mParams.put(VerifyConstants.DEVICEID,
                TextUtils.isEmpty(mVerifyDeviceId)?DeviceAbility.INFO.getDeviceId(context):mVerifyDeviceId);
        mParams.put(VerifyConstants.LICENSE,
                TextUtils.isEmpty(mVerifyLicense)?LicenceHelper.getBaseMedia(context):mVerifyLicense);
        // Without an override, the version falls back to the same literal as
        // VerifyConstants.DEFAULT_APP_VERSION.
        mParams.put(VerifyConstants.APPVERSION,
                TextUtils.isEmpty(mVerifyAppVersion)?"01.102.155":mVerifyAppVersion);
        mParams.put(VerifyConstants.AUTH_DATA,"1");
        // The area code is sent under two keys, areaCode and regionCode, and both are left out
        // when it is empty; after setAreaCode("") the map holds four entries instead of six.
        if(!TextUtils.isEmpty(mVerifyAreaCode)) {
            mParams.put(VerifyConstants.AREACODE, mVerifyAreaCode);
            mParams.put(VerifyConstants.REGIONCODE, mVerifyAreaCode);
        }
        LogUtil.i(TAG,"verify params: ",mParams);
        return mParams;
    }



    @Override
    public boolean handleMenuKey(Context context, KeyEvent event, String businessId) {
        // Any MENU action is consumed here, whatever the action type, but only key-down builds
        // a dialog.
        if(event.getKeyCode() != KeyEvent.KEYCODE_MENU) {
            return false;
        }
        LogUtil.i(TAG, "handleMenuKeyV2 businessId: ",businessId);

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // The dialog gets a new DataAuditInfo that carries only the business id.
            DataAuditInfo info = new DataAuditInfo();
            info.setBusinessId(businessId);
            showDialog(context, info);
        }
        return true;
    }

    @Override
    public boolean handleMenuKey(Context context, DataAuditInfo info, KeyEvent event) {
        // Unlike the other overload, a MENU key-up returns false here, and a null info is replaced
        // by an empty one.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            showDialog(context, info == null ? new DataAuditInfo() : info);
            return true;
        }
        return false;
    }

    /**
     * The dialog is built in every case but shown only when the context is an Activity that is not
     * finishing; with an application or service context nothing appears.
     */
    private void showDialog(Context context, DataAuditInfo info) {
        VerifyDialog dialog = new VerifyDialog(context, info);
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog.show();
        }
    }


    /**
     * 标记是否需要刷新
     * @return 是否需要刷新
     */
    @Override
    public boolean isNeedRefreshInVerifyWork() {
        return mNeedRefreshInVerifyWork;
    }

    /**
     * 设置是否需要刷新
     * @param needRefreshInVerifyWork 是否需要刷新
     */
    @Override
    public void setNeedRefreshInVerifyWork(boolean needRefreshInVerifyWork) {
        this.mNeedRefreshInVerifyWork = needRefreshInVerifyWork;
    }

    /**
     * @return 是否处于待审核状态
     */
    @Override
    public boolean isVerifyWork() {
        return mVerifyWork;
    }

    /**
     * @param verifyWork 设置待审核状态
     */
    @Override
    public void setVerifyWork(boolean verifyWork) {
        this.mVerifyWork = verifyWork;
        // The mode mirrors the flag: 1 while review work is on, and -1 otherwise, which is also
        // the starting value.
        this.mVerifyMode = verifyWork ? 1 : -1;
    }


    @Override
    public String getVerifyAppVersion() {
        return mVerifyAppVersion;
    }

    @Override
    public void setVerifyAppVersion(String appVersion) {
        mVerifyAppVersion = appVersion;
    }

    @Override
    public String getVerifyLicense(){
        return mVerifyLicense;
    }
    @Override
    public void setVerifyLicense(String license){
        mVerifyLicense = license;
    }
    @Override
    public String getVerifyDeviceId(){
        return mVerifyDeviceId;
    }

    @Override
    public void setVerifyDeviceId(String deviceId){
        mVerifyDeviceId = deviceId;
    }


    @Override
    public int getVerifyMode() {
        // Returns 1 or -1, as set by setVerifyWork or exitVerifyMode.
        return mVerifyMode;
    }

    /**
     * 进入审核码验证
     * @param event
     * @return 能否进入未上架界面
     */
    @Override
    public boolean canEnterVerifyPage(KeyEvent event) {
        // Key-up and null events return false without touching mKey, so only key-downs advance or
        // reset the sequence.
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        int keyCode = event.getKeyCode();

        // While review work is on, BACK is accepted at once and the counter is left as it was.
        if (keyCode == KeyEvent.KEYCODE_BACK && mVerifyWork) {
            return true;
        }
        // Even counts expect DPAD_UP and odd counts expect MENU, so the accepted sequence is UP,
        // MENU, UP, MENU. A wrong key resets to 0 instead of restarting at that key: UP, UP gives
        // 1 and then 0, and the next key must again be UP.
        if (mKey % 2 == 0) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                mKey++;
            } else {
                mKey = 0;
            }
        } else {
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                mKey++;
            } else {
                mKey = 0;
            }
        }
        // After the fourth matching key the counter is cleared, so the next entry needs the full
        // sequence again.
        if (mKey == 4){
            mKey = 0;
            return true;
        }
        return false;
    }

    @Override
    public String getAreaCode() {
        return mVerifyAreaCode;
    }

    @Override
    public void setAreaCode(String areaCode) {
        this.mVerifyAreaCode = areaCode;
    }

    @Override
    public void exitVerifyMode() {
        // The area code and the refresh flag are not cleared here, so getVerifyParams keeps
        // sending the area code after exit.
        mVerifyWork = false;
        mVerifyDeviceId = "";
        mVerifyAppVersion = "";
        mVerifyLicense = "";
        mVerifyMode = -1;
    }
}
