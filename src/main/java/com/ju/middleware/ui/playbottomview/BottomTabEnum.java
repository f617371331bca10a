/*
 * Defines integer ids for the functions shown in the player's bottom bar, and answers three
 * questions about an id: its display name, whether it is in the current-play settings view, and
 * whether it is in a fixed tab list. Names come from a map filled once in the static initializer.
 * Because of that, getFunctionName needs no setup, but it returns null for any id never put there,
 * such as the HISING_ and LISTEN_ groups. isCurrentPlaySetView scans an array, while idInList
 * tests a hard-coded chain of comparisons plus two private helper groups. These sets are kept by
 * hand and share no data.
 */
package com.ju.middleware.ui.playbottomview;

import java.util.HashMap;
import java.util.Map;

public class BottomTabEnum {


    /**
     * Ids must stay distinct because they are keys of sBottomTabMap. If two constants had the same
     * value, the later put in the static block would silently overwrite the earlier name.
     */
    public static final int RELATED_RECOMEND = 103; // 相关推荐
    public static final int PERIPHERY_VIDEO = 104; // 周边视频
    public static final int WATCH_DURATION = 106; // 观看时长
    public static final int DEFINITION = 108; // 清晰度
    public static final int PLAY_LIST = 110; // 播放列表
    public static final int SINGLE_CIRCULATION = 111; // 单曲循环
    public static final int COLLECT = 112; // 收藏
    public static final int SCREEN_SIZE = 114; // 屏幕比例
    public static final int MORE = 116; // 更多
    public static final int RELATED_MUSIC = 117; //相似歌曲
    public static final int DANMA = 119; //弹幕
    public static final int INVATATION = 120; //邀请
    public static final int SEND_OWNER = 121; //房主
    public static final int VIDEO_CALL_WINDOW = 122; //摄像头
    public static final int CHAT_VOICE = 123; //聊天声
    public static final int INTERACT = 124; //互动
    public static final int CLOSE_SCREEN_LISTEN = 160; //关屏听
    public static final int SINGLE_SET_CIRCULATION = 161; //单集循环
    public static final int SAFETY_PROTECTION = 162; //安全保护
    public static final int KNOWLEDGE_POINTS = 176; //知识点
    public static final int EDU_EXERCISES = 181; //课后练习
    public static final int DETAIL = 997;//视频详情

    //音乐
    public static final int MUSIC_CONSOLE = 300; //音乐控制台
    public static final int LYRIC = 301; //播放器样式
    public static final int MUSIC_QUALITY = 302; //音乐质量
    public static final int SOUND_EFFECT = 303; //音效
    public static final int MUSIC_DEFINITION = 304; //音乐清晰度

    public static final int HISING_CONSOLE = 1400; //播放器控制台
    public static final int HISING_PICK_SONG = 1401; //点歌
    public static final int HISING_REVERBERATION = 1402; //混响
    public static final int HISING_DEFINITION = 1403; //音质
    public static final int HISING_RECORD = 1404; //录制


    public static final int LISTEN_CONSOLE = 1500; //<听>播放器控制台
    public static final int LISTEN_SPEED = 1501; //播放速度
    public static final int LISTEN_SOUND_EFFECT =1502; //音效
    public static final int LISTEN_RECOMMEND = 1503; //推荐


    public static final int LANGUAGE = 990; // 切换语言
    public static final int JUST_SEE_HIM = 991; // 只看他
    public static final int SPEED_PLAY = 992; // 倍速播放
    /**
     * This 109 sits apart from the 99x ids but maps to the same name as SPEED_PLAY (992), so the
     * display text alone cannot tell the two apart.
     */
    public static final int VIDEO_SPEED_PLAY = 109; // 视频倍速
    public static final int DOLBY_PIC = 993; // HDR
    public static final int DOLBY_AUDIO = 994; // 杜比音效
    public static final int PLAY_RECOM_TAB = 995; // 小聚识屏
    public static final int MIC = 996; //麦克风
    public static final int PLAY_STUDIO_TAB = 998; //切换演播室
    public static final int CONTENT_DISABLE = 105; //不再看TA
    public static final int THIRD_JUST_SEE_HIM = 138;//只看他
    public static final int HISENSE_JUST_SEE_HIM = 139;//只看他
    public static final int SHARE = 999; // 分享
    public static final int CLIP_VIDEO = 1005; // 素材视频
    public static final int PIP = 1002; // 画中画
    public static final int CINEMA_PLAY_LIST = 1003; // 排片表
    public static final int RELAY_SERVICE = 1004; // 接力
    public static final int SOUND_IMAGE_SETTING = 1006; // 音画设置
    public static final int VIP = 1007; // 开通vip
    public static final int FITNESS_DATA = 1008; //运动数据
    public static final int BIG_SCREEN_MODE = 1009; //21:9宽屏模式
    public static final int XDR = 1001; //XDR
    public static final int VOICE = 1000; //音量控制


