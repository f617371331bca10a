/*
 * Combines the player component view contract with the plain title view contract.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.title;

import com.ju.component.publicbusiness.detail.view.IPlayerComponentView;
import com.ju.md.common.title.IVideoTitleView;

public interface IDetailVideoTitleView extends IPlayerComponentView, IVideoTitleView {
}
