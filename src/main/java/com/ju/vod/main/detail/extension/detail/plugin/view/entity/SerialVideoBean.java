/*
 * Holds a serial label and its list of tiles. setSerialList copies entries into a final list, so
 * the getter always returns the same list object; a null or empty argument only clears it.
 */
package com.ju.vod.main.detail.extension.detail.plugin.view.entity;

import com.ju.middleware.data.showbean.TileShowBean;

import java.util.ArrayList;
import java.util.List;

public class SerialVideoBean {

    private String mSerial;
    private final List<TileShowBean> mSerialList = new ArrayList<>();

    public List<TileShowBean> getSerialList() {
        return mSerialList;
    }

    public void setSerialList(List<TileShowBean> serialList) {
        mSerialList.clear();
        if (serialList != null && serialList.size() > 0) {
            mSerialList.addAll(serialList);
        }
    }

    public String getSerial() {
        return mSerial;
    }

    public void setSerial(String serial) {
        mSerial = serial;
    }
}