    /**
     * Id-to-name table, written only in the static block and read only through getFunctionName.
     * Several ids share a name: the three just-see-him ids give one string, and DEFINITION and
     * MUSIC_DEFINITION give another. So the map cannot be inverted to recover an id from its text.
     */
    private static final Map<Integer, String> sBottomTabMap = new HashMap<>();

    static {
        sBottomTabMap.clear();
        sBottomTabMap.put(RELATED_RECOMEND, "相关推荐");
        sBottomTabMap.put(PERIPHERY_VIDEO, "周边视频");
        sBottomTabMap.put(DEFINITION, "清晰度");
        sBottomTabMap.put(PLAY_LIST, "播放列表");
        sBottomTabMap.put(MORE, "更多");
        sBottomTabMap.put(SOUND_IMAGE_SETTING, "音画设置");
        sBottomTabMap.put(COLLECT, "收藏");
        sBottomTabMap.put(SCREEN_SIZE, "屏幕比例");
        sBottomTabMap.put(SINGLE_CIRCULATION, "单曲循环");
        sBottomTabMap.put(LANGUAGE, "切换语言");
        sBottomTabMap.put(JUST_SEE_HIM, "只看他");
        sBottomTabMap.put(SPEED_PLAY, "倍速播放");
        sBottomTabMap.put(VIDEO_SPEED_PLAY, "倍速播放");
        sBottomTabMap.put(DOLBY_PIC, "HDR");
        sBottomTabMap.put(DOLBY_AUDIO, "杜比音效");
        sBottomTabMap.put(PLAY_RECOM_TAB, "小聚识屏");
        sBottomTabMap.put(PLAY_STUDIO_TAB, "切换演播室");
        sBottomTabMap.put(THIRD_JUST_SEE_HIM, "只看他");
        sBottomTabMap.put(HISENSE_JUST_SEE_HIM, "只看他");
        sBottomTabMap.put(PIP, "画中画");
        sBottomTabMap.put(SHARE, "分享");
        sBottomTabMap.put(XDR, "XDR");
        sBottomTabMap.put(RELAY_SERVICE, "服务接力");

        sBottomTabMap.put(SINGLE_SET_CIRCULATION, "单集循环");
        sBottomTabMap.put(VOICE, "音量控制");
        sBottomTabMap.put(VIP, "开通VIP");
        sBottomTabMap.put(FITNESS_DATA, "运动数据");
        sBottomTabMap.put(BIG_SCREEN_MODE, "21:9宽屏模式");

        sBottomTabMap.put(DANMA, "弹幕");
        sBottomTabMap.put(INVATATION, "邀请");
        sBottomTabMap.put(SEND_OWNER, "房主");
        sBottomTabMap.put(VIDEO_CALL_WINDOW, "摄像头");
        sBottomTabMap.put(CHAT_VOICE, "聊天声");
        sBottomTabMap.put(INTERACT, "互动");
        sBottomTabMap.put(CLOSE_SCREEN_LISTEN, "关屏听");

        sBottomTabMap.put(MIC, "麦克风");//麦克风
        sBottomTabMap.put(DETAIL, "视频详情");//详情
        sBottomTabMap.put(CINEMA_PLAY_LIST, "排片表");

        sBottomTabMap.put(MUSIC_CONSOLE, "控制台");
        sBottomTabMap.put(LYRIC, "播放器样式");
        sBottomTabMap.put(MUSIC_QUALITY, "播放音质");
        sBottomTabMap.put(SOUND_EFFECT , "蝰蛇音效");
        sBottomTabMap.put(MUSIC_DEFINITION , "清晰度");


        sBottomTabMap.put(KNOWLEDGE_POINTS , "知识点");
        sBottomTabMap.put(EDU_EXERCISES , "课后练习");

        sBottomTabMap.put(CONTENT_DISABLE , "不再看TA");
        sBottomTabMap.put(WATCH_DURATION , "观看时长");

        sBottomTabMap.put(SAFETY_PROTECTION , "安全保护");
    }

