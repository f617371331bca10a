/*
 * Contract for a dialog that is bound to a target and event parameters, then shown, dismissed and
 * observed.
 */
package com.ju.vod.api;

import android.content.DialogInterface;

public interface IBroadcastDialog {
    void bindData(Object target, Object[] eventParams, boolean needRequestData);

    void safeShow();
    void safeDismiss();

    void setOnDismissListener(DialogInterface.OnDismissListener listener);
}
