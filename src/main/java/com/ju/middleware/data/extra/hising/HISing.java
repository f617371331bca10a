/*
 * Groups constants shared by the karaoke feature: sing, play and control modes, dialog key codes
 * with their button labels, invite and check states, work types and subtypes, operator codes, and
 * string keys for passing parameters. Nothing is computed except the label map, which is filled
 * once when the class loads. Several groups reuse the same small integers, so a value means
 * something only together with the group it came from.
 */
package com.ju.middleware.data.extra.hising;

import android.util.SparseArray;

/**
 * Only static members; nothing here needs an instance, and no state changes after the static
 * block.
 */
public class HISing {

    /**
     * 演唱模式
     */
    public static class SingMode {
        /**
         * 普通歌曲
         */
        public static final String NORMAL = "normal";

        /**
         * RPG
         */
        public static final String RPG = "ar";

        /**
         * 直播
         */
        public static final String LIVE = "realtime";

        /**
         * 听唱
         */
        public static final String LISTEN = "listen";
    }

    /**
     * Play modes run from 0 to 2. ControlMode has its own PREVIEW (4) and WORK_PLAY (5), so the
     * two groups' numbers cannot be swapped.
     */
    public static final class PlayMode {
        /**
         * 演唱模式
         */
        public static final int SING = 0;

        /**
         * 预览模式
         */
        public static final int PREVIEW = 1;

        /**
         * 作品播放模式
         */
        public static final int WORK_PLAY = 2;
    }

    /**
     * 用户点击提示框按键的类型
     */
    public static final class SingDialogType {
        /**
         * 右键返回，结束演唱(演唱已经结束)
         * 预览页面，右键返回(直接返回)
         * 结束演唱,上传作品页面,右键返回
         * 合唱录制页面,右键返回
         * 右键返回,预览页面
         * 点播页面,无点播提示弹框
         */
        public static final int KEY_BACK_FINISH = 1215;

        /**
         * 重唱
         * 预览页面,重唱（预览页面的重唱需要进行校验）
         * 预览默认右键
         * 合唱录制页面,重唱
         */
        public static final int KEY_RE_SING = 1216;

        /**
         * 右键下一首（非点播状态，anr界面，autonext页面，合唱录制脚本页面，演唱结束页面）
         */
        public static final int KEY_RIGHT_KEY_NEXT_SONG = 1217;

        /**
         * 下一首（点播，演唱模式）
         * 点播，无推荐歌曲弹框
         */
        public static final int KEY_NEXT_PICKED_SONG = 1218;

        /**
         * 下一首，随心(演唱模式)
         * 点播,下一首,无点播提示弹框
         */
        public static final int KEY_NEXT_SUIXIN_SONG = 1219;

        /**
         * 点播,下一首，网络异常
         */
        public static final int KEY_NEXT_NET_EXCEPTION = 1220;

        /**
         * 重唱并预览,合唱录制页
         */
        public static final int RE_SING_AND_PREVIEW = 1221;
        /**
         * 重唱并上传,合唱录制页
         */
        public static final int RE_SING_AND_UPLOAD = 1222;

        /**
         * 合唱视频录制页，播放模式，返回
         */
        public static final int KEY_RECORD_BACK_FINISH = 1223;

        /**
         * 合唱视频预览页，返回
         */
        public static final int KEY_PREVIEW_BACK_FINISH = 1224;

        /**
         * Last code in the 1215 to 1225 run; sDialogType has no label for it, nor for codes 1221
         * to 1224.
         */
        public static final int KEY_DOWNLOAD_AND_FINISH = 1225;
    }

    /**
     * 提示框按键类型对应的按键文字
     */
    public static final SparseArray<String> sDialogType = new SparseArray<>();

