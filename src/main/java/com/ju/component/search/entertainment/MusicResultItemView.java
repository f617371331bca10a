/*
 * Renders one song row in a music search result list and launches playback or karaoke from it.
 * updateView(IShowInfo) reads a ResultItem from the view tag. It fills in the number, title,
 * singer and album, loads VIP, free and MV badges through Glide targets, and dims songs that
 * cannot play. Focus reveals a play button, plus a karaoke button when both the device and the
 * song support singing. D-pad left/right and pointer hover move a selection that all rows share,
 * and updateImageViewState redraws both buttons from it. A click runs the selected action through
 * a router request, copies the row's tags onto the chosen button and passes that button to the
 * outer listener, while AnimationDrawHelper is hooked into layout, drawing and focus.
 */
package com.ju.component.search.entertainment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ju.component.search.imp.R;
import com.ju.component.search.report.ExposureHelper;
import com.ju.component.search.result.entity.ResultItem;
import com.ju.component.search.unified.hotword.HotWordLayout;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.frame.mvp.listener.EventListener;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.frame.mvp.util.ViewTagUtil;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardViewCallback;
import com.ju.middleware.ui.uitemplate.base.template.IVisibleState;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.router.JuUriRequest;
import com.ju.sysonline.homepage.entity.DataMusicInfo;
import com.ju.uilib.widget.ToastHelper;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

import java.io.Serializable;
import java.util.List;

/**
 * The row is its own focus, key and click listener, so all input funnels into onFocusChange, onKey
 * and onClick; IExposureView lets exposure reporting pull data from the row's tags.
 */
