package com.ju.video.vendor.hisense.url;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONArray;
import com.zalmevik.himediaplayer.IHiMediaPlayer;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.common.HiMediaPlayerAdapter;
import com.ju.video.play.PlayerWrapper;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.Stream;
import com.ju.video.stat.StatisticsManager;
import com.ju.video.util.MediaEncryptionUtils;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

/**
 * 本地文件播放器，内部使用 UrlVideoView 实现
 */
public class LocalPlayerWrapper extends PlayerWrapper<Stream, LocalMedia, UrlVideoView, UrlVideoView, LocalError> {
	private static final String TAG = "LocalPlayerWrapper2";

    public LocalPlayerWrapper(Context context, FrameLayout layout, StatisticsManager statisticsManager) {
        super(context, layout, statisticsManager);
    }

    /**
     * Falls back to the string null when no media is loaded. The result tags errors raised in
     * mErrorListener.
     */
    @Override
    public String getLicense() {
	    String license = "null";
        if(null == mMedia) {
            license = "null";
        } else {
            license = mMedia.license;
        }
        LogUtil.i(TAG, "getLicense:", license);
        return license;
    }

    // 是否需要强制使用IJK，目前应用场景为加密点播使用
    private boolean mForceUseIJK = false;

    /**
     * Creates a fresh UrlVideoView for each prepare and stores it in both mPlayer and mView. Every
     * listener declared at the end of this class is registered, plus this wrapper as the release
     * callback.
     */
    @Override
    protected void doPrepareEnv(LocalMedia media) {
		LogUtil.i(TAG, "doPrepareEnv");
        UrlVideoView urlVideoView = new UrlVideoView(mContext);
        mPlayer = mView = urlVideoView;

        mView.setTag(this.toString());
        mView.setPrepareListener(mPrepareListener);
        mView.setCompleteListener(mCompleteListener);
        mView.setErrorListener(mErrorListener);
        mView.setSeekListener(mSeekListener);
        mView.setBufferingListener(mBufferingListener);
        mView.setInfoListener(mInfoListener);
        mView.setVideoSizeListener(mVideoSizeListener);
        mView.setReleaseCallback(this);
    }

    @Override
    protected void doReleaseEnv() {
	    LogUtil.i(TAG, "doReleaseEnv");
        mPlayer.setPrepareListener(null);
        mPlayer.setCompleteListener(null);
        mPlayer.setErrorListener(null);
        mPlayer.setSeekListener(null);
        mPlayer.setBufferingListener(null);
        mPlayer.setInfoListener(null);
        mPlayer.setVideoSizeListener(null);
        mView = mPlayer = null;
    }

    /**
     * {@link #doPrepareEnv(LocalMedia)}
     */
    @Override
    protected LocalMedia fixMedia(MediaInfo media) {
        // The path is chosen by the video_play_url_encrypted extra. A non-empty value forces the
        // player mode and returns without MD5, size or params. Otherwise the plain fields are
        // copied and the file is decrypted. mForceUseIJK is reassigned on both paths, so it
        // follows the last media fixed.
        LogUtil.i(TAG, "fixMedia");
        LocalMedia localMedia = new LocalMedia(media);
        String playEncryptParams = media.extras.get(LocalMedia.PLAY_ENCRYPT_PARAMS);

        // 加密
        String videoPlayUrlEncrypted = media.extras.get(LocalMedia.VIDEO_PLAY_URL_ENCRYPTED);
        if (!TextUtils.isEmpty(videoPlayUrlEncrypted)) {
            mForceUseIJK = true;
            // 加密参数输入
            try {
                // A parse failure is only logged; the encrypted URL is still returned and played
                // with the flag set.
                JSONArray jsonArray = MediaEncryptionUtils.parseCryptParams(playEncryptParams);
                HiMediaPlayerAdapter.getInstance().setIJKLocalPlayParams(String.valueOf(jsonArray));
            } catch (IOException e) {
                LogUtil.e(TAG, "playEncryptParams parse  fail");
                e.printStackTrace();
            }

            localMedia.setVideoPlayUrl(videoPlayUrlEncrypted);
            LogUtil.d(TAG, "videoPlayUrlEncrypted:", videoPlayUrlEncrypted);
            return localMedia;
        }

        // 未加密
        mForceUseIJK = false;
        String fileMd5;
        String videoPlayUrl;
        long fileSize = 0;

        try {
            // Long.parseLong throws NumberFormatException for a null or non-numeric extra; the
            // catch logs it and fileSize stays 0.
            long length = Long.parseLong(media.getExtra(LocalMedia.FILE_SIZE));
            fileSize = length;
        } catch (Exception e) {
            LogUtil.e(TAG, "fileSize parseLong fail:", e.getMessage());
        }
        fileMd5 = media.extras.get(LocalMedia.FILE_MD5);
        videoPlayUrl = media.extras.get(LocalMedia.VIDEO_PLAY_URL);

        localMedia.setFileMd5(fileMd5);
        localMedia.setPlayEncryptParams(playEncryptParams);
        localMedia.setVideoPlayUrl(videoPlayUrl);
        localMedia.setFilSize(fileSize);

        // A failed decrypt does not abort. The media is still returned, marked unsuccessful, and
        // _prepare turns it into an ERROR_CODE_DECRYPT_FAIL error.
        boolean decryptResult = doMediaDecrypt(localMedia);
        LogUtil.i(TAG, "decryptFile result:", decryptResult);
        if (!decryptResult) {
            LogUtil.e(TAG, "doMediaDecrypt fail");
            localMedia.setDecryptionSuccessful(false);
        }

        LogUtil.d(TAG, "fileMd5:", fileMd5, "videoPlayUrl:", videoPlayUrl, "fileSize:", fileSize);
        return localMedia;
    }

