/*
 * Resolves the element type and element id strings sent with reporting events, starting from a
 * page, type and subtype code. Two static maps keyed by BaseData.joinCode(page, type, subType)
 * hold the values. The static block seeds the id map and registers two element types, and
 * addElementType and addElementId let other code add or override entries at run time. Each lookup
 * tries the most specific key first, then drops the page, then drops the subtype, and finally
 * falls back to a default. The maps are plain HashMaps with no locking around reads or writes.
 */
package com.ju.middleware.helper.reportelementtype;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.xxxx.data.BaseData;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报 element type 缺省是 OTHER
 */
public class ReportElementTypeHelper {

    private static final String TAG = "ReportElementTypeHelperTAG";

    /**
     * Each constant's value equals its name, except OTHEER, whose value is "OTHER". OTHEER is the
     * default that getElementType returns.
     */
    public static final String PIC_OR = "PIC_OR", BUTTON = "BUTTON", VIP = "VIP",
            OTHEER = "OTHER", SECOND_PAGE = "SECOND_PAGE", PLAY_PAGE = "PLAY_PAGE";


    /**
     * Maps a joined code to an element type. addElementType writes it and getElementType reads it.
     */
    private static Map<String, String> sInfoMap = new HashMap<>();

    /**
     * put replaces any earlier value for the key. To be found, the key must be built with
     * BaseData.joinCode in the same (page, type, subType) order that getElementType uses.
     */
    public static void addElementType(String code, String type) {
        sInfoMap.put(code, type);
    }

    public static String getElementType(String type, String subType, String page) {
        LogUtil.i(TAG, "getAction.p=", page, ", t=", type, " ,s=", subType);
        // Step one looks for an entry specific to this page, type and subtype.
        String key = BaseData.joinCode(page, type, subType);
        String val = sInfoMap.get(key);
        if (val != null) {
            LogUtil.i(TAG, "getAction.key=", key, ", val=", val);
            return val;
        }

        // Step two blanks the page, so an entry registered with an empty page matches calls from
        // any page.
        key = BaseData.joinCode("", type, subType);
        val = sInfoMap.get(key);
        if (val != null) {
            LogUtil.i(TAG, "getAction.key=", key, ", val=", val);
            return val;
        }
        // action缺省值 OTHER
        key = BaseData.joinCode("", type, "");
        val = sInfoMap.get(key);
        LogUtil.i(TAG, "getAction.key=", key, ", val=", val);
        // isEmpty turns a mapped empty string into OTHER at this step. At the two earlier steps, a
        // non-null empty string is returned as it is.
        return TextUtils.isEmpty(val) ? OTHEER : val;
    }

    /**
     * Maps a joined code to an element id. It is seeded by the static block below and extended by
     * addElementId.
     */
    private static Map<String, String> sElementIdMap = new HashMap<>();

    /**
     * put overwrites, so a run-time call can replace any value seeded in the static block.
     */
    public static void addElementId(String code, String action) {
        sElementIdMap.put(code, action);
    }

    /**
     * Uses the same three lookup steps as getElementType, then builds a default. For example, page
     * "8", type "8003", subType "80041" matches at step one and gives search_ele. Page "5", type
     * "15023", subType "x" misses the first two steps and gives sport_competion_ele at step three.
     */
    public static String getElementId(String type, String subType, String page) {
        LogUtil.i(TAG, "getElementId p=", page, ", t=", type, " ,s=", subType);
        String key = BaseData.joinCode(page, type, subType);
        String val = sElementIdMap.get(key);
        if (val != null) {
            LogUtil.i(TAG, "getElementId.key=", key, ", val=", val);
            return val;
        }

        key = BaseData.joinCode("", type, subType);
        val = sElementIdMap.get(key);
        if (val != null) {
            LogUtil.i(TAG, "getElementId.key=", key, ", val=", val);
            return val;
        }
        key = BaseData.joinCode("", type, "");
        val = sElementIdMap.get(key);
        if (val != null) {
            LogUtil.i(TAG, "getElementId.key=", key, ", val=", val);
            return val;
        }
        // If no key matches, a non-empty type and subtype produce a composed id: type "2004" with
        // subType "99" gives "contentrecommand_2004_99". Otherwise the method returns the fixed
        // "content_recommand_ele". Only this second branch is logged.
        if (!TextUtils.isEmpty(subType) && !TextUtils.isEmpty(type))
            return "contentrecommand_" + type + "_" + subType;
        else {
            LogUtil.i(TAG, "getElementId.key=", key, ", val=", "content_recommand_ele");
            return "content_recommand_ele";//元素未知时的统一上报的取值
        }
    }

