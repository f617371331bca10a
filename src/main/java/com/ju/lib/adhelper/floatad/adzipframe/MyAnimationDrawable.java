/*
 * Plays a frame-by-frame animation from a directory of PNG files, with an optional MP3 track.
 * animateDrawableFromFile resets the state flags and starts loadDrawableFile, which walks the
 * directory in sorted order, keeps PNGs as frames and prepares a MediaPlayer for an MP3. The frame
 * list is posted to the main handler by whichever of the scan and the audio preparation finishes
 * last, using isPicFinish and isVideoFinish under the instance lock. animateRawManually then shows
 * one frame per handler tick through Glide and starts the audio on frame 0, while stopAnimate sets
 * isFinish and cancels pending ticks.
 */
package com.ju.lib.adhelper.floatad.adzipframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.lib.adhelper.AdHelperResManager;
import com.ju.lib.adhelper.R;
import com.ju.lib.adhelper.util.AudioTools;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyAnimationDrawable {

    private static String TAG = MyAnimationDrawable.class.getSimpleName();
    private ADImageView mImageView;
    /**
     * Index of the frame most recently requested by animateRawManually.
     */
    private int mFrameNumber;
    /**
     * Set under the instance lock once the MediaPlayer reports prepared; the error listener also
     * reads it to tell a failure before preparation from one during playback.
     */
    private boolean isVideoFinish = false;
    /**
     * Set under the instance lock when the scan has gathered every frame; paired with
     * isVideoFinish to decide which side posts the frames.
     */
    private boolean isPicFinish = false;
    /**
     * True when an MP3 was found; it makes the scan wait for preparation and lets frame 0 start
     * the audio.
     */
    private boolean hasVideo = false;
    /**
     * Released and set to null by releaseMediaPlayer on completion, on error, at the end of the
     * animation, on stop, or when a later MP3 replaces it.
     */
    private MediaPlayer sMediaPlayer;
    /**
     * Milliseconds each frame stays shown, recomputed per run as total duration divided by frame
     * count.
     */
    private int mSingleDuration = 200;
    /**
     * Set by stopAnimate; checked at every tick and in the player's error listener, so a stopped
     * animation neither advances nor reports a player error.
     */
    private boolean isFinish = false;

    /**
     * One shared target reused for every frame; a null bitmap or a missing view is ignored.
     */
    private final ICustomTarget<Bitmap> mTarget = new ICustomTarget<Bitmap>() {

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            if (resource != null && mImageView != null) {
                mImageView.setImageBitmap(resource);
            }
        }

        // Nothing is done here, so the view keeps the last bitmap it was given.
        @Override
        public void onLoadCleared(Drawable placeholder) {

        }
    };

    /**
     * Main-looper handler carrying frame ticks, frame hand-over and error callbacks, so
     * removeCallbacksAndMessages(null) in stopAnimate cancels all three.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Receives the collected frames on the main thread once loading has finished.
     */
    public interface OnDrawableLoadedListener {
        void onDrawableLoaded(List<MyFrame> myFrames);
    }

    public void animateDrawableFromFile(final String zipName, final ADImageView imageView, final Runnable onStart, final Runnable onComplete,
            final Runnable onError, final int duration) {
        // Flags are reset on every call so a reused instance does not carry state over from an
        // earlier or stopped run.
        isPicFinish = false;
        hasVideo = false;
        isVideoFinish = false;
        isFinish = false;
        // Must be set before loading so mTarget has a view to draw into.
        mImageView = imageView;
        loadDrawableFile(zipName,
                new OnDrawableLoadedListener() {
                    @Override
                    public void onDrawableLoaded(List<MyFrame> myFrames) {
                        // onStart runs even when no frames were found; animateRawManually then
                        // reports onError.
                        if (onStart != null) {
                            onStart.run();
                        }
                        if (myFrames != null && myFrames.size() > 0) {
                            // Integer division, e.g. 1000 ms over 3 frames gives 333 ms each, 999
                            // ms in total.
                            mSingleDuration = duration / myFrames.size();
                            LogUtil.i(TAG, "duration = ", duration, ", size = ", myFrames.size(), ", mSingleDuration = ", mSingleDuration);
                        }
                        animateRawManually(myFrames, imageView, onComplete, onError, 0);
                    }
                }, onError);
    }

    /**
     * 停止动画
     */
    public void stopAnimate() {
        try {
            // The flag is set first so a tick that is already running returns; a frame list handed
            // over after this still reaches animateRawManually, which returns at once.
            isFinish = true;
            mHandler.removeCallbacksAndMessages(null);
            releaseMediaPlayer();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * The work runs inside a BaseBackTask; every outcome reaches the caller through mHandler:
     * onError for an empty path, no files or any throwable, otherwise the listener.
     */
    private void loadDrawableFile(final String filePath, final OnDrawableLoadedListener onDrawableLoadedListener, final Runnable onError) {
        new BaseBackTask() {

            @Override
            protected void doInBackGround() {
                LogUtil.i(TAG, "loadDrawableFile() enter filePath = ", filePath);
                final List<MyFrame> myFrames = new ArrayList<>();
                try {
                    if (TextUtils.isEmpty(filePath)) {
                        runOnUiThread(onError);
                        LogUtil.i(TAG, "onError.run() 1111");
                        return;
                    }

                    List<File> files = new ArrayList<>();
                    // Frames follow the sorted name order, so "frame10.png" comes before
                    // "frame2.png" under String.compareTo.
                    getFileList(files, filePath);
                    if (files.size() > 0) {
                        int fileSize = files.size();
                        LogUtil.i(TAG, "loadDrawableFile() fileSize = ", fileSize);
                        for (int i = 0; i < fileSize; i++) {
                            File file = files.get(i);
                            // A file that vanished since listing is skipped.
                            if (file == null || !file.exists()) {
                                continue;
                            }
                            // Extension checks are case-sensitive; names ending in ".MP3" or
                            // ".PNG" and other files are ignored.
                            if (file.getAbsolutePath().endsWith(".mp3")) {
                                LogUtil.i(TAG, "---------loadDrawableFile-------hasVideo------------");
                                hasVideo = true;
                                isVideoFinish = false;
                                // An earlier player is released, so only the last MP3 found is
                                // kept.
                                releaseMediaPlayer();
                                sMediaPlayer = new MediaPlayer();
                                sMediaPlayer.setDataSource(file.getAbsolutePath());
                                sMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        LogUtil.i(TAG, "---MediaPlayer-----onCompletion------------");
                                        releaseMediaPlayer();
                                    }

                                });
                                sMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                    @Override
                                    public boolean onError(MediaPlayer mp, int what, int extra) {
                                        LogUtil.i(TAG, "---MediaPlayer-----onError------------");
                                        // The prepared state is captured before release: a failure
                                        // during playback only releases the player, while one
                                        // before preparation on a running animation reports
                                        // onError. Returning true keeps MediaPlayer from calling
                                        // the completion listener.
                                        boolean prepared = isVideoFinish;
                                        releaseMediaPlayer();
                                        if (!prepared && !isFinish) {
                                            runOnUiThread(onError);
                                        }
                                        return true;
                                    }
                                });
                                sMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer mp) {
                                        LogUtil.i(TAG, "---MediaPlayer-----onPrepared------------>>", isPicFinish);
                                        boolean post;
                                        // Same lock as the scan's final block, so the check of
                                        // isPicFinish and the write of isVideoFinish cannot
                                        // interleave with it.
                                        synchronized (MyAnimationDrawable.this) {
                                            isVideoFinish = true;
                                            post = isPicFinish;
                                        }
                                        // Posts only when the scan has already finished; otherwise
                                        // the scan itself posts after its loop.
                                        if (post) {
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (onDrawableLoadedListener != null) {
                                                        onDrawableLoadedListener.onDrawableLoaded(myFrames);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                });
                                sMediaPlayer.prepareAsync();
                            } else if (file.getAbsolutePath().endsWith(".png")) {
                                LogUtil.i(TAG, "---------loadDrawableFile-------png------------>>>", file.getPath());
                                // Frames are added in scan order, which is the display order.
                                myFrames.add(new MyFrame(file));
                            }
                        }
                        boolean waitForPrepared;
                        // If preparation finished first, waitForPrepared is false and this thread
                        // posts; if not, the prepare callback will see isPicFinish and post.
                        synchronized (MyAnimationDrawable.this) {
                            isPicFinish = true;
                            waitForPrepared = hasVideo && !isVideoFinish;
                        }
                        LogUtil.i(TAG, "---------loadDrawableFile---hasVideo = ", hasVideo, ", isVideoFinish = ", isVideoFinish);
                        if (waitForPrepared) {
                            // Nothing is posted here; if preparation then fails, the error
                            // listener reports onError instead.
                            return;
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (onDrawableLoadedListener != null) {
                                    onDrawableLoadedListener.onDrawableLoaded(myFrames);
                                }
                            }
                        });
                    } else {
                        // A missing path, a non-directory or an empty tree ends here.
                        runOnUiThread(onError);
                        LogUtil.i(TAG, "onError.run() 2222");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    runOnUiThread(onError);
                    LogUtil.i(TAG, "onError.run() 3333");
                }
            }
        }.execute();
    }

    /**
     * 获取文件夹中所有文件
     *
     * @param list 文件列表
     * @param path 文件夹路径
     */
    private static void getFileList(final List<File> list, final String path) {
        try {
            File f = new File(path);
            // A missing path or a plain file leaves the list unchanged.
            if (!f.exists() || !f.isDirectory()) {
                return;
            }

            File[] files = f.listFiles();
            if (files == null || files.length <= 0) {
                return;
            }
            List<File> fs = Arrays.asList(files);
            if (fs == null || fs.size() <= 0) {
                return;
            }
            // Directories sort before files, then by name. A folder holding "b.png", "a" and
            // "a.png" yields the contents of "a" first, then a.png, then b.png.
            Collections.sort(fs, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    if (o1.isDirectory() && o2.isFile()) {
                        return -1;
                    }
                    if (o1.isFile() && o2.isDirectory()) {
                        return 1;
                    }
                    return o1.getName().compareTo(o2.getName());
                }
            });
            // Recursion flattens subdirectories depth-first into one list.
            for (File child : fs) {
                if (child.isFile()) {
                    list.add(child);
                } else {
                    getFileList(list, child.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void animateRawManually(final List<MyFrame> allFrames, final ADImageView imageView, final Runnable onComplete, final Runnable onError,
            final int frameNumber) {
        // A stopped animation releases the player and schedules no further tick.
        if (isFinish) {
            releaseMediaPlayer();
            return;
        }
        try {
            mFrameNumber = frameNumber;
            if (allFrames != null && allFrames.size() > 0) {
                // frameNumber stays in range because the next tick is only scheduled while
                // frameNumber + 1 < size.
                MyFrame frame = allFrames.get(frameNumber);
                if (frame != null) {
                    try {
                        // A failed load is only logged; the chain still moves on to the next
                        // frame.
                        String url = "Component@Middleware@file://storage:" + frame.file.getAbsolutePath();
                        GlideUtils.loadImageWithTargetAsBitmap(imageView.getContext(), url, 0,
                                AdHelperResManager.getResources(imageView.getContext()).getDimensionPixelOffset(R.dimen.dimen_1920),
                                AdHelperResManager.getResources(imageView.getContext()).getDimensionPixelOffset(R.dimen.dimen_1080),
                                mTarget);
                    } catch (Throwable throwable) {
                        LogUtil.w(TAG, "animateRawManually onError.", throwable);
                    }
                }

                // Audio starts only at frame 0, only when the player was prepared and still
                // exists, and only if the focus check passes; otherwise the frames play silently.
                if (frameNumber == 0 && hasVideo && sMediaPlayer != null && isVideoFinish) {
                    boolean isHasFocus = AudioTools.checkAudioFocus2(imageView.getContext());
                    if (isHasFocus) {
                        AudioManager audioManager = (AudioManager) imageView.getContext().getSystemService(Context.AUDIO_SERVICE);
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND); //设置媒体音量
                        sMediaPlayer.start();
                    }
                }

                // With 3 frames at 200 ms, frames show at 0, 200 and 400 ms and onComplete runs at
                // 600 ms after releasing the player.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (frameNumber + 1 < allFrames.size()) {
                            animateRawManually(allFrames, imageView, onComplete, onError, frameNumber + 1);
                        } else { //结束
                            releaseMediaPlayer();
                            if (onComplete != null) {
                                onComplete.run();
                            }
                        }
                    }
                }, mSingleDuration);
            } else {
                releaseMediaPlayer();
                runOnUiThread(onError);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            releaseMediaPlayer();
            runOnUiThread(onError);
        }
    }

    /**
     * Nulling the field after release makes repeated calls do nothing.
     */
    private void releaseMediaPlayer() {
        try {
            if (sMediaPlayer != null) {
                sMediaPlayer.release();
                sMediaPlayer = null;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Always posts, even when already on the main thread, so the runnable runs later and
     * stopAnimate can cancel it; a null runnable is skipped.
     */
    private void runOnUiThread(final Runnable runnable) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }

    /**
     * Wraps one PNG file; the file path is what each tick hands to Glide.
     */
    public class MyFrame {
        File file; //文件

        MyFrame(File file) {
            this.file = file;
        }
    }
}
