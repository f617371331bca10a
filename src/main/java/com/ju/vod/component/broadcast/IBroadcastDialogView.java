package com.ju.vod.component.broadcast;

import com.ju.vod.view.IPlayerComponentView;

/**
 * @description 短评展示 view 标记
 */
public interface IBroadcastDialogView extends IPlayerComponentView {
}
