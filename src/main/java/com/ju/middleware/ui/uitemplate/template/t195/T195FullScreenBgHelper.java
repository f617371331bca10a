/*
 * Shows a full-screen background image with a text image layered over it inside a given
 * FrameLayout, for the selected tile. updateData records the tile's two URLs, attaches two lazily
 * created image views and asks GlideHelp for both bitmaps. The callback caches the bitmaps by URL
 * and calls refreshBg, which shows whatever cached bitmaps match the current URLs. Reselecting the
 * same tile with a cached background skips the download. On high-performance devices with
 * animation requested, the background zooms from 1.1 to 1 and the text fades in while scaling and
 * sliding.
 */
package com.ju.middleware.ui.uitemplate.template.t195;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.util.GlideHelp;
import com.ju.sysonline.homepage.entity.DataShowInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class T195FullScreenBgHelper implements IFullScreenBgImp{
    private static final String TAG = "T195FullScreenBgHelper";
    private static final int ANIMATION_DURATION = 2000;
    private static final int ALPHA_ANIMATION_DURATION = 1000;
    private ImageView mBackground;
    private ImageView mText;
    private String curBgUrl;
    private String curTextUrl;
    /**
     * Bitmaps keyed by URL and filled by ImgCallBack. Entries are removed only by releaseRes, so
     * the map keeps every distinct URL loaded until then.
     */
    private final HashMap<String, Bitmap> mBitmapCacheMap = new HashMap<>();
    /**
     * List handed to GlideHelp.getBitmapByUrl with each request. It is cleared before each new
     * request and on release.
     */
    private final List<ICustomTarget<Bitmap>> mSimpleTargets = new ArrayList<>();
    private int dimen38;//文字区域偏移量

    private int dimen1920;//背景图宽
    private int dimen1080;//背景图高
    private int dimen880;//动态图高
    private int dimen1415;//动态图宽

    @Override
    public void updateData(TileShowBean tileShowBean, FrameLayout group, boolean isSameSelected, boolean needAnimator) {
        // Runs on every update, but the values load only once; see initDimen.
        initDimen(group.getContext());
        DataShowInfo dataShowInfo = tileShowBean.getShowInfo();
        // Without show info both images are cleared. The views stay attached and the current URLs
        // are reset, so a pending download shows nothing.
        if (dataShowInfo == null) {
            curBgUrl = null;
            curTextUrl = null;
            clearBg();
            return;
        }
        curBgUrl = dataShowInfo.getBgPic();
        curTextUrl = dataShowInfo.getDynamicBgPicUpper();
        // The download is skipped only when the same tile key is reselected and its background is
        // cached. The text bitmap may still be absent.
        if (isSameSelected && mBitmapCacheMap.containsKey(curBgUrl)){
            LogUtil.d(TAG, "same data need update background");
            refreshBg(needAnimator);
            return;
        }

        LogUtil.d(TAG, "update data");
        // The background is added before the text view so the text draws above it. addView skips
        // any view that already has a parent.
        addView(group, getBackground(group.getContext()));
        addView(group, getImageView(group.getContext()));

        boolean needDownLoadBg = false;
        // The text image is requested only together with a background. With no background URL
        // nothing is fetched and both views are cleared.
        if (!TextUtils.isEmpty(curBgUrl)) {
            ArrayList<GlideHelp.RequestImageParam> urls = new ArrayList<>();
            addRequestParam(urls, curBgUrl, dimen1920, dimen1080);

            if (!TextUtils.isEmpty(curTextUrl)) {
                addRequestParam(urls, curTextUrl, dimen1415, dimen880);
            }

            mSimpleTargets.clear();
            if (urls.size() > 0) {
                ImgCallBack imgCallBack = new ImgCallBack(this);
                // refreshBg reads curBgUrl and curTextUrl when results arrive. Bitmaps from an
                // earlier tile are therefore cached but shown only if their URLs are still
                // current.
                GlideHelp.getBitmapByUrl(group.getContext(), urls, imgCallBack, mSimpleTargets);
                needDownLoadBg = true;
            }
        }

        if (!needDownLoadBg) {
            clearBg();
        }
    }

    private void addRequestParam(ArrayList<GlideHelp.RequestImageParam> urls, String picUrl, int width, int height) {
        GlideHelp.RequestImageParam param = new GlideHelp.RequestImageParam();
        param.url = picUrl;
        param.height = height;
        param.width = width;
        urls.add(param);
    }

    private void addView(ViewGroup parent, View view) {
        if (view != null && parent != null) {
            if (view.getParent() == null) {
                parent.addView(view);
            }
        }
    }

    private void refreshBg(boolean needAnimator) {
        // Returns early until updateData has created both views, and again after releaseRes.
        if (mBackground == null || mText == null) {
            return;
        }

        // The text bitmap is looked up only when a background URL exists.
        Bitmap bgBitmap = null;
        Bitmap testBitmap = null;

        if (!TextUtils.isEmpty(curBgUrl)) {
            bgBitmap = mBitmapCacheMap.get(curBgUrl);

            if (!TextUtils.isEmpty(curTextUrl)) {
                testBitmap = mBitmapCacheMap.get(curTextUrl);
            }
        }

        boolean hasBg = bgBitmap != null;
        boolean hasDynamicBg = testBitmap != null;

        mBackground.setImageBitmap(bgBitmap);
        mText.setImageBitmap(testBitmap);

        //使用动画
        if (isHighDevice() && needAnimator) {
            // Cancels running animations so the new one starts from the reset values.
            cleanAnimation();
            if (hasBg && hasDynamicBg) {
                showBackgroundAnimation(mBackground);
                showTextAnimation(mText);
            }else {
                showBackground(mBackground, hasBg);
                showText(mText, false);
            }
        }else {//不适用动画
            // Sets directly the end state of the animated path: background at scale 1, and text
            // fully visible and shifted left by dimen38.
            if (hasBg && hasDynamicBg) {
                showBackground(mBackground, true);
                showText(mText, true);
            }else {
                showBackground(mBackground, hasBg);
                showText(mText, false);
            }
        }
    }

    private boolean isHighDevice() {
        return DeviceCompatibilityHelper.getsInstance().getDevicePerformance() == DeviceCompatibilityHelper.DevicePerformance.high;
    }

    private void cleanAnimation() {
        if (mBackground != null) {
            mBackground.animate().cancel();
        }

        if (mText != null) {
            mText.animate().cancel();
        }
    }

    private void showBackground(ImageView showBackground, boolean hasBg) {
        showBackground.setScaleX(1.f);
        showBackground.setScaleY(1.f);
        showBackground.setAlpha(hasBg ? 1.f : 0.f);
    }

    private void showText(ImageView showText, boolean hasDynamicBg) {
        showText.setAlpha(hasDynamicBg ? 1.f : 0.f);
        // Whether hidden or shown, the text keeps the same left shift the animation ends at.
        showText.setTranslationX(-dimen38);
    }

    private void showBackgroundAnimation(ImageView showBackground) {
        showBackground.setScaleX(1.1f);
        showBackground.setScaleY(1.1f);
        showBackground.setAlpha(1.0f);
        showBackground.animate()
                      .scaleX(1.0f)
                      .scaleY(1.0f)
                      .setDuration(ANIMATION_DURATION)
                      .start();
    }

    private void showTextAnimation(ImageView showText) {
        showText.setScaleX(1.f);
        showText.setScaleY(1.f);
        showText.setTranslationX(0);
        showText.setAlpha(0.0f);

        // Each start() commits the properties queued so far. The fade therefore runs for 1000 ms,
        // while the scale to 1.05 and the slide from 0 to -dimen38 run separately for 2000 ms.
        showText.animate()
                .alpha(1.0f)
                .setDuration(ALPHA_ANIMATION_DURATION)
                .start();

        showText.animate()
                .scaleX(1.05f)
                .scaleY(1.05f)
                .translationX(-dimen38)
                .setDuration(ANIMATION_DURATION)
                .start();
    }

    private void initDimen(Context context) {

        // dimen38 doubles as the loaded flag. Values are read once per instance, from the context
        // passed on the first update.
        if (dimen38 == 0) {
            Resources resources = MdUiResourceManager.getResources(context);
            dimen38 = resources.getDimensionPixelOffset(R.dimen.dimen_38);
            dimen1920 = resources.getDimensionPixelOffset(R.dimen.dimen_1920);
            dimen1080 = resources.getDimensionPixelOffset(R.dimen.dimen_1080);
            dimen880 = resources.getDimensionPixelOffset(R.dimen.dimen_880);
            dimen1415 = resources.getDimensionPixelOffset(R.dimen.dimen_1415);
        }
    }

    /**
     * Created once at dimen1415 by dimen880 with a dimen_505 left margin. It needs initDimen to
     * have run first, or the size would be 0.
     */
    private ImageView getImageView(Context context) {
        if (mText == null) {
            mText = new ImageView(context);
            mText.setScaleType(ImageView.ScaleType.FIT_XY);
            Resources resources = MdUiResourceManager.getResources(context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dimen1415,
                                                                                 dimen880);
            layoutParams.leftMargin = resources.getDimensionPixelOffset(R.dimen.dimen_505);
            mText.setLayoutParams(layoutParams);
        }
        return mText;
    }

    /**
     * Created once at dimen1920 by dimen1080. updateData calls initDimen beforehand so these sizes
     * are set.
     */
    private ImageView getBackground(Context context) {
        if (mBackground == null) {
            mBackground = new ImageView(context);
            mBackground.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(dimen1920, dimen1080);
            mBackground.setLayoutParams(layoutParams);
        }
        return mBackground;
    }

    @Override
    public void releaseRes() {
        // Views are detached and dropped, so the next updateData creates and attaches new ones.
        mBitmapCacheMap.clear();
        mSimpleTargets.clear();
        clearBg();
        removeFromParent(mBackground);
        removeFromParent(mText);
        mBackground = null;
        mText = null;
    }

    private void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void clearDisplay() {
        clearBg();
    }

    private void clearBg() {
        if (mBackground != null) {
            mBackground.setImageBitmap(null);
        }

        if (mText != null) {
            mText.setImageBitmap(null);
        }
    }

    /**
     * Static and holding the helper weakly, so a pending download does not keep the helper alive.
     * Once the helper is collected, the result is ignored.
     */
    public static class ImgCallBack implements GlideHelp.ICallBack<Bitmap> {
        WeakReference<T195FullScreenBgHelper> weakReference;

        public ImgCallBack(T195FullScreenBgHelper template) {
            this.weakReference = new WeakReference<>(template);
        }

        @Override
        public void callBack(Map<String, Bitmap> imgMap) {
            T195FullScreenBgHelper template = weakReference.get();
            loadData(imgMap, template);
        }

        private void loadData(Map<String, Bitmap> imgMap, T195FullScreenBgHelper template) {
            // Results are accepted only when the map is a HashMap. Any other map is dropped
            // without a refresh.
            if (!(imgMap instanceof HashMap)) {
                return;
            }
            if (template == null) {
                return;
            }

            for (String key :
                    imgMap.keySet()) {
                template.mBitmapCacheMap.put(key, imgMap.get(key));
            }

            // Always asks for animation on arrival; refreshBg still applies the device check.
            template.refreshBg(true);
        }
    }
}
