/*
 * Supplies seek-bar preview thumbnails. setBaseSeekPreviewInfo stores the sprite data and URL
 * list, and setDuration stores the length. From these, getCount, getTimeStamp and the image
 * loaders work out how many frames exist, what time each stands for and which URL holds it.
 * Results depend on the license string: "IQIYI", "YOUKU" and "TENCENT" are handled, while any
 * other license gives zero frames, empty stamps and isReady false. resetSeekPreviewInfo, also run
 * when null is passed, clears the info and URLs but keeps the duration.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.seekbar;

import android.text.TextUtils;
import android.widget.ImageView;

import com.ju.component.publicbusiness.detail.utils.PBImageUtils;
import com.ju.component.publicbusiness.detail.utils.StampUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.videobottom.seekpreview.SeekDataProvider;
import com.ju.video.play.model.bean.SeekPreviewInfo;

import java.util.List;

/**
 * @Description 进度条预览图数据源
 */

public class DetailSeekDataProvider implements SeekDataProvider {
    private static final String TAG = "DetailSeekDataProvider";

    /**
     * Null until valid preview info arrives; every method treats null as having no previews.
     */
    private SeekPreviewInfo mSeekPreviewInfo = null;
    private final PBImageUtils mImageUtils = new PBImageUtils();
    private int mDuration;
    private List<String> mImageBaseUrlList;

    @Override
    public void setBaseSeekPreviewInfo(SeekPreviewInfo seekPreviewInfo) {
        if (seekPreviewInfo == null) {
            resetSeekPreviewInfo();
            return;
        }
        // A new SeekPreviewInfo is built from the incoming fields, and the URLs are added to it.
        mSeekPreviewInfo = new SeekPreviewInfo(seekPreviewInfo.getLicense(), seekPreviewInfo.getSize()
                , seekPreviewInfo.getBigPicWidth(), seekPreviewInfo.getBicPicHeight(), seekPreviewInfo.getSmPicWidth(), seekPreviewInfo.getSmPicHeight(), seekPreviewInfo.getSectionTime());
        mSeekPreviewInfo.addUrls(seekPreviewInfo.getUrlList());
        LogUtil.d(TAG, "mSeekPreviewInfo:", mSeekPreviewInfo);
        //浅拷贝，与mSeekPreviewInfo共用同一个地址列表
        mImageBaseUrlList = mSeekPreviewInfo.getUrlList();
    }

    @Override
    public int getCount() {
        // Zero frames when there are no URLs, no info or no license.
        if (mImageBaseUrlList == null || mImageBaseUrlList.size() <= 0 || mSeekPreviewInfo == null || TextUtils.isEmpty(mSeekPreviewInfo.getLicense())) {
            return 0;
        }
        int count = 0;
        if ("IQIYI".equals(mSeekPreviewInfo.getLicense())) {
            // One frame per full section, plus one when the remainder passes half a section. With
            // a section of 10000: a duration of 616000 gives 61, then the remainder 6000 is above
            // 5000, so the count is 62. A duration of 615000 stays at 61.
            count = mDuration / mSeekPreviewInfo.getSectionTime();
            if (mDuration % mSeekPreviewInfo.getSectionTime() > (mSeekPreviewInfo.getSectionTime() / 2)) {
                //剩余时长超过半个间隔时多算一张预览图
                count = count + 1;
            }
        } else if ("YOUKU".equals(mSeekPreviewInfo.getLicense()) || TextUtils.equals("TENCENT", mSeekPreviewInfo.getLicense())) {
            // These licenses count only full sections, so a remainder never adds a frame.
            count = mDuration / mSeekPreviewInfo.getSectionTime();
        }
        return count;
    }

    @Override
    public String getTimeStamp(int i) {
        if (mSeekPreviewInfo == null) {
            return "";
        }
        if ("IQIYI".equals(mSeekPreviewInfo.getLicense())) {
            // Frame index times section length, divided by 1000, with integer math. For example,
            // i=3 with a section of 10000 passes 30 to formatStamp.
            return StampUtil.formatStamp(i * mSeekPreviewInfo.getSectionTime() / 1000);
        } else if ("YOUKU".equals(mSeekPreviewInfo.getLicense()) || TextUtils.equals("TENCENT", mSeekPreviewInfo.getLicense())) {
            return StampUtil.formatStamp(i * mSeekPreviewInfo.getSectionTime() / 1000);
        } else {
            LogUtil.i(TAG, "invalid license getTimeStamp empty ");
        }
        return "";
    }

    @Override
    public void loadImage(int i, ImageView imageView) {
        doLoadImage(i, imageView, false);
    }

