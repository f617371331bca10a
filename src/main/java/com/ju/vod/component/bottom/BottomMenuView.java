/*
 * A player menu that also serves as its own component view. initMenu configures the inherited menu
 * with exposure on and product code "1", then lays it out to fill its parent with bottom gravity.
 */
package com.ju.vod.component.bottom;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.ju.middleware.ui.playbottomview.view.menu.PlayerMenuView;

public class BottomMenuView extends PlayerMenuView implements IPlayerMenuView {

    public BottomMenuView(Context context) {
        super(context);
    }
    @Override
    public void initMenu() {
        // init must run before the menu is used, because it receives the exposure flag and product
        // code through the builder.
        init(new ParamBuilder()
                .setNeedExposure(true)
                .setProductCode("1")
                .build());
        FrameLayout.LayoutParams menuParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        menuParams.gravity = Gravity.BOTTOM;
        this.setLayoutParams(menuParams);
    }

    @Override
    public PlayerMenuView getPlayerMenu() {
        return this;
    }

    @Override
    public void attachView(View view) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getViewType() {
        // A fixed view type constant for this component.
        return 5;
    }
}
