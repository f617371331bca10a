/*
 * Callbacks an app row uses to report key presses, confirm or menu keys, clicks and size updates
 * to the screen that owns the list.
 */
package com.ju.middleware.app.uninstall;

import android.view.KeyEvent;
import android.view.View;

public interface IAppManagerItemEvent {
    boolean onKeyDown(AppUninstallViewHolder viewHolder, int keyCode, KeyEvent event);

    void onItemClicked(View view, int position, AppItemBean appItemBean);

    void refreshAppSize(String packageName, long appSize);

    boolean onMenuDown(AppUninstallViewHolder viewHolder);
}
