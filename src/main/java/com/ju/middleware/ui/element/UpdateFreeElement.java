/*
 * Supplies the free-to-watch variant of the update badge. isValidate decides whether a corner
 * qualifies. The overrides widen the badge and swap in a longer prefix, which the base class then
 * strips from the text and draws inside the badge.
 */
package com.ju.middleware.ui.element;

import android.content.res.Resources;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.sysonline.homepage.entity.DataMarkCorner;

public class UpdateFreeElement extends UpdateTextElement {

    private static final String TAG = "UpdateFreeElement";
    public static final String UPDATE_FREE = "免费看";


    /**
     * Every check must pass: cornerInfo must be non-null with pos 4, freeFlag set and style
     * updateFreeStyle. showInfo must be a VideoEduViewInfo that needs no vod vip corner, and
     * freeContent must begin with UPDATE_FREE. Any other showInfo type fails.
     */
    public static boolean isValidate(DataMarkCorner cornerInfo, AbstractShowInfo showInfo) {
        if (cornerInfo.pos != 4) {
            return false;
        }
        if (!cornerInfo.freeFlag) {
            return false;
        }
        if (!"updateFreeStyle".equals(cornerInfo.freeContentStyle)) {
            LogUtil.d(TAG, " cornerInfo.freeContentStyle is", cornerInfo.freeContentStyle);
            return false;
        }

        if (showInfo instanceof VideoEduViewInfo) {
            VideoEduViewInfo videoInfo = (VideoEduViewInfo) showInfo;
            if (VideoEduViewInfo.VodCornerInfo.needVodVipCorner(videoInfo.getProductCode(), videoInfo.getTypeCode(), videoInfo.getVipIds())) {
                LogUtil.d(TAG, "has vod vip");
                return false;
            }
        } else {
            return false;
        }
        String text = cornerInfo.freeContent;
        if (TextUtils.isEmpty(text) || text.length() < 3) {
            return false;
        }
        return text.startsWith(UPDATE_FREE);
    }

    @Override
    public void initStyle(Resources resources) {
        super.initStyle(resources);
        // Only the width grows, to dimen_72. The height keeps the dimen_24 that super.initStyle
        // copied from its own width, so the badge becomes wide rather than square.
        int updateBgWidth = resources.getDimensionPixelSize(R.dimen.dimen_72);
        setUpdateBgWidth(updateBgWidth);
    }

    @Override
    public String getUpdate() {
        return UPDATE_FREE;
    }
}
