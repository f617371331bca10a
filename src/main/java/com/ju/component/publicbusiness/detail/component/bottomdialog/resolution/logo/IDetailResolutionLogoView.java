/*
 * Combines the player component view contract with the resolution logo view methods the logo
 * component calls.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.logo;

import com.ju.component.publicbusiness.detail.view.IPlayerComponentView;
import com.ju.md.common.logo.IResolutionLogoView;

public interface IDetailResolutionLogoView extends IPlayerComponentView, IResolutionLogoView {
}
