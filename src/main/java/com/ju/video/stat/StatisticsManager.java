/*
 * Collects playback statistics by forwarding player, ad and stream events to a launch-timing
 * tracker, a block tracker and the log reporters. Every public instance method except stop posts
 * its work with zero delay to one Handler, so the trackers and the loading flag are touched only
 * on that handler's thread, in call order. stop checks its context on the caller's thread and
 * posts only in one case. Media and stream arguments are copied on the caller's thread before
 * posting. Static helpers build the video-info map and the stream text, and initEnv sets up the
 * shared tools and user info.
 */
package com.ju.video.stat;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.ADInfo;
import com.ju.video.play.model.BaseLogReportUtil;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.Stream;
import com.ju.video.sdk.SDKManager;
import com.ju.video.util.SystemTime;

import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class StatisticsManager {
    private static final String TAG = "StatisticsManager2";

    /**
     * postDelayed with a delay of 0 queues each runnable behind those already posted, which keeps
     * events in the order they arrived.
     */
    private Handler handler = Tools.getRunner();

    /**
     * Tracks whether a loading period is open. loadingChanged writes it and seekChanged reads it,
     * and both do so only inside runnables on the handler thread.
     */
    private boolean loading = false;


    private BlockStatistics blockStatistics = new BlockStatistics();
    private LaunchStatistics launchStatistics = new LaunchStatistics();

    private VODLogReportUtil reportUtil = VODLogReportUtil.getInstance();

    /**
     * The caller's time value is passed through unchanged, so the wait before the runnable runs
     * does not alter the recorded launch time.
     */
    public void launch(final long time) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                launchStatistics.businessLaunch(time);
            }
        }, 0);
    }

    public void prepare() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                launchStatistics.archPrepare();
            }
        }, 0);
    }

    public void queryHisenseAD(final boolean begin) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                launchStatistics.archQueryHisenseAD(begin);
            }
        }, 0);
    }

    public void releaseLastPlayer(final String license, final boolean begin) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                launchStatistics.archReleaseLastPlayer(license, begin);
            }
        }, 0);
    }

    public void checkSDKStatus(final boolean begin) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                launchStatistics.archCheckSDKStatus(begin);
            }
        }, 0);
    }

    public void fixMedia(final boolean begin) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                launchStatistics.archFixMedia(begin);
            }
        }, 0);
    }

    public void playerCreate() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                launchStatistics.sdkPlayerPrepare();
            }
        }, 0);
    }

    /**
     * The same URL goes to the block tracker and to both reporters. mediaChanged later clears it
     * in both reporters when new media arrives.
     */
    public void setHproxyRealCdnUrl(final String url) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, " setHproxyRealCdnUrl: ", url);
                blockStatistics.setHproxyRealCdnUrl(url);
                BaseLogReportUtil.getInstance().setHproxyRealCdnUrl(url);
                reportUtil.setHproxyRealCdnUrl(url);
            }
        }, 0);
    }

    /**
     * The first frame feeds the launch timing and starts block tracking with the ad flag and
     * position.
     */
    public void firstFrame(final boolean isAd, final long position) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                launchStatistics.sdkPlayerFirstFrame();
                blockStatistics.onStart(isAd, position);
            }
        }, 0);
    }

    /**
     * begin, retry and switchStream differ only in the code they pass to blockStatistics.begin: 1,
     * 2 and 3.
     */
    public void begin(final long position) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                blockStatistics.begin(1, position);
            }
        }, 0);
    }

    public void retry(final long position) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                blockStatistics.begin(2, position);
            }
        }, 0);
    }

    public void switchStream(final long position) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                launchStatistics.businessSwitchStream();
                blockStatistics.begin(3, position);
            }
        }, 0);
    }

    public void mediaChanged(final MediaInfo info) {
        // The copy is taken on the caller's thread, so changes the caller makes to the original
        // after this call do not reach the queued runnable.
        final MediaInfo temp = new MediaInfo(info);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                launchStatistics.setMedia(temp);
                blockStatistics.prepare();
                // apiversion is added to the copy's extras before getVideoInfo runs, so it ends up
                // in the video-info map.
                if(temp  != null && temp.extras != null) {
                    temp.extras.put("apiversion", SDKManager.getAppApiVersion());
                }
                blockStatistics.setVideoInfo(getVideoInfo(temp));
                reportUtil.setAppKey(getAppKey(temp));
                HlsProxyStatistics.getInstance().setMedia(temp);

                // The previous media's URLs are cleared here, and streamChanged and
                // setHproxyRealCdnUrl fill them in again. BaseLogReportUtil gets an empty string
                // for the CDN URL, while reportUtil gets null.
                BaseLogReportUtil.getInstance().setHproxyRealCdnUrl("");
                BaseLogReportUtil.getInstance().setVideoUrl(null);
                reportUtil.setVideoUrl(null);
                reportUtil.setHproxyRealCdnUrl(null);
            }
        }, 0);
    }

    public void streamChanged(final Stream stream) {
        // This is copied before posting for the same reason as the media in mediaChanged.
        final Stream temp = new Stream(stream);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                launchStatistics.setStream(temp);
                // The stream's definition serves both as stream info and as video URL. A null
                // stream gives the text "empty".
                blockStatistics.setStreamInfo(getStreamInfo(temp));
                reportUtil.setStreamInfo(getStreamInfo(temp));
                reportUtil.setVideoUrl(getStreamInfo(temp));
                BaseLogReportUtil.getInstance().setVideoUrl(getStreamInfo(temp));
            }
        }, 0);
    }

    public void videoSizeChanged(final int w, final int h) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                blockStatistics.setVideoSize(w, h);
                reportUtil.setVideoSize(w, h);
            }
        }, 0);
    }

    public void adStateChanged(final int state, final long position) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only states 11, 13 and 14 are handled, and others are ignored. State 14 ends the
                // ad side and then begins again with code 1 at position 0.
                switch (state) {
                    case 11:
                        blockStatistics.prepare();
                        blockStatistics.begin(1, position);
                        break;
                    case 13:
                        blockStatistics.onPause(true, position);
                        break;
                    case 14:
                        blockStatistics.onEnd(true, position);
                        blockStatistics.begin(1, 0);
                        break;
                }
            }
        }, 0);
    }

    public void stateChanged(final int state, final long position) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // States not listed here are ignored. State -1 ends launch timing with 2 and
                // reports the error with the flag both false and true. State 1 ends both sides.
                switch (state) {
                    case -1:
                        launchStatistics.archEnd(2);
                        blockStatistics.onError(false, position);
                        blockStatistics.onError(true, position);
                        break;
                    case 1:
                        blockStatistics.onEnd(false, position);
                        blockStatistics.onEnd(true, position);
                        break;
                    case 4:
                        launchStatistics.sdkPlayerPrepared();
                        break;
                    case 5:
                        blockStatistics.onPlaying(position);
                        break;
                    case 6:
                        blockStatistics.onPause(false, position);
                        break;
                    case 7:
                        blockStatistics.onEnd(false, position);
                        break;
                }
            }
        }, 0);
    }

    public void loadingChanged(final boolean start, final long position) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loading = start;
                blockStatistics.onLoading(start, position);
            }
        }, 0);
    }

    public void seekChanged(final boolean start, final long position) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // loadingChanged only posts another runnable, so onLoading(false) runs after this
                // onSeek call. Until then, loading stays true.
                if (loading && start) {
                    loadingChanged(false, position);
                }
                blockStatistics.onSeek(start, position);
            }
        }, 0);
    }

    public void stop(Context context) {
        // This check runs on the caller's thread. Nothing is posted unless the context is an
        // Activity that is finishing, so other contexts are ignored.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    launchStatistics.archEnd(3);
                }
            }, 0);
        }
    }

    public void release() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                blockStatistics.release();
            }
        }, 0);
    }

    private static String getAppKey(MediaInfo mediaInfo) {
        // A null media gives an empty app key instead of failing.
        return mediaInfo != null ? mediaInfo.appkey : "";
    }

    public static final HashMap<String, String> getVideoInfo(MediaInfo mi) {
        // Later puts overwrite earlier keys, so urls can replace the fixed keys and extras, added
        // last, override everything before them. A null mi gives an empty map.
        HashMap<String, String> videoInfo = new HashMap<>();
        if (mi == null) {
            return videoInfo;
        }
        videoInfo.put("Vender", mi.license);
        videoInfo.put("SecondVender", mi.secondVendorId);
        videoInfo.put("playsequenceid", mi.playSequenceId);
        videoInfo.put("playType", "" + mi.type);
        videoInfo.put("playerType", "" + mi.playerType);
        videoInfo.put("IsBuied", mi.isBuy ? "1" : "0");
        videoInfo.put("PackageName", mi.packageName);
        videoInfo.put("ProductName", mi.productCode);
        videoInfo.put("Scene", "" + mi.scene);
        videoInfo.putAll(mi.urls);
        // If getExtra returns null, string concatenation stores the text "null" rather than a null
        // value.
        videoInfo.put("HisenseVenderId", "" + mi.getExtra("HisenseVenderId"));
        videoInfo.put("HisenseProviderId", "" + mi.getExtra("HisenseProviderId"));
        videoInfo.put("islocal", "" + mi.isLocal);

        // For example, episodeId "0" with programId "p1" gives VideoId "0" and ThirdVideoId "p1",
        // while episodeId "e5" gives VideoId "e5" and ThirdVideoId "0".
        if (mi.episodeId == null || "0".equals(mi.episodeId) || TextUtils.isEmpty(mi.episodeId)) {
            videoInfo.put("VideoId", "0");
            videoInfo.put("ThirdVideoId", mi.programId);
        } else {
            videoInfo.put("VideoId", mi.episodeId);
            videoInfo.put("ThirdVideoId", "0");
        }
        videoInfo.put("IsDrm", mi.isDrm);
        videoInfo.put("mediaid", mi.mediaId);
        videoInfo.put("thirdmediaid", mi.thirdMediaId);
        videoInfo.put("mediatype", mi.mediaType);
        videoInfo.put("playerType", "" + mi.playerType);

        ConcurrentHashMap<String, String> extras = mi.extras;
        try {
            // A null or empty extras map adds nothing.
            if (extras != null 
                && !extras.isEmpty()) {
                videoInfo.putAll(extras);
            }
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
            // retry with a snapshot copy of the extras
            ConcurrentHashMap<String, String> cmExtras = new ConcurrentHashMap<String, String>(mi.extras);
            if (!cmExtras.isEmpty()) {
                videoInfo.putAll(cmExtras);
            }
        }
        return videoInfo;
    }

    private static final String getStreamInfo(Stream stream) {
        // "empty" stands in for a missing stream. A stream whose definition is null still returns
        // null.
        if (stream == null) {
            return "empty";
        }
        return stream.definition;
    }

    /**
     * This is static and needs no instance. getUserInfo must return at least two elements, or the
     * index access throws.
     */
    public static final void initEnv(Context context) {
        Tools.init(context);
        SystemTime.init(context);

        String[] userinfo = SDKManager.getUserInfo();
        Tools.setUserInfo(userinfo[0], userinfo[1]);

        HlsProxyStatistics.getInstance().init();
    }

    /**
     * Unlike mediaChanged, these arguments are not copied before posting, so the runnable reads
     * the caller's objects as they are when it runs.
     */
    public void adStateReport(final boolean adStart,
                              final ADInfo adInfo,
                              final int endType,
                              final MediaInfo mainMediaInfo) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                blockStatistics.adPlayOrEnd(adStart, adInfo, endType, mainMediaInfo);
            }
        }, 0);
    }

    public void setAdMediaInfo(final MediaInfo adMediaInfo) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                blockStatistics.setAdMediaInfo(adMediaInfo);
            }
        }, 0);
    }

    public void onPositionChanged(final int position) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                blockStatistics.onPositionChanged(position);
            }
        }, 0);
    }

    /**
     * This reports the same error pair as state -1 in stateChanged, but does not end the launch
     * timing.
     */
    public void onError(final long position) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                blockStatistics.onError(false, position);
                blockStatistics.onError(true, position);
            }
        }, 0);
    }

    public void businessSetMedia() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                launchStatistics.businessSetMedia();
            }
        }, 0);
    }

    public void adStart() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                launchStatistics.adStart();
            }
        }, 0);
    }
}
