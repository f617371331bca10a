/*
 * Builds the tabs of the user record page (watch history, favorites, appointments, cache) and the
 * query parameters each tab uses to fetch or delete records. It also maps numeric record types to
 * product and resource codes. getMenuList picks one builder from the tab type and content code.
 * Each builder creates UserRecordBarInfo objects that share one random uuid per call, and fills
 * them through getHistoryParam and getFavoriteParam, which stamp the current kids English mode
 * onto each param. MemberUtils feature switches decide which UdContent entries and extra tabs are
 * added. getArea keeps a location string in a static field that is filled once and then reused.
 */
package com.ju.component.member.history.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.member.base.sidebar.entity.UserRecordBarInfo;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.utils.MemberUtils;
import com.ju.component.userdata.entity.FavoriteParam;
import com.ju.component.userdata.entity.HistoryParam;
import com.ju.component.userdata.entity.UdContent;
import com.ju.middleware.api.service.location.ILocationService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Stateless helper apart from the cached sArea; every builder returns a new list, so callers may
 * change the result freely.
 */
public class UserRecordUtils {
    /**
     * Record kinds as plain ints; the sequence skips 4.
     */
    public static class RecordType {
        public static final int TYPE_HISTORY = 1;
        public static final int TYPE_COLLECT = 2;
        public static final int TYPE_APPOINTMENT = 3;
        public static final int TYPE_CACHE = 5;
    }

    /**
     * Tab positions; they match the index values that getCommonMenuList gives its history,
     * favorites, appointment and cache bars (0 to 3).
     */
    public static class RecordTab {
        public static final int TAB_HISTORY = 0;
        public static final int TAB_COLLECT = 1;
        public static final int TAB_APPOINTMENT = 2;
        public static final int TAB_CACHE = 3;
    }

    /**
     * Codes that getResourceType returns; the values are not in declaration order, so compare by
     * name, not by position.
     */
    public static class ResourceType {
        // 点播资源
        public static final int TYPE_VOD = 1;
        // 教育专题
        public static final int TYPE_TOPIC = 3;
        // 教育资源
        public static final int TYPE_EDU = 2;
        //知识
        public static final int TYPE_KNOWLEDGE = 36;
        // hi听
        public static final int TYPE_HILISTEN = 8;
    }

    public static final int PRODUCT_HISING = 4;

    /**
     * Language modes compared against the languageMode arguments and written into every
     * HistoryParam and FavoriteParam built here.
     */
    private static final int STANDARD_MODE = 0;
    private static final int ENGLISH_MODE = 1;

    /**
     * Content-type filters for UdContent(10, ...) in the common favorites bar.
     */
    public static final String[] sCinemaContentTypes = {
            "1001", "1009",
            "1011", "1020",
            "15001", "15002",
            "15003", "15004",
            "15006", "15007"};

    /**
     * Holds the entries of sCinemaContentTypes plus "tv", "movie" and "10011"; it filters
     * UdContent(0, ...) favorites.
     */
    public static final String[] sVodContentTypes = {
            "tv", "movie",
            "1001", "1009",
            "1011", "1020",
            "15001", "15002",
            "15003", "15004",
            "15006", "15007",
            "10011"};

    /**
     * Same entries as sVodContentTypes, but a separate array, so editing one leaves the other
     * unchanged.
     */
    public static final String[] sVodAndShortContentTypes = {
            "tv", "movie",
            "1001", "1009",
            "1011", "1020",
            "15001", "15002",
            "15003", "15004",
            "15006", "15007",
            "10011"};

    /**
     * Shared by the knowledge, edu and common favorites bars for UdContent type 6.
     */
    private static final String[] sKnowledgeContentTypes = {
            "2001", "1001",
            "36000", "36001" };

    private static final String[] sFitnessContentTypes = {
            "2001", "31004",
            "31005", "2016" };

    private static final String[] sKidsContentTypes = {
            "2001", "1001",
            "21002", "19006" };