    private void doLoadImage(int i, ImageView imageView, boolean readCache) {
        // An empty URL means the index or the state is invalid, and nothing is loaded.
        String url = getImgBaseUrl(i, imageView);
        if (TextUtils.isEmpty(url)) {
            LogUtil.e(TAG, " isEmpty:", i, " mSeekPreviewInfo:", mSeekPreviewInfo);
            return;
        }
        // The frame total given to the loader is the smaller of the sprite size and getCount. For
        // example, size 100 and count 61 give 61.
        int totalCount = mSeekPreviewInfo.getSize();
        final int count = getCount();
        if (count < totalCount) {
            totalCount = count;//解决总数少于size的问题
        }
        LogUtil.d(TAG, "loadImage>>position :", i, " count:", count, " num:", totalCount);
        mImageUtils.loadBitmap(url, imageView, i, mSeekPreviewInfo.getSize(), totalCount, mSeekPreviewInfo.getLicense(), mSeekPreviewInfo.getSmPicWidth(), mSeekPreviewInfo.getSmPicHeight(), readCache);
    }

    /**
     * <br/>得到小图的地址
     *
     * @param i         index:0~n
     * @param imageView 显示预览图的控件
     * @return 小图地址，数据无效时为空串
     */
    private String getImgBaseUrl(final int i, final ImageView imageView) {
        if (invalidData(i, imageView)) {
            return "";
        }
        String url = "";
        if ("IQIYI".equals(mSeekPreviewInfo.getLicense())) {
            //只使用第一个地址
            return mImageBaseUrlList.get(0);
        } else if ("YOUKU".equals(mSeekPreviewInfo.getLicense()) || TextUtils.equals("TENCENT", mSeekPreviewInfo.getLicense())) {
            int totalListCount = mImageBaseUrlList.size();
            for (int index = 0; index < totalListCount; index++) {
                // With a single frame index 0, or all frames fitting in one sprite, the first URL
                // is used. Otherwise each URL holds size frames: with size 100, index 150 falls in
                // [100, 200) and uses the second URL.
                if (i == 0 || getCount() <= mSeekPreviewInfo.getSize()) {
                    return mImageBaseUrlList.get(0);
                }
                if (i >= mSeekPreviewInfo.getSize() * index
                        && i < (index + 1) * mSeekPreviewInfo.getSize()) {
                    return mImageBaseUrlList.get(index);
                }
            }
        }
        return url;
    }

    private boolean invalidData(int i, ImageView imageView) {

        // An index outside 0 to getCount minus one is rejected.
        if (mImageUtils == null || mSeekPreviewInfo == null || imageView == null
                || i < 0 || i >= getCount()) {
            LogUtil.d(TAG, " break>>>>>>>>>>", i, " getCount:", getCount());
            return true;
        }

        if (mImageBaseUrlList == null || mImageBaseUrlList.size() <= 0) {
            return true;
        }
        return false;
    }

    @Override
    public void loadImageFromCache(int i, ImageView imageView) {
        doLoadImage(i, imageView, true);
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
        // Without info or a license, previews are off.
        boolean isNull = (mSeekPreviewInfo == null || TextUtils.isEmpty(mSeekPreviewInfo.getLicense()));
        if (isNull) {
            return false;
        }
        if ("IQIYI".equals(mSeekPreviewInfo.getLicense())) {
            //时长太小 无缩图
            if (mDuration < 300000) {
                return false;
            }
            //如果没有小图，无缩图效果
            if (mImageBaseUrlList == null || mImageBaseUrlList.size() <= 0) {
                return false;
            }
        } else if ("YOUKU".equals(mSeekPreviewInfo.getLicense()) || TextUtils.equals("TENCENT", mSeekPreviewInfo.getLicense())) {
            //如果没有小图，无缩图效果
            if (mImageBaseUrlList == null || mImageBaseUrlList.size() <= 0) {
                return false;
            }
        } else {
            // Any license other than the three handled ones disables previews.
            return false;
        }
        return true;
    }


    @Override
    public int getFrameTime() {
        if (mSeekPreviewInfo == null) {
            return 0;
        }
        // A section time of zero or less is reported as 0.
        return mSeekPreviewInfo.getSectionTime() > 0 ? mSeekPreviewInfo.getSectionTime() : 0;
    }

    /**
     * 重置数据(点播会改变 重置临时数据);
     */
    public void resetSeekPreviewInfo() {
        LogUtil.d(TAG, "  reset mSeekPreviewInfo oldData");
        mSeekPreviewInfo = null;
        mImageBaseUrlList = null;
    }
}
