/*
 * Callbacks for state changes such as network readiness, rotation, activity shown or released,
 * source display and app switching. All but one pass a flag.
 */
package com.ju.middleware.ui.uitemplate.util;

public interface IStateMonitor {

	void onNetConnected(boolean isNetReady);
	
	void onSiloChanged(boolean isChanging);
	
	void onTvRotateStart(boolean isRotating);
	
	void onActivityShown(boolean focusChanged, int previousGain);
	
	void onActivityReleased();
	
	void onAndroidSourceShown(boolean shown);

	void onAppSwitched(boolean isSwitch);

}
