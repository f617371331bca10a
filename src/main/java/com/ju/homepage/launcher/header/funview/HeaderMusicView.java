/*
 * Shows a header tile for music that is playing in the background, using either the folded layout
 * (inherited mType 0) or the unfolded layout (mType 1). It subscribes to HeaderManager's
 * music-status and mode-change streams and redraws on each event on the main thread; initFinished
 * also applies the holder's current value once. updateLayout is the single entry point for
 * redraws. It stores the latest event, fills the layout that matches mType, lets expand start or
 * stop the poster rotation, and then records the song identity so that later events for the same
 * song refresh only the progress text. Clicks open the music player and send a click report, and
 * exposure data is built from the last stored event.
 */
package com.ju.homepage.launcher.header.funview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.component.music.entity.MusicStatusEvent;
import com.ju.homepage.header.HeaderConstants;
import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.LauncherActivity;
import com.ju.homepage.launcher.header.HeaderExposureData;
import com.ju.homepage.launcher.header.HeaderManager;
import com.ju.homepage.launcher.helper.JHKStyleHelper;
import com.ju.homepage.launcher.helper.LauncherServerHelper;
import com.ju.homepage.launcher.server.LauncherScrollServer;
import com.ju.homepage.util.HandlerHelper;
import com.ju.homepage.util.HiCollectionUtils;
import com.ju.homepage.util.ModeServerHelper;
import com.ju.middleware.ui.adapt.drawable.CircleTransform;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.distribution.event.ModeChangeEvent;
import com.ju.middleware.logreport.ReportInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.router.JuUriRequest;
import com.ju.view.exposure.IExposureInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class HeaderMusicView extends HeaderFunctionView {

    private static final String TAG = "HeaderMusicView";

    private TextView mTextView1;
    private TextView mTextView2;

    private ImageView mNormalMusicPoster;
    private ImageView mUnfoldMUsicPoster;

    /**
     * Pending task that switches the title to marquee scrolling; it is kept so a later focus
     * change can remove it before it runs.
     */
    private Runnable marrueeRunnable;

    /**
     * Last event passed to updateLayout, possibly null. Mode changes, expand, clicks and exposure
     * all read it.
     */
    private MusicStatusEvent mMusicEntity;

    private ObjectAnimator animator;

    /**
     * Cleared by a paused event. The next playing event only sets it again and returns early from
     * expand, so the rotation restarts one playing event later.
     */
    private boolean canChangeToPlaying = true;

    /**
     * Identity of the song last drawn, compared by isSameSong to skip reloading the poster and
     * title.
     */
    private String mSongId;
    private String mSongTitle;
    private String mThirdSrcId;

    /**
     * Created only when the unfolded layout is inflated, so toTime is reached only through
     * initUnfoldLayout.
     */
    private SimpleDateFormat mSimpleDateFormat;

    public HeaderMusicView(Context context) {
        super(context);
    }

    public HeaderMusicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderMusicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getFoldLayoutId() {
        return R.layout.homepage_imp_view_ju_function_music_normal;
    }

    @Override
    protected int getUnFoldLayoutId() {
        return R.layout.homepage_imp_view_ju_function_music_unfold;
    }

    @Override
    protected void inflateFoldFinished() {
        super.inflateFoldFinished();
        // The folded layout has one text view; mTextView2 stays unset in this mode.
        mNormalMusicPoster = findViewById(R.id.music_poster);
        mTextView1 = findViewById(R.id.textview);
        // The size is applied in raw pixels, not scaled units.
        mTextView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, HeaderConstants.S_HEADER_TEXT_SIZE);
        mTextView1.setTextColor(JHKStyleHelper.getInstance(getContext()).getHeaderColor(getContext()));
        mTextView1.setEllipsize(TextUtils.TruncateAt.END);
        setPadding(0, 0, HeaderConstants.S_HEADER_ITEM_PADDING, 0);
    }

    @Override
    protected void inflateUnFoldFinished() {
        super.inflateUnFoldFinished();

        mUnfoldMUsicPoster = findViewById(R.id.music_poster);
        mTextView1 = findViewById(R.id.textview1);
        mTextView2 = findViewById(R.id.textview2);
        // Formatting a millisecond count as a UTC date shows elapsed minutes and seconds without a
        // local time-zone offset: 125000 gives "02:05". Anything from an hour up wraps, so 3725000
        // (1:02:05) also gives "02:05".
        mSimpleDateFormat = new SimpleDateFormat("mm:ss");
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        setBackground(JHKStyleHelper.getInstance(getContext()).getFunctionBackground());
    }

    @Override
    protected void inflateFinished() {
        super.inflateFinished();

        // Every music-status emission redraws the tile on the main thread. The disposables are
        // handed to the inherited subject together with the mode subscription.
        Disposable disposable = HeaderManager.getInstance().mMusicEntity.getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<MusicStatusEvent>() {
                    @Override
                    public void accept(MusicStatusEvent event) throws Exception {
                        HeaderMusicView.this.updateLayout(event);
                    }
                })
                .subscribe();

        // A mode event carries no music data, so the tile is redrawn from the last stored event,
        // because stand mode decides visibility.
        Disposable disposable1 = HeaderManager.getInstance().mModeEvent.getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<ModeChangeEvent>() {
                    @Override
                    public void accept(ModeChangeEvent event) throws Exception {
                        LogUtil.i(TAG, "getObservable", event.mModeTo);
                        HeaderMusicView.this.updateLayout(mMusicEntity);
                    }
                })
                .subscribe();

        subject.add(disposable);
        subject.add(disposable1);
    }

    @Override
    public void initFinished() {
        super.initFinished();
        // Reads the holder's current value directly and applies it on the UI thread, so the tile
        // reflects state that was set before this call.
        HandlerHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MusicStatusEvent event = HeaderManager.getInstance().mMusicEntity.getValue();
                HeaderMusicView.this.updateLayout(event);
            }
        });
    }

    /**
     * The tile is visible only when music is in the background and stand mode is on. The song
     * fields are stored after the layout is filled, so isSameSong compares the new event with the
     * previous one; storing them first would make every event look like the same song.
     */
    private void updateLayout(MusicStatusEvent event) {
        mMusicEntity = event;
        if (isMusicInBackground(event) && ModeServerHelper.isStandMode()) {
            setVisibility(VISIBLE);
            if (mType == 0) {
                initFoldLayout(event);
            } else if (mType == 1) {
                initUnfoldLayout(event);
            }
            // Reapplies the current focus state so the rotation follows the new play status.
            expand(misFocused);
            mSongId = event.mSongId;
            mSongTitle = event.mSongTitle;
            mThirdSrcId = event.mThirdSrcId;
        } else {
            // When a focused tile is about to disappear, the scroll server's frame state is
            // refreshed first, using its current tab-bar visibility.
            if (hasFocus()) {
                LauncherScrollServer scrollServer = LauncherServerHelper.getServer(getContext(), LauncherScrollServer.class);
                if (null != scrollServer) {
                    scrollServer.updateFrameState(true, 0, scrollServer.isTabBarShow(), false);
                }
            }
            setVisibility(GONE);
        }
    }

    private void initUnfoldLayout(MusicStatusEvent event) {
        if (isMusicInBackground(event)) {
            setVisibility(VISIBLE);
            // Only a different song reloads the circular poster and the title. With title "A" and
            // singer "B" the text becomes "A-B".
            if (!isSameSong(event)) {
                int defaultId = getDefaultId(event);
                GlideUtils.loadImageView(getContext(), event.mSongPic, defaultId, mUnfoldMUsicPoster, new CircleTransform(getContext()));
                if (HiCollectionUtils.isNotEmpty(event.mSingerName)) {
                    mTextView1.setText(event.mSongTitle + "-" + event.mSingerName);
                } else {
                    mTextView1.setText(event.mSongTitle);
                }
            }
            // Progress is refreshed on every event, even for the same song. Position 65000 and
            // duration 200000 show "01:05/03:20".
            mTextView2.setText(toTime(event.mPosition) + "/" + toTime(event.mDuration));
        } else {
            setVisibility(GONE);
        }
    }

    private String toTime(int time) {
        // The value is read as milliseconds since the epoch.
        return mSimpleDateFormat.format(new Date(time));
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // The marquee applies only to the unfolded layout. Any pending runnable is removed first
        // so that it cannot turn on scrolling after focus is lost. Gaining focus starts scrolling
        // after 1000 ms, and losing focus returns to end ellipsis at once.
        if (1 == mType) {
            removeCallbacks(marrueeRunnable);
            if (gainFocus) {
                marrueeRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mTextView1.setSelected(true);
                        mTextView1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    }
                };
                postDelayed(marrueeRunnable, 1000);
            } else {
                mTextView1.setSelected(false);
                mTextView1.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }

    private boolean isMusicInBackground(MusicStatusEvent entity) {
        // False for a null event, a cleared background flag, or a title that fails
        // HiCollectionUtils.isNotEmpty.
        return null != entity && entity.mInBackgroundState && HiCollectionUtils.isNotEmpty(entity.mSongTitle);
    }

    /**
     * Same rules as the unfolded layout, without the progress line.
     */
    private void initFoldLayout(MusicStatusEvent event) {
        if (isMusicInBackground(event)) {
            setVisibility(VISIBLE);
            if (!isSameSong(event)) {
                int defaultId = getDefaultId(event);
                GlideUtils.loadImageView(getContext(), event.mSongPic, defaultId, mNormalMusicPoster, new CircleTransform(getContext()));
                if (HiCollectionUtils.isNotEmpty(event.mSingerName)) {
                    mTextView1.setText(event.mSongTitle + "-" + event.mSingerName);
                } else {
                    mTextView1.setText(event.mSongTitle);
                }
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * All three stored fields must be non-null and equal to the event's fields. Before the first
     * song is stored they are null, so the first event always loads the poster and title.
     */
    private boolean isSameSong(MusicStatusEvent entity) {
        if (null == entity) {
            return false;
        }

        if (null == mSongId || !mSongId.equals(entity.mSongId)) {
            return false;
        }

        if (null == mThirdSrcId || !mThirdSrcId.equals(entity.mThirdSrcId)) {
            return false;
        }

        if (null == mSongTitle || !mSongTitle.equals(entity.mSongTitle)) {
            return false;
        }

        return true;
    }

    /**
     * Status 2 sets the flag and falls through to stop the rotation. Take the sequence play,
     * pause, play, play: the pause stops the spin, the first play only re-arms the flag and
     * returns, and the second play starts the spin. Unfolded tiles spin while focused and playing;
     * folded tiles spin while unfocused and playing.
     */
    @Override
    public void expand(boolean focused) {
        super.expand(focused);

        if (null == mMusicEntity) {
            return;
        }

        if (2 == mMusicEntity.mStatus) {// 暂停
            canChangeToPlaying = false;
        } else if (1 == mMusicEntity.mStatus) {// 播放
            if (!canChangeToPlaying) {
                canChangeToPlaying = true;
                return;
            }
        }

        if (mType == 1) {
            if (focused && 1 == mMusicEntity.mStatus) {
                animateStart(mUnfoldMUsicPoster);
            } else {
                animateStop();
            }
        } else if (mType == 0) {
            if (!focused && 1 == mMusicEntity.mStatus) {
                animateStart(mNormalMusicPoster);
            } else {
                animateStop();
            }
        }
    }

    private void animateStart(ImageView view) {
        // A running animator is kept so repeated play events do not restart the spin from 0
        // degrees.
        if (null != animator && animator.isRunning()) {
            return;
        }

        LogUtil.i(TAG, "animateStart", mType, animator);

        // One full linear turn every 6 seconds, repeated without end.
        animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setDuration(6 * 1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    private void animateStop() {

        if (null != animator) {
            // Nulling the field makes the next animateStart build a new animator, which may target
            // the other layout's poster.
            animator.cancel();
            animator = null;
        }
        LogUtil.i(TAG, "animateStop", mType, animator);
    }

    /**
     * Product code "83" and product code "48" each map to their own default cover. Any other code
     * yields -1, which is passed to GlideUtils as the placeholder.
     */
    private int getDefaultId(MusicStatusEvent event) {
        int defaultId = -1;
        if ("83".equals(event.mProductCode)) {
            defaultId = R.drawable.homepage_imp_header_music_default_cover;
        } else if ("48".equals(event.mProductCode)) {//悠声
            defaultId = R.drawable.homepage_imp_header_yousheng_default_cover;
        }
        return defaultId;
    }

    @Override
    public void doClick(View view) {
        // Does nothing until an event has been received.
        if (null != mMusicEntity) {
            JuUriRequest request = new JuUriRequest(getContext(), "Music", "/musicPlayActivity");
            request.putExtra("musicType", "ENTER_FROM_HEADER");
            request.putExtra("musicDataTileId", mMusicEntity.mSongId);
            request.start();

            reportClinkPV(mMusicEntity);
        }
    }

    public void reportClinkPV(MusicStatusEvent event){
        // Reports only when the context is a LauncherActivity. Product "83" passes its third-party
        // source id to reportHeaderClick, and product "48" reports header type 25 with -1
        // placeholders.
        if (getContext() instanceof LauncherActivity) {
            if ("83".equals(event.mProductCode)) {
                ReportInfo reportInfo = new ReportInfo(String.valueOf(201002));
                reportInfo.headertype = CardExposureLog.format("24");
                reportInfo.curpagetype = CardExposureLog.format("8000");
                reportInfo.objecttype = CardExposureLog.format("83001");
                reportInfo.objectid = CardExposureLog.format(event.mSongId);
                reportInfo.curpageid = CardExposureLog.format(getExploreCurPageId() + "");

                final HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("thirdobjectid", mMusicEntity.mThirdSrcId);
                reportInfo.appendReportPostParam(hashMap);
                reportHeaderClick(hashMap);
            } else if ("48".equals(event.mProductCode)) {//悠声
                reportHeaderClick("25", "-1", "-1", "-1");
            }
        }

    }

    @Override
    public IExposureInfo getExposureData() {
        // The object fields default to -1. Product "83" overrides them with song data and header
        // type 24, and other products use header type 25. With no stored event, headertype is left
        // out.
        HashMap extraData = new HashMap<String, String>();
        extraData.put("curpageid", getExploreCurPageId() + "");
        extraData.put("objecttype", "-1");
        extraData.put("objectid", "-1");

        if (null != mMusicEntity) {
            if ("83".equals(mMusicEntity.mProductCode)) {
                extraData.put("headertype", "24");
                extraData.put("objecttype", "83001");
                extraData.put("objectid", mMusicEntity.mSongId);
                extraData.put("thirdobjectid", mMusicEntity.mThirdSrcId);
            } else {
                extraData.put("headertype", "25");
            }
        }

        extraData.put("elementid", getElementId());
        extraData.put("elementtype", getElementType());

        return new HeaderExposureData(extraData);
    }

    @Override
    protected String getElementId() {
        return "play_header_music_ele";
    }

    @Override
    protected String getElementType() {
        return "PLAY_PAGE";
    }
}
