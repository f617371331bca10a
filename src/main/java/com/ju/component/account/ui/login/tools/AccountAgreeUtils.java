/*
 * Decides whether a logged-in user must be shown an updated user agreement and privacy policy, and
 * shows it through the home page's dialog queue. checkNeedShowUpdateProtocol is the entry point:
 * it reads the cached policy version and picks one of three sources for the reply: a cached reply,
 * a server update check, or a full fetch. checkHomeActivityShown then holds the reply in 2-second
 * retries until the launcher activity has focus. checkPpVersion next either opens the agreement
 * page through jump2AgreementDialog, which asks the user-rights service whether to use the dialog
 * or the popup route, or refreshes the cached terms and policy and calls sendPolicyReadyEvent. All
 * state lives in static fields, so the sequence bean stored by the entry call is the one that
 * later page registration and show/hide notifications use.
 */
package com.ju.component.account.ui.login.tools;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.component.account.AccountApiImp;
import com.ju.component.account.api.AccountComponentContext;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.apk.entity.ProtocolReply;
import com.ju.component.account.apk.tools.CacheManager;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.netbean.UserRightsInfoBean;
import com.ju.component.account.netparam.UserRightsInfoParam;
import com.ju.component.account.netresponse.UserRightsInfoResp;
import com.ju.component.account.utils.SDKUtils;
import com.ju.homepage.dialogseq.DialogSeqBean;
import com.ju.homepage.dialogseq.IDialogListener;
import com.ju.homepage.dialogseq.IDialogSeqService;
import com.ju.homepage.entity.PopupWindowEvent;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.bean.AbsRequestBean;

import java.util.HashMap;
import java.util.List;

/***************************************************************
 * Description : 用户协议帮助类
 ***************************************************************/
public class AccountAgreeUtils {

    private static final String TAG = "AccountAgreeUtils";
    /**
     * Message code for the delayed retries; hasMessages and removeMessages in
     * checkHomeActivityShown find queued retries by this value.
     */
    private static final int MSG_SHOW_DIALOG = 1;
    /**
     * Scene codes sent together in the user-rights request by getParamsSceneCodeFV; the response
     * fields read in jump2AgreementDialog carry the same names.
     */
    private static final String SCENE_CODE_USER_POLICY = "STATIC_USER_AGREEMENT_RREMINDER_METHOD_FV";
    private static final String SCENE_CODE_LOGIN_SELECT = "STATIC_LOGIN_METHOD_ORDER_CONFIG_FV";

