/*
 * Keys, the template id and integer codes used in rod messages. It holds command types, play
 * states, data kinds, and a prebuilt list of supported commands with fixed values, filled once
 * when the class loads.
 */
package com.ju.vod.component.rod_control.bean;

import com.ju.vod.main.detail.extension.bean.RodMediaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:语雀key值 常量
 */
public class RodConstants {
    //语雀模板id
    public static final int ROD_CONTROL_TEMPLATE_ID = 100;
    //语雀 上传数据key值
    public static final String ROD_TEMPLATE_ID = "templateId";
    /**
     * Used with ROD_TEMPLATE_ID as the two keys of the exit message that RodControlManager sends.
     */
    public static final String ROD_PLAY_STATUS = "playStatus";
    //语雀 语音播放控制
    public static class RodPlayCommand{
        /**
         * Command codes use their own numbering, separate from RodPlayStatus: send-info is 12 here
         * but 9 there, so the two sets must not be mixed.
         */
        public static final int ROD_SWITCH_SERIES = 1;
        public static final int ROD_SWITCH_SPEED= 2;
        public static final int ROD_SWITCH_RESOLUTION = 3;
        public static final int ROD_REC_CLICK= 4;

        public static final int ROD_PLAY_CONTROL_BACK = 5;
        public static final int ROD_PLAY_CONTROL_FORWARD = 6;
        public static final int ROD_PLAY_CONTROL_PLAY = 7;
        public static final int ROD_PLAY_CONTROL_STOP = 8;
        public static final int ROD_PLAY_CONTROL_SPEED = 9;
        public static final int ROD_PLAY_CONTROL_VOL = 10;
        public static final int ROD_VIDEO_SEEK = 11;
        public static final int ROD_PLAY_SEND_INFO = 12;
        public static final int ROD_PLAY_SEND_SERIES = 13;
        public static final int ROD_PLAY_FULL_SCREEN = 14;
    }
    //语音跳转时长
    public static final int VOICE_JUMP_TIME = 15;

    public static class RodPlayStatus {
        public static final int VOD_PLAY_INVALID = -1;
        public static final int VOD_PLAY_ENTER = 0;
        public static final int VOD_PLAY_START = 1;
        /**
         * The status RodControlManager sends in its one exit message.
         */
        public static final int VOD_PLAY_END = 2;
        public static final int VOD_PLAY_PLAYER_STATUS = 3;
        public static final int VOD_PLAY_SPEED = 4;
        public static final int VOD_PLAY_REVERSE = 5;
        public static final int VOD_PLAY_PLAYING = 6;
        public static final int VOD_PLAY_SCREEN = 7;
        public static final int VOD_PLAY_SEND_INFO = 9;
        public static final int VOD_PLAY_SEND_SERIES = 10;
        public static final int VOD_PLAY_ENTER_VIP = 11;
        public static final int VOD_PLAY_SWITCH_SERIES = 12;
    }

    /**
     * Codes naming which kind of data an update carries.
     */
    public static class RodUpdateDataType {
        public static final int ROD_DATA_SERIES = 1;
        public static final int ROD_DATA_REC_VIDEOS = 2;
        public static final int ROD_DATA_RESOLUTION = 3;
        public static final int ROD_DATA_SPEED = 4;
    }

    /**
     * Public and mutable, so a change made by any caller is seen by every reader of this list.
     */
    public static final List<RodMediaInfo.Command> sCommands = new ArrayList<>();

    static {
        // Always true here, since the list was just created; the block runs once, when the class
        // loads.
        if (sCommands.size() == 0) {
            // Back and forward both carry VOICE_JUMP_TIME as the string "15".
            RodMediaInfo.Command back = new RodMediaInfo.Command(RodPlayCommand.ROD_PLAY_CONTROL_BACK,String.valueOf(VOICE_JUMP_TIME));
            sCommands.add(back);
            RodMediaInfo.Command forward = new RodMediaInfo.Command(RodPlayCommand.ROD_PLAY_CONTROL_FORWARD,String.valueOf(VOICE_JUMP_TIME));
            sCommands.add(forward);
            RodMediaInfo.Command play = new RodMediaInfo.Command(RodPlayCommand.ROD_PLAY_CONTROL_PLAY,"播放");
            sCommands.add(play);
            RodMediaInfo.Command stop = new RodMediaInfo.Command(RodPlayCommand.ROD_PLAY_CONTROL_STOP,"暂停");
            sCommands.add(stop);
            // Speed, volume and seek carry fixed string values that the list hands out unchanged.
            RodMediaInfo.Command speed = new RodMediaInfo.Command(RodPlayCommand.ROD_PLAY_CONTROL_SPEED,"200");
            sCommands.add(speed);
            RodMediaInfo.Command volume = new RodMediaInfo.Command(RodPlayCommand.ROD_PLAY_CONTROL_VOL,"20");
            sCommands.add(volume);
            RodMediaInfo.Command videoSeek = new RodMediaInfo.Command(RodPlayCommand.ROD_VIDEO_SEEK,"1000");
            sCommands.add(videoSeek);
        }
    }
}
