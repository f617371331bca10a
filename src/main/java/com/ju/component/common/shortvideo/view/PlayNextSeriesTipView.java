/*
 * Shows a "play next" tip made of an optional ad image, or an ad text line in its place, and a
 * title line built from the next item's data. The constructor only inflates the layout and looks
 * up the views, so nothing appears until setData is called. setData stores its inputs in fields,
 * starts the image load or shows the ad text, then builds the title. The image-load listener later
 * switches between image and ad text, and reads the ad title that setData stored.
 */
package com.ju.component.common.shortvideo.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.common.imp.R;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.IRequestListener;
import com.ju.lib.utils.glide.api.request.target.ITarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.ContentSourceItem;
import com.ju.middleware.ui.playbottomview.utils.ContentDetailExtensionUtils;

public class PlayNextSeriesTipView extends RelativeLayout {
    private static final String TAG = PlayNextSeriesTipView.class.getSimpleName();
    private Context mContext;
    private ImageView mImageView;
    private TextView mAdTextView;
    private TextView mTipTitle;
    private String mTitle;//title
    private String mAdTitle;//ad title
    private String mImageUrl;//image url
    private String mContentType;
    private boolean isDetailShortType;
    private boolean isMovieType;
    private ContentSourceItem mSourceItem;

    public PlayNextSeriesTipView(Context context) {
        this(context, null);
    }

