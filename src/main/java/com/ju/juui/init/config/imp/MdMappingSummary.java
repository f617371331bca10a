/*
 * Fills a set of lookup tables that pair string keys with module names such as "Common", "Vod",
 * "MemberUI" or "RightsUI", plus one table that labels jump keys with report element types. Each
 * summary_ method logs its own name, creates a fresh factory or helper object and feeds it fixed
 * pairs through setEntryItem or addElementType. Nothing is returned and the object is not kept.
 * summary() runs all ten methods in a fixed sequence. Keys are activity class names, numeric
 * strings or '&'-separated jump codes, and the spelling of a module differs between tables
 * ("Member" and "MemberUI", "Rights" and "RightsUI").
 */
package com.ju.juui.init.config.imp;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.xxxx.data.Data_BosSceneTypeFactory;
import com.ju.middleware.data.xxxx.data.Data_CardElementHandlerFactory;
import com.ju.middleware.data.xxxx.data.Data_CardViewClickReportFactory;
import com.ju.middleware.data.xxxx.data.Data_CardViewFactory;
import com.ju.middleware.data.xxxx.data.Data_CompositeCardViewFactory;
import com.ju.middleware.data.xxxx.data.Data_ExposureFactory;
import com.ju.middleware.data.xxxx.data.Data_JumpRegisterService_JumpCode;
import com.ju.middleware.data.xxxx.data.Data_JumpRegisterService_JumpRouter;
import com.ju.middleware.data.xxxx.data.Data_JumpRegisterService_ThirdJump;
import com.ju.middleware.data.xxxx.data.Data_PresenterFactory;
import com.ju.middleware.helper.reportelementtype.ReportElementTypeHelper;

/**
 * 各业务模块映射汇总
 */
public class MdMappingSummary {
    /**
     * Registers scene-type entries keyed by fully qualified activity class names, mapping five
     * activities to "Common", "Vod" or "HomePage". The keys are plain strings, not class literals,
     * so nothing ties them to the classes at compile time: renaming or moving an activity leaves
     * its entry here unchanged until the string is edited by hand.
     */
    public static void summary_BosSceneTypeMapping() {
        // Each method logs its own name under the tag "MdMappingSummary" before touching its
        // object, so the log shows which table was being filled if a later call throws.
        LogUtil.i("MdMappingSummary", "summary_BosSceneTypeMapping");
        // The object is local and is used only for the calls below; once the method returns
        // nothing refers to it, so any lasting effect has to come from the setEntryItem calls
        // themselves.
        Data_BosSceneTypeFactory f = new Data_BosSceneTypeFactory();
        f.setEntryItem("com.ju.component.common.album.AlbumActivity", "Common");
        // This key is com.ju.vod.detail.ContentDetailActivity, while the jump-router table
        // registers com.ju.vod.ui.ContentDetailActivity; the two strings differ, so the tables do
        // not share this key.
        f.setEntryItem("com.ju.vod.detail.ContentDetailActivity", "Vod");
        // The launcher activity is also mapped to "HomePage" in the click-report and exposure
        // tables, so the three entries give the same module.
        f.setEntryItem("com.ju.homepage.launcher.LauncherActivity", "HomePage");
        f.setEntryItem("com.ju.vod.main.detail.focus.newsPage.NewsDetailActivity", "Vod");
        // The same short-video activity name is registered as "Common" in the jump-router table as
        // well.
        f.setEntryItem("com.ju.component.common.shortvideo.ShortVideoDetailActivity", "Common");
    }

    /**
     * Registers click-report entries for ten activity classes, mapping each to "Common", "Vod",
     * "HomePage" or "MemberUI". Some full names recur in the jump-router table, such as
     * SportDetailActivity with "Vod" and VipAlbumActivity and ColumnAlbumActivity with "Common",
     * and those shared entries give the same module in both tables.
     */
    public static void summary_CardViewClickReportMapping() {
        LogUtil.i("MdMappingSummary", "summary_CardViewClickReportMapping");
        Data_CardViewClickReportFactory f = new Data_CardViewClickReportFactory();
        f.setEntryItem("com.ju.component.common.columnalbum.ui.ColumnAlbumActivity", "Common");
        // This DayRecommendActivity sits under com.ju.component.common.recomment.ui; the
        // jump-router table lists one under com.ju.main.recommend, which is a separate key, though
        // both map to "Common".
        f.setEntryItem("com.ju.component.common.recomment.ui.DayRecommendActivity", "Common");
        f.setEntryItem("com.ju.component.common.filtercategory.filter.FilterCategoryActivity", "Common");
        // com.ju.vod.main.detail.ui.JuDetailActivity differs from the
        // com.ju.detail.ui.JuDetailActivity key in the jump-router table; both strings map to
        // "Vod".
        f.setEntryItem("com.ju.vod.main.detail.ui.JuDetailActivity", "Vod");
        f.setEntryItem("com.ju.component.common.filtercategory.filter.FilterDualCategoryActivity", "Common");
        f.setEntryItem("com.ju.vod.main.detail.ui.SportDetailActivity", "Vod");
        f.setEntryItem("com.ju.component.common.vipalbum.ui.VipAlbumActivity", "Common");
        f.setEntryItem("com.ju.homepage.launcher.LauncherActivity", "HomePage");
        // This PointMallActivity lives under com.ju.component.member.point.activity, while the
        // jump-router table uses com.ju.my.ui.PointMallActivity. The two are distinct keys, mapped
        // to "MemberUI" here and "MemberUI" there.
        f.setEntryItem("com.ju.component.member.point.activity.PointMallActivity", "MemberUI");
        // The jump-router table has a WelfareActivity under com.ju.component.member.rights instead
        // of .welfare; only the full string tells the two apart.
        f.setEntryItem("com.ju.component.member.welfare.WelfareActivity", "MemberUI");
    }

    /**
     * Registers card view types under four numeric string keys. Three of them, "22", "80" and
     * "71", appear again in the composite card view table with the same modules; "6024" is found
     * only here.
     */
    public static void summary_CardViewTypeMapping() {
        LogUtil.i("MdMappingSummary", "summary_CardViewTypeMapping");
        Data_CardViewFactory f = new Data_CardViewFactory();
        // "22" maps to "Common" both here and in the composite table.
        f.setEntryItem("22", "Common");
        f.setEntryItem("6024", "Vod");
        f.setEntryItem("80", "Vod");
        f.setEntryItem("71", "Vod");
    }


