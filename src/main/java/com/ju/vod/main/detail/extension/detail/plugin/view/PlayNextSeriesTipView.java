/*
 * A RelativeLayout that shows a "play next" tip made of an optional image, an ad line and a title
 * line. Callers pass data through one of two setData overloads, one taking a ContentSourceItem and
 * one a VideoSourceItem. Each overload stores its arguments, then either starts the image load or
 * shows the ad line, and finally builds the title. setTitle chooses a plain-title, subtitle or
 * episode form. The episode form comes from getSeriesTipText and the two getSourceItemTip
 * overloads, which read whichever source item is set. The result of the image load decides whether
 * the image or the ad line is visible.
 */
package com.ju.vod.main.detail.extension.detail.plugin.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.IRequestListener;
import com.ju.lib.utils.glide.api.request.target.ITarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.ContentSourceItem;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.vod.imp.R;
import com.ju.vod.main.utils.ContentDetailExtensionUtils;

public class PlayNextSeriesTipView extends RelativeLayout {
    private static final String TAG = "PlayNextSeriesTipView";
    private TextView mAdTextView;
    private String mAdTitle;
    private String mContentType;
    private Context mContext;
    private String mImageUrl;
    private ImageView mImageView;
    private boolean mIsDetailShortType;
    private boolean mIsMovieType;
    /**
     * Each setData overload writes only one of mSourceItem and mVideoSourceItem. The other keeps
     * its value from an earlier call, so the title code may see both.
     */
    private ContentSourceItem mSourceItem;
    private TextView mTipTitle;
    private String mTitle;
    private VodContentDetailResp.VideoSourceItem mVideoSourceItem;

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
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.vod_imp_view_play_next_series_tip, this, true);
        this.mImageView = (ImageView) findViewById(R.id.ad_image);
        this.mAdTextView = (TextView) findViewById(R.id.ad_tip);
        this.mTipTitle = (TextView) findViewById(R.id.play_next_tip);
        setPadding(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.dimen_25));
    }

    /**
     * ctype picks between the episode-number and period forms through isSeriesCategory. A
     * contentType of "broadCast" selects the subtitle form.
     */
    public void setData(String imageUrl, String adTitle, String title, ContentSourceItem sourceItem, int ctype, boolean isDetailShortType, boolean isMovieType, String contentType, boolean isPlayingClipVideo) {
        this.mImageUrl = imageUrl;
        this.mAdTitle = adTitle;
        this.mTitle = title;
        this.mSourceItem = sourceItem;
        this.mIsDetailShortType = isDetailShortType;
        this.mIsMovieType = isMovieType;
        this.mContentType = contentType;
        // With an image URL, the load result later shows or hides the ad line. With no URL but an
        // ad title, the ad line is shown at once. With neither, visibility from an earlier call
        // stays as it was.
        if (!TextUtils.isEmpty(imageUrl)) {
            loadImage(imageUrl);
        } else if (TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(adTitle)) {
            setAdTextVisible(View.VISIBLE);
        }
        setTitle(ctype, isPlayingClipVideo);
    }

    /**
     * Same steps as the ContentSourceItem overload, storing mVideoSourceItem instead.
     */
    public void setData(String imageUrl, String adTitle, String title, VodContentDetailResp.VideoSourceItem videoSourceItem, int ctype, boolean isDetailShortType, boolean isMovieType, String contentType, boolean isPlayingClipVideo) {
        this.mImageUrl = imageUrl;
        this.mAdTitle = adTitle;
        this.mTitle = title;
        this.mVideoSourceItem = videoSourceItem;
        this.mIsDetailShortType = isDetailShortType;
        this.mIsMovieType = isMovieType;
        this.mContentType = contentType;
        if (!TextUtils.isEmpty(imageUrl)) {
            loadImage(imageUrl);
        } else if (TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(adTitle)) {
            setAdTextVisible(View.VISIBLE);
        }
        setTitle(ctype, isPlayingClipVideo);
    }

    /**
     * Branches in order: short detail or clip playback uses the plain title; broadcast content, or
     * movie content with either source item set, uses the source subtitle; everything else uses
     * the episode text. When the chosen text is empty, the view keeps its previous title.
     */
    private void setTitle(int ctype, boolean isPlayingClipVideo) {
        String title = "";
        LogUtil.i(TAG, "--isDetailMovieType--", Boolean.valueOf(this.mIsDetailShortType), "--isMovieType", Boolean.valueOf(this.mIsMovieType), ", isPlayingClipVideo=", Boolean.valueOf(isPlayingClipVideo));
        if (this.mIsDetailShortType || isPlayingClipVideo) {
            title = getResources().getString(R.string.vod_imp_play_next_short_title_prefix, new Object[]{this.mTitle});
        } else if ("broadCast".equals(this.mContentType) || (this.mIsMovieType && (this.mSourceItem != null || this.mVideoSourceItem != null))) {
            String name = getSubTitle();
            if (!TextUtils.isEmpty(name)) {
                LogUtil.i(TAG, "--getName()--", name);
                title = getResources().getString(R.string.vod_imp_play_next_short_title_prefix, new Object[]{name});
            }
        } else {
            // isSeriesVideo ends up as the negation of isSeriesCategory. A series-category ctype
            // passes false, giving episode numbers or descriptions. Any other ctype passes true,
            // giving the date or period text from getSourceItemTip.
            boolean isSeriesVideo = true;
            if (ContentDetailExtensionUtils.isSeriesCategory(ctype)) {
                isSeriesVideo = true ^ isSeriesVideo;
            }
            title = getSeriesTipText(isSeriesVideo);
        }
        if (!TextUtils.isEmpty(title)) {
            this.mTipTitle.setText(title);
        }
    }

    private String getSubTitle() {
        // The ContentSourceItem subtitle wins; the VideoSourceItem sub_title is used only when the
        // first is missing or empty, and "" comes back when neither has one.
        if (!(this.mSourceItem == null || TextUtils.isEmpty(this.mSourceItem.getSubTitle()))) {
            LogUtil.i(TAG, "--mSourceItem.getName()--", this.mSourceItem.getSubTitle());
            return this.mSourceItem.getSubTitle();
        } else if (this.mVideoSourceItem == null || TextUtils.isEmpty(this.mVideoSourceItem.sub_title)) {
            return "";
        } else {
            LogUtil.i(TAG, "--mVideoSourceItem.getName()--", this.mVideoSourceItem.sub_title);
            return this.mVideoSourceItem.sub_title;
        }
    }

    /**
     * Order of choice: with the flag true and a ContentSourceItem, its period tip. Next, an
     * episode-series value on the ContentSourceItem. Failing that, the VideoSourceItem gives a
     * period tip when the flag is true, else its series description or number, and the plain title
     * when it is absent or its series is zero or less.
     */
    private String getSeriesTipText(boolean is1stSeries) {
        String title;
        if (is1stSeries && this.mSourceItem != null) {
            return getSourceItemTip(this.mSourceItem);
        }
        // The literal string "null" counts as missing here, like an empty value. Example: no
        // ContentSourceItem, flag false, series 12 and an empty description give the series text
        // for mTitle and "12".
        if (this.mSourceItem == null || TextUtils.isEmpty(this.mSourceItem.getEpisodeSeries()) || "null".equals(this.mSourceItem.getEpisodeSeries())) {
            if (is1stSeries && this.mVideoSourceItem != null) {
                return getSourceItemTip(this.mVideoSourceItem);
            }
            if (this.mVideoSourceItem == null || this.mVideoSourceItem.series <= 0) {
                return getResources().getString(R.string.vod_imp_play_next_short_title_prefix, new Object[]{this.mTitle});
            }
            if (!TextUtils.isEmpty(this.mVideoSourceItem.series_description)) {
                return getResources().getString(R.string.vod_imp_play_next_series_title_prefix, new Object[]{this.mTitle, this.mVideoSourceItem.series_description});
            }
            return getResources().getString(R.string.vod_imp_play_next_series_title_prefix, new Object[]{this.mTitle, String.valueOf(this.mVideoSourceItem.series)});
        }
        // The episode description is preferred over the raw episode-series value.
        if (TextUtils.isEmpty(this.mSourceItem.getEpisodeDescription()) || "null".equals(this.mSourceItem.getEpisodeDescription())) {
            title = getResources().getString(R.string.vod_imp_play_next_series_title_prefix, new Object[]{this.mTitle, this.mSourceItem.getEpisodeSeries()});
        } else {
            title = getResources().getString(R.string.vod_imp_play_next_series_title_prefix, new Object[]{this.mTitle, this.mSourceItem.getEpisodeDescription()});
        }
        return title;
    }

    private String getSourceItemTip(VodContentDetailResp.VideoSourceItem videoSourceItem) {
        if (videoSourceItem != null) {
            // pubdate is tried first, and the series number as text only when pubdate is empty.
            // Only the length is checked, so any eight-character value such as 12345678 becomes
            // 1234-56-78. A non-empty pubdate of another length skips to series_description and
            // then the series number.
            String releaseTime = videoSourceItem.pubdate;
            String tipTime;
            // an eight-digit yyyyMMdd value is shown as yyyy-MM-dd
            if ((!TextUtils.isEmpty(releaseTime) || !TextUtils.isEmpty(releaseTime = String.valueOf(videoSourceItem.series)))
                    && releaseTime.length() == 8) {
                tipTime = releaseTime.substring(0, 4) + "-" + releaseTime.substring(4, 6) + "-" + releaseTime.substring(6);
            } else if (!TextUtils.isEmpty(videoSourceItem.series_description)) {
                tipTime = videoSourceItem.series_description;
            } else {
                tipTime = String.valueOf(videoSourceItem.series);
            }
            // An empty or "null" period falls back to the plain-title form rather than a period
            // with no value.
            if (TextUtils.isEmpty(tipTime) || "null".equals(tipTime)) {
                return getResources().getString(R.string.vod_imp_play_next_short_title_prefix, new Object[]{this.mTitle});
            }
            return getResources().getString(R.string.vod_imp_play_next_series_title_period, new Object[]{this.mTitle, tipTime});
        }
        return "";
    }

    private String getSourceItemTip(ContentSourceItem sourceItem) {
        if (sourceItem != null) {
            // getEpisodeUpdate is tried first and getEpisodeSeries only when it is empty; an
            // eight-character result is split into four, two and two characters joined by dashes.
            String releaseTime = sourceItem.getEpisodeUpdate();
            String tipTime;
            // an eight-digit yyyyMMdd value is shown as yyyy-MM-dd
            if ((!TextUtils.isEmpty(releaseTime) || !TextUtils.isEmpty(releaseTime = sourceItem.getEpisodeSeries()))
                    && releaseTime.length() == 8) {
                tipTime = releaseTime.substring(0, 4) + "-" + releaseTime.substring(4, 6) + "-" + releaseTime.substring(6);
            } else if (!TextUtils.isEmpty(sourceItem.getEpisodeDescription())) {
                tipTime = sourceItem.getEpisodeDescription();
            } else {
                // A null episode series becomes the text "null" here, which the next check turns
                // into the plain-title form.
                tipTime = String.valueOf(sourceItem.getEpisodeSeries());
            }
            if (TextUtils.isEmpty(tipTime) || "null".equals(tipTime)) {
                return getResources().getString(R.string.vod_imp_play_next_short_title_prefix, new Object[]{this.mTitle});
            }
            return getResources().getString(R.string.vod_imp_play_next_series_title_period, new Object[]{this.mTitle, tipTime});
        }
        return "";
    }

    private void loadImage(String url) {
        // A failed load hides the image and shows the ad line; a successful load shows the image
        // and hides the ad line. Both callbacks return false.
        GlideUtils.loadImageWithListener(getContext(), url, 0, this.mImageView, new IRequestListener<String, Drawable>() {
            public boolean onException(Exception e, String s, ITarget<Drawable> iTarget, boolean b) {
                if (PlayNextSeriesTipView.this.mImageView != null) {
                    PlayNextSeriesTipView.this.mImageView.setVisibility(View.GONE);
                }
                PlayNextSeriesTipView.this.setAdTextVisible(View.VISIBLE);
                return false;
            }

            public boolean onResourceReady(Drawable drawable, String s, ITarget<Drawable> iTarget, boolean b, boolean b1) {
                if (PlayNextSeriesTipView.this.mImageView != null) {
                    PlayNextSeriesTipView.this.mImageView.setVisibility(View.VISIBLE);
                }
                PlayNextSeriesTipView.this.setAdTextVisible(View.GONE);
                return false;
            }
        }, new ITransformation[0]);
    }

    /**
     * VISIBLE has an effect only with a non-empty ad title; other values are applied to the view
     * directly.
     */
    private void setAdTextVisible(int visible) {
        // The ad text is rebuilt from the ad-tip format each time it is made visible, so it shows
        // the mAdTitle of the latest setData.
        if (this.mAdTextView != null && !TextUtils.isEmpty(this.mAdTitle) && visible == View.VISIBLE) {
            this.mAdTextView.setText(getResources().getString(R.string.vod_imp_play_next_series_ad_tip, new Object[]{this.mAdTitle}));
            this.mAdTextView.setVisibility(visible);
        } else if (this.mAdTextView != null && visible != View.VISIBLE) {
            this.mAdTextView.setVisibility(visible);
        }
    }
}
