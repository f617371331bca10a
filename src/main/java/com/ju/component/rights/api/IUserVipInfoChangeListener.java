/*
 * Listener with separate success flags for VIP info updates and user profile updates, plus a
 * callback Handler.
 */
package com.ju.component.rights.api;

import android.os.Handler;

public interface IUserVipInfoChangeListener {
    Handler getCallbackHandler();

    void onVipInfoChange(boolean success);

    void onUserProfileChange(boolean success);
}
