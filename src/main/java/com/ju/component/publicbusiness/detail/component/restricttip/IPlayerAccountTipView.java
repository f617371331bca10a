/*
 * Combines the player component view and account restriction tip view contracts into one type and
 * adds no members.
 */
package com.ju.component.publicbusiness.detail.component.restricttip;

import com.ju.component.publicbusiness.detail.view.IPlayerComponentView;
import com.ju.md.common.restricttip.IAccountRestrictTipView;

public interface IPlayerAccountTipView extends IPlayerComponentView, IAccountRestrictTipView
{

}
