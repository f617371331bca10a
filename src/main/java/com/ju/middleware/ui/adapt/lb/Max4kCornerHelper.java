/*
 * Shows a quality corner badge on a background view. The badge views are inflated lazily from a
 * ViewStub, a label text is built from a DataVodInfo, and a badge image is loaded from a URL
 * through Glide. The image, scaled to the mDimen28 height, and the label text are shown together
 * only inside the target's success callback. init must run before showDefinitionByHighQuality,
 * which reads mMaxDefinition directly. mMaxDefinitionTarget holds the current load so it can be
 * cleared before the next load or on release.
 */
package com.ju.middleware.ui.adapt.lb;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.test.SimpleTestTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.sysonline.homepage.entity.DataVodInfo;

/**
 * description 最大4k角标展示
 *
 */
public class Max4kCornerHelper {
    private final ViewStub mViewStub;
    private final Resources mResources;
    /**
     * Target badge height in pixels; loaded images are scaled to this height and their width
     * follows the aspect ratio.
     */
    private final int       mDimen28;
    /**
     * Root of the inflated stub, cached so the stub is inflated at most once.
     */
    private View                 mInflate;
    private ViewGroup            mMaxDefinitionGroup;
    private ImageView            mMaxDefinition;
    private TextView             mMaxDefinitionText;
    /**
     * Glide target of the latest load; it is replaced on each show call and cleared on release.
     */
    private SimpleTestTarget<Drawable> mMaxDefinitionTarget;

    public Max4kCornerHelper(View mBgView, Resources resources, int dimen28) {
        // Null if the background view has no R.id.view_stub, and then init returns false.
        this.mViewStub = (ViewStub) mBgView.findViewById(R.id.view_stub);
        this.mResources = resources;
        this.mDimen28 = dimen28;
    }

    /**
     * Returns true once the badge views are bound, and repeat calls return early; a failed or
     * impossible inflation is logged and yields false.
     */
    public boolean init() {
        if (mMaxDefinitionGroup != null) {
            return true;
        }
        try {
            // A ViewStub can be inflated only once, so the inflated root is cached and reused.
            if (mInflate == null && mViewStub != null) {
                mInflate = mViewStub.inflate();
            }
        } catch (Exception e) {
            LogUtil.e("Max4kCornerHelper", "inflate fail", e.toString());
        }
        if (mInflate != null) {
            mMaxDefinitionGroup = mInflate.findViewById(R.id.lb_play_max_definition_group);
            mMaxDefinition = mInflate.findViewById(R.id.lb_play_max_definition);
            mMaxDefinitionText = mInflate.findViewById(R.id.lb_play_max_definition_text);
            return true;
        }
        return false;
    }

    public void goneMaxDefinition() {
        ViewUtils.setVisibility(mMaxDefinitionGroup, View.GONE);
        ViewUtils.setVisibility(mMaxDefinitionText, View.GONE);
        ViewUtils.setVisibility(mMaxDefinition, View.GONE);
    }

    public void showDefinitionByHighQuality(DataVodInfo dataVodInfo, String url) {
        if (dataVodInfo == null) {
            return;
        }
        // An empty URL hides the badge instead of loading one.
        if (!TextUtils.isEmpty(url)) {
            //最大码率角标
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            // Labels are appended in a fixed order: 4K, then HDR, then code stream, frame rate and
            // media size.
            if (Parser.is4K(dataVodInfo)) {
                addDefinition(spannableString, "4K");
            }
            // The hdr text is appended only if it is non-empty and LBBgPlayView.Utils.isHDR
            // accepts that flag.
            if (LBBgPlayView.Utils.isHDR(!TextUtils.isEmpty(dataVodInfo.hdr))) {
                addDefinition(spannableString, dataVodInfo.hdr);
            }
            addDefinition(
                    spannableString, dataVodInfo.codeStream, dataVodInfo.frameRate, dataVodInfo.mediaSize
            );
            // The earlier target is cleared before a new one replaces it, so the field always
            // refers to the latest load.
            LBBgPlayView.clearImageTarget(mMaxDefinitionTarget, mMaxDefinition);
            mMaxDefinitionTarget = initMaxResourceTarget(spannableString);
            GlideUtils.loadImageWithTarget(mMaxDefinition.getContext(), url, android.R.color.transparent,
                    0, mDimen28, mMaxDefinitionTarget
            );
        } else {
            goneMaxDefinition();
        }
    }

