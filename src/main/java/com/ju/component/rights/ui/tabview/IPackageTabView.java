/*
 * Declares the operations a package-page tab strip offers: setup from a page action listener, a
 * tab count, a page id and a hide-focus flag; tab titles from the package response's tab detail
 * entries; and calls that move focus, mark tabs unselected, scroll a tab to the centre, report the
 * current position and item count, and accept a draw-order listener.
 */
package com.ju.component.rights.ui.tabview;

import android.view.View;

import com.ju.component.rights.ui.api.IPackageDrawOrderListener;
import com.ju.component.rights.ui.api.IPackagePageActionListener;
import com.ju.component.rights.ui.entity.V2PackageResponse;

import java.util.List;

public interface IPackageTabView {

    void init(IPackagePageActionListener listener, int count, String pageId, boolean hideFocus);

    void tabFocus(View view, int pos, boolean needFocus);

    View getView();

    void setTitleData(List<V2PackageResponse.PackageTabDetailInfo> data);

    View getTabView(int index);

    View getTabListSelectedView();

    void setUnSelectedView(int pos);

    void changeTabPos(int currentColumn);

    int getItemCount();

    void setDrawOrderListener(IPackageDrawOrderListener listener);

    boolean focusToTab();

    void setScrollMargin();

    void nearHolderFocus(int column, boolean isLeft);

    void resetLastView(boolean isLeft);

    int getCurrentPosition();

    void scrollTabToCenter(int selectIndex);

    void resetTouchViewStatus(int holderColumn);
}
