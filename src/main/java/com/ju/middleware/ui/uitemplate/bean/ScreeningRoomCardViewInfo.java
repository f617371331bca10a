/*
 * Display data for a screening room card, held in public fields set once in the constructor. The
 * fields are poster, head icon, nickname, hall name and its colour, video name, online count,
 * provider and a big-V flag. getUserSymbolIcon picks the badge drawable to show next to the user.
 */
package com.ju.middleware.ui.uitemplate.bean;

import android.text.TextUtils;

import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.R;

/**
 * 文件名：ScreeningRoomCardViewInfo
 * 功能需求：大屏间样式
 */

public class ScreeningRoomCardViewInfo extends AbstractShowInfo implements IShowInfo {

    public String posterUrl;

    public String headIcon;
    public String nickName;
    public String hallName;
    public String hallNameColor;
    public String videoName;
    public int onlineCount;

    public String provider;
    public int isBigV;

    public ScreeningRoomCardViewInfo(String posterUrl, String headIcon, String nickName, String hallName, String hallNameColor, String videoName, int onlineCount,String provider, int isBigV) {
        this.posterUrl = posterUrl;
        this.headIcon = headIcon;
        this.nickName = nickName;
        this.hallName = hallName;
        this.hallNameColor = hallNameColor;
        this.videoName = videoName;
        this.onlineCount = onlineCount;
        this.provider = provider;
        this.isBigV = isBigV;
    }

    /**
     * The provider check runs first and uses null-safe TextUtils.equals. Provider "1" with isBigV
     * 1 still gives the provider icon, while provider null with isBigV 1 gives the big-V icon. Any
     * other case returns 0, meaning no drawable.
     */
    public int getUserSymbolIcon() {
        if (TextUtils.equals(provider, "1")) {
            return R.drawable.icon_weibo;
        }else if (isBigV == 1) {
            return R.drawable.icon_big_v;
        }

        return 0;
    }


    @Override
    public String getPosterUrl() {
        return posterUrl;
    }

    @Override
    public String getSpecialPosterUrl() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getVoiceTitle() {
        return null;
    }
}
