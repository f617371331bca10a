/*
 * Contract for the embedded player stub: it takes a config and data, loads, reports play
 * readiness, viewport and screen rect, frees its resources, and receives first-frame callbacks.
 */
package com.ju.lb.view;

import android.graphics.Rect;
import android.view.ViewGroup;

import com.ju.lb.model.LBData;
import com.ju.lb.model.LBViewConfig;

public interface ILBStubView extends ILBViewPlayerCallback {
    //控件类型
    int TYPE_NORMAL = 1;
    int TYPE_ROUND_CARD = 2;

    void setConfig(LBViewConfig config);

    void setData(LBData mData);

    ViewGroup getStubViewGroup();

    LBData getData();

    void load();

    boolean isPlayReady();

    boolean checkViewport();

    void onPageReleased();

    void releaseRes2();

    int getType();

    Rect getViewRect(boolean bRootRect);
}
