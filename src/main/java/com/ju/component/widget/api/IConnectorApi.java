/*
 * Contract through which a Bundle message is delivered to a receiving component.
 */
package com.ju.component.widget.api;

import android.os.Bundle;

public interface IConnectorApi {

    void onReceived(Bundle bundle);
}
