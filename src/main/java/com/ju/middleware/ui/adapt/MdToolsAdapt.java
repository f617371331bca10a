/*
 * Static helpers for the UI layer. They read a product code and other fields out of partner, feed
 * and scene JSON, check login and open sign-on, mask phone numbers, launch apps in a way that
 * depends on the device type, and format view counts, shake animations and play durations. Most of
 * the code builds watch-history captions: the public getHistoryText chooses a branch from the
 * product and category, hands off to buildHistoryText, buildFitnessText or getHistoryTextByTime,
 * and the two-string getHistoryText joins an episode label to a total label. getHistoryInfoProduct
 * turns backend product strings into the integers those branches test. The only shared state is
 * the secret constant, which is loaded when the class is initialised.
 */
package com.ju.middleware.ui.adapt;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.zalmevik.hitv.hicloud.util.StartAppUtil;
import com.ju.device.ability.DeviceAbility;
import com.ju.encryption.api.KeyId;
import com.ju.encryption.imp.EncryptionManager;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.activity.IMVPActivity;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.jump.in.PackageFromInfo;
import com.ju.middleware.helper.jump.in.ThirdPartnerEntry;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.utils.StringUtils;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.helper.CustomerHelper;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysonline.homepage.entity.DataPreloadInfo;
import com.ju.sysonline.homepage.entity.DataVcaTagInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.sysonline.homepage.entity.FeedInfo;
import com.ju.sysonline.scene.entity.KidsParamsResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MdToolsAdapt {
    public final static String TAG = "MdToolsAdapt";

    /**
     * Read from EncryptionManager once, during static initialisation. The encryption layer must
     * therefore be usable before any method of this class runs, and later changes to the key are
     * not picked up.
     */
    private final static String JUUI_APP_SECRET = EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_APP_SECRET);

    /**
     * Returns the productCode of the ThirdPartnerEntry stored under the superAppParam entry of the
     * partner JSON. It returns an empty string, never null, when that entry is missing, cannot be
     * parsed or has an empty code, and when any exception is thrown along the way.
     */
    public static String getJsonProductCode(String str) {
        try {    
            String productStr = getSuperAppParam(str);
            if(!TextUtils.isEmpty(productStr)) {
                ThirdPartnerEntry entry = JsonUtil.parse(productStr, ThirdPartnerEntry.class);
                if(entry != null) {
                    String code = entry.getProductCode();
                    if (!TextUtils.isEmpty(code)) {
                        return code;
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return "";
	}

    /**
     * Reformats a date string from the given pattern into year/month/day with slashes. For
     * example, "20240105" with pattern "yyyyMMdd" becomes "2024/01/05". Only a ParseException is
     * handled, and then the result is null.
     */
    public static String convertTimeToYMD(String sourceString, String sourceParttern) {
        SimpleDateFormat sourceFormat = new SimpleDateFormat(sourceParttern,Locale.getDefault());
        SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy/MM/dd",Locale.getDefault());
        String result = null;
        try {
            Date date = sourceFormat.parse(sourceString);
            result = targetFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads the "startupUrl" field as text, parses it again as a JSON array, and returns the
     * "value" of the first element whose "key" is "superAppParam". It returns null when the input
     * is empty, the array cannot be parsed or no element matches. Elements that are not objects
     * are skipped one by one, so they do not stop the search.
     */
    private static String getSuperAppParam(String strPartnerInfo) {
        if(!TextUtils.isEmpty(strPartnerInfo)) {
            try {
                JSONObject obj = new JSONObject(strPartnerInfo);
                String startupUrl = obj.optString("startupUrl");
                if(!TextUtils.isEmpty(startupUrl)) {
                    JSONArray jsonArray = null;
                    try {
                        jsonArray = new JSONArray(startupUrl);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = null;
                            try {
                                object = jsonArray.getJSONObject(i);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The first match wins, so a later element with the same key is never
                            // read.
                            if(object != null && "superAppParam".equals(object.optString("key"))) {
                                return object.optString("value");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.d(TAG, "getSuperAppParam,json is null ");
        }

        return null;
    }

    public static boolean isLogin() {
        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
        // A user counts as logged in only when customer info exists and its reply code is the
        // string "0". A missing or null reply counts as logged out.
        return customerInfo != null && "0".equals(customerInfo.getReply());
    }

    public static void loginOn(Context context) {
        // The jump is built from an action string instead of a class. FLAG_ACTIVITY_NEW_TASK lets
        // the start work even when the context is not an Activity.
        JumpBuilder builder = new JumpBuilder(context, "com.zalmevik.hitv.hicloud.account.SIGNON");
        builder.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.putExtra("AppKey", "YOUR_APP_KEY");
        builder.putExtra("AppSecret", JUUI_APP_SECRET);
        builder.putExtra("isShowHistory", true);
        builder.toJump();
    }

    /**
     * Masks the middle four digits of a valid mobile number: "13812345678" becomes "138****5678".
     * Any other input, including null or an empty string, is returned unchanged.
     */
    public static String formatNickName(String phoneNumber) {
        //根据手机号码格式化 手机号码昵称
        if(isNormalPhoneValid(phoneNumber)){
            return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(phoneNumber.length() - 4);
        }
        return phoneNumber;
    }

    private static boolean isNormalPhoneValid(String phone) {
        // A number is valid only if it has exactly 11 characters, all digits, and starts with "1".
        // The length check is what keeps both substring calls in formatNickName within bounds.
        if (TextUtils.isEmpty(phone) || !TextUtils.isDigitsOnly(phone)
                || phone.length() != 11 || !(phone.startsWith("1"))) {
            return false;
        }
        return true;
    }

    public static void commonSartAppUtil(Context context, String packageName) {
        // Newer device types use the three-argument overload with false passed as its flag. Older
        // ones use the two-argument form.
        boolean afterVidaa4 = DeviceAbility.INFO.isDeviceType("AfterVidaa4");
        if (afterVidaa4) {
            StartAppUtil.startApp(context, packageName, false);
        } else {
            StartAppUtil.startApp(context, packageName);
        }
    }

    /**
     * @return VLog 内容的 ref_video_source_id，取不到时返回空
     */
    public static String getWLogVideoId(TileShowBean info) {
        // Each missing link returns null: bean, feed info, a feed that is not from the VLog
        // source, VOD info, play params, and an empty parameter string.
        if (info == null)
            return null;

        FeedInfo feedInfo = info.getFeedInfo();
        if (feedInfo == null)
            return null;

        if (!feedInfo.sourceVLog())
            return null;

        DataVodInfo vodInfo = info.getVodInfo();
        if (vodInfo == null)
            return null;

        DataPreloadInfo preloadInfo = vodInfo.getPlayParams();
        if (preloadInfo == null)
            return null;

        String video_play_param = preloadInfo.getVideo_play_param();
        if(TextUtils.isEmpty(video_play_param))
            return null;

        String id = null;
        try {
            // video_play_param holds a JSON object as text. Malformed JSON, or an object without
            // the key, leaves id null.
            JSONObject jsonObject = new JSONObject(video_play_param);
            if (jsonObject.has("ref_video_source_id"))
                id = jsonObject.getString("ref_video_source_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * @return 获取logo样式, 可能返回空或 logo url
     */
    public static String getTemplateCover(){
        // The service result is used without a null check, so the service must be registered
        // before this is called.
        ICommonSceneParamService commonSceneParamService = MiddlewareApiImp.getServiceInternalUse(ICommonSceneParamService.class);
        KidsParamsResponse.PageParams params = commonSceneParamService.getParamByScene("socialtv_hc_common");
        if(params == null)
            return null;
        KidsParamsResponse.PageParams.CommonSceneParam commonSceneParam = params.common;
        if(commonSceneParam == null)
            return null;
        // A show-mark flag of 0 turns the logo off even when markPic is set. Any other value
        // returns markPic, which may itself be null or empty.
        if(commonSceneParam.isShowMark == 0)
            return null;
        return commonSceneParam.markPic;
    }

    public static boolean isWBlogOffline(){
        ICommonSceneParamService scene = MiddlewareApiImp.getServiceInternalUse(ICommonSceneParamService.class);
        KidsParamsResponse.PageParams data = scene.getParamByScene("socialtv_friend_bigV");
        // True only when the scene params and their common block both exist and the check flag is
        // exactly 1. Missing data counts as false.
        return data != null && data.common != null && data.common.weiboCheck == 1;
    }

    /**
     * Counts below 10,000 are returned as plain digits. Larger counts are scaled and rounded to
     * one decimal, a trailing ".0" is dropped, and the number is put into a localized template.
     * Without a context there are no resources to use, so the raw number is returned.
     */
    public static String getVoteText(Context context, long currentCount) {
        if (context == null){
            return String.valueOf(currentCount);
        }
        String text;
        if (currentCount >= 10000) {
            if(currentCount >= 10000000){
                // Scaled to units of 100,000,000 with one decimal: 150,000,000 / 10,000,000 = 15,
                // which rounds to 15 and gives 1.5. At 12,000,000 the same steps give 0.1.
                double voteCount = Math.round(currentCount / 10000000d) / 10.0;
                String voteCountEx = "" + voteCount; // 去掉小数
                // Double.toString always uses '.' as the decimal mark, so indexOf(".") finds the
                // fraction. For 1.0 the fraction is "0" and "1" remains.
                if(voteCountEx.substring(voteCountEx.indexOf(".") + 1).equals("0")) {
                    voteCountEx = voteCountEx.substring(0, voteCountEx.indexOf("."));
                }
                text = String.format(MdUiResourceManager.getResources(context).getString(R.string.edu_looking_count_more_one),voteCountEx);
            }else{
                // Units of 10,000 with one decimal: 12,345 / 1000 = 12.345, which rounds to 12 and
                // gives 1.2. At 10,000 the result is 1.0, shown as "1".
                double voteCount = Math.round(currentCount / 1000d) / 10.0;
                String voteCountEx = "" + voteCount; // 去掉小数
                if(voteCountEx.substring(voteCountEx.indexOf(".") + 1).equals("0")) {
                    voteCountEx = voteCountEx.substring(0, voteCountEx.indexOf("."));
                }
                text = String.format(MdUiResourceManager.getResources(context).getString(R.string.edu_looking_count_more),voteCountEx);
            }
        } else {
            text = String.valueOf(currentCount);
        }
        return text;
    }

    public static void beginShakeHorAnimaiton(View object) {
        if (null == object) {
            return;
        }
        // 用移动的动画实现的震动
        Animation shakeAnimation = getShakeAnimation(object.getContext());
        // A new Animation is built for each call, so shakes on different views do not share state.
        object.startAnimation(shakeAnimation);
    }

    private static Animation getShakeAnimation(Context context) {
        // 水平方向从 0 移动到 6 像素
        TranslateAnimation ta = new TranslateAnimation(0, 6, 0, 0);
        // 动画时间
        ta.setDuration(500);
        // 次数，1=1次，2=2次，依此类推
        ta.setInterpolator(new CycleInterpolator(2));
        return ta;
    }

    /**
     * Returns 0 for a null bean. For type code "15008" it sums the clipped timeline segments. For
     * any other type it uses the VOD length when that length is positive. Only "15008" takes the
     * timeline path here, even though isVcaTypeCode also accepts "98116".
     */
    public static long getJustSeeHimDuration(TileShowBean tileShowBean) {
        long timeLength = 0;
        if (tileShowBean == null) {
            LogUtil.i(TAG, "getJustSeeHimDuration() tileShowBean is null");
        } else {
            if ("15008".equals(tileShowBean.getTypeCode())) {
                DataVcaTagInfo vcaTagInfo = tileShowBean.getVcaTagInfo();
                if (vcaTagInfo != null && !TextUtils.isEmpty(vcaTagInfo.timeline)) {
                    // Each parsed segment adds end minus start. Null segments are skipped, and an
                    // empty or unparsable timeline leaves the total at 0.
                    List<StringUtils.TimeLine> timeLines = StringUtils.splitTimeLine(vcaTagInfo.timeline, ",", ":");
                    if(timeLines != null && timeLines.size() > 0) {
                        for (StringUtils.TimeLine timeLine : timeLines) {
                            if (timeLine != null) {
                                timeLength += (timeLine.end - timeLine.start);
                            }
                        }
                    } else {
                        LogUtil.i(TAG, "timeLines is null");
                    }
                    LogUtil.i(TAG, "getShortVideoTimeDuration() timeLength = ", timeLength);
                }
            } else {
                if (tileShowBean.getVodInfo() != null && tileShowBean.getVodInfo().getTimeLength() > 0) {
                    timeLength = tileShowBean.getVodInfo().getTimeLength();
                }
            }
        }
        LogUtil.i(TAG, "getJustSeeHimDuration() timeLength = ", timeLength);
        return timeLength;
    }

    public static boolean isVcaTypeCode(String code){
        return "15008".equals(code)
                || "98116".equals(code);
    }

    /**
     * Progress is shown by default. The special-type check runs only for a non-empty, all-digit
     * content type. So with product code 0 and an empty or non-numeric type the progress is still
     * shown, but with type "1001" it is hidden.
     */
    public static boolean isWatchProgressEnabled(DataHistoryInfo info, int productCode) {
        if (info == null) {
            return false;
        }
        // 默认显示 观看进度，排除指定类型
        String type = info.getContentType();
        boolean isSpecialType = false;
        if (!TextUtils.isEmpty(type) && TextUtils.isDigitsOnly(type)) {
            isSpecialType = isSpecialType(type, productCode);
        }
        boolean showWatchProgress = !isSpecialType;
        LogUtil.i(TAG, "isWatchProgressEnabled: contentType = ", type, ", productCode = ", productCode, ", showWatchProgress = ", showWatchProgress);
        return showWatchProgress;
    }

    /**
     * 特殊类型
     */
     private static boolean isSpecialType(String contentType, int productCode) {
         // Product 0 is always special. Content type "21002" is special only under product 3.
         return productCode == 0
                 || ("21002".equals(contentType) && productCode == 3);
     }

    /**
     * Same as the five-argument form with onlyShowPrefix set to false.
     */
    public static String getHistoryText(DataHistoryInfo info, Context context, boolean isStateShow, boolean showPercent) {
        return getHistoryText(info, context, isStateShow, showPercent, false);
    }
    /**
     * Returns "" for a null info or context. The order of the branches matters: product 3 with
     * content type "1001" is caught by the first branch before the product 1/6/3 branch. Category
     * ids 1004, 1008 and 1017 in the first branch fall through to the position/percent text at the
     * end.
     */
    public static String getHistoryText(DataHistoryInfo info, Context context, boolean isStateShow, boolean showPercent, boolean onlyShowPrefix) {
        String text = "";
        if (info != null && context != null) {
            int product = info.getProduct();
            String contentType  = info.getContentType();

            LogUtil.d(TAG,"getHistoryText-product:", product,", contentType:", contentType,", showTotal:",isStateShow);

            if (product == 13
                    || product == 0
                    || product == 10
                    || ("1001".equals(contentType) && product == 3)) {

                //factoryId作为类型判断是否节目还是剧集
                int factoryId = info.getCategory_id();
                LogUtil.d(TAG, "getHistoryText-categoryId:", factoryId);

                // These categories show only the episode date ("period"). They return "" when the
                // date is empty or "0", and they never show a total.
                if (factoryId == 1002
                        || factoryId == 1007
                        || factoryId == 1021
                        || factoryId == 1025
                        || factoryId == 1016) {
                    //factoryId为节目，显示期数
                    LogUtil.d(TAG, "is zongyi");
                    if (!TextUtils.isEmpty(info.getEpisode_date()) && !"0".equals(info.getEpisode_date())) {
                        return MdUiResourceManager.getResources(context).getString(R.string.middle_watched_tv_series_period, info.getEpisode_date());
                    }
                    return "";
                } else if (factoryId != 1004 && factoryId != 1008 && factoryId != 1017) {   //factoryId为剧集，显示选集
                    LogUtil.d(TAG, "is series");

                    String episodeText = "";
                    String total = "";
                    // An episode date other than "0" is preferred over the index. Otherwise the
                    // zero-based last index is turned into a one-based episode number.
                    if (!TextUtils.isEmpty(info.getEpisode_date()) && !"0".equals(info.getEpisode_date())) {
                        episodeText = MdUiResourceManager.getResources(context).getString(R.string.middle_watched_tv_series_prefix, info.getEpisode_date());
                    } else {
                        //sort 1-反序
                        int index = info.getLast_episode_index() + 1;
                        if (info.getEpisode_sort() == 1) {
                            int totalIndex = info.getTotal_episode();
                            int currentIndex = info.getLast_episode_index();          //0开始排序
                            // For reverse order the number counts from the end. With 10 episodes
                            // and a last index of 2 the caption shows 8, not 3.
                            index = totalIndex - currentIndex;
                        }
                        episodeText = MdUiResourceManager.getResources(context).getString(R.string.middle_watched_tv_series_prefix, String.valueOf(index));
                    }

                    if(!isStateShow){
                        return episodeText;
                    }

                    String updateVideoTotal = info.getUpdate_video_total();
                    if(!TextUtils.isEmpty(updateVideoTotal)){
                        // A server-provided update text replaces any total computed from the
                        // counts.
                        return getHistoryText(episodeText, updateVideoTotal);
                    }

                    int total_episode = info.getTotal_episode();
                    int last_video_total = info.getLast_video_total();

                    LogUtil.i(TAG, "getText() total = ", total_episode
                            ," current = ", last_video_total);

                    // Total 40 with last 25 gives "updated to 25". Total 40 with last 40, or with
                    // last 0, gives "40 episodes". A total of 0 adds nothing.
                    if (total_episode != 0) {
                        if (total_episode == last_video_total || last_video_total == 0) {
                            if (total_episode > 0) {
                                //和往期集数相同
                                total = MdUiResourceManager.getResources(context).getString(R.string.middle_episodes_prefix, String.valueOf(total_episode));
                            }
                        } else {
                            //最新更新至往期集数
                            if (last_video_total > 0) {
                                total = MdUiResourceManager.getResources(context).getString(R.string.middle_updated_episodes_prefix, String.valueOf(last_video_total));
                            } else {
                                // updateVideoTotal is empty here because the non-empty case has
                                // already returned. So this leaves total empty and only the
                                // episode label is returned.
                                total = updateVideoTotal;
                            }
                        }
                    }

                    // The literal string "null" is treated like an empty total, so text such as
                    // "…，null" is never built.
                    if(TextUtils.isEmpty(total) || "null".equals(total)){
                        return episodeText;
                    }
                    return getHistoryText(episodeText, total);
                }
            } else if(product == 1
                                || product == 6
                                || product == 3) {
                return buildHistoryText(product, info, context, contentType, isStateShow);
            } else if(product == 5) {
                // Fitness captions use the one-based index of the last watched episode. When only
                // the prefix is wanted and no state is shown, that prefix is returned alone.
                // Otherwise isStateShow is not checked again and the total is always added.
                String   lastEpisodeIndex = MdUiResourceManager.getResources(context).getString(R.string.middle_watched_fitness_series_prefix, String.valueOf(info.getLast_episode_index() + 1));
                if(onlyShowPrefix && !isStateShow){
                    return lastEpisodeIndex;
                }
                return buildFitnessText(context, info, lastEpisodeIndex);
            }

            //处理非剧集类型
            if (info.getLast_position_info() < 0) {
                text = MdUiResourceManager.getResources(context).getString(R.string.middle_watched_tv_time_over);
            } else {
                if (showPercent
                        && !"19006".equals(contentType)) {
                    int lastPercentage = info.getLast_percentage();
                    // The percentage is shown as at least 1, so a stored 0 or a negative value
                    // still reads as started. Content type "19006" always uses the time text
                    // instead.
                    text = MdUiResourceManager.getResources(context).getString(R.string.middle_watch_video_percent_prefix, lastPercentage > 0 ? lastPercentage : 1);
                } else {
                    // The stored position is divided by 1000 to get whole seconds before
                    // formatting.
                    text = getHistoryTextByTime(context, contentType, info.getLast_position_info() / 1000);
                }
            }
        }

        return text;
    }

    /**
     * Totals here use the fitness-specific strings. Total 30 with last 12 gives "updated to 12".
     * Total 30 with last 30, or with last 0, gives "30 episodes". A total of 0 leaves only
     * watchText.
     */
    private static String buildFitnessText(Context context, DataHistoryInfo info, String watchText){
        if(context == null || info == null)
            return watchText;
        String updateVideoTotal = info.getUpdate_video_total();
        if(!TextUtils.isEmpty(updateVideoTotal)){
            return getHistoryText(watchText, updateVideoTotal);
        }

        int total_episode = info.getTotal_episode();
        int last_video_total = info.getLast_video_total();

        LogUtil.i(TAG, "getText() total = ", total_episode
                , " current = ", last_video_total
                , " ; watchEpisode = ", watchText);

        String total = "";
        if(last_video_total > 0 && total_episode > last_video_total){
            total = MdUiResourceManager.getResources(context).getString(R.string.middle_fitness_updated_episodes_prefix, String.valueOf(last_video_total));
        }else if(total_episode > 0){
            total = MdUiResourceManager.getResources(context).getString(R.string.middle_fitness_episodes_prefix, String.valueOf(total_episode));
        }

        if(TextUtils.isEmpty(total) || "null".equals(total)){
            return watchText;
        }
        return getHistoryText(watchText, total);
    }

    /**
     * Chooses one of six templates by which time units are non-zero. Content type "19006" swaps in
     * the listening wording for all six.
     */
    private static String getHistoryTextByTime(Context context, String contentType, int last_position_info) {
        String text = "";

        int textOneMinuteWatched = R.string.middle_watched_tv_time_one_minute;
        int textMinuteWatched = R.string.middle_watched_tv_time_minute;
        int textMinuteSecondWatched = R.string.middle_watched_tv_time_minute_second;
        int textHourWatched = R.string.middle_watched_tv_time_hour;
        int textHourMinuteSecondWatched = R.string.middle_watched_tv_time_hour_minute_second;
        int textHourMinuteWatched = R.string.middle_watched_tv_time_hour_minute;

        if ("19006".equals(contentType)) {
            textOneMinuteWatched = R.string.middle_listen_time_less_one_minute;
            textMinuteWatched = R.string.middle_listen_time_minute;
            textMinuteSecondWatched = R.string.middle_listen_time_minute_second;
            textHourWatched = R.string.middle_listen_time_hour;
            textHourMinuteWatched = R.string.middle_listen_time_hour_minute;
            textHourMinuteSecondWatched = R.string.middle_listen_time_hour_minute_second;
        }

        //如果小于一分钟
        int minuteTotal = last_position_info / 60;
        // Anything under 60 seconds, such as 59, shows the "less than one minute" text with no
        // number.
        if (minuteTotal == 0) {
            text = MdUiResourceManager.getResources(context).getString(textOneMinuteWatched);
            return text;
        }

        // Example: 3725 seconds gives 62 minutes in total, 5 seconds, 1 hour and 2 minutes, so the
        // hour-minute-second template is used. 3600 gives the hour-only template and 120 the
        // minute-only template.
        int second = last_position_info % 60;
        int hour = minuteTotal / 60;
        if (hour == 0) {
            if (second == 0) {
                text = MdUiResourceManager.getResources(context).getString(textMinuteWatched, minuteTotal);
            } else {
                text = MdUiResourceManager.getResources(context).getString(textMinuteSecondWatched, minuteTotal, second);
            }
        } else {
            int minute = minuteTotal % 60;
            if (second == 0) {
                if (minute == 0) {
                    text = MdUiResourceManager.getResources(context).getString(textHourWatched, hour);
                } else {
                    text = MdUiResourceManager.getResources(context).getString(textHourMinuteWatched, hour, minute);
                }
            } else {
                text = MdUiResourceManager.getResources(context).getString(textHourMinuteSecondWatched, hour, minute, second);
            }
        }

        return text;
    }

    /**
     * Content type "21002" gets no caption at all. Listening content, product 3 and the remaining
     * products each use a different prefix for the one-based episode number.
     */
    private static String buildHistoryText(int product, DataHistoryInfo info, Context context, String contentType, boolean showTotal){
        if("21002".equals(contentType)) {
            return "";
        }

        //处理剧集的情况，选集、总集数
        String episodeText;
        if ("19006".equals(contentType)) {
            episodeText = MdUiResourceManager.getResources(context).getString(R.string.middle_watched_edu_listene_prefix, String.valueOf(info.getLast_episode_index() + 1));
        }else if (product == 3) {
            episodeText = MdUiResourceManager.getResources(context).getString(R.string.middle_watched_tv_series_prefix, String.valueOf(info.getLast_episode_index() + 1));
        } else {
            episodeText = MdUiResourceManager.getResources(context).getString(R.string.middle_watched_edu_series_prefix, String.valueOf(info.getLast_episode_index() + 1));
        }

        if(!showTotal){
            return episodeText;
        }

        String totalEpisode;
        String updateVideoTotal = info.getUpdate_video_total();

        if(TextUtils.isEmpty(updateVideoTotal)){
            int total_episode = info.getTotal_episode();
            int last_video_total = info.getLast_video_total();

            // totalEpisode starts out as the empty update text. If neither branch below applies,
            // for example when the total is 0, the episode label is returned alone.
            totalEpisode = updateVideoTotal;
            if (total_episode > last_video_total && last_video_total > 0) {
                //最新更新至往期集数
                if(product != 3 && !"19006".equals(contentType)){
                    totalEpisode = MdUiResourceManager.getResources(context).getString(R.string.middle_edu_updated_episodes_prefix, String.valueOf(last_video_total));
                }else{
                    totalEpisode = MdUiResourceManager.getResources(context).getString(R.string.middle_updated_episodes_prefix, String.valueOf(last_video_total));
                }
            } else if(total_episode > 0) {
                //和往期集数相同
                if(product != 3 && !"19006".equals(contentType)){
                    totalEpisode = MdUiResourceManager.getResources(context).getString(R.string.middle_edu_episodes_prefix, String.valueOf(total_episode));
                }else{
                    totalEpisode = MdUiResourceManager.getResources(context).getString(R.string.middle_episodes_prefix, String.valueOf(total_episode));
                }
            }
        } else {
            LogUtil.d(TAG, "buildHistoryText|getUpdate_video_total:", updateVideoTotal);
            totalEpisode = updateVideoTotal;
        }

        LogUtil.d(TAG, "buildHistoryText|totalEpisode:", totalEpisode);

        if(TextUtils.isEmpty(totalEpisode) || "null".equals(totalEpisode)){
            return episodeText;
        }
        String result = getHistoryText(episodeText, totalEpisode);
        return result;
    }

    /**
     * total must be non-null; every caller checks that it is not empty first. An ASCII comma in
     * the total means it is joined with a full-width comma and its ASCII commas are removed. A
     * full-width comma means the total already carries its own separator and is appended as is.
     * Otherwise a full-width comma is inserted, so "E3" and "40 eps" give "E3，40 eps".
     */
    private static String getHistoryText(String episodeText, String total){
        String result;
        if(total.contains(",")){
            result = episodeText +
                    "，" +
                    total.replace(",", "").trim();
        }else if(total.contains("，")){
            result = episodeText + total;
        }else{
            result = episodeText +
                    "，" +
                    total;
        }
        return result;
    }

    /**
     * 根据后台返回数字 转换为 枚举对应类型
     */
    public static int getHistoryInfoProduct(String product){
        int viewType = 0;
        if ("1".equals(product)) {
            viewType = 0;
        } else if ("2".equals(product)) {
            viewType = 1;
        } else if ("31".equals(product)) {
            viewType = 5;
        }else if ("36".equals(product)) {
            viewType = 6;
        } else if ("70".equals(product)) {
            viewType = 10;
        } else if ("21".equals(product)) {
            viewType = 3;
        }
        return viewType;
    }

    public interface ISignalMgr{
        void forceCloseSignal();
    }

    /**
     * Only a context that implements IMVPActivity supplies the tile bean for the package. Any
     * other context, including null, is logged and returns null, so callers must handle a null
     * result.
     */
    public static PackageFromInfo createPackage(Context context){
        if (context instanceof IMVPActivity) {
            TileShowBean tileShowBean = ((IMVPActivity) context).getTileShowBean();
            return new PackageFromInfo(context, tileShowBean);
        } else {
            LogUtil.i(TAG, "createPackage activity = ", context);
            return null;
        }
    }
}
