/*
 * Joins the shared tip contract and the player-view contract; the component uses this type as its
 * view key.
 */
package com.ju.component.publicbusiness.detail.component.playnexttip;

import com.ju.component.publicbusiness.detail.view.IPlayerComponentView;
import com.ju.md.common.nextvideotip.INextVideoTipView;

public interface IDetailNextVideoTipView extends INextVideoTipView, IPlayerComponentView {
}
