/*
 * Supplies thumbnail frames for the seek bar preview from a SeekPreviewInfo copy and the video
 * duration. The frame count and URL choice depend on the license: the first license value uses one
 * URL and rounds the count, while the other two split frames across several sprite URLs, getSize
 * frames per URL, and truncate the count. setBaseSeekPreviewInfo and setDuration must both be
 * called before getCount, isReady or loadImage give useful results.
 */
package com.ju.middleware.ui.videobottom.seekpreview;

import android.text.TextUtils;
import android.widget.ImageView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.bean.SeekPreviewInfo;

import java.util.List;

public class DefaultSeekProvider implements SeekDataProvider {
    private static final String TAG = "DefaultSeekProvider";
    /**
     * Null until valid info is set, and null again after a reset. Most methods return 0, "" or
     * false while it is null.
     */
    private SeekPreviewInfo mSeekPreviewInfo = null;
    private List<String> mImageBaseUrlList;
    private ImageUtils mImageUtils;
    /**
     * Total length of the video, in the same time unit as the section time. It is divided by the
     * section time to get the frame count.
     */
    private int mDuration;

    @Override
    public void setBaseSeekPreviewInfo(SeekPreviewInfo seekPreviewInfo) {
        // Null input clears the earlier preview data instead of keeping stale frames.
        if (null == seekPreviewInfo) {
            resetSeekPreviewInfo();
            return;
        }
        mImageUtils = new ImageUtils();
        //设置预览数据
        mSeekPreviewInfo = new SeekPreviewInfo(seekPreviewInfo.getLicense(), seekPreviewInfo.getSize(), seekPreviewInfo.getBigPicWidth(), seekPreviewInfo.getBicPicHeight(), seekPreviewInfo.getSmPicWidth(), seekPreviewInfo.getSmPicHeight(), seekPreviewInfo.getSectionTime());
        mSeekPreviewInfo.addUrls(seekPreviewInfo.getUrlList());
        LogUtil.d(TAG, "mSeekPreviewInfo:", mSeekPreviewInfo);
        mImageBaseUrlList = mSeekPreviewInfo.getUrlList();
    }

    @Override
    public int getCount() {
        // Returns 0 if there are no URLs, no info, or an empty license, and for any license other
        // than the three handled.
        if (mImageBaseUrlList == null || mImageBaseUrlList.size() <= 0 || mSeekPreviewInfo == null || TextUtils.isEmpty(mSeekPreviewInfo.getLicense())) {
            return 0;
        }

        if ("IQIYI".equals(mSeekPreviewInfo.getLicense())) {
            // The remainder rounds up only when it is more than half a section. For example,
            // duration 126000 with section 10000 gives 12 remainder 6000, so 13; with 125000 the
            // remainder is 5000, not above 5000, so 12.
            int count = mDuration / mSeekPreviewInfo.getSectionTime();
            // 对于余数，进行四舍五入
            if(( mDuration % mSeekPreviewInfo.getSectionTime()) > ( mSeekPreviewInfo.getSectionTime() / 2)) {
                count++;
            }
            return count;
        } else if ("YOUKU".equals(mSeekPreviewInfo.getLicense()) || TextUtils.equals("TENCENT", mSeekPreviewInfo.getLicense())) {
            // Truncates: 126000 / 10000 gives 12 frames.
            return mDuration / mSeekPreviewInfo.getSectionTime();
        }

        return 0;
    }

    @Override
    public String getTimeStamp(int pos) {
        if (null == mSeekPreviewInfo) {
            return "";
        }
        if ("IQIYI".equals(mSeekPreviewInfo.getLicense())) {
            // The time stamp is frame index times section time, divided by 1000. For example, pos
            // 3 with section 10000 passes 30 to formatStamp.
            return StampUtil.formatStamp((pos * mSeekPreviewInfo.getSectionTime()) / 1000);
        } else if ("YOUKU".equals(mSeekPreviewInfo.getLicense()) || TextUtils.equals("TENCENT", mSeekPreviewInfo.getLicense())) {
            return StampUtil.formatStamp((pos * mSeekPreviewInfo.getSectionTime()) / 1000);
        }
        LogUtil.i(TAG, "invalid license getTimeStamp empty ");
        return "";
    }

    @Override
    public void loadImage(int pos, ImageView targetView) {
        doLoadImage(pos, targetView);
    }