    /**
     * Registers composite card view types for thirteen numeric string keys, mapped to "Member",
     * "Rights", "Common" or "Vod". This table spells the member and rights modules without the
     * "UI" suffix used by the jump-code and jump-router tables, so a name copied from those tables
     * would not match the entries here.
     */
    public static void summary_CompositeCardViewTypeMapping() {
        LogUtil.i("MdMappingSummary", "summary_CompositeCardViewTypeMapping");
        Data_CompositeCardViewFactory f = new Data_CompositeCardViewFactory();
        f.setEntryItem("6043", "Member");
        f.setEntryItem("6021", "Member");
        f.setEntryItem("22", "Common");
        f.setEntryItem("6042", "Member");
        f.setEntryItem("45", "Member");
        f.setEntryItem("6031", "Member");
        f.setEntryItem("6034", "Member");
        // "6025" and "6040" are the only keys in this table mapped to "Rights"; the other
        // member-side keys use "Member".
        f.setEntryItem("6025", "Rights");
        f.setEntryItem("6035", "Member");
        f.setEntryItem("6040", "Rights");

        // These three entries repeat keys from other tables: "80" and "71" also map to "Vod" in
        // the card view table, and "9" also maps to "Member" in the card element table.
        f.setEntryItem("80", "Vod");
        f.setEntryItem("9", "Member");
        f.setEntryItem("71", "Vod");
    }

    /**
     * Registers a single exposure entry, giving the launcher activity "HomePage", the same module
     * the scene-type and click-report tables give it.
     */
    public static void summary_ExposureMapping() {
        LogUtil.i("MdMappingSummary", "summary_ExposureMapping");
        Data_ExposureFactory f = new Data_ExposureFactory();
        f.setEntryItem("com.ju.homepage.launcher.LauncherActivity", "HomePage");
    }