    public PlayNextSeriesTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayNextSeriesTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.common_imp_vod_play_next_series_tip_view, this, true);
        mImageView = findViewById(R.id.ad_image);
        mAdTextView = findViewById(R.id.ad_tip);
        mTipTitle = findViewById(R.id.play_next_tip);
        // Bottom padding is set in code, so it replaces any bottom padding given through XML
        // attributes.
        setPadding(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.dimen_25));
    }

    /**
     * All arguments go into fields first, because setTitle and the image-load listener read them
     * from there. If both image and adTitle are empty, neither branch runs, and the image and ad
     * text keep whatever visibility they already had.
     */
    public void setData(String image, String adTitle, String title, ContentSourceItem sourceItem, int categoryId,
                        boolean isDetailMovieType, boolean isMovieType, String contentType) {
        mImageUrl = image;
        mAdTitle = adTitle;
        mTitle = title;
        mSourceItem = sourceItem;
        isDetailShortType = isDetailMovieType;
        this.isMovieType = isMovieType;
        mContentType = contentType;
        // With an image URL, the ad text is not touched here. The listener decides it once the
        // request fails or succeeds.
        if (!TextUtils.isEmpty(image)) {//有图片
            loadImage(image);
        } else if (TextUtils.isEmpty(image) && !TextUtils.isEmpty(adTitle)) {//无图，有ad
            setAdTextVisible(View.VISIBLE);
        }
        setTitle(categoryId);
    }

    /**
     * Picks the title in priority order. Detail-short type uses mTitle with the short prefix.
     * Movie type with a non-empty subtitle uses that subtitle. A non-series category with a source
     * item uses its episode update or episode series. Everything else falls to the series or short
     * format at the end.
     */
    private void setTitle(int categoryId) {
        LogUtil.i(TAG, "--isDetailMovieType--", isDetailShortType, "--isMovieType", isMovieType);
        if (isDetailShortType) {
            mTipTitle.setText(getResources().getString(R.string.common_imp_play_next_short_title_prefix, mTitle));
            return;
        } else if (isMovieType) {
            // A movie-type item without a subtitle does not return here and falls through to the
            // category checks below.
            if (mSourceItem != null && mSourceItem != null && !TextUtils.isEmpty(mSourceItem.getSubTitle())) {
                LogUtil.i(TAG, "--mSourceItem.getName()--", mSourceItem.getSubTitle());
                mTipTitle.setText(getResources().getString(R.string.common_imp_play_next_short_title_prefix, mSourceItem.getSubTitle()));
                return;
            }
        }
        if (!ContentDetailExtensionUtils.isSeriesCategory(categoryId)) {
            if (mSourceItem != null) {//非系列类型取有效字段显示
                // The episode-update value wins. Episode series is used only when the update is
                // null or empty.
                String episodeSeries = mSourceItem.getEpisodeUpdate();
                if (TextUtils.isEmpty(episodeSeries)) {
                    episodeSeries = mSourceItem.getEpisodeSeries();
                }
                String temp;
                //如果是8位日期,则转成统一的时间显示格式2019-11-11
                if (!TextUtils.isEmpty(episodeSeries) && episodeSeries.length() == 8) {
                    temp = episodeSeries.substring(0, 4)
                            + "-"
                            + episodeSeries.substring(4, 6)
                            + "-"
                            + episodeSeries.substring(6);
                } else {
                    // String.valueOf turns a null episodeSeries into the text "null", which is why
                    // the next check compares against that literal.
                    temp = String.valueOf(episodeSeries);
                }
                if (TextUtils.isEmpty(temp) || "null".equals(temp)) {
                    mTipTitle.setText(getResources().getString(R.string.common_imp_play_next_short_title_prefix, mTitle));
                } else {
                    mTipTitle.setText(getResources().getString(R.string.common_imp_play_next_series_title_period, mTitle, temp));
                }
                // Returns so a non-series item with a source item never reaches the series format
                // below. A non-series item with a null source item falls through and gets the
                // short prefix.
                return;
            }
        }
        //1,系列,综艺
        //2,非系列但无数据
        if (mSourceItem != null && (!TextUtils.isEmpty(mSourceItem.getEpisodeSeries()) && !"null".equals(mSourceItem.getEpisodeSeries()))) {
            mTipTitle.setText(getResources().getString(R.string.common_imp_play_next_series_title_prefix, mTitle, mSourceItem.getEpisodeSeries()));
        } else {
            mTipTitle.setText(getResources().getString(R.string.common_imp_play_next_short_title_prefix, mTitle));
        }

    }

    private void loadImage(String url) {
        GlideUtils.loadImageWithListener(getContext(),
                url,
                0, mImageView,
                new IRequestListener<String, Drawable>() {
                    @Override
                    public boolean onException(Exception e,
                                               String model,
                                               ITarget<Drawable> target,
                                               boolean isFirstResource) {
                        if (mImageView != null) {
                            // On a failed load the image is hidden and the ad text is offered
                            // instead. It only appears if an ad title was set.
                            mImageView.setVisibility(View.GONE);
                        }
                        setAdTextVisible(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource,
                                                   String model,
                                                   ITarget<Drawable> target,
                                                   boolean isFromMemoryCache,
                                                   boolean isFirstResource) {
                        if (mImageView != null) {
                            // On success the image is shown and the ad text is hidden, so the two
                            // never show together after a load finishes.
                            mImageView.setVisibility(View.VISIBLE);
                        }
                        setAdTextVisible(View.GONE);
                        return false;
                    }
                }, new ITransformation[0]);
    }

    /**
     * VISIBLE has an effect only when an ad title is set; other values are applied to the ad text
     * directly.
     */
    private void setAdTextVisible(int visibility) {
        if (mAdTextView != null) {
            if (!TextUtils.isEmpty(mAdTitle)) {
                if (visibility == View.VISIBLE) {
                    // The text is rebuilt from mAdTitle each time it is shown, so it reflects the
                    // latest setData call.
                    mAdTextView.setText(getResources().getString(R.string.common_imp_play_next_series_ad_tip, mAdTitle));
                    mAdTextView.setVisibility(visibility);
                }
            }
            // Hiding does not depend on the ad title. GONE or INVISIBLE is applied even when
            // mAdTitle is empty.
            if (visibility != View.VISIBLE) {
                mAdTextView.setVisibility(visibility);
            }
        }
    }


}
