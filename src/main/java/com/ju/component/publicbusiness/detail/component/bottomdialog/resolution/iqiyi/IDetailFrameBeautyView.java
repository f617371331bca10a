/*
 * Joins the player component view contract with the frame animation calls into one view type.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.iqiyi;

import com.ju.component.publicbusiness.detail.view.IPlayerComponentView;
import com.ju.md.common.resolution.qiyi.IFrameBeautyAnimView;

public interface IDetailFrameBeautyView extends IPlayerComponentView, IFrameBeautyAnimView {
}
