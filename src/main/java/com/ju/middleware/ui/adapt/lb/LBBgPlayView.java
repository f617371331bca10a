/*
 * Shows a list of recommended items over a full-screen poster background, plays the selected
 * item's video (or shows its poster) through the inherited player, and fills the title, score,
 * corner, definition and ticket views for it. setData builds mDataList, and then every selection
 * passes through dataSelected, which posts delayed messages to UIHandler on the main looper. Those
 * messages reach setItemData, which moves the playing highlight, refreshes text and background,
 * and starts playback through startPlayAndLog and setPlayData. When the base class calls
 * prepareEnd, a step is queued that plays the item's next params or moves to the next item,
 * wrapping round the list. Focus and visibility changes recompute one cover flag that is written
 * into every item.
 */
package com.ju.middleware.ui.adapt.lb;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.api.context.IContextProvider;
import com.ju.device.ability.DeviceAbility;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lb.LBContext;
import com.ju.lb.comm.PlayParamParser;
import com.ju.lb.interfaces.IPlayer;
import com.ju.lb.model.LBData;
import com.ju.lb.model.LBLogData;
import com.ju.lb.model.VodVideoPlayInfo;
import com.ju.lb.report.BaseReporter;
import com.ju.lb.scene.bgplay.BgPlayData;
import com.ju.lb.scene.channel.Channel;
import com.ju.lb.view.LBViewFreeze;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.glide.api.request.target.ITarget;
import com.ju.lib.utils.glide.api.test.SimpleTestTarget;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.api.service.system.param.IDeviceVersionAbilityService;
import com.ju.middleware.api.service.vod.IVodShareDataService;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.extra.template.NavChannelData;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.config.ConfigHelper;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.draw.ElementBitmapManager;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.base.listener.CardViewOnclickListener;
import com.ju.middleware.ui.uitemplate.base.template.TemplateEnv;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.FitXYTransformation;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplate169;
import com.ju.middleware.ui.uitemplate.util.ProperUtils;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.middleware.ui.uitemplate.view.AutoActorListView;
import com.ju.middleware.ui.utils.VideoPreloadUtils;
import com.ju.syscommon.entity.LogInfo;
import com.ju.syscommon.entity.systemparm.SpInfoVod;
import com.ju.syscommon.entity.systemparm.SystemParamsInfo;
import com.ju.sysonline.ability.entity.DeviceVersionAbility;
import com.ju.sysonline.homepage.entity.CornerContentArray;
import com.ju.sysonline.homepage.entity.DataEduType;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataPlayParams;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.video.play.adpter.PlayAdapter;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.PlayAbility;
import com.ju.video.util.DelayTimeHelper;
import com.ju.videoview.common.HIAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the listener of its own list adapter, so selection, clicks and long clicks in the list
 * come back here. mPlayer, mAnchorParentView and mAnchorParentViewTarget are not declared in this
 * class, so they come from the superclass.
 */
