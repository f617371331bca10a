/*
 * Gives the seek-bar preview its frame count, time labels and thumbnails, computed from a
 * SeekPreviewInfo and the video duration. setBaseSeekPreviewInfo stores a copy of the info and its
 * sprite-sheet URL list, and setDuration stores the length in milliseconds. getCount, isReady and
 * the loaders all read this shared state, so both should be set before images are requested.
 * Loading picks the sheet URL for a position and hands it to one VodImageUtils, whose cache all
 * calls share. Only IQIYI, YOUKU and TENCENT licenses produce frames.
 */
package com.ju.vod.component.seekbar;

import android.text.TextUtils;
import android.widget.ImageView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.videobottom.seekpreview.SeekDataProvider;
import com.ju.video.play.model.bean.SeekPreviewInfo;

import java.util.List;

public class VodSeekDataProvider implements SeekDataProvider {
    private static final java.lang.String TAG = "VodSeekDataProvider";
    /**
     * Stays 0 until setDuration, which makes getCount 0 and every position invalid.
     */
    private int mDuration;
    private SeekPreviewInfo mSeekPreviewInfo = null;
    // 雪碧图地址
    private List<String> mImageBaseUrlList;

    private final VodImageUtils mVodImageUtils;

    public VodSeekDataProvider() {
        mVodImageUtils = new VodImageUtils();
    }

    @Override
    public void setBaseSeekPreviewInfo(SeekPreviewInfo seekPreviewInfo) {
        // A null info clears the old preview data instead of keeping it.
        if (null == seekPreviewInfo) {
            resetSeekPreviewInfo();
            return;
        }
        // The stored object is a new instance built from the argument's fields and URLs, not the
        // argument itself.
        SeekPreviewInfo tmp = new SeekPreviewInfo(seekPreviewInfo.getLicense(),
                seekPreviewInfo.getSize(), seekPreviewInfo.getBigPicWidth(),
                seekPreviewInfo.getBicPicHeight(), seekPreviewInfo.getSmPicWidth(),
                seekPreviewInfo.getSmPicHeight(), seekPreviewInfo.getSectionTime());
        mSeekPreviewInfo = tmp;
        mSeekPreviewInfo.addUrls(seekPreviewInfo.getUrlList());
        LogUtil.d(TAG, "mSeekPreviewInfo:", mSeekPreviewInfo);
        mImageBaseUrlList = mSeekPreviewInfo.getUrlList();
    }

    @Override
    public int getCount() {
        int num = 0;
        if (mImageBaseUrlList != null && mImageBaseUrlList.size() > 0) {
            if (mSeekPreviewInfo != null && !TextUtils.isEmpty(mSeekPreviewInfo.getLicense())) {
                if ("IQIYI".equals(mSeekPreviewInfo.getLicense())) {
                    // Frame count is duration / sectionTime. IQIYI adds one when the remainder
                    // exceeds half a section. With sectionTime 10000, 605001 ms gives 60 + 1,
                    // while 605000 stays 60.
                    num = mDuration / mSeekPreviewInfo.getSectionTime();
                    if (mDuration % mSeekPreviewInfo.getSectionTime() > mSeekPreviewInfo.getSectionTime() / 2) {
                        num = num + 1;
                    }
                } else if ("YOUKU".equals(mSeekPreviewInfo.getLicense()) || TextUtils.equals("TENCENT", mSeekPreviewInfo.getLicense())) {
                    // YOUKU and TENCENT truncate, so a trailing partial section gets no frame.
                    // Other licenses or an empty URL list give 0.
                    num = mDuration / mSeekPreviewInfo.getSectionTime();
                }
            }
        }
        return num;
    }

    @Override
    public String getTimeStamp(int position) {
        if (mSeekPreviewInfo == null) {
            return "";
        }
        String time = "";
        if ("IQIYI".equals(mSeekPreviewInfo.getLicense())) {
            // position × sectionTime is the frame's offset in milliseconds, and /1000 makes whole
            // seconds. Position 12 with sectionTime 10000 gives 120.
            time = StampUtil.formatStamp(position * mSeekPreviewInfo.getSectionTime() / 1000);
        } else if ("YOUKU".equals(mSeekPreviewInfo.getLicense()) || TextUtils.equals("TENCENT", mSeekPreviewInfo.getLicense())) {
            time = StampUtil.formatStamp(position * mSeekPreviewInfo.getSectionTime() / 1000);
        } else {
            LogUtil.i(TAG, "invalid license getTimeStamp empty ");
        }
        return time;
    }

    @Override
    public void loadImage(final int position, final ImageView imageView) {
        doLoadImage(position, imageView, false);
    }

