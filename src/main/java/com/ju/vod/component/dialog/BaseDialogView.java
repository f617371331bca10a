/*
 * A placeholder dialog view for the player component system. It gives itself a dimen_1-sized
 * square layout, keeps a view type that the caller sets, and returns itself as the component view.
 */
package com.ju.vod.component.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ju.vod.imp.R;
import com.ju.vod.utils.ResourceUtils;

public class BaseDialogView extends View implements IDialogView {

    /**
     * Written by setViewType and read by getViewType. It stays 0 until a caller assigns a type.
     */
    public int mViewType;

    public BaseDialogView(Context context) {
        super(context);
        int dimen = ResourceUtils.getDimen(R.dimen.dimen_1);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(dimen, dimen);
        setLayoutParams(params);
    }

    @Override
    public void setViewType(int type) { this.mViewType = type; }

    @Override
    public int getViewType() { return mViewType; }

    @Override
    public void attachView(View bottomView) {
        // nothing is attached to the player space
    }

    @Override
    public View getView() {
        return this;
    }
}
