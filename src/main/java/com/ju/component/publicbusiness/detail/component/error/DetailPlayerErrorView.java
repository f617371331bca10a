/*
 * Adapts the shared PlayerErrorView as the detail error banner: it returns itself as its view,
 * reports view type 3, and attachView does nothing.
 */
package com.ju.component.publicbusiness.detail.component.error;

import android.content.Context;
import android.view.View;

import com.ju.md.common.error.PlayerErrorView;

public class DetailPlayerErrorView extends PlayerErrorView implements IDetailPlayerErrorView {

    public DetailPlayerErrorView(Context context) {
        super(context);
    }

    @Override public void attachView(View parent) {

    }

    @Override  public View getView(){
        return this;
    }

    @Override public int getViewType(){
        return 3;
    }
}
