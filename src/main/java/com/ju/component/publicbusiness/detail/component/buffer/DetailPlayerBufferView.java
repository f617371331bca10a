/*
 * Buffer view for the detail page built on PlayerBufferView. It returns the inherited mBuffer as
 * its view, does nothing on attach, and reports view type 1.
 */
package com.ju.component.publicbusiness.detail.component.buffer;

import android.content.Context;
import android.view.View;

import com.ju.md.common.buffer.PlayerBufferView;

//详情的缓冲提示view
public class DetailPlayerBufferView extends PlayerBufferView implements IDetailPlayerBufferView {

    public DetailPlayerBufferView(Context context) {
        super(context);
    }

    @Override
    public void attachView(View parentView) {
    }

    @Override
    public View getView() {
        return mBuffer;
    }

    @Override
    public int getViewType() {
        return 1;
    }
}