    static {
        // Runs once at class load. Only the six codes put here have labels; SparseArray.get
        // returns null for any other code, for example get(1225), unless a default is passed. The
        // three next-song codes 1217 to 1219 all map to the same label literal.
        sDialogType.put(SingDialogType.KEY_BACK_FINISH, "\u7ed3\u675f");
        sDialogType.put(SingDialogType.KEY_RE_SING, "\u91cd\u5531");
        sDialogType.put(SingDialogType.KEY_RIGHT_KEY_NEXT_SONG, "\u4e0b\u4e00\u66f2");
        sDialogType.put(SingDialogType.KEY_NEXT_PICKED_SONG, "\u4e0b\u4e00\u66f2");
        sDialogType.put(SingDialogType.KEY_NEXT_SUIXIN_SONG, "\u4e0b\u4e00\u66f2");
        sDialogType.put(SingDialogType.KEY_NEXT_NET_EXCEPTION, "\u7f51\u7edc\u8bbe\u7f6e");
    }

    /**
     * 监听授权的KEY
     */
    public static class SingPairKey {
        public static final String PAIR_PARTAKE = "PAIR_PARTAKE";
    }

    /**
     * Same 0, 1, 2 values as InviteState, but a separate group; pass each only where its own group
     * is expected.
     */
    public static final class Checkstate {
        public static final int WAIT = 0; //未选择
        public static final int ACCEPT = 1; //接受
        public static final int REFUSE = 2; //拒绝
    }

    public static final class InviteState {
        public static final int WAIT = 0; //未选择
        public static final int ACCEPT = 1; //接受
        public static final int REFUSE = 2; //拒绝
    }

    /**
     * Numbering starts at 1; no constant here uses 0.
     */
    public static final class WorkJoinType { //作品加入K歌机的方式
        public static final int SPONSOR_WITH_INVITE_ID = 1;// 已授权的合唱发起
        public static final int SPONSOR = 2;// 合唱发起
        public static final int PARTAKE = 3;// 合唱参加
        public static final int SPONSOR_PARTAKE = 4;// 合唱发起并参与
    }

    /**
     * Skips 2; in ChoirWorkSubType 2 means RPG_LIVE, so the two groups agree only on 0 and 1.
     */
    public static final class SingleWorkSubType {
        public static final int NORMAL = 0;
        public static final int RPG = 1;
        public static final int REFRAIN = 3;
    }

    //存储播放记录的位置
    public static final String PARAM_RECORDS = "param_records";
    public static final String PARAM_POSITION = "param_position";
    //存储点击我的K歌，打开的作品列表的位置
    public static final String PARAM_MY_RECORD_POS = "param_my_record_pos";
    //播放单首歌
    public static final String PARAM_SINGLE_SONG = "param_single_song";

    /**
     * Shares 0 and 1 with SingleWorkSubType; 2 exists only here and 3 only there.
     */
    public static final class ChoirWorkSubType {
        public static final int NORMAL = 0;
        public static final int RPG = 1;
        public static final int RPG_LIVE = 2;
    }

    /**
     * These keys' values differ in style (camel case, snake case, upper case), so use the constant
     * rather than retyping the string.
     */
    public static final String IS_PREVIEW = "isPreView";  //预览

    public static final String IS_WORK_PLAY = "is_work_play";  //作品播放

    public static final String IS_REFRAIN_PERSONAL_WORK = "IS_REFRAIN_PERSONAL_WORK";

    public static final String IS_FROM_MAGIC = "is_from_magic";  //AR小程序

    public static final String KEY_USER_INFO = "key_user_info";  //用户信息

    /**
     * DELETE is 2 here but 3 in PickSongType, which adds COLLECT at 2; do not convert between the
     * two by value.
     */
    public static final class PlayPickSongType {
        public static final int TOP = 0;
        public static final int KTV = 1;
        public static final int DELETE = 2;
    }

    public static final String WORK_UPLOAD_TYPE = "work_upload_type";
    public static final String SING_MODE_LISTEN = "sing_mode_listen";

    /**
     * Starts at 1; no works type uses 0.
     */
    public static class WorksType {
        public static final int PERSONNAL = 1;
        public static final int CHORUS = 2;
    }

