/*
 * Adds nothing to ShortVideoBaseReporter; it only forwards the context provider.
 */
package com.ju.lb.report;

import com.ju.api.context.IContextProvider;

public class BgPlayReporter extends ShortVideoBaseReporter{


    public BgPlayReporter(IContextProvider context) {
        super(context);
    }
}