    /**
     * Registers jump codes against module names, then labels jump codes with report element types
     * through a second object. Keys are '&'-separated: "&8002&" has an empty second part,
     * "&8003&8003202" has one, and two keys ("1&1028&", "1&1029&") carry text before the first
     * '&'. The report block below repeats every key of this table in the same order, so adding,
     * removing or renaming a code here has a matching line to change there.
     */
    public static void summary_JumpCodeMapping() {
        LogUtil.i("MdMappingSummary", "summary_JumpCodeMapping");
        Data_JumpRegisterService_JumpCode f = new Data_JumpRegisterService_JumpCode();
        f.setEntryItem("&8002&", "Common");
        f.setEntryItem("&8026&", "Common");
        // Many keys share the "&8003&" first part and differ only in the second: "&8003&8003202"
        // goes to "MemberUI" while "&8003&8003200" goes to "RightsUI". The module is given per
        // full key, not per first part.
        f.setEntryItem("&8003&8003202", "MemberUI");
        f.setEntryItem("&8003&8003200", "RightsUI");
        f.setEntryItem("&8003&8003201", "MemberUI");
        f.setEntryItem("&1004&", "Common");
        f.setEntryItem("&97007&", "MemberUI");
        f.setEntryItem("&88003&", "RightsUI");
        f.setEntryItem("&8027&", "Common");
        f.setEntryItem("&14015&", "Common");
        f.setEntryItem("&98109&", "Common");
        f.setEntryItem("&99023&", "MemberUI");
        f.setEntryItem("&8003&8003213", "HomePage");
        f.setEntryItem("&8003&8003211", "MemberUI");
        f.setEntryItem("&8003&8003212", "MemberUI");
        f.setEntryItem("&2019&", "Common");
        f.setEntryItem("&99011&", "MemberUI");
        f.setEntryItem("&97006&97006060", "MemberUI");
        f.setEntryItem("&8003&8003210", "MemberUI");
        f.setEntryItem("&97006&97006061", "MemberUI");
        f.setEntryItem("&97006&97006062", "MemberUI");
        f.setEntryItem("&1015&", "Common");
        f.setEntryItem("&36000&", "Common");
        f.setEntryItem("&88002&", "RightsUI");
        f.setEntryItem("&8003&8003105", "Common");
        f.setEntryItem("&99002&", "MemberUI");
        f.setEntryItem("&8003&8003106", "Common");
        f.setEntryItem("&8003&8003224", "MemberUI");
        f.setEntryItem("&99014&", "MemberUI");
        // Keys under "&8003&" spread over seven modules in this table: MemberUI, RightsUI,
        // HomePage, Common, AccountUI, Search and Vod. For example "&8003&8003223" goes to
        // "AccountUI" and "&8003&8003138" to "Vod".
        f.setEntryItem("&8003&8003223", "AccountUI");
        f.setEntryItem("&8003&8003221", "MemberUI");
        f.setEntryItem("&1006&", "Common");
        f.setEntryItem("&1018&", "Vod");
        f.setEntryItem("&1022&1022005", "Common");
        f.setEntryItem("&1022&1022007", "RightsUI");
        f.setEntryItem("&8003&8003107", "Common");
        f.setEntryItem("&18039&", "RightsUI");
        f.setEntryItem("&31005&", "Common");
        f.setEntryItem("&8003&8003116", "Search");
        f.setEntryItem("&99013&", "MemberUI");
        f.setEntryItem("&99001&", "AccountUI");
        f.setEntryItem("&8003&8003117", "Search");
        f.setEntryItem("&8003&8003115", "Search");
        f.setEntryItem("&15008&", "Vod");
        f.setEntryItem("&8003&8003231", "HomePage");
        f.setEntryItem("&83010&", "Common");
        f.setEntryItem("&8003&8003118", "Search");
        f.setEntryItem("&1011&", "Common");
        f.setEntryItem("&989739&", "AccountUI");
        f.setEntryItem("&42001&", "RightsUI");
        f.setEntryItem("&98116&", "Common");
        f.setEntryItem("&31004&", "Common");
        f.setEntryItem("&18038&", "RightsUI");
        f.setEntryItem("&26002&", "Vod");
        f.setEntryItem("&15005&", "Common");
        f.setEntryItem("&15017&", "Vod");
        f.setEntryItem("&8003&8003128", "MemberUI");
        f.setEntryItem("&99020&", "MemberUI");
        f.setEntryItem("&97003&", "MemberUI");
        // This key and "1&1029&" are the only jump-code keys with text before the first '&', and
        // the only ones mapped to "PublicBusiness".
        f.setEntryItem("1&1028&", "PublicBusiness");
        f.setEntryItem("&10011&", "Vod");
        f.setEntryItem("&8003&8003129", "MemberUI");
        f.setEntryItem("&21004&", "Common");
        f.setEntryItem("&14011&", "RightsUI");
        f.setEntryItem("&1010&", "RightsUI");
        f.setEntryItem("&18037&", "RightsUI");
        f.setEntryItem("&83008&", "Common");
        f.setEntryItem("&2002&", "Common");
        f.setEntryItem("&8003&8003138", "Vod");
        f.setEntryItem("&2003&", "Common");
        f.setEntryItem("&8003&8003139", "Search");
        f.setEntryItem("&8003&8003134", "MemberUI");
        f.setEntryItem("&18036&", "RightsUI");
        f.setEntryItem("&8003&8003135", "MemberUI");
        f.setEntryItem("&8003&8003133", "Common");
        f.setEntryItem("&99998&99998001", "MemberUI");
        f.setEntryItem("&97004&", "MemberUI");
        f.setEntryItem("&10012&", "Common");
        f.setEntryItem("&1001&", "Vod");
        f.setEntryItem("&8003&8003140", "Common");
        // Keys under "&2004&" go to different modules by second part: 10020 and 10015 to "Common",
        // 10021 to "MemberUI", 10011 to "RightsUI", and "&2004&8003139" to "Search".
        f.setEntryItem("&2004&10020", "Common");
        f.setEntryItem("&2004&10021", "MemberUI");
        f.setEntryItem("&2018&", "Common");
        f.setEntryItem("&99022&", "Common");
        f.setEntryItem("&99010&", "MemberUI");
        f.setEntryItem("&36001&", "Common");
        // The second part here begins with 31002 rather than 8003; "&31002&31002004" further down
        // is a separate key mapped to "Search".
        f.setEntryItem("&8003&31002002", "MemberUI");
        f.setEntryItem("&2004&10015", "Common");
        f.setEntryItem("&2004&10011", "RightsUI");
        f.setEntryItem("&8003&8003158", "AccountUI");
        f.setEntryItem("&2005&", "RightsUI");
        f.setEntryItem("&18034&", "RightsUI");
        f.setEntryItem("&99021&", "MemberUI");
        f.setEntryItem("1&1029&", "PublicBusiness");
        f.setEntryItem("&1013&", "Vod");
        f.setEntryItem("&1025&", "Common");
        f.setEntryItem("&15000&", "Common");
        f.setEntryItem("&2011&", "Common");
        f.setEntryItem("&4009&", "Common");
        f.setEntryItem("&8003&8003165", "Search");
        f.setEntryItem("&18033&", "MemberUI");
        f.setEntryItem("&3003&", "Common");
        f.setEntryItem("&99008&", "MemberUI");
        f.setEntryItem("&2010&", "Common");
        f.setEntryItem("&18032&", "MemberUI");
        f.setEntryItem("&3002&", "Common");
        f.setEntryItem("&99019&", "MemberUI");
        f.setEntryItem("&99007&", "MemberUI");
        // Five-digit second parts such as "80043" sit beside seven-digit ones like "8003165" under
        // the same "&8003&" first part; each full string is its own entry.
        f.setEntryItem("&8003&80043", "Search");
        f.setEntryItem("&97006&97006015", "MemberUI");
        f.setEntryItem("&8003&80044", "Search");
        f.setEntryItem("&8003&80041", "Search");
        f.setEntryItem("&97006&97006017", "MemberUI");
        f.setEntryItem("&1021&", "RightsUI");
        f.setEntryItem("&8003&80042", "Search");
        f.setEntryItem("&97006&97006018", "MemberUI");
        f.setEntryItem("&8003&80047", "Search");
        f.setEntryItem("&97006&97006019", "MemberUI");
        f.setEntryItem("&8003&80045", "Search");
        f.setEntryItem("&8003&80046", "Search");
        // Keys under "&53008&" reach five modules: "Common" (…013, …011, …009), "RightsUI" (…012,
        // …002), "MemberUI" (…003, …006, …023, …025), "AccountUI" (…001) and "Search" (…008).
        f.setEntryItem("&53008&53008013", "Common");
        f.setEntryItem("&53008&53008012", "RightsUI");
        f.setEntryItem("&15022&", "Vod");
        f.setEntryItem("&53008&53008011", "Common");
        f.setEntryItem("&18031&", "MemberUI");
        f.setEntryItem("&83007&", "Common");
        f.setEntryItem("&8003&8003187", "MemberUI");
        f.setEntryItem("&8003&8003188", "MemberUI");
        f.setEntryItem("&97001&", "MemberUI");
        f.setEntryItem("&97006&97006011", "MemberUI");
        f.setEntryItem("&97006&97006012", "MemberUI");
        f.setEntryItem("&97006&97006013", "MemberUI");
        f.setEntryItem("&2004&8003139", "Search");
        f.setEntryItem("&97006&97006014", "MemberUI");
        f.setEntryItem("&8003&80032", "MemberUI");
        f.setEntryItem("&8003&80033", "MemberUI");
        f.setEntryItem("&97006&97006005", "MemberUI");
        f.setEntryItem("&1020&", "Common");
        f.setEntryItem("&97006&97006006", "MemberUI");
        f.setEntryItem("&25002&25002021", "Search");
        f.setEntryItem("&8003&80031", "MemberUI");
        f.setEntryItem("&97006&97006008", "MemberUI");
        f.setEntryItem("&97006&97006009", "MemberUI");
        f.setEntryItem("&8003&80034", "MemberUI");
        f.setEntryItem("&53008&53008003", "MemberUI");
        f.setEntryItem("&53008&53008002", "RightsUI");
        f.setEntryItem("&53008&53008001", "AccountUI");
        f.setEntryItem("&8003&80039", "Common");
        f.setEntryItem("&53008&53008006", "MemberUI");
        f.setEntryItem("&26001&", "Common");
        f.setEntryItem("&53008&53008009", "Common");
        f.setEntryItem("&53008&53008008", "Search");
        f.setEntryItem("&18042&", "RightsUI");
        f.setEntryItem("&97002&", "MemberUI");
        f.setEntryItem("&8003&8003199", "AccountUI");
        f.setEntryItem("&99009&", "MemberUI");
        f.setEntryItem("&97006&97006002", "MemberUI");
        f.setEntryItem("&97006&97006003", "MemberUI");
        f.setEntryItem("&97006&97006037", "MemberUI");
        f.setEntryItem("&97006&97006038", "MemberUI");
        f.setEntryItem("&8010&", "Common");
        f.setEntryItem("&18041&", "RightsUI");
        f.setEntryItem("&8003&800313", "Common");
        f.setEntryItem("&8003&800314", "Common");
        f.setEntryItem("&8003&800311", "Common");
        f.setEntryItem("&99004&", "MemberUI");
        f.setEntryItem("&8003&800312", "Common");
        f.setEntryItem("&8003&800315", "Common");
        f.setEntryItem("&8003&800316", "Common");
        f.setEntryItem("&1008&", "Vod");
        f.setEntryItem("&97006&97006033", "MemberUI");
        // Keys under "&97006&" map to "MemberUI" except 97006036, 97006027, 97006020, 97006023,
        // 97006024 and 97006025, which map to "Common".
        f.setEntryItem("&97006&97006036", "Common");
        f.setEntryItem("&97006&97006027", "Common");
        f.setEntryItem("&97006&97006028", "MemberUI");
        f.setEntryItem("&8059&", "Common");
        f.setEntryItem("&53008&53008025", "MemberUI");
        f.setEntryItem("&15021&", "Vod");
        f.setEntryItem("&53008&53008023", "MemberUI");
        f.setEntryItem("&83020&83020002", "MemberUI");
        f.setEntryItem("&18040&", "RightsUI");
        f.setEntryItem("&99015&", "MemberUI");
        f.setEntryItem("&99003&", "MemberUI");
        f.setEntryItem("&97006&97006020", "Common");
        f.setEntryItem("&97006&97006023", "Common");
        f.setEntryItem("&97006&97006024", "Common");
        f.setEntryItem("&97006&97006025", "Common");
        f.setEntryItem("&31002&31002004", "Search");
        f.setEntryItem("&8024&", "Common");
        f.setEntryItem("&4002&", "Common");
        f.setEntryItem("&83015&", "Common");
        f.setEntryItem("&97006&97006050", "MemberUI");
        f.setEntryItem("&97006&97006051", "MemberUI");
        f.setEntryItem("&97006&97006054", "MemberUI");
        f.setEntryItem("&97006&97006055", "MemberUI");
        f.setEntryItem("&97006&97006056", "MemberUI");
        f.setEntryItem("&99018&", "MemberUI");
        f.setEntryItem("&97006&97006048", "MemberUI");
        f.setEntryItem("&8001&", "Common");
        f.setEntryItem("&8025&", "Common");
        f.setEntryItem("&4003&", "Common");
        f.setEntryItem("&8003&800310", "Common");
        f.setEntryItem("&83014&", "RightsUI");
        f.setEntryItem("&1009&", "Common");
        f.setEntryItem("&97006&97006042", "MemberUI");
        f.setEntryItem("&97006&97006043", "MemberUI");
        f.setEntryItem("&97006&97006044", "MemberUI");
        f.setEntryItem("&99017&", "MemberUI");
        f.setEntryItem("&97006&97006045", "MemberUI");
        f.setEntryItem("&97006&97006047", "MemberUI");


        // 上报用的元素类型
        ReportElementTypeHelper rR = new ReportElementTypeHelper();
        // From here through "&97006&97006047" the helper receives the 209 keys of the jump-code
        // table above, in the same order, each labelled "SECOND_PAGE", "VIP" or "PLAY_PAGE". Most
        // are "SECOND_PAGE". Keeping both lists in the same order lets an edit to one be matched
        // line for line in the other.
        rR.addElementType("&8002&", "SECOND_PAGE");
        rR.addElementType("&8026&", "SECOND_PAGE");
        rR.addElementType("&8003&8003202", "SECOND_PAGE");
        // Worked example: "&8003&8003200" is "RightsUI" in the jump-code table and "VIP" here. In
        // this repeated block every "VIP" key is one the jump-code table sends to "RightsUI". The
        // reverse does not hold: "&88003&", "&18040&" and "&1021&" are "RightsUI" there but
        // "SECOND_PAGE" here.
        rR.addElementType("&8003&8003200", "VIP");
        rR.addElementType("&8003&8003201", "SECOND_PAGE");
        rR.addElementType("&1004&", "SECOND_PAGE");
        rR.addElementType("&97007&", "SECOND_PAGE");
        rR.addElementType("&88003&", "SECOND_PAGE");
        rR.addElementType("&8027&", "SECOND_PAGE");
        rR.addElementType("&14015&", "SECOND_PAGE");
        rR.addElementType("&98109&", "SECOND_PAGE");
        rR.addElementType("&99023&", "SECOND_PAGE");
        rR.addElementType("&8003&8003213", "SECOND_PAGE");
        rR.addElementType("&8003&8003211", "SECOND_PAGE");
        rR.addElementType("&8003&8003212", "SECOND_PAGE");
        rR.addElementType("&2019&", "SECOND_PAGE");
        rR.addElementType("&99011&", "SECOND_PAGE");
        rR.addElementType("&97006&97006060", "SECOND_PAGE");
        rR.addElementType("&8003&8003210", "SECOND_PAGE");
        rR.addElementType("&97006&97006061", "SECOND_PAGE");
        rR.addElementType("&97006&97006062", "SECOND_PAGE");
        rR.addElementType("&1015&", "SECOND_PAGE");
        rR.addElementType("&36000&", "SECOND_PAGE");
        rR.addElementType("&88002&", "VIP");
        rR.addElementType("&8003&8003105", "SECOND_PAGE");
        rR.addElementType("&99002&", "SECOND_PAGE");
        rR.addElementType("&8003&8003106", "SECOND_PAGE");
        rR.addElementType("&8003&8003224", "SECOND_PAGE");
        rR.addElementType("&99014&", "SECOND_PAGE");
        rR.addElementType("&8003&8003223", "SECOND_PAGE");
        rR.addElementType("&8003&8003221", "SECOND_PAGE");
        rR.addElementType("&1006&", "SECOND_PAGE");
        // In this block "PLAY_PAGE" goes only to keys the jump-code table maps to "Vod" or
        // "PublicBusiness", such as "&1018&" (Vod) and "1&1028&" (PublicBusiness). Not every "Vod"
        // key gets it: "&26002&", "&8003&8003138" and "&15022&" are "SECOND_PAGE".
        rR.addElementType("&1018&", "PLAY_PAGE");
        rR.addElementType("&1022&1022005", "SECOND_PAGE");
        rR.addElementType("&1022&1022007", "SECOND_PAGE");
        rR.addElementType("&8003&8003107", "SECOND_PAGE");
        rR.addElementType("&18039&", "VIP");
        rR.addElementType("&31005&", "SECOND_PAGE");
        rR.addElementType("&8003&8003116", "SECOND_PAGE");
        rR.addElementType("&99013&", "SECOND_PAGE");
        rR.addElementType("&99001&", "SECOND_PAGE");
        rR.addElementType("&8003&8003117", "SECOND_PAGE");
        rR.addElementType("&8003&8003115", "SECOND_PAGE");
        rR.addElementType("&15008&", "PLAY_PAGE");
        rR.addElementType("&8003&8003231", "SECOND_PAGE");
        rR.addElementType("&83010&", "SECOND_PAGE");
        rR.addElementType("&8003&8003118", "SECOND_PAGE");
        rR.addElementType("&1011&", "SECOND_PAGE");
        rR.addElementType("&989739&", "SECOND_PAGE");
        rR.addElementType("&42001&", "VIP");
        rR.addElementType("&98116&", "SECOND_PAGE");
        rR.addElementType("&31004&", "SECOND_PAGE");
        rR.addElementType("&18038&", "VIP");
        rR.addElementType("&26002&", "SECOND_PAGE");
        rR.addElementType("&15005&", "SECOND_PAGE");
        rR.addElementType("&15017&", "PLAY_PAGE");
        rR.addElementType("&8003&8003128", "SECOND_PAGE");
        rR.addElementType("&99020&", "SECOND_PAGE");
        rR.addElementType("&97003&", "SECOND_PAGE");
        rR.addElementType("1&1028&", "PLAY_PAGE");
        rR.addElementType("&10011&", "PLAY_PAGE");
        rR.addElementType("&8003&8003129", "SECOND_PAGE");
        rR.addElementType("&21004&", "SECOND_PAGE");
        rR.addElementType("&14011&", "VIP");
        rR.addElementType("&1010&", "VIP");
        rR.addElementType("&18037&", "VIP");
        rR.addElementType("&83008&", "SECOND_PAGE");
        rR.addElementType("&2002&", "SECOND_PAGE");
        rR.addElementType("&8003&8003138", "SECOND_PAGE");
        rR.addElementType("&2003&", "SECOND_PAGE");
        rR.addElementType("&8003&8003139", "SECOND_PAGE");
        rR.addElementType("&8003&8003134", "SECOND_PAGE");
        rR.addElementType("&18036&", "VIP");
        rR.addElementType("&8003&8003135", "SECOND_PAGE");
        rR.addElementType("&8003&8003133", "SECOND_PAGE");
        rR.addElementType("&99998&99998001", "SECOND_PAGE");
        rR.addElementType("&97004&", "SECOND_PAGE");
        rR.addElementType("&10012&", "SECOND_PAGE");
        rR.addElementType("&1001&", "PLAY_PAGE");
        rR.addElementType("&8003&8003140", "SECOND_PAGE");
        rR.addElementType("&2004&10020", "SECOND_PAGE");
        rR.addElementType("&2004&10021", "SECOND_PAGE");
        rR.addElementType("&2018&", "SECOND_PAGE");
        rR.addElementType("&99022&", "SECOND_PAGE");
        rR.addElementType("&99010&", "SECOND_PAGE");
        rR.addElementType("&36001&", "SECOND_PAGE");
        rR.addElementType("&8003&31002002", "SECOND_PAGE");
        rR.addElementType("&2004&10015", "SECOND_PAGE");
        rR.addElementType("&2004&10011", "SECOND_PAGE");
        rR.addElementType("&8003&8003158", "SECOND_PAGE");
        rR.addElementType("&2005&", "VIP");
        rR.addElementType("&18034&", "VIP");
        rR.addElementType("&99021&", "SECOND_PAGE");
        rR.addElementType("1&1029&", "PLAY_PAGE");
        rR.addElementType("&1013&", "PLAY_PAGE");
        rR.addElementType("&1025&", "SECOND_PAGE");
        rR.addElementType("&15000&", "SECOND_PAGE");
        rR.addElementType("&2011&", "SECOND_PAGE");
        rR.addElementType("&4009&", "SECOND_PAGE");
        rR.addElementType("&8003&8003165", "SECOND_PAGE");
        rR.addElementType("&18033&", "SECOND_PAGE");
        rR.addElementType("&3003&", "SECOND_PAGE");
        rR.addElementType("&99008&", "SECOND_PAGE");
        rR.addElementType("&2010&", "SECOND_PAGE");
        rR.addElementType("&18032&", "SECOND_PAGE");
        rR.addElementType("&3002&", "SECOND_PAGE");
        rR.addElementType("&99019&", "SECOND_PAGE");
        rR.addElementType("&99007&", "SECOND_PAGE");
        rR.addElementType("&8003&80043", "SECOND_PAGE");
        rR.addElementType("&97006&97006015", "SECOND_PAGE");
        rR.addElementType("&8003&80044", "SECOND_PAGE");
        rR.addElementType("&8003&80041", "SECOND_PAGE");
        rR.addElementType("&97006&97006017", "SECOND_PAGE");
        rR.addElementType("&1021&", "SECOND_PAGE");
        rR.addElementType("&8003&80042", "SECOND_PAGE");
        rR.addElementType("&97006&97006018", "SECOND_PAGE");
        rR.addElementType("&8003&80047", "SECOND_PAGE");
        rR.addElementType("&97006&97006019", "SECOND_PAGE");
        rR.addElementType("&8003&80045", "SECOND_PAGE");
        rR.addElementType("&8003&80046", "SECOND_PAGE");
        rR.addElementType("&53008&53008013", "SECOND_PAGE");
        rR.addElementType("&53008&53008012", "SECOND_PAGE");
        rR.addElementType("&15022&", "SECOND_PAGE");
        rR.addElementType("&53008&53008011", "SECOND_PAGE");
        rR.addElementType("&18031&", "SECOND_PAGE");
        rR.addElementType("&83007&", "SECOND_PAGE");
        rR.addElementType("&8003&8003187", "SECOND_PAGE");
        rR.addElementType("&8003&8003188", "SECOND_PAGE");
        rR.addElementType("&97001&", "SECOND_PAGE");
        rR.addElementType("&97006&97006011", "SECOND_PAGE");
        rR.addElementType("&97006&97006012", "SECOND_PAGE");
        rR.addElementType("&97006&97006013", "SECOND_PAGE");
        rR.addElementType("&2004&8003139", "SECOND_PAGE");
        rR.addElementType("&97006&97006014", "SECOND_PAGE");
        rR.addElementType("&8003&80032", "SECOND_PAGE");
        rR.addElementType("&8003&80033", "SECOND_PAGE");
        rR.addElementType("&97006&97006005", "SECOND_PAGE");
        rR.addElementType("&1020&", "SECOND_PAGE");
        rR.addElementType("&97006&97006006", "SECOND_PAGE");
        rR.addElementType("&25002&25002021", "SECOND_PAGE");
        rR.addElementType("&8003&80031", "SECOND_PAGE");
        rR.addElementType("&97006&97006008", "SECOND_PAGE");
        rR.addElementType("&97006&97006009", "SECOND_PAGE");
        rR.addElementType("&8003&80034", "SECOND_PAGE");
        rR.addElementType("&53008&53008003", "SECOND_PAGE");
        rR.addElementType("&53008&53008002", "VIP");
        rR.addElementType("&53008&53008001", "SECOND_PAGE");
        rR.addElementType("&8003&80039", "SECOND_PAGE");
        rR.addElementType("&53008&53008006", "SECOND_PAGE");
        rR.addElementType("&26001&", "SECOND_PAGE");
        rR.addElementType("&53008&53008009", "SECOND_PAGE");
        rR.addElementType("&53008&53008008", "SECOND_PAGE");
        rR.addElementType("&18042&", "VIP");
        rR.addElementType("&97002&", "SECOND_PAGE");
        rR.addElementType("&8003&8003199", "SECOND_PAGE");
        rR.addElementType("&99009&", "SECOND_PAGE");
        rR.addElementType("&97006&97006002", "SECOND_PAGE");
        rR.addElementType("&97006&97006003", "SECOND_PAGE");
        rR.addElementType("&97006&97006037", "SECOND_PAGE");
        rR.addElementType("&97006&97006038", "SECOND_PAGE");
        rR.addElementType("&8010&", "SECOND_PAGE");
        rR.addElementType("&18041&", "VIP");
        rR.addElementType("&8003&800313", "SECOND_PAGE");
        rR.addElementType("&8003&800314", "SECOND_PAGE");
        rR.addElementType("&8003&800311", "SECOND_PAGE");
        rR.addElementType("&99004&", "SECOND_PAGE");
        rR.addElementType("&8003&800312", "SECOND_PAGE");
        rR.addElementType("&8003&800315", "SECOND_PAGE");
        rR.addElementType("&8003&800316", "SECOND_PAGE");
        rR.addElementType("&1008&", "SECOND_PAGE");
        rR.addElementType("&97006&97006033", "SECOND_PAGE");
        rR.addElementType("&97006&97006036", "SECOND_PAGE");
        rR.addElementType("&97006&97006027", "SECOND_PAGE");
        rR.addElementType("&97006&97006028", "SECOND_PAGE");
        rR.addElementType("&8059&", "SECOND_PAGE");
        rR.addElementType("&53008&53008025", "SECOND_PAGE");
        rR.addElementType("&15021&", "SECOND_PAGE");
        rR.addElementType("&53008&53008023", "SECOND_PAGE");
        rR.addElementType("&83020&83020002", "SECOND_PAGE");
        rR.addElementType("&18040&", "SECOND_PAGE");
        rR.addElementType("&99015&", "SECOND_PAGE");
        rR.addElementType("&99003&", "SECOND_PAGE");
        rR.addElementType("&97006&97006020", "SECOND_PAGE");
        rR.addElementType("&97006&97006023", "SECOND_PAGE");
        rR.addElementType("&97006&97006024", "SECOND_PAGE");
        rR.addElementType("&97006&97006025", "SECOND_PAGE");
        rR.addElementType("&31002&31002004", "SECOND_PAGE");
        rR.addElementType("&8024&", "SECOND_PAGE");
        rR.addElementType("&4002&", "SECOND_PAGE");
        rR.addElementType("&83015&", "SECOND_PAGE");
        rR.addElementType("&97006&97006050", "SECOND_PAGE");
        rR.addElementType("&97006&97006051", "SECOND_PAGE");
        rR.addElementType("&97006&97006054", "SECOND_PAGE");
        rR.addElementType("&97006&97006055", "SECOND_PAGE");
        rR.addElementType("&97006&97006056", "SECOND_PAGE");
        rR.addElementType("&99018&", "SECOND_PAGE");
        rR.addElementType("&97006&97006048", "SECOND_PAGE");
        rR.addElementType("&8001&", "SECOND_PAGE");
        rR.addElementType("&8025&", "SECOND_PAGE");
        rR.addElementType("&4003&", "SECOND_PAGE");
        rR.addElementType("&8003&800310", "SECOND_PAGE");
        rR.addElementType("&83014&", "VIP");
        rR.addElementType("&1009&", "SECOND_PAGE");
        rR.addElementType("&97006&97006042", "SECOND_PAGE");
        rR.addElementType("&97006&97006043", "SECOND_PAGE");
        rR.addElementType("&97006&97006044", "SECOND_PAGE");
        rR.addElementType("&99017&", "SECOND_PAGE");
        rR.addElementType("&97006&97006045", "SECOND_PAGE");
        rR.addElementType("&97006&97006047", "SECOND_PAGE");
        // Every key from here to the end has a part before the first '&', such as "8&18043&", and
        // none of them is registered in the jump-code table. This tail adds the types "OTHER" and
        // "BUTTON". "8&8003&8003129" below is a different string from "&8003&8003129" above, so
        // both receive their own entry.
        rR.addElementType("8&18043&", "OTHER");
        rR.addElementType("8&8047&", "OTHER");
        // "502&10014&" is "PLAY_PAGE", while "502&10013&" further down is "OTHER"; the label is
        // set per full key.
        rR.addElementType("502&10014&", "PLAY_PAGE");
        rR.addElementType("1&15009&", "OTHER");
        rR.addElementType("2&2004&10024", "SECOND_PAGE");
        rR.addElementType("2&2004&10031", "SECOND_PAGE");
        rR.addElementType("2&2015&", "SECOND_PAGE");
        rR.addElementType("25&25002&25002022", "OTHER");
        rR.addElementType("25&25003&", "SECOND_PAGE");
        // "31&31002&", with an empty last part, is "SECOND_PAGE", while the four keys after it
        // that add a last part (31002006, 31002009, 31002010, 31002011) are "BUTTON".
        rR.addElementType("31&31002&", "SECOND_PAGE");
        rR.addElementType("31&31002&31002006", "BUTTON");
        rR.addElementType("31&31002&31002009", "BUTTON");
        rR.addElementType("31&31002&31002010", "BUTTON");
        rR.addElementType("31&31002&31002011", "BUTTON");
        rR.addElementType("8&8003&8003108", "SECOND_PAGE");
        rR.addElementType("8&8003&8003129", "SECOND_PAGE");
        rR.addElementType("8&8003&8003171", "SECOND_PAGE");
        rR.addElementType("8&8003&8003194", "SECOND_PAGE");
        rR.addElementType("8&8003&8003204", "SECOND_PAGE");
        rR.addElementType("8&8003&8003206", "OTHER");
        rR.addElementType("8&8003&80040", "OTHER");
        rR.addElementType("8&8004&", "OTHER");
        rR.addElementType("8&8005&", "OTHER");
        rR.addElementType("8&8008&", "OTHER");
        rR.addElementType("83&83016&", "SECOND_PAGE");
        rR.addElementType("83&83017&", "SECOND_PAGE");
        rR.addElementType("97&97006&97006021", "OTHER");
        rR.addElementType("97&97006&97006030", "OTHER");
        rR.addElementType("97&97006&97006999", "OTHER");
        rR.addElementType("8&8003&8003215", "SECOND_PAGE");
        rR.addElementType("8&8003&8003216", "SECOND_PAGE");
        rR.addElementType("501&15010&", "OTHER");
        rR.addElementType("8&6001&", "OTHER");
        rR.addElementType("8&9001&", "OTHER");
        rR.addElementType("97&97009&", "OTHER");
        rR.addElementType("31&31007&", "OTHER");
        rR.addElementType("502&10013&", "OTHER");
        rR.addElementType("31&31006&", "SECOND_PAGE");
        rR.addElementType("83&83020&83020004", "OTHER");
        rR.addElementType("83&83020&83020003", "OTHER");
        rR.addElementType("501&8050&", "SECOND_PAGE");
        rR.addElementType("501&8051&", "SECOND_PAGE");
        rR.addElementType("501&8053&", "SECOND_PAGE");
        rR.addElementType("8&8042&", "OTHER");
        rR.addElementType("8&8063&", "OTHER");
        rR.addElementType("8&8003&8003218", "OTHER");
        rR.addElementType("8&8003&8003214", "OTHER");
        rR.addElementType("97&97006&97006053", "OTHER");
        rR.addElementType("8&49100&", "OTHER");
        rR.addElementType("8&8055&", "OTHER");
        rR.addElementType("83&83013&", "OTHER");
        rR.addElementType("8&8003&8003219", "OTHER");
        rR.addElementType("83&83025&", "OTHER");
        rR.addElementType("83&83028&", "OTHER");
        // "8&8067&" and "8&8068&" are the only "BUTTON" keys outside the "31&31002&" group;
        // "21&8069&" right after them is "OTHER".
        rR.addElementType("8&8067&", "BUTTON");
        rR.addElementType("8&8068&", "BUTTON");
        rR.addElementType("21&8069&", "OTHER");

    }

