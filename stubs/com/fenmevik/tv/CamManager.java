/* Stand-in for the TV platform's CamManager, which is not served (the TV's own system). */
package com.fenmevik.tv;


/**
 * Manager of a TV platform service; without the platform the service never binds.
 */
public class CamManager extends com.fenmevik.tv.internal.BaseManager {
    CamManager(android.content.Context context) {
        super(context);
    }

    @Override
    protected boolean checkAllServicesBound() {
        return false;
    }

}
