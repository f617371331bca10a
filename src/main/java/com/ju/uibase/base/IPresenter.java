/*
 * Presenter lifecycle contract with creation, initialization and teardown callbacks.
 */
package com.ju.uibase.base;

public interface IPresenter {
    void onCreate();
	void destroy();
	void initialize();
}
