/*
 * Adapts the shared resolution logo view to the player component view contract, returning itself
 * as its view and reporting type code 19.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.logo;

import android.content.Context;
import android.view.View;

import com.ju.md.common.logo.ResolutionLogoView;

public class DetailResolutionLogoView extends ResolutionLogoView implements IDetailResolutionLogoView {

    public DetailResolutionLogoView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void attachView(View view) {
    }

    @Override
    public int getViewType() {
        return 19;
    }
}
