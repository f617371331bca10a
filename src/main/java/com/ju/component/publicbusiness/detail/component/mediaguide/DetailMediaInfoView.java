package com.ju.component.publicbusiness.detail.component.mediaguide;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.component.publicbusiness.PublicBusinessResManager;
import com.ju.component.publicbusiness.detail.component.bottomdialog.data.VideoDetailDataManager;
import com.ju.component.publicbusiness.detail.player.IDetailPlayingContext;
import com.ju.component.publicbusiness.detail.utils.DetailVideoContentDetailUtils;
import com.ju.component.publicbusiness.detail.utils.PBThemeUtils;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.imp.R;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.IPriority;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.homepage.entity.DataPreloadInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.view.JuIconView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 详情页影片信息展示
 */
public class DetailMediaInfoView extends LinearLayout {

    private static final String TAG = "DetailMediaInfoView";
    /**
     * Separator placed between actor names; its measured width counts toward the actor line's
     * width limit in setActor.
     */
    private static final String SPLIT = " / ";
    /**
     * Upper limit on how many non-empty child category names setType appends.
     */
    private static final int TYPE_NUM = 2;

    private TextView mMediaTitle;
    private LinearLayout mMediaSubTitleContainer;
    private TextView mMediaTitleLabel;
    private TextView mMediaSubtitle;

    /**
     * Holds the play icon and the episode text; showPlayingInfo shows or hides the whole container
     * depending on whether any episode text was built.
     */
    private FrameLayout mPlayingInfoContainer;
    private ImageView mPlayingIcon;
    private TextView mPlayingNum;

    /**
     * Shown only when the base-info container or the actor line is visible, as decided in
     * showBlackSpace.
     */
    private View mBlackSpace;
    private LinearLayout mMediaBaseInfoContainer;
    /**
     * Loaded from the mark-corner url in setVipImage; while it is visible, setMediaInfo keeps the
     * base-info container shown even if the text is hidden.
     */
    private JuIconView mFeeVideoIcon;
    private TextView mMediaBaseInfo;
    private TextView mMediaBaseInfoLabel;

    private TextView mActorList;
    private JuIconView mCopyrightImg;

    // 是否是小视频
    private boolean mIsMiniVideoType;

    /**
     * mResp and mTile are overwritten from the playing context by updateView and
     * updatePlayingInfoView, and the setPlayingInfo variants read them afterwards, so they always
     * reflect the most recent update call.
     */
    private VodContentDetailResp mResp;
    private TileShowBean mTile;
    private IDetailPlayingContext mPlayingContext;

    public DetailMediaInfoView(Context context) {
        this(context, null);
    }

    public DetailMediaInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView runs inside the constructor, so every child reference is assigned before any public
     * update method can be called.
     */
    public DetailMediaInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Children are looked up on the view returned by the inflate call, using ids from the
        // inflated info layout.
        View view = PublicBusinessResManager.inflate(getContext(), R.layout.pub_imp_layout_media_info, this);
        this.setOrientation(VERTICAL);

        mMediaTitle = (TextView) view.findViewById(R.id.short_video_media_title);
        mMediaSubTitleContainer = (LinearLayout) view.findViewById(R.id.short_video_media_subtitle_container);
        mMediaTitleLabel = (TextView) view.findViewById(R.id.short_video_media_subtitle_label);
        mMediaSubtitle = (TextView) view.findViewById(R.id.short_video_media_subtitle);

        mPlayingInfoContainer = (FrameLayout) view.findViewById(R.id.short_video_playing_info_container);
        mPlayingIcon = (ImageView) view.findViewById(R.id.short_video_playing_icon);
        mPlayingNum = (TextView) view.findViewById(R.id.short_video_playing_num);

        mBlackSpace = view.findViewById(R.id.free_video_black_space);
        mMediaBaseInfoContainer = (LinearLayout) view.findViewById(R.id.short_video_media_base_info_container);
        mFeeVideoIcon = (JuIconView) view.findViewById(R.id.detail_fee_video_icon);
        mMediaBaseInfo = (TextView) view.findViewById(R.id.short_video_media_base_info);
        mMediaBaseInfoLabel = (TextView) view.findViewById(R.id.short_video_media_base_info_label);