    /**
     * One request bean reused for every agreement request; jump2AgreementDialog runs onCreate on
     * it with the current activity before each request.
     */
    private static UserRightsInfoBean mUserRightsBean = new UserRightsInfoBean();
    /**
     * Benefit-key to image-URL map from the latest user-rights response; it is cleared before each
     * request, replaced rather than merged on success, and handed to the reply only for the dialog
     * page.
     */
    private static HashMap<String, String> mPicMap = new HashMap<>();
    /**
     * Dialog-queue bean saved by checkNeedShowUpdateProtocol; while it is null, page registration
     * is skipped and notifyBindDialog passes null to the service.
     */
    private static AgreeDialogSeqBean mAgreeSeqBean;
    /**
     * Main-looper handler used both for delayed retries and for runOnMainThread posts, so
     * resetHandler cancels both kinds.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Retry messages from checkHomeActivityShown carry a Runnable, and
            // Handler.dispatchMessage runs that Runnable instead of handleMessage, so this branch
            // only acts on a MSG_SHOW_DIALOG message sent without a callback, whose obj must be a
            // ProtocolReply.
            if (msg.what == MSG_SHOW_DIALOG) {
                checkProtocolUpdate((ProtocolReply)msg.obj);
            }
        }
    };

    /**
     * 检测更新
     *
     * @param seqBean
     */
    public static void checkNeedShowUpdateProtocol(AgreeDialogSeqBean seqBean) {
        // Stored before any branch, so every later path, including the asynchronous callbacks,
        // registers with this bean.
        mAgreeSeqBean = seqBean;
        // An empty cached policy version means nothing has been stored yet, which sends the call
        // down the full-fetch path at the end.
        final String localPpVersion = (String)CacheManager.get("pp_new_version", "");
        LogUtil.d(TAG, "checkNeedShowUpdateProtocol localPpVersion is ", localPpVersion);
        if (!TextUtils.isEmpty(localPpVersion)) {
            final String needShowDialog =
                    (String)CacheManager.get("needShowPpChangeDialog", "");
            LogUtil.d(TAG, "checkNeedShowUpdateProtocol, needShowDialog:", needShowDialog);
            // A flag of "1" means a change was recorded earlier but not yet shown, so the cached
            // reply is used instead of asking the server; jump2AgreementDialog sets it back to
            // "0".
            if (TextUtils.equals("1", needShowDialog)) {
                ProtocolReply reply = buildLocalProtocolReply();
                checkHomeActivityShown(reply, new ICallback<ProtocolReply>() {
                    @Override
                    public void onSuccess(ProtocolReply reply) {
                        LogUtil.d(TAG, "checkHomeActivityShown, reply.tosUrl = ", reply.tosUrl,
                                "---reply.ppUrl = ", reply.ppUrl);
                        // The page opens only if at least one of the two URLs is set; every other
                        // outcome sends the ready event so the dialog queue is told the policy
                        // step is finished.
                        if (reply == null) {
                            LogUtil.d(TAG, "checkNeedShowUpdateProtocol reply is null, sendEvent");
                            sendPolicyReadyEvent();
                        } else if (TextUtils.isEmpty(reply.tosUrl) && TextUtils.isEmpty(reply.ppUrl)) {
                            LogUtil.d(TAG,
                                    "checkNeedShowUpdateProtocol tosUrl and ppUrl is null, sendEvent");
                            sendPolicyReadyEvent();
                        } else {
                            jump2AgreementDialog(reply);
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        // 不会发生
                        LogUtil.e(TAG, "never happened.");
                        sendPolicyReadyEvent();
                    }
                });
            } else {
                // Asks the server for an update relative to the local policy version; a reply goes
                // through the same home-page wait and version check as the other paths, and a
                // failure only sends the ready event.
                SignonProviderHelper.getInstance().getUserRegUpdateProt(localPpVersion,
                        new ICallback<ProtocolReply>() {
                            @Override
                            public void onSuccess(ProtocolReply reply) {
                                LogUtil.d(TAG, "getUserRegUpdateProt reply is ", reply);
                                checkProtocolUpdate(reply);
                            }

                            @Override
                            public void onFailure(int errCode, String errMsg) {
                                LogUtil.i(TAG, "getUserRegUpdateProt() onFailure i = ", errCode, "s = ", errMsg);
                                sendPolicyReadyEvent();
                            }
                        });
            }
        } else {
            // No local version yet, so the full registration protocol is fetched and
            // checkPpVersion compares it.
            AccountAgreeUtils.getLastProtInfo(true);
        }
    }

    /**
     * Rebuilds a reply purely from cache, reading the same keys that checkTosVersion, checkPpSha
     * and the default checks pass to SDKUtils.updateVersion; a missing key yields an empty string.
     */
    private static ProtocolReply buildLocalProtocolReply() {
        ProtocolReply reply = new ProtocolReply();
        reply.tosUrl = (String)CacheManager.get("tosUrl", "");
        reply.tosVer = (String)CacheManager.get("tos_new_version", "");
        reply.tosSha = (String)CacheManager.get("tos_new_sha", "");
        reply.ppUrl = (String)CacheManager.get("ppUrl", "");
        reply.ppVer = (String)CacheManager.get("pp_new_version", "");
        reply.ppSha = (String)CacheManager.get("pp_new_sha", "");
        // def
        reply.defaultPPSha = (String)CacheManager.get("def_pp_new_sha", "");
        reply.defaultPPUrl = (String)CacheManager.get("def_ppUrl", "");
        reply.defaultTosSha = (String)CacheManager.get("def_tos_new_sha", "");
        reply.defaultTosUrl = (String)CacheManager.get("def_tosUrl", "");
        LogUtil.d(TAG, "buildLocalProtocolReply, reply:", reply);
        return reply;
    }

    /**
     * Fetches the current registration protocol. With showDialog true, the reply goes through
     * checkProtocolUpdate and may open the agreement page; with false, it is only written to local
     * storage and the ready event is sent. A failure sends the ready event in both cases.
     */
    public static void getLastProtInfo(final boolean showDialog) {
        LogUtil.d(TAG, "getLastProtInfo, showDialog:", showDialog);
        SignonProviderHelper.getInstance().getRegProtData(new ICallback<ProtocolReply>() {
            @Override
            public void onSuccess(ProtocolReply reply) {
                LogUtil.d(TAG, "getRegProtData reply is ", reply);
                if (showDialog) {
                    checkProtocolUpdate(reply);
                } else {
                    SDKUtils.updateLocalProtocolReply(reply);
                    LogUtil.d(TAG, "getLastProtInfo not showDialog, sendEvent");
                    sendPolicyReadyEvent();
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                LogUtil.i(TAG, "getContext is null or mCommon is null", errMsg);
                sendPolicyReadyEvent();
            }
        });
    }

    /**
     * Drops every pending message and posted Runnable on the shared handler, which cancels queued
     * home-page retries and any runOnMainThread work not yet run.
     */
    public static void resetHandler() {
        if (sHandler != null) {
            sHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Waits for the launcher to have focus, then runs the version check; a null reply makes
     * checkHomeActivityShown return without calling back, so no ready event is sent for it.
     */
    public static void checkProtocolUpdate(final ProtocolReply reply) {
        checkHomeActivityShown(reply, new ICallback<ProtocolReply>() {
            @Override
            public void onSuccess(ProtocolReply reply) {
                checkPpVersion(reply);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                LogUtil.e(TAG, "checkProtocolUpdate, onFailure, never happened.");
                sendPolicyReadyEvent();
            }
        });
    }

    /**
     * Calls the callback directly once the user is logged in and the current activity is the
     * launcher with window focus. While the user is logged in but the launcher is not ready, it
     * reschedules itself every 2000 ms with the same reply and callback. A null reply, or a login
     * state that is false or unknown, returns without calling back and without scheduling a retry.
     */
    public static void checkHomeActivityShown(
            final ProtocolReply reply, final ICallback<ProtocolReply> callback) {
        if (reply == null) {
            LogUtil.i(TAG, "ProtocolReply is null");
            return;
        }

        // 未登录不触发
        if (AccountInfoManager.getInstance().isLogin() != null
                && AccountInfoManager.getInstance().isLogin()) {
            // 仅当首页处于前台且获得焦点时回调，否则延迟重试
            Activity currentActivity = null;
            // The component context may be absent; currentActivity then stays null, which counts
            // as not ready.
            if (AccountComponentContext.getInstance().getComponentContext() != null) {
                currentActivity = AccountComponentContext.getInstance()
                        .getComponentContext().getCurrentActivity();
            }

            // Matches the launcher by exact class name, so a subclass or another home activity
            // does not count.
            if (currentActivity != null
                    && currentActivity.getClass().getName().equals(
                    "com.ju.homepage.launcher.LauncherActivity")
                    && currentActivity.hasWindowFocus()) {
                if (callback != null)
                    callback.onSuccess(reply);
            } else {
                LogUtil.d(TAG, "currentActivity is not ready");
                if (sHandler != null) {
                    // Only one retry is pending at a time: a newer reply replaces any queued one,
                    // so the latest reply wins. The retry re-enters checkHomeActivityShown with
                    // the same callback, so each caller's own handling runs once the page is ready.
                    if (sHandler.hasMessages(MSG_SHOW_DIALOG))
                        sHandler.removeMessages(MSG_SHOW_DIALOG);

                    // The Runnable becomes the message callback, so the retry re-runs this method
                    // rather than handleMessage.
                    Message message = Message.obtain(sHandler, new Runnable() {
                        @Override
                        public void run() {
                            checkHomeActivityShown(reply, callback);
                        }
                    });
                    // The what value lets hasMessages and removeMessages find this retry; obj
                    // holds the same reply that handleMessage would read.
                    message.what = MSG_SHOW_DIALOG;
                    message.obj = reply;
                    // Waits 2000 ms between checks with no retry limit; rescheduling stops only
                    // when the launcher gains focus, the user is no longer logged in, or
                    // resetHandler clears the queue.
                    sHandler.sendMessageDelayed(message, 2000);
                }
            }
        }
    }

    /**
     * Compares the reply with the cached policy. Example: with a cached pp_new_version of "3", a
     * reply ppVer of "4" opens the agreement page if tosUrl or ppUrl is set. A reply ppVer of "3"
     * sends the ready event and refreshes the cached terms and policy. An empty ppVer falls back
     * to comparing defaultPPSha with the cached default hash.
     */
    public static void checkPpVersion(final ProtocolReply reply) {
        LogUtil.i(TAG, "checkPpVersion");
        if (null == reply) {
            LogUtil.i(TAG, "ProtocolReply is null");
            sendPolicyReadyEvent();
            return;
        }

        // Read before any refresh, so checkPpSha later compares against the hash that was stored
        // before this check.
        final String localPpSha = (String)CacheManager.get("pp_new_sha", "");
        final String localPpVersion =
                (String)CacheManager.get("pp_new_version", "");
        final String ppVersion = reply.ppVer;
        LogUtil.d(TAG, "checkPpVersion, localPpSha is ", localPpSha,
                " localPpVersion is ", localPpVersion, ", ppVersion is ", ppVersion);
        if (TextUtils.isEmpty(ppVersion)) {
            // 如果没有 ppVersion 需要判断默认版本的条件
            final String localDefPpSha = (String)CacheManager.get("def_pp_new_sha", "");
            LogUtil.d(TAG, "checkPpVersion, localDefPpSha is ", localDefPpSha,
                    " defaultPPSha is ", reply.defaultPPSha);
            // An empty or unchanged default hash shows nothing; the ready event goes out first and
            // the default caches are refreshed after it.
            if (TextUtils.isEmpty(reply.defaultPPSha)
                    || reply.defaultPPSha.equals(localDefPpSha)) {
                LogUtil.w(TAG, "checkPpVersion, defaultPPSha is null OR defaultPPSha not" +
                        " change, not show dialog.");
                sendPolicyReadyEvent();
                checkDefTosVersion(reply);
                checkDefPpSha(reply);
            } else {
                LogUtil.d(TAG, "checkPpVersion, defaultPPSha changed! defaultTosUrl = ",
                        reply.defaultTosUrl, "---defaultPPUrl = ", reply.defaultPPUrl);

                // A changed default hash still shows nothing unless at least one default URL is
                // set.
                if (TextUtils.isEmpty(reply.defaultTosUrl) && TextUtils.isEmpty(reply.defaultPPUrl)) {
                    LogUtil.d(TAG, "checkPpVersion default is empty, sendEvent");
                    sendPolicyReadyEvent();
                } else {
                    jump2AgreementDialog(reply);
                }
            }
        } else {
            // 有 ppVersion
            if (!ppVersion.equals(localPpVersion)) {
                // 与本地版本不一致时，弹窗提示
                LogUtil.d(TAG, "checkPpVersion, ppVersion changed! tosUrl = ",
                        reply.tosUrl, "---ppUrl = ", reply.ppUrl);
                // With a different version, the page opens only when tosUrl or ppUrl is set; with
                // both empty, only the ready event goes out.
                if (TextUtils.isEmpty(reply.tosUrl) && TextUtils.isEmpty(reply.ppUrl)) {
                    LogUtil.d(TAG, "checkPpVersion tosUrl and ppUrl is empty, sendEvent");
                    sendPolicyReadyEvent();
                } else {
                    jump2AgreementDialog(reply);
                }
            } else {
                // 版本号一致时，判断些摘要是否一致
                LogUtil.d(TAG, "checkPpVersion, ppVersion valid but same version," +
                        " not show dialog.");
                // Same version, so no page is shown, but the terms and policy caches are still
                // refreshed when their hashes differ.
                sendPolicyReadyEvent();
                checkTosVersion(reply);
                checkPpSha(localPpSha, reply);
            }
        }
    }

    /**
     * When AccountApiImp.isNewTv() is true, this only stores the reply locally, shows nothing and
     * leaves the needShowPpChangeDialog flag unchanged. Otherwise it requests the user-rights
     * configuration. A showType of "2" opens the dialog page with the benefit images; any other
     * value, a missing field or a failed request opens the popup page. The flag is set to "0" as
     * soon as the request is issued, before its response arrives.
     */
    private static void jump2AgreementDialog(final ProtocolReply reply) {
        if (AccountApiImp.isNewTv()) {
            LogUtil.d(TAG, "jump2AgreementDialog1, reply is ", reply);
            SDKUtils.updateLocalProtocolReply(reply);
        } else {
            LogUtil.d(TAG, "jump2AgreementDialog, reply is ", reply);
            if (reply == null) return;
            // The activity is captured now and reused by the later page route, even though the
            // response arrives asynchronously.
            final Context context = AccountComponentContext
                    .getInstance().getComponentContext().getCurrentActivity();
            try {
                // Any exception here is only logged, and the request below still runs.
                mUserRightsBean.onCreate(context);
            } catch (Exception e) {
                LogUtil.e(TAG, "LoginSceneCodeManager(), e:", e);
            }
            if (mPicMap != null) {
                // Cleared so that a response without login-order config hands the dialog page an
                // empty map rather than images from an earlier request.
                mPicMap.clear();
            }
            UserRightsInfoParam param = new UserRightsInfoParam();
            // Asks for both scene configs in one request; see getParamsSceneCodeFV.
            param.sceneCodeFV = getParamsSceneCodeFV();
            param.productCode = "0";
            mUserRightsBean.request2(param, new AbsRequestBean.ICallback<UserRightsInfoResp>() {
                @Override
                public void onSuccess(UserRightsInfoResp resp) {
                    LogUtil.d(TAG, "getUserRights, onSuccess, resp:", resp);
                    if (resp != null && resp.pageParamsFV != null) {
                        // 更新用户权益图标的配置
                        List<UserRightsInfoResp.LoginOrderConfig> config =
                                resp.pageParamsFV.STATIC_LOGIN_METHOD_ORDER_CONFIG_FV;
                        // Only the first login-order entry supplies benefit images.
                        if (null != config && config.size() > 0) {
                            UserRightsInfoResp.LoginOrderConfig item = config.get(0);
                            if (null != item) {
                                mPicMap = getVipUrlMap(item.benefitsImageConfig);
                            }
                        }
                        LogUtil.d(TAG, "mPicMap is ", mPicMap);

                        UserRightsInfoResp.AgreeMethodFVDTO agreeMethod = resp.pageParamsFV.STATIC_USER_AGREEMENT_RREMINDER_METHOD_FV;
                        if (agreeMethod != null) {
                            // 更新提示用户协议的方式
                            String showType = agreeMethod.userAgreementReminderMethod;
                            // 用户升级协议的方式: 2 为 dialog 页，其余为 popup 页
                            LogUtil.d(TAG, "showType is ", showType);
                            // Only the dialog page receives the benefit map.
                            if ("2".equals(showType)) {
                                reply.mVipPicMap = mPicMap;
                                jump2AgreeDialogPage(reply, context);
                            } else {
                                jump2AgreeWindowPage(reply, context);
                            }
                        } else {
                            jump2AgreeWindowPage(reply, context);
                        }
                    } else {
                        jump2AgreeWindowPage(reply, context);
                    }
                }

                @Override
                public void onFailure(HiRequest request,
                                      HiResponse.Trace httpTrace, Exception e) {
                    LogUtil.d(TAG, "getUserRights, onFailure, e:", e);
                    jump2AgreeWindowPage(reply, context);
                }
            });
            // 标记为弹窗过了
            CacheManager.put("needShowPpChangeDialog", "0");
        }
    }

    /**
     * 获取用户权益Map {1, https://xxx},{2, https://xxx},{3, https://xxx}
     */
    private static HashMap<String, String> getVipUrlMap(List<UserRightsInfoResp.VipImageConfigDTO> list) {
        // Returns a new map, empty for a null or empty list, so the caller can store it without a
        // null check.
        HashMap<String, String> item = new HashMap<>();
        if (null == list || list.isEmpty()) {
            LogUtil.d(TAG, "getVipUrlMap, list is null.");
            return item;
        }
        // Entries are processed in list order, so a key repeated in a later entry takes that
        // entry's image.
        for (UserRightsInfoResp.VipImageConfigDTO vip : list) {
            buildItemVipMap(vip, item);
        }
        return item;
    }

    /**
     * Maps each comma-separated key in benefitsKey to the same image URL. Example: "1, 2,,3" with
     * image A gives 1→A, 2→A and 3→A, and the empty piece is skipped.
     */
    private static void buildItemVipMap(UserRightsInfoResp.VipImageConfigDTO vip,
                                        HashMap<String, String> map) {
        // An entry missing its key list or its image is skipped whole.
        if (vip == null || TextUtils.isEmpty(vip.benefitsKey)
                || TextUtils.isEmpty(vip.benefitsImage)) {
            LogUtil.w(TAG, "buildItemVipMap, invalid config:", vip);
            return;
        }
        // example: benefitsKey = "1, 2, 3"
        String[] keyList = vip.benefitsKey.split(",");
        // String.split drops trailing empty strings, so a key list made only of commas, such as
        // ",,", gives length 0 here.
        if (keyList.length == 0) {
            LogUtil.w(TAG, "buildItemVipMap, invalid benefitsKey:", vip.benefitsKey);
            return;
        }
        for (String key : keyList) {
            if (!TextUtils.isEmpty(key)) {
                key = key.trim();
                // A piece made only of spaces passes the first test but is empty after trim, so
                // this second test is needed.
                if (!TextUtils.isEmpty(key)) {
                    map.put(key, vip.benefitsImage);
                }
            }
        }
    }

    /**
     * Registers with the dialog queue on the main thread and opens the /agreementDialog route with
     * the reply only when the queue calls readyToShow. With no service or no sequence bean,
     * nothing is shown and no ready event is sent.
     */
    private static void jump2AgreeDialogPage(final ProtocolReply reply,
                                             final Context context) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                IDialogSeqService service = AccountApiImp.getDialogService();
                if (service != null && mAgreeSeqBean != null) {
                    service.registerDialogShow(mAgreeSeqBean.setDialogListener(new IDialogListener() {
                        @Override
                        public void readyToShow(DialogSeqBean bean) {
                            LogUtil.d(TAG, "readyToShow, jump2AgreeDialogPage");
                            JuUriRequest juUriRequest = new JuUriRequest(context,
                                    "AccountUI", "/agreementDialog");
                            juUriRequest.putExtra("protocolInfo", reply);
                            juUriRequest.start();
                        }
                    }));
                }
            }
        });
    }