public class MusicResultItemView extends RelativeLayout implements ICardView,
        IVisibleState, View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener,
        IExposureView {
    private static final String TAG = "MusicResultItemView";

    /**
     * Keys, mapped through ViewTagUtil.getViewTagValue, under which getClickView stores the
     * element type and element id on the clicked button for the outer listener.
     */
    public static final String TAG_KEY_ELEMENT_TYPE_MUSIC = "TAG_KEY_ELEMENT_TYPE_MUSIC";
    public static final String TAG_KEY_ELEMENT_ID_MUSIC = "TAG_KEY_ELEMENT_ID_MUSIC";

    private RelativeLayout mBg;
    private TextView mSongNumTv;
    private TextView mSongNameTv;
    private TextView mSingerNameTv;
    private TextView mAlbumNameTv;
    private TextView mPlayImage;
    private TextView mKtvImage;
    private ImageView mVipIcon;
    private ImageView mFreeIcon;
    private ImageView mMvIcon;
    /**
     * Created during field initialization, which runs after super(context) and before the
     * constructor calls init(), so initShadow and the draw overrides see a non-null helper.
     */
    protected AnimationDrawHelper mHelper = new AnimationDrawHelper(getContext(), 1);
    /**
     * Receives the play or karaoke button carrying the row's tags, not the row itself; when null,
     * onClick only launches.
     */
    private View.OnClickListener mClickListener;
    /**
     * Icon URLs and default drawables for the badges; updateShowInfo and every Glide target
     * callback dereference it without a check, so it must be non-null by then.
     */
    private MusicIcons mMusicIcons;

    /**
     * init() inflates and wires the whole view before the listener and icons are stored; init
     * itself uses neither.
     */
    public MusicResultItemView(Context context, View.OnClickListener listener, MusicIcons musicIcons) {
        super(context);
        init();
        mClickListener = listener;
        mMusicIcons = musicIcons;
    }
    /**
     * Static, so one selection is shared by every row of this class: choosing karaoke on one row
     * leaves the next focused row on karaoke too, and updateImageViewState then decides whether
     * that row can honor it. Holds only Choice.MUSIC_PLAY (0) or Choice.SING_PLAY (1), kept in
     * range by updateChoice.
     */
    private static int mCurrentChoice = Choice.MUSIC_PLAY;
    //是否展示ktv
    private boolean mHasSingTab;
    //歌曲是否支持ktv
    private boolean mSupportAccompany;
    /**
     * Set only by updateView(IShowInfo); it stays null until the first bind, which the launch
     * methods and updateImageViewState guard against.
     */
    private ResultItem mItem;
    /**
     * True while the pointer is over the play or karaoke button; set by the child hover listeners
     * in init and read by the row's hover-enter listener to move the selection.
     */
    private boolean mIsEnterPlay;
    private boolean mIsEnterKtv;

    private void init() {
        // Inflating with this as root attaches the layout's children directly to the row.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.search_imp_music_result_item_view, this);
        mBg = (RelativeLayout) view.findViewById(R.id.search_cmp_music_item_bg);

        mSongNumTv = (TextView) view.findViewById(R.id.search_music_result_num_tv);
        mSongNameTv = (TextView) view.findViewById(R.id.search_music_result_song_name_tv);
        mSingerNameTv = (TextView) view.findViewById(R.id.search_music_result_singer_name_tv);
        mAlbumNameTv = (TextView) view.findViewById(R.id.search_music_result_album_name_tv);
        mPlayImage = (TextView) view.findViewById(R.id.search_music_result_music_click_bt);
        mKtvImage = (TextView) view.findViewById(R.id.search_music_result_sing_click_bt);
        mVipIcon = (ImageView) view.findViewById(R.id.search_music_result_vip_symbol_image);
        mFreeIcon = (ImageView) view.findViewById(R.id.search_music_result_free_symbol_image);
        mMvIcon = (ImageView) view.findViewById(R.id.search_music_result_mv_image);

        // Fixed for the view's lifetime; the per-song flag mSupportAccompany must also be true
        // before the karaoke button shows or can be chosen.
        mHasSingTab = MusicUtil.isVersionAndDeviceSupportHiSing();
        setFocusable(true);
        setOnFocusChangeListener(this);
        setOnKeyListener(this);
        setOnClickListener(this);

        // The selected state shows the theme's play icon and any other state shows the plain
        // resource, tied to setSelected in updateImageViewState. setCompoundDrawables uses the
        // drawable's existing bounds, so the setBounds call is needed or the icon draws at zero
        // size.
        TypedArray playTypedArray = getContext().obtainStyledAttributes(new int[]{R.attr.playIconDrawable});
        Drawable playFocus = playTypedArray.getDrawable(0);
        playTypedArray.recycle();
        StateListDrawable playStateListDrawable = new StateListDrawable();
        playStateListDrawable.addState(new int[]{android.R.attr.state_selected}, playFocus);
        playStateListDrawable.addState(new int[]{}, getResources().getDrawable(R.drawable.search_cmp_music_play_icon));
        playStateListDrawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.dimen_40), getResources().getDimensionPixelOffset(R.dimen.dimen_40));
        mPlayImage.setCompoundDrawables(playStateListDrawable, null, null, null);
        mPlayImage.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.dimen_8));

        TypedArray ktvTypedArray = getContext().obtainStyledAttributes(new int[]{R.attr.ktvIconDrawable});
        Drawable ktvFocus = ktvTypedArray.getDrawable(0);
        ktvTypedArray.recycle();
        StateListDrawable ktvStateListDrawable = new StateListDrawable();
        ktvStateListDrawable.addState(new int[]{android.R.attr.state_selected}, ktvFocus);
        ktvStateListDrawable.addState(new int[]{}, getResources().getDrawable(R.drawable.search_cmp_music_search_ktv_unfocus));
        ktvStateListDrawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.dimen_40), getResources().getDimensionPixelOffset(R.dimen.dimen_40));
        mKtvImage.setCompoundDrawables(ktvStateListDrawable, null, null, null);
        mKtvImage.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.dimen_8));

        // Both buttons stay hidden until the row gains focus in onFocusChange.
        mPlayImage.setVisibility(GONE);
        mKtvImage.setVisibility(GONE);

        initShadow();

        // When the pointer enters the row again while a button's flag is set, the selection moves.
        // The karaoke flag is checked first, so if both flags are set the choice moves right.
        JuHoverHelper.bindHoverEventOnView(getContext(), this, false, new JuPointControlHoverListener() {
            @Override
            public void onActionHoverEnter(View v, boolean toChild, MotionEvent event) {
                super.onActionHoverEnter(v, toChild, event);
                if (mKtvImage != null && mIsEnterKtv) {
                    updateChoice(View.FOCUS_RIGHT);
                } else if (mPlayImage != null && mIsEnterPlay) {
                    updateChoice(View.FOCUS_LEFT);
                }
            }
        });
        // toChild marks the pointer as over the button and a hover-exit event clears the flag; the
        // row's listener above consumes it.
        JuHoverHelper.bindHoverEventOnView(getContext(), mPlayImage, false, new JuPointControlHoverListener() {
            @Override
            public void onActionHoverEnter(View v, boolean toChild, MotionEvent event) {
                if(toChild) {
                    mIsEnterPlay = true;
                } else if(event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
                    mIsEnterPlay = false;
                }
            }
        });
        JuHoverHelper.bindHoverEventOnView(getContext(), mKtvImage, false, new JuPointControlHoverListener() {
            @Override
            public void onActionHoverEnter(View v, boolean toChild, MotionEvent event) {
                if(toChild) {
                    mIsEnterKtv = true;
                } else if(event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
                    mIsEnterKtv = false;
                }
            }
        });
    }

    /**
     * Applies the shadow offset and corner radius from dimensions; each part is optional on the
     * helper and skipped when absent.
     */
    private void initShadow() {
        if (mHelper != null && mHelper.getShadow() != null) {
            mHelper.getShadow().setDy((int) getResources().getDimension(R.dimen.dimen_20));
        }
        if (mHelper != null && mHelper.getCorner() != null) {
            mHelper.getCorner().setRadius((int) getResources().getDimension(R.dimen.dimen_9));
        }
    }

    /**
     * A null drawable hides the badge rather than leaving a previous image visible.
     */
    private void setDrawable(ImageView imageView, Drawable drawable) {
        if (drawable != null) {
            imageView.setBackground(drawable);
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setVisibility(GONE);
        }
    }

    /**
     * FOCUS_LEFT decrements and anything else increments, clamped to 0..1: from MUSIC_PLAY (0),
     * FOCUS_RIGHT gives 1, and a second FOCUS_RIGHT stays at 1. Karaoke support is not checked
     * here; updateImageViewState falls back to play when it is missing.
     */
    public void updateChoice(int choice) {
        if (choice == View.FOCUS_LEFT) {
            if (mCurrentChoice > Choice.MUSIC_PLAY) {
                mCurrentChoice--;
            }
        } else {
            if (mCurrentChoice < Choice.SING_PLAY) {
                mCurrentChoice++;
            }
        }
        updateImageViewState();
    }

    /**
     * 更新光标的位置
     */
    private void updateImageViewState() {
        // Karaoke is shown selected only when the shared choice is SING_PLAY and both this device
        // and this song support it; otherwise play stays selected even though mCurrentChoice may
        // be 1.
        boolean isSing = false;
        if (mCurrentChoice == Choice.SING_PLAY && mSupportAccompany && mHasSingTab) {
            isSing = true;
        } else {
            isSing = false;
        }
        mPlayImage.setSelected(!isSing);
        mKtvImage.setSelected(isSing);//当前处于点歌还是试听界面

        // The selected button gets the highlight shape, and resource 0 removes the other button's
        // background.
        mPlayImage.setBackgroundResource(!isSing ? R.drawable.search_cmp_sing_play_add_shape : 0);
        mKtvImage.setBackgroundResource(isSing ? R.drawable.search_cmp_sing_play_add_shape : 0);

        // Both compound drawables are rebuilt on every call because the play icon may need to
        // switch to the cannot-play drawable for the song now bound.
        TypedArray playTypedArray = getContext().obtainStyledAttributes(new int[]{R.attr.playIconDrawable});
        Drawable playFocus = playTypedArray.getDrawable(0);
        playFocus.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.dimen_40), getResources().getDimensionPixelOffset(R.dimen.dimen_40));
        playTypedArray.recycle();
        StateListDrawable playStateListDrawable = new StateListDrawable();
        // playDrawable starts as the state list and is swapped below for the themed cannot-play
        // icon, which then no longer reacts to selection.
        Drawable playDrawable = playStateListDrawable;
        playStateListDrawable.addState(new int[]{android.R.attr.state_selected}, playFocus);
        playStateListDrawable.addState(new int[]{}, getResources().getDrawable(R.drawable.search_cmp_music_play_icon));

        // Needs mItem, which only updateView(IShowInfo) sets from a ResultItem tag. This runs on
        // focus gain; a row without bound music data shows the cannot-play icon.
        if(!canPlay(mItem == null || mItem.itemBean == null || mItem.itemBean.getTag() == null
                ? null : mItem.itemBean.getTag().getMusicInfo())) {
            playDrawable = JuThemeInitHelper.getThemeDrawable(getContext(), R.drawable.search_cmp_result_music_cannotplay);
        }
        // Bounds are set after the possible swap so that either drawable has the 40 dimension size
        // that setCompoundDrawables needs.
        playDrawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.dimen_40), getResources().getDimensionPixelOffset(R.dimen.dimen_40));
        mPlayImage.setCompoundDrawables(playDrawable, null, null, null);
        mPlayImage.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.dimen_8));

        TypedArray ktvTypedArray = getContext().obtainStyledAttributes(new int[]{R.attr.ktvIconDrawable});
        final Drawable ktvFocus = ktvTypedArray.getDrawable(0);
        ktvTypedArray.recycle();
        StateListDrawable ktvStateListDrawable = new StateListDrawable();
        ktvStateListDrawable.addState(new int[]{android.R.attr.state_selected}, ktvFocus);
        ktvStateListDrawable.addState(new int[]{}, getResources().getDrawable(R.drawable.search_cmp_music_search_ktv_unfocus));
        ktvStateListDrawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.dimen_40), getResources().getDimensionPixelOffset(R.dimen.dimen_40));
        mKtvImage.setCompoundDrawables(ktvStateListDrawable, null, null, null);
        mKtvImage.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.dimen_8));

        // Only the selected button carries a label. The karaoke button's start margin switches
        // between dimen_1532 when selected and dimen_1600 otherwise.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) mKtvImage.getLayoutParams();
        if (isSing) {
            mPlayImage.setText("");
            mKtvImage.setText(getResources().getText(R.string.search_cmp_sing_music));
            layoutParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dimen_1532));
        } else {
            mKtvImage.setText("");
            mPlayImage.setText(getResources().getText(R.string.search_cmp_play_music));
            layoutParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dimen_1600));
        }

        // Setting the params again requests a layout pass so that the margin change takes effect.
        mKtvImage.setLayoutParams(layoutParams);
    }

    /**
     * Does nothing; all binding goes through updateView(IShowInfo).
     */
    @Override
    public void updateView(boolean pIsForWindow) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Scales the row to 102% on focus and back on blur; the selected state on the texts and
        // background drives their selectors.
        ViewUtils.scaleView(v, hasFocus, 1.02f);
        mSongNameTv.setSelected(hasFocus);
        mSingerNameTv.setSelected(hasFocus);
        mAlbumNameTv.setSelected(hasFocus);
        mBg.setSelected(hasFocus);
        mPlayImage.setVisibility(hasFocus ? VISIBLE : GONE);
        // The karaoke button appears only with focus plus device and song support, the same
        // condition updateImageViewState uses.
        mKtvImage.setVisibility(hasFocus && mSupportAccompany && mHasSingTab ? VISIBLE : GONE);
        if (hasFocus) {
            // Rebuilds the buttons for the current shared choice, since another row may have
            // changed it since this row was last drawn.
            updateImageViewState();
        }
        if (mHelper != null) {
            mHelper.onFocusChanged(v, hasFocus, -1, null);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The helper gets a drawing pass before and after the child views.
        mHelper.dispatchDrawPre(this, canvas);
        super.dispatchDraw(canvas);
        mHelper.dispatchDrawPost(this, canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mHelper.onDraw(this, canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mHelper.onLayout(this, changed, left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // init registers this as the focus listener, so onFocusChange normally drives the helper;
        // this branch runs only if that listener is removed, which keeps the helper from being
        // called twice.
        if (getOnFocusChangeListener() == null) {
            mHelper.onFocusChanged(this, gainFocus, View.NO_ID, null);
        }
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        mHelper.onDrawForeground(this, canvas);
    }

    @Override
    public void updateView(IShowInfo pShowInfo) {
        // The pShowInfo argument is ignored. Data comes from a ResultItem stored in the view tag,
        // and any other tag leaves the row unchanged.
        Object tag = getTag();
        if (tag instanceof ResultItem) {
            ResultItem item = (ResultItem) tag;
            mItem = item;
            // Zero-pads one-digit positions: posIndex 7 gives "07", 12 gives "12".
            String num = item.posIndex < 10 ? "0" + item.posIndex : String.valueOf(item.posIndex);
            mSongNumTv.setText(num);
            // Rebinding hides both buttons, which may still be visible from the row's previous
            // focus.
            mPlayImage.setVisibility(GONE);
            mKtvImage.setVisibility(GONE);
            // The last item in a group gets its own background; other rows use the selector that
            // reacts to mBg.setSelected.
            mBg.setBackground(JuThemeInitHelper.getThemeDrawable(getContext(),
                    item.isLastItemInGroup ? R.drawable.search_cmp_result_music_item_last_bg : R.drawable.search_cmp_music_recyclerview_item_selector));
            LogUtil.d(TAG, "item.isLastItemInGroup ", item.isLastItemInGroup);
            updateShowInfo();
        }
    }

    /**
     * Each text falls back to the same default string when missing or empty. With no show bean
     * nothing is set, and with no music info only the title is, so the other texts,
     * mSupportAccompany and the badges keep values from the previous bind.
     */
    private void updateShowInfo() {
        if (mItem.itemBean != null && mItem.itemBean.getTag() != null) {
            TileShowBean showBean = mItem.itemBean.getTag();
            String songName = showBean.getShowInfo() != null && !TextUtils.isEmpty(showBean.getShowInfo().getTitle())
                    ? showBean.getShowInfo().getTitle() : getResources().getString(R.string.search_cmp_unified_default_song_name);
            mSongNameTv.setText(songName);

            DataMusicInfo musicInfo = showBean.getMusicInfo();
            if (musicInfo != null) {
                String singerName = getSingerName(musicInfo.singerInfo);
                // Falls back to the default when no singer has a non-empty name.
                singerName = !TextUtils.isEmpty(singerName) ? singerName : getResources().getString(R.string.search_cmp_unified_default_song_name);
                mSingerNameTv.setText(singerName);

                String albumName = musicInfo.albumName;
                albumName = !TextUtils.isEmpty(albumName) ? albumName : getResources().getString(R.string.search_cmp_unified_default_song_name);
                mAlbumNameTv.setText(albumName);

                // Only a value of 1 enables karaoke for this song.
                mSupportAccompany = musicInfo.hasAccompany == 1;

                // isFee == 1 passes the VIP Glide target, otherwise the free target; the utility
                // chooses which badge to load into it.
                boolean isVipSong = musicInfo.isFee == 1;
                SearchMusicSetIconUtil.setItemVipIcon(isVipSong, mVipIcon, mFreeIcon, getContext(), mMusicIcons.mSongIconType,
                        mMusicIcons.mSongFreeIconUrl,  mMusicIcons.mSongVIPIconUrl,
                          mMusicIcons.mDefaultFreeDrawable,  mMusicIcons.mDefaultVIPDrawable,
                        musicInfo.isFee == 1 ? mSimpleTargetVip : mSimpleTargetFree);

                // The MV badge is requested only when mvInfo is present.
                SearchMusicSetIconUtil.setItemMvIcon(musicInfo.mvInfo != null, mMvIcon, getContext(), mMusicIcons.mSongMVIconUrl,
                          mMusicIcons.mDefaultMVDrawable, mSimpleTargetMV);

                // Unplayable songs are dimmed here; the play icon itself switches later, in
                // updateImageViewState on focus.
                setTextAlpha(canPlay(musicInfo));
                LogUtil.d(TAG, "updateShowInfo ", mItem.posIndex, mSupportAccompany, mHasSingTab);
            } else {
                LogUtil.e(TAG, "updateView musicInfo == null");
            }
        } else {
            LogUtil.e(TAG, "updateView showBean == null");
        }
    }

    /**
     * Joins the non-empty names with single spaces and trims the trailing one, so ["A", null, "B"]
     * gives "A B"; a null or empty list gives "", which the caller replaces with the default.
     */
    private String getSingerName(List<DataMusicInfo.SingerInfo> singerInfo) {
        if (singerInfo == null || singerInfo.isEmpty()) {
            return "";
        }
        StringBuilder singerBuilder = new StringBuilder();
        for (DataMusicInfo.SingerInfo info : singerInfo) {
            if (info != null && !TextUtils.isEmpty(info.name)) {
                singerBuilder.append(info.name).append(" ");
            }
        }
        return singerBuilder.toString().trim();
    }

    /**
     * Returns null, and the setter below discards its argument; the row keeps no show info or
     * event listener of its own.
     */
    @Override
    public IShowInfo getShowInfo() {
        return null;
    }

    @Override
    public EventListener.IOtherEventListener getOtherEventListener() {
        return null;
    }

    @Override
    public void setOtherEventListener(EventListener.IOtherEventListener pListener) {

    }

    /**
     * Ad binding, poster preloading and the visibility and page lifecycle callbacks below do
     * nothing for this row.
     */
    @Override
    public void updateView(IShowInfo pShowInfo, AdEntity pAdEntity, ICardViewCallback.IAdResultListener pListener) {

    }

    @Override
    public void preLoadPoster(IShowInfo pShowInfo, boolean pIsForWindow) {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInVisible() {

    }

    @Override
    public void onPageReleased() {

    }

    @Override
    public void onPageReloaded() {

    }

    @Override
    public void onUnbindViewHolder() {

    }

    @Override
    public void releaseRes() {
        // Removes the badge images and cancels the three Glide requests so that a late result does
        // not draw onto a released row.
        if (mVipIcon != null) {
            mVipIcon.setBackground(null);
        }
        if (mFreeIcon != null) {
            mFreeIcon.setBackground(null);
        }
        if (mMvIcon != null) {
            mMvIcon.setBackground(null);
        }
        GlideUtils.clear(getContext(), mSimpleTargetFree);
        GlideUtils.clear(getContext(), mSimpleTargetMV);
        GlideUtils.clear(getContext(), mSimpleTargetVip);
    }

    @Override
    public void onProgress(ICardViewCallback.IProgressData pProgressData) {
    }

    /**
     * Glide target for the VIP badge. A null result or a failed load falls back to the default VIP
     * drawable, and setDrawable hides the badge if that default is null too; clearing the load
     * removes the background.
     */
    private final ICustomTarget<Drawable> mSimpleTargetVip = new ICustomTarget<Drawable>() {
        @Override
        public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
            setDrawable(mVipIcon, resource == null ? mMusicIcons.mDefaultVIPDrawable : resource);
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            if (mVipIcon != null) {
                mVipIcon.setBackground(null);
            }
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            setDrawable(mVipIcon, mMusicIcons.mDefaultVIPDrawable);
        }
    };

    /**
     * Same handling for the free badge, using its own default drawable.
     */
    private final ICustomTarget<Drawable> mSimpleTargetFree = new ICustomTarget<Drawable>() {
        @Override
        public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
            setDrawable(mFreeIcon, resource == null ? mMusicIcons.mDefaultFreeDrawable : resource);
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            if (mFreeIcon != null) {
                mFreeIcon.setBackground(null);
            }
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            setDrawable(mFreeIcon, mMusicIcons.mDefaultFreeDrawable);
        }
    };

    /**
     * Same handling for the MV badge, using its own default drawable.
     */
    private final ICustomTarget<Drawable> mSimpleTargetMV = new ICustomTarget<Drawable>() {
        @Override
        public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
            setDrawable(mMvIcon, resource == null ? mMusicIcons.mDefaultMVDrawable : resource);
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            if (mMvIcon != null) {
                mMvIcon.setBackground(null);
            }
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            setDrawable(mMvIcon, mMusicIcons.mDefaultMVDrawable);
        }
    };

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        View targetView = v;
        if (mCurrentChoice == Choice.MUSIC_PLAY) {
            targetView = getClickView(v, mPlayImage, "play_music_ele");
            jumpMusic();
        } else if (mCurrentChoice == Choice.SING_PLAY) {
            if (mHasSingTab && mSupportAccompany) { //支持ktv
                jumpSing();
                targetView = getClickView(v, mKtvImage, "k_play_ele");
            } else { //不支持ktv,播放歌曲
                jumpMusic();
                targetView = getClickView(v, mPlayImage, "play_music_ele");
            }
        }
        if (mClickListener != null) {
            mClickListener.onClick(targetView);
        }
    }

    /**
     * Copies the row's plain tag, data tag and hot-word tag object onto the button, and adds
     * element type "PLAY_PAGE" and the given element id, so the outer listener can read everything
     * from the button alone. v is returned only when the button is null.
     */
    private View getClickView(View v, TextView textView, String elementId) {
        if (textView != null) {
            textView.setTag(v.getTag());
            textView.setTag(IdHelp.getViewDataTag(), v.getTag(IdHelp.getViewDataTag()));
            textView.setTag(HotWordLayout.TAG_OBJECT, v.getTag(HotWordLayout.TAG_OBJECT));
            textView.setTag(ViewTagUtil.getViewTagValue(TAG_KEY_ELEMENT_TYPE_MUSIC), "PLAY_PAGE");
            textView.setTag(ViewTagUtil.getViewTagValue(TAG_KEY_ELEMENT_ID_MUSIC), elementId);
            return textView;
        }
        return v;
    }

    /**
     * Launches the sing screen through the router with the show bean as the serializable
     * parameter, plus the music id, source id and accompany id. Without bound data it returns
     * quietly, and any exception is logged rather than thrown.
     */
    private void jumpSing() {
        try {
            if (mItem == null || mItem.itemBean == null || mItem.itemBean.getTag() == null) {
                return;
            }
            DataMusicInfo musicInfo = mItem.itemBean.getTag().getMusicInfo();
            if (musicInfo == null) {
                LogUtil.e(TAG, "jumpSing:musicInfo is null:");
                return;
            }
            Bundle b = new Bundle();
            JuUriRequest request = new JuUriRequest(getContext(), "HiSing", "/hiSingPlayActivity");
            request.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", mItem.itemBean.getTag());
            b.putString("from", "83001");
            b.putLong("musicId", mItem.itemBean.getTag().getId());
            b.putString("musicSrcId", musicInfo.srcId);
            b.putLong("accompanyId", musicInfo.accompanyId);
            LogUtil.i(TAG, "jumpSing\u3000musicSrcId=", musicInfo.srcId);
            // For type code "83012", the accompany id is replaced by the first MV entry's
            // accompanyId when that entry exists; otherwise musicInfo.accompanyId stays.
            if (TextUtils.equals(mItem.itemBean.getTag().getTypeCode(), "83012")) {
                LogUtil.i(TAG, "isSupportKge\u3000getTypeCode\u3000is not 83012");
                List<DataMusicInfo.MvInfo> list = musicInfo.mvInfo;
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    b.putLong("accompanyId", list.get(0).accompanyId);
                }
            }
            request.putExtras(b);
            request.start();
        } catch (Exception e) {
            LogUtil.e(TAG, e, "jumpSing");
        }
    }

    private void jumpMusic() {
        try {
            // Core data is required as well as the show bean because it is sent as the
            // musicDataTile extra.
            if (mItem == null || mItem.itemBean == null || mItem.itemBean.getTag() == null
                    || mItem.itemBean.getTag().getCoreData() == null) {
                return;
            }
            DataMusicInfo musicInfo = mItem.itemBean.getTag().getMusicInfo();
            boolean canPlay = canPlay(musicInfo);
            LogUtil.d(TAG, "onClick canPlay ", canPlay);
            // An unplayable song shows a toast and nothing is launched.
            if (!canPlay) {
                ToastHelper.makeText(getContext(), R.string.search_cmp_unified_music_can_not_play, 2000).show();
                return;
            }
            JuUriRequest request = new JuUriRequest(getContext(), "Music", "/musicPlayActivity");
            request.putExtra("musicType", "SINGLE");
            // The cast throws if the core data is not Serializable; the catch below logs that.
            request.putExtra("musicDataTile", (Serializable) mItem.itemBean.getTag().getCoreData());
            request.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", mItem.itemBean.getTag());
            request.start();
        } catch (Exception e) {
            LogUtil.e(TAG, e, "jumpMusic");
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event == null) {
            return false;
        }
        int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (mCurrentChoice == Choice.MUSIC_PLAY || !mHasSingTab || !mSupportAccompany) {
                    return false;
                } else {
                    updateChoice(View.FOCUS_LEFT);
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (mCurrentChoice == Choice.SING_PLAY) {
                    return false;
                } else if (mCurrentChoice == Choice.MUSIC_PLAY) {
                    if (!mHasSingTab || !mSupportAccompany) {
                        return false;
                    }
                }
                updateChoice(View.FOCUS_RIGHT);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                if (mCurrentChoice == Choice.SING_PLAY) {
                    updateImageViewState();
                }
            }
        }
        return false;
    }

    /**
     * Ordered so that updateChoice can step with -- and ++ and clamp between MUSIC_PLAY 0 and
     * SING_PLAY 1.
     */
    private static final class Choice {
        public static final int MUSIC_PLAY = 0;
        public static final int SING_PLAY = 1;
    }

    @Override
    public IExposureInfo getExposureData() {
        // Builds exposure data from the same two tags that getClickView copies onto the buttons.
        return ExposureHelper.getExposureInfo(getTag(IdHelp.getViewDataTag()), getTag(HotWordLayout.TAG_OBJECT), getContext());
    }

    /**
     * A song is playable when playableCode is 0, 1, 3 or 5; any other code, for example 2, or null
     * music info counts as unplayable.
     */
    private boolean canPlay(DataMusicInfo musicInfo) {
        if(musicInfo == null) {
            return false;
        }
        LogUtil.d(TAG, "canPlay playAbleCode:", musicInfo.playableCode);
        return musicInfo.playableCode == 0 ||  musicInfo.playableCode == 1 || musicInfo.playableCode == 3 || musicInfo.playableCode == 5;
    }

    private void setTextAlpha(boolean canPlay) {
        // Unplayable rows dim the number, title, singer and album to 0.5 alpha on a light theme
        // and 0.2 otherwise.
        float unPlayStatusAlpha = JuThemeInitHelper.isLightTheme() ? 0.5f : 0.2f;
        mSongNumTv.setAlpha(canPlay ? 1f : unPlayStatusAlpha);
        mSongNameTv.setAlpha(canPlay ? 1f : unPlayStatusAlpha);
        mSingerNameTv.setAlpha(canPlay ? 1f : unPlayStatusAlpha);
        mAlbumNameTv.setAlpha(canPlay ? 1f : unPlayStatusAlpha);
        // The play button text uses the theme's focus-end color, falling back to
        // R.color.style_focus_end when the theme lacks it; unplayable songs use a fixed color
        // resource instead.
        TypedArray typedArray = getContext().obtainStyledAttributes(R.styleable.JuBaseTheme);//获取主题色
        int color = typedArray.getColor(R.styleable.JuBaseTheme_styleFocusEnd, ContextCompat.getColor(getContext(), R.color.style_focus_end));
        typedArray.recycle();
        mPlayImage.setTextColor(canPlay ? color : getResources().getColor(R.color.search_cmp_color_4D000000));
    }
}