    /**
     * Single-entry filter used only by the tabType 2 branch of the public getFavoriteParam.
     */
    private static final String[] sActorContentTypes = {
            "1008"};

    /**
     * Filled on the first getArea call that yields a non-empty value, and never cleared
     * afterwards.
     */
    private static String sArea;

    /**
     * Returns the cached area when it is set. Otherwise builds "province-city" from the location
     * service, uses the city alone when the province is empty, and falls back to a fixed city name
     * when both are empty.
     */
    public static String getArea() {
        if (!TextUtils.isEmpty(sArea)) {
            return sArea;
        }
        // Without a location service nothing is cached, and the current sArea (null or empty) is
        // returned, so a later call tries again.
        if (PlatformContext.getInstance().getPlatService(ILocationService.class) == null) {
            return sArea;
        }

        String province = PlatformContext.getInstance().getPlatService(ILocationService.class).getProvinceName();
        String city = PlatformContext.getInstance().getPlatService(ILocationService.class).getCityName();

        // Example: province empty and city "X" gives "X"; province "P" and city "X" gives "P-X".
        if (TextUtils.isEmpty(province)) {
            sArea = city;
        } else {
            sArea = province + "-" + city;
        }

        // The fixed fallback is cached too, so later calls keep returning it even after location
        // data becomes available.
        if (TextUtils.isEmpty(sArea)) {
            sArea = "北京";
        }

        return sArea;
    }

    /**
     * Maps a record type to a ResourceType code. For example, type 2 gives TYPE_EDU only when
     * contentTypeCode is "80034" and TYPE_TOPIC otherwise; types other than 1, 2, 6 and 9 give
     * TYPE_VOD.
     */
    public static int getResourceType(int type, String contentTypeCode) {
        switch (type) {
            case 1:
                return ResourceType.TYPE_EDU;
            case 2:
                if ("80034".equals(contentTypeCode)) {
                    return ResourceType.TYPE_EDU;
                } else {
                    return ResourceType.TYPE_TOPIC;
                }
            case 6:
                return ResourceType.TYPE_KNOWLEDGE;
            case 9:
                return ResourceType.TYPE_HILISTEN;
            default:
                return ResourceType.TYPE_VOD;
        }
    }

    /**
     * Maps a record type to a product code string. Type 1 depends on contentTypeCode: "fitness"
     * gives "31", "knowledge" gives "36", anything else (including null) gives "2". An unlisted
     * type such as 8 falls through to "1".
     */
    public static String getProductCode(int type, String contentTypeCode) {
        if (type == 10) {
            return "70";
        } else if (type == 0 || type == 7 || type == 11) {
            return "1";
        } else if (type == 1) {
            if ("fitness".equals(contentTypeCode))//健身
            {
                return "31";
            } else if ("knowledge".equals(contentTypeCode)) {
                return "36";
            } else {
                return "2";
            }
        } else if (type == 5) {
            return "31";
        } else if (type == 6) {
            return "36";
        } else if (type == 4 || type == 3) {
            return "21";
        } else if (type == 12) {
            return "83";
        } else if (type == 9) {
            return "48";
        } else if (type == 13) {
            return "114";
        }
        return "1";
    }

    /**
     * Chooses the bar set for a tab, and the order of the checks decides ties. With kids enabled,
     * tabType 1 always gets the kids list. With kids disabled, tabType 1 falls through to the
     * common list, where showOtherTab hides appointment and cache. tabType 5 and the codes "80032"
     * and "80034" get the edu list regardless of switches.
     */
    public static List<UserRecordBarInfo> getMenuList(int tabType, String tabContentCode, int languageMode, Context context, String tabReportTypeCode) {
        // One uuid per call, shared by all bars returned from this call.
        String uuid = UUID.randomUUID().toString();
        if (MemberUtils.showKids() && (tabType == 1
                || "8003129".equals(tabContentCode)
                || "8003128".equals(tabContentCode))) {
            return getKidsMenuList(uuid);
        } else if (tabType == 5 || "80032".equals(tabContentCode)
                || "80034".equals(tabContentCode)) {
            // Fitness codes only route to the fitness list while showFitness is on; otherwise they
            // end in the common list.
            return getEduMenuList(uuid);
        } else if (MemberUtils.showFitness(context) && ("31002002".equals(tabContentCode)
                || "8003187".equals(tabContentCode)
                || "8003188".equals(tabContentCode))) {
            return getFitnessMenuList(uuid, context);
        } else if ("8003211".equals(tabContentCode)
                || "8003212".equals(tabContentCode)) {
            return getKnowledgeMenuList(uuid);
        } else if ("8003201".equals(tabContentCode)) {
            return getLiveAppointMenuList(tabType, uuid);
        }
        return getCommonMenuList(tabType, tabReportTypeCode, tabContentCode, languageMode, uuid, context);
    }