    /**
     * Same queue handling as jump2AgreeDialogPage, but it opens /agreementPopup, and this path
     * sets no benefit map on the reply.
     */
    private static void jump2AgreeWindowPage(final ProtocolReply reply,
                                             final Context context) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                IDialogSeqService service = AccountApiImp.getDialogService();
                if (service != null && mAgreeSeqBean != null) {
                    service.registerDialogShow(mAgreeSeqBean.setDialogListener(new IDialogListener() {
                        @Override
                        public void readyToShow(DialogSeqBean bean) {
                            LogUtil.d(TAG, "readyToShow, jump2AgreeWindowPage");
                            JuUriRequest juUriRequest = new JuUriRequest(context,
                                    "AccountUI", "/agreementPopup");
                            juUriRequest.putExtra("protocolInfo", reply);
                            juUriRequest.start();
                        }
                    }));
                }
            }
        });
    }

    /**
     * Refreshes the cached terms when the reply's version is non-empty and different, the local
     * hash is empty, or the reply's hash is non-empty and different. Example: with the same
     * version and local hash "a", a reply hash of "b" updates the cache, while an empty reply hash
     * leaves "a" in place.
     */
    private static void checkTosVersion(final ProtocolReply reply) {
        final String localTosSha = (String)CacheManager.get("tos_new_sha", "");
        final String localTosVersion = (String)CacheManager.get("tos_new_version", "");
        final String sysTosSha = reply.tosSha;
        final String tosVersion = reply.tosVer;
        boolean isVersionChange = !TextUtils.isEmpty(tosVersion) && !tosVersion.equals(localTosVersion);
        LogUtil.d(TAG, "checkTosVersion, isVersionChange:", isVersionChange,
                ", localTosSha:", localTosSha, ", sysTosSha:", sysTosSha,
                ", localTosVersion:", localTosVersion, ", tosVersion:", tosVersion);
        if (isVersionChange || TextUtils.isEmpty(localTosSha) || (!TextUtils.isEmpty(sysTosSha) && !localTosSha.equals(sysTosSha))) {
            LogUtil.i(TAG, "checkTosVersion, updateVersion");
            // update temtos
            SDKUtils.updateVersion("temtos", "tos_new.txt",
                    "tos_new_version", reply.tosVer,
                    "tos_new_sha", reply.tosSha,
                    "tosUrl", reply.tosUrl);
        }
    }

    /**
     * Unlike checkTosVersion, this ignores the version and decides on hashes alone; an empty local
     * hash always refreshes, even when the reply's hash is also empty.
     */
    private static void checkPpSha(final String localPpSha, final ProtocolReply reply) {
        // update temp pp
        if (TextUtils.isEmpty(localPpSha)
                || (!TextUtils.isEmpty(reply.ppSha) && !localPpSha.equals(reply.ppSha))) {
            SDKUtils.updateVersion("tempp", "pp_new.txt",
                    "pp_new_version", reply.ppVer,
                    "pp_new_sha", reply.ppSha,
                    "ppUrl", reply.ppUrl);
        }
    }

    /**
     * Default-terms counterpart of checkTosVersion without a version: empty strings are passed for
     * the version key and value.
     */
    private static void checkDefTosVersion(ProtocolReply reply) {
        final String localTosSha = (String)CacheManager.get("def_tos_new_sha", "");
        final String sysTosSha = reply.defaultTosSha;
        LogUtil.d(TAG, "checkDefTosVersion, localTosSha:", localTosSha, ", sysTosSha:", sysTosSha);
        if (TextUtils.isEmpty(localTosSha) || (!TextUtils.isEmpty(sysTosSha) && !localTosSha.equals(sysTosSha))) {
            // update temDefTos
            SDKUtils.updateVersion("def_temtos", "def_tos_new.txt", "", "",
                    "def_tos_new_sha", reply.defaultTosSha,
                    "def_tosUrl", reply.defaultTosUrl);
        }
    }

    /**
     * Default-policy counterpart: refreshes when the cached default hash is empty or when the
     * reply's non-empty defaultPPSha differs from it.
     */
    private static void checkDefPpSha(final ProtocolReply reply) {
        final String localDefPpSha = (String)CacheManager.get("def_pp_new_sha", "");
        final String sysDefTosSha = reply.defaultPPSha;
        LogUtil.d(TAG, "checkDefPpSha, localPpSha:", localDefPpSha, ", sysTosSha:", sysDefTosSha);
        if (TextUtils.isEmpty(localDefPpSha) || (!TextUtils.isEmpty(sysDefTosSha) && !localDefPpSha.equals(sysDefTosSha))) {
            // update tem default pp
            SDKUtils.updateVersion("def_tempp", "def_pp_new.txt", "", "",
                    "def_pp_new_sha", reply.defaultPPSha,
                    "def_ppUrl", reply.defaultPPUrl);
        }
    }

    // 清除本地pp和tos协议信息
    public static void clearLocalProtData() {
        // Passes empty values for the current policy and terms version, hash and URL keys; the
        // default keys are left alone, and clearAllLocalProtData covers those too.
        LogUtil.i(TAG, "clearLocalProtData");
        // update temp pp
        SDKUtils.updateVersion("tempp", "pp_new.txt",
                "pp_new_version", "",
                "pp_new_sha", "",
                "ppUrl", "");

        // update temp tos
        SDKUtils.updateVersion("temtos", "tos_new.txt",
                "tos_new_version", "",
                "tos_new_sha", "",
                "tosUrl", "");
    }

    public static void clearAllLocalProtData() {
        // Like clearLocalProtData, but also passes empty values for the default policy and terms
        // hash and URL keys.
        LogUtil.i(TAG, "clearAllLocalProtData");
        // update temp pp
        SDKUtils.updateVersion("tempp", "pp_new.txt",
                "pp_new_version", "",
                "pp_new_sha", "",
                "ppUrl", "");

        // update temp tos
        SDKUtils.updateVersion("temtos", "tos_new.txt",
                "tos_new_version", "",
                "tos_new_sha", "",
                "tosUrl", "");

        // update temp def pp
        SDKUtils.updateVersion("def_tempp", "def_pp_new.txt",
                "", "",
                "def_pp_new_sha", "",
                "def_ppUrl", "");

        // update temp def tos
        SDKUtils.updateVersion("def_temtos", "def_tos_new.txt",
                "", "",
                "def_tos_new_sha", "",
                "def_tosUrl", "");
    }

    /**
     * Signals that the policy step is done: it posts a PopupWindowEvent with isUserPolicyReady
     * when the event service is available, then always tells the dialog queue to hide the
     * agreement bean.
     */
    public static void sendPolicyReadyEvent() {
        if (AccountComponentContext.getInstance().getComponentContext().getService(
                IEventDistributionService.class) != null) {
            LogUtil.i(TAG, "send userPolicy ready event");
            PopupWindowEvent mPopupWindowEvent = new PopupWindowEvent();
            mPopupWindowEvent.isUserPolicyReady = true;
            AccountComponentContext.getInstance().getComponentContext().getService(
                    IEventDistributionService.class).postEvent(mPopupWindowEvent);
        }

        // Page type 1 is only logged; notifyType 2 reaches onDialogHide with mAgreeSeqBean.
        notifyBindDialog(1, 2);
    }

    /**
     * 通知弹窗队列显示或隐藏协议弹窗
     *
     * @param type       页面类型
     * @param notifyType 1:showDialog 2:hideDialog
     */
    public static void notifyBindDialog(int type, int notifyType) {
        // The page type is only logged; a notifyType other than 1 or 2 does nothing, and so does a
        // missing dialog service.
        LogUtil.i(TAG, "notifyBindDialog pageType = ", type, "notifyType = ", notifyType);

        IDialogSeqService service = AccountApiImp.getDialogService();
        if (service != null) {
            if (notifyType == 1) {
                // 显示弹窗
                service.onDialogShow(mAgreeSeqBean);
             } else if (notifyType == 2) {
                // 隐藏弹窗
                service.onDialogHide(mAgreeSeqBean);
            }
        }
    }
    
    /**
     * Runs the Runnable inline on the main thread; otherwise it posts to the main-looper handler,
     * where it may run later and resetHandler can cancel it.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            LogUtil.e(TAG, "runOnMainThread, runnable is null.");
            return;
        }
        if (isMainThread()) {
            runnable.run();
        } else {
            sHandler.post(runnable);
        }
    }

    public static boolean isMainThread() {
        // Checks by identity whether the current thread is the main looper's thread.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Builds the comma-joined scene list with a trailing comma:
     * "STATIC_LOGIN_METHOD_ORDER_CONFIG_FV,STATIC_USER_AGREEMENT_RREMINDER_METHOD_FV,".
     */
    private static String getParamsSceneCodeFV() {
        // 获取业务场景配置策略 key
        StringBuilder builder = new StringBuilder();
        builder.append(SCENE_CODE_LOGIN_SELECT).append(",");
        builder.append(SCENE_CODE_USER_POLICY).append(",");
        return builder.toString();
    }
}
