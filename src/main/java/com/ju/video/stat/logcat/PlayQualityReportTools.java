/*
 * Turns a batch of play-quality event maps into typed log records and sends each through the
 * shared LogReporter singleton. reportEvents walks the list, picks a private report method by the
 * map's "eventcode" value, and writes the sequence id that method returns back into the same map
 * under "seqid". Every report method follows one pattern. It logs the input and runs
 * LogReportTools.checkReportState, logging and swallowing any exception. It then passes the map
 * built by LogReportTools.MapValueToLowerCase to the event's Builder through extraObjMethod,
 * reports the built record and returns its getSeqIdString.
 */
package com.ju.video.stat.logcat;

import android.text.TextUtils;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.playquality.AdPlayLogInfo;
import com.ju.loginfo.playquality.LiveDurationLogInfo;
import com.ju.loginfo.playquality.LiveStuckLogInfo;
import com.ju.loginfo.playquality.PauseDurationLogInfo;
import com.ju.loginfo.playquality.PlayDurationLogInfo;
import com.ju.loginfo.playquality.RetryStartPlayLogInfo;
import com.ju.loginfo.playquality.StuckDurationLogInfo;
import com.ju.loginfo.playquality.SwitchDefinitionLogInfo;
import com.ju.loginfo.playquality.VideoSeekLogInfo;
import com.ju.loginfo.playquality.VideoStartPlayLogInfo;
import com.ju.video.util.LogReportTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayQualityReportTools {
	private final static String TAG = "PlayQualityReportTools";

	/**
	 * Mutates the caller's maps, since each non-null entry gets a "seqid" key put into it, so the
	 * maps in the list must support put. A null list does nothing and an empty list just logs.
	 */
	public static void reportEvents(List<Map<String, String>> reportInfos) {
		LogUtil.i(TAG, "reportEvents by report SDK V2.0");

		if (null == reportInfos) {
			return;
		}

		// seqid is declared once outside the loop, so a map whose eventcode matches no case
		// receives the id of the last handled map, or "-1" if none was handled yet; for example
		// codes [299001, 123] give the second map the first map's id.
		String seqid = "-1";
		for (Map<String, String> info : reportInfos) {
			// Null entries are logged and skipped and receive no seqid.
			if (null == info) {
				LogUtil.e(TAG, "reportEvents map is null");
				continue;
			}
			String eventCode = info.get("eventcode");
			// An absent or empty eventcode becomes "default", which lands in the default branch,
			// so the switch never sees a null String (switching on null would throw
			// NullPointerException).
			if (TextUtils.isEmpty(eventCode)) {
				eventCode = "default";
			}
			LogUtil.d(TAG, "reportEvents eventCode:", eventCode);

			switch (eventCode) {
				case "299001":              // 视频开始播放
					seqid = report299001(info);
					break;
				case "299002":              // 视频seek操作
					seqid = report299002(info);
					break;
				case "299003":              // 视频切换清晰度
					seqid = report299003(info);
					break;
				case "299004":              // 视频重试点播
					seqid = report299004(info);
					break;
				case "299005":              // 播放时长
					seqid = report299005(info);
					break;
				case "299006":              // 暂停时长
					seqid = report299006(info);
					break;
				case "299007":              // 卡顿时长
					seqid = report299007(info);
					break;

				case "299102":              // 直播时长
					seqid = report299102(info);
					break;
				case "299103":              // 直播卡顿时长
					seqid = report299103(info);
					break;

				case "299200":              // 广告播放
					seqid = report299200(info);
					break;

				default:
					break;
			}

			// Runs for every non-null map, including ones that hit the default branch, so after
			// the loop each non-null map carries a "seqid".
			info.put("seqid", seqid);
		}

	}

	/**
	 * Handles 299001 and returns the record's sequence id. The null guard returns "-1", though
	 * reportEvents never passes null here.
	 */
	private static String report299001(Map<String, String> info) {
		LogUtil.d(TAG, "report299001 map", info);
		if (null == info) {
			return "-1";
		}

		// A failure in checkReportState is only logged; the record is still built and reported
		// afterwards.
		try {
			LogReportTools.checkReportState();
		} catch (Exception e) {
			LogUtil.e(TAG, "report299001 exception:", e.getMessage());
		}

		// The builder is fed the HashMap returned by MapValueToLowerCase, not the caller's map
		// itself.
		HashMap<String, String> newreportMap = LogReportTools.MapValueToLowerCase(info);
		VideoStartPlayLogInfo videoStartPlayLogInfo = new VideoStartPlayLogInfo.Builder()
				.extraObjMethod(newreportMap)
				.build();
		LogReporter.getInstance().report(videoStartPlayLogInfo);
		LogUtil.d(TAG, "report299001 videoStartPlayLogInfo", videoStartPlayLogInfo);
		// Read after report(), and this is the value reportEvents stores back under "seqid".
		return videoStartPlayLogInfo.getSeqIdString();
	}

	/**
	 * Reports 299002 as a VideoSeekLogInfo using the same steps as report299001.
	 */
	private static String report299002(Map<String, String> info) {
		LogUtil.d(TAG, "report299002 map", info);
		if (null == info) {
			return "-1";
		}

		try {
			// As in report299001, an exception here does not stop the report.
			LogReportTools.checkReportState();
		} catch (Exception e) {
			LogUtil.e(TAG, "report299002 exception:", e.getMessage());
		}

		HashMap<String, String> newreportMap = LogReportTools.MapValueToLowerCase(info);
		VideoSeekLogInfo videoStartPlayLogInfo = new VideoSeekLogInfo.Builder()
				.extraObjMethod(newreportMap)
				.build();
		LogReporter.getInstance().report(videoStartPlayLogInfo);
		LogUtil.d(TAG, "report299002 videoStartPlayLogInfo", videoStartPlayLogInfo);
		return videoStartPlayLogInfo.getSeqIdString();
	}

	/**
	 * Reports 299003 as a SwitchDefinitionLogInfo using the same steps as report299001.
	 */
	private static String report299003(Map<String, String> info) {
		LogUtil.d(TAG, "report299003 map", info);
		if (null == info) {
			return "-1";
		}

		try {
			LogReportTools.checkReportState();
		} catch (Exception e) {
			LogUtil.e(TAG, "report299003 exception:", e.getMessage());
		}

		HashMap<String, String> newreportMap = LogReportTools.MapValueToLowerCase(info);
		SwitchDefinitionLogInfo videoStartPlayLogInfo = new SwitchDefinitionLogInfo.Builder()
				.extraObjMethod(newreportMap)
				.build();
		LogReporter.getInstance().report(videoStartPlayLogInfo);
		LogUtil.d(TAG, "report299003 videoStartPlayLogInfo", videoStartPlayLogInfo);
		return videoStartPlayLogInfo.getSeqIdString();
	}

	/**
	 * Reports 299004 as a RetryStartPlayLogInfo using the same steps as report299001.
	 */
	private static String report299004(Map<String, String> info) {
		LogUtil.d(TAG, "report299004 map", info);
		if (null == info) {
			return "-1";
		}

		try {
			LogReportTools.checkReportState();
		} catch (Exception e) {
			LogUtil.e(TAG, "report299004 exception:", e.getMessage());
		}

		HashMap<String, String> newreportMap = LogReportTools.MapValueToLowerCase(info);
		RetryStartPlayLogInfo retryStartPlayLogInfo = new RetryStartPlayLogInfo.Builder()
				.extraObjMethod(newreportMap)
				.build();
		LogReporter.getInstance().report(retryStartPlayLogInfo);
		LogUtil.d(TAG, "report299004 retryStartPlayLogInfo", retryStartPlayLogInfo);
		return retryStartPlayLogInfo.getSeqIdString();
	}

	/**
	 * Reports 299005 as a PlayDurationLogInfo using the same steps as report299001.
	 */
	private static String report299005(Map<String, String> info) {
		LogUtil.d(TAG, "report299005 map", info);
		if (null == info) {
			return "-1";
		}

		try {
			LogReportTools.checkReportState();
		} catch (Exception e) {
			LogUtil.e(TAG, "report299005 exception:", e.getMessage());
		}

		HashMap<String, String> newreportMap = LogReportTools.MapValueToLowerCase(info);
		PlayDurationLogInfo playDurationLogInfo = new PlayDurationLogInfo.Builder()
				.extraObjMethod(newreportMap)
				.build();
		LogReporter.getInstance().report(playDurationLogInfo);
		LogUtil.d(TAG, "report299005 playDurationLogInfo", playDurationLogInfo);
		return playDurationLogInfo.getSeqIdString();
	}

	/**
	 * Reports 299006 as a PauseDurationLogInfo using the same steps as report299001.
	 */
	private static String report299006(Map<String, String> info) {
		LogUtil.d(TAG, "report299006 map", info);
		if (null == info) {
			return "-1";
		}

		try {
			LogReportTools.checkReportState();
		} catch (Exception e) {
			LogUtil.e(TAG, "report299006 exception:", e.getMessage());
		}

		HashMap<String, String> newreportMap = LogReportTools.MapValueToLowerCase(info);
		PauseDurationLogInfo pauseDurationLogInfo = new PauseDurationLogInfo.Builder()
				.extraObjMethod(newreportMap)
				.build();
		LogReporter.getInstance().report(pauseDurationLogInfo);
		LogUtil.d(TAG, "report299006 pauseDurationLogInfo", pauseDurationLogInfo);
		return pauseDurationLogInfo.getSeqIdString();
	}

	/**
	 * Reports 299007 as a StuckDurationLogInfo using the same steps as report299001.
	 */
	private static String report299007(Map<String, String> info) {
		LogUtil.d(TAG, "report299007 map", info);
		if (null == info) {
			return "-1";
		}

		try {
			LogReportTools.checkReportState();
		} catch (Exception e) {
			LogUtil.e(TAG, "report299007 exception:", e.getMessage());
		}

		HashMap<String, String> newreportMap = LogReportTools.MapValueToLowerCase(info);
		StuckDurationLogInfo stuckDurationLogInfo = new StuckDurationLogInfo.Builder()
				.extraObjMethod(newreportMap)
				.build();
		LogReporter.getInstance().report(stuckDurationLogInfo);
		LogUtil.d(TAG, "report299007 stuckDurationLogInfo", stuckDurationLogInfo);
		return stuckDurationLogInfo.getSeqIdString();
	}

	/**
	 * Reports 299102 as a LiveDurationLogInfo using the same steps as report299001.
	 */
	private static String report299102(Map<String, String> info) {
		LogUtil.d(TAG, "report299102 map", info);
		if (null == info) {
			return "-1";
		}

		try {
			LogReportTools.checkReportState();
		} catch (Exception e) {
			LogUtil.e(TAG, "report299102 exception:", e.getMessage());
		}

		HashMap<String, String> newreportMap = LogReportTools.MapValueToLowerCase(info);
		LiveDurationLogInfo liveDurationLogInfo = new LiveDurationLogInfo.Builder()
				.extraObjMethod(newreportMap)
				.build();
		LogReporter.getInstance().report(liveDurationLogInfo);
		LogUtil.d(TAG, "report299102 liveDurationLogInfo", liveDurationLogInfo);
		return liveDurationLogInfo.getSeqIdString();
	}

	/**
	 * Reports 299103 as a LiveStuckLogInfo using the same steps as report299001.
	 */
	private static String report299103(Map<String, String> info) {
		LogUtil.d(TAG, "report299103 map", info);
		if (null == info) {
			return "-1";
		}

		try {
			LogReportTools.checkReportState();
		} catch (Exception e) {
			LogUtil.e(TAG, "report299103 exception:", e.getMessage());
		}

		HashMap<String, String> newreportMap = LogReportTools.MapValueToLowerCase(info);
		LiveStuckLogInfo liveStuckLogInfo = new LiveStuckLogInfo.Builder()
				.extraObjMethod(newreportMap)
				.build();
		LogReporter.getInstance().report(liveStuckLogInfo);
		LogUtil.d(TAG, "report299103 liveStuckLogInfo", liveStuckLogInfo);
		return liveStuckLogInfo.getSeqIdString();
	}

	/**
	 * Reports 299200 as an AdPlayLogInfo using the same steps as report299001; the id it returns
	 * becomes "seqid" like the others.
	 */
	private static String report299200(Map<String, String> info) {
		LogUtil.d(TAG, "report299200 map", info);
		if (null == info) {
			return "-1";
		}

		try {
			LogReportTools.checkReportState();
		} catch (Exception e) {
			LogUtil.e(TAG, "report299200 exception:", e.getMessage());
		}

		HashMap<String, String> newreportMap = LogReportTools.MapValueToLowerCase(info);
		AdPlayLogInfo adPlayLogInfo = new AdPlayLogInfo.Builder()
				.extraObjMethod(newreportMap)
				.build();
		LogReporter.getInstance().report(adPlayLogInfo);
		LogUtil.d(TAG, "report299200 adPlayLogInfo", adPlayLogInfo);
		return adPlayLogInfo.getSeqIdString();
	}

}
