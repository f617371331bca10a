/*
 * Builds the login selection page model from two lookups, the account history request and the
 * scene configuration from LoginSceneCodeManager, starting both without waiting for either. Each
 * load takes a new round number, and answers from an earlier round are dropped so a stale reply
 * cannot mix into a newer load. notifyChange delivers only once both results for the current round
 * are in. mergeAccountInfo then turns the configured or default order into styled items, and the
 * result is posted to the main thread.
 */
package com.ju.component.account.ui.loginselect.model;

import android.content.Context;
import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.entity.HistoryInfo;
import com.ju.component.account.entity.HistoryResponse;
import com.ju.component.account.netresponse.LoginSelectSceneResp;
import com.ju.component.account.ui.loginselect.bean.AccountHistoryInfo;
import com.ju.component.account.ui.loginselect.bean.LoginSelectInfo;
import com.ju.component.account.ui.loginselect.bean.LoginSelectItemInfo;
import com.ju.component.account.ui.loginselect.bean.LoginSelectSceneInfo;
import com.ju.component.account.ui.loginselect.util.AccountUtil;
import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoginSelectDataSource implements ILoginSelectDataSource {
    private static final String TAG = "account-LoginSelectDataSource";
    /**
     * Holds the history half of the current round; null means its answer has not arrived yet.
     */
    private AccountHistoryInfo mHistoryInfo;
    /**
     * Holds the scene half of the current round; null means its answer has not arrived yet.
     */
    private LoginSelectSceneInfo mLoginSelectSceneInfo;
    /**
     * Incremented on each load; every callback compares its captured round against this value and
     * gives up if a newer load has started.
     */
    private volatile int mRound;
    private final Context mContext;
    /**
     * An order list shorter than this uses the big item styles instead of the normal ones.
     */
    private static final int NORMAL_STYLE_SIZE = 3;

    public LoginSelectDataSource(Context context) {
        mContext = context.getApplicationContext();
    }


    @Override
    public void loadLoginSelectInfo(boolean showHistory, boolean historyChanged, ICallback<LoginSelectInfo> callback) {
        //1、先加载历史接口
        final int round = ++mRound;
        // Clearing both results makes notifyChange wait for both answers of this round rather than
        // reuse an earlier one.
        mHistoryInfo = null;
        mLoginSelectSceneInfo = null;
        SignonProviderHelper.getInstance().requestAccountHistoryData("",
                5, "", "",
                "", new ICallback<HistoryResponse>() {
                    @Override
                    public void onSuccess(HistoryResponse historyResponse) {
                        HistoryInfo historyInfo = null;
                        // A non-zero resultCode or an empty loginList leaves historyInfo null but
                        // still counts as an answer, so the page is built without a history item.
                        if (historyResponse != null && historyResponse.resultCode == 0) {
                            if (historyResponse.loginList != null && historyResponse.loginList.size() > 0) {
                                historyInfo = historyResponse.loginList.get(0);
                            } else {
                                LogUtil.d(TAG, "loadLoginSelectInfo, requestHistory, invalid historyResponse.loginList:",
                                        historyResponse);
                            }
                        } else {
                            LogUtil.d(TAG, "loadLoginSelectInfo, requestHistory, invalid historyResponse:",
                                    historyResponse);
                        }
                        LogUtil.i(TAG, "loadLoginSelectInfo, requestHistory, historyInfo:",
                                historyInfo);

                        // The round check comes after logging, so stale replies are still logged
                        // but not stored.
                        if (round != mRound) {
                            return;
                        }
                        // Result code 0 marks this result as ready for notifyChange.
                        mHistoryInfo = new AccountHistoryInfo(0, historyInfo);
                        notifyChange(showHistory, historyChanged, callback);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        LogUtil.e(TAG, "loadLoginSelectInfo, requestHistory, i:", i, ", s:", s);
                        if (round != mRound) {
                            return;
                        }
                        // A failed history request still fills its result, with null history, so
                        // the page can load without it.
                        mHistoryInfo = new AccountHistoryInfo(0, null);
                        notifyChange(showHistory, historyChanged, callback);
                    }
                });

        //2、再加载场景码
        LoginSceneCodeManager.getInstance(mContext).getSceneCode(new ICallback<LoginSelectSceneResp>() {
            @Override
            public void onSuccess(LoginSelectSceneResp sceneResp) {
                LogUtil.d(TAG, "loadLoginSelectInfo, getSceneCode resp:", sceneResp);
                if (round != mRound) {
                    return;
                }
                // sceneResp may be null when the scene request failed; mergeAccountInfo then falls
                // back to the default order.
                mLoginSelectSceneInfo = new LoginSelectSceneInfo(0, sceneResp);
                notifyChange(showHistory, historyChanged, callback);
            }

            @Override
            public void onFailure(int i, String s) {
                LogUtil.d(TAG, "loadLoginSelectInfo, getSceneCode i:", i, ", s:", s);
                if (round != mRound) {
                    return;
                }
                mLoginSelectSceneInfo = new LoginSelectSceneInfo(0, null);
                notifyChange(showHistory, historyChanged, callback);
            }
        });
    }

    /**
     * Runs after each of the two answers. The first answer returns early because the other result
     * is still null, and the second builds the model and delivers it.
     */
    private void notifyChange(boolean showHistory, boolean historyChanged,
                              ICallback<LoginSelectInfo> callback) {
        if (callback == null) {
            LogUtil.w(TAG, "notifyChange, callback is null.");
            return;
        }

        if (mHistoryInfo == null || mHistoryInfo.resultCode != 0) {
            return;
        }

        if (mLoginSelectSceneInfo == null || mLoginSelectSceneInfo.resultCode != 0) {
            return;
        }

        LoginSelectInfo loginSelectInfo = mergeAccountInfo(mLoginSelectSceneInfo.sceneResp,
                mHistoryInfo.historyInfo,
                showHistory);
        loginSelectInfo.historyChanged = historyChanged;
        // Delivery is posted to the main thread whichever thread supplied the last answer.
        AccountUtil.runOnMainThread(() -> callback.onSuccess(loginSelectInfo));
    }

    private LoginSelectInfo mergeAccountInfo(LoginSelectSceneResp sceneResp,
                                             HistoryInfo historyInfo,
                                             boolean showHistory) {
        LoginSelectInfo loginSelectInfo = new LoginSelectInfo();
        loginSelectInfo.sceneResp = sceneResp;

        List<LoginSelectItemInfo> loginSelectItemInfos = new ArrayList<>();

        // History has already been removed here when it will not be shown, so orderSize counts
        // only the items that will be displayed.
        List<String> orderList = getOrderList(sceneResp, showHistory, historyInfo);
        int orderSize = orderList.size();
        for (String orderType : orderList) {
            if (TextUtils.equals(LoginSceneCodeManager.LoginOrderType.HISTORY, orderType)) {
                if (showHistory && historyInfo != null) {
                    // The history item gets the benefit-image map from the scene response, or an
                    // empty map when no scene response exists.
                    HashMap<String, String> vipImageUrl = sceneResp != null ? sceneResp.vipUrlMap :new HashMap<>();
                    // style 1: history item
                    loginSelectItemInfos.add(new LoginSelectItemInfo(1,
                            historyInfo, vipImageUrl));
                } else {
                    //未展露历史按钮，不加到返回结果
                }
            } else if (TextUtils.equals(LoginSceneCodeManager.LoginOrderType.PHONE_SCAN, orderType)) {
                // style 5: big phone scan item, style 2: normal phone scan item
                int style = orderSize < NORMAL_STYLE_SIZE ?
                        5 : 2;
                // For example, with no history the default list is [verificationCode,
                // scanningCode]: its size of 2 is below 3, so this item gets style 5 and
                // verification gets style 6. With history present the size is 3, giving styles 2
                // and 3.
                loginSelectItemInfos.add(new LoginSelectItemInfo(style, null, null));
            } else if (TextUtils.equals(LoginSceneCodeManager.LoginOrderType.VERIFICATION, orderType)) {
                // style 6: big verification item, style 3: normal verification item
                int style = orderSize < NORMAL_STYLE_SIZE ?
                        6 : 3;
                loginSelectItemInfos.add(new LoginSelectItemInfo(style, null, null));
            } else {
                LogUtil.w(TAG, "mergeAccountInfo, unknown type:", orderType);
            }
        }
        loginSelectInfo.loginTypeList = loginSelectItemInfos;
        return loginSelectInfo;
    }

    private List<String> getOrderList(LoginSelectSceneResp sceneResp,
                                      boolean showHistory,
                                      HistoryInfo historyInfo) {
        // Falls back to the default order when there is no scene response or its uiTypeList is
        // null or empty, which appendRespUiType produces for an unusable config.
        List<String> orderList = (sceneResp == null) ? null : sceneResp.uiTypeList;
        if (orderList == null || orderList.isEmpty()) {
            orderList = buildDefOrderList(historyInfo);
        }
        // The list is copied so that the removals below do not alter the uiTypeList of a response
        // that LoginSceneCodeManager may hold in its cache.
        List<String> finalOrderList = new ArrayList<>(orderList);
        if (finalOrderList.contains(LoginSceneCodeManager.LoginOrderType.HISTORY)
                && (!showHistory || historyInfo == null)) {
            // remove(Object) deletes only the first occurrence, which is enough because the list
            // from LoginSceneCodeManager holds each type once.
            finalOrderList.remove(LoginSceneCodeManager.LoginOrderType.HISTORY);
        }
        if (finalOrderList.contains(LoginSceneCodeManager.LoginOrderType.WE_CHAT)){
            finalOrderList.remove(LoginSceneCodeManager.LoginOrderType.WE_CHAT);
        }
        return finalOrderList;
    }

    /**
     * The default order is history first when a history entry exists, then verification, then
     * phone scan.
     */
    private List<String> buildDefOrderList(HistoryInfo historyInfo) {
        LogUtil.d(TAG, "buildDefOrderList");
        List<String> orderList = new ArrayList<>();
        if (historyInfo != null) {
            orderList.add(LoginSceneCodeManager.LoginOrderType.HISTORY);
        }
        orderList.add(LoginSceneCodeManager.LoginOrderType.VERIFICATION);
        orderList.add(LoginSceneCodeManager.LoginOrderType.PHONE_SCAN);

        return orderList;
    }
}
