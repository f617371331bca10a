/*
 * Adds no overrides, so every hook behaves as in BaseReporter.
 */
package com.ju.lb.report;

import com.ju.api.context.IContextProvider;

public class CinemaReporter extends BaseReporter{

    public CinemaReporter(IContextProvider context) {
        super(context);
    }

}