    /**
     * Two bars: learning history over types 1 and 6, and edu favorites where type 6 is limited to
     * sKnowledgeContentTypes.
     */
    private static List<UserRecordBarInfo> getEduMenuList(String uuid) {
        /**
         * 教育资源分：学习记录，教育收藏
         */
        List<UserRecordBarInfo> barInfoList = new ArrayList<>();
        UserRecordBarInfo barInfo = new UserRecordBarInfo();
        //学习记录
        barInfo.index = 0;
        barInfo.pageType = 1;
        barInfo.name = "学习记录";
        barInfo.typeCode = "80032";
        barInfo.subTypeCode = "80032";
        barInfo.reportTypeCode = "8003";
        barInfo.product = 1;
        barInfo.uuid = uuid;
        // The fetch and delete params get separate but equal lists, so changing one does not
        // affect the other.
        List<UdContent> mediaContents = new ArrayList<>();
        List<UdContent> interactiveContents = new ArrayList<>();
        mediaContents.add(new UdContent(1, null));
        mediaContents.add(new UdContent(6, null));
        interactiveContents.add(new UdContent(1, null));
        interactiveContents.add(new UdContent(6, null));
        barInfo.historyGetParam = getHistoryParam(mediaContents);
        barInfo.historyDeleteParam = getHistoryParam(interactiveContents);
        barInfoList.add(barInfo);

        //教育收藏
        UserRecordBarInfo barInfo1 = new UserRecordBarInfo();
        barInfo1.index = 1;
        barInfo1.pageType = 2;
        barInfo1.name = "教育收藏";
        barInfo1.typeCode = "80034";
        barInfo1.subTypeCode = "80034";
        barInfo1.reportTypeCode = "8003";
        barInfo1.product = 1;
        barInfo1.uuid = uuid;

        List<UdContent> mediaContents1 = new ArrayList<>();
        List<UdContent> interactiveContents1 = new ArrayList<>();
        mediaContents1.add(new UdContent(1, null));
        mediaContents1.add(new UdContent(6, sKnowledgeContentTypes));
        interactiveContents1.add(new UdContent(1, null));
        interactiveContents1.add(new UdContent(6, null));
        // The edu favorites bar sets only favoriteParam; its history params stay unset.
        barInfo1.favoriteParam = getFavoriteParam(mediaContents1, interactiveContents1);
        barInfoList.add(barInfo1);

        return barInfoList;
    }

