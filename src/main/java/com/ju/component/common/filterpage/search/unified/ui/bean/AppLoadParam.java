package com.ju.component.common.filterpage.search.unified.ui.bean;

/**
 * What a third-party app download started from a search result is about; handed back to the
 * view when the download fails.
 */
public class AppLoadParam {
}