    private void doLoadImage(final int position, final ImageView imageView, final boolean isFromCache) {
        String imgBaseUrl = getImgBaseUrl(position, imageView);
        if (TextUtils.isEmpty(imgBaseUrl)) {
            LogUtil.e(TAG, " isEmpty:", position, " mSeekPreviewInfo:", mSeekPreviewInfo);
            return;
        }
        // size is the number of frames per sheet, and num is the smaller of it and the total
        // count. mSeekPreviewInfo is non-null here because getImgBaseUrl returns a URL only after
        // invalidData passes.
        final int frameTime = mSeekPreviewInfo.getSize();
        int num = frameTime;
        int count = getCount();
        if (count < frameTime) {
            num = count;
        }
        LogUtil.d(TAG, "loadImage>>position :", position, " count:", getCount(), " num:", num);
        mVodImageUtils.loadBitmap(imgBaseUrl, imageView, position, mSeekPreviewInfo.getSize(), num,
                mSeekPreviewInfo.getLicense(), mSeekPreviewInfo.getSmPicWidth(),
                mSeekPreviewInfo.getSmPicHeight(),isFromCache);
    }


    private String getImgBaseUrl(int position, ImageView imageView) {
        String url = "";
        if (invalidData(position, imageView)) return url;
        if ("IQIYI".equals(mSeekPreviewInfo.getLicense())) {
            // IQIYI uses only the first URL, which VodImageUtils then turns into the sheet address
            // for the position.
            url = mImageBaseUrlList.get(0);
        } else if ("YOUKU".equals(mSeekPreviewInfo.getLicense()) || TextUtils.equals("TENCENT", mSeekPreviewInfo.getLicense())) {
            // 找到当前位置在哪张图
            int length = mImageBaseUrlList.size();
            for (int i = 0; i < length; i++) {
                // Sheet i covers positions size*i to size*(i+1)-1, so size 100 maps position 250
                // to index 2. Position 0, or a video whose frames fit on one sheet, uses the first
                // URL. A position past the last listed sheet leaves the URL empty, and nothing
                // loads.
                if (position != 0 && getCount() > mSeekPreviewInfo.getSize()) {
                    if (position >= mSeekPreviewInfo.getSize() * i
                            && position < (i + 1) * mSeekPreviewInfo.getSize()) {
                        url = mImageBaseUrlList.get(i);
                        break;
                    }
                } else {
                    url = mImageBaseUrlList.get(0);
                    break;
                }
            }
        }
        return url;
    }


    private boolean invalidData(int position, ImageView imageView) {
        if (mVodImageUtils == null
                || mSeekPreviewInfo == null || imageView == null
                || position < 0 || position >= getCount()
                || mImageBaseUrlList == null || mImageBaseUrlList.size() <= 0
        ) {
            LogUtil.d(TAG, " break>>>>>>>>>>", position, " getCount:", getCount());
            return true;
        }
        return false;
    }

    @Override
    public void loadImageFromCache(int position,ImageView imageView) {
        // Same path as loadImage, but only the cache is read, so a sheet not yet downloaded shows
        // nothing.
        doLoadImage(position, imageView, true);
    }



    @Override
    public void setDuration(int millis) {
        this.mDuration = millis;
    }

    @Override
    public int getDuration() {
        return mDuration;
    }

    @Override
    public boolean isReady() {
        boolean ready = false;
        if (mSeekPreviewInfo != null && !TextUtils.isEmpty(mSeekPreviewInfo.getLicense())) {
            if ("IQIYI".equals(mSeekPreviewInfo.getLicense())) {
                // IQIYI previews need at least 300000 ms (five minutes) of video plus a non-empty
                // URL list.
                if (mDuration < 300000) {
                    return false;
                }
                if (mImageBaseUrlList != null && mImageBaseUrlList.size() > 0) {
                    ready = true;
                }
            } else if ("YOUKU".equals(mSeekPreviewInfo.getLicense()) || TextUtils.equals("TENCENT", mSeekPreviewInfo.getLicense())) {
                // YOUKU and TENCENT need only a non-empty URL list. Any other license is never
                // ready.
                if (mImageBaseUrlList != null && mImageBaseUrlList.size() > 0) {
                    ready = true;
                }
            }
        }
        return ready;
    }


    @Override
    public int getFrameTime() {
        int frameTime = 0;
        if (mSeekPreviewInfo != null) {
            // A non-positive sectionTime is reported as 0.
            if (mSeekPreviewInfo.getSectionTime() > 0) {
                frameTime = mSeekPreviewInfo.getSectionTime();
            }
        }
        return frameTime;
    }

    public void resetSeekPreviewInfo() {
        LogUtil.d(TAG, "  reset mSeekPreviewInfo oldData");
        // Duration is kept. Until new info arrives, isReady is false and getCount returns 0.
        mSeekPreviewInfo = null;
        mImageBaseUrlList = null;
    }
}
