/*
 * Contract for asking about and hiding the broadcast view and its dialog.
 */
package com.ju.vod.service;

public interface IBroadcastDialogService {

    boolean isViewShow();

    boolean isDialogShow();

    boolean couldShowView();

    void hideBroadCastView();
}
