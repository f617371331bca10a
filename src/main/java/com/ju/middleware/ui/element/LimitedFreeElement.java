/*
 * Decides whether a data-mark corner qualifies as the LIMITED_FREE badge, and draws that badge
 * through UpdateTextElement with a fixed label and background width. isValidate is a chain of
 * early rejections, so a corner qualifies only if it passes every one of them.
 */
package com.ju.middleware.ui.element;

import android.content.res.Resources;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.sysonline.homepage.entity.DataMarkCorner;

public class LimitedFreeElement extends UpdateTextElement {
    public static final String LIMITED_FREE = "限免";
    private static final String TAG = "LimitedFreeElement";

    /**
     * The corner must be non-null. A null data fails the instanceof test and is rejected.
     * Education videos that need the VOD VIP corner are rejected before freeContent is checked.
     */
    public static boolean isValidate(DataMarkCorner corner, AbstractShowInfo data) {
        if (corner.pos != 4) {
            return false;
        }

        if (!corner.freeFlag) {
            return false;
        }

        if (data instanceof VideoEduViewInfo) {
            VideoEduViewInfo infoTemp = (VideoEduViewInfo) data;
            if (VideoEduViewInfo.VodCornerInfo.needVodVipCorner(infoTemp.getProductCode(), infoTemp.getTypeCode(),
                    infoTemp.getVipIds())) {
                LogUtil.d(TAG, "has vod vip");
                return false;
            }
        } else {
            return false;
        }


        String freeContent = corner.freeContent;
        if (TextUtils.isEmpty(freeContent) || freeContent.length() < 2) {
            return false;
        }

        if (!freeContent.startsWith(LIMITED_FREE)) {
            return false;
        }

        return true;
    }

    @Override
    public void initStyle(Resources resources) {
        super.initStyle(resources);

        //设置限免默认角标宽度
        setUpdateBgWidth(resources.getDimensionPixelSize(R.dimen.dimen_48));
    }

    @Override
    public String getUpdate() {
        // Returns the constant rather than corner.freeContent, so any text after the prefix is
        // never shown.
        return LIMITED_FREE;
    }
}
