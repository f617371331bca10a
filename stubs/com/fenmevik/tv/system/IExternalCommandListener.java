/* Stand-in for the TV platform's IExternalCommandListener, which is not served (the TV's own system). */
package com.fenmevik.tv.system;

import com.fenmevik.tv.common.ConfigValue;

public interface IExternalCommandListener {
    void onReadFromExternalControl(int p0, ConfigValue p1);
}