    private void doLoadImage(int pos, ImageView targetView) {
        String url = getImgBaseUrl(pos, targetView);

        if (TextUtils.isEmpty(url)) {
            LogUtil.e(TAG, " isEmpty:", pos, " mSeekPreviewInfo:", mSeekPreviewInfo);
            return;
        }
        // num is the smaller of the frame count and the frames per sprite, which caps how many
        // slots the image loader works with.
        int size = mSeekPreviewInfo.getSize();
        int num = (getCount() < size) ? getCount() : size;
        LogUtil.d(TAG, "loadImage>>position :", pos, " count:", getCount(), " num:", num);
        mImageUtils.loadBitmap(url, targetView, pos, mSeekPreviewInfo.getSize(), num, mSeekPreviewInfo.getLicense(),
                mSeekPreviewInfo.getSmPicWidth(), mSeekPreviewInfo.getSmPicHeight());
    }

    /**
     * For the first license value, all frames come from the first URL. For the other two, URL j
     * covers frames size*j up to size*(j+1)-1. With size 100, pos 250 picks the third URL. Pos 0,
     * or a total count that fits in one sprite, always uses the first URL.
     */
    private String getImgBaseUrl(int pos, ImageView targetView) {
        String imgUrl = "";
        if (invalidData(pos, targetView)) {
            return "";
        }
        if ("IQIYI".equals(mSeekPreviewInfo.getLicense())) {
            imgUrl = mImageBaseUrlList.get(0);
        } else if ("YOUKU".equals(mSeekPreviewInfo.getLicense()) || TextUtils.equals("TENCENT", mSeekPreviewInfo.getLicense())) {
            int baseIds = mImageBaseUrlList.size();
            int ids = 0;
            for (int j = 0; j < baseIds; j++) {
                ids++;
                if (pos == 0 || getCount() <= mSeekPreviewInfo.getSize()) {
                    imgUrl = mImageBaseUrlList.get(0);
                    break;
                }
                if (pos >= mSeekPreviewInfo.getSize() * j && pos < ids * mSeekPreviewInfo.getSize()) {
                    imgUrl = mImageBaseUrlList.get(j);
                    break;
                }
            }
        }
        return imgUrl;
    }

    private boolean invalidData(int pos, ImageView targetView) {
        // Rejects positions outside 0 to getCount()-1 and any missing helper, info, view or URL
        // list, so the list lookups that follow stay within range.
        if ((null == mImageUtils || mSeekPreviewInfo == null || null == targetView || pos < 0 || pos >= getCount())) {
            LogUtil.d(TAG, " break>>>>>>>>>>", pos, " getCount:", getCount());
            return true;
        }

        if ((null == mImageBaseUrlList || mImageBaseUrlList.size() <= 0)) {
            return true;
        }
        return false;
    }

    @Override
    public void loadImageFromCache(int pos, ImageView targetView) {
        // Same path as loadImage; any caching depends on ImageUtils.
        doLoadImage(pos, targetView);
    }

    @Override
    public void setDuration(int duration) {
        mDuration = duration;
    }

    @Override
    public int getDuration() {
        return mDuration;
    }

    @Override
    public boolean isReady() {
        boolean isReady = false;
        if (mSeekPreviewInfo == null || TextUtils.isEmpty(mSeekPreviewInfo.getLicense())) {
            return isReady;
        }

        if ("IQIYI".equals(mSeekPreviewInfo.getLicense())) {
            // For this license, previews are only offered for videos of at least 300000 duration
            // units, and URLs must be present as well.
            if (mDuration < 300000) {
                return isReady;
            }

            if (mImageBaseUrlList == null || mImageBaseUrlList.size() <= 0) {
                return isReady;
            }

            isReady = true;
        } else if ("YOUKU".equals(mSeekPreviewInfo.getLicense()) || TextUtils.equals("TENCENT", mSeekPreviewInfo.getLicense())) {
            if (mImageBaseUrlList == null || mImageBaseUrlList.size() <= 0) {
                return isReady;
            }
            isReady = true;
        }
        return isReady;
    }


    @Override
    public int getFrameTime() {
        // A section time of zero or less is reported as 0.
        if (mSeekPreviewInfo != null && mSeekPreviewInfo.getSectionTime() > 0) {
            return mSeekPreviewInfo.getSectionTime();
        }
        return 0;
    }

    /**
     * Clears only the preview info and URL list. The duration and the ImageUtils instance stay as
     * they were.
     */
    public void resetSeekPreviewInfo() {
        LogUtil.d(TAG, "  reset mSeekPreviewInfo oldData");
        mSeekPreviewInfo = null;
        mImageBaseUrlList = null;
    }

}
