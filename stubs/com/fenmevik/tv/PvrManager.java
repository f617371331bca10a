/* Stand-in for the TV platform's PvrManager, which is not served (the TV's own system). */
package com.fenmevik.tv;


/**
 * Manager of a TV platform service; without the platform the service never binds.
 */
public class PvrManager extends com.fenmevik.tv.internal.BaseManager {
    PvrManager(android.content.Context context) {
        super(context);
    }

    @Override
    protected boolean checkAllServicesBound() {
        return false;
    }

}
