/*
 * Converts an ordered-message cache entry into the text, poster and drawables that a
 * booked-content push needs. The constructor reads the first populated source in the order vod,
 * sport, then live, and fills title, subtitle and poster URL once. The text getters then return
 * those fixed values, while the drawable getters load resources from the stored Context on each
 * call.
 */
package com.ju.homepage.launcher.server.beans;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.server.ordermessage.OrderedMessageServer;
import com.ju.homepage.util.DebugUtil;
import com.ju.sysonline.homepage.entity.DataRaceCard;
import com.ju.view.push.IBookedPushData;

public class BookedPushData implements IBookedPushData {

    /**
     * Team-list sizes that decide how a sport subtitle is built.
     */
    public static final int INT_TEAM_1 = 1;
    public static final int INT_TEAM_2 = 2;
    private String title;
    private String subTitle;
    private String posterUrl;
    /**
     * Default jump text; no code path here changes it.
     */
    private String jumpTips = "立即观看";
    private Context mContext;

    /**
     * data convert V -> data spec
     */
    public BookedPushData(Context context, OrderedMessageServer.OrderedCache cacheRes) {
        this.mContext = context;

        // The branches are exclusive: if vodRes is set, sport and live data are ignored even when
        // present.
        if (null != cacheRes.vodRes) {
            title = "《" + cacheRes.vodRes.title + "》已上线";
            subTitle = cacheRes.vodRes.updateMark;
            posterUrl = cacheRes.vodRes.image_icon_url;
        } else if (null != cacheRes.sportRes && null != cacheRes.sportRes.tileDetail) {
            title = "《" + cacheRes.sportRes.tileDetail.title + "》已上线";
            posterUrl = cacheRes.sportRes.tileDetail.postPic;

            if (null != cacheRes.sportRes.tileDetail.teamInfo) {
                // One team uses the round name. Two teams give, for example, "Home VS Away" from
                // their names. Any other count, or a null list, leaves subTitle null.
                if (cacheRes.sportRes.tileDetail.teamInfo.size() == INT_TEAM_1) {
                    subTitle = cacheRes.sportRes.tileDetail.roundName;
                } else if (cacheRes.sportRes.tileDetail.teamInfo.size() == INT_TEAM_2) {
                    DataRaceCard.TeamInfoBean team1 = cacheRes.sportRes.tileDetail.teamInfo.get(0);
                    DataRaceCard.TeamInfoBean team2 = cacheRes.sportRes.tileDetail.teamInfo.get(1);

                    // If either team entry is null, subTitle stays null rather than showing a
                    // partial pair.
                    if (null != team1 && null != team2) {
                        subTitle = team1.teamName + " VS " + team2.teamName;

                    }

                }

            }


        } else if (null != cacheRes.liveItemRes && null != cacheRes.liveItemRes.getTileDetail()
                && null != cacheRes.liveItemRes.getTileDetail().getShowInfo()) {

            // Live data fills all three fields from the show info, with the vertical picture as
            // the poster. When no branch matches, all three fields stay null.
            title = "《" + cacheRes.liveItemRes.getTileDetail().getShowInfo().getTitle() + "》已上线";
            subTitle = cacheRes.liveItemRes.getTileDetail().getShowInfo().getSubTitle();
            posterUrl = cacheRes.liveItemRes.getTileDetail().getShowInfo().getVerticalPic();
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
        return jumpTips;
    }


    @Override
    public Drawable getJumpTipsIcon() {
        DebugUtil.begin("getJumpTipsIcon");
        // Each call loads a new Drawable from resources; DebugUtil.begin and end bracket the load.
        final Drawable drawable = mContext.getResources()
                .getDrawable(R.drawable.homepage_imp_icon_push_key_tip);

        DebugUtil.end();
        return drawable;

    }

    @Override
    public Drawable getPushBg() {
        DebugUtil.begin("getPushBg");
        final Drawable drawable = mContext.getResources()
                .getDrawable(R.drawable.homepage_imp_shared_bg_dialog_booked_push);
        DebugUtil.end();
        return drawable;
    }

    @Override
    public Drawable getDetailBg() {
        DebugUtil.begin("getDetailBg");
        final Drawable drawable = mContext.getResources()
                .getDrawable(R.drawable.homepage_imp_shared_bg_booked_push_content);
        DebugUtil.end();
        return drawable;
    }

    @Override
    public String toString() {
        // Includes mContext, so the output also shows the context's own string form.
        return "BookedPushData{" +
                "title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", posterUrl='" + posterUrl + '\'' +
                ", jumpTips='" + jumpTips + '\'' +
                ", mContext=" + mContext +
                '}';
    }
}
