/*
 * Decides whether to prompt the user to switch to the account most recently logged in, and reads a
 * bind refresh delay from scene configuration. chargeNeedShowAccountChangeDialog gets the prompt
 * interval in hours from common scene parameters and compares it with the last prompt time kept in
 * startup shared preferences. If the interval has passed, it requests login history, and when the
 * newest entry belongs to another customer it posts showAccountChangeDialog to the main thread.
 * That method reports a page-show event, records the prompt time and routes to the account-change
 * page, checking and setting the shared flag AccountUtils.sDialogIsShow. getBindDelayTime works on
 * its own and writes AccountUtils.sBindInfoRefreshTime in milliseconds.
 */
package com.ju.component.account.ui.login.tools;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.component.account.api.AccountComponentContext;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.entity.HistoryInfo;
import com.ju.component.account.entity.HistoryResponse;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.utils.AccountUtils;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.api.service.system.scene.IStaticSceneParamService;
import com.ju.middleware.helper.SharePreferenceUtil;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.sysonline.scene.entity.StaticSceneResp;

public class AccountHistoryHelp {

    private static final String TAG = "AccountHistoryHelp";
    /**
     * Preference key holding the last prompt time in seconds, written by showAccountChangeDialog
     * and read by the interval check.
     */
    private static final String KEY_CURRENT_SHOW = "KEY_CURRENT_SHOW";
    private static final String CUR_PAGE_TYPE = "989707";
    /**
     * Bound to the main looper so the account-change page is always started on the main thread,
     * whatever thread the history callback runs on.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * Prompt interval in hours, where 0 means not loaded yet, so each check retries the config
     * lookup while the value stays 0.
     */
    private static int sSwitchLoginPromptInterval = 0;

    /**
     * Leaves the cached interval unchanged when the scene has no parameters, so the 72-hour
     * fallback applies.
     */
    private static void getSwitchLoginPromptInterval() {
        LogUtil.i(TAG, "getSwitchLoginPromptInterval");
        ICommonSceneParamService commonSceneParamService = AccountComponentContext.getInstance().getComponentContext().getService(ICommonSceneParamService.class);
        KidsParamsResponse.PageParams pageParams = commonSceneParamService.getParamByScene("publicLaunPromptInfo");
        if (pageParams != null) {
            sSwitchLoginPromptInterval = pageParams.switchLoginPromptInterval;
            LogUtil.i(TAG, "mSwitchLoginPromptInterval--", sSwitchLoginPromptInterval);
        }

    }

