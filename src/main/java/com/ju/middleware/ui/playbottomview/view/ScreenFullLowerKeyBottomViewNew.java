/*
 * Builds the full-screen bottom menu bar: a horizontal row of tabs above a container that shows
 * one page view at a time. setContext creates the pager adapter and setPresenter then wires the
 * listeners, works out a show type and extra tab types, and asks the presenter for tab data. The
 * presenter answers through updateData, which fills the tab adapter and pager adapter and the
 * parallel list of tab ids. When a tab gains focus, its page is put into the container and given a
 * shared key listener. Up and down keys then move focus between the tab row and that page.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.frame.mvp.view.BaseRelativeLayout;
import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.recommend.ui.CollectLayoutManager;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.bean.TabIndicatorInfo;
import com.ju.middleware.ui.playbottomview.contract.IScreenFullLowerKeyBottomContract;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomItemClickListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomKeyListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomMusicListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomSportListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomVodListener;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.middleware.ui.playbottomview.interfaces.IVodOnlyListener;
import com.ju.middleware.ui.playbottomview.interfaces.PlayScrollListener;
import com.ju.middleware.ui.playbottomview.presenter.ScreenFullLowerKeyBottomPresenterNew;
import com.ju.middleware.ui.playbottomview.utils.ContentDetailExtensionUtils;
import com.ju.middleware.ui.playbottomview.utils.DeviceUtils;
import com.ju.middleware.ui.playbottomview.utils.ExtensionUtils;
import com.ju.middleware.ui.playbottomview.utils.PlayBottomUtils;
import com.ju.middleware.utils.CollectionUtils;
import com.ju.sysonline.homepage.entity.DataHallInfo;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.view.exposure.ExposureManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the presenter's view and as the tab adapter's focus callback, so tab focus changes
 * arrive in onTabFocus.
 */
