/*
 * Declares watch-time tracking for child mode: getters and savers for daily, single-session and
 * rest durations, lock-check flags, a forced or normal reset of the single-session remainder,
 * player state, buffering, first-frame and tick callbacks, a keyed string export, and release.
 */
package com.ju.component.child.api;

import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.model.MediaInfo;

public interface IWatchDurationApi {

	int getDayDuration();

	void saveDayDuration(int mDayTimeSpan);

	void saveSingleDuration(int mSingleTimeSpan);

	int getSingleDuration();

	void setNeedCheckLock(boolean flag);

	boolean isNeedCheckLock();

	boolean checkIfShowLock(boolean flag);

	void resetSingleRemain(boolean force);
	int getRestTimeSpan();
	void saveRestTimeSpan(int timeSpan);


	void onStateChanged(IPlayerController playerController, MediaInfo media, int state);

	void onBufferingChanged(IPlayerController playerController, MediaInfo media,
			boolean buffStart);

	void onFirstFrameStart(IPlayerController playerController,
			MediaInfo media, boolean mStart);

	void onTimeUpdated();

	String exportToOther(String exportKey);

	void release();
}
