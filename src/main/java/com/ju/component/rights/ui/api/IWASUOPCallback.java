/*
 * Abstract IOPCallback base that fixes the callback type at 1 for every subclass unless one
 * overrides it again.
 */
package com.ju.component.rights.ui.api;

import com.ju.video.common.IOPCallback;

public abstract class IWASUOPCallback extends IOPCallback{

    @Override
    public int getCallbackType() {
        return 1;
    }
}
