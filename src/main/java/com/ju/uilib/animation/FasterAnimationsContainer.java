/*
 * Frame-by-frame animation player for an ImageView, where each frame is a resource id with its own
 * duration. start posts a Runnable on a Handler; the Runnable picks the next frame, decodes it off
 * the main thread with an AsyncTask, and reposts itself after that frame's duration. Decoding
 * reuses the previous bitmap's memory through inBitmap. mShouldRun asks the loop to keep going,
 * while mIsRunning records whether it is live. Playback either loops or, in one-shot mode, ends
 * after the last frame.
 */
package com.ju.uilib.animation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class FasterAnimationsContainer {
    private static FasterAnimationsContainer sInstance;

    private ArrayList<AnimationFrame> mAnimationFrames; // 每张图片容器
    private AtomicInteger mIndex; // 当前图片索引
    private boolean mShouldRun; // 开始或结束动画
    private boolean mIsRunning; // 动画是否正在运行
    private SoftReference<ImageView> mSoftReferenceImageView; // 用于展示动画的 ImageView
    private Handler mHandler;

    /* 可选 */
    private OnAnimationStoppedListener mOnAnimationStoppedListener; // 动画停止监听器
    private OnAnimationFrameChangedListener mOnAnimationFrameChangedListener; // 动画帧改变监听器
    private boolean mOneShot; // 是否播放一次

    /* 复用 bitmap，避免大量新建 bitmap，快速申请回收内存，防止 OOM */
    private Bitmap mRecycleBitmap;

    /**
     * Only the first call's ImageView builds the instance. Later calls return the same object, and
     * a different view takes effect only through init.
     */
    public static FasterAnimationsContainer getInstance(ImageView img) {
        if (null == sInstance) {
            sInstance = new FasterAnimationsContainer(img);
        }
        // 每次用完设置为 null，这样下次不会使用到上次的位图
        sInstance.mRecycleBitmap = null;
        return sInstance;
    }

    public FasterAnimationsContainer(ImageView img) {
        init(img);
    }

    /**
     * 在新建实例的时候以及恢复播放动画前调用
     * @param img 用于展示动画的 ImageView
     */
    public void init(ImageView img) {
        // Replaces the frame list, so frames added before init are discarded.
        mAnimationFrames = new ArrayList<AnimationFrame>();
        mSoftReferenceImageView = new SoftReference<ImageView>(img);
        // Stops a live loop before the handler is replaced, so its pending posts are removed from
        // the old handler.
        if (mIsRunning) {
            stop();
        }
        mHandler = new Handler();
        mShouldRun = false;
        mIsRunning = false;
        // Starts at -1 so the first getNext call advances to frame 0.
        mIndex = new AtomicInteger(-1);
    }

    /**
     * Adds a frame to the animation
     *
     * @param index      Frame 将要插入的索引
     * @param resourceId id of the new frame (e.g. R.drawable.my_frame)
     * @param duration   帧的持续时间，ms
     */
    public void addFrame(int index, int resourceId, int duration) {
        mAnimationFrames.add(index, new AnimationFrame(resourceId, duration));
    }

    /**
     * @see #addFrame(int, int, int)
     */
    public void addFrame(int resourceId, int duration) {
        mAnimationFrames.add(new AnimationFrame(resourceId, duration));
    }

    public void addAllFrames(int[] resources, int duration) {
        for (final int resourceId : resources) {
            mAnimationFrames.add(new AnimationFrame(resourceId, duration));
        }
    }


    /**
     * 移除指定 index 的帧
     * @param index 将要被移除帧的 index
     */
    public void removeFrame(int index) {
        mAnimationFrames.remove(index);
    }

    /**
     * 移除全部帧
     */
    public void removeAllFrames() {
        mAnimationFrames.clear();
    }

    /**
     * 替换某个 Index 处的 frame
     * @param index 将被替换的 index
     * @param resourceId id of the new frame (e.g. R.drawable.my_frame)
     * @param duration 帧的持续时间，ms
     */
    public void replaceFrame(int index, int resourceId, int duration) {
        mAnimationFrames.set(index, new AnimationFrame(resourceId, duration));
    }

    private AnimationFrame getNext() {
        // Advances first, then wraps. With three frames and index 2, the index becomes 3: a
        // one-shot run returns null and leaves it at 3, while a looping run resets it to 0 and
        // returns the first frame.
        mIndex.getAndAdd(1);

        if (mIndex.get() >= mAnimationFrames.size()) {
            if (mOneShot) {
                return null;
            }
            mIndex.set(0);
        }
        // Looping mode needs at least one frame: with an empty list the index resets to 0 and
        // get(0) throws IndexOutOfBoundsException.
        return mAnimationFrames.get(mIndex.get());
    }

    /**
     * 设置动画停止监听器
     * @param listener the listener which will be called when the animation stops
     */
    public void setOnAnimationStoppedListener(
            OnAnimationStoppedListener listener) {
        mOnAnimationStoppedListener = listener;
    }

    /**
     * 设置动画帧改变监听器
     */
    public void setOnAnimationFrameChangedListener(
            OnAnimationFrameChangedListener listener) {
        mOnAnimationFrameChangedListener = listener;
    }

    /**
     * 设置是否播放一次
     * @param oneshot the field indicates whether  the animation will run once or will loop
     */
    public void setOneShot(boolean oneshot) {
        mOneShot = oneshot;
    }

    public synchronized void start() {
        mShouldRun = true;
        // A start while the loop is live only sets mShouldRun and does not post a second Runnable.
        if (mIsRunning) {
            return;
        }

        Runnable r = new Runnable() {
            @Override
            public void run() {
                ImageView img = mSoftReferenceImageView.get();
                // Exits when stop has been requested or the ImageView has been reclaimed,
                // reporting the stop to the listener without rescheduling.
                if (!mShouldRun || null == img) {
                    mIsRunning = false;
                    if (mOnAnimationStoppedListener != null) {
                        mOnAnimationStoppedListener.onAnimationStopped();
                    }
                    return;
                }

                mIsRunning = true;

                // While the view is not shown, this pass neither advances nor reposts, so the loop
                // ends here with mIsRunning still true.
                if (img.isShown()) {
                    AnimationFrame nextFrame = getNext();
                    // 如果没有下一帧了直接停止，只有在非循环播放的情况下才回有下一帧为 null 的情况
                    if (nextFrame == null) {
                        // mIsRunning is true at this point, so stop fires the stopped listener
                        // once.
                        stop();
                        return;
                    }
                    // The frame on screen changes only when the task's onPostExecute runs,
                    // independently of this timer.
                    new GetImageDrawableTask(img).execute(nextFrame.getResourceId());
                    // 为了让动画顺利播放，在 GetImageDrawableTask 更新图片后，下一轮需继续插入 mHandler 队列等待运行
                    mHandler.postDelayed(this, nextFrame.getDuration());
                }
            } //end run public
        };

        mHandler.post(r);
    }

    /**
     * 停止动画
     */
    public synchronized void stop() {
        mShouldRun = false;

        if (null != mHandler) {
            // 防止快速切换出现 NPE
            mHandler.removeCallbacksAndMessages(null);
        }
        // The listener fires only if the loop had actually run, so repeated stop calls report
        // once.
        if (mIsRunning) {
            mIsRunning = false;
            if (mOnAnimationStoppedListener != null) {
                mOnAnimationStoppedListener.onAnimationStopped();
            }
        }
    }

    private class AnimationFrame {

        private int mResourceId; // 当前帧对应的图片
        private int mDuration;   // 当前帧持续时间

        AnimationFrame(int resourceID, int duration) {
            mResourceId = resourceID;
            mDuration = duration;
        }

        public int getResourceId() {
            return mResourceId;
        }

        public int getDuration() {
            return mDuration;
        }
    }

    /**
     * Async task for loading the images from the resources be using Bitmap Factory
     */
    private class GetImageDrawableTask extends AsyncTask<Integer, Void, Drawable> {

        private ImageView mImageView;

        public GetImageDrawableTask(ImageView imageView) {
            mImageView = imageView;
        }

        @Override
        protected Drawable doInBackground(Integer... params) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The decoded bitmap must be mutable to serve later as an inBitmap target.
            options.inMutable = true;
            if (null != mRecycleBitmap) {
                options.inBitmap = mRecycleBitmap;
            }
            // The new bitmap becomes the reuse target for the next frame, and with inBitmap set
            // BitmapFactory decodes into the previous frame's memory when sizes allow.
            mRecycleBitmap = BitmapFactory.decodeResource(mImageView.getContext().getResources(), params[0], options);

            return new BitmapDrawable(mImageView.getContext().getResources(), mRecycleBitmap);
        }

        @Override
        protected void onPostExecute(Drawable result) {
            super.onPostExecute(result);
            if (result != null) {
                // onPostExecute runs on the main thread, so the ImageView can be updated directly.
                mImageView.setImageDrawable(result);
            }

            // 如果设置了动画帧改变监听则调用一次回调
            if (mOnAnimationFrameChangedListener != null) {
                // Reports the index as it stands now, which is the value getNext set most
                // recently.
                mOnAnimationFrameChangedListener.onAnimationFrameChanged(mIndex.get());
            }
        }

    } // end class GetImageDrawableTask


    /**
     * 动画停止监听
     */
    public interface OnAnimationStoppedListener {
        /**
         * 停止时回调
         */
        void onAnimationStopped();
    }

    /**
     * 动画帧改变监听
     */
    public interface OnAnimationFrameChangedListener {
        /**
         * @param frameNumber 当前帧索引
         */
        void onAnimationFrameChanged(int frameNumber);
    }
}