    /**
     * Plain map lookup, so an unmapped id returns null; for example HISING_CONSOLE (1400) or
     * CLIP_VIDEO (1005). Callers must handle null before showing the text.
     */
    public static String getFunctionName(int tabId) {
        return sBottomTabMap.get(tabId);
    }
    
    // 当前播放版面包含的功能
    private static final int[] sIdArr = new int[]{
            RELATED_RECOMEND,
            DEFINITION,
            PLAY_LIST,
            MORE,
            SINGLE_CIRCULATION,
            PERIPHERY_VIDEO,
            INTERACT,
            DANMA,
            INVATATION,
            SEND_OWNER,
            VIDEO_CALL_WINDOW,
            RELAY_SERVICE,
            CHAT_VOICE,
            MIC,
            DETAIL,
            THIRD_JUST_SEE_HIM,
            HISENSE_JUST_SEE_HIM
    };

    /**
     * Ids that isCurrentPlaySetView accepts. Order does not matter because the check is a full
     * scan, and adding an id here is all it takes to make it pass that check.
     */
    private static final int[] sCurrentPlaySetViewIds = new int[]{
            DEFINITION,
            MORE,
            COLLECT,
            SCREEN_SIZE,
            SINGLE_CIRCULATION,
            LANGUAGE,
            SPEED_PLAY,
            RELAY_SERVICE,
            INTERACT,
            DANMA,
            XDR,
            INVATATION,
            SEND_OWNER,
            VIDEO_CALL_WINDOW,
            EDU_EXERCISES,
            CHAT_VOICE,
            MIC,
            DETAIL,
            SINGLE_SET_CIRCULATION,
            KNOWLEDGE_POINTS,//知识点
    };

    public static boolean isCurrentPlaySetView(int tab){
        for ( int id : sCurrentPlaySetViewIds){
            // Integer.valueOf(id) is compared with an int, so Java unboxes it and the test is
            // numeric, not by reference. For example, DEFINITION (108) returns true, and PLAY_LIST
            // (110) matches nothing and falls through to false.
            if (Integer.valueOf(id) == tab){
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts the ids named in the chain plus the two helper groups. For example, INTERACT (124)
     * passes through isCinemaHallId and THIRD_JUST_SEE_HIM (138) through isJustSeeHimId, while
     * COLLECT (112) matches nothing and returns false. A new tab must be added to this chain by
     * hand.
     */
    public static boolean idInList(int id) {
        return  id == RELATED_RECOMEND || id == DEFINITION || id == CLOSE_SCREEN_LISTEN || id == SINGLE_SET_CIRCULATION
                            || id == KNOWLEDGE_POINTS
                            || id == PLAY_LIST || id == MORE
                            || id == SINGLE_CIRCULATION
                            || id == EDU_EXERCISES
                            || id == PERIPHERY_VIDEO
                            || isCinemaHallId(id)
                            || id == DETAIL
                            || isJustSeeHimId(id);
    }

    /**
     * Covers seven ids: INTERACT, DANMA, INVATATION, SEND_OWNER, VIDEO_CALL_WINDOW, CHAT_VOICE and
     * MIC. idInList is its only caller.
     */
    private static boolean isCinemaHallId(final int id) {
        return id == INTERACT || id == DANMA || id == INVATATION
                || id == SEND_OWNER || id == VIDEO_CALL_WINDOW
                || id == CHAT_VOICE || id == MIC;
    }

    /**
     * True only for 138 and 139. JUST_SEE_HIM (991) is not included, and since idInList names it
     * nowhere else, idInList(991) is false.
     */
    private static boolean isJustSeeHimId(final int id) {
        return id == THIRD_JUST_SEE_HIM || id == HISENSE_JUST_SEE_HIM;
    }
}
