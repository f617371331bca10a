/*
 * List of Image ads built on ADList, passing 2 as the second super argument where VideoADList
 * passes 1. The single-ad constructor also copies that ad's timestamp and labels onto the list.
 */
package com.ju.video.vendor.hisense.ad.models;

import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;

public class ImageADList extends ADList<Image> {

    private static final String TAG = "ImageADList2";

    public ImageADList(int adType) {
        super(adType, 2);
    }

    /**
     * The ad is dereferenced for ts and labels, so it must not be null.
     */
    public ImageADList(int adType, Image ad) {
        super(adType, 2);
        add(ad);
        setTS(ad.ts);
        setLabels(ad.labels);
    }

    @Override
    public ArrayList<Image> getADs() {
        ArrayList<Image> result = super.getADs();
        LogUtil.d(TAG, "getADs -- adType = ", adType, ", list = ", result);
        return result;
    }

    @Override
    public boolean isValid() {
        boolean valid = super.isValid();
        return valid;
    }

    @Override
    public String toString() {
        return "ImageADList{" +
                "super='" + super.toString() +
                '}';
    }

}