        mActorList = (TextView) view.findViewById(R.id.short_video_actor_list);
        mCopyrightImg = (JuIconView) view.findViewById(R.id.short_video_copyright_icon);

        // The fee icon height is set once here, while the sizes that depend on the mini-video flag
        // are applied later in updateMediaInfoByType.
        mFeeVideoIcon.setImageHeight(ResourceUtils.getDimen(R.dimen.dimen_35));
    }

    /**
     * Must be called before updateView or updatePlayingInfoView, since both dereference this
     * context on their first lines.
     */
    public void handleDetailPlayingContext(IDetailPlayingContext playingContext) {
        mPlayingContext = playingContext;
    }

    /**
     * The flag is stored first because the three helpers read mIsMiniVideoType. This method only
     * restyles views and leaves their text and visibility unchanged.
     */
    public void updateMediaInfoByType(final boolean isMiniVideoType) {
        this.mIsMiniVideoType = isMiniVideoType;
        updateMediaTitleLayoutParams();
        updatePlayingNumLayoutParams();
        updateMediaBaseInfoLayoutParams();
    }

    /**
     * Reuses the title's existing LinearLayout params so other values from the layout survive, and
     * builds match_parent/wrap_content params only when the current params are of another type.
     * Mini mode uses the 40 dimen size with up to two lines; other types use the 48 dimen size on
     * one line. Both modes ellipsize at the end.
     */
    private void updateMediaTitleLayoutParams() {
        if (mMediaTitle == null) {
            LogUtil.e(TAG, "mMediaTitle is null");
            return;
        }

        LinearLayout.LayoutParams layoutParams;
        if (mMediaTitle.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            layoutParams = (LinearLayout.LayoutParams) mMediaTitle.getLayoutParams();
        } else {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.bottomMargin = ResourceUtils.getDimen(R.dimen.dimen_16);
        if (mIsMiniVideoType) {
            mMediaTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen(R.dimen.dimen_40));
            // In TextView, setSingleLine(false) resets the line limit, so maxLines(2) has to be
            // applied after it to take effect.
            mMediaTitle.setSingleLine(false);
            mMediaTitle.setMaxLines(2);
        } else {
            mMediaTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen(R.dimen.dimen_48));
            mMediaTitle.setMaxLines(1);
            mMediaTitle.setSingleLine();
        }
        mMediaTitle.setLayoutParams(layoutParams);
        mMediaTitle.setEllipsize(TextUtils.TruncateAt.END);
        mMediaTitle.setIncludeFontPadding(false);
        mMediaTitle.setTextColor(ResourceUtils.getColor(R.color.color_FFFFFF));
    }

    /**
     * Follows the same reuse-or-create pattern with FrameLayout params. The text is offset from
     * the start edge by the left margin inside the frame it shares with the play icon. Its maximum
     * width is 522 dimen in mini mode and 690 dimen otherwise.
     */
    private void updatePlayingNumLayoutParams() {
        if (mPlayingNum == null) {
            LogUtil.e(TAG, "mMediaTitle is null");
            return;
        }

        FrameLayout.LayoutParams layoutParams;
        if (mPlayingNum.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            layoutParams = (FrameLayout.LayoutParams) mPlayingNum.getLayoutParams();
        } else {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.leftMargin = ResourceUtils.getDimen(R.dimen.dimen_40);
        layoutParams.gravity = Gravity.START;
        if (mIsMiniVideoType) {
            mPlayingNum.setMaxWidth(ResourceUtils.getDimen(R.dimen.dimen_522));
        } else {
            mPlayingNum.setMaxWidth(ResourceUtils.getDimen(R.dimen.dimen_690));
        }
        mPlayingNum.setLayoutParams(layoutParams);
        mPlayingNum.setSingleLine();
        mPlayingNum.setEllipsize(TextUtils.TruncateAt.END);
        mPlayingNum.setIncludeFontPadding(false);
        mPlayingNum.setTextColor(ResourceUtils.getColor(R.color.color_FFFFFF));
        mPlayingNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen(R.dimen.dimen_30));
    }

    /**
     * Base-info text is limited to 386 dimen in mini mode and 612 dimen otherwise, leaving room in
     * the row for the fee icon and score label, which are its siblings in the container.
     */
    private void updateMediaBaseInfoLayoutParams() {
        if (mMediaBaseInfo == null) {
            LogUtil.e(TAG, "mMediaTitle is null");
            return;
        }

        LinearLayout.LayoutParams layoutParams;
        if (mMediaBaseInfo.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            layoutParams = (LinearLayout.LayoutParams) mMediaBaseInfo.getLayoutParams();
        } else {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.gravity = Gravity.START;
        if (mIsMiniVideoType) {
            mMediaBaseInfo.setMaxWidth(ResourceUtils.getDimen(R.dimen.dimen_386));
        } else {
            mMediaBaseInfo.setMaxWidth(ResourceUtils.getDimen(R.dimen.dimen_612));
        }
        mMediaBaseInfo.setLayoutParams(layoutParams);
        mMediaBaseInfo.setSingleLine();
        mMediaBaseInfo.setEllipsize(TextUtils.TruncateAt.END);
        mMediaBaseInfo.setIncludeFontPadding(false);
        mMediaBaseInfo.setTextColor(ResourceUtils.getColor(R.color.pub_imp_color_99_FFFFFF));
        mMediaBaseInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen(R.dimen.dimen_30));
    }

    /**
     * Returns without changing any view when the tile or its show info is missing. Otherwise it
     * gathers strings from the show info and vod info, fills the playing line, and fills
     * everything else through setViewData, but only when obtainDetailDataManager returns a
     * manager.
     */
    public void updateView(VodContentDetailResp.VideoSourceItem item, boolean isHighlight) {
        mResp = mPlayingContext.getVideoDetailDataManager().getDetailResp();
        mTile = mPlayingContext.getTileInfo();
        if (mTile == null || mTile.getShowInfo() == null) {
            LogUtil.e(TAG, "mTile == null || mTile.getShowInfo() == null");
            return;
        }

        String mediaTitle = "";
        String mediaSubtitle = "";
        String mediaTypeName = "";
        DataShowInfo showInf = mTile.getShowInfo();
        // Always true after the check above; the empty-string defaults only matter if that check
        // changes.
        if (showInf != null) {
            mediaTitle = showInf.getTitle();
            mediaSubtitle = showInf.getSubTitle();

            // 迷你视频取展示形态，其他视频取类型名
            if (mPlayingContext != null && mPlayingContext.getMediaInfoGuideType()
                    == IDetailPlayingContext.MEDIA_INFO_GUIDE_TYPE.MINI_VIDEO) {
                mediaTypeName = showInf.getDisplayShape();
            } else {
                mediaTypeName = showInf.getCategoryName();
            }
        }

        // These defaults apply when the tile has no vod info. A null list makes setType or
        // setActor leave out that part of the panel.
        ArrayList<String> actorList = null;
        String issueTime = "";
        String weekUpdate = "";
        String copyRight = "";
        String doubanScore = "";
        ArrayList<String> showTypeList = null;
        DataVodInfo info = mTile.getVodInfo();
        if (info != null) {
            issueTime = info.getPubdate();
            weekUpdate = info.getUpdateMark();

            // Child categories are copied only when the array is non-empty, while an empty actor
            // array is still copied and then hidden by setActor.
            if (info.getChildCategory() != null && info.getChildCategory().length > 0) {
                showTypeList = new ArrayList<>(Arrays.asList(info.getChildCategory()));
            }
            if (info.getActorList() != null) {
                actorList = new ArrayList<>(Arrays.asList(info.getActorList()));
            }
            copyRight = info.getCopyrightUrl();
            doubanScore = info.getDoubanScore();
        }

        // Precedence for the playing line: an explicit history item comes first, then the detail
        // response at the current playing index, then the tile's first positive start play way.
        if (item != null) {
            setPlayingInfo(item);
        } else {
            if (!updatePlayingInfoView(isHighlight)) {
                setPlayingInfoFromTile();
            }
        }

        // The mark corner url decides in setViewData whether the base-info row waits for the fee
        // icon to load or is filled at once.
        if (mPlayingContext != null && mPlayingContext.obtainDetailDataManager() != null) {
            String markCornerUrl = mPlayingContext.obtainDetailDataManager().getMarkCorner();
            setViewData(mediaTitle, mediaTypeName, mediaSubtitle, markCornerUrl,
                    doubanScore, issueTime, weekUpdate, showTypeList, actorList, copyRight);
        }
    }

    /**
     * 更新播放信息
     *
     * @param isHighlight 是否高光播放
     * @return true-基于历史数据更新播放信息；false-基于Tile数据更新播放信息
     */
    public boolean updatePlayingInfoView(boolean isHighlight) {
        // 1.高光播放，不更新
        if (isHighlight) {
            LogUtil.i(TAG, "updatePlayingInfoView isHighlight");
            return false;
        }

        // 2.基于当前历史播放信息更新
        VideoDetailDataManager videoDetailDataManager = mPlayingContext.getVideoDetailDataManager();
        // Refreshes the shared response and tile, so a later setPlayingInfo(int) reads the same
        // data this check used.
        mResp = videoDetailDataManager.getDetailResp();
        mTile = mPlayingContext.getTileInfo();

        if (mTile == null) {
            LogUtil.e(TAG, "mTile == null");
            return false;
        }

        // The detail response is used only when its id equals the tile id as a string; for
        // example, id "123" matches tile id 123. A response for a different id returns false, and
        // updateView then falls back to tile data. setPlayingInfo(int) also returns true for
        // movies after hiding the container, which likewise prevents that fallback.
        if (mResp != null && TextUtils.equals(mResp.id, String.valueOf(mTile.getId()))) {
            return setPlayingInfo(videoDetailDataManager.getPlayingIndex());
        }else {
            return false;
        }
    }

    private void setViewData(String title, String typeName, String subtitle, String iconUrl, String score,
                             String year, String updateStatus, ArrayList<String> showTypeList,
                             ArrayList<String> actorList, String copyRight) {
        // 1.影片名
        setMediaTitle(title);
        // 2.影片类型（动作）及短评
        if (TextUtils.isEmpty(typeName) && TextUtils.isEmpty(subtitle)) {
            // Hides the whole subtitle row only when both parts are empty. If just one part is
            // empty, setText hides that single view inside a visible row.
            mMediaSubTitleContainer.setVisibility(GONE);
        } else {
            setMediaSubtitleLabel(typeName);
            setMediaSubtitle(subtitle);
            mMediaSubTitleContainer.setVisibility(VISIBLE);
        }
        // 3.付费信息
        if (TextUtils.isEmpty(iconUrl)) {
            // With no fee icon url, the base info is filled at once, and the container visibility
            // depends only on the base-info text.
            setMediaBaseInfo(score, year, updateStatus, showTypeList);
        } else {
            // With a url, the base info is filled from the image callback, so the row updates only
            // after the load succeeds or fails.
            setVipImage(mFeeVideoIcon, iconUrl, score, year, updateStatus, showTypeList);
        }

        // 4.演员列表
        setActor(actorList);

        // 5.版权
        setCopyRight(copyRight);

        // 6.判断_黑条
        showBlackSpace();
    }

    /**
     * The icon is made visible only when the image is ready. Both the success path and the failure
     * path then call setMediaInfo, so the base-info text always follows the load result. If
     * starting the load throws, the exception is logged and setMediaInfo is not called from here.
     */
    private void setVipImage(final JuIconView iconView, String iconUrl,
                             final String finalScoreLevel, final String finalMatch,
                             final String finalIsNew, final ArrayList<String> finalTypes) {

        if (!TextUtils.isEmpty(iconUrl)) {
            try {
                ICustomTarget<Drawable> feeVideoImageTarget = new ICustomTarget<Drawable>() {

                    @Override
                    public void onResourceReady(final Drawable resource,
                                                final GlideAnimation<? super Drawable> glideAnimation) {
                        if (null != iconView) {
                            iconView.setImageDrawable(resource);
                            iconView.setVisibility(View.VISIBLE);
                        }
                        setMediaInfo(finalScoreLevel, finalMatch, finalIsNew, finalTypes);
                    }

                    @Override
                    public void onLoadCleared(final Drawable placeholderDrawable) {
                        if (null != iconView) {
                            iconView.setImageDrawable(null);
                        }
                    }

                    @Override
                    public void onLoadFailed(final Exception e, final Drawable errorDrawable) {
                        LogUtil.e(TAG, "setCopyRight, onLoadFailed", e);
                        if (null != iconView) {
                            iconView.setVisibility(View.GONE);
                        }
                        setMediaInfo(finalScoreLevel, finalMatch, finalIsNew, finalTypes);
                    }
                };

                GlideUtils.loadImageWithTarget(getContext(), iconUrl, -1, -1,
                        IPriority.IMMEDIATE, feeVideoImageTarget);
            } catch (Exception e) {
                LogUtil.e(TAG, "setImage exception:", e);
            }
        } else {
            // Without a url the icon is hidden and the base info is filled immediately.
            iconView.setVisibility(View.GONE);
            setMediaInfo(finalScoreLevel, finalMatch, finalIsNew, finalTypes);
        }
    }

    /**
     * The spacer appears whenever either the base-info row or the actor line is showing, and is
     * gone when both are hidden.
     */
    private void showBlackSpace() {
        if (mMediaBaseInfoContainer.getVisibility() == VISIBLE || mActorList.getVisibility() == VISIBLE) {
            mBlackSpace.setVisibility(VISIBLE);
        } else {
            mBlackSpace.setVisibility(GONE);
        }
    }

    private void setMediaTitle(String mediaTitle) {
        LogUtil.d(TAG, "setMediaTitle 8.1.0-plugin mediaTitle: ", mediaTitle);
        setText(mMediaTitle, mediaTitle);
    }

    private void setMediaSubtitleLabel(String mediaSubtitle) {
        LogUtil.d(TAG, "setMediaSubtitleLabel 8.1.0-plugin text: ", mediaSubtitle);
        setText(mMediaTitleLabel, mediaSubtitle);
    }

    /**
     * A non-empty review is wrapped in curly quotes, so Great becomes “Great”. An empty value
     * stays empty and hides the view.
     */
    private void setMediaSubtitle(String mediaSubtitle) {
        LogUtil.d(TAG, "setMediaSubtitle 8.1.0-plugin text: ", mediaSubtitle);
        if (!TextUtils.isEmpty(mediaSubtitle)) {
            mediaSubtitle = "“" + mediaSubtitle + "”";
        }
        setText(mMediaSubtitle, mediaSubtitle);
    }

    /**
     * Returns with views unchanged when the tile has no vod info. Content types for which
     * isContentTypeMovie is true hide the playing line. All other types use only the first
     * positive start play way; a null first entry leaves the defaults of 0 and empty strings, and
     * showPlayingInfo then hides the container.
     */
    private void setPlayingInfoFromTile() {
        LogUtil.d(TAG, "setPlayingInfoFromTile 8.1.0-plugin");
        if (mTile == null || mTile.getVodInfo() == null) {
            LogUtil.e(TAG, "mTile == null || mTile.getVodInfo() == null");
            return;
        }

        int contentType = mTile.getVodInfo().getCategory_id();
        LogUtil.i(TAG, "setPlayingInfoFromTile: ", contentType);
        if (isContentTypeMovie(contentType)) {
            mPlayingInfoContainer.setVisibility(GONE);
        } else {
            DataPreloadInfo[] preloadInfos = mTile.getPositiveStartPlayWays();
            if (preloadInfos == null || preloadInfos.length == 0) {
                LogUtil.i(TAG, "positiveStartPlayWays == null || positiveStartPlayWays.length <=0");
                mPlayingInfoContainer.setVisibility(GONE);
                return;
            }

            long pilotSeries = 0;
            String pilotDesc = "";
            String pilotDate = "";
            DataPreloadInfo preloadInfo = preloadInfos[0];
            if (preloadInfo != null) {
                pilotSeries = preloadInfo.series;
                pilotDesc = preloadInfo.series_description;
                pilotDate = preloadInfo.pubdate;
            }

            showPlayingInfo(contentType, pilotDate, pilotDesc, pilotSeries);
        }
    }

    /**
     * set playing info from index
     */
    private boolean setPlayingInfo(int curPlayIndex) {
        // Reads the episode at curPlayIndex from the data manager, and uses the response's
        // category_id as the content type. The movie check here comes from the data manager, not
        // from the local isContentTypeMovie.
        LogUtil.d(TAG, "setPlayingInfo 8.1.0-plugin, curPlayIndex: ", curPlayIndex);
        if (mResp == null) {
            LogUtil.e(TAG, "mRest == null");
            return false;
        }

        // Returns true even though nothing is shown, so updateView does not fall back to tile data
        // for a movie.
        if (mPlayingContext.getVideoDetailDataManager().isContentTypeMovie()) {
            mPlayingInfoContainer.setVisibility(GONE);
            return true;
        }

        int contentType = mResp.category_id;
        VodContentDetailResp.VideoSourceItem videoSourceItem =
                mPlayingContext.getVideoDetailDataManager().getVideoSourceItem(curPlayIndex);

        long pilotSeries = 0;
        String pilotDesc = "";
        String pilotDate = "";
        if (videoSourceItem != null) {
            pilotDate = videoSourceItem.pubdate;
            pilotDesc = videoSourceItem.series_description;
            pilotSeries = videoSourceItem.series;
        }
        return showPlayingInfo(contentType, pilotDate, pilotDesc, pilotSeries);
    }

    /**
     * set playing info from history item
     */
    private void setPlayingInfo(VodContentDetailResp.VideoSourceItem historyItem) {
        // Differs from the index variant by taking the content type from the tile's vod info
        // instead of the response, and by returning nothing.
        LogUtil.d(TAG, "setPlayingInfo historyItem");
        if (mTile == null || mTile.getVodInfo() == null) {
            LogUtil.e(TAG, "mTile == null || mTile.getVodInfo() == null");
            return;
        }

        if (mPlayingContext.getVideoDetailDataManager().isContentTypeMovie()) {
            mPlayingInfoContainer.setVisibility(GONE);
        } else {
            int contentType = mTile.getVodInfo().getCategory_id();

            long pilotSeries = 0;
            String pilotDesc = "";
            String pilotDate = "";
            if (historyItem != null) {
                pilotDate = historyItem.pubdate;
                pilotDesc = historyItem.series_description;
                pilotSeries = historyItem.series;
            }
            showPlayingInfo(contentType, pilotDate, pilotDesc, pilotSeries);
        }
    }

    /**
     * For variety content, the date value is used, or the series number if the date is empty. An
     * 8-character value abcdefgh is then reformatted as abcd-ef-gh. Otherwise the description is
     * used, then the series number when it is above 0. Variety uses the period string and TV
     * series use the prefix string. Other categories get no text, so the container is hidden and
     * false is returned.
     */
    private boolean showPlayingInfo(int contentType, String pilotDate, String pilotDesc, long pilotSeries) {
        String playNum = "";

        // 1、处理综艺数据
        String varietyPilot = "";
        if (DetailVideoContentDetailUtils.isVarietyCategory(contentType)) {
            String data = pilotDate;
            if (TextUtils.isEmpty(data)) {
                // String.valueOf never yields an empty string, so a series of 0 becomes "0". That
                // is not 8 characters long, so it falls through to the description.
                data = String.valueOf(pilotSeries);
            }
            if (!TextUtils.isEmpty(data)) {
                if (data.length() == 8) {
                    varietyPilot = data.substring(0, 4) + "-"
                            + data.substring(4, 6) + "-" + data.substring(6);
                }
            }
        }
        if (TextUtils.isEmpty(varietyPilot)) {
            varietyPilot = pilotDesc;
            if (TextUtils.isEmpty(varietyPilot)) {
                // For example, a TV series with an empty description and series 12 passes "12" to
                // the prefix string.
                if (pilotSeries > 0) {
                    varietyPilot = String.valueOf(pilotSeries);
                }
            }
        }
        if (!TextUtils.isEmpty(varietyPilot)) {
            if (DetailVideoContentDetailUtils.isVarietyCategory(contentType)) {
                playNum = ResourceUtils.getString(R.string.pub_imp_media_playing_period, varietyPilot);
            } else if (DetailVideoContentDetailUtils.isTvSeriesCategory(contentType)) {
                playNum = ResourceUtils.getString(R.string.pub_imp_media_playing_prefix, varietyPilot);
            }
        }

        if (!TextUtils.isEmpty(playNum)) {
            setText(mPlayingNum, playNum);
            // The theme icon is re-applied on every successful update, together with the
            // container's visibility.
            mPlayingIcon.setImageDrawable(PBThemeUtils.getIcon(IDrawableService.IconEnum.PLAY_ANIME));
            mPlayingIcon.setVisibility(VISIBLE);
            mPlayingInfoContainer.setVisibility(VISIBLE);
            return true;
        } else {
            mPlayingInfoContainer.setVisibility(GONE);
            return false;
        }
    }

    /**
     * update mediaBaseInfo container
     */
    private void setMediaBaseInfo(String finalScoreLevel, String finalMatch,
                                  String finalIsNew, ArrayList<String> finalTypes) {
        // Shows the score label unless isInvalidScore rejects the value. A pubdate of at least
        // four characters contributes only its first four; a shorter one is dropped entirely. The
        // update mark and the types each get a divider before them.
        if (isInvalidScore(finalScoreLevel)) {
            mMediaBaseInfoLabel.setVisibility(GONE);
        } else {
            setText(mMediaBaseInfoLabel, finalScoreLevel);
        }

        SpannableStringBuilder baseInfoText = new SpannableStringBuilder();
        if (finalMatch != null && finalMatch.length() >= 4) {
            baseInfoText.append(finalMatch.substring(0, 4));
        }

        if (!TextUtils.isEmpty(finalIsNew)) {
            DetailVideoContentDetailUtils.addDivider(baseInfoText);
            baseInfoText.append(finalIsNew);
        }
        setType(baseInfoText, finalTypes);
        setText(mMediaBaseInfo, baseInfoText);

        // 更新mediaBaseInfo容器可见性
        if (mMediaBaseInfo.getVisibility() == View.VISIBLE) {
            mMediaBaseInfoContainer.setVisibility(VISIBLE);
        } else {
            mMediaBaseInfoContainer.setVisibility(GONE);
        }
    }

    /**
     * update mediaBaseInfo container
     */
    private void setMediaInfo(String finalScoreLevel, String finalMatch,
                              String finalIsNew, ArrayList<String> finalTypes) {
        // Builds the same text as setMediaBaseInfo, but the container also stays visible while the
        // fee icon is visible, so a loaded icon shows even when no text is present.
        if (isInvalidScore(finalScoreLevel)) {
            mMediaBaseInfoLabel.setVisibility(GONE);
        } else {
            setText(mMediaBaseInfoLabel, finalScoreLevel);
        }

        SpannableStringBuilder baseInfoText = new SpannableStringBuilder();
        if (finalMatch != null && finalMatch.length() >= 4) {
            baseInfoText.append(finalMatch.substring(0, 4));
        }

        if (!TextUtils.isEmpty(finalIsNew)) {
            DetailVideoContentDetailUtils.addDivider(baseInfoText);
            baseInfoText.append(finalIsNew);
        }
        setType(baseInfoText, finalTypes);
        setText(mMediaBaseInfo, baseInfoText);

        // 更新mediaBaseInfo容器可见性
        if (mMediaBaseInfo.getVisibility() == View.VISIBLE
                || mFeeVideoIcon.getVisibility() == View.VISIBLE) {
            mMediaBaseInfoContainer.setVisibility(VISIBLE);
        } else {
            mMediaBaseInfoContainer.setVisibility(GONE);
        }
    }

    /**
     * Treats empty, the literal "null", "0" and "0.0" as no score. For example, "7.5" is shown,
     * while "0.00" is not matched and would be shown.
     */
    private boolean isInvalidScore(String scoreLevel) {
        return TextUtils.isEmpty(scoreLevel)
                || TextUtils.equals("null", scoreLevel)
                || TextUtils.equals("0", scoreLevel)
                || TextUtils.equals("0.0", scoreLevel);
    }

    /**
     * update actor list
     */
    private void setActor(ArrayList<String> actorList) {
        // Builds the line greedily. The first non-empty actor is always kept, even if it is wider
        // than the limit. Each later name adds the measured width of separator plus name, and the
        // loop stops at the first one that exceeds 730 dimen. For example, widths of 200, then
        // 250, then 300 total 750 on the third, so only two names are shown. Empty names are
        // skipped without adding width.
        LogUtil.d(TAG, "setActor 8.1.0-plugin");
        if (actorList == null || actorList.size() <= 0) {
            LogUtil.d(TAG, "setActor actorList == null || actorList.size() <= 0");
            // Passing an empty string hides the actor line through setText.
            setText(mActorList, "");
            return;
        }
        StringBuilder builder = new StringBuilder();
        int widthLimit = ResourceUtils.getDimen(R.dimen.dimen_730);
        Paint paint = mActorList.getPaint();
        float width = 0;
        String actor = actorList.get(0);
        if (!TextUtils.isEmpty(actor)) {
            builder.append(actor);
            width = paint.measureText(actor);
        }
        for (int i = 1; i < actorList.size(); i++) {
            actor = actorList.get(i);
            if (!TextUtils.isEmpty(actor)) {
                width += paint.measureText(SPLIT + actor);
                if (width <= widthLimit) {
                    builder.append(SPLIT);
                    builder.append(actor);
                } else {
                    break;
                }
            }
        }
        setText(mActorList, builder.toString());
    }

    /**
     * update copy right info
     */
    private void setCopyRight(String copyrightUrl) {
        LogUtil.d(TAG, "setCopyRight 8.1.0-plugin copyrightUrl: ", copyrightUrl);
        setImage(mCopyrightImg, copyrightUrl);
    }

    /**
     * load image into the given view
     */
    private void setImage(final ImageView imageView, String icon) {
        // A missing url or a failed load makes the icon INVISIBLE, which keeps its layout space.
        // The fee icon uses GONE instead.
        if (!TextUtils.isEmpty(icon)) {
            try {
                ICustomTarget<Drawable> target = new ICustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(final Drawable resource, final
                    GlideAnimation<? super Drawable>
                            glideAnimation) {
                        if (null != imageView) {
                            imageView.setImageDrawable(resource);
                            imageView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onLoadCleared(final Drawable placeholderDrawable) {
                        if (null != imageView) {
                            imageView.setImageDrawable(null);
                        }
                    }

                    @Override
                    public void onLoadFailed(final Exception e, final Drawable errorDrawable) {
                        LogUtil.e(TAG, "setCopyRight, onLoadFailed", e);
                        if (null != imageView) {
                            imageView.setVisibility(View.INVISIBLE);
                        }
                    }
                };
                GlideUtils.loadImageWithTarget(this.getContext(), icon, -1, -1, IPriority.HIGH,
                        target);
            } catch (Exception e) {
                LogUtil.e(TAG, "setImage exception:", e);
            }
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A null or empty text hides the view instead of showing it blank; any other text is set and
     * made visible.
     */
    private void setText(TextView textView, String text) {
        if (textView == null) {
            LogUtil.e(TAG, "setText textView == null");
            return;
        }

        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(VISIBLE);
        }
    }

    /**
     * This overload hides the view only when the builder is null; any builder that is passed in is
     * set and shown.
     */
    private void setText(TextView textView, SpannableStringBuilder text) {
        if (textView == null) {
            LogUtil.e(TAG, "setText textView == null");
            return;
        }
        if (text == null) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(VISIBLE);
        }
    }

    /**
     * 更新影片类型，显示前两个
     *
     * @param showTypeList 影片类型列表
     */
    private void setType(final SpannableStringBuilder baseInfoText,
                         final ArrayList<String> showTypeList) {
        // Returns without adding a divider when the list is null or empty. Otherwise it adds a
        // divider, then up to two non-empty names, each followed by a space; empty names do not
        // count toward the limit. For example, ["A", "", "B", "C"] appends "A B ".
        if (showTypeList == null || showTypeList.isEmpty()) {
            return;
        }

        DetailVideoContentDetailUtils.addDivider(baseInfoText);
        StringBuilder typeStr = new StringBuilder();
        String typeName;
        //最多展示2个类型
        int count = 0;
        for (int j = 0; j < showTypeList.size(); j++) {
            if (count >= TYPE_NUM) {
                break;
            } else {
                typeName = showTypeList.get(j);
                if (!TextUtils.isEmpty(typeName)) {
                    typeStr.append(typeName);
                    typeStr.append(" ");
                    count++;
                }
            }
        }
        baseInfoText.append(typeStr);
    }

    /**
     * check if the contentType is movie
     *
     * @param contentType category id of the content
     * @return true if it is movie, else false
     */
    private boolean isContentTypeMovie(int contentType) {
        // Returns true only for these two category ids; only the tile-based path uses this check.
        return contentType == 1004 || contentType == 1008;
    }
}
