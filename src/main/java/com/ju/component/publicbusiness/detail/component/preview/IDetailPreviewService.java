/*
 * Service other components fetch to ask whether the trial tip is showing, to forward the confirm
 * key, and to run the vendor "1013" 4K preview checks.
 */
package com.ju.component.publicbusiness.detail.component.preview;

import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;

public interface IDetailPreviewService {
    /**
     * 是否正在显示
     */
    boolean isShowing();

    /**
     * 处理确认按键
     */
    boolean handleEnterKeyUp();

    /**
     * 是否能预览mango4K
     */
    boolean canPreviewMango4K(BasePlayInfo mediaFile);

    /**
     * 显示mango4K toast
     */
    boolean showMango4KPreviewEndToast(String streamType, BasePlayInfo mediaFile);
}
