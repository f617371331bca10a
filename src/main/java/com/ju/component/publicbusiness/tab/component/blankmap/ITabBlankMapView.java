/*
 * Joins the player component view and blank map view contracts, adding no methods.
 */
package com.ju.component.publicbusiness.tab.component.blankmap;

import com.ju.component.publicbusiness.detail.view.IPlayerComponentView;
import com.ju.md.common.blankmap.IBlankMapView;

public interface ITabBlankMapView extends IPlayerComponentView, IBlankMapView {
}