    /**
     * Registers 95 jump-router keys against module names. Most keys are fully qualified activity
     * class names; a few end in a lowercase or all-caps segment instead, such as
     * "com.ju.main.turnedtab.topic" or the keys ending in COUPON, SIGNON and LOGOUT. Because keys
     * are full names, classes that share a simple name in different packages get separate entries,
     * and they can map to different modules.
     */
    public static void summary_JumpRouterMapping() {
        LogUtil.i("MdMappingSummary", "summary_JumpRouterMapping");
        Data_JumpRegisterService_JumpRouter f = new Data_JumpRegisterService_JumpRouter();
        f.setEntryItem("com.ju.extension.ui.vod.appointment.AppointmentFloatingWindowActivity", "Vod");
        f.setEntryItem("com.ju.main.apppage.WeatherActivity", "MemberUI");
        f.setEntryItem("com.ju.my.ui.RightsActivityDetail", "MemberUI");
        f.setEntryItem("com.ju.my.ui.AccountEntranceActivity", "AccountUI");
        f.setEntryItem("com.ju.main.filtercategory.SubPageSidebarActivity", "Common");
        f.setEntryItem("com.ju.main.apppage.CalendarActivity", "MemberUI");
        f.setEntryItem("com.ju.main.h5.WebViewActivity", "Common");
        f.setEntryItem("com.ju.vod.ui.ContentDetailActivity", "Vod");
        f.setEntryItem("com.ju.my.ui.AccountBindingChangeActivity", "AccountUI");
        // com.ju.my.ui.SettingActivity maps to "Common", while
        // com.ju.component.member.account.SettingActivity further down maps to "MemberUI"; only
        // the package part keeps the two apart.
        f.setEntryItem("com.ju.my.ui.SettingActivity", "Common");
        f.setEntryItem("com.ju.socialtv.ui.device.BindingAndUntyingTVActivity", "MemberUI");
        f.setEntryItem("com.verify.entrance.VerifyEntranceActivityV2", "Common");
        f.setEntryItem("com.ju.component.common.rank.RankActivity", "Common");
        f.setEntryItem("com.ju.my.ui.MyDeviceInfoActivity", "Common");
        f.setEntryItem("com.ju.main.apppage.PlaceActivity", "MemberUI");
        f.setEntryItem("com.ju.extension.ui.vod.appointment.AppointmentQrCodeActivity", "Vod");
        f.setEntryItem("com.ju.vod.old.newui.GetThirdGoldVipActivity", "RightsUI");
        f.setEntryItem("com.ju.main.cardexchange.MembershipCardActivationActivity", "RightsUI");
        f.setEntryItem("com.ju.my.ui.SignTaskActivity", "MemberUI");
        f.setEntryItem("com.ju.my.ui.ModifyPwdActivity", "AccountUI");
        f.setEntryItem("com.ju.main.history.HistoryActivity", "MemberUI");
        f.setEntryItem("com.ju.main.filtercategory.DualSidebarActivity", "Common");
        f.setEntryItem("com.ju.my.ui.FeedBackActivity", "MemberUI");
        f.setEntryItem("com.ju.component.member.account.AccountManagerActivity", "MemberUI");
        f.setEntryItem("com.ju.vod.ui.PackageSelectionActivity", "RightsUI");
        f.setEntryItem("com.ju.my.ui.CinemaAccountManagerActivity", "AccountUI");
        f.setEntryItem("com.ju.component.member.singlepage.SingleMovieActivity", "MemberUI");
        // This key ends in a lowercase segment rather than a class name; it is passed to
        // setEntryItem like every other key.
        f.setEntryItem("com.ju.main.turnedtab.topic", "HomePage");
        // Two PackageFloatActivity classes, under ui.activity and ui.singlecharge, are registered
        // as separate keys, both mapped to "RightsUI".
        f.setEntryItem("com.ju.component.rights.ui.activity.FloatingPackageActivity", "RightsUI");
        f.setEntryItem("com.ju.my.ui.CustomerGiftActivity", "MemberUI");
        f.setEntryItem("com.ju.my.ui.CustomerPPTVVipActivity", "MemberUI");
        f.setEntryItem("com.ju.component.publicbusiness.detail.AIVideoDetailActivity", "PublicBusiness");
        f.setEntryItem("com.ju.main.history.CollectActivity", "MemberUI");
        f.setEntryItem("com.ju.my.ui.MyAccountActivity", "MemberUI");
        f.setEntryItem("com.ju.main.vip.BosToolActivity", "Common");
        f.setEntryItem("com.ju.vod.main.detail.ui.SportDetailActivity", "Vod");
        f.setEntryItem("com.ju.component.common.vipalbum.ui.VipAlbumActivity", "Common");
        f.setEntryItem("com.ju.my.ui.PointMallActivity", "MemberUI");
        f.setEntryItem("com.ju.component.member.mypoints.MyPointsActivity", "MemberUI");
        f.setEntryItem("com.ju.vod.main.detail.focus.newsPage.NewsDetailActivity", "Vod");
        f.setEntryItem("com.ju.component.rights.ui.singleunion.SingleHalfUnionActivity", "RightsUI");
        f.setEntryItem("com.ju.component.common.columnalbum.ui.ColumnAlbumActivity", "Common");
        f.setEntryItem("com.ju.my.ui.PointExchangeProductDetailActivity", "MemberUI");
        f.setEntryItem("com.ju.main.album.AlbumActivity", "Common");
        f.setEntryItem("com.ju.rights.ui.MagicVipActivity", "RightsUI");
        // com.ju.detail.ui.JuDetailActivity is a different key from
        // com.ju.vod.main.detail.ui.JuDetailActivity in the click-report table; both map to "Vod".
        f.setEntryItem("com.ju.detail.ui.JuDetailActivity", "Vod");
        f.setEntryItem("com.ju.my.ui.VipCouponListActivity", "MemberUI");
        // Of the three all-caps keys under the same account prefix, the ones ending in COUPON and
        // LOGOUT map to "MemberUI" and the one ending in SIGNON maps to "AccountUI".
        f.setEntryItem("com.zalmevik.hitv.hicloud.account.COUPON", "MemberUI");
        f.setEntryItem("com.ju.component.rights.ui.activity.PackageFloatActivity", "RightsUI");
        f.setEntryItem("com.ju.component.account.ui.login.activities.AccountCancellationActivity", "AccountUI");
        f.setEntryItem("com.ju.component.rights.ui.activity.PackagePaySuccessActivity", "RightsUI");
        f.setEntryItem("com.ju.component.rights.ui.singlecharge.PackageFloatActivity", "RightsUI");
        f.setEntryItem("com.ju.my.ui.AccountChangeActivity", "AccountUI");
        f.setEntryItem("com.ju.component.member.userrights.UserRightsInfoActivity", "MemberUI");
        f.setEntryItem("com.ju.component.member.about.MemberAboutActivity", "MemberUI");
        f.setEntryItem("com.ju.main.labelpage.LabelPageActivity", "Common");
        f.setEntryItem("com.ju.vod.old.action.NetDiagnoseActivity", "Common");
        f.setEntryItem("com.ju.my.ui.SecurityActivity", "MemberUI");
        f.setEntryItem("com.ju.component.member.rights.RightsIntroduceActivity", "MemberUI");
        f.setEntryItem("com.ju.vod.comingSoon.ComingSoonActivity", "Vod");
        f.setEntryItem("com.zalmevik.hitv.payment.superApp.singlepay", "RightsUI");
        f.setEntryItem("com.zalmevik.hitv.hicloud.account.SIGNON", "AccountUI");
        f.setEntryItem("com.ju.component.member.rights.WelfareActivity", "MemberUI");
        f.setEntryItem("com.ju.my.ui.AccountErrorActivity", "AccountUI");
        f.setEntryItem("com.ju.member.SubScribeActivity", "MemberUI");
        f.setEntryItem("com.ju.my.ui.RightsGiftReceiveActivity", "MemberUI");
        f.setEntryItem("com.ju.vod.main.cinema.template.opt177.PayMiddleActivity", "Vod");
        f.setEntryItem("com.ju.my.ui.DailyAndActiveTaskActivity", "MemberUI");
        f.setEntryItem("com.ju.homepage.launcher.contentview.indicator.naviedit.EditNaviActivity", "HomePage");
        f.setEntryItem("com.ju.main.vip.VipPackageActivity", "Common");
        f.setEntryItem("com.ju.my.ui.AccountHistoryActivity", "AccountUI");
        f.setEntryItem("com.ju.my.ui.ModifyPhoneActivity", "AccountUI");
        f.setEntryItem("com.ju.component.member.account.SettingActivity", "MemberUI");
        f.setEntryItem("com.ju.my.ui.AgreePopupActiviy", "AccountUI");
        f.setEntryItem("com.ju.main.recommend.DayRecommendActivity", "Common");
        f.setEntryItem("com.ju.my.ui.BindPopupActiviy", "AccountUI");
        // This class is under a vod package but maps to "RightsUI"; the module is written per
        // entry and need not follow the package path.
        f.setEntryItem("com.ju.vod.PointCardProxyActivity", "RightsUI");
        f.setEntryItem("com.ju.my.ui.PointProductListActivity", "MemberUI");
        f.setEntryItem("com.ju.main.launcher.OffLineActivity", "Common");
        f.setEntryItem("com.ju.my.ui.CommonBackActivity", "MemberUI");
        f.setEntryItem("com.ju.component.account.ui.login.activities.WithDrawAgreeActivity", "AccountUI");
        f.setEntryItem("com.ju.my.ui.CardCouponsActivity", "MemberUI");
        f.setEntryItem("com.ju.component.common.shortvideo.ShortVideoDetailActivity", "Common");
        f.setEntryItem("com.ju.my.ui.TosAgreeChangeActivity", "AccountUI");
        f.setEntryItem("com.ju.unifiedsearch.ui.launcher.action", "Search");
        f.setEntryItem("com.ju.component.common.cinema.CinemaSettingActivity", "Common");
        f.setEntryItem("com.zalmevik.hitv.hicloud.account.LOGOUT", "MemberUI");
        f.setEntryItem("com.ju.my.old.account.security.TosAgreeActivity", "AccountUI");
        f.setEntryItem("com.ju.my.ui.MyCouponAssetsActivity", "MemberUI");
        f.setEntryItem("com.ju.component.member.myexperience.MyExperienceActivity", "MemberUI");
        f.setEntryItem("com.ju.main.subpage.SubPageSidebarActivity", "Common");
        f.setEntryItem("com.ju.component.magic.MagicCardActivity", "RightsUI");
        f.setEntryItem("com.ju.label.JuLabelActivity", "Common");
        f.setEntryItem("com.ju.component.member.dialog.GiftPopupActivity", "MemberUI");
        f.setEntryItem("com.ju.homepage.launcher.VipTabManagerActivity", "HomePage");
    }

