/*
 * Inflates a guide overlay for detail-page playback into this ConstraintLayout: a channel name
 * label, a hint line with inline key icons, a media info panel, a next-item icon and a beginner
 * guide image. setViewVisibility switches between two modes. Normal mode shows the hint, the panel
 * and the next icon, while beginner mode hides them and shows an image taken from the playing
 * context. The context set by handleDetailPlayingContext is shared state, read for the channel
 * name, the show-name flag and the guide image, and every reader falls back when it is still null.
 * The panel's layout params and its type setup are each applied once, guarded by two flags.
 */
package com.ju.component.publicbusiness.detail.component.mediaguide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;

import com.ju.component.publicbusiness.PublicBusinessResManager;
import com.ju.component.publicbusiness.detail.base.VerticalImageSpan;
import com.ju.component.publicbusiness.detail.data.DetailDataManager;
import com.ju.component.publicbusiness.detail.model.DetailChannelData;
import com.ju.component.publicbusiness.detail.player.IDetailPlayingContext;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.imp.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;

public class DetailMediaGuideView extends ConstraintLayout implements IDetailMediaGuideView {
    private static final String TAG = "DetailMediaGuideView";
    private TextView mChannelName;
    private TextView mOptionGuideView;
    private ImageView mNextViewIcon;
    private ImageView mBeginnerGuideView;
    private DetailMediaInfoView mMediaInfoView;
    /**
     * Set by the first updateMediaInfoLayoutParams call, so later calls return early and a
     * different video size is never applied afterwards.
     */
    private boolean alreadyUpdateLayout = false;
    /**
     * One-shot guard only for forwarding the type to the media info panel; the hint text is still
     * rebuilt on every call.
     */
    private boolean alreadyUpdateMediaInfoLayout = false;

    /**
     * Null until handleDetailPlayingContext is called; each use below checks it first.
     */
    private IDetailPlayingContext mDetailPlayingContext;
    /**
     * Chooses episode or video wording for the hint line built in initOptionGuideView.
     */
    private boolean mIsMiniVideoType;

    public DetailMediaGuideView(Context context) {
        super(context);
        initView();
    }

    /**
     * The layout is inflated with this view as its parent, so the children found below are
     * descendants of this view.
     */
    private void initView() {
        View mediaInfoContainer = PublicBusinessResManager.inflate(getContext(),
                R.layout.pub_imp_layout_media_guide,
                this);
        mChannelName = mediaInfoContainer.findViewById(R.id.detail_media_guide_channel_name);
        mOptionGuideView = mediaInfoContainer.findViewById(R.id.short_video_option_guide);
        mMediaInfoView = mediaInfoContainer.findViewById(R.id.short_video_media_info);
        mNextViewIcon = mediaInfoContainer.findViewById(R.id.short_video_next_video_icon);
        mBeginnerGuideView = mediaInfoContainer.findViewById(R.id.short_video_beginner_guide);
    }

    @Override
    public void attachView(View parentView) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getViewType() {
        return 13;
    }

    @Override
    public void updateMediaInfoGuideView(boolean isPlayLast, VodContentDetailResp.VideoSourceItem videoSource, boolean needShowChannelName) {
        // Stays empty when there is no context, data manager or channel data, and an empty name
        // keeps the label GONE.
        String srcChannelName = "";

        if (mDetailPlayingContext != null) {
            DetailDataManager dataManager = mDetailPlayingContext.obtainDetailDataManager();
            if (dataManager != null) {
                // The name comes from the manager's current channel index, not from the
                // videoSource argument.
                DetailChannelData channelData = dataManager.getChannelDataByPosition(dataManager.getCurrentChannelIndex());
                if (channelData != null) {
                    srcChannelName = channelData.channelName;
                }
            }
        }

        mChannelName.setText(srcChannelName);
        mChannelName.setVisibility(TextUtils.isEmpty(srcChannelName) ? GONE : VISIBLE);
        updateMediaInfoView(videoSource, needShowChannelName);
        // This runs after the name lines above and sets the name's visibility again from the
        // playing context's needShowChannelName, and an empty name stays hidden even when that flag
        // is true. The next icon is hidden on the last item.
        setViewVisibility(false, isPlayLast ? GONE : VISIBLE);
    }

    @Override
    public void updateBeginnerGuideView() {
        // Beginner mode: the next icon is always GONE here.
        setViewVisibility(true, GONE);
    }

    @Override
    public void handleDetailPlayingContext(IDetailPlayingContext playingContext) {
        // Stored before forwarding, so this view and the media info panel read the same context.
        this.mDetailPlayingContext = playingContext;
        if (mMediaInfoView != null) {
            mMediaInfoView.handleDetailPlayingContext(playingContext);
        }
    }

    @Override
    public void updateMediaInfoLayoutParams(int videoWidth, int videoHeight) {
        if (alreadyUpdateLayout) {
            return;
        }
        alreadyUpdateLayout = true;
        if (mMediaInfoView != null) {
            // Reuses the panel's existing ConstraintLayout params when it has them; otherwise
            // Constraints.LayoutParams, a subclass, is built so the constraint fields below can be
            // set either way.
            ConstraintLayout.LayoutParams layoutParams;
            if (mMediaInfoView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                layoutParams = (ConstraintLayout.LayoutParams) mMediaInfoView.getLayoutParams();
            } else {
                layoutParams = new Constraints.LayoutParams(
                        videoWidth,
                        videoHeight
                );
            }
            // Set explicitly because reused params keep their previous size.
            layoutParams.width = videoWidth;
            layoutParams.height = videoHeight;
            layoutParams.setMarginStart(ResourceUtils.getDimen(R.dimen.dimen_98));
            layoutParams.bottomMargin = ResourceUtils.getDimen(R.dimen.dimen_48);
            // Pins the panel to the parent's bottom-left corner, offset by the start and bottom
            // margins above.
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            mMediaInfoView.setLayoutParams(layoutParams);
            mMediaInfoView.setOrientation(LinearLayout.VERTICAL);
        }
    }