    /**
     * Two fitness bars (history and favorites) with product 5, each also carrying a sceneCode.
     */
    private static List<UserRecordBarInfo> getFitnessMenuList(String uuid, Context context) {
        /**
         * 健身：观看历史和我的收藏
         */
        List<UserRecordBarInfo> barInfoList = new ArrayList<>();
        UserRecordBarInfo barInfo = new UserRecordBarInfo();
        //观看记录
        barInfo.index = 0;
        barInfo.pageType = 1;
        barInfo.name = "观看历史";
        barInfo.sceneCode = "fitnessHistoryRecord";
        barInfo.typeCode = "8003187";
        barInfo.subTypeCode = "8003187";
        barInfo.reportTypeCode = "8003";
        barInfo.product = 5;
        barInfo.uuid = uuid;
        // When showFitness is off, the bar is still returned, but with no history params.
        if (MemberUtils.showFitness(context)) {
            List<UdContent> mediaContents = new ArrayList<>();
            List<UdContent> interactiveContents = new ArrayList<>();
            mediaContents.add(new UdContent(5, null));
            interactiveContents.add(new UdContent(5, null));
            barInfo.historyGetParam = getHistoryParam(mediaContents);
            barInfo.historyDeleteParam = getHistoryParam(interactiveContents);
        }
        barInfoList.add(barInfo);

        UserRecordBarInfo barInfo2 = new UserRecordBarInfo();
        //收藏
        barInfo2.index = 1;
        barInfo2.pageType = 2;
        barInfo2.name = "我的收藏";
        barInfo2.sceneCode = "fitnessMyCollect";
        barInfo2.typeCode = "8003188";
        barInfo2.subTypeCode = "8003188";
        barInfo2.reportTypeCode = "8003";
        barInfo2.product = 5;
        barInfo2.uuid = uuid;

        if (MemberUtils.showFitness(context)) {
            List<UdContent> mediaContents = new ArrayList<>();
            List<UdContent> interactiveContents = new ArrayList<>();
            // Favorites are filtered by sFitnessContentTypes, while the topic side keeps type 5
            // unfiltered.
            mediaContents.add(new UdContent(5, sFitnessContentTypes));
            interactiveContents.add(new UdContent(5, null));
            barInfo2.favoriteParam = getFavoriteParam(mediaContents, interactiveContents);
        }
        barInfoList.add(barInfo2);

        return barInfoList;
    }

    /**
     * Kids history and favorites bars with product 3. Their params are filled only while showKids
     * is on.
     */
    private static List<UserRecordBarInfo> getKidsMenuList(String uuid) {
        List<UserRecordBarInfo> barInfoList = new ArrayList<>();
        UserRecordBarInfo barInfo = new UserRecordBarInfo();
        //历史记录
        barInfo.index = 0;
        barInfo.pageType = 1;
        barInfo.name = "历史记录";
        barInfo.typeCode = "8003129";
        barInfo.subTypeCode = "8003129";
        barInfo.reportTypeCode = "8003";
        barInfo.uuid = uuid;
        barInfo.product = 3;
        if (MemberUtils.showKids()) {
            List<UdContent> mediaContents = new ArrayList<>();
            mediaContents.add(new UdContent(3, null));
            mediaContents.add(new UdContent(4, null));
            // Both history params wrap the same list object, so a change to one param's media list
            // shows in the other.
            barInfo.historyGetParam = getHistoryParam(mediaContents);
            barInfo.historyDeleteParam = getHistoryParam(mediaContents);
        }
        barInfoList.add(barInfo);

        //少儿收藏
        UserRecordBarInfo barInfo1 = new UserRecordBarInfo();
        barInfo1.index = 1;
        barInfo1.pageType = 2;
        barInfo1.name = "少儿收藏";
        barInfo1.typeCode = "8003128";
        barInfo1.subTypeCode = "8003128";
        barInfo1.reportTypeCode = "8003";
        barInfo1.product = 3;

        barInfo1.uuid = uuid;
        if (MemberUtils.showKids()) {
            List<UdContent> mediaContents1 = new ArrayList<>();
            List<UdContent> interactiveContents1 = new ArrayList<>();
            // Types 3 and 4 share the sKidsContentTypes filter, while only type 3 is passed as
            // topic content.
            mediaContents1.add(new UdContent(3, sKidsContentTypes));
            mediaContents1.add(new UdContent(4, sKidsContentTypes));
            interactiveContents1.add(new UdContent(3, null));
            barInfo1.favoriteParam = getFavoriteParam(mediaContents1, interactiveContents1);
        }
        barInfoList.add(barInfo1);

        return barInfoList;
    }