    /**
     * Registers card element handlers for two numeric string keys, "9" to "Member" and "73" to
     * "MdExtend". "9" also sits in the composite card view table with "Member". "MdExtend" is a
     * module name that occurs in no other table in this class.
     */
    public static void summary_CardElementMapping() {
        LogUtil.i("MdMappingSummary", "summary_CardElementMapping");
        Data_CardElementHandlerFactory f = new Data_CardElementHandlerFactory();
        f.setEntryItem("9", "Member");
        f.setEntryItem("73", "MdExtend");
    }

    /**
     * Registers presenter template ids "177", "200" and "190" against "Vod" and "Member". Like the
     * composite and card element tables, it spells the member module "Member", not "MemberUI".
     */
    public static void summary_PresenterTemplateIdMapping() {
        LogUtil.i("MdMappingSummary", "summary_PresenterTemplateIdMapping");
        Data_PresenterFactory f = new Data_PresenterFactory();
        f.setEntryItem("177", "Vod");
        f.setEntryItem("200", "Member");
        f.setEntryItem("190", "Member");
    }

    /**
     * Registers third-party jump keys. Each of the ten keys equals a jump-code key with its
     * leading '&' dropped: "8059&" matches "&8059&", and "8003&8003138" matches "&8003&8003138".
     * The module spelling differs, though: "18033&" is "Member" here while "&18033&" is "MemberUI"
     * in the jump-code table, and "88002&" is "Rights" against "RightsUI".
     */
    public static void summary_ThirdJumpMapping() {
        LogUtil.i("MdMappingSummary", "summary_ThirdJumpMapping");
        Data_JumpRegisterService_ThirdJump f = new Data_JumpRegisterService_ThirdJump();
        f.setEntryItem("8059&", "Common");
        f.setEntryItem("8003&8003138", "Vod");
        f.setEntryItem("18033&", "Member");
        f.setEntryItem("15022&", "Vod");
        f.setEntryItem("15021&", "Vod");
        f.setEntryItem("18031&", "Member");
        f.setEntryItem("18032&", "Member");
        f.setEntryItem("1009&", "Common");
        f.setEntryItem("15017&", "Vod");
        f.setEntryItem("88002&", "Rights");
    }

    /**
     * Logs once, then runs all ten registration methods in the order below. Each method builds its
     * own object, so calling summary() twice repeats every setEntryItem and addElementType call,
     * and the result then depends on how those methods treat a key that is already present.
     */
    public static void summary() {
        LogUtil.i("MdMappingSummary", "summary");

        summary_BosSceneTypeMapping();
        summary_CardViewClickReportMapping();
        summary_CardViewTypeMapping();
        summary_CompositeCardViewTypeMapping();
        summary_ExposureMapping();
        // Besides its jump-code table, this call also fills the report element types, so it is the
        // only method here that feeds two objects.
        summary_JumpCodeMapping();
        summary_JumpRouterMapping();
        summary_CardElementMapping();
        summary_PresenterTemplateIdMapping();
        summary_ThirdJumpMapping();
    }
}
