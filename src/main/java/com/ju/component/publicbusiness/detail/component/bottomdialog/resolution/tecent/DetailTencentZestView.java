/*
 * Adapts the shared zest view to the player component view contract, returning the parent's mView
 * as its view and reporting type code 16.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.tecent;

import android.content.Context;
import android.view.View;

import com.ju.md.common.tencentzest.TencentZestView;

public class DetailTencentZestView extends TencentZestView implements IDetailZestLottieView {

    public DetailTencentZestView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public void attachView(View view) {
    }

    @Override
    public int getViewType() {
        return 16;
    }
}
