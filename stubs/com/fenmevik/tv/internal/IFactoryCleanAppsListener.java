/* Stand-in for the TV platform's IFactoryCleanAppsListener, which is not served (the TV's own system). */
package com.fenmevik.tv.internal;


public interface IFactoryCleanAppsListener {
    void notifyCompleted();
    void notifyProgress(int p0);
    void notifyError(String p0, int p1);
}