    /**
     * Knowledge history and favorites bars over content type 6 with product 6; unlike the kids and
     * fitness builders, no feature switch is checked.
     */
    private static List<UserRecordBarInfo> getKnowledgeMenuList(String uuid) {
        /**
         * 知识：观看历史和我的收藏
         */
        List<UserRecordBarInfo> barInfoList = new ArrayList<>();
        UserRecordBarInfo barInfo = new UserRecordBarInfo();
        //历史
        barInfo.index = 0;
        barInfo.pageType = 1;
        barInfo.name = "观看历史";
        barInfo.typeCode = "8003211";
        barInfo.subTypeCode = "8003211";
        barInfo.reportTypeCode = "8003";
        barInfo.product = 6;
        barInfo.uuid = uuid;
        List<UdContent> mediaContents = new ArrayList<>();
        List<UdContent> interactiveContents = new ArrayList<>();
        mediaContents.add(new UdContent(6, null));
        interactiveContents.add(new UdContent(6, null));
        barInfo.historyGetParam = getHistoryParam(mediaContents);
        barInfo.historyDeleteParam = getHistoryParam(interactiveContents);
        barInfoList.add(barInfo);

        //收藏
        UserRecordBarInfo barInfo1 = new UserRecordBarInfo();
        barInfo1.index = 1;
        barInfo1.pageType = 2;
        barInfo1.name = "我的收藏";
        barInfo1.typeCode = "8003212";
        barInfo1.subTypeCode = "8003212";
        barInfo1.reportTypeCode = "8003";
        barInfo1.product = 6;
        barInfo1.uuid = uuid;
        List<UdContent> mediaContents1 = new ArrayList<>();
        List<UdContent> interactiveContents1 = new ArrayList<>();
        mediaContents1.add(new UdContent(6, sKnowledgeContentTypes));
        interactiveContents1.add(new UdContent(6, null));
        barInfo1.favoriteParam = getFavoriteParam(mediaContents1, interactiveContents1);
        barInfoList.add(barInfo1);

        return barInfoList;
    }

    /**
     * Single appointment bar for the live content code. tabType 1 or 5 yields an empty list, the
     * same rule showOtherTab applies in the common list.
     */
    private static List<UserRecordBarInfo> getLiveAppointMenuList(int tabType, String uuid) {
        List<UserRecordBarInfo> barInfoList = new ArrayList<>();
        if (tabType == 5 || tabType == 1) {
            return barInfoList;
        }
        UserRecordBarInfo barInfo = new UserRecordBarInfo();
        barInfo.index = 0;
        barInfo.name = "我的预约";
        barInfo.pageType = 3;
        barInfo.typeCode = "livetv";
        barInfo.subTypeCode = "8003201";
        barInfo.reportTypeCode = "8003";
        barInfo.product = 0;
        barInfo.sceneCode = "JUUIMySubscribe";
        barInfo.uuid = uuid;
        // Appointment bars carry a contentType list instead of history or favorite params.
        List<String> contentTypeList = new ArrayList<>();
        contentTypeList.add("livetv");
        barInfo.contentType = contentTypeList;

        barInfoList.add(barInfo);
        return barInfoList;
    }

