/* Stand-in for the TV platform's IAccessoryListener, which is not served (the TV's own system). */
package com.fenmevik.tv.common;


public interface IAccessoryListener {
    void voiceBoxNotification(int p0);
}
