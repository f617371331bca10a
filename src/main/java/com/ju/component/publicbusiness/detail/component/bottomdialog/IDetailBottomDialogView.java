/*
 * Contract for the detail-page menu view: a player-component view that exposes its PlayerMenuView
 * and is set up through initMenu with product codes and the user package.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog;

import com.ju.component.publicbusiness.detail.view.IPlayerComponentView;
import com.ju.middleware.ui.playbottomview.view.menu.PlayerMenuView;

/**
 * <pre>
 *     desc   : 菜单View
 * </pre>
 */
public interface IDetailBottomDialogView extends IPlayerComponentView {

    PlayerMenuView getPlayerMenu();

    void initMenu(String productCode, String exposureProductCode, String userPkg);
}
