/*
 * A player component view whose view type the caller assigns.
 */
package com.ju.vod.component.dialog;

import com.ju.vod.view.IPlayerComponentView;

public interface IDialogView extends IPlayerComponentView {

    void setViewType(int type);
}
