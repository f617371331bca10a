/* Stand-in for the TV platform's CasManager, which is not served (the TV's own system). */
package com.fenmevik.tv;


/**
 * Manager of a TV platform service; without the platform the service never binds.
 */
public class CasManager extends com.fenmevik.tv.internal.BaseManager {
    CasManager(android.content.Context context) {
        super(context);
    }

    @Override
    protected boolean checkAllServicesBound() {
        return false;
    }

}