    /**
     * Joins each non-empty value with a " · " separator and tints only the three separator
     * characters. Example: with "4K" (length 2) already in the builder, adding "X" gives "4K · X",
     * and the span covers indices 2 to 5, which is the separator alone.
     */
    private void addDefinition(SpannableStringBuilder spannableString, String... value) {
        for (String def : value) {
            if (!TextUtils.isEmpty(def)) {
                String text = spannableString.toString();
                if (!TextUtils.isEmpty(text)) {
                    int length = text.length();
                    spannableString.append(" · ").append(def);
                    ForegroundColorSpan span = new ForegroundColorSpan(
                            mResources.getColor(R.color.color_F9D8B6_40));
                    spannableString.setSpan(span, length, length + 3, 0);
                } else {
                    spannableString.append(def);
                }
            }
        }
    }

    private SimpleTestTarget<Drawable> initMaxResourceTarget(SpannableStringBuilder text) {
        return new SimpleTestTarget<Drawable>(mMaxDefinition) {
            @Override
            public void onResourceReady(Drawable resource,
                                        GlideAnimation<? super Drawable> glideAnimation
            ) {
                if (mMaxDefinition == null || mMaxDefinitionGroup == null || resource == null) {
                    //视图已回收或资源为空时不显示
                    return;
                }
                int intrinsicHeight = resource.getIntrinsicHeight();
                int intrinsicWidth = resource.getIntrinsicWidth();
                // A zero or negative height cannot give a usable scale ratio, so such images are
                // ignored.
                if (intrinsicHeight <= 0) {
                    return;
                }
                // Example: with mDimen28 at 28 and an image 120 wide and 56 high, the ratio is
                // 0.5, so the bounds become 60 by 28 and the view width is set to 60.
                final float ratio = (float) mDimen28 / intrinsicHeight;
                //目标宽 = 原来的宽 * 比率
                int targetWidth = Math.round(intrinsicWidth * ratio);
                resource.setBounds(0, 0, targetWidth, mDimen28);
                ViewGroup.LayoutParams layoutParams = mMaxDefinition.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = targetWidth;
                    mMaxDefinition.setLayoutParams(layoutParams);
                }
                mMaxDefinition.setImageDrawable(resource);
                ViewUtils.setVisibility(mMaxDefinitionGroup, View.VISIBLE);
                ViewUtils.setVisibility(mMaxDefinition, View.VISIBLE);
                // The text is applied last, after the image and the group are visible.
                handleTextDisplay(text);
            }

            // When Glide clears the load, the image is dropped and every badge view is hidden.
            @Override
            public void onLoadCleared(Drawable placeholder) {
                if (mMaxDefinition == null) {
                    return;
                }
                mMaxDefinition.setImageDrawable(null);
                goneMaxDefinition();
            }

            // The group background is set only when there is label text; with no text, both the
            // background and the text view are cleared.
            private void handleTextDisplay(SpannableStringBuilder ssb) {
                if (!TextUtils.isEmpty(ssb)) {
                    mMaxDefinitionGroup.setBackground(
                            mResources.getDrawable(R.drawable.mdex_ui_lb_max_definition_bg));
                    if (mMaxDefinitionText != null) {
                        mMaxDefinitionText.setText(ssb);
                        ViewUtils.setVisibility(mMaxDefinitionText, View.VISIBLE);
                    }
                } else {
                    mMaxDefinitionGroup.setBackground(null);
                    if (mMaxDefinitionText != null) {
                        mMaxDefinitionText.setText("");
                        ViewUtils.setVisibility(mMaxDefinitionText, View.GONE);
                    }
                }
            }
        };
    }

    /**
     * 释放资源操作
     */
    public void releaseRes() {
        // Clears the current load target first, then hides all badge views.
        LBBgPlayView.clearImageTarget(mMaxDefinitionTarget, mMaxDefinition);
        goneMaxDefinition();
    }
}