    /**
     * 解密本地文件
     * @param localMedia  {@link LocalMedia}
     * @return {@code true}本地文件解密成功 {@code false}本地文件解密失败
     */
    private boolean doMediaDecrypt(LocalMedia localMedia) {
        try {
            return MediaEncryptionUtils.decryptFile(localMedia.getVideoPlayUrl(), localMedia.getPlayEncryptParams(),
                    new String[]{localMedia.getFileMd5()}, localMedia.getFilSize());
        } catch (IOException | NoSuchAlgorithmException e) {
            LogUtil.e(TAG, "decryptFile fail, because exception occurred:",(e.getMessage()));
            return false;
        } catch (Exception e) {
            LogUtil.e(TAG, "decryptFile fail, because exception occurred:",(e.getMessage()));
            return false;
        }
    }

    /**
     * Ignores the requested stream and returns null; _streamSwitch likewise refuses every switch.
     */
    @Override
    protected Stream fixStream(Stream stream) {
	    LogUtil.i(TAG, "fixStream");

        return null;
    }

	@Override
	protected void _prepare(LocalMedia media) {
        // A null or undecrypted media is reported through onStateChanged(-1, ...) with extra 0,
        // and setUrl is never called.
        if (media == null || !media.isDecryptionSuccessful()) {
            LogUtil.e(TAG, "correct media failed, mediainfo is null or decryption fail.");
            onStateChanged(-1, fixError(new LocalError(LocalError.ERROR_CODE_DECRYPT_FAIL, 0)));
            return;
        }

		int live = mForceUseIJK ? 1 : 0; // 重要：必传 1 开启IJK, 0 为 OMX硬件硬解
		mPlayer.setUrl(media.getVideoPlayUrl(), false, 0, live, false);
	}

	/**
	 * Each control method reports its state code as soon as the player call returns, without
	 * waiting for a callback; stop and release both report 1.
	 */
	@Override
	protected void _start() {
		mPlayer.start();
        onStateChanged(5, 0);
	}

	@Override
	protected void _pause() {
		mPlayer.pause();
        onStateChanged(6, 0);
	}

	@Override
	protected void _stop() {
		mPlayer.stop();
        onStateChanged(1, 0);
	}

	@Override
	protected void _release() {
		mPlayer.release();
        onStateChanged(1, 0);
	}

	@Override
	protected void _seek(int msec) {
	    // Marks seeking as started; mSeekListener reports the end through
	    // onSeekStateChanged(false).
	    mPlayer.seek(msec);
        onSeekStateChanged(true);
	}

	@Override
	protected int _getPosition() {
		return mPlayer.getPosition();
	}

	@Override
	protected int _getDuration() {
		return mPlayer.getDuration();
	}

    /**
     * 广告时长
     *
     * @return 当前广告时长, 默认为0
     */
    @Override
    protected int _adDuration() {
        //暂未用到
        return 0;
    }