public class ScreenFullLowerKeyBottomViewNew extends BaseRelativeLayout<ScreenFullLowerKeyBottomPresenterNew>
        implements IScreenFullLowerKeyBottomContract.IScreenFullLowerKeyBottomView, ScreenFullBottomTabAdapter.OnTabFocusListener {
    private Context mContext;
    private String mId;
    /**
     * Show type sent to the presenter with each tab request. It starts at 1 and is overwritten by
     * setData, getShowType, the music scene or the default-tab rule.
     */
    private int mType = 1;
    /**
     * Adapter position of the page now shown in the container; onKeyUp reads it to decide which
     * page gets focus.
     */
    private int mCurrentIndex;
    private String mProductCode;
    private String mTypeCode;
    private BasePlayInfo mBasePlayInfo;
    private FrameLayout mContainerView;
    /**
     * Tab item view that was focused last; the shared down-key handler sends focus back to it.
     */
    private View mTab;
    protected ReporterHorizontalGridView mTabListView;
    private ScreenFullLowerKeyBottomPresenterNew mPresenter;
    private ScreenFullBottomTabAdapter mTabAdapter;
    private ScreenFullLowerKeyBottomViewAdapterNew mPagerViewsAdapter;
    private VerticalGridView mRootGridView;
    private static final String TAG = "ScreenFullLowerKeyBottomViewNew";
    /**
     * Outer key listener given by the host; onKeyDown asks it first and collapses the page when it
     * consumes the key.
     */
    private BottomKeyListener mKeyListener;
    private BottomGetDataListener mDataListener;
    private IPlayerMenuListener mListener;
    private BottomMusicListener mBottomMusicListener;
    /**
     * Shared listener lazily created by requestChildTabFocus and handed to every page view, unlike
     * mKeyListener which comes from the host.
     */
    private BottomKeyListener mBottomKeyListener;
    private IVodOnlyListener mVodOnlyListener;
    private ScreenFullBottomDataInfo mScreenFullBottomDataInfo;
    private boolean mSupportSoundImageSetting;
    private boolean mVideoSupportBigScreenMode;
    private List<LanguageInfo> mLanguages;
    private List<LiveRoomInfo> mLiveRoomInfos;
    private View mLastSelectedPageItemView;
    private BottomViewListener mBottomViewListener;
    /**
     * Tab ids in the same order as the tabs given to the adapters; focusBubbleText and
     * setTabTextColor index into it by position.
     */
    private List<Long> mTabIds = new ArrayList<>();
    private TextView mBubbleText;

    public ScreenFullLowerKeyBottomViewNew(Context context) {
        this(context, null);
    }

    public ScreenFullLowerKeyBottomViewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so init runs once per instance and inflates the layout before
     * any setter can touch the views.
     */
    public ScreenFullLowerKeyBottomViewNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void setRootGridView(VerticalGridView rootGridView) {
        this.mRootGridView = rootGridView;
    }

    /**
     * Stores the content id and show type; setPresenter may later replace both, the id from
     * playSetDataInfo and the type from getShowType.
     */
    public void setData(String id, int type) {
        this.mId = id;
        this.mType = type;
    }

    /**
     * The type code is only read by getShowType, where "26001" forces show type 1 unless an
     * earlier product-code branch matched.
     */
    public void setTypeCode(String typeCode) {
        this.mTypeCode = typeCode;
    }

    /**
     * Creates the first presenter, inflates the layout into this view and sets up the tab row with
     * the tab adapter and a CollectLayoutManager.
     */
    private void init(Context context, AttributeSet attrs) {
        mPresenter = new ScreenFullLowerKeyBottomPresenterNew(context, this, mDataListener);
        // The flags read here are fields, so only values already set before construction ends are
        // applied; later calls to the two setters push them to mPresenter themselves.
        if (mSupportSoundImageSetting) {
            mPresenter.setSupportImageSoundSetting();
        }
        mPresenter.setVideoSupportBigScreenMode(mVideoSupportBigScreenMode);
        View view = MdCommonResourceManager.inflate(context, R.layout.mdex_ui_view_full_screen_bottom_new, this, true);
        mTabListView = view.findViewById(R.id.tab_list);
        mContainerView = view.findViewById(R.id.container_view);
        mBubbleText = findViewById(R.id.text_bubble);

        mTabAdapter = new ScreenFullBottomTabAdapter(getContext(),this);
        mTabListView.setAdapter(mTabAdapter);
        mTabListView.setFocusable(true);
        mTabListView.setFocusableInTouchMode(true);
        // The layout manager is built from mContext, which is only assigned by setContext, not
        // from the constructor's context argument.
        mTabListView.setLayoutManager(new CollectLayoutManager(mContext, 1, 0, false));

        // Disabling child clipping lets focused tab items and the bubble scale past this layout's
        // bounds without being cut off.
        this.setClipChildren(false);
        this.setClipToPadding(false);
    }

    /**
     * The pager adapter exists only after setContext runs this; methods that use
     * mPagerViewsAdapter without a null check need setContext to have been called first.
     */
    private void initData() {
        this.mPagerViewsAdapter = new ScreenFullLowerKeyBottomViewAdapterNew(mContext);
    }

    public void setKeyListener(BottomKeyListener keyListener) {
        this.mKeyListener = keyListener;
    }

    /**
     * Base-class hook that returns a new presenter each time; the mPresenter field is managed
     * separately by init and the lazy branches below.
     */
    @Override
    protected ScreenFullLowerKeyBottomPresenterNew createPresenter(Context context) {
        return new ScreenFullLowerKeyBottomPresenterNew(context, this, mDataListener);
    }

    /**
     * Hover entry or movement over the bar calls dismissMenuDelay on the menu listener; the event
     * still goes on to the normal dispatch.
     */
    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        if (mListener != null) {
            final int action = event.getAction();
            if (action == MotionEvent.ACTION_HOVER_ENTER || action == MotionEvent.ACTION_HOVER_MOVE) {
                mListener.dismissMenuDelay();
            }
        }
        return super.dispatchHoverEvent(event);
    }

    @Override
    public void updateData(ArrayList<TabIndicatorInfo> indicators, List<LanguageInfo> languages, boolean isUserChosePlaySet) {
        if (indicators != null && indicators.size() > 0) {
            LogUtil.i(TAG, "updateData indicators.size=", indicators.size());
            // mTabIds is filled before the fitness-mode removal below, and that removal drops the
            // same tab 1002 from it, so it stays aligned with the pager and tab adapters.
            mTabIds.clear();
            for (TabIndicatorInfo info : indicators) {
                mTabIds.add(info.mTabId);
            }
            // In fitness mode the first indicator with tab id 1002 is removed from the caller's
            // list itself, so the presenter's list shrinks too; the loop breaks right after
            // remove, so the for-each iterator is never advanced after the change.
            if (mDataListener != null && mDataListener.isFitnessModel()) {
                for (TabIndicatorInfo indicatorInfo : indicators) {
                    if (indicatorInfo != null && indicatorInfo.mTabId == 1002L) {
                        indicators.remove(indicatorInfo);
                        mTabIds.remove(Long.valueOf(1002L));
                        break;
                    }
                }
            }
            // Pages are added before the tab adapter is updated, so a tab that gains focus can
            // already find its page by position.
            mPagerViewsAdapter.addPagers(indicators);
            mTabAdapter.updateData(indicators, isUserChosePlaySet);

            // The bubble is only shown here when tab id 1007 is first; if it is elsewhere,
            // showBubbleText is not called from this path.
            TabIndicatorInfo firstTabInfo = indicators.get(0);
            if (Objects.nonNull(firstTabInfo) && firstTabInfo.mTabId == 1007L) {
                showBubbleText();
            }
        }
    }

    /**
     * Shows the bubble text that the VOD listener returns, and hides and clears it when there is
     * no listener or the text is null or empty.
     */
    public void showBubbleText() {
        if (mVodOnlyListener != null) {
            String text = mVodOnlyListener.getBubbleContent();
            LogUtil.d(TAG, "showBubbleText: text=", text);
            if (!TextUtils.isEmpty(text)) {
                mBubbleText.setText(text);
                mBubbleText.setVisibility(VISIBLE);
            } else {
                mBubbleText.setText("");
                mBubbleText.setVisibility(GONE);
            }
        } else {
            mBubbleText.setText("");
            mBubbleText.setVisibility(GONE);
        }
    }

    /**
     * Only stored; the list is sent to the presenter on the next setPresenter or updateTabData
     * call.
     */
    public void setLanguages(List<LanguageInfo> languages) {
        this.mLanguages = languages;
        LogUtil.d(TAG, "setLanguages   languages  = ", languages);
    }

    /**
     * Only stored; it is copied into the bottom data info before each tab request.
     */
    public void setLiveRoomInfos(List<LiveRoomInfo> liveRoomInfos) {
        this.mLiveRoomInfos = liveRoomInfos;
    }


    /**
     * Main entry point that wires all listeners and data, decides the show type and extra tab
     * types, then asks the presenter for tabs. The data listener set here is read by getShowType,
     * dealAdditionalTabInfo and the later tab-type helpers, so it has to be stored first.
     */
    public void setPresenter(BottomGetDataListener listener, IPlayerMenuListener l, IVodOnlyListener basePlayListener,
                             ScreenFullBottomDataInfo screenFullBottomDataInfo, boolean isUserChosePlaySet, String productCode) {
        this.mDataListener = listener;
        this.mVodOnlyListener = basePlayListener;
        this.mListener = l;
        this.mScreenFullBottomDataInfo = screenFullBottomDataInfo;
        this.mProductCode = productCode;
        mTabAdapter.setListeners(l, mDataListener, this);
        mTabAdapter.setScreenFullBottomDataInfo(mScreenFullBottomDataInfo);
        mTabAdapter.setVodOnlyListener(mVodOnlyListener);
        // Skipped when setContext has not run yet, because the pager adapter does not exist then.
        if (mPagerViewsAdapter != null) {
            mPagerViewsAdapter.setVodOnlyListener(mVodOnlyListener);
            mPagerViewsAdapter.setPresenter(listener, l, screenFullBottomDataInfo, productCode);
        }
        BasePlayInfo playInfo = null;
        if (mDataListener != null && mDataListener.getPlayInfo() != null) {
            playInfo = mDataListener.getPlayInfo();
            LogUtil.d(TAG,"basePlayInfo==",playInfo.toString());
        }
        List<StarInfoPosition> mStarInfoPositions = null;
        if (playInfo != null) {
            mStarInfoPositions = playInfo.getStarInfoPositions();
        }
        // A program id in the play set data replaces any id given earlier through setData.
        if (screenFullBottomDataInfo != null && screenFullBottomDataInfo.playSetDataInfo != null) {
            mId = screenFullBottomDataInfo.playSetDataInfo.programId;
        }

        // Sets mType, which getTabData below uses; it also relies on mTypeCode and the data
        // listener being set by then.
        getShowType(screenFullBottomDataInfo);
        // Filled by dealAdditionalTabInfo with tab type codes (993, 994, 1000, 1001) that the
        // presenter adds to the tab list.
        ArrayList<Integer> additionalTabTypeList = new ArrayList<>();
        dealAdditionalTabInfo(screenFullBottomDataInfo, productCode, playInfo, additionalTabTypeList);
        // Lazy creation mirrors init and applies the stored sound/image and big-screen flags, so a
        // presenter made here gets the same setup.
        if (mPresenter == null) {
            mPresenter = new ScreenFullLowerKeyBottomPresenterNew(getContext(), this, mDataListener);
            if (mSupportSoundImageSetting) {
                mPresenter.setSupportImageSoundSetting();
            }
            mPresenter.setVideoSupportBigScreenMode(mVideoSupportBigScreenMode);
        }
        mPresenter.setVodOnlyListener(mVodOnlyListener);
        mPresenter.getTabData(mId, mType, playInfo, mLanguages, mStarInfoPositions, isUserChosePlaySet, additionalTabTypeList, this.mScreenFullBottomDataInfo);
        // hasRecommendTab is read only after getTabData has been issued for the current content.
        if (mPagerViewsAdapter != null) {
            mPagerViewsAdapter.setHasRecommendTab(mPresenter.hasRecommendTab());
        }
    }

    /**
     * Collects extra tab types and updates shared state: Dolby types first, then the fitness and
     * PIP flags copied into playSetDataInfo, then the XDR type.
     */
    private void dealAdditionalTabInfo(@Nullable ScreenFullBottomDataInfo bottomDataInfo, String productCode,
                                       @Nullable BasePlayInfo basePlayInfo, List<Integer> additionalTabTypeList) {
        dealAddDolbyTabInfo(bottomDataInfo, basePlayInfo, additionalTabTypeList);
        if (mDataListener != null) {
            if (bottomDataInfo != null && bottomDataInfo.playSetDataInfo != null) {
                bottomDataInfo.playSetDataInfo.isFitnessModel = mDataListener.isFitnessModel();
                bottomDataInfo.playSetDataInfo.isPip = mDataListener.isSportPIPMode();
            }
            // Type 1000 is added when fitness mode is reported and again when sport PIP mode is
            // reported; each check runs on its own.
            if (mDataListener.isFitnessModel()) {
                additionalTabTypeList.add(1000);
            }
            if (mDataListener.isSportPIPMode()) {
                additionalTabTypeList.add(1000);
            }
            // The tab adapter gets the media info and product code only when a data listener
            // exists.
            mTabAdapter.setData(mDataListener.getMediaInfo(), productCode);
        }
        // The live room list is attached before the XDR check, so DeviceUtils sees the updated
        // bottom data info.
        if (mScreenFullBottomDataInfo != null) {
            mScreenFullBottomDataInfo.liveRoomInfos = mLiveRoomInfos;
        }
        boolean supportXDR = DeviceUtils.isSupportXDR(mScreenFullBottomDataInfo);
        if (supportXDR) {
            additionalTabTypeList.add(1001);
        }
    }

    /**
     * Adds 993 for Dolby picture and 994 for Dolby audio, but only when the content is neither
     * Himax nor IMax. For example, isSupportDolbyPic true, isSupportDolbyAudio true and isIMax
     * true adds nothing, while the same flags with both Himax and IMax false add 993 and then 994.
     */
    private void dealAddDolbyTabInfo(@Nullable ScreenFullBottomDataInfo bottomDataInfo, BasePlayInfo basePlayInfo, List<Integer> additionalTabTypeList) {
        if (bottomDataInfo != null && bottomDataInfo.playSetDataInfo != null) {
            boolean isHimax = false;
            if (basePlayInfo != null) {
                isHimax = basePlayInfo.isHimax();
            }
            boolean isImax = false;
            if (basePlayInfo != null) {
                isImax = basePlayInfo.isIMax();
            }
            boolean isSupportDolbyPic = bottomDataInfo.playSetDataInfo.isSupportDolbyPic;
            boolean isSupportDolbyAudio = bottomDataInfo.playSetDataInfo.isSupportDolbyAudio;
            LogUtil.i(TAG, "dealAddDolbyTabInfo " + "isHimax:", isHimax, "isImax:", isImax, "isSupportDolbyPic:", isSupportDolbyPic, "isSupportDolbyAudio:", isSupportDolbyAudio);
            if (!isHimax && !isImax && isSupportDolbyPic) {
                additionalTabTypeList.add(993);
            }
            if (!isHimax && !isImax && isSupportDolbyAudio) {
                additionalTabTypeList.add(994);
            }
        }
    }

    /**
     * Tells the click listener whether a recommend tab exists before handing it to the pager
     * adapter; this needs setContext to have run.
     */
    public void setBottomItemClickListener(BottomItemClickListener bottomItemClickListener) {
        if (bottomItemClickListener != null) {
            if (mPresenter != null) {
                bottomItemClickListener.setHasRecommendTab(mPresenter.hasRecommendTab());
            }
        }
        mPagerViewsAdapter.setBottomItemClickListener(bottomItemClickListener);
    }

    public void setBottomVodListener(BottomVodListener sBottomVodListener) {
        mPagerViewsAdapter.setBottomVodListener(sBottomVodListener);
    }

    /**
     * Music scenes take their show type from the listener's play scene rather than from
     * getShowType; musicListener must not be null because it is dereferenced without a check.
     */
    public void setMusicListener(BottomMusicListener musicListener, boolean isUserChosePlaySet, String productCode) {
        this.mProductCode = productCode;
        this.mBottomMusicListener = musicListener;
        if (mPagerViewsAdapter != null) {
            mPagerViewsAdapter.setMusicListener(musicListener);
        }
        mType = musicListener.getMusicPlayScene();
        if (mPresenter == null) {
            mPresenter = new ScreenFullLowerKeyBottomPresenterNew(getContext(), this, mDataListener);
            if (mSupportSoundImageSetting) {
                mPresenter.setSupportImageSoundSetting();
            }
        }
        mPresenter.getMusicTabData(mType, isUserChosePlaySet);
    }

    /**
     * Silently ignored until setContext has created the pager adapter.
     */
    public void setSportListener(BottomSportListener bottomSportListener) {
        if (mPagerViewsAdapter != null) {
            mPagerViewsAdapter.setSportListener(bottomSportListener);
        }
    }

    /**
     * Show type is picked in layers, each able to overwrite the last: hall type, else VOD type,
     * else the old mType; then play-scene rules; then product-code rules; finally the default-tab
     * rule. For example, productCode "36" with a detail movie that is not a series ends as 17,
     * unless isShowDefaultBottomTab then turns it into 23.
     */
    private void getShowType(ScreenFullBottomDataInfo bottomDataInfo) {
        String categoryId = (mDataListener != null && mDataListener.getPlayInfo() != null)
                ? mDataListener.getPlayInfo().getCategoryId() : "";
        int hallShowType = getHallShowType(bottomDataInfo);
        int vodShowType = getVodShowType(bottomDataInfo, categoryId);
        if (hallShowType != -1) {
            mType = hallShowType;
        } else if (vodShowType != -1) {
            mType = vodShowType;
        }
        LogUtil.i(TAG, "Type=", mType);
        getSubShowType(bottomDataInfo);
        // With no bottom data the product-code and default-tab steps are skipped, so the result
        // comes from the play-scene rules or the earlier value.
        if (bottomDataInfo == null) {
            return;
        }
        if ("36".equals(bottomDataInfo.productCode)) {
            mType = 16;
            if (bottomDataInfo.isDetailMovieType && !bottomDataInfo.isSeries) {
                mType = 17;
            }
        } else if ("2".equals(bottomDataInfo.productCode)) {
            mType = 18;
        } else if ("26001".equals(mTypeCode)) {
            mType = 1;
        } else if (("1".equals(bottomDataInfo.productCode) || "114".equals(bottomDataInfo.productCode))
                && ContentDetailExtensionUtils.isShortVideo(bottomDataInfo)) {
            mType = 33;
        } else {
            LogUtil.i(TAG, "productcode not edu , not knowledge");
        }
        // Checked last and against the type decided so far, so only types 19, 3 or 5 can become
        // 23.
        if (isShowDefaultBottomTab()) {
            mType = 23;
        }

        LogUtil.i(TAG, "mType==", mType);
    }

    /**
     * Play scenes 19, 22, 28 and 223 give type 8 at first. Scene 223 then becomes 15, or 27 when
     * isVFitness is true. The other three become 10 for a non-series detail movie, and scene 21
     * gives 9. Without a data listener mType is left unchanged.
     */
    private void getSubShowType(ScreenFullBottomDataInfo bottomDataInfo) {
        if (mDataListener != null) {
            if (mDataListener.getPlayScene() == 19
                    || mDataListener.getPlayScene() == 22
                    || mDataListener.getPlayScene() == 223
                    || mDataListener.getPlayScene() == 28) {
                mType = 8;
                if (mDataListener.getPlayScene() == 223) {
                    mType = 15;
                    if (mDataListener.isVFitness()) {
                        mType = 27;
                    }
                } else if (bottomDataInfo != null && bottomDataInfo.isDetailMovieType && !bottomDataInfo.isSeries) {
                    mType = 10;
                }
            } else if (mDataListener.getPlayScene() == 21) {
                mType = 9;
            }
        }
    }

    /**
     * True only when the player is not in normal status, DeviceUtils.isYuanXian is true and the
     * current type is 19, 3 or 5.
     */
    private boolean isShowDefaultBottomTab() {
        boolean normalStatus = PlayBottomUtils.isNormalStatus(mDataListener);
        boolean status = false;
        if (!normalStatus && DeviceUtils.isYuanXian()) {
            if (mType == 19 || mType == 3 || mType == 5) {
                status = true;
            }
        }
        return status;
    }

    /**
     * Returns -1 only when bottom data is null and the live branch did not match. A live play set
     * returns 20 unless the page type code is "15017". Otherwise detail movies give 4 for category
     * "1006", 19 for series and 2 otherwise. Non-detail content gives 7 for "broadCast", then 6 or
     * 1 for short detail, then 5 or getVideoType.
     */
    private int getVodShowType(ScreenFullBottomDataInfo bottomDataInfo, String categoryId) {
        int type = -1;
        if (bottomDataInfo != null && bottomDataInfo.playSetDataInfo !=
                null && bottomDataInfo.playSetDataInfo.isLive
                && !TextUtils.equals(bottomDataInfo.pageTypeCode, "15017")) {
            return 20;
        }
        if (bottomDataInfo == null) {
            return type;
        }
        if (bottomDataInfo.isDetailMovieType) {
            if (TextUtils.equals(categoryId, String.valueOf(1006))) {
                type = 4;
            } else if (bottomDataInfo.isSeries) {
                type = 19;
            } else {
                type = 2;
            }
        } else {
            if (mDataListener != null && "broadCast".equals(mDataListener.getContentDetailType())) {
                type = 7;
            } else {
                if (mDataListener != null && mDataListener.isShortDetail()) {
                    if (TextUtils.equals(categoryId, String.valueOf(1006))) {
                        type = 6;
                    } else {
                        type = 1;
                    }
                } else {
                    if (TextUtils.equals(categoryId, String.valueOf(1006))) {
                        type = 5;
                    } else {
                        type = getVideoType(bottomDataInfo);
                    }

                }

            }
        }
        return type;
    }

    /**
     * Product code "114" maps to 34; any other code, or no data, maps to 3.
     */
    private int getVideoType(ScreenFullBottomDataInfo bottomDataInfo) {
        if (bottomDataInfo == null) {
            return 3;
        }
        return "114".equals(bottomDataInfo.productCode) ? 34 : 3;
    }

    /**
     * Only hall types 1, 2 and 4 are considered; anything else, or missing hall info, returns -1
     * so getShowType falls back to the VOD type.
     */
    private int getHallShowType(ScreenFullBottomDataInfo bottomDataInfo) {
        int hallType = -1;
        if (bottomDataInfo != null && bottomDataInfo.dataHallInfo != null) {
            if (bottomDataInfo.dataHallInfo.hallType == 1
                    || bottomDataInfo.dataHallInfo.hallType == 2
                    || bottomDataInfo.dataHallInfo.hallType == 4) {
                DataHallInfo dataHallInfo = bottomDataInfo.dataHallInfo;
                LogUtil.i(TAG, "screenFullBottomDataInfo.dataHallInfo.hallType", bottomDataInfo.dataHallInfo.hallType
                        , ", pageTypeCode=", bottomDataInfo.pageTypeCode);
                hallType = getHallType(bottomDataInfo, hallType, dataHallInfo);
            }
        }
        return hallType;
    }

    /**
     * Page type codes are checked before hall type, in this order: "53004" (24 for the hall owner,
     * otherwise 25), "53002" gives 22, "25011" gives 26, "25009" gives 21. Otherwise hall type 1
     * or 2 picks a cinema type. Hall type 4 with none of these codes keeps the incoming -1.
     */
    private int getHallType(ScreenFullBottomDataInfo bottomDataInfo, int hallType, DataHallInfo dataHallInfo) {
        // Without a data listener, "53004" does not match here and falls through to the later
        // checks.
        if (mDataListener != null && TextUtils.equals(bottomDataInfo.pageTypeCode, "53004")) {
            if (!TextUtils.isEmpty(mDataListener.getCustomerId()) && mDataListener.getCustomerId().equals(dataHallInfo.ownerCustomerId)) {
                hallType = 24;
            } else {
                hallType = 25;
            }
        } else if (TextUtils.equals(bottomDataInfo.pageTypeCode, "53002")) {
                hallType = 22;
        } else if (TextUtils.equals(bottomDataInfo.pageTypeCode, "25011")) {
            hallType = 26;
        } else if (TextUtils.equals(bottomDataInfo.pageTypeCode, "25009")) {
            hallType = 21;
        } else if (dataHallInfo != null && dataHallInfo.hallType == 1) {
            hallType = getPrivateCinemaShowType(dataHallInfo);
        } else if (dataHallInfo != null && dataHallInfo.hallType == 2) {
            hallType = getPublicCinemaShowType(dataHallInfo);
        }
        return hallType;
    }


    /**
     * The viewer counts as owner only when a non-empty customer id equals the hall's owner id,
     * giving 13; everyone else, including a missing listener, gets 14.
     */
    private int getPrivateCinemaShowType(DataHallInfo dataHallInfo) {
        boolean isOwner = (mDataListener != null && !TextUtils.isEmpty(mDataListener.getCustomerId()) && mDataListener.getCustomerId().equals(dataHallInfo.ownerCustomerId));
        return isOwner ? 13 : 14;
    }

    /**
     * Same owner test as the private cinema case, mapping owner to 11 and others to 12.
     */
    private int getPublicCinemaShowType(DataHallInfo dataHallInfo) {
        boolean isOwner = (mDataListener != null && !TextUtils.isEmpty(mDataListener.getCustomerId()) && mDataListener.getCustomerId().equals(dataHallInfo.ownerCustomerId));
        return isOwner ? 11 : 12;
    }

    public void setBasePlayInfo(BasePlayInfo basePlayInfo) {
        mBasePlayInfo = basePlayInfo;
    }

    /**
     * Asks for tab data again with the stored id, type and languages; unlike setPresenter it does
     * not recompute mType and passes no extra tab types.
     */
    public void updateTabData(boolean isUserChosePlaySet) {
        if (mDataListener == null) {
            return;
        }
        List<StarInfoPosition> starInfoPositions = null;
        if (mDataListener.getPlayInfo() != null) {
            starInfoPositions = mDataListener.getPlayInfo().getStarInfoPositions();
        }
        if (mScreenFullBottomDataInfo != null) {
            mScreenFullBottomDataInfo.liveRoomInfos = mLiveRoomInfos;
        }
        if (mPresenter == null) {
            mPresenter = new ScreenFullLowerKeyBottomPresenterNew(getContext(), this, mDataListener);
            if (mSupportSoundImageSetting) {
                mPresenter.setSupportImageSoundSetting();
            }
            mPresenter.setVideoSupportBigScreenMode(mVideoSupportBigScreenMode);
        }
        mPresenter.setVodOnlyListener(mVodOnlyListener);
        mPresenter.getTabData(mId, mType, mDataListener.getPlayInfo(),
                mLanguages, starInfoPositions, isUserChosePlaySet, null, mScreenFullBottomDataInfo);
    }

    /**
     * Refreshes music tabs; the show type comes from the music listener when one is set, otherwise
     * the current mType is kept.
     */
    public void updateMusicTabData(boolean isUserChosePlaySet) {
        if (mPresenter == null) {
            mPresenter = new ScreenFullLowerKeyBottomPresenterNew(getContext(), this, mDataListener);
            if (mSupportSoundImageSetting) {
                mPresenter.setSupportImageSoundSetting();
            }
        }
        if (mBottomMusicListener != null) {
            mType = mBottomMusicListener.getMusicPlayScene();
        }
        mPresenter.getMusicTabData(mType, isUserChosePlaySet);
    }

    /**
     * Turns a tab id into an adapter position and focuses it only if that position is below the
     * number of attached tab children; text colors are set to the focused state either way.
     */
    public void setCurrentTab(final int id, boolean isAutoScroll) {
        final int positionById = mPagerViewsAdapter.getPositionById(id);
        LogUtil.d(TAG, "setCurrentTab positionById=", positionById, "id=", id,
                ",mTabListView.getChildCount()=", mTabListView.getChildCount());
        if (positionById >= 0 && positionById < mTabListView.getChildCount()) {
            requestTabItemFocus(positionById, isAutoScroll);
        }
        setTabTextColor(true);
    }

    /**
     * Does nothing when no TabHolder is bound at that position. Otherwise it clears the container,
     * records the index and shows the page.
     */
    private void requestTabItemFocus(int positionById, boolean isAutoScroll) {
        RecyclerView.ViewHolder viewHolder = mTabListView.findViewHolderForAdapterPosition(positionById);
        if (viewHolder instanceof ScreenFullBottomTabAdapter.TabHolder) {
            final ScreenFullBottomTabAdapter.TabHolder holder = (ScreenFullBottomTabAdapter.TabHolder) viewHolder;
            final View item = mPagerViewsAdapter.getItem(positionById);
            mContainerView.removeAllViews();
            mCurrentIndex = positionById;
            showSeriesList(holder, item, positionById, isAutoScroll);
        }
    }

    /**
     * With hasFocus true, tabs are white, except a tab whose id at the same child index is 1007,
     * which uses one color when it holds focus and another when it does not. With hasFocus false
     * every tab gets the dimmed color, and the underline is always hidden.
     */
    public void setTabTextColor(boolean hasFocus) {
        int childCount = mTabListView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RecyclerView.ViewHolder viewHolder = mTabListView.getChildViewHolder(mTabListView.getChildAt(i));
            if (viewHolder != null) {
                int color = MdCommonResourceManager.getResources(getContext()).getColor(R.color.white);
                if (CollectionUtils.isNotEmpty(mTabIds) && i < mTabIds.size() && mTabIds.get(i) == 1007L) {
                    color = viewHolder.itemView.hasFocus() ?
                            MdCommonResourceManager.getResources(getContext()).getColor(R.color.color_331D07) :
                            MdCommonResourceManager.getResources(getContext()).getColor(R.color.color_FFD9B4);
                }
                ((ScreenFullBottomTabAdapter.TabHolder) viewHolder).title.setTextColor(hasFocus ? color : MdCommonResourceManager.getResources(getContext()).getColor(R.color.color_ffffff_60));
                ((ScreenFullBottomTabAdapter.TabHolder) viewHolder).line.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same steps as setCurrentTab.
     */
    public void setCurrentTabSecondTab(final int id, boolean isAutoScroll) {
        final int positionById = mPagerViewsAdapter.getPositionById(id);
        LogUtil.d(TAG, "setCurrentTabSecondTab positionById=", positionById, "id=", id,
                ",mTabListView.getChildCount()=", mTabListView.getChildCount());
        if (positionById >= 0 && positionById < mTabListView.getChildCount()) {
            requestTabItemFocus(positionById, isAutoScroll);
        }
        setTabTextColor(true);
    }

    /**
     * Looks up the page stored under tab id 110 and, when it is a play list view, clears its
     * handler and subtitle popup as the parent dialog closes.
     */
    public void onParentDialogDismissCalled() {
        int sessionPosition = mPagerViewsAdapter.getPositionById(110);
        View menuView = mPagerViewsAdapter.getItem(sessionPosition);
        LogUtil.i("TW_WEI", "onParentDialogDismissCalled--", menuView);
        if (menuView instanceof BasePlayListView) {
            ((BasePlayListView) menuView).removeHandler();
            ((BasePlayListView) menuView).dismissPopSubTitle();
        }
    }

    /**
     * Passes new series data to the page under tab id 110 when that page is a play list view.
     */
    public void notifySeriesDataChanged(ScreenFullBottomDataInfo screenFullBottomDataInfo) {
        final View item = mPagerViewsAdapter.getItem(mPagerViewsAdapter.getPositionById(110));
        if (item instanceof BasePlayListView) {
            ((BasePlayListView) item).notifyDataSetChanged(screenFullBottomDataInfo);
        }
    }

    /**
     * The long is boxed to Long, so contains compares by value against the stored ids.
     */
    public boolean containsTabId(long tabId) {
        if (mTabIds.contains(tabId)) {
            return true;
        }
        return false;
    }

    /**
     * Ignored until setContext has created the pager adapter.
     */
    public void setXDROpen(boolean isXDROpen) {
        if (mPagerViewsAdapter != null) {
            mPagerViewsAdapter.setXDROpen(isXDROpen);
        }

    }

    /**
     * Must be called before the pager-related methods. The context is also cast to Activity when
     * exposure state is changed, so it must be an Activity.
     */
    public void setContext(Context mContext) {
        this.mContext = mContext;
        initData();
    }

    /**
     * Returns the live id list, so changes by a caller affect this view's lookups.
     */
    public List<Long> getBottomIds() {
        return mTabIds;
    }

    public boolean isHasPlaylistTab() {
        if (mPresenter != null) {
            return mPresenter.isHasPlaylistTab();
        }
        return false;
    }

    public boolean isHasRelatedRecommendTab() {
        if (mPresenter != null) {
            return mPresenter.isHasRelatedRecommendTab();
        }
        return false;
    }

    /**
     * On focus gain it replaces the container's content with the page at that position, hooks
     * scroll and key handling into it and sets the tab colors. Focus loss only rescales the
     * bubble.
     */
    @Override
    public void onTabFocus(View tab, int position, boolean hasFocus) {
        if (hasFocus) {
            final View item = mPagerViewsAdapter.getItem(position);
            mContainerView.removeAllViews();
            mContainerView.setVisibility(VISIBLE);
            mContainerView.setAlpha(1.0F);
            mCurrentIndex = position;
            if (item != null) {
                mContainerView.addView(item);
            }
            // While the play list scrolls, the settling state switches exposure counting for the
            // root grid on and the idle state switches it off. This cast needs mRootGridView to be
            // a BottomDialogVerticalGridView whenever these callbacks fire.
            if (item instanceof BasePlayListView) {
                ((BasePlayListView) item).setPlayScrollListener(new PlayScrollListener() {
                    @Override
                    public void onScrollStateChanged(int newState) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            ExposureManager.changeContinuousState((Activity) mContext, (BottomDialogVerticalGridView) mRootGridView,
                                    11, false);
                        } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                            ExposureManager.changeContinuousState((Activity) mContext, (BottomDialogVerticalGridView) mRootGridView,
                                    11, true);
                        }
                    }
                });
            }
            if (item instanceof BottomCommonContainerView) {
                ((BottomCommonContainerView) item).refreshRecommendView();
            }
            // Page views that scroll get the root grid, so their scrolling can work with the outer
            // vertical grid.
            if (item instanceof PlaySetViewNew) {
                ((PlaySetViewNew) item).addOnScrollListener(mRootGridView);
            }
            if (item instanceof JustLookHimView) {
                ((JustLookHimView) item).addOnScrollListener(mRootGridView);
            }
            setTabTextColor(true);
            // Recorded before requestChildTabFocus, whose down-key handler returns focus to this
            // tab.
            mTab = tab;
            requestChildTabFocus(item);
            // Exposure continuous state is switched on and then straight off for the root grid
            // after a new page is shown.
            if (mRootGridView instanceof BottomDialogVerticalGridView) {
                ExposureManager.changeContinuousState((Activity) mContext, (BottomDialogVerticalGridView) mRootGridView,
                        11, true);
                ExposureManager.changeContinuousState((Activity) mContext, (BottomDialogVerticalGridView) mRootGridView,
                        11, false);
            }
        }
        // Runs for both focus gain and loss, so the bubble grows on the focused 1007 tab and
        // returns to normal size otherwise.
        focusBubbleText(position,hasFocus);
    }

    /**
     * Scales the bubble by 1.15 when the tab at this position has id 1007 and is focused,
     * otherwise restores it; an empty id list or missing bubble skips this.
     */
    private void focusBubbleText(int position,boolean hasFocus) {
        if (CollectionUtils.isEmpty(mTabIds) || mBubbleText == null) {
            return;
        }
        Long tabId = mTabIds.get(position);
        if (Objects.nonNull(tabId) && tabId == 1007L && hasFocus) {
            ExtensionUtils.smoothScaleViewFocused(mBubbleText, 1.15f);
        } else {
            ExtensionUtils.smoothScaleViewNormal(mBubbleText);
        }
    }

    /**
     * The shown page is the container's only child, or null if the container is empty.
     */
    public View getPlayerSetView() {
        return mContainerView != null ? mContainerView.getChildAt(0) : null;
    }

    public ReporterHorizontalGridView getTabListView() {
        return mTabListView;
    }

    /**
     * Makes one key listener the first time and reuses it. Up is not consumed, so the page handles
     * it, while down moves focus back to the last tab and is consumed. It is attached through each
     * page type's own setter, and other view types get no listener.
     */
    private void requestChildTabFocus(View item) {
        if (mBottomKeyListener == null) {
            mBottomKeyListener = new BottomKeyListener() {
                @Override
                public boolean onUpKeyEvent() {
                    return false;
                }

                @Override
                public boolean onDownKeyEvent() {
                    if (mTab != null) {
                        mTab.requestFocus();
                    }
                    return true;
                }
            };
        }
        if (item instanceof PlaySetViewNew) {
            ((PlaySetViewNew) item).setKeyListener(mBottomKeyListener);
        } else if (item instanceof JustLookHimView) {
            ((JustLookHimView) item).setKeyListener(mBottomKeyListener);
        } else if (item instanceof BottomCommonContainerView) {
            ((BottomCommonContainerView) item).setKeyListener(mBottomKeyListener);
        } else if (item instanceof RelayServiceView) {
            ((RelayServiceView) item).setKeyListener(mBottomKeyListener);
        } else if (item instanceof ShareBottomView) {
            ((ShareBottomView) item).setKeyListener(mBottomKeyListener);
        } else if (item instanceof ChildDisableMenuView) {
            ((ChildDisableMenuView) item).setKeyListener(mBottomKeyListener);
        } else if (item instanceof ChildWatchDurationMenuView) {
            ((ChildWatchDurationMenuView) item).setKeyListener(mBottomKeyListener);
        } else if (item instanceof VipImageView) {
            ((VipImageView) item).setKeyListener(mBottomKeyListener);
        } else if (item instanceof CloseScreenListenView) {
            ((CloseScreenListenView) item).setKeyListener(mBottomKeyListener);
        } else if (item instanceof BasePlayListView) {
            ((BasePlayListView) item).setBottomKeyListener(mBottomKeyListener);
        } else if (item instanceof DoubleVideoVoiceControlView) {
            ((DoubleVideoVoiceControlView) item).setKeyListener(mBottomKeyListener);
        } else if (item instanceof ChildSafetyProtectionView) {
            ((ChildSafetyProtectionView) item).setKeyListener(mBottomKeyListener);
        }
    }

    /**
     * Up on the tab row moves focus into the current page; view types not listed here return false
     * so the key goes on being handled elsewhere.
     */
    @Override
    public boolean onKeyUp() {
        final View item = mPagerViewsAdapter.getItem(mCurrentIndex);
        if (item instanceof PlaySetViewNew) {
            ((PlaySetViewNew) item).requestChildFocus();
            return true;
        } else if (item instanceof JustLookHimView) {
            ((JustLookHimView) item).requestChildFocus();
            return true;
        } else if (item instanceof BottomCommonContainerView) {
            ((BottomCommonContainerView) item).requestChildFocus();
            return true;
        } else if (item instanceof BasePlayListView) {
            ((BasePlayListView) item).requestChildFocus();
            return true;
        } else if (item instanceof ChildDisableMenuView) {
            ((ChildDisableMenuView) item).requestChildFocus();
            return true;
        } else if (item instanceof ChildWatchDurationMenuView) {
            ((ChildWatchDurationMenuView) item).requestChildFocus();
            return true;
        } else if (item instanceof ChildSafetyProtectionView) {
            ((ChildSafetyProtectionView) item).requestChildFocus();
            return true;
        } else if (item instanceof CloseScreenListenView) {
            item.requestFocus();
            return true;
        } else if (item instanceof VipImageView) {
            item.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * The host listener decides whether down is consumed; when it is, the page container is
     * collapsed as well.
     */
    @Override
    public boolean onKeyDown() {
        if (mKeyListener != null) {
            boolean down = mKeyListener.onDownKeyEvent();
            if (down) {
                hideSeriesListAnimation();
            }
            return down;
        }
        return false;
    }

    /**
     * Without the bottom animation, or on auto scroll, the page is shown at once. Otherwise the
     * container height animates from dimen_200 to dimen_320 over 400 ms with a decelerate factor
     * of 2. In both paths position is used as a child index of the tab row, which setCurrentTab
     * has checked against the child count.
     */
    private void showSeriesList(final ScreenFullBottomTabAdapter.TabHolder holder, final View item, final int position, boolean isAutoScroll) {
        LogUtil.d(TAG, "showSeriesList");
        if (!DeviceUtils.needShowBottomAnimation() || isAutoScroll) {
            mContainerView.setVisibility(VISIBLE);
            if (item != null) {
                mContainerView.addView(item);
            }
            holder.onItemFocus(holder.itemView, position);
            mTab = holder.itemView;
            requestChildTabFocus(item);
            mTabListView.getChildAt(position).requestFocusFromTouch();
            mTabListView.getChildAt(position).setSelected(true);
        } else {
            int dimension200 = (int) MdCommonResourceManager.getResources(getContext()).getDimension(R.dimen.dimen_200);
            int dimension320 = (int) MdCommonResourceManager.getResources(getContext()).getDimension(R.dimen.dimen_320);
            ValueAnimator anim = ValueAnimator.ofInt(dimension200, dimension320);
            final int finalDimension320 = dimension320;
            anim.setInterpolator(new DecelerateInterpolator(2));
            anim.addUpdateListener(valueAnimator -> {
                // Each frame sets the container's height to the animated value and asks for a new
                // layout, so the page grows downwards.
                mContainerView.getLayoutParams().height = (int) valueAnimator.getAnimatedValue();
                mContainerView.requestLayout();
            });
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The page is added at the first frame with its height already at the final
                    // size, so only the container grows around it.
                    mContainerView.setVisibility(VISIBLE);
                    if (item != null) {
                        mContainerView.addView(item);
                        if (item.getLayoutParams() != null) {
                            item.getLayoutParams().height = finalDimension320;
                            item.requestLayout();
                        }
                    }
                    mTabListView.getChildAt(position).requestFocusFromTouch();
                    mTabListView.getChildAt(position).setSelected(true);
                    holder.onItemFocus(holder.itemView, position);
                    mTab = holder.itemView;
                    requestChildTabFocus(item);
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }
            });
            anim.setDuration(400).start();
        }
    }

    /**
     * Empties and hides the page container and switches all tabs to the dimmed, unfocused color.
     */
    public void hideSeriesListAnimation() {
        LogUtil.d(TAG, "hideSeriesListAnimation");
        if (mContainerView != null) {
            mContainerView.removeAllViews();
            mContainerView.setVisibility(GONE);
            setTabTextColor(false);
        }
    }

    /**
     * Forwards tab selection from the tab adapter to the host listener, if one is set.
     */
    @Override
    public void onItemSelect(long tabId, View view) {
        if (mBottomViewListener != null) {
            mBottomViewListener.onTabItemSelect(tabId, view);
        }
    }

    /**
     * Same as hideSeriesListAnimation but without the container null check, so it needs the
     * inflated layout.
     */
    public void lostFocus() {
        mContainerView.removeAllViews();
        mContainerView.setVisibility(GONE);
        setTabTextColor(false);
    }

    public void setBottomViewListener(BottomViewListener bottomViewListener) {
        this.mBottomViewListener = bottomViewListener;
    }

    public void selectBottomViewHandleFocus() {
    }

    /**
     * The flag is kept so that presenters created lazily later also get the setting, and an
     * existing presenter is updated at once.
     */
    public void setSupportImageSoundSetting() {
        mSupportSoundImageSetting = true;
        if (mPresenter != null) {
            mPresenter.setSupportImageSoundSetting();
        }
    }

    /**
     * Stored for presenters created later in setPresenter and updateTabData, and pushed to the
     * current presenter if there is one.
     */
    public void setVideoSupportBigScreenMode(boolean bigMode) {
        mVideoSupportBigScreenMode = bigMode;
        if (mPresenter != null) {
            mPresenter.setVideoSupportBigScreenMode(bigMode);
        }
    }

    /**
     * Host callback that receives the selected tab's id and view.
     */
    public interface BottomViewListener {
        void onTabItemSelect(long tabId, View selectedTabView);
    }
}
