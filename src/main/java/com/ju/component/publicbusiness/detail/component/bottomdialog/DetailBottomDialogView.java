/*
 * Player menu view for the detail page. PlayerMenuView supplies the menu, and this class adds the
 * component hooks: it returns itself as both its view and its menu, with view type 4. initMenu
 * passes the product codes and user package to init with exposure switched on, then sizes the
 * view.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ju.middleware.ui.playbottomview.view.menu.PlayerMenuView;

/**
 * <pre>
 *     desc   : 播放菜单View
 * </pre>
 */
public class DetailBottomDialogView extends PlayerMenuView implements IDetailBottomDialogView {

    public DetailBottomDialogView(Context context) {
        super(context);
    }

    @Override
    public void attachView(View view) {

    }

    @Override
    public PlayerMenuView getPlayerMenu() {
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getViewType() {
        return 4;
    }

    @Override
    public void initMenu(String productCode, String exposureProductCode, String userPkg) {
        this.init(new PlayerMenuView.ParamBuilder()
                .setNeedExposure(true)
                .setProductCode(productCode)
                .setExposureProductCode(exposureProductCode)
                .setUserPkg(userPkg)
                .build());
        // Fills the parent in both directions and pins the view to the bottom. This gravity takes
        // effect only inside a FrameLayout parent, which these params assume.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.BOTTOM;
        this.setLayoutParams(params);
    }
}
