/*
 * Account operations that report results only through ICallback arguments, since every method
 * returns void. sendLogoutBroadcast, getSSO, notifyBindDialog, resetThirdBindInfo and
 * showVipAccountDialog take no callback at all.
 */
package com.ju.component.account.api.action;

import com.ju.api.base.ICallback;
import com.ju.component.account.entity.AccountChangeEntity;
import com.ju.component.account.entity.HistoryResponse;
import com.ju.account.entity.ShortUrlInfo;
import com.ju.component.account.entity.ThirdBindInfoReply;

import java.util.Map;

public interface IAction {

    /**
     * 更改、绑定或解绑手机号码
     */
    void accountChange(AccountChangeEntity model, ICallback<Boolean> callback);

    /**
     * Takes the mobile number and code together, and the outcome arrives as a Boolean through the
     * callback.
     */
    void checkMobileAuthCode(String mobile, String vcode, ICallback<Boolean> callback);

    void sendMobileAuthCode(String mobile, ICallback<Boolean> callback);

    /**
     * 主动退出登录
     */
    void logout(ICallback<Boolean> callback);

    /**
     * 发送登出广播
     */
    void sendLogoutBroadcast();

    /**
     * 获取SSO
     */
    void getSSO();

    /**
     * 根据bindType提示用户登录 弹出绑定框
     * @param bindType
     * @param memberType
     */
    void notifyBindDialog(int bindType, int memberType);

    /**
     * 重置绑定信息
     * @param bindInfo
     */
    void resetThirdBindInfo(String bindInfo);

    void getAccountHistoryInfo(String onlineTerminal, int historyType, String startDate, String endDate, String lastPageToken, ICallback<HistoryResponse> callback);

    /**
     * Unlike the other callback methods, the callback here is the second parameter, before token
     * and attach.
     */
    void getThirdAccountInfo(int bindType, ICallback<ThirdBindInfoReply> callback, String token, String attach);

    void showVipAccountDialog();

    // 长链接转短链接
    void longUrlToShortUrl(Map<String, String> request, ICallback<ShortUrlInfo> callback);

    /**
     * Takes the same request map as the other overload, but adds shareSource and delivers the
     * result as a plain String instead of a ShortUrlInfo.
     */
    void longUrlToShortUrl(Map<String, String> request, String shareSource, ICallback<String> callback);

    <T> void asyncActionInfo(Map<String, String> param, Class<T> clazz, int type, ICallback callback);
}
