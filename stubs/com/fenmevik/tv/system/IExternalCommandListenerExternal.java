/* Stand-in for the TV platform's IExternalCommandListenerExternal, which is not served (the TV's own system). */
package com.fenmevik.tv.system;

import com.fenmevik.tv.common.ConfigValue;

public interface IExternalCommandListenerExternal {
    void onReadFromExternalControl(int p0, ConfigValue p1, int p2);
}