    static {
        // Runs once when the class is initialized. A later put with the same key overwrites an
        // earlier one, so for repeated keys such as 80045 the last put in this block wins. Here
        // the repeated keys all carry the same value.
        sElementIdMap.put(BaseData.joinCode("97", "97006", "97006043"), "single_purchased_ele");//原创专辑单买的阿弥发页面--点击其中具体的单个课程的时候
        sElementIdMap.put(BaseData.joinCode("4", "4004", "10"), "my_apps_ele");
        sElementIdMap.put(BaseData.joinCode("8", "8003", "80045"), "search_ele");//搜索

        //K歌
        sElementIdMap.put(BaseData.joinCode("14", "14004", "14004006"), "py_request_song_ele");//拼音点歌
        sElementIdMap.put(BaseData.joinCode("14", "14004", "14004009"), "phone_request_song_ele");//手机点歌
        sElementIdMap.put(BaseData.joinCode("14", "14004", "14004007"), "singer_request_ele");//歌手点歌
        sElementIdMap.put(BaseData.joinCode("14", "14004", "14004008"), "classify_request_song_ele");//分类点歌

        //小精灵对接K歌
        sElementIdMap.put(BaseData.joinCode("14", "14015", ""), "singer_request_ele");//歌手点歌
        sElementIdMap.put(BaseData.joinCode("14", "14014", ""), "classify_request_song_ele");//分类点歌

        sElementIdMap.put(BaseData.joinCode("8", "8003", "80041"), "search_ele");//搜索--首页配置的图标等
        sElementIdMap.put(BaseData.joinCode("8", "8003", "80042"), "search_ele");//搜索--首页最近搜索--搜索关键词
        sElementIdMap.put(BaseData.joinCode("8", "8003", "80043"), "search_ele");//搜索--首页默认推荐搜索词条
        sElementIdMap.put(BaseData.joinCode("8", "8003", "80044"), "search_ele");//搜索--首页搜索输入框页面
        sElementIdMap.put(BaseData.joinCode("8", "8003", "80045"), "search_ele");//搜索--首页搜索结果列表(新)
        sElementIdMap.put(BaseData.joinCode("8", "8003", "80046"), "search_ele");//搜索--首页特殊搜索过程文本
        sElementIdMap.put(BaseData.joinCode("8", "8003", "80047"), "search_ele");//搜索--首页点读搜索词条,非快捷键搜索--引导点读的页面

        sElementIdMap.put(BaseData.joinCode("8", "8003", "8003139"), "search_ele");
        sElementIdMap.put(BaseData.joinCode("8", "8003", "8003115"), "search_ele");
        sElementIdMap.put(BaseData.joinCode("8", "8003", "8003116"), "search_ele");
        sElementIdMap.put(BaseData.joinCode("8", "8003", "8003117"), "search_ele");
        sElementIdMap.put(BaseData.joinCode("8", "8003", "8003118"), "search_ele");
        sElementIdMap.put(BaseData.joinCode("8", "8003", "8003153"), "search_ele");

        // With an empty page, this entry is reached at step two for type 8003 and subtype 8003129
        // on any page.
        sElementIdMap.put(BaseData.joinCode("", "8003", "8003129"), "child_histroy_record_ele");//搜索历史记录
        sElementIdMap.put(BaseData.joinCode("8", "8003", "8003165"), "search_music_ele");
        sElementIdMap.put(BaseData.joinCode("8", "8003", "1891"), "search_music_ele");
        sElementIdMap.put(BaseData.joinCode("8", "8003", "415165"), "search_music_ele");//音乐零星入口

        sElementIdMap.put(BaseData.joinCode("25", "25002", "25002021"), "search_ele");
        sElementIdMap.put(BaseData.joinCode("31", "31002", "31002004"), "search_ele");
        sElementIdMap.put(BaseData.joinCode("8", "8003", "80031"), "history_collect_ele");

        //竞赛
        sElementIdMap.put(BaseData.joinCode("", "15023", ""), "sport_competion_ele");//竞赛 小节结果
        sElementIdMap.put(BaseData.joinCode("", "15024", ""), "sport_competion_ele");//竞赛 分组结果
        sElementIdMap.put(BaseData.joinCode("", "15025", ""), "sport_competion_ele");//竞赛 决赛结果
        sElementIdMap.put(BaseData.joinCode("", "15018", ""), "sport_list_ele");//竞赛 赛程页
        sElementIdMap.put(BaseData.joinCode("", "8003", "8003168"), "follow_sport_ele");//竞赛 个人页关注tab
        sElementIdMap.put(BaseData.joinCode("", "15016", ""), "player_ele");//竞赛 个人信息
        sElementIdMap.put(BaseData.joinCode("", "15011", ""), "team_ele");//竞赛 球队信息

        //权益
        sElementIdMap.put(BaseData.joinCode("", "18031", ""), "vip_right_ele");
        sElementIdMap.put(BaseData.joinCode("", "18032", ""), "vip_right_ele");
        sElementIdMap.put(BaseData.joinCode("", "18033", ""), "vip_right_ele");

        //年级切换
        sElementIdMap.put(BaseData.joinCode("", "2004", "10028"), "grade_switch_ele");
        //学习空间
        sElementIdMap.put(BaseData.joinCode("", "8003", "8003189"), "learn_space_ele");
        sElementIdMap.put(BaseData.joinCode("", "2004", "10029"), "learn_space_ele");
        //模式选择 练习模式
        sElementIdMap.put(BaseData.joinCode("", "2004", "10024"), "edu_mode_ele");
        //单元测试
        sElementIdMap.put(BaseData.joinCode("", "2004", "10033"), "unit_test_ele");
        //换年级
        sElementIdMap.put(BaseData.joinCode("", "2004", "10026"), "grade_choice_ele");
        //课程列表
        sElementIdMap.put(BaseData.joinCode("", "8003", "80032"), "history_collect_ele");
        //课程详情
        sElementIdMap.put(BaseData.joinCode("", "8003", "80034"), "history_collect_ele");
        //家长管控
        sElementIdMap.put(BaseData.joinCode("", "2004", "10025"), "parent_control_ele");
        //课程选择引导
        sElementIdMap.put(BaseData.joinCode("", "8024", ""), "course_choice_ele");
        //制定计划
        sElementIdMap.put(BaseData.joinCode("", "8003", "8003195"), "learn_remind_ele");
        //学习金币兑换
        sElementIdMap.put(BaseData.joinCode("", "8003", "8003190"), "learn_coins_shop_ele");
        sElementIdMap.put(BaseData.joinCode("", "2004", "10030"), "learn_coins_shop_ele");
        //成长档案
        sElementIdMap.put(BaseData.joinCode("", "2004", "10031"), "homework_record_ele");
        //修改学习计划
        sElementIdMap.put(BaseData.joinCode("", "8003", "8003192"), "learn_plan_modify_ele");
        //badge详情
        sElementIdMap.put(BaseData.joinCode("", "2004", "10015"), "vip_renew_ele");
        // Types 2005 and 1010 both map to vip_card_ele for any page and subtype.
        sElementIdMap.put(BaseData.joinCode("", "2005", ""), "vip_card_ele");
        //题库
        sElementIdMap.put(BaseData.joinCode("", "2017", ""), "knowledge_ele");
        sElementIdMap.put(BaseData.joinCode("", "1010", ""), "vip_card_ele");
        //运动模块
        //走几步详情
        sElementIdMap.put(BaseData.joinCode("", "31002", "31002012"), "fitness_pd_ele");
        //运动数据
        sElementIdMap.put(BaseData.joinCode("", "31002", "31002008"), "exercise_data_ele");
        //走几步通知
        sElementIdMap.put(BaseData.joinCode("", "31002", "31002014"), "fitness_notice_ele");
        //健身计划详情
        sElementIdMap.put(BaseData.joinCode("", "2016", ""), "fitness_plan_detail_ele");
        //乐训
        sElementIdMap.put(BaseData.joinCode("", "83023", ""), "music_recommend_eve_ele");

        //课程表 支持时间
        sElementIdMap.put(BaseData.joinCode("", "8003", "8003160"), "history_collect_ele");
        //课程表 语文
        sElementIdMap.put(BaseData.joinCode("", "8003", "8003163"), "history_collect_ele");
        //课程表 数学
        sElementIdMap.put(BaseData.joinCode("", "8003", "8003164"), "history_collect_ele");
        //课程表 音游
        sElementIdMap.put(BaseData.joinCode("", "8003", "8003203"), "history_collect_ele");
        //课程表 心理成长
        sElementIdMap.put(BaseData.joinCode("", "8003", "8003208"), "history_collect_ele");
        //课程 托福卷详情
        sElementIdMap.put(BaseData.joinCode("", "8003", "8003159"), "history_collect_ele");
        //课程 托福卷选择
        sElementIdMap.put(BaseData.joinCode("", "8003", "8003110"), "history_collect_ele");
        //课程 英语月考选择
        sElementIdMap.put(BaseData.joinCode("", "8003", "8003109"), "history_collect_ele");
        //课程 托福卷音频
        sElementIdMap.put(BaseData.joinCode("", "8003", "8003152"), "history_collect_ele");
        //课程 托福卷音频
        sElementIdMap.put(BaseData.joinCode("", "8003", "8003152"), "history_collect_ele");
        //乐训
        sElementIdMap.put(BaseData.joinCode("83", "83020", "83020001"), "song_list_my_ele");
        // Subtypes 83020008 and 83020009 share one id, music_load_more_155_ele.
        sElementIdMap.put(BaseData.joinCode("83", "83020", "83020002"), "music_setting_ele");
        sElementIdMap.put(BaseData.joinCode("83", "83020", "83020008"), "music_load_more_155_ele");
        sElementIdMap.put(BaseData.joinCode("83", "83020", "83020009"), "music_load_more_155_ele");

        /* K歌和移动点播（进入K歌）都属于K歌 */
        // K歌
        sElementIdMap.put(BaseData.joinCode("14", "14001", ""), "k_play_ele");
        sElementIdMap.put(BaseData.joinCode("14", "14004", "14004004"), "k_requested_ele");
        sElementIdMap.put(BaseData.joinCode("14", "14005", ""), "k_list_ele");
        // 移动点播（进入K歌）
        sElementIdMap.put(BaseData.joinCode("83", "83001", ""), "play_music_ele");//移动点播
        sElementIdMap.put(BaseData.joinCode("83", "83004", ""), "music_list_ele");//点击每日推荐/巅峰榜进入列表 (各个列表)
        sElementIdMap.put(BaseData.joinCode("83", "83008", ""), "songlist_all_ele");//添加/移除歌单
        sElementIdMap.put(BaseData.joinCode("83", "83009", ""), "music_list_ele");//列表的单曲
        sElementIdMap.put(BaseData.joinCode("83", "83023", ""), "music_recommend_eve_ele");//巅峰金曲的歌手和歌曲列表

        // With a blank page, subtype 97006044 is matched at step two on any page. The page-bearing
        // 97006043 entry above needs page "97".
        sElementIdMap.put(BaseData.joinCode("", "97006", "97006044"), "history_collect_ele");//原创专辑单买的阿米法页面----原创专辑单独购买的阿米法页面

        // K歌
        sElementIdMap.put(BaseData.joinCode("14", "14004", "14004006"), "py_request_song_ele");//拼音点歌
        sElementIdMap.put(BaseData.joinCode("14", "14004", "14004009"), "phone_request_song_ele");//手机点歌
        sElementIdMap.put(BaseData.joinCode("14", "14015", ""), "singer_request_ele");//歌手点歌
        sElementIdMap.put(BaseData.joinCode("14", "14014", ""), "classify_request_song_ele");//分类点歌
        // New entries that were not registered earlier in the block: my works, and the type-only K
        // classify.
        sElementIdMap.put(BaseData.joinCode("14", "14004", "14004005"), "k_my_works_ele");//我的作品
        sElementIdMap.put(BaseData.joinCode("14", "14003", ""), "content_classify_ele");//K分类


        sElementIdMap.put(BaseData.joinCode("", "18036", ""), "vip_card_ele");//VIP套餐详情页
        sElementIdMap.put(BaseData.joinCode("", "1021", ""), "card_exchange_ele");//兑换公告
        // These entries give the same value as the final default. They change the result only when
        // both type and subtype are non-empty, which would otherwise give
        // "contentrecommand_1028_…".
        sElementIdMap.put(BaseData.joinCode("", "1028", ""), "content_recommand_ele");//卡通视频一级推荐位
        sElementIdMap.put(BaseData.joinCode("", "1029", ""), "content_recommand_ele");//卡通视频二级推荐位

        sElementIdMap.put(BaseData.joinCode("", "8067", ""), "add_navigation_ele");//添加导航
        sElementIdMap.put(BaseData.joinCode("", "8068", ""), "direct_navigation_ele");//直接导航

        // These are the only element types seeded here. As type-only keys, they make
        // getElementType return BUTTON for types 8067 and 8068 on any page and subtype. Other
        // codes get OTHER unless registered at run time.
        addElementType(BaseData.joinCode("", "8067", ""), BUTTON);//添加导航
        addElementType(BaseData.joinCode("", "8068", ""), BUTTON);//直接导航
    }
}
