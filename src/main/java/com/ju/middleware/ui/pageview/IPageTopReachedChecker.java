/*
 * A single query reporting whether a page has reached its top.
 */
package com.ju.middleware.ui.pageview;

public interface IPageTopReachedChecker {
    boolean isPageTopReached();
}