    /**
     * Default bar set: history and favorites always, plus appointment and cache when showOtherTab
     * allows. The UdContent lists grow with the isYuanxian, showKids and showFitness switches.
     */
    private static List<UserRecordBarInfo> getCommonMenuList(int tabType, String tabReportTypeCode, String tabContentCode,
                                                             int languageMode, String uuid, Context context) {
        String reportTypeCode;
        String subTypeCode;
        List<UserRecordBarInfo> barInfoList = new ArrayList<>();
        UserRecordBarInfo barInfo = new UserRecordBarInfo();
        barInfo.index = 0;
        barInfo.pageType = 1;
        barInfo.name = "观看历史";
        barInfo.typeCode = "80031";
        // In standard mode, empty codes fall back to "80031" and "8003". Any other mode passes
        // them through unchanged, even when null or empty.
        if (languageMode == STANDARD_MODE) {
            subTypeCode = TextUtils.isEmpty(tabContentCode) ? "80031" : tabContentCode;
            reportTypeCode = TextUtils.isEmpty(tabReportTypeCode) ? "8003" : tabReportTypeCode;
        } else {
            subTypeCode = tabContentCode;
            reportTypeCode = tabReportTypeCode;
        }
        barInfo.reportTypeCode = reportTypeCode;
        barInfo.subTypeCode = subTypeCode;
        barInfo.product = 0;
        barInfo.uuid = uuid;
        List<UdContent> mediaContents = new ArrayList<>();
        List<UdContent> interactiveContents = new ArrayList<>();
        // With isYuanxian, type 0 is left out of the history lists and only type 10 is queried;
        // otherwise both 10 and 0 are.
        if (MemberUtils.isYuanxian()) {
            mediaContents.add(new UdContent(10, null));
            interactiveContents.add(new UdContent(10, null));
        } else {
            mediaContents.add(new UdContent(10, null));
            mediaContents.add(new UdContent(0, null));
            interactiveContents.add(new UdContent(10, null));
            interactiveContents.add(new UdContent(0, null));
        }
        mediaContents.add(new UdContent(1, null));
        mediaContents.add(new UdContent(6, null));
        interactiveContents.add(new UdContent(1, null));
        interactiveContents.add(new UdContent(6, null));
        if (MemberUtils.showKids()) {
            mediaContents.add(new UdContent(3, null));
            mediaContents.add(new UdContent(4, null));
            interactiveContents.add(new UdContent(3, null));
            interactiveContents.add(new UdContent(4, null));
        }
        if (MemberUtils.showFitness(context)) {
            mediaContents.add(new UdContent(5, null));
            interactiveContents.add(new UdContent(5, null));
        }
        barInfo.historyGetParam = getHistoryParam(mediaContents);
        barInfo.historyDeleteParam = getHistoryParam(interactiveContents);
        barInfoList.add(barInfo);

        UserRecordBarInfo barInfo1 = new UserRecordBarInfo();
        barInfo1.index = 1;
        barInfo1.pageType = 2;
        barInfo1.name = "我的收藏";
        barInfo1.reportTypeCode = "8003";
        barInfo1.typeCode = "80033";
        // The favorites sub-code reuses the history one only in English mode with a non-empty
        // code. For example, mode 1 with tabContentCode "X" gives "X"; mode 0, an empty code, or
        // any mode other than 0 or 1 gives "80033".
        if (languageMode != ENGLISH_MODE || TextUtils.isEmpty(subTypeCode)) {
            barInfo1.subTypeCode = "80033";
        } else {
            barInfo1.subTypeCode = subTypeCode;
        }
        barInfo1.product = 0;
        barInfo1.uuid = uuid;
        List<UdContent> mediaContents1 = new ArrayList<>();
        List<UdContent> interactiveContents1 = new ArrayList<>();
        // The same switch as the history bar: isYuanxian drops the type 0 favorites filtered by
        // sVodContentTypes.
        if (MemberUtils.isYuanxian()) {
            mediaContents1.add(new UdContent(10, sCinemaContentTypes));
        } else {
            mediaContents1.add(new UdContent(10, sCinemaContentTypes));
            mediaContents1.add(new UdContent(0, sVodContentTypes));
        }
        if (MemberUtils.showKids()) {
            mediaContents1.add(new UdContent(3, sKidsContentTypes));
            mediaContents1.add(new UdContent(4, sKidsContentTypes));
        }
        mediaContents1.add(new UdContent(1, null));
        mediaContents1.add(new UdContent(6, sKnowledgeContentTypes));
        if (MemberUtils.showFitness(context)) {
            mediaContents1.add(new UdContent(5, sFitnessContentTypes));
        }
        // Unlike the other builders, the topic side here holds only type 2, whatever media types
        // were added.
        interactiveContents1.add(new UdContent(2, null));
        barInfo1.favoriteParam = getFavoriteParam(mediaContents1, interactiveContents1);
        barInfoList.add(barInfo1);

        // The cache bar is nested inside this check, so it appears only together with the
        // appointment bar and keeps index 3.
        if (showOtherTab(tabType)) {
            UserRecordBarInfo barInfo2 = new UserRecordBarInfo();
            barInfo2.index = 2;
            barInfo2.name = "我的预约";
            barInfo2.pageType = 3;
            barInfo2.product = 0;
            barInfo2.typeCode = "1001";
            barInfo2.subTypeCode = "8003135";
            barInfo2.reportTypeCode = "8003";
            barInfo2.sceneCode = "JUUIMyReserved";
            List<String> contentTypeList = new ArrayList<>();
            contentTypeList.add("1001");
            contentTypeList.add("98001");
            // "31006" is added to the appointment content types only when showFitnessForAppoint is
            // on.
            if (MemberUtils.showFitnessForAppoint()) {
                contentTypeList.add("31006");
            }
            barInfo2.contentType = contentTypeList;
            barInfo2.uuid = uuid;
            barInfoList.add(barInfo2);

            // The cache bar uses pageType 5 and product 10 and carries no query params.
            if (MemberUtils.showMyCache()) {
                UserRecordBarInfo barInfo3 = new UserRecordBarInfo();
                barInfo3.index = 3;
                barInfo3.name = "我的缓存";
                barInfo3.product = 10;
                barInfo3.typeCode = "1001";
                barInfo3.pageType = 5;
                barInfo3.subTypeCode = "8003210";
                barInfo3.reportTypeCode = "8003";
                barInfo3.uuid = uuid;
                barInfoList.add(barInfo3);
            }

        }
        return barInfoList;
    }

