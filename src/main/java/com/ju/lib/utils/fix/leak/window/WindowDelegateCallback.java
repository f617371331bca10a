/*
 * Wraps a window callback so that one-shot tasks queued through getOnContentChangedCallbacks run
 * on the next onContentChanged, before the wrapped callback handles it.
 */
package com.ju.lib.utils.fix.leak.window;

import android.view.Window;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WindowDelegateCallback extends FixedWindowCallback {

    private List<Runnable> onContentChangedCallbacks = new ArrayList<>();

    public WindowDelegateCallback(Window.Callback callback) {
        super(callback);
    }

    @Override
    public void onContentChanged() {
        // Each task is removed after it runs, so it fires once; a task that throws ends the loop
        // and leaves itself and later tasks queued.
        Iterator<Runnable> iterator = onContentChangedCallbacks.iterator();
        while (iterator.hasNext()) {
            iterator.next().run();
            iterator.remove();
        }
        super.onContentChanged();
    }

    public List<Runnable> getOnContentChangedCallbacks() {
        return onContentChangedCallbacks;
    }
}
