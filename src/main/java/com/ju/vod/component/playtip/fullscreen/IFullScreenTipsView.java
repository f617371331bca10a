/*
 * A marker type used as the lookup key for the tip strip.
 */
package com.ju.vod.component.playtip.fullscreen;

import com.ju.vod.view.IPlayerComponentView;

public interface IFullScreenTipsView extends IPlayerComponentView{
}