    /**
     * Wraps the two UdContent lists into a FavoriteParam; the interactive list becomes
     * topicContents and may be null.
     */
    private static FavoriteParam getFavoriteParam(List<UdContent> mediaContentTypes, List<UdContent> interactiveContentTypes) {
        FavoriteParam param = new FavoriteParam(11);
        param.languageMode = MemberUtils.isKidsEnglishMode() ? ENGLISH_MODE : STANDARD_MODE;
        param.mediaContents = mediaContentTypes;
        param.topicContents = interactiveContentTypes;
        return param;
    }

    /**
     * For tabType 2, builds an actor favorites query (type 11 with isYuanxian, else 7) limited to
     * 50 results. Otherwise it returns the bar's stored favoriteParam, or a fresh FavoriteParam
     * with no content lists when barInfo is null.
     */
    public static FavoriteParam getFavoriteParam(int tabType, UserRecordBarInfo barInfo) {
        FavoriteParam param = new FavoriteParam(11);
        if (tabType == 2) {
            List<UdContent> mediaContents1 = new ArrayList<>();
            int udContentType;
            if (MemberUtils.isYuanxian()) {
                udContentType = 11;
            } else {
                udContentType = 7;
            }
            mediaContents1.add(new UdContent(udContentType, sActorContentTypes));
            param = getFavoriteParam(mediaContents1, null);
            param.limit = 50;
        } else if (barInfo != null) {
            param = barInfo.favoriteParam;
        }

        // Refreshes the language mode on the returned object. For a bar, that object is the bar's
        // own stored param, so the bar sees the new mode as well.
        param.languageMode = MemberUtils.isKidsEnglishMode() ? ENGLISH_MODE : STANDARD_MODE;
        return param;
    }

    /**
     * History params always enable showInteractiveMedia. The given list is stored as is, not
     * copied.
     */
    private static HistoryParam getHistoryParam(List<UdContent> mediaContentTypes) {
        HistoryParam param = new HistoryParam(19);
        param.languageMode = MemberUtils.isKidsEnglishMode() ? ENGLISH_MODE : STANDARD_MODE;
        param.mediaContents = mediaContentTypes;
        param.showInteractiveMedia = true;
        return param;
    }