    /**
     * 广告入场
     */
    @Override
    protected boolean _adEnter() {
        //暂未用到
        return false;
    }

    /**
     * 广告出场
     */
    @Override
    protected boolean _adExit() {
        //暂未用到
        return false;
    }

    /**
     * 获取当前SDK 暂停广告是否显示
     */
    @Override
    protected boolean _adIsPauseShown() {
        //暂未用到
        return false;
    }

    /**
     * 广告播放时, 需要更新时间
     */
    @Override
    protected boolean _adNeedUpdatePosition() {
        //暂未用到
        return false;
    }

    /**
     * Returns a fixed value like the other ad hooks here; no ad state is kept.
     */
    @Override
    protected boolean _adPauseCancel() {
        //暂未用到
        return false;
    }

    /**
     * 当前广告时间位置
     *
     * @return 当前时间, 注意无广告时为 0
     */
    @Override
    protected int _adPosition() {
        //暂未用到
        return 0;
    }

    /**
     * 广告播放时跳过广告
     *
     * @return false 失败, true 正在取消
     */
    @Override
    protected boolean _adSkip() {
        //暂未用到
        return false;
    }

    /*
     * 切换播放码率
     *
     * @param stream 切换后的码率(与当前stream相比)
     *
     * @return true 切换成功
     */
    @Override
    protected boolean _streamSwitch(Stream stream) {
        //暂未用到
        return false;
    }

    @Override
    protected boolean needFixMediaAsync() {
        return true;
    }

    /**
     * Prepare completion maps to state 4 and playback completion to 7, in the same codes the
     * control methods send.
     */
    private IHiMediaPlayer.OnPreparedListener mPrepareListener = new IHiMediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(IHiMediaPlayer mp) {
            onStateChanged(4, 0);
        }
    };

    private IHiMediaPlayer.OnCompletionListener mCompleteListener = new IHiMediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(IHiMediaPlayer mp) {
            onStateChanged(7, 0);
        }
    };

    /**
     * Wraps what and extra with the current license into a LocalError, so extra -1010 or -8000
     * surfaces as the file-break type; every error returns true.
     */
    private IHiMediaPlayer.OnErrorListener mErrorListener = new IHiMediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(IHiMediaPlayer mp, int what, int extra) {
            LogUtil.e(TAG, "OnErrorListener Error: ", (what), ",", (extra));

            // 播放过程发生了错误
            ErrorInfo error = fixError(new LocalError(what, extra, null, getLicense()));
            onStateChanged(-1, error);
            return true;
        }
    };

    private IHiMediaPlayer.OnSeekCompleteListener mSeekListener = new IHiMediaPlayer.OnSeekCompleteListener() {

        @Override
        public void onSeekComplete(IHiMediaPlayer mp) {
            onSeekStateChanged(false);
        }
    };

    /**
     * Forwards the raw percentage; the buffering checker alone interprets it.
     */
    private IHiMediaPlayer.OnBufferingUpdateListener mBufferingListener = new IHiMediaPlayer.OnBufferingUpdateListener() {

        @Override
        public void onBufferingUpdate(IHiMediaPlayer mp, int percent) {
        	mBufferingChecker.onBufferingUpdate(percent);
        }
    };

    /**
     * Code 3 reaches only onFirstFrameStart and is kept from the buffering checker; all other
     * codes go to the checker, and every call returns true.
     */
    private IHiMediaPlayer.OnInfoListener mInfoListener = new IHiMediaPlayer.OnInfoListener() {

        @Override
        public boolean onInfo(IHiMediaPlayer mp, int what, int extra) {
            // 3: 首帧开始渲染
            if (what == 3) {
				onFirstFrameStart();
                return true;
            }

            mBufferingChecker.onInfo(what, extra);
            return true;
        }
    };

    /**
     * The qualified this is needed because, inside the anonymous class, the name
     * onVideoSizeChanged would otherwise resolve to the three-argument listener method.
     */
    private IHiMediaPlayer.OnVideoSizeChangedListener mVideoSizeListener = new IHiMediaPlayer.OnVideoSizeChangedListener() {

        @Override
        public void onVideoSizeChanged(IHiMediaPlayer mp, int width, int height) {
            LocalPlayerWrapper.this.onVideoSizeChanged(width, height);
        }
    };
}
