/*
 * Glide target that puts a loaded image as the left compound drawable of a TextView, but only if
 * the view still belongs to the same URL. The caller stores the URL as a view tag, and the tag is
 * checked when the image arrives. Icons are always sized to a square of one dimension resource,
 * and clearing the load removes every compound drawable.
 */
package com.ju.middleware.ui.adapt.drawable;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.ju.frame.mvp.util.ViewTagUtil;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;

public class TextIconDrawable extends ICustomTarget<Drawable> {

    private String mUrl;
    private TextView mTitleView;
    private boolean mIsFirst;
    private int mIconWidth;
    private int mPadding;

    public TextIconDrawable(String url, TextView view, boolean isFirst) {
        this.mUrl = url;
        this.mTitleView = view;
        this.mIsFirst = isFirst;
        this.mIconWidth = (int)MdUiResourceManager.getResources(view.getContext()).getDimension(R.dimen.dimen_54);
        this.mPadding = (int)MdUiResourceManager.getResources(view.getContext()).getDimension(R.dimen.dimen_20);
    }

    @Override
    public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
        // A recycled or rebound view may now carry another URL or no tag at all. Both checks drop
        // the result unless the tag is a String equal to mUrl.
        if (!(mTitleView.getTag(ViewTagUtil.getViewTagValue("R.string.title_vod_setting")) instanceof String)) {
            return;
        }
        if (!TextUtils.equals((CharSequence) mTitleView.getTag(ViewTagUtil.getViewTagValue("R.string.title_vod_setting")), mUrl)) {
            return;
        }
        // Both branches set the same square bounds, mIconWidth on each side; only the non-first
        // case also moves the text to bottom gravity.
        if (this.mIsFirst) {
            resource.setBounds(0, 0, mIconWidth, mIconWidth);
        } else {
            resource.setBounds(0, 0, mIconWidth, mIconWidth);
            mTitleView.setGravity(Gravity.BOTTOM);
        }

        mTitleView.setCompoundDrawables(resource, null, null, null);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        LogUtil.e("TextIconDrawable", "onLoadCleared");
        mTitleView.setCompoundDrawables(null, null, null, null);
    }
}