public class LBBgPlayView extends LBViewFreeze implements
        HIAdapter.Listener<LBBgPlayItemData, LBBgPlayItemView, LBBgPlayAdapterHolder> {
    /**
     * Fallback delay in milliseconds before playback starts after a switch. getDelayMillis returns
     * it during boot, for non-video targets, and when the license lookup gives zero or less.
     */
    static final int DEFAULT_VIDEO_DELAY = 700;
    private static final String TAG = "LBBgPlayView";
    /**
     * Items built by handleData in template order. The same list is passed to
     * mLBBgPlayAdapter.reset, so an index here is also a list position for mRecoLV.
     */
    private final List<LBBgPlayItemData> mDataList = new ArrayList<>();
    /**
     * Set by setData. When true, refreshVideoInfo skips all text updates, and AppleAdHelper.find
     * may redirect the selection and its start offset.
     */
    private boolean isAppleChannel = false;
    private ConstraintLayout mPlayContainer;
    private ImageView mDefinition;
    private TextView mScoreTV;
    private ImageView mMediaResources;
    private TextView mTitleTV;
    private TextView mSubTitleTV;
    private LinearLayout mTypeLL;
    private TextView mTypeTV1;
    private AutoActorListView mActorGroup;
    private OnLBItemAutoChangedListener mOnItemAutoChangedListener;
    /**
     * Item currently marked as playing. setItemData compares against it to skip a repeated
     * selection, so any code that must force a replay clears it first.
     */
    private LBBgPlayItemData mCurPlayingData;
    /**
     * Last BgPlayData handed to the player. Equality between this and a newly built object decides
     * whether setPlayData restarts playback or only updates the media.
     */
    private BgPlayData mCurBgPlayData;
    private LBBgPlayListView mRecoLV;
    private LBBgPlayAdapter mLBBgPlayAdapter;
    Resources mResources;

    /**
     * Every delayed selection, play, advance and cover step goes through this main-looper handler.
     * releaseRes, setData and onDetachedFromWindow cancel them all with
     * removeCallbacksAndMessages.
     */
    private final UIHandler mHandler = new UIHandler(Looper.getMainLooper());
    /**
     * Glide target for the title picture. The old target is cleared before a new one is made, so
     * the earlier request is cancelled before the next load starts.
     */
    private SimpleTestTarget<Drawable> mTarget;
    /**
     * Glide target for the corner image shown in mMediaResources. It is replaced the same way as
     * mTarget.
     */
    private SimpleTestTarget<Drawable> mMediaResourceTarget;
    /**
     * Ticket view, created on first need by addTicketView inside mPlayContainer and then reused.
     * It stays null until some item asks for a point fee entrance.
     */
    private View mTicket;

    private final CardViewOnclickListener mCardViewOnclickListener = new CardViewOnclickListener();

    /**
     * Full-screen size used when loading the background poster. These field initializers run after
     * the superclass constructor, so getContext() is already available here.
     */
    private final int mDimen1920 = MdUiResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_1920);
    private final int mDimen1080 = MdUiResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_1080);
    private int mDimen130;
    private int mDimen28;
    private Max4kCornerHelper mMax4kCornerHelper;
    private String columnId;
    /**
     * Last known focus state of this view's subtree, updated by requestChildFocus and by the
     * global focus listener. Items built while it is false start covered.
     */
    private boolean mHasFocus = false;

    /**
     * Whether the play view is displayed. Together with mHasFocus it is the input to needCover.
     */
    private boolean mDisplay = true;

    /**
     * Cover flag last written into every item. updateCoverState compares against it, so the
     * adapter is refreshed only when the flag actually changes.
     */
    private boolean mNeedCover = true;

    public NavChannelData mNavChannelData;
    public DataEduType mDataEduType;
    private ColumnShowBean mDataColumns;
    private TemplateData mTemplateData;

    public LBBgPlayView(Context context) {
        super(context);
        init(context);
    }

    public LBBgPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LBBgPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout into this view, looks up the children, and styles the actor list. It
     * then wires the list to an adapter sized from the 375 and 210 dimens, whose callbacks come
     * back to this view through setListener. Clipping of children and padding is turned off on the
     * list, so its items can draw past its bounds.
     */
    private void init(Context context) {
        MdUiResourceManager.inflate(context, R.layout.mdex_ui_lb_bg_play_view_layout, this, true);

        setOrientation(VERTICAL);
        mResources = MdUiResourceManager.getResources(context);
        mPlayContainer = findViewById(R.id.lb_bg_play_container_frame);
        mScoreTV = findViewById(R.id.lb_bg_play_score_tv);
        mTitleTV = findViewById(R.id.lb_bg_play_title_tv);
        mSubTitleTV = findViewById(R.id.lb_bg_play_sub_title_tv);
        mMediaResources = findViewById(R.id.lb_bg_play_media_resources);
        mDefinition = findViewById(R.id.lb_bg_play_definition);
        mTypeLL = findViewById(R.id.lb_bg_play_type_ll);
        mTypeTV1 = findViewById(R.id.lb_bg_play_type_tv_1);
        mActorGroup = findViewById(R.id.lb_bg_play_actor_ll);
        mActorGroup.setTextSize(mResources.getDimensionPixelSize(R.dimen.dimen_24));
        mActorGroup.setTextColor(mResources.getColor(R.color.color_B4FFFFFF));
        mActorGroup.setLineColor(mResources.getColor(R.color.color_37FFFFFF));
        mActorGroup.setLineHeight(mResources.getDimensionPixelSize(R.dimen.dimen_22));
        mActorGroup.setStartLineY(mResources.getDimensionPixelSize(R.dimen.dimen_8));
        mRecoLV = findViewById(R.id.lb_bg_play_listview);

        int width = mResources.getDimensionPixelOffset(R.dimen.dimen_375);
        int height = mResources.getDimensionPixelOffset(R.dimen.dimen_210);

        mDimen130 = mResources.getDimensionPixelOffset(R.dimen.dimen_130);
        mDimen28 = mResources.getDimensionPixelOffset(R.dimen.dimen_28);
        mLBBgPlayAdapter = new LBBgPlayAdapter(width, height);
        mLBBgPlayAdapter.setListener(this);
        mRecoLV.setClipChildren(false);
        mRecoLV.setClipToPadding(false);
        mRecoLV.addItemDecoration(new LBBgPlayItemDecoration());
        mRecoLV.setAdapter(mLBBgPlayAdapter);
    }

    /**
     * Returns the view to an empty state for reuse. It detaches data from the player, clears text
     * and image loads, hides the ticket, cancels every pending handler message, and marks each
     * item as released and covered. Clearing mCurBgPlayData and mCurPlayingData at the end means
     * the next setItemData call is not skipped as unchanged, and the next BgPlayData is never
     * compared equal to a stale one.
     */
    @Override
    public void releaseRes() {
        super.releaseRes();
        if (mPlayer != null) {
            LogUtil.d(TAG, "clear LBData");
            mPlayer.setLBData(null, false);
        }
        clearTitleTarget(mTarget, mTitleTV);
        columnId = "";
        clearDisplay();
        ViewUtils.setVisibility(mTypeTV1, View.VISIBLE);
        ViewUtils.setVisibility(mActorGroup, View.VISIBLE);

        if (mMax4kCornerHelper != null) {
            mMax4kCornerHelper.releaseRes();
        }
        clearImageTarget(mMediaResourceTarget, mMediaResources);
        TicketCardHelper.releaseTicketView(mTicket);
        ViewUtils.setVisibility(mTicket, View.GONE);
        // Without this, a delayed MSG_PLAY or MSG_7000 could still start playback after the
        // release.
        mHandler.removeCallbacksAndMessages(null);

        for (LBBgPlayItemData itemData : mDataList) {
            itemData.releaseRes = true;
            itemData.needCover = true;
        }
        resetCoverStatus(true);
        mLBBgPlayAdapter.releaseRes();
        mCurBgPlayData = null;
        mCurPlayingData = null;
    }

    /**
     * Blanks every text view and the score background. handleActors(null) gives the actor list no
     * vod info.
     */
    private void clearDisplay() {
        mScoreTV.setText("");
        mScoreTV.setBackground(null);
        mTitleTV.setText("");
        mSubTitleTV.setText("");
        mTypeTV1.setText("");
        handleActors(null);
    }

    private void resetCoverStatus(boolean needCover) {
        mNeedCover = needCover;
    }

    /**
     * Removes the compound drawable and the text even when target is null. The Glide request is
     * cancelled only when both the target and the view exist.
     */
    public static void clearTitleTarget(ICustomTarget<Drawable> target, TextView tv) {
        if (tv != null) {
            tv.setCompoundDrawables(null, null, null, null);
            tv.setText("");
        }
        if (target == null || tv == null) {
            return;
        }
        GlideUtils.clear(tv.getContext(), target);
    }

    /**
     * Empties the image first, then cancels the Glide request only when both arguments are
     * non-null.
     */
    public static void clearImageTarget(ITarget<Drawable> target, ImageView image) {
        if (image != null) {
            image.setImageDrawable(null);
        }
        if (target == null || image == null) {
            return;
        }
        GlideUtils.clear(image.getContext(), target);
    }

    /**
     * Builds a target that scales the loaded drawable to the given height, keeps its aspect ratio,
     * and shows it as the left compound drawable of tv. Example: height 130 and a 400x200 image
     * give a ratio of 0.65 and bounds of 260x130. When the load is cleared, the drawable is
     * removed again.
     */
    public static SimpleTestTarget<Drawable> initTitleTarget(final TextView tv, final int height) {
        return new SimpleTestTarget<Drawable>(tv) {
            @Override
            public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                if (tv != null) {
                    float ratio = height / (resource.getIntrinsicHeight() * 1.0f);
                    int width = (int) (ratio * resource.getIntrinsicWidth());
                    resource.setBounds(0, 0, width, height);
                    tv.setCompoundDrawables(resource, null, null, null);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                if (tv != null) {
                    tv.setCompoundDrawables(null, null, null, null);
                }
            }
        };
    }

    /**
     * Uses the same scaling as initTitleTarget, but to mDimen28. It also sets the image view's
     * layout width to the scaled width and makes the view visible. When the load is cleared, the
     * view is hidden with GONE.
     */
    private SimpleTestTarget<Drawable> initMediaResourceTarget() {
        return new SimpleTestTarget<Drawable>(mMediaResources) {
            @Override
            public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                if (mMediaResources != null) {
                    float ratio = mDimen28 / (resource.getIntrinsicHeight() * 1.0f);
                    int width = (int) (ratio * resource.getIntrinsicWidth());
                    resource.setBounds(0, 0, width, mDimen28);
                    if (mMediaResources.getLayoutParams() != null) {
                        mMediaResources.getLayoutParams().width = width;
                    }
                    mMediaResources.setImageDrawable(resource);
                    ViewUtils.setVisibility(mMediaResources, View.VISIBLE);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                if (mMediaResources != null) {
                    mMediaResources.setImageDrawable(null);
                    ViewUtils.setVisibility(mMediaResources, View.GONE);
                }
            }
        };
    }

    /**
     * Entry point for new row content. Pending messages are cancelled before the list is rebuilt,
     * so no delayed step can refer to the old items. If handleData fails, the full-screen
     * background is cleared. An empty list goes through dataSelected(null), whose message carries
     * a null item that the handler ignores. Otherwise the start item is position 0 at offset 0,
     * unless AppleAdHelper.find supplies a position and offset.
     */
    public void setData(TemplateData templateData, NavChannelData navChannelData, DataEduType eduType, boolean isAppleData) {
        isAppleChannel = isAppleData;
        LogUtil.d(TAG, "setData TemplateData isAppleChannel=", isAppleData);
        mNavChannelData = navChannelData;
        mDataEduType = eduType;
        mHandler.removeCallbacksAndMessages(null);
        boolean success = handleData(templateData);
        if (!success) {
            if (mAnchorParentView != null) {
                mAnchorParentView.setBackground(null);
            }
        }
        mLBBgPlayAdapter.reset(mDataList);

        if (mDataList.size() == 0) {
            dataSelected(null);
        } else {
            // find returns a pair of {position, start offset}, or null. With null, playback begins
            // at item 0 from its start.
            final int[] find = AppleAdHelper.find(isAppleChannel, mDataList);

            int startPos = 0;
            int pos = 0;
            if (find != null) {
                pos = find[0];
                startPos = find[1];
            }
            // Preloading needs both the preload switch and auto play. The MediaInfo is built with
            // the same start offset that playback will use, and getMediaInfo caches it on the
            // item.
            if (ProperUtils.openPreload() && LBContext.isAutoPlay()) {
                final MediaInfo mediaInfo = getMediaInfo(mDataList.get(pos), mDataList.get(pos).getCurDataPlayParams(), startPos);
                VideoPreloadUtils.addPendingList(mediaInfo, 108);
            }
            mRecoLV.setSelectedPosition(pos);
            // needHandlerNext is false here, so setItemData treats this selection as automatic and
            // fires the auto-change listener.
            dataSelected(mDataList.get(pos), false, startPos);
        }
    }

    /**
     * The argument must not be null, because equals is called on it. releaseRes resets the stored
     * id to "".
     */
    public boolean isSameColumn(String columnId) {
        return columnId.equals(this.columnId);
    }

    /**
     * Rebuilds mDataList from the template's item beans, skipping null beans and beans without a
     * TileShowBean tag. The list is cleared first in every case, and mTemplateData is stored even
     * when it is null. Returns false for a null template or when no item could be built, and true
     * as soon as at least one item is present.
     */
    private boolean handleData(TemplateData templateData) {
        LogUtil.d(TAG, "checkData: ");
        mDataList.clear();
        mTemplateData = templateData;
        if (templateData == null) {
            LogUtil.w(TAG, "handleData templateData == null, return");
            return false;
        }
        mDataColumns = templateData.getDataColumns();
        List<ItemBean> itemBeanList = templateData.getItemBeanList();
        if (itemBeanList == null || itemBeanList.size() == 0) {
            LogUtil.w(TAG, "handleData itemBeanList is empty, return");
            return false;
        }
        boolean low = LBHelper.isLowMemoryConfiguration();
        for (ItemBean item : itemBeanList) {
            if (item == null) {
                continue;
            }
            TileShowBean show = item.getTag();
            if (show == null) {
                continue;
            } else if (low) {
                // The direct play info is removed from the TileShowBean itself, so the change
                // stays in that bean, not only in this view's item.
                show.setDirectPlayInfo(null);
            }
            show.updateShowType();
            // New items start covered when the view has no focus, matching the flag stored by
            // resetCoverStatus on the next line.
            mDataList.add(new LBBgPlayItemData(show, item, templateData, !mHasFocus));
            resetCoverStatus(!mHasFocus);
        }
        return !mDataList.isEmpty();
    }

    /**
     * A selection made in the list passes needHandlerNext true. That reaches setItemData as
     * manual, which pauses the old video and does not fire the auto-change callback.
     */
    @Override
    public void onItemSelected(LBBgPlayItemData itemData, View view, LBBgPlayAdapterHolder holder) {
        dataSelected(itemData, true);
    }

    /**
     * Wraps the tile into a fresh ItemBean, tags it on the clicked view, and hands the view to the
     * shared click listener. setPlayPosition runs first, so any resume position is already written
     * into the tile's vod info when the click is handled.
     */
    @Override
    public void onItemClick(LBBgPlayItemData itemData, View view, LBBgPlayAdapterHolder holder) {
        if (itemData == null || view == null) {
            LogUtil.i(TAG, "onItemClick error.");
            return;
        }
        LogUtil.i(TAG, "onItemClick-position:", mDataList.indexOf(itemData));
        TileShowBean tileShowBean = itemData.tileShowBean;
        setPlayPosition(tileShowBean);
        ItemBean item = new ItemBean(tileShowBean, null);
        view.setTag(IdHelp.getViewDataTag(), item);
        mCardViewOnclickListener.onClick(view);
    }

    @Override
    public void onItemLongClick(LBBgPlayItemData itemData, View view, LBBgPlayAdapterHolder holder) {

    }

    /**
     * Apple channel only. When the player's current BgPlayData has the clicked tile's id, its
     * position divided by 1000 is written into the vod info as the start position. Example: a
     * position of 125400 gives 125. The -1 that createBgPlayData sets gives 0, so nothing is
     * written.
     */
    private void setPlayPosition(TileShowBean tileShowBean) {
        if (!isAppleChannel) {
            return;
        }

        if (mPlayer == null || tileShowBean == null) {
            return;
        }

        LBData data = mPlayer.getLBData();
        if (!(data instanceof BgPlayData)) {
            return;
        }

        BgPlayData bgPlayData = (BgPlayData) data;

        long mediaId = bgPlayData.id;
        LogUtil.d(TAG, "play mediaId:", mediaId, " tileShowBeanId:", tileShowBean.getId());
        if (mediaId != tileShowBean.getId()) {
            return;
        }

        int position = bgPlayData.position / 1000;
        if (position > 0 && tileShowBean.getVodInfo() != null) {
            LogUtil.d(TAG, "set play position:", position);
            tileShowBean.getVodInfo().setVoiceStartPosition(position);
        }
    }

    /**
     * Visibility is always recorded for the cover logic. On low-memory configurations, however,
     * the superclass display change is skipped.
     */
    @Override
    public void displayPlayView(boolean visible, boolean anim) {
        if (mLBBgPlayAdapter != null) {
            visibleChanged(visible);
        }
        if (LBHelper.isLowMemoryConfiguration()) {
            LogUtil.d(TAG, "displayPlayView: lowMemory-return");
            return;
        }
        super.displayPlayView(visible, anim);
    }

    /**
     * Skips the call when scrolling reports the display state that is already held.
     */
    public void displayPlayViewByScrolled(boolean isDisplayed, boolean anim) {
        if (mDisplay != isDisplayed) {
            displayPlayView(isDisplayed, anim);
        }
    }

    @Override
    public LBData getData() {
        return mCurBgPlayData;
    }

    public void setOnItemAutoChangedListener(OnLBItemAutoChangedListener onItemAutoChangedListener) {
        this.mOnItemAutoChangedListener = onItemAutoChangedListener;
    }

    /**
     * Replaces the base behaviour with a queued advance step through MSG_7000, and returns true.
     */
    @Override
    protected boolean prepareEnd(IPlayer player, LBData data, boolean first) {
        LogUtil.i(TAG, "prepareEnd");
        handlerNext();
        return true;
    }

    /**
     * Keeps at most one MSG_7000 pending, so repeated calls made before it runs count as one step.
     */
    private void handlerNext() {
        if (!mHandler.hasMessages(UIHandler.MSG_7000)) {
            mHandler.sendEmptyMessage(UIHandler.MSG_7000);
        }
    }

    /**
     * Replays the current item with its next play params. needNext becomes false while the ticket
     * holds focus or touch mode is on, so the current params are played again instead.
     * stopPlayByTicketSelect records the ticket case so that the focus listener can resume
     * advancing once focus leaves the ticket. When no next params remain, createBgPlayData moves
     * the selection to the next item.
     */
    private void trySwitchToNextItem() {
        if (mCurPlayingData == null || mDataList == null || mDataList.size() == 0) {
            return;
        }
        stopPlayByTicketSelect = mTicket != null && mTicket.hasFocus();

        LogUtil.d(TAG, "trySwitchToNextItem currentStopPlayByTicketSelect=",
                stopPlayByTicketSelect, " JuHoverHelper.sTouchMode is ", JuHoverHelper.sTouchMode);
        BgPlayData playData = createBgPlayData(mCurPlayingData, !(stopPlayByTicketSelect ||
                JuHoverHelper.sTouchMode), 0);
        setPlayData(playData, playData.equals(mCurBgPlayData));
        mCurBgPlayData = playData;
    }

    private void dataSelected(LBBgPlayItemData itemData) {
        dataSelected(itemData, false);
    }

    private void dataSelected(LBBgPlayItemData itemData, boolean needHandlerNext) {
        dataSelected(itemData, needHandlerNext, 0);
    }

    /**
     * Defers the real selection, and each call removes the previous pending message of its kind,
     * so fast moves through the list collapse into one selection. The message code also serves as
     * the delay: 100 ms for MSG_100 and 300 ms for MSG_300. When AppleAdHelper.find reports a
     * position, startPosition is replaced by its offset, and the selection may be redirected
     * through MSG_100, which scrolls the list and calls dataSelected again.
     */
    private void dataSelected(LBBgPlayItemData itemData, boolean needHandlerNext, int startPosition) {
        int pos = itemData == null ? 0 : mDataList.indexOf(itemData);
        LogUtil.d(TAG, "dataSelected-position: selectPos", pos, " startPos = ", startPosition);

        final int[] find = AppleAdHelper.find(isAppleChannel, mDataList);
        if (find != null) {
            final int findPosition = find[0];
            final int findStartPos = find[1];
            startPosition = findStartPos;
            LogUtil.d(TAG, "find pos=", findPosition, " startPos", startPosition);
            // Example: find gives {2, 0} and pos is 2, so the normal MSG_300 path runs. If find
            // gives {2, 30}, or pos is 1, a redirect to item 2 is posted instead.
            if (!(findPosition == pos && startPosition <= 0)) {
                mHandler.removeMessages(UIHandler.MSG_100);
                final Message msg = mHandler.obtainMessage(UIHandler.MSG_100);
                msg.obj = mDataList.get(findPosition);
                // MSG_100 carries the flag in arg1, while MSG_300 below uses arg2. The handler
                // reads each message from its own field.
                msg.arg1 = needHandlerNext ? 1 : 0;
                setStartPos(msg, startPosition);
                mHandler.sendMessageDelayed(msg, UIHandler.MSG_100);
                return;
            }
        }
        mHandler.removeMessages(UIHandler.MSG_300);
        Message msg = mHandler.obtainMessage(UIHandler.MSG_300);
        msg.obj = itemData;
        msg.arg2 = needHandlerNext ? 1 : 0;
        setStartPos(msg, startPosition);
        mHandler.sendMessageDelayed(msg, UIHandler.MSG_300);
    }

    /**
     * A zero start leaves no bundle, and both handler cases then fall back to 0.
     */
    private void setStartPos(Message msg, int startPos) {
        if (startPos == 0) {
            msg.setData(null);
        } else {
            final Bundle bundle = new Bundle();
            bundle.putInt(UIHandler.START_POS, startPos);
            msg.setData(bundle);
        }
    }

    /**
     * An item counts as video only when it reports video and auto play is on.
     */
    private boolean isVideo(LBBgPlayItemData itemData) {
        return itemData != null && itemData.isVideo() && LBContext.isAutoPlay();
    }

    /**
     * Skips a repeated selection of the current item unless a non-zero start offset is asked for.
     * Otherwise it pauses on a manual switch, moves the playing flag in the adapter, refreshes the
     * text, and loads the poster background. When either the old item or the new one is video,
     * playback is deferred through MSG_PLAY by getDelayMillis. When both are non-video, playback
     * starts immediately.
     */
    private void setItemData(LBBgPlayItemData itemData, boolean manual, final int startPosition) {
        LogUtil.d(TAG, "setItemData-manual=", manual);
        if (mCurPlayingData == itemData && startPosition == 0) {
            LogUtil.d(TAG, "dataSelected-data not changed.");
            return;
        }
        pauseVideo(manual, itemData);
        try {
            TraceUtil.begin("LBBgPlayView.setItemData");
            boolean curIsVideo = isVideo(mCurPlayingData);
            boolean nextIsVideo = isVideo(itemData);
            LogUtil.d(TAG, "dataSelected-curIsVideo:", curIsVideo, ", nextIsVideo:", nextIsVideo);
            final boolean toNeedDelay = curIsVideo || nextIsVideo;
            if (mOnItemAutoChangedListener != null && !manual) {
                mOnItemAutoChangedListener.onItemAutoChanged();
            }
            LogUtil.d(TAG, "ProperUtils.isMoviePost()", ProperUtils.isMoviePost());
            // Both the old item and the new one are updated in the adapter so that the playing
            // highlight moves.
            if (mCurPlayingData != null) {
                mCurPlayingData.isPlaying = false;
                mLBBgPlayAdapter.update(mCurPlayingData);
            }
            if (itemData != null) {
                itemData.isPlaying = true;
                mLBBgPlayAdapter.update(itemData);
            }
            // Set before playback starts, so that getLBLogData in startPlayAndLog and the preload
            // scan in onFirstFrameStart see the new item.
            mCurPlayingData = itemData;
            refreshVideoInfo(itemData);
            if (itemData != null) {
                // toNeedDelay is passed as fromSetData, which makes the parent background
                // transparent before the new poster arrives.
                loadParentBackground(itemData.getPosterUrl(), toNeedDelay);
            }
            if (toNeedDelay) {
                mHandler.removeMessages(UIHandler.MSG_PLAY);
                // MSG_PLAY carries the start offset in arg1 and the manual flag in arg2.
                Message msg = mHandler.obtainMessage(UIHandler.MSG_PLAY);
                msg.obj = itemData;
                msg.arg1 = startPosition;
                msg.arg2 = manual ? 1 : 0;
                final int delayMillis = getDelayMillis(itemData, nextIsVideo);
                mHandler.sendMessageDelayed(msg, delayMillis);
            } else {
                startPlayAndLog(itemData, manual, startPosition);
            }
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Returns the default during boot and for non-video targets. Otherwise the license-based delay
     * from DelayTimeHelper is used when it is positive. Example: a lookup of 0 gives 700, and a
     * lookup of 1500 gives 1500.
     */
    private int getDelayMillis(LBBgPlayItemData itemData, boolean videoType) {
        if (ElementBitmapManager.sBootTime) {
            return DEFAULT_VIDEO_DELAY;
        }
        if (itemData == null || !videoType) {
            return DEFAULT_VIDEO_DELAY;
        }
        final int delayTime = DelayTimeHelper.getInstance().getDelayTime(itemData.getLicense(), "108_1");
        if (delayTime <= 0) {
            return DEFAULT_VIDEO_DELAY;
        }
        LogUtil.d(TAG, "setItemData-delayMillis: ", delayTime);
        return delayTime;
    }

    /**
     * Hands the item's current params to the player and reports the switch. Log data is built from
     * mCurPlayingData, which setItemData has already moved to the new item. The report's slide
     * mode is "1" for a manual switch and "0" for an automatic one.
     */
    private void startPlayAndLog(LBBgPlayItemData itemData, boolean manual, int startPosition) {
        final LBLogData logData = getLBLogData(mCurPlayingData);
        setLBLogData(logData);
        BgPlayData playData = createBgPlayData(itemData, false, startPosition);
        setPlayData(playData, playData.equals(mCurBgPlayData));
        mCurBgPlayData = playData;
        mediaSwitched2(manual ? "1" : "0", playData, logData, itemData != null ? itemData.getLogInfo() : null, this);
    }

    /**
     * Reports a media switch for any LBData that is not null and not a Channel. Empty type and
     * product codes become "-1", the format flag is "0" for images and "1" otherwise, and the
     * object id and object type fall back to "" when there is no log info. The reporter reads its
     * context through an anonymous provider backed by lbBaseView.
     */
    public static void mediaSwitched2(String type, LBData lbData, LBLogData logData, LogInfo logInfo, View lbBaseView) {
        if (lbData == null || (lbData instanceof Channel)) {
            LogUtil.d(TAG, "mediaSwitched-data invalid-lbBaseView:", lbBaseView);
            return;
        }
        String typeCode = !TextUtils.isEmpty(lbData.getTypeCode()) ? lbData.getTypeCode() : "-1";
        String productCode = !TextUtils.isEmpty(lbData.getProductCode()) ? lbData.getProductCode() : "-1";
        String fmtType = lbData.isImage() ? "0" : "1";
        String objectid = logInfo != null ? logInfo.getObjectid() : "";
        String objecttype = logInfo != null ? logInfo.getObjecttype() : "";
        IContextProvider provider = new IContextProvider() {
            @Override
            public Context getContext() {
                return lbBaseView.getContext();
            }
        };
        BaseReporter baseReporter = new BaseReporter(provider);
        baseReporter.setLBData(lbData);
        baseReporter.setLBLogData(logData);
        LogUtil.d(TAG, "mediaSwitched-baseReporter:", baseReporter, ", slideType:", fmtType, ", slideMode:",
                type, ", typeCode:", typeCode, ", productCode:", productCode, ", data:", lbData, ", lbBaseView:", lbBaseView);
        baseReporter.report_280000_278005(fmtType, type, objectid, objecttype, productCode);
    }

    /**
     * Loads the poster into the parent view at the full-screen dimens with FitXY scaling. An empty
     * URL or a missing parent leaves the current background untouched. If the previous request has
     * not finished, it is cancelled, and outside the delayed path the old background is also
     * removed. A fresh target is created for every load.
     */
    private void loadParentBackground(String posterUrl, boolean fromSetData) {
        if (TextUtils.isEmpty(posterUrl)) {
            LogUtil.i(TAG, "loadParentBackground: empty url");
            return;
        }

        if (mAnchorParentView == null) {
            LogUtil.w(TAG, "loadParentBackground: mAnchorParentView == null");
            return;
        }

        if (fromSetData) {
            mAnchorParentView.setBackgroundResource(android.R.color.transparent);
        }

        if (mAnchorParentViewTarget != null && mAnchorParentViewTarget.getRequest() != null && !mAnchorParentViewTarget.getRequest().isComplete()) {
            GlideUtils.clear(getContext(), mAnchorParentViewTarget);
            if (!fromSetData) {
                mAnchorParentView.setBackground(null);
            }
        }
        mAnchorParentViewTarget = initAnchorParentViewTarget();
        GlideUtils.loadDrawableWithTarget(getContext(), posterUrl, android.R.color.transparent,
                mDimen1920, mDimen1080, mAnchorParentViewTarget, new FitXYTransformation(getContext()));
    }

    /**
     * Callers pass whether playData equals mCurBgPlayData. For different data, the video is
     * stopped and the player receives the new LBData. For equal data, only videoDelay is copied
     * into the stored object and, for video, the media is given to setMediaOuter without replacing
     * the LBData. A null player is logged, and every player call is then skipped.
     */
    private void setPlayData(BgPlayData playData, boolean needDelayTime) {
        if (playData == null) {
            LogUtil.i(TAG, "setPlayData bgPlayData is null");
            return;
        } else if (mPlayer == null) {
            LogUtil.i(TAG, "setPlayData mPlayer is null");
        }
        if (needDelayTime && mCurBgPlayData != null) {
            mCurBgPlayData.videoDelay = playData.videoDelay;
        }
        if (!needDelayTime) {
            stopVideo();
            if (mPlayer != null) {
                mPlayer.setLBData(playData, false);
            }
        } else if (mPlayer != null && !playData.isImageBgPlay) {
            mPlayer.setMediaOuter(playData.getMediaInfo());
        }
    }

    private void stopVideo() {
        if (mPlayer != null && mPlayer.getVideoView() != null) {
            mPlayer.getVideoView().stop();
        }
    }

    /**
     * Pauses only on a manual switch to a different, non-null item. Automatic switches keep the
     * video running until playback is replaced.
     */
    private void pauseVideo(boolean manual, LBBgPlayItemData itemData) {
        if (itemData == null) {
            return;
        }
        LogUtil.d(TAG, "pauseVideo itemData", itemData.getId());
        if (!manual) {
            return;
        }
        // Pause only when switching to a different item
        if (mCurPlayingData == itemData) {
            return;
        }
        if (mCurPlayingData != null) {
            LogUtil.d(TAG, "pauseVideo mCurPlayingData ", mCurPlayingData.getId());
        }
        if (mPlayer == null) {
            return;
        }
        if (mPlayer.getVideoView() != null) {
            mPlayer.getVideoView().pause();
        }
    }

    @Override
    protected LBData getCurLBData() {
        return mCurBgPlayData;
    }

    /**
     * Moves the selection one step forward, wrapping to 0 after the last item. Example: with a
     * size of 3 and current index 2, the new index is 0. A pending MSG_7000 is removed first, so
     * the advance is not applied twice.
     */
    private void switchNextItem() {
        LogUtil.d(TAG, "switchNextItem");
        if (mCurPlayingData == null || mDataList == null || mDataList.size() == 0) {
            return;
        }
        // 切换到下一个
        mHandler.removeMessages(UIHandler.MSG_7000);
        final int size = mDataList.size();
        int newIndex = mDataList.indexOf(mCurPlayingData) + 1;
        if (newIndex >= size) {
            newIndex = 0;
        }
        LogUtil.d(TAG, "switchNextItem-newIndex:", newIndex);
        LBBgPlayItemData nextItemData = mDataList.get(newIndex);
        // With a single item, the next index wraps back to the same item. Clearing mCurPlayingData
        // stops setItemData from skipping it as unchanged, so it plays again.
        if (nextItemData == mCurPlayingData) {
            // Next item is the current one: reset it so it gets selected again
            mCurPlayingData = null;
            dataSelected(nextItemData);
        } else {
            mRecoLV.setSelectedPosition(newIndex);
            dataSelected(nextItemData);
        }
    }

    /**
     * Builds the player data for an item. The id, media id and poster are always set, and position
     * starts at -1. With needNext, it takes the item's next params, and when none remain it moves
     * the selection to the next item while still returning data for this one. With no params, auto
     * play off, or no MediaInfo, the data is marked as image background play. For video, the media
     * id becomes the program id, or "-1" when that is empty, and a license delay is added outside
     * boot. A null item gives an empty BgPlayData.
     */
    private BgPlayData createBgPlayData(LBBgPlayItemData itemData, boolean needNext, int startPosition) {
        LogUtil.i(TAG, "createBgPlayData");
        BgPlayData playData = new BgPlayData();
        if (itemData == null) {
            return playData;
        }
        playData.id = itemData.getId();
        playData.position = -1;
        playData.setMediaId(String.valueOf(itemData.getId()));
        playData.setPoster1(itemData.getPosterUrl());
        DataPlayParams dataPlayParams;
        if (needNext) {
            dataPlayParams = itemData.getNextDataPlayParams();
            if (dataPlayParams == null) {
                switchNextItem();
            }
        } else {
            dataPlayParams = itemData.getCurDataPlayParams();
        }
        LogUtil.d(TAG, "createBgPlayData-dataPlayParams:", dataPlayParams);
        if (dataPlayParams == null || !LBContext.isAutoPlay()) {
            playData.setImageBgPlay(true);
        } else {
            MediaInfo mediaInfo = getMediaInfo(itemData, dataPlayParams, startPosition);
            if (mediaInfo == null) {
                playData.setImageBgPlay(true);
                return playData;
            }
            LogUtil.d(TAG, "startPosition = ", startPosition, "createBgPlayData-mediaInfo:", mediaInfo);
            playData.setMediaInfo(mediaInfo);
            playData.setMediaId(TextUtils.isEmpty(mediaInfo.programId) ? "-1" : mediaInfo.programId);
            playData.setImageBgPlay(false);
            if (!ElementBitmapManager.sBootTime) {
                playData.videoDelay = DelayTimeHelper.getInstance().getDelayTime(mediaInfo.license, "108_2");
            }
        }
        return playData;
    }

    /**
     * Creates the helper on first use. goneMaxDefinition and releaseRes only touch it when it
     * already exists.
     */
    public Max4kCornerHelper getMaxCornerHelper() {
        if (mMax4kCornerHelper == null) {
            mMax4kCornerHelper = new Max4kCornerHelper(this, mResources, mDimen28);
        }
        return mMax4kCornerHelper;
    }

    // data refresh
    private void refreshVideoInfo(LBBgPlayItemData itemData) {
        if (isAppleChannel) {
            // Apple channel Return
            return;
        }
        setTitleData(itemData);
        setOtherData(itemData);
    }

    /**
     * A title picture takes precedence over text. The old target is cleared, and a new one scales
     * the picture to mDimen130 in height. Without a picture, the compound drawable is removed and
     * the text title, or "", is shown. The type text and actor list are made visible again here
     * because the ticket layout hides the actor list.
     */
    private void setTitleData(LBBgPlayItemData itemData) {
        final TileShowBean tileShowBean = itemData == null ? null : itemData.tileShowBean;
        final DataShowInfo showInfo = tileShowBean == null ? null : tileShowBean.getShowInfo();
        ViewUtils.setVisibility(mTypeTV1, View.VISIBLE); //此处恢复显示
        ViewUtils.setVisibility(mActorGroup, View.VISIBLE);
        final String title = showInfo == null ? "" : showInfo.getTitle();
        if (showInfo != null && !TextUtils.isEmpty(showInfo.getTitlePic())) {
            mTitleTV.setText("");
            clearTitleTarget(mTarget, mTitleTV);
            mTarget = initTitleTarget(mTitleTV, mDimen130);
            GlideUtils.loadImageWithTarget(getContext(), showInfo.getTitlePic(), android.R.color.transparent, 0, mDimen130, mTarget);
        } else {
            mTitleTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            if (!TextUtils.isEmpty(title)) {
                mTitleTV.setText(title);
            } else {
                mTitleTV.setText("");
            }
        }
        final String subTitle = showInfo == null ? "" : showInfo.getSubTitle();
        if (!TextUtils.isEmpty(subTitle)) {
            mSubTitleTV.setText(subTitle);
        } else {
            mSubTitleTV.setText("");
        }
    }

    /**
     * Chooses one of three layouts for the detail rows. High-quality films go through
     * show4KMaxInfo. Columns with a point fee entrance may show the ticket. All other content
     * shows the subtitle, type text and actors. In the last two cases, the max definition is
     * hidden, the mark corner under key 99 is shown when its format is pic, and a definition badge
     * is chosen. Without showInfo, only the score is updated.
     */
    private void setOtherData(LBBgPlayItemData itemData) {
        final TileShowBean tileShowBean = itemData == null ? null : itemData.tileShowBean;
        final DataShowInfo showInfo = tileShowBean == null ? null : tileShowBean.getShowInfo();
        final DataVodInfo vodInfo = tileShowBean == null ? null : tileShowBean.getVodInfo();
        final IShowInfo eduShowInfo = itemData == null ? null : itemData.getShowInfo();
        String subTitle = showInfo == null ? "" : showInfo.getSubTitle();
        if (showInfo != null) {
            // The corner image is hidden first. showCorner reveals it again only after a new image
            // finishes loading.
            ViewUtils.setVisibility(mMediaResources, View.GONE);
            mTypeTV1.setTextColor(mResources.getColor(R.color.color_B4FFFFFF));
            if (TileShowBean.isHighQualityFilm(tileShowBean.getProductCode(), tileShowBean.getTypeCode())) {
                show4KMaxInfo(showInfo, vodInfo);
            } else {
                if (mDataColumns.showPointFeeEntrance()) {
                    //课程计费入口
                    showPointFeeEntrance(tileShowBean, eduShowInfo, subTitle, itemData.itemBean, vodInfo);
                } else {
                    ViewUtils.setVisibility(mSubTitleTV, View.VISIBLE);
                    ViewUtils.setVisibility(mTicket, View.GONE);
                    mTypeTV1.setText(LBBgPlayViewHelper.getTypes(vodInfo));
                    handleActors(vodInfo);
                }
                goneMaxDefinition();
                DataMarkCorner markCorner = Parser.getDataMark(showInfo.markCorner, 99);
                if (markCorner != null && "pic".equals
                        (markCorner.cornerFormat)) {
                    showCorner(markCorner.content);
                }
                showDefinition(vodInfo);
            }
        }
        final String strScore = getScore(showInfo, vodInfo, eduShowInfo);
        showScore(strScore);
    }

    /**
     * Returns without any change when the helper cannot initialize, which leaves the earlier views
     * as they were. Under the mark corner for key 199 with strategy COMMON_ORDER, array entry 1
     * feeds the corner image and entry 2 feeds the helper's definition badge, each only in pic
     * format. The standard definition icon and the type text are then cleared.
     */
    private void show4KMaxInfo(DataShowInfo showInfo, DataVodInfo vodInfo) {
        if (!getMaxCornerHelper().init()) {
            return;
        }
        ViewUtils.setVisibility(mTicket, View.GONE);
        ViewUtils.setVisibility(mSubTitleTV, View.VISIBLE);
        DataMarkCorner markCorner = Parser.getDataMark(showInfo.markCorner, 199);
        if (markCorner != null && "COMMON_ORDER".equals(markCorner.strategy)) {
            CornerContentArray c1 = Parser.getDataMarkByArray(markCorner, 1);
            if (c1 != null && "pic".equals(c1.cornerFormat)) {
                showCorner(c1.content);
            }
            CornerContentArray c2 = Parser.getDataMarkByArray(markCorner, 2);
            if (c2 != null && "pic".equals(c2.cornerFormat)) {
                mMax4kCornerHelper.showDefinitionByHighQuality(vodInfo, c2.content);
            }
        }
        ViewUtils.setVisibility(mDefinition, View.GONE);
        mTypeTV1.setText("");
        handleActors(vodInfo);
    }

    /**
     * The ticket is shown only when the tile asks for it and the view can be created. With a
     * visible ticket, the container is moved and resized, the subtitle goes into the type text in
     * white, the key tags are switched, the card is filled, and the actors are hidden. Otherwise
     * the default tags, type text, spacing and actor list are restored.
     */
    private void showPointFeeEntrance(TileShowBean tileShowBean, IShowInfo eduShowInfo, String subTitle, ItemBean itemBean, DataVodInfo vodInfo) {
        final boolean isShowTicket = tileShowBean.showTilePointFeeEntrance();
        if (isShowTicket) {
            if (addTicketView()) {
                ViewUtils.setVisibility(mTicket, View.VISIBLE);
                ViewUtils.setVisibility(mActorGroup, View.GONE);
            } else {
                ViewUtils.setVisibility(mTicket, View.GONE);
            }
        } else {
            ViewUtils.setVisibility(mTicket, View.GONE);
        }

        if (mTicket != null && mTicket.getVisibility() == View.VISIBLE) {
            adjustSpacing();
            mTypeTV1.setText(subTitle);
            mTypeTV1.setTextColor(mResources.getColor(R.color.white));
            hasTicketKeyDispatch();
            updateTicketView(itemBean, tileShowBean, eduShowInfo);
            handleActors(null);
        } else {
            default108KeyDispatch();
            mTypeTV1.setText(LBBgPlayViewHelper.getTypes(vodInfo));
            resetSpacing();
            handleActors(vodInfo);
        }
    }

    private void goneMaxDefinition() {
        if (mMax4kCornerHelper != null) {
            mMax4kCornerHelper.goneMaxDefinition();
        }
    }

    /**
     * Invalid scores hide the view and remove its background. Valid scores are shown on the score
     * drawable.
     */
    private void showScore(String strScore) {
        LogUtil.d(TAG, "refreshVideoInfo-strScore:", strScore);
        if (LBBgPlayViewHelper.isInvalidScore(strScore)) {
            hideScore();
        } else {
            mScoreTV.setText(strScore);
            mScoreTV.setBackground(mResources.getDrawable(R.drawable.mdex_ui_lb_score_bg));
            ViewUtils.setVisibility(mScoreTV, View.VISIBLE);
        }
    }

    private void hideScore() {
        mScoreTV.setText("");
        mScoreTV.setBackground(null);
        ViewUtils.setVisibility(mScoreTV, View.GONE);
    }

    /**
     * The Douban score is used only when it is non-empty and the system params' vod switch equals
     * 1. Otherwise the show info score is used, but if the edu info is a VideoEduViewInfo, its
     * top-right corner score replaces it even when that score is empty. Example: a Douban score of
     * "8.5" with the switch at 0 falls through to the show score.
     */
    public static String getScore(DataShowInfo showInfo, DataVodInfo vodInfo, IShowInfo eduShowInfo) {
        String strScore = vodInfo == null ? "" : vodInfo.getDoubanScore();
        if (!TextUtils.isEmpty(strScore)) {
            final SystemParamsInfo systemParamsInfo = LBHelper.getSystemParamsInfo();
            if (systemParamsInfo != null) {
                final SpInfoVod vod = systemParamsInfo.getVod();
                if (vod != null && vod.getDouban_display_script() == 1) {
                    LogUtil.d(TAG, "used douban ", strScore);
                    return strScore;
                }
            }
        }

        strScore = showInfo != null ? showInfo.getScore() : "";
        if (eduShowInfo instanceof VideoEduViewInfo) {
            VideoEduViewInfo showInfo1 = (VideoEduViewInfo) eduShowInfo;
            strScore = showInfo1.getRightTopCornerScore();
        }
        return strScore;
    }

    /**
     * Keeps the first ticket that is successfully created. If creation returns null, the next call
     * tries again.
     */
    private boolean addTicketView() {
        try {
            TraceUtil.begin("LBBgPlayView.addTicketView");
            if (mTicket == null) {
                mTicket = TicketCardHelper.addTicketView(getContext(), mResources, mPlayContainer);
            }
            return mTicket != null;
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * The ticket and every argument must be non-null, and the ticket must be an ICardView, before
     * its tags and content are updated.
     */
    private void updateTicketView(ItemBean itemBean, TileShowBean tileShowBean, IShowInfo eduShowInfo) {
        if (mTicket == null || itemBean == null || tileShowBean == null || eduShowInfo == null) {
            return;
        } else if (mTicket instanceof ICardView) {
            initFocusViewTag(mTicket, itemBean);
            ((ICardView) mTicket).updateView(new TicketCardHelper.TicketShowInfo(tileShowBean, eduShowInfo));
        }
    }

    // tv0 tv1 跟 price 过近的处理 调处理
    private void adjustSpacing() {
        // Assumes the layout params of the container, the type row and the type text are
        // MarginLayoutParams. resetSpacing restores the default values that this method changes.
        ViewUtils.setVisibility(mSubTitleTV, View.GONE);
        ViewGroup.MarginLayoutParams params = (MarginLayoutParams) mPlayContainer.getLayoutParams();
        params.topMargin = mResources.getDimensionPixelOffset(R.dimen.dimen_128);
        params.height = mResources.getDimensionPixelSize(R.dimen.dimen_390);
        mPlayContainer.setLayoutParams(params);

        params = (MarginLayoutParams) mTypeLL.getLayoutParams();
        params.topMargin = mResources.getDimensionPixelOffset(R.dimen.dimen_160);
        mTypeLL.setLayoutParams(params);

        params = (MarginLayoutParams) mTypeTV1.getLayoutParams();
        params.topMargin = mResources.getDimensionPixelOffset(R.dimen.dimen_157);
        mTypeTV1.setLayoutParams(params);
    }

    /**
     * Undoes adjustSpacing: it shows the subtitle again and restores the default margins and
     * container height.
     */
    private void resetSpacing() {
        ViewUtils.setVisibility(mSubTitleTV, View.VISIBLE);
        ViewGroup.MarginLayoutParams params = (MarginLayoutParams) mPlayContainer.getLayoutParams();
        params.topMargin = mResources.getDimensionPixelOffset(R.dimen.dimen_202);
        params.height = mResources.getDimensionPixelSize(R.dimen.dimen_316);
        mPlayContainer.setLayoutParams(params);

        params = (MarginLayoutParams) mTypeLL.getLayoutParams();
        params.topMargin = mResources.getDimensionPixelOffset(R.dimen.dimen_220);
        mTypeLL.setLayoutParams(params);

        params = (MarginLayoutParams) mTypeTV1.getLayoutParams();
        params.topMargin = mResources.getDimensionPixelOffset(R.dimen.dimen_217);
        mTypeTV1.setLayoutParams(params);
    }

    /**
     * Uses the same data tag key that onItemClick sets for the click listener, and adds the nav
     * channel data under the nav tag.
     */
    private void initFocusViewTag(View focusView, ItemBean itemBean) {
        if (focusView == null) {
            return;
        }
        if (itemBean == null) {
            return;
        }
        focusView.setTag(IdHelp.getViewDataTag(), itemBean);
        focusView.setTag(IdHelp.getNavDataTag(), mNavChannelData);
    }

    /**
     * For a non-empty URL, the old load is cancelled and a new target reveals the image when it
     * arrives. For an empty URL, the view is hidden.
     */
    private void showCorner(String corner) {
        if (!TextUtils.isEmpty(corner)) {
            clearImageTarget(mMediaResourceTarget, mMediaResources);
            mMediaResourceTarget = initMediaResourceTarget();
            GlideUtils.loadImageWithTarget(getContext(), corner, android.R.color.transparent, 0, mDimen28, mMediaResourceTarget);
        } else {
            ViewUtils.setVisibility(mMediaResources, View.GONE);
        }
    }

    /**
     * Picks one badge by priority: the getIsDts check, then Dolby Vision, Zreal, Himax, 8K and
     * finally 4K. The first match wins, and no match hides the view. Android resource ids are
     * positive, so defRes > 0 means a badge was chosen.
     */
    private void showDefinition(DataVodInfo vodInfo) {
        List<String> dolbyPics = vodInfo != null ? vodInfo.dolby_features : null;
        int defRes = 0;
        if (isIMax(vodInfo)) {
            defRes = R.drawable.mdex_ui_lb_bg_imax;
        } else if (Utils.isDolbyVision(dolbyPics)) {
            defRes = R.drawable.mdex_ui_picture_quality_dolby;
        } else if (isFrameSharing(vodInfo)) {
            defRes = R.drawable.mdex_ui_icon_tag_zreal;
        } else if(isFrameSelection(vodInfo)) {
            defRes = R.drawable.mdex_ui_img_frame_select_special;
        } else if (is8K(vodInfo)) {
            defRes = R.drawable.mdex_ui_lb_bg_play_icon_8k;
        } else if (Parser.is4K(vodInfo)) {
            defRes = R.drawable.mdex_ui_lb_bg_play_icon_4k;
        }
        if (defRes > 0) {
            ViewUtils.setVisibility(mDefinition, View.VISIBLE);
            mDefinition.setImageResource(defRes);
        } else {
            ViewUtils.setVisibility(mDefinition, View.GONE);
        }
    }

    private boolean isFrameSharing(DataVodInfo vodInfo) {
        return vodInfo != null && vodInfo.getIsZreal() == 1;
    }

    private boolean isFrameSelection(DataVodInfo vodInfo) {
        // Needs both the content flag and device support, as reported by Utils.isSupportHimax.
        return vodInfo != null && vodInfo.is_himax == 1 && Utils.isSupportHimax();
    }

    private boolean is8K(DataVodInfo vodInfo) {
        return vodInfo != null && Utils.is8K(vodInfo.getDefinition());
    }

    private boolean isIMax(DataVodInfo vodInfo) {
        return vodInfo != null && vodInfo.getIsDts() == 1;
    }

    /**
     * Registers with EventBus only once and replaces any earlier global focus listener, so
     * reattaching never stacks listeners. The listener resumes advancing when focus leaves the
     * ticket after stopPlayByTicketSelect was set. When the subtree loses focus, it schedules
     * MSG_UPDATE_COVER for 500 ms later, and that step checks focus again before covering.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.i(TAG, "onAttachedToWindow: ");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (onGlobalFocusChangeListener != null) {
            getViewTreeObserver().removeOnGlobalFocusChangeListener(onGlobalFocusChangeListener);
        }
        this.onGlobalFocusChangeListener = (lastFocus, newFocus) -> {

            //有焦点变化
            boolean currentHasFocused = hasFocus();
            if (mTicket != null &&
                    mTicket.equals(lastFocus) &&
                    stopPlayByTicketSelect) {
                // Posted, so handlerNext runs after the current focus change has been dispatched.
                post(() -> handlerNext());
            }
            if (!currentHasFocused && mHasFocus) {
                mHandler.removeMessages(UIHandler.MSG_UPDATE_COVER);
                mHandler.sendMessageDelayed(mHandler.obtainMessage(UIHandler.MSG_UPDATE_COVER), 500);
            }
            mHasFocus = currentHasFocused;
        };
        getViewTreeObserver().addOnGlobalFocusChangeListener(onGlobalFocusChangeListener);
    }

    /**
     * Undoes the attach registration, drops all pending messages, and hides the play view without
     * animation.
     */
    @Override
    protected void onDetachedFromWindow() {
        LogUtil.i(TAG, "onDetachedFromWindow: ");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        getViewTreeObserver().removeOnGlobalFocusChangeListener(onGlobalFocusChangeListener);
        super.onDetachedFromWindow();
        mHandler.removeCallbacksAndMessages(null);
        displayPlayView(false, false);
    }

    /**
     * Runs on the main thread and refills the text and badges for the current item after a rights
     * change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rightsChange(VideoEduViewInfo.RefreshCornerMarkEvent event) {
        LogUtil.i(TAG, "rightsChange: updateView");
        refreshVideoInfo(mCurPlayingData);
    }

    private void handleActors(DataVodInfo vodInfo) {
        OptTemplate169.showActorList(mActorGroup, vodInfo);
    }

    /**
     * A null item gives null log data, and startPlayAndLog passes that on as it is.
     */
    private LBLogData getLBLogData(LBBgPlayItemData itemData) {
        if (itemData == null) {
            return null;
        }
        return getLBLogData(itemData.getLogInfo());
    }

    /**
     * Every string field is non-null, falling back to "". groupId and rowId come from the column
     * data, while columnId comes from the index of the item currently playing, not from logInfo.
     */
    private LBLogData getLBLogData(LogInfo logInfo) {
        LBLogData logData = new LBLogData();
        logData.deviceMsg = DeviceAbility.INFO.getDeviceName();
        if (logData.deviceMsg == null) {
            logData.deviceMsg = "";
        }
        logData.sessionId = ConfigHelper.getINSTANCE().getSessionId();
        if (logData.sessionId == null) {
            logData.sessionId = "";
        }
        logData.tabId = logInfo == null ? "" : logInfo.getNavid();
        if (logData.tabId == null) {
            logData.tabId = "";
        }
        logData.channelId = logInfo == null ? "" : logInfo.getChannelid();
        if (logData.channelId == null) {
            logData.channelId = "";
        }
        logData.groupId = mDataColumns == null ? "" : mDataColumns.getColumnId();
        if (logData.groupId == null) {
            logData.groupId = "";
        }
        logData.rowId = mDataColumns == null ? "" : String.valueOf(mDataColumns.getIndex());
        logData.columnId = mCurPlayingData != null ? String.valueOf(mCurPlayingData.getIndex()) : "";
        return logData;
    }

    /**
     * Recomputes the cover with the stored display state.
     */
    private void focusChanged(boolean newHasFocus) {
        LogUtil.d(TAG, "focusChanged hasFocused=", newHasFocus,
                " this.hasFocused=", newHasFocus, " mDisplay=", mDisplay);
        updateCoverState(newHasFocus, mDisplay);
    }

    /**
     * Acts only on a real change, and stores the new state before recomputing.
     */
    private void visibleChanged(boolean newDisplay) {
        LogUtil.d(TAG, "visibleChanged display=", newDisplay, " mDisplay=", mDisplay);
        if (mDisplay != newDisplay) {
            mDisplay = newDisplay;
            updateCoverState(mHasFocus, newDisplay);
        }
    }

    /**
     * Returns true only when the view is unfocused and displayed. Example: focus false and display
     * true give true, while any focus or a hidden view gives false.
     */
    private boolean needCover(boolean hasFocus, boolean display) {
        return !hasFocus && display;
    }

    /**
     * Writes the new flag into every item and refreshes all adapter rows, but only when the flag
     * differs from mNeedCover.
     */
    private void updateCoverState(boolean hasFocus, boolean display) {
        final boolean newNeedCover = needCover(hasFocus, display);
        LogUtil.d(TAG, "updateCoverState needCover=", newNeedCover,
                " mNeedCover=", mNeedCover, " hasFocused", hasFocus, " display", display);
        if (newNeedCover != mNeedCover) {
            for (LBBgPlayItemData itemData : mDataList) {
                itemData.needCover = newNeedCover;
            }

            mNeedCover = newNeedCover;
            if (mLBBgPlayAdapter != null) {
                mLBBgPlayAdapter.updateAll();
            }
        }
    }

    // Tag values under the view id steer key dispatch
    private void hasTicketKeyDispatch() {
        // Clears this view's own tag while the list and the ticket get their values, which is the
        // reverse of default108KeyDispatch.
        setTag(getId(), null);
        if (mRecoLV != null) {
            mRecoLV.setTag(mRecoLV.getId(), 5);
        }
        if (mTicket != null) {
            mTicket.setTag(mTicket.getId(), 11);
        }
    }

    /**
     * Returns the ticket only while it is visible, and null otherwise.
     */
    public View getTicket() {
        if (mTicket != null && mTicket.getVisibility() == View.VISIBLE) {
            return mTicket;
        }
        return null;
    }

    private void default108KeyDispatch() {
        // Gives this view and the list the same value and removes the ticket's tag.
        setTag(getId(), 13);
        if (mRecoLV != null) {
            mRecoLV.setTag(mRecoLV.getId(), 13);
        }
        if (mTicket != null) {
            mTicket.setTag(mTicket.getId(), null);
        }
    }

    /**
     * Exposes the inherited parent view that holds the poster background.
     */
    public FrameLayout getFullScreenView() {
        return mAnchorParentView;
    }

    /**
     * Routes focus between the ticket and the list. From the ticket, moving down or right goes to
     * the list. An upward search that would land on the ticket from a view that is not a list item
     * goes to the list instead. Without a ticket, or when the search stays on the same view, the
     * default result stands.
     */
    @Override
    public View focusSearch(View focused, int direction) {
        final View nextView = super.focusSearch(focused, direction);
        if (mTicket == null || focused == nextView) {
            return nextView;
        }
        if (focused == mTicket && (direction == View.FOCUS_DOWN || direction == View.FOCUS_RIGHT)) {
            return mRecoLV;
        } else if (nextView == mTicket && direction == View.FOCUS_UP && !(focused instanceof LBBgPlayItemView)) {
            return mRecoLV;
        }
        return nextView;
    }

    /**
     * While this view has no focus, upward searches never see the ticket, so focus arriving from
     * below cannot land on it.
     */
    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        super.addFocusables(views, direction, focusableMode);
        if (mTicket != null && !hasFocus() && direction == View.FOCUS_UP) {
            views.remove(mTicket);
        }
    }

    /**
     * Runs after the first uncached frame, and only when auto play and preload are both on. It
     * scans the list circularly from the item after the current one and preloads the first item
     * that yields a MediaInfo, one second later. Example: with a size of 3 and index 1, it visits
     * 2, then 0, and stops before reaching 1.
     */
    @Override
    public void onFirstFrameStart(IPlayerController playerController, boolean cached) {
        super.onFirstFrameStart(playerController, cached);
        if (cached) {
            return;
        }
        if (!LBContext.isAutoPlay()) {
            // 不满足预下载条件
            return;
        }
        if (!ProperUtils.openPreload()) {
            return;
        }
        if (mDataList == null) {
            return;
        }
        final int length = mDataList.size();
        final int index = mDataList.indexOf(mCurPlayingData);
        LogUtil.d(TAG, "begin", index + 1, "length=", length, "index", index);
        // index >= 0 keeps the loop from running when the current item is not in the list. The
        // ternaries wrap i back to 0 after the last index.
        for (int i = index + 1 < length ? index + 1 : 0; i != index && index >= 0; i = i + 1 < length ? i + 1 : 0) {
            if (i >= length) {
                i = 0;
            }
            LogUtil.d(TAG, "request", i);
            final LBBgPlayItemData item = mDataList.get(i);
            // A null entry ends the whole scan, not just this step.
            if (item == null) {
                return;
            }
            final MediaInfo mediaInfo = getMediaInfo(item, item.getCurDataPlayParams(), 0);
            if (mediaInfo != null) {
                LogUtil.d(TAG, "preload position", i);
                postDelayed(() -> {
                    // 预下载
                    VideoPreloadUtils.addPendingList(mediaInfo, 108);
                }, 1000L);
                return;
            }
        }
    }

    /**
     * Non-video items give null. The first successful build is cached on the item, and later calls
     * reuse it, updating only its position to startPosition. A build wraps the params in a
     * one-element list serialized to JSON for the parser, sets ratio to 1, tags optNumber as
     * "108", and takes the definition from the vod share service.
     */
    private MediaInfo getMediaInfo(LBBgPlayItemData itemData, DataPlayParams dataPlayParams, int startPosition) {
        if (itemData == null || !itemData.isVideo()) {
            return null;
        }
        if (itemData.mediaInfo != null) {
            itemData.mediaInfo.position = startPosition;
            return itemData.mediaInfo;
        }
        if (dataPlayParams == null) {
            return null;
        }
        final VodVideoPlayInfo videoPlayInfo = new VodVideoPlayInfo();
        videoPlayInfo.fee = dataPlayParams.getFee();
        videoPlayInfo.name = dataPlayParams.getName();
        videoPlayInfo.videoQuality = dataPlayParams.getVideo_quality();
        videoPlayInfo.videoPlayParam = dataPlayParams.getVideo_play_param();
        videoPlayInfo.videoPlayUrl = dataPlayParams.getVideo_play_url();
        videoPlayInfo.id = dataPlayParams.getId();
        List<DataPlayParams> videoPlayParamList = new ArrayList<>(1);
        videoPlayParamList.add(dataPlayParams);
        MediaInfo mediaInfo = PlayParamParser.parseMediaInfo(videoPlayInfo, JsonUtil.serialize(videoPlayParamList));
        mediaInfo.ratio = 1;
        mediaInfo.position = startPosition;
        mediaInfo.putExtra("optNumber", "108");
        String definition = MiddlewareApiImp.getServiceInternalUse(IVodShareDataService.class).getPlayDefinitionByVender();
        mediaInfo.definition = definition;
        itemData.mediaInfo = mediaInfo;
        return mediaInfo;
    }

    public void setTemplateEnv(TemplateEnv env) {
    }

    /**
     * The first child focus after an unfocused period uncovers the items before mHasFocus is set.
     * Later calls only pass through.
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        if (!mHasFocus) {
            focusChanged(true);
        }
        mHasFocus = true;
        super.requestChildFocus(child, focused);
    }

    /**
     * Inner handler on the main looper. Every case calls back into the enclosing view.
     */
    class UIHandler extends Handler {
        /**
         * Delayed start of playback for an item, with the start offset in arg1 and the manual flag
         * in arg2.
         */
        static final int MSG_PLAY = 700;
        /**
         * MSG_100 and MSG_300 are also used by dataSelected as their delays in milliseconds.
         */
        static final int MSG_100 = 100;
        static final int MSG_300 = 300;
        /**
         * Bundle key for a non-zero start offset, which setStartPos writes.
         */
        static final String START_POS = "start";
        static final int MSG_7000 = 7000;
        /**
         * Delayed focus-loss check, posted by the global focus listener.
         */
        static final int MSG_UPDATE_COVER = 1;

        UIHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Scrolls smoothly to the redirected item, then runs the selection again with its
                // offset and flag.
                case MSG_100: {
                    if (msg.obj instanceof LBBgPlayItemData) {
                        int startPosition = 0;
                        if (msg.getData() != null) {
                            startPosition = msg.getData().getInt(START_POS, 0);
                        }
                        final int pos = mDataList == null ? 0 : mDataList.indexOf(msg.obj);

                        mRecoLV.setSelectedPositionSmooth(pos);
                        dataSelected((LBBgPlayItemData) msg.obj, msg.arg1 == 1, startPosition);
                    }
                    break;
                }
                case MSG_300: {
                    if (msg.obj instanceof LBBgPlayItemData) {
                        int startPosition = 0;
                        if (msg.getData() != null) {
                            startPosition = msg.getData().getInt(START_POS, 0);
                        }
                        setItemData((LBBgPlayItemData) msg.obj, msg.arg2 == 1, startPosition);
                    }
                    break;
                }
                case MSG_PLAY: {
                    LogUtil.i(TAG, "########### MSG_PLAY: ");
                    if (msg.obj instanceof LBBgPlayItemData) {
                        startPlayAndLog((LBBgPlayItemData) msg.obj, msg.arg2 == 1, msg.arg1);
                    }
                    break;
                }
                case MSG_7000: {
                    trySwitchToNextItem();
                    break;
                }
                // Covers the items only if focus has not come back during the delay.
                case MSG_UPDATE_COVER: {
                    if (hasFocus()) {
                        LogUtil.d(TAG, "MSG_UPDATE_COVER hasFocused true");
                        return;
                    }
                    focusChanged(false);
                }
            }
        }
    }

    private ViewTreeObserver.OnGlobalFocusChangeListener onGlobalFocusChangeListener;
    /**
     * Set in trySwitchToNextItem when the ticket had focus. The focus listener then advances once
     * focus leaves the ticket.
     */
    boolean stopPlayByTicketSelect = false;

    /**
     * Static capability checks used by the definition badges. PlayAbility is fetched lazily and
     * kept in a static field once a non-null value has been obtained.
     */
    public static class Utils {
        private static PlayAbility mPlayAbility;

        private static PlayAbility getPlayAbility() {
            if (mPlayAbility == null) {
                mPlayAbility = PlayAdapter.getInstance().getPlayAbility();
            }
            return mPlayAbility;
        }

        /**
         * True only with device HDR support and a non-empty list that contains the Dolby Vision
         * entry.
         */
        public static boolean isDolbyVision(List<String> pictureQualityList) {
            boolean isDolbyVision = false;
            final PlayAbility ability = getPlayAbility();
            if (ability != null
                    && pictureQualityList != null
                    && pictureQualityList.size() > 0
                    && ability.getHDR()) {
                isDolbyVision = pictureQualityList.contains(PictureQuality.DATA_DOLBY_VISION);
            }
            return isDolbyVision;
        }

        /**
         * Requires the caller's H265 flag as well as device HDR10 and H265 support.
         */
        public static boolean isHDR(boolean supportH265) {
            boolean isHDR = false;
            if (supportH265) {
                final PlayAbility ability = getPlayAbility();
                if (ability != null) {
                    isHDR = ability.getHDR_10() && ability.getH265();
                }
            }
            return isHDR;
        }

        /**
         * True when the device has Dolby support and the list holds Dolby stereo, 7.1 or 5.1
         * audio.
         */
        public static boolean isDolbyAudio(List<String> soundQualityList) {
            boolean isDolbyAudio = false;
            final PlayAbility ability = getPlayAbility();
            if (ability != null
                    && soundQualityList != null
                    && soundQualityList.size() > 0
                    && ability.getDolby()) {
                boolean itemsContain = soundQualityList.contains(SoundQuality.DATA_DOLBY_STEREO)
                        || soundQualityList.contains(SoundQuality.DATA_DOLBY_AUDIO_7_1)
                        || soundQualityList.contains(SoundQuality.DATA_DOLBY_AUDIO_5_1);
                isDolbyAudio = itemsContain;
            }
            return isDolbyAudio;
        }

        /**
         * True only when the definition string contains that substring and the device reports 8K
         * support. A null ability gives false.
         */
        public static boolean is8K(String definition) {
            if (definition != null && !TextUtils.isEmpty(definition)) {
                LogUtil.d(TAG, "is8K .definition=", definition, "--8k--", definition.contains("61"));
                if (definition.contains("61")) {
                    PlayAbility ability = getPlayAbility();
                    if (ability != null) {
                        LogUtil.d(TAG, "is8K .definition=", ability.getDef_8k());
                        return ability.getDef_8k();
                    }
                }
            }
            return false;
        }

        /**
         * Requires the caller's H265 flag as well as device 4K and H265 support.
         */
        public static boolean is4K(boolean supportH265) {
            boolean is4K = false;
            if (supportH265) {
                final PlayAbility ability = getPlayAbility();
                if (ability != null) {
                    is4K = ability.getDef_4k() && ability.getH265();
                }
            }
            return is4K;
        }

        /**
         * Reads the isHimax entry of the device version ability. A missing service, ability or
         * entry gives false.
         */
        static boolean isSupportHimax() {
            IDeviceVersionAbilityService sysservice = MiddlewareApiImp.getService(IDeviceVersionAbilityService.class);
            if (sysservice != null) {
                DeviceVersionAbility versionAbility = sysservice.getDeviceVersionAbility();
                if (versionAbility != null) {
                    DeviceVersionAbility.AbilityItem abilityItem = versionAbility.getAbility("isHimax");
                    if (abilityItem != null) {
                        boolean isSupportHimax = abilityItem.getAbilityValue();
                        LogUtil.i(TAG, "isSupportHimax, --isSupport=", isSupportHimax);
                        return isSupportHimax;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Values matched against the quality lists carried by vod info.
     */
    private static class PictureQuality {
        private static final String DATA_DOLBY_VISION = "dolby_vision";
        private static final String DATA_HDR = "hdr_10";
    }

    /**
     * Values matched against sound quality lists in isDolbyAudio.
     */
    private static class SoundQuality {
        private static final String DATA_DOLBY_ATMOS = "dolby_atmos";
        private static final String DATA_DOLBY_AUDIO_7_1 = "dolby_audio_7_1";
        private static final String DATA_DOLBY_AUDIO_5_1 = "dolby_audio_5_1";
        private static final String DATA_DOLBY_STEREO = "dolby_stereo";
    }
}
