/*
 * The answers of the local sign-in, member, billing, appointment and update stand-in (AccountServer), by path:
 * each computed from the request and from the data file stubs/server/data/account.json, with what the server was
 * asked while it runs (tokens handed out, codes scanned, appointments, orders). Nothing is a canned success: a
 * request naming no known user, token, code or password is refused.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class AccountRoutes {

    /** One answer: JSON (with its HTTP status), XML, or a file. */
    public static class Answer {
        int status = 200;
        JsonObject json;
        String xml;
        File file;
    }

    /** A token handed out: whose it is. */
    private static class Session {
        final int customerId;
        final int subscriberId;
        final JsonObject user; // null: anonymous
        final String refreshToken;

        Session(int customerId, int subscriberId, JsonObject user, String refreshToken) {
            this.customerId = customerId;
            this.subscriberId = subscriberId;
            this.user = user;
            this.refreshToken = refreshToken;
        }
    }

    private final JsonObject mData;
    private final File mDataDir;
    private final AtomicInteger mCounter = new AtomicInteger();
    private final Map<String, Session> mSessions = new HashMap<>();
    private final Map<String, Session> mRefreshTokens = new HashMap<>();
    private final Map<String, Integer> mAnonymousIds = new HashMap<>();
    /** short link id -> the QR parameters it stands for */
    private final Map<String, JsonObject> mShortLinks = new LinkedHashMap<>();
    /** parameter values of scanned QR codes (the codes' random ids) */
    private final Set<String> mScanned = new HashSet<>();
    /** device serial -> the user whose scan signed it in */
    private final Map<String, JsonObject> mScannedDevices = new HashMap<>();
    private final Map<String, Integer> mPolls = new HashMap<>();
    /** customer id -> the user's play history (the records uploaded, newest first) */
    private final Map<Integer, List<JsonObject>> mPlayHistory = new HashMap<>();
    /** customer id -> the version of the user's play history, raised by each change */
    private final Map<Integer, Integer> mHistoryVersions = new HashMap<>();
    /** customer id -> the favourite service's records: favourites, and appointments (productCode "subscribe") */
    private final Map<Integer, List<JsonObject>> mFavoriteRecords = new HashMap<>();
    /** WeChat open ids whose binding to this TV was undone (delWxMiniDevRelationByTV) */
    private final Set<String> mUnboundOpenIds = new HashSet<>();
    /** customer id -> the gift products (activityId:productId) the user received */
    private final Map<String, Set<String>> mReceivedGifts = new HashMap<>();
    /** customer id -> the tasks (vipTaskId) whose reward the user collected */
    private final Map<String, Set<String>> mRewarded = new HashMap<>();
    /** customer id:task id of the sign-in tasks the user signed today (task/checkIn) */
    private final Set<String> mSignedToday = new HashSet<>();
    /** customer id -> the contents the user likes ("itemId_itemType") */
    private final Map<Integer, Set<String>> mPraises = new HashMap<>();
    /** the request ids of the point mall exchanges made */
    private final Set<String> mExchanges = new HashSet<>();
    /** payments (sids) and cards a test's own call marked paid */
    private final Set<String> mPaid = new HashSet<>();
    /** customer id -> the user's point mall exchanges (pointmall/v1/exchange), newest first */
    private final Map<Integer, List<JsonObject>> mExchangeHistory = new HashMap<>();
    /** customer id -> the privacy codes the user set on (setUserPrivacy "code:1"; "code:0" sets one off) */
    private final Map<Integer, Set<Integer>> mPrivacyOn = new HashMap<>();
    /** customer id -> the privacy policy version the user agreed to (agreeProt), until withdrawn */
    private final Map<Integer, Long> mAgreedPp = new HashMap<>();

    AccountRoutes(JsonObject data, File dataDir) {
        mData = data;
        mDataDir = dataDir;
    }

    /** Whether a plain http request of this path is answered here (the rest go to the content server). */
    synchronized boolean answers(String path) {
        return path != null && route(path) != null;
    }

    private String route(String path) {
        String[] known = {"/auth/anonymousSignIn", "/auth/signIn", "/auth/getSignInfo", "/auth/signOut",
                "/auth/refreshToken", "/auth/createSignFlagByToken", "/auth/signInBySubId", "/acc/getAuthCode",
                "/acc/checkAuthCode", "/acc/getCustomerInfo", "/acc/checkPwd", "/acc/changePwdByOldPwd",
                "/acc/updateMobileByAuthCode", "/acc/getUserInfos", "/third/thirdTokenLogin",
                "/third/loginOrRegistAndBind", "/third/getThirdBindInfo", "/qrConvert/s/genShortUrl", "/ssoservice/get",
                "/vipUserApi/getUserLoginInfos", "/s/", "/upgrade/check_app_version", "/upgrade/check_app_diff_version", "/update/file/",
                "/point/value", "/userResourceApi/userValidVip", "/goodsinfo/vipinfo", "/priceOnline/media/segment", "/goodsorder/order/sidorderid",
                "/queryEntrustAndOneTimePayStatusByUUID", "/goodsorder/order/resource/status", "/check/pointcard",
                "/card/consumeVendor",
                // the old pay page's poll policy and its order's status; the member page's purchase records
                "/payorder/query/getPollPolicy", "/payorder/query/queryPayStatus", "/uc/open/consumeFlows",
                "/log/get_report_strategy",
                // the user's VIPs, rights and offers asked at start and in the background, the history sync policy
                "/skyNetApi/eduFigureAndSystemParam", "/skyNetApi/all/vipDisplay/list", "/skyNetApi/userstatus/all/vip/list",
                "/cssactivity/cashier/popup", "/interest/new/user/rights", "/goodsinfo/userprofile", "/vip/1.0/point/withdraw",
                "/vipcloud/policy/view",
                "/vipcloud/favorite/upload", "/vipcloud/favorite/query", "/vipcloud/favorite/download",
                "/vipcloud/favorite/delete", "/vipcloud/favorite/deleteall", "/vipUserApi/favoriteDownloadMulti",
                "/vipcloud/playhistory/upload", "/vipcloud/playhistory/delete", "/vipcloud/playhistory/deletes",
                "/vipcloud/playhistory/deleteall", "/vipUserApi/historyDownloadMulti",
                "/vipcloud/1.0/tv/social/content/praise", "/vipcloud/1.0/tv/social/approval/list",
                "/priceOnline/strategyRetain", "/vipUserApi/userSinglePoint",
                "/priceOnline/media/goodsInfo", "/priceOnline/halfScreen/vipInfo", "/userResourceApi/order/openstatus",
                "/v2.0/goodsinfo/gift/info", "/ordergiftapi/v1.0/query/goldVip/new/3rdPartyRcvUrl",
                "/pay/pay_permission_check", "/priceOnline/floatpage/vipinfo",
                // member centre, tasks, coupons
                "/vip/profile/baseinfo", "/vip/profile/exp/integrate", "/vip/profile/expRule",
                "/cssactivity/secondpage/taskList", "/cssactivity/task/receiveReward", "/vip/1.0/point/detail", "/vip/1.0/point/rule", "/vip/center/coupon",
                "/vip/center/getVipCoupon", "/pay/get_customer_all_coupons", "/pay/get_customer_coupon_num",
                "/MobileMiniAppAPI/rs/common/qrCode", "/MobileMiniAppAPI/rs/getMiniUserInfosByDeviceId",
                "/MobileMiniAppAPI/1.0/delWxMiniDevRelationByTV",
                // the appointment pop-up's QR (weixintv/rs/media/qrCode/MEDIA_ID) and the booking link it names
                "/weixintv/rs/media/qrCode/", "/weixintv/appointment",
                "/pointmall/getProductsByCategory", "/pointmall/v1/getProductDetails", "/pointmall/v1/exchange", "/vip/center/doActive",
                "/pointmall/v1/getExchangeHistory", "/acc/getUserPrivacy", "/acc/setUserPrivacy",
                "/commonActivity/1.2/goodsList", "/commonActivity/1.0/activityList", "/commonActivity/1.2/goodsLocksend",
                "/userResourceApi/userVip741", "/cssactivity/activity/popup",
                "/cssactivity/sportactivity/receiveReward",
                "/vipUserApi/getMedalRank", "/priceOnline/myVip/detail", "/vip/center/active", "/vip/1.0/medal/level/details",
                "/cssactivity/activity/signInfo", "/viptask/1.0/task/checkIn",
                // a watch event of the daily tasks
                "/vip/1.0/event/report",
                // user agreement and privacy policy
                "/acc/getLatestProt", "/acc/getLatestProtNeed", "/acc/agreeProt", "/acc/withdrawProt", "/acc/protDoc/"};
        for (String suffix : known) {
            if (path.endsWith(suffix) || (suffix.endsWith("/") && path.contains(suffix))) {
                return suffix;
            }
        }
        return null;
    }

    synchronized Answer answer(String path, Map<String, String> params, String body, String origin) throws IOException {
        String route = route(path);
        if (route == null) {
            return error(404, "1", "no such endpoint: " + path);
        }
        switch (route) {
            case "/auth/anonymousSignIn":
                return anonymousSignIn(params);
            case "/auth/signIn":
                return signIn(params);
            case "/auth/getSignInfo":
                return scannedSignIn(params);
            case "/auth/signOut":
                return signOut(params);
            case "/auth/refreshToken":
                return refreshToken(params);
            case "/auth/signInBySubId":
                return historySignIn(params);
            case "/vipUserApi/getUserLoginInfos":
                return loginHistory(params);
            case "/acc/getAuthCode":
            case "/acc/checkAuthCode":
                return authCode(params);
            case "/acc/getCustomerInfo":
                return customerInfo(params);
            case "/acc/checkPwd":
                return passwordChecked(params);
            case "/acc/changePwdByOldPwd":
                return changePassword(params);
            case "/acc/updateMobileByAuthCode":
                return updateMobile(params);
            case "/acc/getUserInfos":
                return usersOfPhone(params);
            case "/third/thirdTokenLogin":
            case "/third/loginOrRegistAndBind":
                return thirdTokenLogin(params);
            case "/third/getThirdBindInfo":
                return thirdBindInfo(params);
            case "/acc/getLatestProt":
                return latestProtocols(params, -1);
            case "/acc/getLatestProtNeed":
                return latestProtocols(params, parseLong(params.get("ppVersion")));
            case "/acc/agreeProt":
                return agreeProtocol(params);
            case "/acc/withdrawProt":
                return withdrawProtocol(params);
            case "/acc/protDoc/":
                return protocolDocument(path);
            case "/qrConvert/s/genShortUrl":
                return shortLink(body, origin);
            case "/s/":
                scan(path.substring(path.lastIndexOf('/') + 1));
                return ok();
            case "/ssoservice/get":
                return ssoPoll(params);
            case "/upgrade/check_app_version":
                return appVersion(params, origin);
            case "/point/value":
                return points(params);
            case "/userResourceApi/userValidVip":
                return validVip(params);
            case "/goodsinfo/vipinfo":
                return packages(params);
            case "/priceOnline/media/segment":
                return episodePrices(params);
            case "/priceOnline/media/goodsInfo":
                return titlePrices(params);
            case "/priceOnline/halfScreen/vipInfo":
                return packages(params);
            case "/priceOnline/floatpage/vipinfo":
                return floatPackage(params);
            case "/userResourceApi/order/openstatus":
            case "/v2.0/goodsinfo/gift/info":
                return orderGifts(params);
            case "/ordergiftapi/v1.0/query/goldVip/new/3rdPartyRcvUrl":
                return goldVipReceipt(params);
            case "/pay/pay_permission_check":
                return payPermission(params);
            case "/goodsorder/order/sidorderid":
                return sidOrder(params);
            case "/queryEntrustAndOneTimePayStatusByUUID":
                return payStatus(params.get("uuid"));
            case "/payorder/query/getPollPolicy":
                return pollPolicy();
            case "/payorder/query/queryPayStatus":
                return payStatus(params.get("outTradeNo"));
            case "/uc/open/consumeFlows":
                return consumeFlows(params);
            case "/goodsorder/order/resource/status":
                return orderStatus(params);
            case "/check/pointcard":
                return checkCard(params);
            case "/card/consumeVendor":
                return consumeCard(params);
            case "/upgrade/check_app_diff_version":
                return noDiff();
            case "/update/file/":
                return updateFile(path);
            case "/log/get_report_strategy":
                return reportStrategy(params);
            case "/skyNetApi/eduFigureAndSystemParam":
                return vipInfo(params);
            case "/skyNetApi/all/vipDisplay/list":
                return vipDisplay();
            case "/skyNetApi/userstatus/all/vip/list":
                return userList(params, "vips");
            case "/cssactivity/cashier/popup":
                return userList(params, "data");
            case "/interest/new/user/rights":
                return userList(params, "resourceInfo");
            case "/goodsinfo/userprofile":
                return productVips(params);
            case "/vip/1.0/point/withdraw":
                return pointWithdraw(params);
            case "/vipcloud/policy/view":
                return syncPolicy(params);
            case "/vipcloud/favorite/upload":
                return uploadRecords(params);
            case "/vipcloud/favorite/query":
                return queryRecords(params);
            case "/vipcloud/favorite/download":
                return downloadRecords(params);
            case "/vipcloud/favorite/delete":
                return deleteRecords(params);
            case "/vipcloud/favorite/deleteall":
                return deleteAllRecords(params);
            case "/vipUserApi/favoriteDownloadMulti":
                return recordTiles(params);
            case "/vipcloud/playhistory/upload":
                return uploadHistory(params);
            case "/vipcloud/playhistory/delete":
                return deleteHistory(params, singleRecord(params));
            case "/vipcloud/playhistory/deletes":
                return deleteHistory(params, jsonArray(params.get("records")));
            case "/vipcloud/playhistory/deleteall":
                return deleteAllHistory(params);
            case "/vipUserApi/historyDownloadMulti":
                return historyTiles(params);
            case "/vipcloud/1.0/tv/social/content/praise":
                return praise(params);
            case "/vipcloud/1.0/tv/social/approval/list":
                return praiseList(params);
            case "/priceOnline/strategyRetain":
                return retention(params);
            case "/vipUserApi/userSinglePoint":
                return singlePurchases(params);
            // member centre, tasks, coupons
            case "/vip/profile/baseinfo":
                return memberProfile(params);
            case "/vip/profile/exp/integrate":
                return experienceDetails(params);
            case "/vip/profile/expRule":
                return experienceRule(params);
            case "/cssactivity/secondpage/taskList":
                return taskList(params);
            case "/cssactivity/task/receiveReward":
                return taskReward(params);
            case "/vip/1.0/point/detail":
                return pointRecords(params);
            case "/vip/1.0/point/rule":
                return pointRule(params);
            case "/vip/center/coupon":
                return coupons(params);
            case "/vip/center/getVipCoupon":
                return vipCoupons(params);
            case "/pay/get_customer_all_coupons":
                return couponList(params);
            case "/pay/get_customer_coupon_num":
                return couponCount(params);
            case "/commonActivity/1.2/goodsList":
                return giftGoods(params);
            case "/commonActivity/1.0/activityList":
                return giftActivityList(params);
            case "/commonActivity/1.2/goodsLocksend":
                return receiveGiftGoods(params);
            case "/vip/center/doActive":
                return levelRightDetail(params);
            case "/pointmall/getProductsByCategory":
                return pointProducts(params);
            case "/pointmall/v1/getProductDetails":
                return pointProductDetail(params);
            case "/pointmall/v1/exchange":
                return exchangeProduct(params);
            case "/pointmall/v1/getExchangeHistory":
                return exchangeHistory(params);
            case "/acc/getUserPrivacy":
                return userPrivacy(params);
            case "/acc/setUserPrivacy":
                return setUserPrivacy(params);
            case "/MobileMiniAppAPI/rs/common/qrCode":
                return bindQrCode(params, origin);
            case "/weixintv/rs/media/qrCode/":
                return appointmentQrCode(path.substring(path.lastIndexOf('/') + 1), params, origin);
            case "/weixintv/appointment":
                return book(params);
            case "/MobileMiniAppAPI/rs/getMiniUserInfosByDeviceId":
                return boundWeChatUsers(params);
            case "/MobileMiniAppAPI/1.0/delWxMiniDevRelationByTV":
                return unbindWeChatUser(params);
            case "/userResourceApi/userVip741":
                return userVipCards(params);
            case "/cssactivity/activity/popup":
                return giftPopup(params);
            case "/cssactivity/sportactivity/receiveReward":
                return sportActivityGift(params);
            case "/vipUserApi/getMedalRank":
                return medalRank(params);
            case "/priceOnline/myVip/detail":
                return vipRights(params);
            case "/vip/center/active":
                return levelRights(params);
            case "/vip/1.0/medal/level/details":
                return medalList(params, origin);
            case "/cssactivity/activity/signInfo":
                return signInfo(params);
            case "/viptask/1.0/task/checkIn":
                return checkIn(params);
            case "/vip/1.0/event/report":
                return eventReport(params);
            default:
                return error(200, "202001", "not served: " + route);
        }
    }

    // ---- sign-in

    private Answer anonymousSignIn(Map<String, String> params) {
        String devSerial = params.get("devSerial");
        if (isEmpty(params.get("appKey")) || isEmpty(devSerial)) {
            return error(200, "202002", "appKey and devSerial are needed");
        }
        JsonObject anonymous = mData.getAsJsonObject("anonymous");
        Integer customerId = mAnonymousIds.get(devSerial);
        if (customerId == null) {
            customerId = anonymous.get("firstCustomerId").getAsInt() + mAnonymousIds.size();
            mAnonymousIds.put(devSerial, customerId);
        }
        return signedIn(new Session(customerId, anonymous.get("subscriberId").getAsInt(), null, "refresh-" + next()), 0);
    }

    private Answer signIn(Map<String, String> params) {
        JsonObject user = userByLoginName(params.get("loginName"));
        if (user == null) {
            return error(200, "202005", "no such account");
        }
        String authCode = params.get("authCode");
        String password = params.get("password");
        if (!isEmpty(authCode)) {
            if (!authCode.equals(user.get("authCode").getAsString())) {
                return error(200, "201079", "wrong verification code");
            }
        } else if (isEmpty(password) || !password.equals(user.get("password").getAsString())) {
            return error(200, "202012", "wrong password");
        }
        return signedIn(userSession(user), 0);
    }

    /**
     * A code sent to (getAuthCode) or checked for (checkAuthCode) a user's number, or, for a signed-in user, a number
     * no account holds (the data file's unboundAuthCode).
     */
    private Answer authCode(Map<String, String> params) {
        String phone = params.containsKey("mobilePhone") ? params.get("mobilePhone") : params.get("loginName");
        JsonObject user = userByLoginName(phone);
        if (user == null && (isEmpty(phone) || signedInUser(params) == null)) {
            return error(200, "202005", "no such account");
        }
        String code = user != null ? user.get("authCode").getAsString() : mData.get("unboundAuthCode").getAsString();
        if (params.containsKey("authCode") && !code.equals(params.get("authCode"))) {
            return error(200, "201079", "wrong verification code");
        }
        return ok();
    }

    /** The signed-in user's old password checked (changePwdByOldPwd: oldPwd); a wrong one is 201009. */
    private Answer checkPassword(Map<String, String> params, String password) {
        JsonObject user = signedInUser(params);
        if (user == null) {
            return error(200, "202046", "not signed in");
        }
        if (isEmpty(password) || !password.equals(user.get("password").getAsString())) {
            return error(200, "201009", "wrong password");
        }
        return ok();
    }

    /** The signed-in user's password checked (checkPwd: pwd): successFlag 1 when right, 0 when wrong. */
    private Answer passwordChecked(Map<String, String> params) {
        JsonObject user = signedInUser(params);
        if (user == null) {
            return error(200, "202046", "not signed in");
        }
        Answer answer = ok();
        answer.json.addProperty("successFlag", user.get("password").getAsString().equals(params.get("pwd")) ? 1 : 0);
        return answer;
    }

    /** The signed-in user's password changed to newPwd, once oldPwd is right; kept while the stand-in runs. */
    private Answer changePassword(Map<String, String> params) {
        Answer checked = checkPassword(params, params.get("oldPwd"));
        if (checked.json.get("resultCode").getAsInt() != 0) {
            return checked;
        }
        if (isEmpty(params.get("newPwd"))) {
            return error(200, "202002", "newPwd is needed");
        }
        signedInUser(params).addProperty("password", params.get("newPwd"));
        return ok();
    }

    /**
     * The signed-in user's phone changed to mobilePhone, a number no account holds, with the code sent to it (the data
     * file's unboundAuthCode); kept while the stand-in runs.
     */
    private Answer updateMobile(Map<String, String> params) {
        JsonObject user = signedInUser(params);
        if (user == null) {
            return error(200, "202046", "not signed in");
        }
        String phone = params.get("mobilePhone");
        if (isEmpty(phone) || userByLoginName(phone) != null) {
            return error(200, "201058", "phone number taken");
        }
        if (!mData.get("unboundAuthCode").getAsString().equals(params.get("authCode"))) {
            return error(200, "201079", "wrong verification code");
        }
        user.addProperty("mobilePhone", phone);
        return ok();
    }

    /** The accounts holding the number asked (targets): none for a free number. */
    private Answer usersOfPhone(Map<String, String> params) {
        JsonObject user = userByLoginName(params.get("targets"));
        JsonArray info = new JsonArray();
        if (user != null) {
            JsonObject holder = new JsonObject();
            holder.add("customerId", user.get("customerId"));
            holder.add("mobilePhone", user.get("mobilePhone"));
            info.add(holder);
        }
        JsonObject answer = ok().json;
        answer.add("info", info);
        return answerOf(answer);
    }

    private Answer signOut(Map<String, String> params) {
        Session session = session(params);
        if (session == null) {
            return error(200, "202046", "not signed in");
        }
        mSessions.values().removeIf(s -> s == session);
        mRefreshTokens.values().removeIf(s -> s == session);
        return ok();
    }

    private Answer refreshToken(Map<String, String> params) {
        Session session = mRefreshTokens.get(params.get("refreshToken"));
        if (session == null) {
            return error(200, "202046", "unknown refresh token");
        }
        mRefreshTokens.remove(session.refreshToken);
        return signedIn(new Session(session.customerId, session.subscriberId, session.user, "refresh-" + next()), 0);
    }

    /**
     * A sign-in as an account of the device's login history (the history page's pick): the customer and subscriber
     * ids must be those of an account of the data file's loginHistory.
     */
    private Answer historySignIn(Map<String, String> params) {
        if (isEmpty(params.get("appKey")) || isEmpty(params.get("devSerial"))) {
            return error(200, "202002", "appKey and devSerial are needed");
        }
        for (JsonElement element : mData.getAsJsonObject("loginHistory").getAsJsonArray("accounts")) {
            JsonObject user = userByLoginName(text(element.getAsJsonObject(), "loginName"));
            if (user != null && text(user, "customerId").equals(params.get("customerCode"))
                    && text(user, "subscriberId").equals(params.get("subscriberId"))) {
                return signedIn(userSession(user), 0);
            }
        }
        return error(200, "202005", "no such account in the login history");
    }

    /**
     * The accounts that signed in on the device asking (the data file's loginHistory, newest first, the first marked
     * as the last sign-in): their ids, names, masked phones, sign-in times and the VIPs they hold.
     */
    private Answer loginHistory(Map<String, String> params) {
        if (isEmpty(params.get("appKey")) || isEmpty(params.get("devSerial"))) {
            return error(200, "202002", "appKey and devSerial are needed");
        }
        JsonArray accounts = new JsonArray();
        for (JsonElement element : mData.getAsJsonObject("loginHistory").getAsJsonArray("accounts")) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject user = userByLoginName(text(entry, "loginName"));
            String phone = text(user, "mobilePhone");
            JsonObject account = new JsonObject();
            account.addProperty("customerCode", text(user, "customerId"));
            account.addProperty("subscriberId", text(user, "subscriberId"));
            account.addProperty("platFormId", text(entry, "platformId"));
            account.addProperty("loginTime", text(entry, "loginTime"));
            account.addProperty("nickName", text(user, "nickName"));
            account.addProperty("mobile", phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
            if (accounts.size() == 0) {
                account.addProperty("lastLoginFlag", "1");
            }
            account.add("benifitList", entry.get("benefits"));
            accounts.add(account);
        }
        JsonObject answer = ok().json;
        answer.add("loginList", accounts);
        return answerOf(answer);
    }

    /**
     * A third-party token (thirdAccessToken of thirdPlatformId) that the data file's "thirdTokens" lists for a user
     * signs that user in, with the reply of a phone sign-in, its fields also under loginInfo (as ThirdLoginResult
     * reads them); any other token is refused.
     */
    private Answer thirdTokenLogin(Map<String, String> params) {
        JsonArray known = mData.getAsJsonArray("thirdTokens");
        String token = params.get("thirdAccessToken");
        for (JsonElement element : known) {
            JsonObject listed = element.getAsJsonObject();
            JsonObject user = userByLoginName(text(listed, "user"));
            if (text(listed, "token").equals(token) && text(listed, "platform").equals(params.get("thirdPlatformId"))
                    && user != null) {
                Answer answer = signedIn(userSession(user), 0);
                JsonObject info = answer.json.deepCopy();
                info.add("tokenExpireTime", info.get("tokenExpiredTime"));
                answer.json.add("loginInfo", info);
                return answer;
            }
        }
        return error(200, "202021", "unknown third-party token");
    }

    /**
     * The signed-in user's binding to a third-party platform (thirdPlatformId) from the data file's "thirdBindings";
     * a platform the user is not bound to answers 201019, the server's "not bound".
     */
    private Answer thirdBindInfo(Map<String, String> params) {
        Session session = session(params);
        if (session == null || session.user == null) {
            return error(200, "202046", "not signed in");
        }
        JsonObject bindings = session.user.getAsJsonObject("thirdBindings");
        String platform = params.get("thirdPlatformId");
        if (bindings == null || isEmpty(platform) || !bindings.has(platform)) {
            return error(200, "201019", "not bound to platform " + platform);
        }
        JsonObject answer = ok().json;
        for (Map.Entry<String, JsonElement> entry : bindings.getAsJsonObject(platform).entrySet()) {
            answer.add(entry.getKey(), entry.getValue());
        }
        return answerOf(answer);
    }

    // ---- user agreement (type 1) and privacy policy (type 2)

    /**
     * The data file's current agreements ("agreements"), with the default documents. With a stored privacy policy
     * version (getLatestProtNeed: ppVersion), only when the data file's version is newer than both it and the one
     * the user agreed to; otherwise an empty list.
     */
    private Answer latestProtocols(Map<String, String> params, long storedPp) {
        if (isEmpty(params.get("devSerial"))) {
            return error(200, "202002", "devSerial is needed");
        }
        JsonObject agreements = mData.getAsJsonObject("agreements");
        JsonObject answer = ok().json;
        JsonArray list = new JsonArray();
        long current = agreements.getAsJsonObject("pp").get("version").getAsLong();
        if (storedPp < 0 || (storedPp < current && agreedPp(params) < current)) {
            String[] types = {"tos", "pp"};
            for (int i = 0; i < types.length; i++) {
                JsonObject document = agreements.getAsJsonObject(types[i]);
                JsonObject item = new JsonObject();
                item.addProperty("protType", i + 1);
                item.addProperty("protVersion", document.get("version").getAsLong());
                item.add("protUrl2", document.get("url"));
                item.add("protSha2", document.get("sha"));
                list.add(item);
            }
        }
        answer.add("protList", list);
        if (storedPp < 0) {
            for (Map.Entry<String, JsonElement> entry : agreements.getAsJsonObject("default").entrySet()) {
                answer.add(entry.getKey(), entry.getValue());
            }
        }
        return answerOf(answer);
    }

    private long agreedPp(Map<String, String> params) {
        Session session = session(params);
        Long agreed = session == null ? null : mAgreedPp.get(session.customerId);
        return agreed == null ? -1 : agreed;
    }

    /** The signed-in user agrees to the data file's current privacy policy version (ppVersion). */
    private Answer agreeProtocol(Map<String, String> params) {
        Session session = session(params);
        if (session == null || session.user == null) {
            return error(200, "202046", "not signed in");
        }
        long version = mData.getAsJsonObject("agreements").getAsJsonObject("pp").get("version").getAsLong();
        if (parseLong(params.get("ppVersion")) != version) {
            return error(200, "202061", "no such privacy policy version: " + params.get("ppVersion"));
        }
        mAgreedPp.put(session.customerId, version);
        return ok();
    }

    /** A document of the agreements (its url in the data file): a text file of data/agreements. */
    private Answer protocolDocument(String path) {
        File file = new File(new File(mDataDir, "agreements"), path.substring(path.lastIndexOf('/') + 1));
        if (!file.isFile()) {
            return error(404, "1", "no such document");
        }
        Answer answer = new Answer();
        answer.file = file;
        return answer;
    }

    /** The signed-in user withdraws the agreement. */
    private Answer withdrawProtocol(Map<String, String> params) {
        Session session = session(params);
        if (session == null || session.user == null) {
            return error(200, "202046", "not signed in");
        }
        mAgreedPp.remove(session.customerId);
        return ok();
    }

    private Answer customerInfo(Map<String, String> params) {
        Session session = session(params);
        if (session == null || session.user == null) {
            return error(200, "202046", "not signed in");
        }
        JsonObject answer = ok().json;
        for (String key : new String[]{"nickName", "mobilePhone", "loginName", "showUserId", "sex", "birthday", "createdDate"}) {
            if (session.user.has(key)) {
                answer.add(key, session.user.get(key));
            }
        }
        answer.addProperty("mobilePhoneChecked", "1");
        answer.addProperty("customerStatus", "1");
        return answerOf(answer);
    }

    // ---- QR login

    private Answer shortLink(String body, String origin) {
        JsonObject request;
        try {
            request = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return error(200, "100001", "no QR parameters");
        }
        String id = String.valueOf(next());
        mShortLinks.put(id, request);
        JsonObject answer = ok().json;
        answer.addProperty("data", origin + "/s/" + id);
        answer.addProperty("expiredSeconds", mData.getAsJsonObject("qr").get("expiredSeconds").getAsLong());
        return answerOf(answer);
    }

    /**
     * Marks the QR code behind a short link (its id, or the whole link) as scanned by the data file's QR user, as a
     * phone opening the link would. Returns whether the link was handed out.
     */
    public synchronized boolean scan(String link) {
        String id = link.substring(link.lastIndexOf('/') + 1);
        JsonObject request = mShortLinks.get(id);
        if (request == null) {
            return false;
        }
        collectValues(request, mScanned);
        return true;
    }

    /** The short links handed out so far, oldest first. */
    public synchronized List<String> shortLinks() {
        return new ArrayList<>(mShortLinks.keySet());
    }

    private Answer ssoPoll(Map<String, String> params) {
        String ssoToken = params.containsKey("qrQueryCode") ? params.get("qrQueryCode") : params.get("ssoToken");
        String devSerial = params.get("devSerial");
        if (isEmpty(ssoToken) || isEmpty(devSerial)) {
            return error(200, "100001", "qrQueryCode and devSerial are needed");
        }
        int polls = mPolls.merge(ssoToken, 1, Integer::sum);
        int scanAfter = mData.getAsJsonObject("qr").get("scanAfterPolls").getAsInt();
        boolean scanned = mScanned.contains(ssoToken) || (scanAfter > 0 && polls >= scanAfter);
        JsonObject answer = ok().json;
        answer.addProperty("qrExists", "T");
        answer.addProperty("exists", scanned ? "T" : "F");
        if (scanned) {
            mScannedDevices.put(devSerial, userByLoginName(mData.getAsJsonObject("qr").get("user").getAsString()));
        }
        return answerOf(answer);
    }

    private Answer scannedSignIn(Map<String, String> params) {
        JsonObject user = mScannedDevices.remove(params.get("devSerial"));
        if (user == null || isEmpty(params.get("appKey"))) {
            return error(200, "202030", "no scanned sign-in for this device");
        }
        return signedIn(userSession(user), 0);
    }

    // ---- member and billing

    /** The signed-in user's points (available, total, withdrawn) from the data file. */
    private Answer points(Map<String, String> params) {
        JsonObject user = signedInUser(params);
        if (user == null) {
            return error(200, "300014", "not signed in");
        }
        JsonObject answer = ok().json;
        for (Map.Entry<String, JsonElement> entry : user.getAsJsonObject("points").entrySet()) {
            answer.add(entry.getKey(), entry.getValue());
        }
        return answerOf(answer);
    }

    /** No user holds a valid VIP: nothing here sells one. */
    private Answer validVip(Map<String, String> params) {
        if (session(params) == null) {
            return error(200, "300014", "not signed in");
        }
        return ok();
    }

    /** The data file's packages and prices, for the product and goods the request names and the token's user. */
    private Answer packages(Map<String, String> params) {
        Session session = session(params);
        if (session == null) {
            return error(200, "300014", "not signed in");
        }
        JsonObject billing = mData.getAsJsonObject("billing");
        JsonObject answer = new JsonObject();
        answer.addProperty("title", billing.get("title").getAsString());
        answer.add("vipDialogNum", billing.get("vipDialogNum"));
        answer.addProperty("anonymous", session.user == null ? 1 : 0);
        answer.addProperty("vipCode", params.getOrDefault("vipCode", "0"));
        answer.addProperty("resourceType", parseLong(params.get("resourceType")));
        answer.addProperty("resourceId", parseLong(params.get("resourceId")));
        JsonArray prices = new JsonArray();
        for (JsonElement element : billing.getAsJsonArray("packages")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject priceInfo = new JsonObject();
            for (String key : new String[]{"goodsSourceId", "priceId", "goodsPriceTitle", "goodsPriceDesc", "price"}) {
                priceInfo.add(key, item.get(key));
            }
            priceInfo.addProperty("goodsDisplayTitle", item.get("goodsPriceTitle").getAsString());
            JsonObject goodsPrice = new JsonObject();
            goodsPrice.add("priceInfo", priceInfo);
            goodsPrice.add("finalPrice", item.get("finalPrice"));
            prices.add(goodsPrice);
        }
        answer.add("goodsPriceList", prices);
        return answerOf(answer);
    }

    /** The floating VIP page's package: the first of the data file's packages, as goodsinfo/vipinfo lists it. */
    private Answer floatPackage(Map<String, String> params) {
        Answer packages = packages(params);
        if (!packages.json.has("goodsPriceList")) {
            return packages;
        }
        JsonObject answer = ok().json;
        answer.add("title", packages.json.get("title"));
        answer.addProperty("productCode", params.getOrDefault("productCode", "1"));
        answer.add("priceRelInfo", packages.json.getAsJsonArray("goodsPriceList").get(0));
        return answerOf(answer);
    }

    /**
     * A single title's prices: the episodes asked for (episodeFrom..episodeTo) and the rest of the title
     * (episodeFrom..episodeTotal), at the data file's price per episode; the episodes before them count as bought.
     */
    private Answer episodePrices(Map<String, String> params) {
        long from = parseLong(params.get("episodeFrom"));
        long to = parseLong(params.get("episodeTo"));
        long total = parseLong(params.get("episodeTotal"));
        if (session(params) == null || isEmpty(params.get("resourceId")) || from < 1 || to < from || total < to) {
            return error(200, "300040", "no such episodes");
        }
        long perEpisode = mData.getAsJsonObject("billing").get("episodePrice").getAsLong();
        JsonArray prices = new JsonArray();
        for (long last : to == total ? new long[]{to} : new long[]{to, total}) {
            JsonObject priceInfo = new JsonObject();
            priceInfo.addProperty("price", (last - from + 1) * perEpisode);
            priceInfo.addProperty("priceId", "p-" + from + "-" + last);
            priceInfo.addProperty("goodsPriceTitle", "Episodes " + from + "-" + last);
            priceInfo.addProperty("resourceId", parseLong(params.get("resourceId")));
            JsonObject goodsPrice = new JsonObject();
            goodsPrice.add("priceInfo", priceInfo);
            prices.add(goodsPrice);
        }
        JsonObject answer = ok().json;
        if (from > 1) {
            answer.addProperty("buyRights", "Episodes 1-" + (from - 1) + " bought");
        }
        answer.add("goodsPriceList", prices);
        return answerOf(answer);
    }

    /**
     * A single title's goods (the single pay pages, the VOD pay middle page): the data file's single title price for
     * the title the request names (resourceId), unpaid.
     */
    private Answer titlePrices(Map<String, String> params) {
        String resourceId = params.get("resourceId");
        if (isEmpty(resourceId)) {
            return error(200, "300040", "resourceId is needed");
        }
        JsonObject single = mData.getAsJsonObject("billing").getAsJsonObject("single");
        JsonObject priceInfo = new JsonObject();
        for (String key : new String[]{"priceId", "goodsPayName", "resourceName", "priceDesc", "price"}) {
            priceInfo.add(key, single.get(key));
        }
        priceInfo.addProperty("resourceId", resourceId);
        JsonObject goodsPrice = new JsonObject();
        goodsPrice.addProperty("goodsSceneType", 0);
        goodsPrice.add("priceInfo", priceInfo);
        goodsPrice.add("finalPrice", single.get("finalPrice"));
        JsonArray prices = new JsonArray();
        prices.add(goodsPrice);
        JsonObject answer = ok().json;
        answer.add("goodsPriceList", prices);
        return answerOf(answer);
    }

    /**
     * The single titles the signed-in user bought (the data file's member "singlePurchases") in the scene asked for
     * (sceneCode), as tiles with their rights' start and end: those still valid or expired within a month. A
     * purchase's dates count from now (boughtDaysAgo, validDays).
     */
    private Answer singlePurchases(Map<String, String> params) {
        JsonObject member = memberOf(params);
        if (member == null) {
            return error(200, "300014", "not signed in");
        }
        if (isEmpty(params.get("sceneCode"))) {
            return error(200, "300040", "sceneCode is needed");
        }
        long now = System.currentTimeMillis() / 1000;
        JsonArray tiles = new JsonArray();
        for (JsonElement element : member.has("singlePurchases") ? member.getAsJsonArray("singlePurchases") : new JsonArray()) {
            JsonObject purchase = element.getAsJsonObject();
            long start = now - purchase.get("boughtDaysAgo").getAsLong() * 86400;
            long end = start + purchase.get("validDays").getAsLong() * 86400;
            if (!purchase.getAsJsonArray("scenes").contains(new com.google.gson.JsonPrimitive(params.get("sceneCode")))
                    || end < now - 30L * 86400) {
                continue;
            }
            JsonObject vipInfo = new JsonObject();
            vipInfo.addProperty("startDateEpoch", start);
            vipInfo.addProperty("invalidDateEpoch", end);
            JsonObject showInfo = new JsonObject();
            showInfo.add("title", purchase.get("title"));
            showInfo.addProperty("frontPic", "http://hisense-home-launcher.hisense.ottcn.com/img/poster.png");
            JsonObject tile = new JsonObject();
            tile.add("id", purchase.get("id"));
            tile.add("title", purchase.get("title"));
            tile.addProperty("typeCode", "1001");
            tile.add("productCode", purchase.get("productCode"));
            tile.add("showInfo", showInfo);
            tile.add("vipInfo", vipInfo);
            tiles.add(tile);
        }
        JsonObject answer = ok().json;
        answer.add("tiles", tiles);
        return answerOf(answer);
    }

    /**
     * What an order opened and the gift it brought (the pay success pages): refused for an order of a payment not
     * marked paid; a paid order opened its VIP and brought no gift.
     */
    private Answer orderGifts(Map<String, String> params) {
        String orderId = params.getOrDefault("orderId", "");
        if (session(params) == null) {
            return error(200, "300014", "not signed in");
        }
        if (!orderId.startsWith("order-") || !mPaid.contains(orderId.substring("order-".length()))) {
            return error(200, "300022", "order not paid");
        }
        JsonObject answer = ok().json;
        answer.addProperty("orderId", orderId);
        answer.add("data", new JsonObject());
        return answerOf(answer);
    }

    /**
     * Whether the app asking may take payments (the old pay page, XML): the signed request of an app the data file's
     * billing.payApps names.
     */
    private Answer payPermission(Map<String, String> params) {
        Answer answer = new Answer();
        String packageName = params.get("packageName");
        boolean known = false;
        for (JsonElement app : mData.getAsJsonObject("billing").getAsJsonArray("payApps")) {
            known |= app.getAsString().equals(packageName);
        }
        if (isEmpty(params.get("sign")) || !known) {
            answer.xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><response><errorCode>300050</errorCode>"
                    + "<errordesc>this app may not take payments</errordesc></response>";
        } else {
            answer.xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><response><resultCode>0</resultCode>"
                    + "<resultMsg>ok</resultMsg></response>";
        }
        return answer;
    }

    /** A third-party gold VIP to receive: only a bought one, and nothing here sells one. */
    private Answer goldVipReceipt(Map<String, String> params) {
        if (session(params) == null) {
            return error(200, "300014", "not signed in");
        }
        return error(200, "300023", "no gold VIP bought to receive");
    }

    /** The order a payment (the pay page's sid) made: none until a test's own call marks it paid. */
    private Answer sidOrder(Map<String, String> params) {
        String sid = params.get("sid");
        if (isEmpty(sid) || !mPaid.contains(sid)) {
            return error(200, "300020", "no order paid for this sid");
        }
        JsonObject answer = ok().json;
        answer.addProperty("orderId", "order-" + sid);
        return answerOf(answer);
    }

    /**
     * The pay status of the pay page's uuid (sid) or the old pay page's order (outTradeNo): waiting (1) until a test's
     * own call marks it paid (2).
     */
    private Answer payStatus(String uuid) {
        if (isEmpty(uuid)) {
            return error(200, "300021", "uuid or order is needed");
        }
        boolean paid = mPaid.contains(uuid);
        JsonObject status = ok().json;
        status.addProperty("orderStatus", paid ? 2 : 1);
        JsonArray orders = new JsonArray();
        if (paid) {
            orders.add("order-" + uuid);
        }
        status.add("paySucOrders", orders);
        JsonObject answer = new JsonObject();
        answer.add("response", status);
        return answerOf(answer);
    }

    /** The old pay page's poll policy: the data file's billing.pollPolicy (seconds of delay and interval, times). */
    private Answer pollPolicy() {
        JsonObject policy = mData.getAsJsonObject("billing").getAsJsonObject("pollPolicy");
        JsonObject reply = new JsonObject();
        reply.addProperty("resultCode", "0");
        for (String field : new String[] {"delay", "interval", "maxTimes"}) {
            reply.add(field, policy.get(field));
        }
        JsonObject answer = new JsonObject();
        answer.add("response", reply);
        return answerOf(answer);
    }

    /** The signed-in user's purchase records (the member's consumeFlows), newest first as the data file lists them. */
    private Answer consumeFlows(Map<String, String> params) {
        JsonObject member = memberOf(params);
        if (member == null) {
            return error(200, "300014", "not signed in");
        }
        JsonObject answer = ok().json;
        answer.add("consumeFlowList", member.has("consumeFlows") ? member.get("consumeFlows") : new JsonArray());
        return answerOf(answer);
    }

    /** Whether the order's rights are open: only for an order of a payment marked paid. */
    private Answer orderStatus(Map<String, String> params) {
        String orderId = params.getOrDefault("orderId", "");
        if (!orderId.startsWith("order-") || !mPaid.contains(orderId.substring("order-".length()))) {
            return error(200, "300022", "order not paid");
        }
        JsonObject answer = ok().json;
        answer.addProperty("orderId", orderId);
        return answerOf(answer);
    }

    /**
     * A card is checked: the request must carry a known token and a card code (sent sealed with the device's card
     * key, which the stand-in does not hold), and is offered the data file's card offer.
     */
    private Answer checkCard(Map<String, String> params) {
        if (session(params) == null) {
            return error(200, "300014", "not signed in");
        }
        if (isEmpty(params.get("couponCode"))) {
            return error(200, "300030", "no card code");
        }
        JsonObject offer = new JsonObject();
        offer.addProperty("showMsg", mData.getAsJsonObject("billing").get("cardOffer").getAsString());
        JsonObject answer = ok().json;
        answer.add("vodCardInfo", offer);
        return answerOf(answer);
    }

    /** A card's use is not paid for here: refused unless a test's own call marked the card paid. */
    private Answer consumeCard(Map<String, String> params) {
        String cardId = params.get("cardId");
        if (session(params) == null || isEmpty(cardId)) {
            return error(200, "300030", "no such card");
        }
        if (!mPaid.contains(cardId)) {
            return error(200, "300031", "card not paid");
        }
        JsonObject answer = ok().json;
        answer.addProperty("orderId", "order-" + cardId);
        return answerOf(answer);
    }

    /** A test's own call: the payment of this sid (the pay page's uuid) or card is made. */
    public synchronized void markPaid(String sidOrCard) {
        mPaid.add(sidOrCard);
    }

    // ---- member centre, tasks, coupons (data file: "member", keyed by customer id)

    /** The signed-in user's member data (the data file's "member" entry of its customer id), or null. */
    private JsonObject memberOf(Map<String, String> params) {
        JsonObject user = signedInUser(params);
        JsonObject members = mData.getAsJsonObject("member").getAsJsonObject("users");
        return user == null ? null : members.getAsJsonObject(user.get("customerId").getAsString());
    }

    /** The user's level and experience (profile/baseinfo). */
    private Answer memberProfile(Map<String, String> params) {
        JsonObject member = memberOf(params);
        if (member == null) {
            return error(200, "300014", "not signed in");
        }
        JsonObject answer = ok().json;
        answer.addProperty("customerId", signedInUser(params).get("customerId").getAsLong());
        for (Map.Entry<String, JsonElement> entry : member.getAsJsonObject("profile").entrySet()) {
            answer.add(entry.getKey(), entry.getValue());
        }
        return answerOf(answer);
    }

    /** One page (pageNumber from 1, pageSize) of the user's experience records, newest first. */
    private Answer experienceDetails(Map<String, String> params) {
        JsonObject member = memberOf(params);
        if (member == null) {
            return error(200, "300014", "not signed in");
        }
        JsonArray records = member.getAsJsonArray("experience");
        long size = Math.max(1, parseLong(params.get("pageSize")));
        long from = (Math.max(1, parseLong(params.get("pageNumber"))) - 1) * size;
        JsonArray page = new JsonArray();
        for (long i = from; i < records.size() && i < from + size; i++) {
            JsonObject record = records.get((int) i).getAsJsonObject().deepCopy();
            record.addProperty("customerId", signedInUser(params).get("customerId").getAsString());
            page.add(record);
        }
        JsonObject answer = ok().json;
        answer.add("data", page);
        return answerOf(answer);
    }

    /** The experience rules, for a signed-in user. */
    private Answer experienceRule(Map<String, String> params) {
        if (memberOf(params) == null) {
            return error(200, "300014", "not signed in");
        }
        JsonObject rule = mData.getAsJsonObject("member").getAsJsonObject("expRule");
        JsonObject answer = ok().json;
        answer.add("id", rule.get("id"));
        answer.add("content", rule.get("content"));
        return answerOf(answer);
    }

    /** The data file's task groups, each task with the user's finish count and reward state. */
    private Answer taskList(Map<String, String> params) {
        JsonObject member = memberOf(params);
        if (member == null) {
            JsonObject refused = new JsonObject();
            refused.addProperty("code", "300014");
            refused.addProperty("message", "not signed in");
            return answerOf(refused);
        }
        JsonObject done = member.getAsJsonObject("tasksDone");
        JsonArray groups = new JsonArray();
        for (JsonElement element : mData.getAsJsonObject("member").getAsJsonArray("taskGroups")) {
            JsonObject group = element.getAsJsonObject().deepCopy();
            for (JsonElement task : group.getAsJsonArray("taskList")) {
                JsonObject item = task.getAsJsonObject();
                int count = done.has(item.get("vipTaskId").getAsString()) ? done.get(item.get("vipTaskId").getAsString()).getAsInt() : 0;
                boolean finished = count >= item.get("frequency").getAsInt();
                item.addProperty("finishCount", count);
                boolean collected = mRewarded.getOrDefault(signedInUser(params).get("customerId").getAsString(),
                        Collections.emptySet()).contains(item.get("vipTaskId").getAsString());
                item.addProperty("receiveStatus", collected ? 2 : finished ? 1 : 0);
                item.addProperty("receiveStatusDesc", collected ? "Reward collected" : finished ? "Reward to collect" : "Not done");
            }
            groups.add(group);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.add("taskInfoList", groups);
        return answerOf(answer);
    }

    /** A watch event (vip/1.0/event/report): one more done of the daily task whose eventCode it names, up to its frequency. */
    private Answer eventReport(Map<String, String> params) {
        JsonObject member = memberOf(params);
        if (member == null) {
            return error(200, "300014", "not signed in");
        }
        for (JsonElement group : mData.getAsJsonObject("member").getAsJsonArray("taskGroups")) {
            for (JsonElement element : group.getAsJsonObject().getAsJsonArray("taskList")) {
                JsonObject task = element.getAsJsonObject();
                if (task.has("eventCode") && task.get("eventCode").getAsString().equals(params.get("eventCode"))) {
                    JsonObject done = member.getAsJsonObject("tasksDone");
                    String id = task.get("vipTaskId").getAsString();
                    int count = done.has(id) ? done.get(id).getAsInt() : 0;
                    done.addProperty(id, Math.min(count + 1, task.get("frequency").getAsInt()));
                }
            }
        }
        return ok();
    }

    /** Collects a finished task's reward (vipTaskId) once: its points (rewardNum) go to the user's points, with a point record. */
    private Answer taskReward(Map<String, String> params) {
        JsonObject user = signedInUser(params);
        JsonObject member = memberOf(params);
        if (member == null) {
            return rewardRefused("300014", "not signed in");
        }
        String taskId = params.getOrDefault("vipTaskId", "");
        for (JsonElement group : mData.getAsJsonObject("member").getAsJsonArray("taskGroups")) {
            for (JsonElement element : group.getAsJsonObject().getAsJsonArray("taskList")) {
                JsonObject task = element.getAsJsonObject();
                if (!taskId.equals(task.get("vipTaskId").getAsString())) {
                    continue;
                }
                JsonObject done = member.getAsJsonObject("tasksDone");
                if (!done.has(taskId) || done.get(taskId).getAsInt() < task.get("frequency").getAsInt()) {
                    return rewardRefused("300041", "task not done");
                }
                if (!mRewarded.computeIfAbsent(user.get("customerId").getAsString(), k -> new HashSet<>()).add(taskId)) {
                    return rewardRefused("300042", "reward already collected");
                }
                JsonObject points = user.getAsJsonObject("points");
                int reward = task.get("rewardNum").getAsInt();
                points.addProperty("available", points.get("available").getAsInt() + reward);
                points.addProperty("total", points.get("total").getAsInt() + reward);
                JsonObject record = new JsonObject();
                record.addProperty("paySeqNo", "t" + taskId + "-" + System.currentTimeMillis());
                record.add("tradeName", task.get("taskName"));
                record.addProperty("tradeDesc", "Task reward");
                record.addProperty("pointCount", reward);
                record.addProperty("status", 1);
                record.addProperty("tradeDateEpoch", System.currentTimeMillis() / 1000);
                record.addProperty("endDate", System.currentTimeMillis() / 1000 + 365L * 86400);
                JsonArray records = new JsonArray();
                records.add(record);
                records.addAll(member.getAsJsonArray("pointRecords"));
                member.add("pointRecords", records);
                return ok();
            }
        }
        return rewardRefused("300040", "no such task");
    }

    /** A refused reward, as the reply names it: an error object with its code and message. */
    private static Answer rewardRefused(String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        return answerOf(answer);
    }

    /**
     * A sign-in task (taskId: the data file's "signTasks"): each day's reward, the days the user signed in a row (the
     * user's signDays, with today's) done, and whether the user signed today.
     */
    private Answer signInfo(Map<String, String> params) {
        JsonObject member = memberOf(params);
        String taskId = params.getOrDefault("taskId", "");
        JsonObject task = mData.getAsJsonObject("member").getAsJsonObject("signTasks").getAsJsonObject(taskId);
        if (member == null || task == null) {
            return signRefused(member == null ? "300014" : "225001", member == null ? "not signed in" : "no such sign-in task");
        }
        String customerId = signedInUser(params).get("customerId").getAsString();
        boolean today = mSignedToday.contains(customerId + ":" + taskId);
        int days = member.has("signDays") && member.getAsJsonObject("signDays").has(taskId)
                ? member.getAsJsonObject("signDays").get(taskId).getAsInt() : 0;
        JsonArray rewards = task.getAsJsonArray("rewards");
        JsonArray list = new JsonArray();
        for (int i = 0; i < rewards.size(); i++) {
            JsonObject reward = rewards.get(i).getAsJsonObject().deepCopy();
            reward.addProperty("rewardSignTaskSeq", i + 1);
            reward.addProperty("rewardTaskId", taskId + "-" + (i + 1));
            reward.addProperty("status", i < days ? 1 : 0);
            reward.addProperty("customerId", customerId);
            list.add(reward);
        }
        JsonObject info = new JsonObject();
        info.addProperty("taskId", taskId);
        info.add("taskName", task.get("taskName"));
        info.addProperty("Online", 1);
        info.addProperty("signedToday", today);
        info.addProperty("checkedInYesterday", days > (today ? 1 : 0));
        info.addProperty("keepSigningDays", rewards.size());
        info.add("rewardSignTaskList", list);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.add("signInfo", info);
        return answerOf(answer);
    }

    /** Signs the user in for today (taskId), once a day: the next day's reward; points go to the user's points, with a point record. */
    private Answer checkIn(Map<String, String> params) {
        JsonObject member = memberOf(params);
        String taskId = params.getOrDefault("taskId", "");
        JsonObject task = mData.getAsJsonObject("member").getAsJsonObject("signTasks").getAsJsonObject(taskId);
        if (member == null || task == null) {
            return signRefused(member == null ? "300014" : "225001", member == null ? "not signed in" : "no such sign-in task");
        }
        JsonObject user = signedInUser(params);
        if (!member.has("signDays")) {
            member.add("signDays", new JsonObject());
        }
        JsonObject signDays = member.getAsJsonObject("signDays");
        int days = signDays.has(taskId) ? signDays.get(taskId).getAsInt() : 0;
        JsonArray rewards = task.getAsJsonArray("rewards");
        if (days >= rewards.size()) {
            return signRefused("225003", "every day of the task signed");
        }
        if (!mSignedToday.add(user.get("customerId").getAsString() + ":" + taskId)) {
            return signRefused("225002", "signed in today");
        }
        signDays.addProperty(taskId, days + 1);
        JsonObject reward = rewards.get(days).getAsJsonObject();
        if (reward.get("rewardType").getAsInt() == 10) {
            JsonObject points = user.getAsJsonObject("points");
            int count = reward.get("rewardNum").getAsInt();
            points.addProperty("available", points.get("available").getAsInt() + count);
            points.addProperty("total", points.get("total").getAsInt() + count);
            JsonObject record = new JsonObject();
            record.addProperty("paySeqNo", "s" + taskId + "-" + (days + 1));
            record.addProperty("tradeName", task.get("taskName").getAsString() + ", " + reward.get("rewardTaskName").getAsString());
            record.addProperty("tradeDesc", "Sign-in reward");
            record.addProperty("pointCount", count);
            record.addProperty("status", 1);
            record.addProperty("tradeDateEpoch", System.currentTimeMillis() / 1000);
            record.addProperty("endDate", System.currentTimeMillis() / 1000 + 365L * 86400);
            JsonArray records = new JsonArray();
            records.add(record);
            records.addAll(member.getAsJsonArray("pointRecords"));
            member.add("pointRecords", records);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.add("rewardNum", reward.get("rewardNum"));
        answer.add("rewardTypeDesc", reward.get("rewardTypeDesc"));
        return answerOf(answer);
    }

    /** A refused sign-in request, as the reply names it: its code and message. */
    private static Answer signRefused(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answerOf(answer);
    }

    /** One page (page from 0, size) of the user's point records, newest first; last: no page after it. */
    private Answer pointRecords(Map<String, String> params) {
        JsonObject member = memberOf(params);
        if (member == null) {
            return error(200, "300014", "not signed in");
        }
        JsonArray records = member.getAsJsonArray("pointRecords");
        long size = Math.max(1, parseLong(params.get("size")));
        long from = Math.max(0, parseLong(params.get("page"))) * size;
        JsonArray page = new JsonArray();
        for (long i = from; i < records.size() && i < from + size; i++) {
            page.add(records.get((int) i));
        }
        JsonObject answer = ok().json;
        answer.add("content", page);
        answer.addProperty("last", from + size >= records.size());
        return answerOf(answer);
    }

    /** The point rules, for a signed-in user. */
    private Answer pointRule(Map<String, String> params) {
        if (memberOf(params) == null) {
            return error(200, "300014", "not signed in");
        }
        JsonObject answer = ok().json;
        answer.add("pointRule", mData.getAsJsonObject("member").get("pointRule"));
        return answerOf(answer);
    }

    /** The user's coupons, grouped by coupon type. */
    private Answer coupons(Map<String, String> params) {
        JsonObject member = memberOf(params);
        if (member == null) {
            return error(200, "300014", "not signed in");
        }
        JsonObject answer = ok().json;
        answer.add("data", member.getAsJsonArray("coupons"));
        return answerOf(answer);
    }

    /** The user's VIP and point coupons of the type asked for (couponType), under "response". */
    private Answer vipCoupons(Map<String, String> params) {
        JsonObject member = memberOf(params);
        if (member == null) {
            return error(200, "300014", "not signed in");
        }
        JsonArray list = new JsonArray();
        for (JsonElement coupon : member.getAsJsonArray("vipCoupons")) {
            if (coupon.getAsJsonObject().get("couponType").getAsString().equals(params.get("couponType"))) {
                list.add(coupon);
            }
        }
        JsonObject reply = ok().json;
        reply.add("vipCouponList", list);
        JsonObject answer = new JsonObject();
        answer.add("response", reply);
        return answerOf(answer);
    }

    /** The user's coupons of every type, as the account server lists them: all, or one page (pageNumber from 1, pageSize). */
    private JsonArray accountCoupons(JsonObject member) {
        JsonArray all = new JsonArray();
        for (JsonElement group : member.getAsJsonArray("coupons")) {
            for (JsonElement element : group.getAsJsonObject().getAsJsonArray("couponList")) {
                JsonObject coupon = element.getAsJsonObject();
                JsonObject info = new JsonObject();
                info.add("couponValue", coupon.get("couponValue"));
                info.add("couponUseRangeDesc", coupon.get("couponUseRangeDesc"));
                info.add("couponUseDesc", coupon.get("couponUseDesc"));
                info.addProperty("couponStatus", coupon.get("dynamicStatus").getAsInt());
                info.addProperty("validStartDate", java.time.LocalDate.ofEpochDay(coupon.get("startDate").getAsLong() / 86400).toString());
                info.addProperty("validEndDate", java.time.LocalDate.ofEpochDay(coupon.get("endDate").getAsLong() / 86400).toString());
                all.add(info);
            }
        }
        return all;
    }

    private Answer couponList(Map<String, String> params) {
        JsonObject member = memberOf(params);
        if (member == null) {
            return error(200, "300014", "not signed in");
        }
        JsonArray all = accountCoupons(member);
        long size = Math.max(1, parseLong(params.get("pageSize")));
        long from = (Math.max(1, parseLong(params.get("pageNumber"))) - 1) * size;
        JsonArray page = new JsonArray();
        for (long i = from; i < all.size() && i < from + size; i++) {
            page.add(all.get((int) i));
        }
        JsonObject list = new JsonObject();
        list.add("couponInfo", page);
        JsonObject reply = ok().json;
        reply.add("couponList", list);
        JsonObject answer = new JsonObject();
        answer.add("response", reply);
        return answerOf(answer);
    }

    private Answer couponCount(Map<String, String> params) {
        JsonObject member = memberOf(params);
        if (member == null) {
            return error(200, "300014", "not signed in");
        }
        JsonObject reply = ok().json;
        reply.addProperty("couponNum", accountCoupons(member).size());
        JsonObject answer = new JsonObject();
        answer.add("response", reply);
        return answerOf(answer);
    }

    /** The products of a gift activity (activityId, the data file's giftActivities), each with the user's receive status. */
    private Answer giftGoods(Map<String, String> params) {
        JsonObject activity = mData.getAsJsonObject("member").getAsJsonObject("giftActivities")
                .getAsJsonObject(params.getOrDefault("activityId", ""));
        JsonObject user = signedInUser(params);
        JsonArray products = new JsonArray();
        if (activity != null && activity.has("products")) {
            for (JsonElement element : activity.getAsJsonArray("products")) {
                JsonObject product = element.getAsJsonObject().deepCopy();
                boolean received = user != null && mReceivedGifts.getOrDefault(user.get("customerId").getAsString(),
                        Collections.emptySet()).contains(params.get("activityId") + ":" + product.get("productId").getAsString());
                product.addProperty("receiveStatus", received ? 1 : 0);
                product.addProperty("receiveStatusDesc", received ? "Received" : "To receive");
                product.addProperty("receiveTipDesc", received ? "Received" : "Receive now");
                products.add(product);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("productList", products);
        return answerOf(answer);
    }

    /** The gift activities asked for (activityList: a JSON list of activityId), with their title and poster. */
    private Answer giftActivityList(Map<String, String> params) {
        JsonArray list = new JsonArray();
        JsonObject activities = mData.getAsJsonObject("member").getAsJsonObject("giftActivities");
        try {
            for (JsonElement asked : JsonParser.parseString(params.getOrDefault("activityList", "[]")).getAsJsonArray()) {
                JsonObject activity = activities.getAsJsonObject(asked.getAsJsonObject().get("activityId").getAsString());
                if (activity != null) {
                    JsonObject info = new JsonObject();
                    info.add("activityId", activity.get("activityId"));
                    info.add("activityTitle", activity.get("activityTitle"));
                    info.add("activityPoster", activity.get("activityPic"));
                    list.add(info);
                }
            }
        } catch (RuntimeException e) {
            return error(200, "300061", "activityList is not a list of activities");
        }
        JsonObject answer = new JsonObject();
        answer.add("activityList", list);
        return answerOf(answer);
    }

    /** The user receives a product of a gift activity, once. */
    private Answer receiveGiftGoods(Map<String, String> params) {
        JsonObject user = signedInUser(params);
        JsonObject answer = new JsonObject();
        if (user == null) {
            answer.add("error", error(200, "300014", "not signed in").json);
            return answerOf(answer);
        }
        if (!mReceivedGifts.computeIfAbsent(user.get("customerId").getAsString(), k -> new HashSet<>())
                .add(params.get("activityId") + ":" + params.get("productId"))) {
            answer.add("error", error(200, "300062", "already received").json);
            return answerOf(answer);
        }
        answer.addProperty("receiveStatus", 1);
        answer.addProperty("receiveDesc", "Received");
        answer.addProperty("resourceId", params.get("activityId") + "-" + params.get("productId"));
        return answerOf(answer);
    }

    /**
     * A level right (activityCode, the data file's levelRights) as the user sees it: open when the user's level
     * reaches it, drawn when received; its poster and button, and the gift it holds.
     */
    private Answer levelRightDetail(Map<String, String> params) {
        JsonObject member = memberOf(params);
        if (member == null) {
            return error(200, "300014", "not signed in");
        }
        for (JsonElement element : mData.getAsJsonObject("member").getAsJsonObject("levelRights").getAsJsonArray("activities")) {
            JsonObject activity = element.getAsJsonObject();
            if (!activity.get("activityCode").getAsString().equals(params.get("activityCode"))) {
                continue;
            }
            boolean open = member.getAsJsonObject("profile").get("levelCode").getAsLong() >= activity.get("fromLevel").getAsLong();
            boolean drawn = member.getAsJsonArray("rightsDrawn").contains(activity.get("activityCode"));
            JsonObject answer = ok().json;
            answer.addProperty("posterPicUrl", "http://hisense-home-launcher.hisense.ottcn.com/img/poster.png");
            answer.addProperty("openFlag", open ? 1 : 2);
            answer.addProperty("expiredFlag", 0);
            answer.addProperty("drawedFlag", drawn ? 1 : 0);
            answer.addProperty("warmUpFlag", 0);
            answer.add("showType", activity.get("showType"));
            answer.add("detailDesc", activity.get("activityName"));
            answer.addProperty("buttonLabel", drawn ? "Received" : open ? "Receive now" : "Locked");
            answer.addProperty("buttonStartUrl", "");
            JsonArray gifts = new JsonArray();
            JsonObject gift = new JsonObject();
            gift.add("name", activity.get("activityName"));
            gift.addProperty("sourceDesc", "Level right");
            // a gift of the right (drawedType 30), valid for 30 days from today
            gift.addProperty("drawedType", 30);
            gift.addProperty("startDate", java.time.LocalDate.now().toString());
            gift.addProperty("endDate", java.time.LocalDate.now().plusDays(30).toString());
            gift.addProperty("backgroundUrl", "http://hisense-home-launcher.hisense.ottcn.com/img/poster.png");
            gifts.add(gift);
            answer.add("drawedList", gifts);
            return answerOf(answer);
        }
        return error(200, "300052", "no such activity");
    }

    /** One page (pageNum from 1, pageSize) of the point mall's products of a category (categoryId; none: all), under "response". */
    private Answer pointProducts(Map<String, String> params) {
        String category = params.getOrDefault("categoryId", "");
        List<JsonElement> products = new ArrayList<>();
        for (JsonElement product : mData.getAsJsonObject("member").getAsJsonArray("pointProducts")) {
            if (category.isEmpty() || category.equals(product.getAsJsonObject().get("categoryId").getAsString())) {
                products.add(product);
            }
        }
        long size = Math.max(1, parseLong(params.get("pageSize")));
        long from = (Math.max(1, parseLong(params.get("pageNum"))) - 1) * size;
        JsonArray page = new JsonArray();
        for (long i = from; i < products.size() && i < from + size; i++) {
            page.add(products.get((int) i));
        }
        JsonObject reply = ok().json;
        reply.add("productList", page);
        JsonObject answer = new JsonObject();
        answer.add("response", reply);
        return answerOf(answer);
    }

    /** A point mall product (productID) with its details. */
    private Answer pointProductDetail(Map<String, String> params) {
        for (JsonElement product : mData.getAsJsonObject("member").getAsJsonArray("pointProducts")) {
            if (product.getAsJsonObject().get("productID").getAsString().equals(params.get("productID"))) {
                JsonObject answer = product.getAsJsonObject().deepCopy();
                answer.addProperty("resultCode", 0);
                return answerOf(answer);
            }
        }
        return error(200, "300051", "no such product");
    }

    /**
     * The signed-in user exchanges points for a point mall product (productID, number): refused when the user's
     * level is under the product's, its stock is out or the points do not reach; else the points go (available and
     * the total the program shows, with a point record), the stock goes down and the product is among the user's point
     * coupons (couponType 1) and first among its exchanges (getExchangeHistory); the answer's startupUrl is the
     * product's address, the page that uses it. A request id
     * (requestUUID) is exchanged once.
     */
    private Answer exchangeProduct(Map<String, String> params) {
        JsonObject member = memberOf(params);
        if (member == null) {
            return error(200, "300014", "not signed in");
        }
        JsonObject product = null;
        for (JsonElement element : mData.getAsJsonObject("member").getAsJsonArray("pointProducts")) {
            if (text(element.getAsJsonObject(), "productID").equals(params.get("productID"))) {
                product = element.getAsJsonObject();
            }
        }
        if (product == null) {
            return error(200, "300051", "no such product");
        }
        if (isEmpty(params.get("requestUUID")) || !mExchanges.add(params.get("requestUUID"))) {
            return error(200, "300055", "request already exchanged");
        }
        long number = Math.max(1, parseLong(params.get("number")));
        long cost = parseLong(text(product, "points")) * number;
        JsonObject points = signedInUser(params).getAsJsonObject("points");
        if (parseLong(text(product, "levelLimitation")) > member.getAsJsonObject("profile").get("levelCode").getAsLong()) {
            return error(200, "300056", "level too low");
        }
        if (parseLong(text(product, "currentStock")) < number) {
            return error(200, "300057", "out of stock");
        }
        if (points.get("available").getAsLong() < cost) {
            return error(200, "300058", "not enough points");
        }
        points.addProperty("available", points.get("available").getAsLong() - cost);
        points.addProperty("total", points.get("total").getAsLong() - cost);
        product.addProperty("currentStock", String.valueOf(parseLong(text(product, "currentStock")) - number));
        long now = System.currentTimeMillis() / 1000;
        JsonObject record = new JsonObject();
        record.addProperty("paySeqNo", "x" + params.get("requestUUID"));
        record.addProperty("tradeName", "Point mall");
        record.addProperty("tradeDesc", "Exchanged " + text(product, "productName"));
        record.addProperty("pointCount", -cost);
        record.addProperty("status", 1);
        record.addProperty("tradeDateEpoch", now);
        record.addProperty("endDate", 0);
        JsonArray records = new JsonArray();
        records.add(record);
        records.addAll(member.getAsJsonArray("pointRecords"));
        member.add("pointRecords", records);
        JsonObject coupon = new JsonObject();
        coupon.addProperty("couponType", 1);
        coupon.add("name", product.get("productName"));
        coupon.addProperty("startDate", java.time.LocalDate.ofEpochDay(now / 86400).toString());
        coupon.addProperty("endDate", java.time.LocalDate.ofEpochDay(now / 86400 + 30).toString());
        coupon.addProperty("sourceDesc", "Point mall");
        coupon.addProperty("dynamicStatus", 0);
        coupon.addProperty("startUrl", "");
        member.getAsJsonArray("vipCoupons").add(coupon);
        JsonObject exchange = new JsonObject();
        exchange.addProperty("tradeDate", now * 1000);
        exchange.add("productName", product.get("productName"));
        exchange.add("productID", product.get("productID"));
        exchange.addProperty("consumePoints", cost);
        exchange.add("address", product.get("address"));
        mExchangeHistory.computeIfAbsent(session(params).customerId, id -> new ArrayList<>()).add(0, exchange);
        JsonObject answer = ok().json;
        answer.addProperty("isNew", 0);
        answer.add("startupUrl", product.get("address"));
        return answerOf(answer);
    }

    /**
     * One page (pageNumber from 1, pageSize) of the signed-in user's point mall exchanges, newest first, under
     * productList: trade date (ms), product name, points spent.
     */
    private Answer exchangeHistory(Map<String, String> params) {
        if (memberOf(params) == null) {
            return error(200, "300014", "not signed in");
        }
        List<JsonObject> exchanges = mExchangeHistory.getOrDefault(session(params).customerId, Collections.emptyList());
        long size = Math.max(1, parseLong(params.get("pageSize")));
        long from = (Math.max(1, parseLong(params.get("pageNumber"))) - 1) * size;
        JsonArray page = new JsonArray();
        for (long i = from; i < exchanges.size() && i < from + size; i++) {
            page.add(exchanges.get((int) i));
        }
        JsonObject answer = ok().json;
        answer.add("productList", page);
        return answerOf(answer);
    }

    /** The privacy codes the signed-in user set on (info), as the setting pages read them. */
    private Answer userPrivacy(Map<String, String> params) {
        JsonObject user = signedInUser(params);
        if (user == null) {
            return error(200, "202046", "not signed in");
        }
        JsonArray info = new JsonArray();
        for (Integer code : mPrivacyOn.getOrDefault(user.get("customerId").getAsInt(), Collections.emptySet())) {
            info.add(code);
        }
        JsonObject answer = ok().json;
        answer.add("info", info);
        return answerOf(answer);
    }

    /** The signed-in user's privacy settings (privacyCode: "code:1" on, "code:0" off, several comma-separated). */
    private Answer setUserPrivacy(Map<String, String> params) {
        JsonObject user = signedInUser(params);
        if (user == null) {
            return error(200, "202046", "not signed in");
        }
        String privacyCode = params.get("privacyCode");
        if (isEmpty(privacyCode)) {
            return error(200, "202002", "privacyCode is needed");
        }
        Set<Integer> on = mPrivacyOn.computeIfAbsent(user.get("customerId").getAsInt(), id -> new java.util.TreeSet<>());
        for (String setting : privacyCode.split(",")) {
            String[] parts = setting.trim().split(":");
            if (parts.length < 2) {
                return error(200, "202002", "bad privacyCode " + privacyCode);
            }
            int code = (int) parseLong(parts[0]);
            if ("1".equals(parts[1])) {
                on.add(code);
            } else {
                on.remove(code);
            }
        }
        return userPrivacy(params);
    }

    /** The mini-app's binding QR code of this TV: a link on this server naming the device and the code type. */
    private Answer bindQrCode(Map<String, String> params, String origin) {
        JsonObject data = new JsonObject();
        data.addProperty("url", origin + "/MobileMiniAppAPI/bind?deviceId=" + params.getOrDefault("deviceId", "")
                + "&type=" + params.getOrDefault("type", ""));
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", 0);
        answer.add("data", data);
        return answerOf(answer);
    }

    /** The WeChat users bound to this TV: the signed-in user's WeChat of the data file (appointments), unless unbound. */
    private Answer boundWeChatUsers(Map<String, String> params) {
        JsonArray list = new JsonArray();
        JsonObject user = signedInUser(params);
        JsonElement openId = user == null ? null : mData.getAsJsonObject("appointments").getAsJsonObject("wechatOpenIds")
                .get(user.get("customerId").getAsString());
        if (openId != null && !mUnboundOpenIds.contains(openId.getAsString())) {
            JsonObject miniUser = new JsonObject();
            miniUser.add("openid", openId);
            miniUser.add("nickname", user.get("nickName"));
            miniUser.add("headimgurl", user.getAsJsonObject("thirdBindings").getAsJsonObject("2012").get("thirdUserProfile"));
            JsonObject device = new JsonObject();
            device.add("openid", openId);
            device.addProperty("deviceid", params.getOrDefault("deviceId", ""));
            device.add("miniuser", miniUser);
            list.add(device);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", 0);
        answer.add("data", list);
        return answerOf(answer);
    }

    private Answer unbindWeChatUser(Map<String, String> params) {
        mUnboundOpenIds.add(params.getOrDefault("openId", ""));
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", 0);
        return answerOf(answer);
    }

    /** The user's VIP cards on the pay manager page: none, as no user holds a VIP here. */
    private Answer userVipCards(Map<String, String> params) {
        if (session(params) == null) {
            return error(200, "300014", "not signed in");
        }
        JsonObject answer = ok().json;
        answer.add("data", new JsonArray());
        return answerOf(answer);
    }

    /** The gift pop-up of the activity asked for (activityCode): shown to a signed-in user while the activity runs. */
    private Answer giftPopup(Map<String, String> params) {
        JsonObject activity = mData.getAsJsonObject("member").getAsJsonObject("giftActivities")
                .getAsJsonObject(params.getOrDefault("activityCode", ""));
        JsonObject popup = new JsonObject();
        popup.addProperty("isPopupFlag", activity != null && memberOf(params) != null ? 1 : 0);
        popup.addProperty("isRecShow", 0);
        popup.add("activityInfo", activity);
        JsonObject answer = new JsonObject();
        answer.add("popupInfo", popup);
        return answerOf(answer);
    }

    /**
     * The signed-in user receives the gift of a member gift activity (activityId, the data file's sportActivities):
     * receiveStatus 1 the first time, 2 (received before) after; an activity the data does not hold is refused.
     */
    private Answer sportActivityGift(Map<String, String> params) {
        JsonObject user = signedInUser(params);
        JsonObject answer = new JsonObject();
        if (user == null) {
            answer.add("error", error(200, "300014", "not signed in").json);
            return answerOf(answer);
        }
        String activityId = params.getOrDefault("activityId", "");
        if (!mData.getAsJsonObject("member").getAsJsonObject("sportActivities").has(activityId)) {
            answer.add("error", error(200, "300063", "no such activity: " + activityId).json);
            return answerOf(answer);
        }
        boolean first = mReceivedGifts.computeIfAbsent(user.get("customerId").getAsString(), k -> new HashSet<>())
                .add("sport:" + activityId);
        answer.addProperty("receiveStatus", first ? 1 : 2);
        answer.addProperty("receiveDesc", first ? "Received" : "Received before");
        answer.addProperty("resourceId", "sport-" + activityId);
        return answerOf(answer);
    }

    /**
     * The medal ranking: the data file's board and its member users, by medal count; the user's own count and place,
     * and one page (pageNum from 1, pageSize) of the ranking.
     */
    private Answer medalRank(Map<String, String> params) {
        JsonObject member = memberOf(params);
        if (member == null) {
            return error(200, "300014", "not signed in");
        }
        String self = signedInUser(params).get("customerId").getAsString();
        List<JsonObject> board = new ArrayList<>();
        for (JsonElement entry : mData.getAsJsonObject("member").getAsJsonArray("medalBoard")) {
            board.add(entry.getAsJsonObject().deepCopy());
        }
        for (JsonElement element : mData.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            JsonObject data = mData.getAsJsonObject("member").getAsJsonObject("users").getAsJsonObject(user.get("customerId").getAsString());
            if (data != null) {
                JsonObject entry = new JsonObject();
                entry.addProperty("customerId", user.get("customerId").getAsString());
                entry.add("nickName", user.get("nickName"));
                entry.add("medalNum", data.get("medals"));
                board.add(entry);
            }
        }
        board.sort((a, b) -> Integer.compare(b.get("medalNum").getAsInt(), a.get("medalNum").getAsInt()));
        JsonObject data = new JsonObject();
        for (int i = 0; i < board.size(); i++) {
            board.get(i).addProperty("rank", String.valueOf(i + 1));
            if (self.equals(board.get(i).get("customerId").getAsString())) {
                data.addProperty("customerId", self);
                data.addProperty("medalNum", board.get(i).get("medalNum").getAsString());
                data.addProperty("rank", String.valueOf(i + 1));
            }
        }
        long size = Math.max(1, parseLong(params.get("pageSize")));
        long from = (Math.max(1, parseLong(params.get("pageNum"))) - 1) * size;
        JsonArray page = new JsonArray();
        for (long i = from; i < board.size() && i < from + size; i++) {
            page.add(board.get((int) i));
        }
        data.add("content", page);
        data.addProperty("last", from + size >= board.size());
        JsonObject answer = ok().json;
        answer.add("data", data);
        return answerOf(answer);
    }

    /**
     * The rights of the level asked for (vipLevel) in the category asked for (activityCategory): those of the data
     * file's levelRights from that level down, each marked drawn (drawedFlag) when the user has received it.
     */
    private Answer levelRights(Map<String, String> params) {
        JsonObject member = memberOf(params);
        if (member == null) {
            return error(200, "300014", "not signed in");
        }
        long level = parseLong(params.get("vipLevel"));
        long category = parseLong(params.get("activityCategory"));
        JsonArray drawn = member.getAsJsonArray("rightsDrawn");
        JsonArray list = new JsonArray();
        for (JsonElement element : mData.getAsJsonObject("member").getAsJsonObject("levelRights").getAsJsonArray("activities")) {
            JsonObject activity = element.getAsJsonObject();
            long from = activity.get("fromLevel").getAsLong();
            if (from <= level && activity.get("activityCategory").getAsLong() == category) {
                JsonObject item = activity.deepCopy();
                item.remove("fromLevel");
                item.addProperty("startVipLevel", String.valueOf(from));
                item.addProperty("startVipLevelName", "V" + (from - 100000));
                item.addProperty("drawedFlag", drawn.contains(activity.get("activityCode")) ? 1 : 0);
                item.addProperty("openFlag", 1);
                list.add(item);
            }
        }
        JsonObject answer = ok().json;
        answer.add("activityList", list);
        return answerOf(answer);
    }

    /**
     * The medals of the user the request names (customerId, with its token): the data file's catalogue, each lit
     * ("Y") when the user earned it, else "N"; one page (pageNum from 1, pageSize; 0: all).
     */
    private Answer medalList(Map<String, String> params, String origin) {
        JsonObject member = memberOf(params);
        if (member == null || !signedInUser(params).get("customerId").getAsString().equals(params.get("customerId"))) {
            return error(200, "300014", "not signed in");
        }
        JsonArray earned = member.getAsJsonArray("medalsEarned");
        JsonArray catalogue = mData.getAsJsonObject("member").getAsJsonArray("medalCatalogue");
        long size = parseLong(params.get("pageSize")) > 0 ? parseLong(params.get("pageSize")) : catalogue.size();
        long from = (Math.max(1, parseLong(params.get("pageNum"))) - 1) * size;
        JsonArray medals = new JsonArray();
        for (long i = from; i < catalogue.size() && i < from + size; i++) {
            JsonObject medal = catalogue.get((int) i).getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("name", medal.get("name"));
            item.add("productCode", medal.get("productCode"));
            item.addProperty("medalPicUrl", origin + "/img/icon.png");
            item.addProperty("inactivePic", origin + "/img/poster.png");
            item.addProperty("status", earned.contains(medal.get("code")) ? "Y" : "N");
            medals.add(item);
        }
        JsonObject answer = ok().json;
        answer.add("medals", medals);
        return answerOf(answer);
    }

    /** The VIPs' rights (the data file's), all of them, or those of the VIP the request names (resourceId). */
    private Answer vipRights(Map<String, String> params) {
        if (session(params) == null) {
            return error(200, "300014", "not signed in");
        }
        long resourceId = parseLong(params.get("resourceId"));
        JsonArray vips = new JsonArray();
        for (JsonElement vip : mData.getAsJsonObject("member").getAsJsonArray("vipRights")) {
            if (resourceId <= 0 || vip.getAsJsonObject().get("resourceId").getAsLong() == resourceId) {
                vips.add(vip);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", "0");
        answer.add("allVipList", vips);
        return answerOf(answer);
    }

    // ---- update

    private Answer appVersion(Map<String, String> params, String origin) throws IOException {
        JsonObject update = mData.getAsJsonObject("update");
        File file = new File(mDataDir, update.get("file").getAsString());
        long current = parseLong(params.get("currentVersion"));
        boolean newer = update.get("latestVersion").getAsLong() > current;
        if ("1".equals(params.get("format"))) {
            // format 1 (the app's own strategy check, UpgradeStrategyBean): the same answer in JSON; the cloud SDK asks 0, XML
            JsonObject response = new JsonObject();
            response.addProperty("resultCode", 0);
            response.addProperty("updateFlag", newer ? 1 : 0);
            response.add("latestVersion", update.get("latestVersion"));
            if (newer) {
                response.add("versionDesc", update.get("description"));
                response.addProperty("fileSize", file.length());
                response.addProperty("downloadUrl", origin + "/update/file/" + file.getName());
                response.addProperty("checkSum", md5(file));
            }
            JsonObject json = new JsonObject();
            json.add("response", response);
            return answerOf(json);
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><response>");
        xml.append("<resultCode>0</resultCode><updateFlag>").append(newer ? 1 : 0).append("</updateFlag>");
        xml.append("<latestVersion>").append(update.get("latestVersion").getAsString()).append("</latestVersion>");
        if (newer) {
            xml.append("<latestVersionName>").append(update.get("latestVersionName").getAsString()).append("</latestVersionName>");
            xml.append("<versionDesc>").append(update.get("description").getAsString()).append("</versionDesc>");
            xml.append("<fileSize>").append(file.length()).append("</fileSize>");
            xml.append("<downloadUrl>").append(origin).append("/update/file/").append(file.getName()).append("</downloadUrl>");
            xml.append("<checkSum>").append(md5(file)).append("</checkSum>");
        }
        Answer answer = new Answer();
        answer.xml = xml.append("</response>").toString();
        return answer;
    }

    /** The data file names no patch: the whole file is the update. */
    private Answer noDiff() {
        Answer answer = new Answer();
        answer.xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><response><resultCode>0</resultCode>"
                + "<updateFlag>0</updateFlag></response>";
        return answer;
    }

    private Answer updateFile(String path) {
        File file = new File(mDataDir, mData.getAsJsonObject("update").get("file").getAsString());
        if (!path.endsWith("/update/file/" + file.getName()) || !file.isFile()) {
            return error(404, "1", "no such file");
        }
        Answer answer = new Answer();
        answer.file = file;
        return answer;
    }

    // ---- reports/logs/hls

    /**
     * The report strategy of an app key (XML, as XmlStrategyParser reads it) from data/report.json: where each kind
     * of row is posted (the report server, LocalContentServer), compression, and the event codes it takes.
     */
    private Answer reportStrategy(Map<String, String> params) throws IOException {
        Answer answer = new Answer();
        if (isEmpty(params.get("appKey"))) {
            answer.xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><response><resultCode>1</resultCode>"
                    + "<errorCode>203001</errorCode></response>";
            return answer;
        }
        JsonObject report = JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(new File(mDataDir, "report.json").toPath()),
                java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><response><resultCode>0</resultCode>");
        for (String name : new String[]{"uploadEnable", "compress", "encrypt", "policySeq"}) {
            xml.append('<').append(name).append('>').append(report.get(name).getAsString()).append("</").append(name).append('>');
        }
        for (String kind : new String[]{"ser", "dot", "exc", "hea"}) {
            xml.append('<').append(kind).append("Status>1</").append(kind).append("Status><").append(kind).append("Address>")
                    .append(report.get("reportAddress").getAsString()).append("</").append(kind).append("Address>");
        }
        xml.append("<dotExcTagList>");
        for (JsonElement event : report.getAsJsonArray("events")) {
            xml.append("<tag><eventCode>").append(event.getAsString()).append("</eventCode><eventStatus>1</eventStatus></tag>");
        }
        answer.xml = xml.append("</dotExcTagList></response>").toString();
        return answer;
    }

    // ---- the user's VIPs, rights and offers; the history sync policy

    /** The user's VIP info: no user holds a VIP (nothing here sells one), so no member VIP ids and no icons. */
    private Answer vipInfo(Map<String, String> params) {
        if (session(params) == null) {
            return error(200, "300014", "not signed in");
        }
        JsonObject profile = new JsonObject();
        profile.add("member_vipid_list", new JsonArray());
        JsonObject vod = new JsonObject();
        vod.add("user_profile", profile);
        JsonObject edu = new JsonObject();
        edu.add("icons", new JsonArray());
        JsonObject systemParams = new JsonObject();
        systemParams.add("vod", vod);
        systemParams.add("edu", edu);
        JsonObject answer = ok().json;
        answer.add("systemParams", systemParams);
        return answerOf(answer);
    }

    /** The VIPs' display pictures (logo, backgrounds): the data file holds none. */
    private Answer vipDisplay() {
        JsonObject answer = ok().json;
        answer.add("vipList", new JsonArray());
        return answerOf(answer);
    }

    /**
     * A list of the token's user that no user has here: VIP cards of held VIPs, cashier offers of running
     * activities, rights of held VIPs (no user holds a VIP, the data file names no cashier activity).
     */
    private Answer userList(Map<String, String> params, String name) {
        if (session(params) == null) {
            return error(200, "300014", "not signed in");
        }
        JsonObject answer = ok().json;
        answer.add(name, new JsonArray());
        return answerOf(answer);
    }

    /** The VIPs of the product asked for (productCode; the data file's vipRights), none of them held by the user. */
    private Answer productVips(Map<String, String> params) {
        if (session(params) == null) {
            return error(200, "300014", "not signed in");
        }
        JsonArray vips = new JsonArray();
        for (JsonElement element : mData.getAsJsonObject("member").getAsJsonArray("vipRights")) {
            JsonObject vip = element.getAsJsonObject();
            if (text(vip, "productCode").equals(params.get("productCode"))) {
                JsonObject item = new JsonObject();
                item.add("title", vip.get("title"));
                item.add("productCode", vip.get("productCode"));
                item.add("resourceId", vip.get("resourceId"));
                item.add("resourceType", vip.get("resourceType"));
                item.add("vipCode", vip.get("resourceId"));
                item.addProperty("userstatus", "0");
                vips.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("packageVipList", vips);
        return answerOf(answer);
    }

    /** The user's points waiting to be collected: the data file holds none, so the amount is 0. */
    private Answer pointWithdraw(Map<String, String> params) {
        JsonObject answer = new JsonObject();
        if (signedInUser(params) == null) {
            answer.addProperty("code", "300014");
            answer.addProperty("message", "not signed in");
        } else {
            answer.addProperty("code", "0");
            answer.addProperty("amount", 0);
        }
        return answerOf(answer);
    }

    /** The sync policy of the type asked for (the data file's syncPolicies: upload and download, flag and interval). */
    private Answer syncPolicy(Map<String, String> params) {
        JsonObject policy = mData.getAsJsonObject("syncPolicies").getAsJsonObject(params.getOrDefault("type", ""));
        if (policy == null) {
            return error(200, "300050", "no policy of type " + params.get("type"));
        }
        JsonObject answer = ok().json;
        answer.add("upload", policy.get("upload"));
        answer.add("download", policy.get("download"));
        return answerOf(answer);
    }

    // ---- appointments and favourites (the favourite service keeps both, per user: appointments under productCode
    // "subscribe"; the user's WeChat binding, which an appointment needs, is the "custInfo" record)

    /**
     * The appointment pop-up's QR (VodUniversalModule.getAppointmentQrCode): the booking link on this server that the
     * phone opens, for the media, customer and mode (online) of the request and its content type (a media of the
     * pop-up names none: a VOD title, 1001, the type of the program's own VOD appointments).
     */
    private Answer appointmentQrCode(String mediaId, Map<String, String> params, String origin) {
        JsonObject data = new JsonObject();
        data.addProperty("qrCodeUrl", origin + "/weixintv/appointment?mediaId=" + mediaId + "&customerId="
                + params.get("customerId") + "&online=" + params.get("online") + "&contentType="
                + params.getOrDefault("contentType", "1001"));
        JsonObject answer = ok().json;
        answer.add("data", data);
        return answerOf(answer);
    }

    /**
     * The booking link opened on the phone (GET, from the pop-up's QR): keeps the appointment (productCode
     * "subscribe") of the media for the customer named, as the program's own appointment keeps it (AppointManager:
     * its passback names the customer and the user's WeChat of the data file); a customer no user of the data file
     * is refused.
     */
    private Answer book(Map<String, String> params) throws IOException {
        String customerId = params.getOrDefault("customerId", "");
        String mediaId = params.getOrDefault("mediaId", "");
        boolean known = false;
        for (JsonElement user : mData.getAsJsonArray("users")) {
            known |= text(user.getAsJsonObject(), "customerId").equals(customerId);
        }
        if (!known || isEmpty(mediaId)) {
            return error(200, "300050", "no such customer or media");
        }
        JsonObject customer = new JsonObject();
        customer.addProperty("customerId", customerId);
        JsonObject passback = new JsonObject();
        passback.addProperty("productCode", params.get("online"));
        JsonElement openId = mData.getAsJsonObject("appointments").getAsJsonObject("wechatOpenIds").get(customerId);
        passback.addProperty("openId", openId == null ? "" : openId.getAsString());
        passback.add("customer", new JsonArray());
        passback.getAsJsonArray("customer").add(customer);
        JsonObject record = new JsonObject();
        record.addProperty("program_id", mediaId);
        record.addProperty("productCode", "subscribe");
        record.addProperty("contentType", params.getOrDefault("contentType", ""));
        record.addProperty("title", catalogueTitle(mediaId));
        record.addProperty("date_watched", String.valueOf(System.currentTimeMillis() / 1000));
        record.add("passback", passback);
        List<JsonObject> kept = mFavoriteRecords.computeIfAbsent(Integer.parseInt(customerId), id -> new ArrayList<>());
        kept.removeIf(old -> sameRecord(old, record));
        kept.add(0, record);
        return ok();
    }

    /** Keeps the uploaded records for the token's user, one per productCode, contentType and program_id. */
    private Answer uploadRecords(Map<String, String> params) {
        Session session = session(params);
        JsonArray records = jsonArray(params.get("records"));
        if (session == null) {
            return error(200, "300014", "not signed in");
        }
        if (records == null || records.size() == 0) {
            return error(200, "300050", "no records");
        }
        for (JsonElement element : records) {
            if (isEmpty(text(element.getAsJsonObject(), "program_id")) || isEmpty(text(element.getAsJsonObject(), "productCode"))) {
                return error(200, "300051", "program_id and productCode are needed");
            }
        }
        List<JsonObject> kept = mFavoriteRecords.computeIfAbsent(session.customerId, id -> new ArrayList<>());
        for (JsonElement element : records) {
            JsonObject record = element.getAsJsonObject();
            kept.removeIf(old -> sameRecord(old, record));
            kept.add(0, record);
        }
        return ok();
    }

    /** The token's user's records of the programs named (programId: a comma list), productCode and contentType. */
    private Answer queryRecords(Map<String, String> params) {
        Session session = session(params);
        if (session == null) {
            return error(200, "300014", "not signed in");
        }
        List<String> programIds = List.of(params.getOrDefault("programId", "").split(","));
        JsonArray found = new JsonArray();
        for (JsonObject record : mFavoriteRecords.getOrDefault(session.customerId, new ArrayList<>())) {
            if (programIds.contains(text(record, "program_id"))
                    && matches(params.get("productCode"), record, "productCode")
                    && matches(params.get("contentType"), record, "contentType")) {
                found.add(record);
            }
        }
        return records(found);
    }

    /**
     * The token's user's records of the contents asked for ({productCode, contentType[]}); the "custInfo" record of
     * the appointments is the user's WeChat binding of the data file, if any.
     */
    private Answer downloadRecords(Map<String, String> params) {
        Session session = session(params);
        JsonArray contents = jsonArray(params.get("contents"));
        if (session == null) {
            return error(200, "300014", "not signed in");
        }
        if (contents == null) {
            return error(200, "300050", "no contents");
        }
        JsonArray found = new JsonArray();
        for (JsonObject record : contentRecords(session, contents)) {
            found.add(record);
        }
        for (JsonElement element : contents) {
            JsonObject content = element.getAsJsonObject();
            JsonElement openId = mData.getAsJsonObject("appointments").getAsJsonObject("wechatOpenIds")
                    .get(String.valueOf(session.customerId));
            if ("subscribe".equals(text(content, "productCode")) && content.has("contentType")
                    && content.get("contentType").toString().contains("\"custInfo\"") && openId != null) {
                JsonObject customer = new JsonObject();
                customer.addProperty("customerId", String.valueOf(session.customerId));
                JsonObject passback = new JsonObject();
                passback.addProperty("productCode", "subscribe");
                passback.addProperty("openId", openId.getAsString());
                passback.add("customer", new JsonArray());
                passback.getAsJsonArray("customer").add(customer);
                JsonObject record = new JsonObject();
                record.addProperty("program_id", "custInfo-" + session.customerId);
                record.addProperty("productCode", "subscribe");
                record.addProperty("contentType", "custInfo");
                record.add("passback", passback);
                found.add(record);
            }
        }
        return records(found);
    }

    /** Removes the token's user's records named; refused when none of them is kept. */
    private Answer deleteRecords(Map<String, String> params) {
        Session session = session(params);
        JsonArray records = jsonArray(params.get("records"));
        if (session == null) {
            return error(200, "300014", "not signed in");
        }
        List<JsonObject> kept = mFavoriteRecords.getOrDefault(session.customerId, new ArrayList<>());
        boolean removed = false;
        for (JsonElement element : records == null ? new JsonArray() : records) {
            JsonObject record = element.getAsJsonObject();
            removed |= kept.removeIf(old -> text(old, "program_id").equals(text(record, "program_id"))
                    && matches(text(record, "productCode"), old, "productCode")
                    && matches(text(record, "contentType"), old, "contentType"));
        }
        return removed ? ok() : error(200, "300052", "no such record");
    }

    /** Removes all the token's user's records of the contents named ({productCode, contentType[]}). */
    private Answer deleteAllRecords(Map<String, String> params) {
        Session session = session(params);
        JsonArray contents = jsonArray(params.get("contents"));
        if (session == null) {
            return error(200, "300014", "not signed in");
        }
        if (contents == null) {
            return error(200, "300050", "no contents");
        }
        List<JsonObject> matching = contentRecords(session, contents);
        mFavoriteRecords.getOrDefault(session.customerId, new ArrayList<>()).removeIf(matching::contains);
        return ok();
    }

    /** The token's user's records of the contents asked for, as the list pages' tiles (newest first). */
    private Answer recordTiles(Map<String, String> params) {
        Session session = session(params);
        JsonArray contents = jsonArray(params.get("contents"));
        if (session == null) {
            return error(200, "300014", "not signed in");
        }
        if (contents == null) {
            return error(200, "300050", "no contents");
        }
        JsonArray tiles = new JsonArray();
        for (JsonObject record : contentRecords(session, contents)) {
            JsonObject showInfo = new JsonObject();
            showInfo.addProperty("title", text(record, "title"));
            JsonObject recordInfo = new JsonObject();
            for (String key : new String[]{"program_id", "contentType", "productCode", "provider", "date_watched"}) {
                recordInfo.addProperty(key, text(record, key));
            }
            JsonObject tile = new JsonObject();
            tile.addProperty("id", parseLong(text(record, "program_id")));
            tile.addProperty("title", text(record, "title"));
            tile.addProperty("typeCode", "1001");
            tile.addProperty("contentType", text(record, "contentType"));
            tile.add("showInfo", showInfo);
            tile.add("recordInfo", recordInfo);
            tiles.add(tile);
        }
        JsonObject answer = ok().json;
        answer.add("tiles", tiles);
        answer.addProperty("totalCount", tiles.size());
        return answerOf(answer);
    }

    private List<JsonObject> contentRecords(Session session, JsonArray contents) {
        return contentRecords(mFavoriteRecords.getOrDefault(session.customerId, new ArrayList<>()), contents);
    }

    private static List<JsonObject> contentRecords(List<JsonObject> records, JsonArray contents) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : records) {
            for (JsonElement element : contents) {
                JsonObject content = element.getAsJsonObject();
                JsonElement types = content.get("contentType");
                boolean typeMatches = types == null || !types.isJsonArray() || types.getAsJsonArray().size() == 0
                        || types.getAsJsonArray().contains(record.get("contentType"));
                if (text(content, "productCode").equals(text(record, "productCode")) && typeMatches) {
                    found.add(record);
                    break;
                }
            }
        }
        return found;
    }

    private static Answer records(JsonArray records) {
        JsonObject answer = ok().json;
        answer.add("records", records);
        answer.addProperty("totalCount", records.size());
        return answerOf(answer);
    }

    private static boolean sameRecord(JsonObject a, JsonObject b) {
        return text(a, "program_id").equals(text(b, "program_id")) && text(a, "productCode").equals(text(b, "productCode"))
                && text(a, "contentType").equals(text(b, "contentType"));
    }

    /** A request value left out matches any record. */
    private static boolean matches(String wanted, JsonObject record, String key) {
        return isEmpty(wanted) || wanted.equals(text(record, key));
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static JsonArray jsonArray(String text) {
        try {
            return JsonParser.parseString(text).getAsJsonArray();
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- play history (the favourite service keeps it per user: records as uploaded, by productCode, contentType
    // and program id; the local ids carry the customer's "_custom" suffix, the service's compare without it)

    /** Keeps the uploaded play records for the token's user, one per productCode, contentType and program id. */
    private Answer uploadHistory(Map<String, String> params) {
        Session session = session(params);
        JsonArray records = jsonArray(params.get("records"));
        if (session == null || session.user == null) {
            return error(200, "300014", "not signed in");
        }
        if (records == null || records.size() == 0) {
            return error(200, "300050", "no records");
        }
        List<JsonObject> kept = mPlayHistory.computeIfAbsent(session.customerId, id -> new ArrayList<>());
        for (JsonElement element : records) {
            JsonObject record = element.getAsJsonObject();
            if (isEmpty(text(record, "program_id")) || isEmpty(text(record, "productCode"))) {
                return error(200, "300051", "program_id and productCode are needed");
            }
            kept.removeIf(old -> sameHistory(old, text(record, "program_id"), text(record, "productCode"), text(record, "contentType")));
            kept.add(0, record);
        }
        mHistoryVersions.merge(session.customerId, 1, Integer::sum);
        return ok();
    }

    /** The one record of a single delete (its fields at the top of the request). */
    private static JsonArray singleRecord(Map<String, String> params) {
        JsonObject record = new JsonObject();
        for (String key : new String[]{"programId", "provider", "productCode", "contentType"}) {
            if (params.containsKey(key)) {
                record.addProperty(key, params.get(key));
            }
        }
        JsonArray records = new JsonArray();
        records.add(record);
        return records;
    }

    /**
     * Removes the token's user's play records named (programId; productCode and contentType when given). A record
     * the service does not hold is gone already: the delete succeeds.
     */
    private Answer deleteHistory(Map<String, String> params, JsonArray records) {
        Session session = session(params);
        if (session == null || session.user == null) {
            return error(200, "300014", "not signed in");
        }
        if (records == null || records.size() == 0) {
            return error(200, "300050", "no records");
        }
        for (JsonElement element : records) {
            if (isEmpty(text(element.getAsJsonObject(), "programId"))) {
                return error(200, "300051", "programId is needed");
            }
        }
        List<JsonObject> kept = mPlayHistory.getOrDefault(session.customerId, new ArrayList<>());
        for (JsonElement element : records) {
            JsonObject record = element.getAsJsonObject();
            kept.removeIf(old -> sameHistory(old, text(record, "programId"), text(record, "productCode"), text(record, "contentType")));
        }
        mHistoryVersions.merge(session.customerId, 1, Integer::sum);
        return ok();
    }

    /** Removes the token's user's play records of the contents named ({productCode, contentType[]}), or all of them. */
    private Answer deleteAllHistory(Map<String, String> params) {
        Session session = session(params);
        if (session == null || session.user == null) {
            return error(200, "300014", "not signed in");
        }
        JsonArray contents = jsonArray(params.get("contents"));
        List<JsonObject> kept = mPlayHistory.getOrDefault(session.customerId, new ArrayList<>());
        if (contents == null) {
            kept.clear();
        } else {
            kept.removeAll(contentRecords(kept, contents));
        }
        mHistoryVersions.merge(session.customerId, 1, Integer::sum);
        return ok();
    }

    /**
     * The token's user's play records of the contents asked for ({productCode, contentType[]}), newest first, as
     * tiles with their record info, and the user's history version.
     */
    private Answer historyTiles(Map<String, String> params) throws IOException {
        Session session = session(params);
        JsonArray contents = jsonArray(params.get("contents"));
        if (session == null || session.user == null) {
            Answer refused = error(200, "300014", "not signed in");
            refused.json.addProperty("tokenErrorCode", 1);
            return refused;
        }
        if (contents == null) {
            return error(200, "300050", "no contents");
        }
        JsonArray tiles = new JsonArray();
        for (JsonObject record : contentRecords(mPlayHistory.getOrDefault(session.customerId, new ArrayList<>()), contents)) {
            JsonObject recordInfo = new JsonObject();
            for (String key : new String[]{"program_id", "provider", "contentType", "productCode", "episode_id", "episode_date",
                    "date_watched", "last_position_info", "last_percentage", "last_episode_index", "wxpushsrc", "passback"}) {
                if (record.has(key)) {
                    recordInfo.add(key, record.get(key));
                }
            }
            recordInfo.addProperty("recordStatus", "A");
            String id = pidWithoutCustomer(text(record, "program_id"));
            String title = !isEmpty(text(record, "title")) ? text(record, "title") : catalogueTitle(id);
            JsonObject showInfo = new JsonObject();
            showInfo.addProperty("title", title);
            showInfo.addProperty("frontPic", !isEmpty(text(record, "poster_url")) ? text(record, "poster_url")
                    : "http://hisense-home-launcher.hisense.ottcn.com/img/poster.png");
            JsonObject tile = new JsonObject();
            tile.addProperty("id", parseLong(id));
            tile.addProperty("title", title);
            tile.addProperty("typeCode", "1001");
            tile.add("productCode", record.get("productCode"));
            tile.add("showInfo", showInfo);
            tile.add("recordInfo", recordInfo);
            tiles.add(tile);
        }
        JsonObject answer = ok().json;
        answer.addProperty("tokenErrorCode", 0);
        answer.addProperty("recordVersion", String.valueOf(mHistoryVersions.getOrDefault(session.customerId, 0)));
        answer.add("tiles", tiles);
        return answerOf(answer);
    }

    /** A title's name in the content servers' catalogue (data/titles.json), as the service shows its records. */
    private String catalogueTitle(String id) throws IOException {
        JsonObject titles = JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(new File(mDataDir, "titles.json").toPath()),
                java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement title : titles.getAsJsonArray("titles")) {
            if (text(title.getAsJsonObject(), "id").equals(id)) {
                return text(title.getAsJsonObject(), "title");
            }
        }
        return "";
    }

    private static boolean sameHistory(JsonObject record, String programId, String productCode, String contentType) {
        return pidWithoutCustomer(text(record, "program_id")).equals(pidWithoutCustomer(programId))
                && matches(productCode, record, "productCode") && matches(contentType, record, "contentType");
    }

    private static String pidWithoutCustomer(String programId) {
        return programId.replaceAll("_custom.*$", "");
    }

    // ---- likes of contents (the social service, per user of the token)

    /** The token's user likes a content (status 1) or takes the like back (-1): itemId and itemType. */
    private Answer praise(Map<String, String> params) {
        Session session = session(params);
        JsonObject answer = new JsonObject();
        if (session == null || isEmpty(params.get("itemId")) || isEmpty(params.get("itemType"))) {
            answer.addProperty("code", "300014");
            answer.addProperty("message", session == null ? "not signed in" : "itemId and itemType are needed");
            return answerOf(answer);
        }
        Set<String> liked = mPraises.computeIfAbsent(session.customerId, id -> new HashSet<>());
        String idx = params.get("itemId") + "_" + params.get("itemType");
        if ("-1".equals(params.get("status"))) {
            liked.remove(idx);
        } else {
            liked.add(idx);
        }
        answer.addProperty("code", "0");
        answer.addProperty("status", "success");
        return answerOf(answer);
    }

    /** Whether the token's user likes each content asked for (idxList: "itemId_itemType", comma separated): status 1 or 0. */
    private Answer praiseList(Map<String, String> params) {
        Session session = session(params);
        JsonObject answer = new JsonObject();
        if (session == null) {
            answer.addProperty("code", 300014);
            answer.addProperty("message", "not signed in");
            return answerOf(answer);
        }
        Set<String> liked = mPraises.getOrDefault(session.customerId, Collections.emptySet());
        JsonArray detail = new JsonArray();
        for (String idx : params.getOrDefault("idxList", "").split(",")) {
            if (!idx.isEmpty()) {
                JsonObject item = new JsonObject();
                item.addProperty("idx", idx);
                item.addProperty("status", liked.contains(idx) ? 1 : 0);
                item.addProperty("contentType", idx.substring(idx.indexOf('_') + 1));
                detail.add(item);
            }
        }
        answer.addProperty("code", 0);
        answer.addProperty("status", "success");
        answer.add("detail", detail);
        return answerOf(answer);
    }

    // ---- retention offer

    /**
     * The package page's retention offer for the product asked for: the data file's strategies, for a signed-in or
     * anonymous token (no user holds a valid VIP, so each is offered).
     */
    private Answer retention(Map<String, String> params) {
        if (session(params) == null) {
            return error(200, "300014", "not signed in");
        }
        if (isEmpty(params.get("productCode"))) {
            return error(200, "300060", "productCode is needed");
        }
        JsonObject answer = ok().json;
        answer.addProperty("productcode", params.get("productCode"));
        answer.add("retainStrategies", mData.getAsJsonObject("retention").getAsJsonArray("strategies").deepCopy());
        return answerOf(answer);
    }

    // ---- helpers

    private Answer signedIn(Session session, int isNewReg) {
        String token = "token-" + session.customerId + "-" + next();
        mSessions.put(token, session);
        mRefreshTokens.put(session.refreshToken, session);
        JsonObject answer = ok().json;
        answer.addProperty("customerId", session.customerId);
        answer.addProperty("subscriberId", session.subscriberId);
        answer.addProperty("token", token);
        answer.addProperty("tokenCreateTime", (int) (System.currentTimeMillis() / 1000));
        answer.addProperty("tokenExpiredTime", mData.getAsJsonObject("anonymous").get("tokenExpiredTime").getAsInt());
        answer.addProperty("refreshToken", session.refreshToken);
        answer.addProperty("refreshTokenExpiredTime", 30 * 24 * 3600);
        answer.addProperty("isNewReg", isNewReg);
        return answerOf(answer);
    }

    private Session userSession(JsonObject user) {
        return new Session(user.get("customerId").getAsInt(), user.get("subscriberId").getAsInt(), user, "refresh-" + next());
    }

    /** The session of the request's token (accessToken or token). */
    private Session session(Map<String, String> params) {
        Session session = mSessions.get(params.get("accessToken"));
        return session != null ? session : mSessions.get(params.get("token"));
    }

    /** The signed-in (not anonymous) user of the request's token, or null. */
    JsonObject signedInUser(Map<String, String> params) {
        Session session = session(params);
        return session == null ? null : session.user;
    }

    private JsonObject userByLoginName(String name) {
        if (isEmpty(name)) {
            return null;
        }
        for (JsonElement element : mData.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (name.equals(user.get("loginName").getAsString()) || name.equals(user.get("mobilePhone").getAsString())) {
                return user;
            }
        }
        return null;
    }

    private static void collectValues(JsonElement element, Set<String> values) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                collectValues(entry.getValue(), values);
            }
        } else if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                collectValues(item, values);
            }
        } else if (element.isJsonPrimitive()) {
            String value = element.getAsString();
            values.add(value);
            if (value.startsWith("{")) {
                try {
                    collectValues(JsonParser.parseString(value), values);
                } catch (RuntimeException ignored) {
                    // a value, not JSON
                }
            }
        }
    }

    private int next() {
        return mCounter.incrementAndGet();
    }

    static Answer ok() {
        JsonObject json = new JsonObject();
        json.addProperty("resultCode", 0);
        return answerOf(json);
    }

    static Answer answerOf(JsonObject json) {
        Answer answer = new Answer();
        answer.json = json;
        return answer;
    }

    static Answer error(int status, String code, String description) {
        JsonObject json = new JsonObject();
        json.addProperty("resultCode", 1);
        json.addProperty("errorCode", code);
        json.addProperty("errorDesc", description);
        Answer answer = answerOf(json);
        answer.status = status;
        return answer;
    }

    static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private static long parseLong(String text) {
        try {
            return Long.parseLong(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String md5(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
