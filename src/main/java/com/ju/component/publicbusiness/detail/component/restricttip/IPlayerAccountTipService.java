/*
 * Player-side contract: checks account restriction, and handles a playback error by returning a
 * boolean.
 */
package com.ju.component.publicbusiness.detail.component.restricttip;

import com.ju.video.play.model.ErrorInfo;

public interface IPlayerAccountTipService {
    boolean isAccountRestrict();

    boolean handleAccountError(ErrorInfo code);
}