    @Override
    public void updateMediaInfoByType(boolean isMiniVideoType) {
        this.mIsMiniVideoType = isMiniVideoType;
        // Rebuilt before the guard, so switching between mini-video and normal type still updates
        // the hint wording after the first call.
        initOptionGuideView();
        if (alreadyUpdateMediaInfoLayout) {
            return;
        }
        alreadyUpdateMediaInfoLayout = true;
        if (mMediaInfoView != null) {
            mMediaInfoView.updateMediaInfoByType(isMiniVideoType);
        }
    }

    /**
     * isBeginnerGuide true hides the hint, panel and name and shows the guide image; false does
     * the reverse. The next icon's visibility is passed separately because only the caller knows
     * whether this is the last item.
     */
    private void setViewVisibility(boolean isBeginnerGuide, int nextIconVisibility) {
        if (mOptionGuideView != null) {
            mOptionGuideView.setVisibility(isBeginnerGuide ? GONE : VISIBLE);
        }
        if (mMediaInfoView != null) {
            mMediaInfoView.setVisibility(isBeginnerGuide ? GONE : VISIBLE);
        }
        if (mNextViewIcon != null) {
            mNextViewIcon.setVisibility(nextIconVisibility);
        }
        if (mChannelName != null) {
            // Defaults to true without a context, so a non-empty name is then shown.
            boolean needShowChannelName = true;
            if (mDetailPlayingContext != null) {
                needShowChannelName = mDetailPlayingContext.needShowChannelName();
            }
            LogUtil.d(TAG, "updateMediaInfoGuideView needShowChannelName= ", needShowChannelName);
            // Example: with the flag true and the text "News" in normal mode, the label is
            // VISIBLE; with empty text or the flag false, it is GONE in both modes.
            if (needShowChannelName && !TextUtils.isEmpty(mChannelName.getText())) {
                mChannelName.setVisibility(isBeginnerGuide ? GONE : VISIBLE);
            } else {
                mChannelName.setVisibility(GONE);
            }
        }

        if (mBeginnerGuideView != null) {
            mBeginnerGuideView.setVisibility(isBeginnerGuide ? VISIBLE : GONE);
            // The image is only loaded in beginner mode with a context; otherwise any earlier
            // drawable stays set but hidden.
            if (isBeginnerGuide && mDetailPlayingContext != null) {
                mBeginnerGuideView.setImageDrawable(PublicBusinessResManager.getResources(getContext()).getDrawable(mDetailPlayingContext.getBeginnerGuideResourceId()));
            }
        }
    }

    private void initOptionGuideView() {
        // Both icons share this height and differ only in width; the bounds set the drawn size of
        // each image span.
        int dimen = ResourceUtils.getDimen(R.dimen.dimen_30);
        Drawable upAndDownIcon = ResourceUtils.getDrawable(R.drawable.pub_imp_guide_tip_up_down);
        if (upAndDownIcon != null) {
            upAndDownIcon.setBounds(0, 0, ResourceUtils.getDimen(R.dimen.dimen_214), dimen);
        }
        Drawable optionIcon = ResourceUtils.getDrawable(R.drawable.pub_imp_guide_tip_menu);
        if (optionIcon != null) {
            optionIcon.setBounds(0, 0, ResourceUtils.getDimen(R.dimen.dimen_124), dimen);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        VerticalImageSpan verticalImageSpan = new VerticalImageSpan(upAndDownIcon);
        VerticalImageSpan verticalOptionSpan = new VerticalImageSpan(optionIcon);
        String guideText1 = ResourceUtils.getString(R.string.pub_imp_guide_press);
        String guideText2 = ResourceUtils.getString(mIsMiniVideoType ? R.string.pub_imp_guide_switch_episode : R.string.pub_imp_guide_switch_video);
        String guideText3 = ResourceUtils.getString(R.string.pub_imp_guide_see_more);
        // Two spaces are appended and the span covers only the last one, so the icon replaces it.
        // The result is the press text, a space, the up/down icon, a space, the switch text, a
        // space, the menu icon, a space, and then the see-more text.
        builder.append(guideText1).append(" ").append(" ");
        builder.setSpan(verticalImageSpan, builder.length() - 1, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(" ").append(guideText2).append(" ").append(" ");
        builder.setSpan(verticalOptionSpan, builder.length() - 1, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(" ").append(guideText3);
        mOptionGuideView.setText(builder);
    }

    private void updateMediaInfoView(VodContentDetailResp.VideoSourceItem videoSource, boolean needShowChannelName) {
        // Logs and skips the update instead of throwing when the panel is missing.
        if (mMediaInfoView == null) {
            LogUtil.e(TAG, "mMediaInfoView == null");
            return;
        }
        mMediaInfoView.updateView(videoSource, needShowChannelName);
    }

    @Override
    public View getPlayNextVideoView() {
        // The same icon whose visibility updateMediaInfoGuideView sets from isPlayLast.
        return mNextViewIcon;
    }
}
