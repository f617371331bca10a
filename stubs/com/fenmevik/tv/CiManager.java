/* Stand-in for the TV platform's CiManager, which is not served (the TV's own system). */
package com.fenmevik.tv;


/**
 * Manager of a TV platform service; without the platform the service never binds.
 */
public class CiManager extends com.fenmevik.tv.internal.BaseManager {
    CiManager(android.content.Context context) {
        super(context);
    }

    @Override
    protected boolean checkAllServicesBound() {
        return false;
    }

}
