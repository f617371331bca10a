package com.ju.video.stat.interfaces;

import com.ju.video.stat.event.Event;

import java.util.HashMap;
import java.util.List;

/**
 * Playback events that make up the stall (block) statistics of one session.
 */
public interface IBlockStatistics {

	void setVideoInfo(HashMap<String, String> info);

	void setStreamInfo(String stream);

	void setVideoSize(int width, int height);

	void prepare();

	void begin(int type, long position);

	void release();

	void onStart(boolean isAD, long position);

	void onPause(boolean isAD, long position);

	void onEnd(boolean isAD, long position);

	void onError(boolean isAD, long position);

	void onLoading(boolean isStart, long position);

	void onSeek(boolean isStart, long position);

	void reportEvents(List<Event> events, int count);
}
