package com.ju.lib.voiceinteraction.logic;

/**
 * 一条语音指令: 动作, 关键词, 附加参数(json, 见 {@link VoiceParamBean}), 集数和时间参数。
 * Built by VoiceInteractionLogic from the voice broadcast and handed to the listeners unchanged.
 */
public class VoiceMessage {

    private final String mAction;
    private final String mKeyword;
    private final String mExtraParams;
    /**
     * 集数; 0 when the command names none.
     */
    private final int mEpisodeIndex;
    /**
     * 时间参数, in seconds (callers multiply it by 1000); 0 when the command names none.
     */
    private final int mParaTime;

    public VoiceMessage(String action, String keyword, String extraParams, int episodeIndex, int paraTime) {
        mAction = action;
        mKeyword = keyword;
        mExtraParams = extraParams;
        mEpisodeIndex = episodeIndex;
        mParaTime = paraTime;
    }

    public String getmAction() {
        return mAction;
    }

    public String getmKeyword() {
        return mKeyword;
    }

    public String getmExtraParams() {
        return mExtraParams;
    }

    public int getmEpisodeIndex() {
        return mEpisodeIndex;
    }

    public int getmParaTime() {
        return mParaTime;
    }

    @Override
    public String toString() {
        return "VoiceMessage{" + "mAction='" + mAction + '\'' + ", mKeyword='" + mKeyword + '\''
                + ", mExtraParams='" + mExtraParams + '\'' + ", mEpisodeIndex=" + mEpisodeIndex
                + ", mParaTime=" + mParaTime + '}';
    }
}
