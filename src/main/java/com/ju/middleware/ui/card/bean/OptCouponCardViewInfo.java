/*
 * Carries what a coupon card shows: a price, middle, bottom and right text lines, a flag for
 * whether the coupon can be received, a flag for drawing a cover, and a poster URL and size. There
 * are six backgrounds: normal and focused states, a center piece, a status mark, and normal and
 * focused covers. A setter stores each one as a resource id with its Resources, and the matching
 * getter resolves it to a Bitmap through BaseResourceData. Most fields are public, so callers may
 * set them directly instead of through the accessors.
 */
package com.ju.middleware.ui.card.bean;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.ju.api.resource.BaseResourceData;
import com.ju.api.resource.ResourceIdBean;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;

public class OptCouponCardViewInfo extends BaseResourceData implements ICardViewInfo {
    public String posterUrl;
    public int width, height;
    public int posterRadio;
    private ResourceIdBean normalBg, focusBg;
    private ResourceIdBean centerBg, statusBg;
    private ResourceIdBean normalCoverBg, focusCoverBg;
    public String priceValue;
    public String middleTxt;
    public String bottomTxt;
    public boolean canReceive;
    public String rightTxt;
    public boolean displayCover;

    /**
     * Returns the Resources that MdUiResourceManager supplies for the given context, so callers
     * can pass them on to the background setters.
     */
    public Resources getResources(Context context) {
        return MdUiResourceManager.getResources(context);
    }

    public void setCenterBg(Resources resources, int resId) {
        centerBg = new ResourceIdBean(resources, resId);
    }

    public Bitmap getCenterBgBitmap() {
        return getDrawableBitmap(centerBg);
    }

    public void setStatusBg(Resources resources, int resId) {
        statusBg = new ResourceIdBean(resources, resId);
    }
    public Bitmap getStatusBgBitmap() {
        return getDrawableBitmap(statusBg);
    }

    public void setNormalCoverBg(Resources resources, int resId) {
        normalCoverBg = new ResourceIdBean(resources, resId);
    }
    public Bitmap getNormalCoverBgBitmap() {
        return getDrawableBitmap(normalCoverBg);
    }

    public void setFocusCoverBg(Resources resources, int resId) {
        focusCoverBg = new ResourceIdBean(resources, resId);
    }
    public Bitmap getFocusCoverBgBitmap() {
        return getDrawableBitmap(focusCoverBg);
    }

    /**
     * Focus and normal backgrounds are two separate beans; a view that changes on focus reads
     * getFocusBgBitmap or getNormalBgBitmap for the current state.
     */
    public void setFocusBg(Resources resources, int resId) {
        focusBg = new ResourceIdBean(resources, resId);
    }

    public void setNormalBg(Resources resources, int resId) {
        normalBg = new ResourceIdBean(resources, resId);
    }

    public Bitmap getNormalBgBitmap() {
        return getDrawableBitmap(normalBg);
    }

    public Bitmap getFocusBgBitmap() {
        return getDrawableBitmap(focusBg);
    }

    @Override
    public String getPosterUrl() {
        return posterUrl;
    }

    @Override
    public void setPosterUrl(String url) {
        posterUrl = url;
    }


    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Only the poster URL is reset; texts, flags, sizes and all six backgrounds stay as they were.
     */
    public void clear() {
        posterUrl = null;
    }


    @Override
    public int getPosterRadio() {
        return posterRadio;
    }

    @Override
    public void setPosterRadio(int radio) {
        posterRadio = radio;
    }
}
