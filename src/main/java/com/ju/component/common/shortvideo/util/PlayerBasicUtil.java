/*
 * Player-side helpers. notifyPlayAbility publishes a "vodDetail" scene code for continued
 * playback, recordPlayEndForDisplayMode records a play end with the category's display mode, and
 * reportBusinesserror sends a fixed business error when getNeedReportStatus allows it. The display
 * mode comes from the category_mode list in RightsManager.getVod().
 */
package com.ju.component.common.shortvideo.util;

import android.content.Context;
import android.text.TextUtils;

import com.ju.common.playmode.DisplayModeHelper;
import com.ju.common.playmode.DisplayModeVideoInfo;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.baseImp.manager.RightsManager;
import com.ju.component.common.membership.BuildConfigRepository;
import com.ju.component.common.vip.util.VodLoginUtils;
import com.ju.middleware.helper.ability.AbilityManager;
import com.ju.middleware.helper.ability.SceneCodeValueBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.syscommon.entity.systemparm.SpInfoVod;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.stat.logcat.ReportManager;

import java.util.List;

public class PlayerBasicUtil {

    private static final String TAG = "PlayerBasicUtil";


    /**
     * Acts only when isContinuePlay is exactly "1" and the player has video info. For category
     * "1001" the scene index is the episode series; any other category sends index "-1".
     */
    public static void notifyPlayAbility(PlayerVideoView player, String isContinuePlay) {
        if (player == null) {
            return;
        }
        if (!"1".equals(isContinuePlay)) {
            return;
        }

        BasePlayInfo videoInfo = player.getVideoInfo();
        if (videoInfo == null) {
            return;
        }
        String programId = videoInfo.getProgramId();
        String index = videoInfo.getEpisodeSeries();
        String categoryId = videoInfo.getCategoryId();
        SceneCodeValueBean bean = new SceneCodeValueBean();

        if (String.valueOf(1001).equals(categoryId)) {
            bean.setIndex(index);
        } else {
            bean.setIndex("-1");
        }
        bean.setId(programId);
        AbilityManager.getInstance().setSceneCode("vodDetail", bean);
    }

    /**
     * Same first-match lookup as PlayRelateUtils.getDisplayMode without its logging. An empty
     * mode, no list, or no match all give "0".
     */
    public static String getDisplayMode(String categoryId) {
        SpInfoVod vodInfo = RightsManager.getInstance().getVod();
        if (vodInfo != null && vodInfo.getCategory_mode() != null) {
            List<SpInfoVod.BeanCategoryMode> modeList = vodInfo.getCategory_mode();
            for (SpInfoVod.BeanCategoryMode bean : modeList) {
                if (bean != null && bean.getCategory() != null) {
                    if (bean.getCategory().contains(categoryId)) {
                        if (TextUtils.isEmpty(bean.getMode())) {
                            return "0";
                        } else {
                            return bean.getMode();
                        }
                    }
                }
            }
        }
        return "0";
    }

    /**
     * Returns before building anything when isJuui is false, and a null playInfo also records
     * nothing.
     */
    public static void recordPlayEndForDisplayMode(Context context, BasePlayInfo playInfo) {
        if (!BuildConfigRepository.getInstance(context).isJuui()) {
            return;
        }
        if (playInfo != null) {
            DisplayModeVideoInfo videoInfo = new DisplayModeVideoInfo();
            videoInfo.setProgramId(playInfo.getProgramId());
            videoInfo.setEpisodeId(playInfo.getEpisodeId());
            videoInfo.setTitle(playInfo.getTitle());
            videoInfo.setCategoryId(playInfo.getCategoryId());
            videoInfo.setContentType(playInfo.getContentType());
            videoInfo.setVendorId(playInfo.getVendorId());
            videoInfo.setmModeId(getDisplayMode(playInfo.getCategoryId()));
            DisplayModeHelper.getInstance(context).recordPlayEndForDisplayMode(videoInfo);
        }
    }

    public static void reportBusinesserror(Context context, PlayerVideoView mPlayer) {
        // getNeedReportStatus can return true for a null player, so the null check is still needed
        // before reading video info.
        if (getNeedReportStatus(mPlayer) && mPlayer != null) {
            BasePlayInfo tileData = mPlayer.getVideoInfo();
            if (tileData != null) {
                // The vendor id is the only value taken from the video; the three numeric codes
                // are fixed.
                ErrorInfo errorInfo = new ErrorInfo(tileData.getVendorId(), -100, -9001, -90001);
                ReportManager.getInstance(context).prepareReportBusinessError(errorInfo);
            }
        }
    }

    /**
     * needReport is true when a bought video is in preview, or when a video with fee "1" is not
     * bought. It is returned only when exactly one of isHiLoginStatus and isHiLoginThirdLogout is
     * true and both the customer and subscriber ids are non-empty; every other login state returns
     * true. Example: login status true, third logout false, both ids set, bought and not in
     * preview gives false, while both flags false gives true.
     */
    public static boolean getNeedReportStatus(PlayerVideoView player) {
        boolean needReport = false;
        if (player != null && player.getVideoInfo() != null) {
            BasePlayInfo videoInfo = player.getVideoInfo();
            needReport = (videoInfo.getIsBuyed() && player.isPreview()) || "1".equals(videoInfo.getFee()) && !videoInfo.getIsBuyed();
        }
        return (!VodLoginUtils.isHiLoginStatus() || !VodLoginUtils.isHiLoginThirdLogout()) && (VodLoginUtils.isHiLoginStatus() || VodLoginUtils.isHiLoginThirdLogout()) && !TextUtils.isEmpty(AccountManager
                .getInstance().getCustomerId()) && !TextUtils.isEmpty(AccountManager.getInstance().getSubscriberId()) ? needReport : true;
    }
}
