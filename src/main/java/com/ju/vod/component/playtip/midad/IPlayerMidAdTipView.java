/*
 * The tip view contract for mid-roll ad countdown text.
 */
package com.ju.vod.component.playtip.midad;

import com.ju.vod.view.IPlayerComponentView;

public interface IPlayerMidAdTipView extends IPlayerComponentView {

    void showMidAdAdvance(String content);

}