    /**
     * Note the crossover: the tabType argument is stored under "typecode" and tabContentCode under
     * "subtypecode".
     */
    public static HashMap<String, String> getExtendMap(String tabType, String tabContentCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("subtypecode", tabContentCode);
        map.put("typecode", tabType);
        return map;
    }

    /**
     * Tab types 1 and 5 hide the appointment and cache bars; every other type shows them.
     */
    private static boolean showOtherTab(int type){
        if (type == 1 || type == 5) {
            return false;
        }
        return true;
    }

    /**
     * True only for product "21" with media product "21005"; a null argument gives false because
     * both constants are non-null.
     */
    public static boolean isInterMedia(String productCode, String mediaProductCode) {
        return TextUtils.equals("21", productCode)
                && TextUtils.equals("21005", mediaProductCode);
    }

    /**
     * True only for product "2" with segment "2024"; null arguments give false.
     */
    public static boolean isEduSegment(String productCode, String segmentCode) {
        return TextUtils.equals(productCode, "2")
                && TextUtils.equals(segmentCode, "2024");
    }

    /**
     * History and favorites bars restricted to UdContent type 13 with product 13, plus a shared
     * sceneCode. The language-mode handling of the sub-codes matches getCommonMenuList, but no
     * appointment or cache bars are built and no feature switches apply.
     */
    public static List<UserRecordBarInfo> getWeiDuanJuMenuList(String tabContentCode, int languageMode, Context context, String tabReportTypeCode) {
        String uuid = UUID.randomUUID().toString();
        String reportTypeCode;
        String subTypeCode;
        List<UserRecordBarInfo> barInfoList = new ArrayList<>();
        UserRecordBarInfo barInfo = new UserRecordBarInfo();
        barInfo.index = 0;
        barInfo.pageType = 1;
        barInfo.name = "观看历史";
        barInfo.typeCode = "80031";
        if (languageMode == STANDARD_MODE) {
            subTypeCode = TextUtils.isEmpty(tabContentCode) ? "80031" : tabContentCode;
            reportTypeCode = TextUtils.isEmpty(tabReportTypeCode) ? "8003" : tabReportTypeCode;
        } else {
            subTypeCode = tabContentCode;
            reportTypeCode = tabReportTypeCode;
        }
        barInfo.reportTypeCode = reportTypeCode;
        barInfo.subTypeCode = subTypeCode;
        barInfo.product = 13;
        barInfo.uuid = uuid;
        barInfo.sceneCode = "NewTvHistoryGuessULike";
        List<UdContent> mediaContents = new ArrayList<>();
        mediaContents.add(new UdContent(13, null));
        barInfo.historyGetParam = getHistoryParam(mediaContents);
        // As in the kids builder, fetch and delete params share one media list.
        barInfo.historyDeleteParam = getHistoryParam(mediaContents);
        barInfoList.add(barInfo);


        UserRecordBarInfo barInfo1 = new UserRecordBarInfo();
        barInfo1.index = 1;
        barInfo1.pageType = 2;
        barInfo1.name = "我的收藏";
        barInfo1.reportTypeCode = "8003";
        barInfo1.typeCode = "80033";
        // The same rule as the common builder: only English mode with a non-empty code keeps the
        // tab's sub-code; every other case uses "80033".
        if (languageMode != ENGLISH_MODE || TextUtils.isEmpty(subTypeCode)) {
            barInfo1.subTypeCode = "80033";
        } else {
            barInfo1.subTypeCode = subTypeCode;
        }
        barInfo1.product = 13;
        barInfo1.uuid = uuid;
        barInfo1.sceneCode = "NewTvHistoryGuessULike";
        List<UdContent> mediaContents1 = new ArrayList<>();
        List<UdContent> interactiveContents1 = new ArrayList<>();
        mediaContents1.add(new UdContent(13, null));
        interactiveContents1.add(new UdContent(2, null));
        barInfo1.favoriteParam = getFavoriteParam(mediaContents1, interactiveContents1);
        barInfoList.add(barInfo1);

        return barInfoList;
    }
}