    public static void chargeNeedShowAccountChangeDialog() {
        LogUtil.i(TAG, "chargeNeedShowAccountChangeDialog--");
        // Without a current activity the router has nothing to start the page from, so the whole
        // check is skipped and no timestamp is read.
        if (AccountComponentContext.getInstance().getComponentContext().getCurrentActivity() == null) {
            LogUtil.i(TAG, "chargeNeedShowAccountChangeDialog--  local context is null");
            return;
        }
        if (sSwitchLoginPromptInterval == 0) {
            getSwitchLoginPromptInterval();
        }
        long curTime = SystemTimeBean.Helper.currentTimeSeconds();
        final long lastShowTime = SharePreferenceUtil.getStartUpSp().getLong(KEY_CURRENT_SHOW, 0);
        // A missing or non-positive configured interval falls back to 72 hours.
        int intervalH = (sSwitchLoginPromptInterval > 0 ? sSwitchLoginPromptInterval : 72);
        LogUtil.i(TAG, "chargeNeedShowAccountChangeDialog--", intervalH, "--", curTime, "--", lastShowTime);
        // Integer division floors the elapsed hours, so with a 72-hour interval 260000 seconds
        // gives 72 and does not pass, and at least 262800 seconds (73 full hours) are needed. A
        // missing timestamp reads as 0, so the first check always passes.
        if ((curTime - lastShowTime) / 3600 > intervalH) {
            final String curCustomerId = AccountInfoManager.getInstance().getCustomerId();
            SignonProviderHelper.getInstance().requestAccountHistoryData(curCustomerId, 1, "", "", "", new ICallback<HistoryResponse>() {
                @Override
                public void onSuccess(HistoryResponse list) {
                    if (list != null && list.loginList != null && list.loginList.size() > 0) {
                        // Only the first history entry is considered, and it must have a non-empty
                        // customer code that differs from the current one. The same customer
                        // produces no prompt.
                        final HistoryInfo historyInfo = list.loginList.get(0);
                        if (historyInfo != null && !TextUtils.isEmpty(historyInfo.customerCode) && !historyInfo.customerCode.equals(curCustomerId)) {
                            // Clears the shared flag so that an earlier prompt state does not
                            // block the posted show call.
                            AccountUtils.sDialogIsShow = false;
                            sHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showAccountChangeDialog(historyInfo);
                                }
                            });
                        }
                    } else {
                        LogUtil.i(TAG, "no vip account");
                    }
                }

                @Override
                public void onFailure(int httpCode, String message) {
                    LogUtil.i(TAG, "vip account request error");
                }
            });
        }
    }

    private static void showAccountChangeDialog(HistoryInfo historyInfo) {
        LogUtil.i(TAG, "showAccountChangeDialog = ", historyInfo);
        // Returns early if the page is already marked as showing, so repeated posts open it only
        // once.
        if (AccountUtils.sDialogIsShow) return;


        // Report failures are caught and printed, so a logging error never stops the page from
        // opening.
        try {

            LogReporter.getInstance().report(new PageShowLogInfo.Builder().curpagetype(CUR_PAGE_TYPE).timeticks("-1").eventresult("1").productcode("8").
                    showduration(0).component("-1").curpageid("-1").extra("-1").parentid("-1")
                    .parenttype("-1").status("-1").userpkg("-1").vsessionid("-1").build(

                    ));

            LogReportManager.getInstance().report_200002(Product.SUPERAPP, CUR_PAGE_TYPE, "", 0, "1");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The flag and timestamp are written before the page starts, so the next interval is
        // measured from this prompt.
        AccountUtils.sDialogIsShow = true;
        SharePreferenceUtil.getStartUpSp().edit().putLong(KEY_CURRENT_SHOW, SystemTimeBean.Helper.currentTimeSeconds()).apply();
        JuUriRequest uriRequest = new JuUriRequest(AccountComponentContext.getInstance().getComponentContext().getCurrentActivity(), "AccountUI", "/accountChange");
        uriRequest.putExtra("historyInfo", historyInfo);
        uriRequest.start();
    }

    /**
     * Converts the configured delay from seconds to milliseconds, for example 3 becomes 3000. A
     * negative or missing value keeps the previous refresh time.
     */
    public static void getBindDelayTime() {

        LogUtil.d(TAG, "getBindDelayTime  is ", AccountUtils.sBindInfoRefreshTime);

        // Returns without changes when either the component context or the static scene service is
        // absent.
        if (null == AccountComponentContext.getInstance().getComponentContext()) {
            return;
        }

        if (null == AccountComponentContext.getInstance().getComponentContext().getService(IStaticSceneParamService.class)) {
            return;
        }
        IStaticSceneParamService paramService = AccountComponentContext.getInstance().getComponentContext().getService(IStaticSceneParamService.class);
        if (paramService != null) {
            StaticSceneResp.PageParams pageParams = paramService.getParamByScene("STATIC_GET_KUGOU_TOKEN_DELAY");
            if (pageParams != null) {
                int delayTime = pageParams.requestDelayTime;
                LogUtil.d(TAG, "getBindDelayTime delayTime is ", delayTime);
                if (delayTime >= 0) {
                    AccountUtils.sBindInfoRefreshTime = delayTime * 1000;
                }
            }

        }

    }
}
