/*
 * Joins the player component view and vertical ad view contracts, adding no methods.
 */
package com.ju.component.publicbusiness.tab.component.blankmap;

import com.ju.component.publicbusiness.detail.view.IPlayerComponentView;
import com.ju.md.common.blankmap.IVerticalAdView;

public interface ITabVerticalAdView extends IPlayerComponentView, IVerticalAdView {
}
