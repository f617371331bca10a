/*
 * Declares callbacks for recording the stages of a playback launch: setters for the media and
 * stream, then business, arch and sdkPlayer step notifications, some carrying a timestamp, flag,
 * player name or error code.
 */
package com.ju.video.stat.interfaces;

import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.Stream;

public interface ILaunchStatistics {

	void setMedia(MediaInfo mi);

	void setStream(Stream stream);

	void businessLaunch(long ts);

	void businessSwitchStream();

	void archCheckSDKStatus(boolean isInstalled);

	void archQueryHisenseAD(boolean hasAD);

	void archFixMedia(boolean sameMedia);

	void archReleaseLastPlayer(String playerName, boolean sameType);

	void archEnd(int errCode);

	void archPrepare();

	void sdkPlayerPrepare();

	void sdkPlayerPrepared();

	void sdkPlayerFirstFrame();

}
