/*
 * Adapts the shared frame animation view to the player component view contract: it reports a fixed
 * view type, exposes the inherited container, and does nothing on attach.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.iqiyi;

import android.content.Context;
import android.view.View;

import com.ju.md.common.resolution.qiyi.FrameBeautyAnimView;

public class DetailFrameBeautyView extends FrameBeautyAnimView implements IDetailFrameBeautyView {

    public DetailFrameBeautyView(Context context) {
        super(context);
    }

    @Override
    public int getViewType() {
        return 15;
    }

    @Override
    public View getView() {
        return mContainer;
    }

    @Override
    public void attachView(View parent) {

    }
}
