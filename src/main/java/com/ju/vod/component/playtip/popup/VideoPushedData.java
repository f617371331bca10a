/*
 * Turns one popup media entry from the popup response into the fields that the booked-push popup
 * view reads through IBookedPushData. The constructor copies typeCode and logInfo. It then fills
 * the display fields from the tile's show info for codes "1001" and "8027", or from a matching
 * user-profile VIP package for "1010". Other codes, or a null media or tile, leave those fields
 * null. Background drawables are looked up by name from the host platform on each call.
 */
package com.ju.vod.component.playtip.popup;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.sysbos.entity.scene.UserProfileResp;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.detail.entity.PlayVideoPopupResp;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.sysonline.homepage.entity.DataVipInfo;
import com.ju.view.push.IBookedPushData;
import com.ju.vod.imp.R;
import com.ju.vod.main.utils.DetailVipDataUtils;
import com.ju.vod.utils.ResourceUtils;

/**
 * 弹窗展示数据，统一封装视频、运营和vip详情几种弹窗类型
 */
public class VideoPushedData implements IBookedPushData {
    public String typeCode; //类型
    public LogInfo logInfo;

    public String h5Url;
    public String id;
    private String title;
    private String subTitle;
    private String posterUrl; // 背景图

    public UserProfileResp.PackageVipList packageVip; // 产品包信息
    public DataVipInfo vipInfo;

    private String jumpTips; // 跳转文案

    /**
     * With a null media or tile, every field stays null, including typeCode, so logging code falls
     * back to its defaults.
     */
    public VideoPushedData(PlayVideoPopupResp.PopupMedia popupMedia) {
        if (popupMedia == null || popupMedia.tile == null) {
            return;
        }
        typeCode = popupMedia.tile.typeCode;
        logInfo = popupMedia.tile.logInfo;
        if (TextUtils.equals(typeCode, "1001")
                || TextUtils.equals(typeCode, "8027")) {
            setVideoInfo(popupMedia.tile);
        } else if (TextUtils.equals(typeCode, "1010")) {
            setVipInfo(popupMedia.tile);
        }
    }

    /**
     * id and h5Url are set only together with the display text, so without showInfo they stay null
     * as well.
     */
    private void setVideoInfo(DataTile tile) {
        DataShowInfo info = tile != null ? tile.showInfo : null;
        if (info != null) {
            title = info.getTitle();
            subTitle = info.getSubTitle();
            posterUrl = info.getFrontPic();
            jumpTips = info.getButtonTitle();
            id = String.valueOf(tile.id);
            h5Url = tile.h5Url;
        }
    }

    /**
     * Looks up the user's package by the VIP id, the VIP type and the tile's product code. If no
     * package matches, vipInfo is kept but id, titles, poster and button text stay null.
     */
    private void setVipInfo(DataTile tile) {
        vipInfo = tile != null ? tile.vipInfo : null;
        if (vipInfo != null) {
            String vipRespVipType = String.valueOf(vipInfo.getVipType());
            packageVip = DetailVipDataUtils.getUserProfilePackageVip(String.valueOf(vipInfo.getVipId()),
                    vipRespVipType,
                    tile.productCode);
            if (packageVip != null) {
                id = String.valueOf(packageVip.resourceId);
                title = packageVip.playMsgMainTitle;
                subTitle = packageVip.playMsgSubTitle;
                posterUrl = packageVip.playMsgBg;
                jumpTips = packageVip.playButtonMsg;
            }
        }
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSubTitle() {
        return subTitle;
    }

    @Override
    public String getPosterUrl() {
        return posterUrl;
    }

    @Override
    public String getJumpTips() {
        // An empty or missing button text falls back to the fixed "立即观看" label.
        if (TextUtils.isEmpty(jumpTips)) {
            return "立即观看";
        }
        return jumpTips;
    }

    @Override
    public Drawable getJumpTipsIcon() {
        return ResourceUtils.getDrawable(R.drawable.vod_imp_icon_push_key_tip);
    }

    @Override
    public Drawable getPushBg() {
        // Fetched from the host platform by resource name each time it is requested, and logged so
        // a missing drawable can be seen in the logs.
        Drawable drawable = HostComponentContextHolder.getPlatDrawable("shared_bg_dialog_booked_push");
        LogUtil.d("VideoPushedData", "getPushBg drawable=", drawable);
        return drawable;
    }

    @Override
    public Drawable getDetailBg() {
        Drawable drawable = HostComponentContextHolder.getPlatDrawable("shared_bg_booked_push_content");
        LogUtil.d("VideoPushedData", "getDetailBg drawable=", drawable);
        return drawable;
    }
}
