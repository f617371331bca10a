/*
 * No-argument callback registered through registerAccountInfoObserver along with a Handler.
 */
package com.ju.middleware.app.env;

public interface IAccountInfoObserver {
    void onChanged();
}
