/*
 * Combines the player component view contract with the title-with-subtitle view contract for that
 * overlay.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.title;

import com.ju.component.publicbusiness.detail.view.IPlayerComponentView;
import com.ju.md.common.title.IVideoTitleWithSubtitleView;

public interface IDetailVideoTitleWithSubtitleView extends IPlayerComponentView, IVideoTitleWithSubtitleView {
}
