/*
 * Packs and unpacks console playback messages, with outgoing ones carrying the true-keyed client.
 * parse decodes the JSON param of play, stop, pause, restart and next into a list of DataSongInfo.
 * The recording, original-song, score-control and unknown actions keep their param as received.
 * getCurrentSong and getNextSong then read that decoded list by position, with slot 0 the current
 * song and slot 1 the next.
 */
package com.ju.middleware.data.im.scene;

import com.ju.imv2.appprotocol.text.ControlContent;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.sysonline.homepage.entity.DataSongInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @brief hi控制台场景包装类
 */
public class HiConsoleScene extends AbsScene {
    // 场景名称
    public static final String SCENE                = "HiConsoleScene";

    // 动作名称
    public static final String PLAY                 = "play"; // 播放指定歌曲
    public static final String STOP                 = "stop"; // 停止
    public static final String PAUSE                = "pause"; // 暂停
    public static final String START_RECORD         = "startRecord"; // 开始录音
    public static final String END_RECORD           = "endRecord"; // 停止录音
    public static final String SET_SCORE_CONTROL    = "setScoreControl"; // 设置是否接入评分
    public static final String SET_ORIGINAL_SONG    = "setOriginalSong"; // 设置原唱
    public static final String RESTART              = "restart"; // 恢复播放
    public static final String NEXT                 = "next"; // 下一首

    // 歌曲索引
    public static final class SongIndex {
        /**
         * Positions within the decoded song list, passed to getSong as the index.
         */
        public static final int CURRENT_SONG = 0;
        public static final int NEXT_SONG = 1;
    }

    /**
     * @brief hi控制台场景的创建消息
     * @param action 动作
     * @param param 参数
     * @return 返回创建的消息
     */
    public static ControlContent create(String action, Serializable param) {
        return AbsScene.create(SCENE,action,param);
    }

    //region override super
    @Override
    public void parse(ControlContent content) throws BusinessLogicException {
        super.parse(content);

        Serializable param;
        switch (content.getAction()) {
            case PLAY:
            case STOP:
            case PAUSE:
            case RESTART:
            case NEXT:
                if(content.getParam() instanceof String) {
                    // The cast to ArrayList lets the decoded list be stored as the Serializable
                    // param.
                    param = (ArrayList) JsonUtil.parseList((String) content.getParam(),DataSongInfo.class);
                }
                else {
                    throw new BusinessLogicException(0, "param is not String");
                }
                break;
            case SET_ORIGINAL_SONG:
            case END_RECORD:
            case START_RECORD:
            case SET_SCORE_CONTROL:
                // These actions return before setParam, so their original param stays on the
                // content unchanged.
                return;
            default:
                return;
        }

        content.setParam(param);
    }

    @Override
    public String getScene() {
        return SCENE;
    }
    //endregion

    /**
     * @brief 获取当前歌曲信息
     * @param songList 歌曲列表
     * @return 返回歌曲信息
     */
    public static DataSongInfo getCurrentSong(List<DataSongInfo> songList) {
        return getSong(songList, SongIndex.CURRENT_SONG);
    }

    /**
     * @brief 获取下一首歌曲信息
     * @param songList 歌曲列表
     * @return 返回歌曲信息
     */
    public static DataSongInfo getNextSong(List<DataSongInfo> songList) {
        return getSong(songList,SongIndex.NEXT_SONG);
    }

    /**
     * Returns null rather than throwing when the list is null or too short. For example, a
     * one-song list gives that song for index 0 and null for index 1.
     */
    public static DataSongInfo getSong(List<DataSongInfo> songList, int index) {
        DataSongInfo song = null;

        if(songList != null && songList.size() > index) {
            song = songList.get(index);
        }
        return song;
    }

}
