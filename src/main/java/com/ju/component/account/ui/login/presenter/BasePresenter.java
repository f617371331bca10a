package com.ju.component.account.ui.login.presenter;

/**
 * Minimal presenter contract with start() as its only entry point.
 */
public interface BasePresenter {

	/**
	 * A callback method used to do what ever it is 
	 * that needs to be done for a presenter to
	 * actually function.
	 */
	void start();
}
