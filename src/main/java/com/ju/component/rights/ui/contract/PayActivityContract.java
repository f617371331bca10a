/*
 * Activity-side callbacks for an indication, errors with extras and sid, a poll dialog and a
 * result keyed by sid, plus a success dialog.
 */
package com.ju.component.rights.ui.contract;

import android.os.Bundle;

public interface PayActivityContract {
    void showSandeIndication();

    void showError(Bundle extra, String sid);

    void showPollDialog(String sid);

    void setActivityResult(String sid);

    void showSuccessDialog();
}