    /**
     * One value per control mode, running without gaps from 0 to 16; a new mode should take 17 to
     * keep them distinct.
     */
    public static final class ControlMode {
        public static final int KARAOKE = 0;
        public static final int SUIXIN = 1;
        public static final int SPONSOR = 2;
        public static final int PARTAKE = 3;      //ktv合唱参与者录制
        public static final int PREVIEW = 4;
        public static final int WORK_PLAY = 5;
        public static final int SING_RPG = 6;
        public static final int LISTEN = 7;
        public static final int PLAYBACK_PREVIEW = 8;
        public static final int PLAYBACK_WORK_PLAY = 9;
        public static final int PLAYBACK_WORK_LIST_PLAY = 10;
        public static final int PLAYBACK_OTHER_WORK_PLAY = 11;
        public static final int PLAYBACK_OTHER_WORK_LIST_PLAY = 12;
        public static final int PLAYBACK_OTHER_CHORUS_WORK_PLAY = 13;
        public static final int CHORUS_WORK_PLAY_NO_MICROPHONE = 14;
        //各自演唱设备点播的合唱
        public static final int CHORUS_WORK_PLAY_NO_MICROPHONE_PARTAKE = 15;
        //副歌试听
        public static final int REFRAIN = 16;
    }

    /**
     * Values are one-letter strings, so compare them with equals, not ==.
     */
    public static final class SingLyricType {
        public static final String TYPE_A = "m";  //A歌词
        public static final String TYPE_B = "f";  //B歌词
        public static final String TYPE_ALL = "c";  //AB歌词
        public static final String CHORUS_REFRAIN = "h";  //我要唱副歌
    }

    /**
     * Starts at 1; 0 is neither mode.
     */
    public static final class SongMode {
        public static final int VOICE = 1;//纯音乐
        public static final int MV = 2;//MV模式
    }

    /**
     * View types run from 0 to 8 without gaps; each names one page or prompt.
     */
    public static final class SingTogetherViewType {
        //下载
        public static final int TYPE_DOWNLOAD = 0;
        // 模式选择页
        public static final int TYPE_MODE_SELECT = 1;
        // 演唱页 - 视频
        public static final int TYPE_MODE_SING_MV = 2;
        // 演唱页 - 音乐
        public static final int TYPE_MODE_SING_VOICE = 3;
        // 错误提示页.
        public static final int TYPE_ERROR = 4;
        // 字幕选择页
        public static final int TYPE_LYRIC_SELECT = 5;
        // 页面提示播放原唱视频，摄像头异常 切换到音频 弹框.
        public static final int TYPE_MV_PLAY = 6;
        // 摄像头检测异常提示.
        public static final int TYPE_CAMERA_ERROR = 7;
        public static final int TYPE_REFRAIN_VIDEO_RECORD = 8;
    }

    /**
     * PLAY, SHARE, DELETE and LOCK are 0 to 3 here but 1 to 4 in ChorusOperator, where HISTORY
     * takes 0.
     */
    public static final class RecordOperator {
        public static final int PLAY = 0;            //播放
        public static final int SHARE = 1;          //分享
        public static final int DELETE = 2;         //删除
        public static final int LOCK = 3;           //加密
    }

    /**
     * Two values: the user's own records at 0 and chorus records at 1.
     */
    public static final class ChorusRecordOperator {
        public static final int MY_RECORD = 0;
        public static final int CHORUS_RECORD = 1;
    }
    public static final class ChorusOperator {
        public static final int HISTORY = 0;
        public static final int PLAY = 1;            //播放
        public static final int SHARE = 2;          //分享
        public static final int DELETE = 3;         //删除
        public static final int LOCK = 4;           //加密
    }

    /**
     * Shares 0 to 2 with PinYinType for KTV, ADD and COLLECT, and adds DELETE at 3.
     */
    public static final class MyRecordType {
        public static final int KTV = 0;            //KTV点播
        public static final int ADD = 1;            //加歌
        public static final int COLLECT = 2;        //收藏
        public static final int DELETE = 3;         //删除
    }

    /**
     * TOP 0 and KTV 1 match PlayPickSongType; COLLECT and DELETE do not.
     */
    public static final class PickSongType {
        public static final int TOP = 0;
        public static final int KTV = 1;
        public static final int COLLECT = 2;        //收藏
        public static final int DELETE = 3;         //删除
    }

    /**
     * Same meanings and values as the first three MyRecordType constants.
     */
    public static final class PinYinType {
        public static final int KTV = 0;            //KTV点播
        public static final int ADD = 1;            //加歌
        public static final int COLLECT = 2;        //收藏
    }
}
