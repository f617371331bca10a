/*
 * Scene-4 news reporter that inherits ShortVideoBaseReporter's reporting unchanged.
 */
package com.ju.lb.report;

import com.ju.api.context.IContextProvider;

public class NewsReporter extends ShortVideoBaseReporter {


    public NewsReporter(IContextProvider contextProvider) {
        super(contextProvider);
    }

}
