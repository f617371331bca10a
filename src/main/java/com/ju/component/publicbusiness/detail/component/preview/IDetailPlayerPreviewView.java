/*
 * Tip view contract combining the player component view and preview-tip view interfaces.
 */
package com.ju.component.publicbusiness.detail.component.preview;

import com.ju.component.publicbusiness.detail.view.IPlayerComponentView;
import com.ju.md.common.preview.IPreviewTipView;

public interface IDetailPlayerPreviewView extends IPlayerComponentView, IPreviewTipView {
}
