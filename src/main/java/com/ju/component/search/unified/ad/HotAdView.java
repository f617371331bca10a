/*
 * Shows one ad poster inside the hot-word list. It inflates its layout and installs a foreground
 * that is drawn only while the view has focus. updateAdPoster shows a fixed background when the
 * URL is empty, or loads the image with Glide and rounds every corner. For exposure tracking it
 * builds its info from two view tags read through getTag.
 */
package com.ju.component.search.unified.ad;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ju.component.search.imp.R;
import com.ju.component.search.report.ExposureHelper;
import com.ju.component.search.unified.hotword.HotWordLayout;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;
import com.ju.view.round.CornerManager;

/**
 * 热词列表的广告位
 */
public class HotAdView extends FrameLayout implements IExposureView {
    private static final String TAG = "HotAdView";
    private ImageView mAdPoster;
    private Context mContext;

    public HotAdView(Context context) {
        super(context);
        init(context);
    }

    public HotAdView(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    public HotAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * All three constructors share this setup, so the poster view and focus foreground exist
     * whichever one inflation uses.
     */
    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.search_imp_hot_ad_layout, this);
        mAdPoster = findViewById(R.id.ad_poster);

        Drawable mForegroundDrawable = getResources().getDrawable(R.drawable.search_imp_hot_ad_fg);
        // 绘制获取焦点图标
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Only the focused state is given a drawable; in any other state the list has no match and
        // draws no foreground.
        stateListDrawable.addState( new int[]{android.R.attr.state_focused}, mForegroundDrawable);
        setForeground(stateListDrawable);
    }

    public void updateAdPoster(String posterUrl) {
        LogUtil.i(TAG, "updateAdPoster(), posterUrl", posterUrl);

        // Null and empty URLs both take this branch. The fallback is set as the view's background,
        // not its image source, so any image already on the view is not cleared by this call.
        if (TextUtils.isEmpty(posterUrl)) {
            Drawable defaultDrawable = mContext.getResources().getDrawable(R.drawable.search_imp_hot_ad_bg);
            ViewUtils.setBackground(mAdPoster, defaultDrawable);
        } else {
            GlideUtils.loadImageView(mContext, posterUrl, DefaultDrawable.getDrawable(mContext), mAdPoster);
            // Corners are clipped on every call with a URL, using the dimen_23 radius.
            CornerManager.clipCorner(mAdPoster, GlideUtils.CornerType.ALL, getResources().getDimensionPixelOffset(R.dimen.dimen_23));
        }
    }

    // IExposureView
    @Override
    public IExposureInfo getExposureData() {
        // Exposure info comes from the view-data tag and the HotWordLayout.TAG_OBJECT tag; each is
        // whatever getTag returns, possibly null.
        return ExposureHelper.getExposureHotAdInfo(getTag(IdHelp.getViewDataTag()), getTag(HotWordLayout.TAG_OBJECT));
    }
}
