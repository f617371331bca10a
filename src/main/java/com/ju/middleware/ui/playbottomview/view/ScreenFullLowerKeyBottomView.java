/*
 * Builds the lower panel of a full-screen player menu: a row of tabs over a paged content area, an
 * optional progress bar with time labels, and a black gradient painted behind them. setContext
 * must run first, because it creates the pager adapter that most other methods use. setPresenter
 * or setMusicListener then works out a numeric show type, collects extra tab ids and asks the
 * presenter for tab data. That data returns through updateData or updateHiSingData, which rebuild
 * the tab strip, mTabIds and the pages from one list so ids and pages stay aligned. Key dispatch
 * adds custom up/down focus moves for two special pages, and hover and click on tabs call the menu
 * listener's dismissMenuDelay.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ju.frame.mvp.view.BaseRelativeLayout;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.TabIndicatorInfo;
import com.ju.middleware.ui.playbottomview.contract.IScreenFullLowerKeyBottomContract;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomHiLiveListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomItemClickListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomMusicListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomSportListener;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.middleware.ui.playbottomview.presenter.ScreenFullLowerKeyBottomPresenter;
import com.ju.middleware.ui.playbottomview.utils.ContentDetailCacheManager;
import com.ju.middleware.ui.playbottomview.utils.DeviceUtils;
import com.ju.middleware.ui.playbottomview.utils.PlayBottomUtils;
import com.ju.middleware.ui.uitemplate.cardview.CircleTransView;
import com.ju.middleware.ui.uitemplate.cardview.special.NotFocusCircleImageView;
import com.ju.sysonline.homepage.entity.DataHallInfo;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.video.util.TimeProcessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ScreenFullLowerKeyBottomView extends BaseRelativeLayout<ScreenFullLowerKeyBottomPresenter> implements
        IScreenFullLowerKeyBottomContract.IScreenFullLowerKeyBottomView {

    private static final String TAG = "ScreenFullLowerKeyBottomView";

    private SeekBar mSeekBar;

    private TextView mTvBottomProgress;

    private TextView mTvBottomDuration;

    /**
     * Program id sent to the presenter; setData sets it, and setPresenter replaces it with the
     * play-set programId whenever that is present.
     */
    private String mId;

    /**
     * Show type sent to the presenter; it starts at 1 and is rewritten by getShowType,
     * setMusicListener and updateMusicTabData, so it holds whatever the last of them chose.
     */
    private int mType = 1;

    /**
     * Type code read by getShowType, where 26001 forces type 1 unless a product code rule matched
     * first.
     */
    private String mTypeCode;

    private CommonTabPagerView mViewPager;

    private ScreenFullLowerKeyBottomViewAdapter mPagerViewsAdapter;

    private Paint mPaint;

    /**
     * Shader for onDraw, built on the first draw and reused afterwards.
     */
    private LinearGradient mLinearGradient;

    private IPlayerMenuListener mListener;

    private String mProductCode;

    private BasePlayInfo mBasePlayInfo;

    private BottomGetDataListener mDataListener;

    /**
     * Presenter built in init; the setters and updateTabData rebuild it only when it is null.
     */
    private ScreenFullLowerKeyBottomPresenter mPresenter;

    /**
     * 底部TAB指示器
     */
    protected ScreenFullBottomPageSlidingView mPagerStrip;

    private List<LanguageInfo> mLanguages;

    private List<LiveRoomInfo> mLiveRoomInfos;

    private BottomMusicListener mBottomMusicListener;

    private BottomHiLiveListener mHiLiveListener;

    private LinearLayout mVideoBottomView;

    /**
     * Data last passed to setPresenter; updateTabData reuses it, and both attach mLiveRoomInfos to
     * it before requesting tabs.
     */
    private ScreenFullBottomDataInfo mScreenFullBottomDataInfo;

    /**
     * Set only by setContext, so the adapter and the theme lookups in dealTabInfos have no context
     * before that call.
     */
    private Context mContext;

    /**
     * Tab ids in the order dealTabInfos last built them; cleared on every rebuild and searched by
     * containsTabId.
     */
    private List<Long> mTabIds = new ArrayList<Long>();

    /**
     * Only this constructor calls init; the other two chain here, so every construction path
     * inflates the layout once.
     */
    public ScreenFullLowerKeyBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public ScreenFullLowerKeyBottomView(Context context) {
        this(context, null);
    }

    public ScreenFullLowerKeyBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setData(String id, int type) {
        mId = id;
        mType = type;
    }

    public void setTypeCode(String type) {
        mTypeCode = type;
    }

    /**
     * Inflates the layout into this view and attaches the tab strip to the pager.
     * setWillNotDraw(false) is needed because a ViewGroup skips onDraw by default, and without it
     * the gradient would never be painted. The pager itself is made unfocusable. The seek bar
     * loses its thumb and focusability, so it only shows progress and never takes key focus.
     * Clipping is turned off so children may draw outside their own bounds and this view's
     * padding.
     */
    private void init(Context context, AttributeSet attrs) {
        mPresenter = new ScreenFullLowerKeyBottomPresenter(context, this, mDataListener);
        View inflate = MdCommonResourceManager.inflate(context, R.layout.mdex_ui_view_full_screen_bottom, this, true);
        mViewPager = (CommonTabPagerView)inflate.findViewById(R.id.tab_viewpager);
        mPagerStrip = (ScreenFullBottomPageSlidingView)inflate.findViewById(R.id.tab_indicator);
        mVideoBottomView = (LinearLayout)inflate.findViewById(R.id.video_bottom_view);
        mTvBottomProgress = (TextView)findViewById(R.id.video_progress);
        mTvBottomDuration = (TextView)findViewById(R.id.video_duration);
        mSeekBar = (SeekBar)findViewById(R.id.progressbar);
        mViewPager.setFocusable(false);
        mPagerStrip.setViewPager(mViewPager);
        setClipChildren(false);
        setClipToPadding(false);
        // A failure in setThumb(null) only prints a stack trace, and init carries on with the
        // remaining seek bar setup.
        try {
            mSeekBar.setThumb(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mSeekBar.setThumbOffset(0);
        mSeekBar.setFocusable(false);
        setWillNotDraw(false);
        mPaint = new Paint();
    }

    /**
     * Paints a vertical black gradient over the whole view after the superclass draw; children
     * draw after onDraw, so it sits behind them. Alpha runs from 0 at the top, through 0x6E at 14%
     * and 0xA6 at 24.14%, to fully opaque at the bottom. For a measured height of 500 px the stops
     * fall at 0, 70, about 121 and 500 px. The shader takes its height from the first draw and is
     * not rebuilt later.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /**
         * 绘制线性渐变且梯度过渡shader
         */
        if (mLinearGradient == null) {
            int[] colors = new int[] {
                    0x00000000, 0x6E000000, 0xA6000000, 0xff000000
            };
            float[] position = new float[] {
                    0.0f, 0.14f, 0.2414f, 1f
            };
            mLinearGradient = new LinearGradient(0, 0, 0, getMeasuredHeight(), colors, position, Shader.TileMode.CLAMP);
            mPaint.setShader(mLinearGradient);
        }
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), mPaint);
    }

    /**
     * Creates a fresh adapter on every call. Listeners that setPresenter or the other setters
     * pushed to an earlier adapter are not handed to this one here.
     */
    private void initData() {
        mPagerViewsAdapter = new ScreenFullLowerKeyBottomViewAdapter(mContext);
        mViewPager.setAdapter(mPagerViewsAdapter);
    }

    /**
     * 更新歌星升级的数据
     * @param list
     * @param isFromMenu
     * @param mSecendTabIndex
     */
    public void updateHiSingData(ArrayList<TabIndicatorInfo> list, boolean isFromMenu, int mSecendTabIndex) {
        // A null or empty list leaves the current tabs and pages as they are.
        if (list == null || list.size() == 0) {
            return;
        }

        // With no adapter this returns early, so it does nothing before setContext.
        if (mPagerStrip == null || mTabIds == null || mPagerViewsAdapter == null || mViewPager == null) {
            return;
        }

        // Strip and ids are cleared before dealTabInfos, so both are rebuilt from this list alone.
        // addPagers then receives the same list, which keeps tab order and page order matched.
        mPagerStrip.removeAllTab();
        mTabIds.clear();
        dealTabInfos(list);
        mPagerViewsAdapter.addPagers(list);
        // Outside the menu path, mSecendTabIndex is used as a tab id and mapped to a page
        // position. For example, an id whose page is third gives position 2, which the pager and
        // the strip focus both use.
        if (isFromMenu == false) {
            int targetPosition = mPagerViewsAdapter.getPositionById(mSecendTabIndex);
            mViewPager.setCurrentItem(targetPosition, true, null);
            final int index = targetPosition;
            // Focus setup is posted so it runs after the current message, once the newly added tab
            // views are in the strip.
            mPagerStrip.post(new Runnable() {

                @Override
                public void run() {
                    mPagerStrip.setFocusInit(index);
                }
            });
        }

    }

    /**
     * 更新歌星升级视图的TabName
     * @param tabId
     * @param tabName
     */
    public void updateHiListenTabText(int tabId, String tabName) {
        if (mPagerStrip == null) {
            LogUtil.e(TAG, "updateHiListenTabText : mPagerStrip == null");
            return;
        }

        // The tab is found by id, not by position; an id with no tab changes nothing.
        TextView tabView = mPagerStrip.findTabTextViewByTabId(tabId);
        if (tabView != null) {
            tabView.setText(tabName);
        }
    }

    @Override
    protected ScreenFullLowerKeyBottomPresenter createPresenter(Context context) {
        return new ScreenFullLowerKeyBottomPresenter(context, this, mDataListener);
    }

    /**
     * Every hover enter or move anywhere on the panel calls dismissMenuDelay before normal
     * dispatch, the same call a tab click makes. Hover exit does not make it.
     */
    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        if (mListener != null) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_HOVER_ENTER || action == MotionEvent.ACTION_HOVER_MOVE) {
                mListener.dismissMenuDelay();
            }
        }
        return super.dispatchHoverEvent(event);
    }

    /**
     * Rebuilds tabs and pages from a presenter result; the languages argument is not read here. In
     * fitness mode the first tab with id 1002 is removed from the caller's own list before
     * building, so the caller sees the shorter list afterwards. changePage false moves the pager
     * to page 0 and posts strip focus to index 0; true skips both. The adapter is used without a
     * check, so setContext must already have run.
     */
    @Override
    public void updateData(ArrayList<TabIndicatorInfo> list, List<LanguageInfo> languages, boolean changePage) {
        if (list == null || list.size() == 0) {
            return;
        }
        mPagerStrip.removeAllTab();
        mTabIds.clear();
        if (mDataListener != null && mDataListener.isFitnessModel()) {
            Iterator<TabIndicatorInfo> iterator = list.iterator();
            while (iterator.hasNext()) {
                TabIndicatorInfo tabIndicatorInfo = iterator.next();
                // Only the first 1002 entry is removed; break also ends the iteration right after
                // the iterator's remove.
                if (tabIndicatorInfo != null && tabIndicatorInfo.mTabId == 1002) {
                    iterator.remove();
                    break;
                }
            }
        }
        dealTabInfos(list);
        mPagerViewsAdapter.addPagers(list);
        if (changePage == false) {
            mViewPager.setCurrentItem(0, true, null);
            mPagerStrip.post(new Runnable() {

                @Override
                public void run() {
                    mPagerStrip.setFocusInit(0);
                }
            });
        }
    }

    /**
     * Builds one tab view per entry, in list order. Each id goes into mTabIds even when its view
     * is not added to the strip, which happens when the name is blank or the text view is missing.
     * Each container gets the theme background, a hover swap, an optional vip badge, an optional
     * round head image and a click handler that selects its tab by id.
     */
    private void dealTabInfos(ArrayList<TabIndicatorInfo> list) {
        for (TabIndicatorInfo mInfo : list) {
            mTabIds.add(mInfo.mTabId);
            View view = MdCommonResourceManager.inflate(getContext(), R.layout.mdex_ui_item_screen_bottom_tab, null,
                    false);
            TextView textView = (TextView)view.findViewById(R.id.tab_title);
            View container = view.findViewById(R.id.container);
            Drawable themeBg = JuThemeInitHelper.getThemeDrawable(MdCommonResourceManager.getContext(mContext), R.drawable.mdex_ui_md_bottom_item_bg_selector);
            container.setBackground(themeBg);
            // Hover changes the background only while the tab view has no focus, so a focused tab
            // keeps its focused look. The listener returns true, which consumes every hover event
            // on the container.
            container.setOnHoverListener((v, event) -> {
                if (view.hasFocus()) return true;
                if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                    container.setBackground(MdCommonResourceManager.getResources(mContext).getDrawable(R.drawable.md_screen_bottom_bar_no_bg_shape_hover));
                } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
                    container.setBackground(themeBg);
                }
                return true;
            });
            NotFocusCircleImageView headIcon = (NotFocusCircleImageView)view.findViewById(R.id.owner_icon);
            RelativeLayout layout = (RelativeLayout)view.findViewById(R.id.tab_content_layout);
            ImageView vipIcon = (ImageView)view.findViewById(R.id.tab_function_vip_icon);
            getPagerStripVipIcon(mInfo, vipIcon);
            LogUtil.d("ScreenFullLowerKeyBottomView", "updateData--", view.getId());
            // 显示头像图标时，设置屏幕底部文字位置左对齐图标
            if (121L == mInfo.mTabId) {
                headIcon.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)layout.getLayoutParams();
                layoutParams.leftMargin = MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(
                        R.dimen.dimen_12);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)layout.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                headIcon.setVisibility(View.GONE);
            }
            // The tab id is stored as a tag keyed by the view's own id, so any reader of this tag
            // must use that same key.
            view.setTag(view.getId(), mInfo.mTabId);
            if (!TextUtils.isEmpty(mInfo.mTabTypeName) && textView != null) {
                textView.setText(mInfo.mTabTypeName);
                // 如果tab文本有内容
                if (textView.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(mInfo.mTabTypeName)) {
                    VoiceUtils.setVoiceTag(textView, mInfo.mTabTypeName);
                }
                mPagerStrip.addTab(view);
            }

            // The head image is loaded for any entry with a background url, not only tab 121,
            // using a default drawable and then center-crop and circle transforms in that order.
            if (!TextUtils.isEmpty(mInfo.mChannelHoleBg) && headIcon != null) {
                GlideUtils.loadImageView(getContext(), mInfo.mChannelHoleBg,
                        MdCommonResourceManager.getResources(getContext()).getDrawable(
                                R.drawable.mdex_ui_ic_not_log_user_default), headIcon, // 默认图
                        new ITransformation[] {
                                new ICenterCrop(getContext()), // 按照短边缩放填充
                                new CircleTransView(getContext()) // 圆形
                        });
            }
            try {
                // The long id is narrowed to int and captured per tab, so each click selects its
                // own tab through switchTab.
                int tabId = (int)mInfo.mTabId;
                container.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchTab(tabId);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The argument is a tab id, not a position: strip and pager both select by id.
     * requestFocusFromTouch leaves touch mode and focuses the strip before the selection. The
     * method then calls dismissMenuDelay, as a hover does.
     */
    private void switchTab(int position) {
        mPagerStrip.requestFocusFromTouch();
        mPagerStrip.selectedTabByTabId(position);
        mViewPager.setCurrentItemById(position, false, null);
        if (mListener != null) {
            mListener.dismissMenuDelay();
        }
    }

    /**
     * The vip badge appears only on tabs 993 and 994, and only while functionIsVip is false. With
     * no listener or no play info, functionIsVip returns false, so those two tabs show the badge.
     * Every other case hides it.
     */
    private void getPagerStripVipIcon(TabIndicatorInfo mInfo, ImageView vipIcon) {
        if (mInfo == null) {
            vipIcon.setVisibility(GONE);
            return;
        }
        Drawable drawable = null;
        if (mInfo.mTabId == 994 || mInfo.mTabId == 993) {
            drawable = MdCommonResourceManager.getResources(getContext()).getDrawable(
                    R.drawable.mdex_ui_play_bottom_function_vip);
        }
        if (drawable != null && !functionIsVip()) {
            vipIcon.setImageDrawable(drawable);
            vipIcon.setVisibility(View.VISIBLE);
        } else {
            vipIcon.setVisibility(GONE);
        }
    }

    private boolean functionIsVip() {
        if (mDataListener != null && mDataListener.getPlayInfo() != null) {
            BasePlayInfo basePlayInfo = mDataListener.getPlayInfo();
            return mDataListener.isVIP(basePlayInfo);
        }
        return false;
    }

    /**
     * Kept for the next getTabData request made by setPresenter or updateTabData.
     */
    public void setLanguages(List<LanguageInfo> languages) {
        mLanguages = languages;
        LogUtil.d(TAG, "setLanguages   languages  = ", languages);
    }

    public void setLiveRoomInfos(List<LiveRoomInfo> liveRoomInfos) {
        mLiveRoomInfos = liveRoomInfos;
    }

    /**
     * Main entry for video content, and its order matters. Listeners are stored first because
     * getShowType and dealAdditionalTabInfo read mDataListener. Progress bar visibility is set
     * before setPagerStripLayoutParam, which picks the strip margin from it. The presenter request
     * comes last, with the final mType and the extra ids. The local mBasePlayInfo shadows the
     * field, so the value from setBasePlayInfo plays no part here.
     */
    public void setPresenter(BottomGetDataListener dataListener, IPlayerMenuListener listener,
            ScreenFullBottomDataInfo info, boolean isFromMenu, String productCode) {
        mDataListener = dataListener;
        mListener = listener;
        mScreenFullBottomDataInfo = info;
        mProductCode = productCode;
        if (mPagerViewsAdapter != null) {
            mPagerViewsAdapter.setPresenter(dataListener, listener, info, productCode);
        }
        BasePlayInfo mBasePlayInfo = null;
        List<StarInfoPosition> mStarInfoPositions = null;
        if (mDataListener != null && mDataListener.getPlayInfo() != null) {
            mBasePlayInfo = mDataListener.getPlayInfo();
            mStarInfoPositions = mBasePlayInfo.getStarInfoPositions();
            LogUtil.d(TAG, "basePlayInfo==", mBasePlayInfo.toString());
        }

        if (info != null && info.playSetDataInfo != null) {
            mId = info.playSetDataInfo.programId;
        }

        getShowType(info);
        // Receives tab ids to request beyond the presenter's usual set, filled in by
        // dealAdditionalTabInfo.
        ArrayList<Integer> addTabLIds = new ArrayList<Integer>();

        dealAdditionalTabInfo(info, productCode, mBasePlayInfo, addTabLIds);

        if (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.isShowProgressBar) {
            mVideoBottomView.setVisibility(View.VISIBLE);
        } else {
            mVideoBottomView.setVisibility(View.GONE);
        }
        setPagerStripLayoutParam();
        if (mPresenter == null) {
            mPresenter = new ScreenFullLowerKeyBottomPresenter(getContext(), this, mDataListener);
        }
        mPresenter.getTabData(mId, mType, mBasePlayInfo, mLanguages, mStarInfoPositions, isFromMenu, addTabLIds,
                mScreenFullBottomDataInfo);
    }

    /**
     * Fills addTabLIds and copies the fitness and sport-PIP flags onto playSetDataInfo, so later
     * readers of that object see them. The fitness check and the sport-PIP check both add 1000, so
     * with both set the list holds it twice. Live room infos are attached before the XDR check,
     * which adds 1001 even without a listener. Example: Dolby picture support, fitness on and XDR
     * support give [993, 1000, 1001].
     */
    private void dealAdditionalTabInfo(ScreenFullBottomDataInfo info, String productCode,
            BasePlayInfo mBasePlayInfo, List<Integer> addTabLIds) {
        dealAddDolbyTabInfo(info, mBasePlayInfo, addTabLIds);
        if (mDataListener != null) {
            if (info != null && info.playSetDataInfo != null) {
                info.playSetDataInfo.isFitnessModel = mDataListener.isFitnessModel();
                info.playSetDataInfo.isPip = mDataListener.isSportPIPMode();
            }
            if (mDataListener.isFitnessModel()) {
                addTabLIds.add(1000);
            }

            if (mDataListener.isSportPIPMode()) {
                addTabLIds.add(1000);
            }
            if (mPagerStrip != null) {
                mPagerStrip.setData(mDataListener.getMediaInfo(), productCode);
            }
        }
        if (mScreenFullBottomDataInfo != null) {
            mScreenFullBottomDataInfo.liveRoomInfos = mLiveRoomInfos;
        }

        if (DeviceUtils.isSupportXDR(mScreenFullBottomDataInfo)) {
            addTabLIds.add(1001);
        }
    }

    /**
     * Adds 993 for Dolby picture support and 994 for Dolby audio support, but neither when the
     * play info is Himax or IMax. With no play info both flags count as false, so support alone
     * decides.
     */
    private void dealAddDolbyTabInfo(ScreenFullBottomDataInfo info, BasePlayInfo mBasePlayInfo, List<Integer> addTabLIds) {
        if (info != null && info.playSetDataInfo != null) {
            boolean isHimax = (mBasePlayInfo != null && mBasePlayInfo.isHimax());
            boolean isIMax = (mBasePlayInfo != null && mBasePlayInfo.isIMax());
            if (!isHimax && !isIMax) {
                if (info.playSetDataInfo.isSupportDolbyPic) {
                    addTabLIds.add(993);
                }
            }
            if (!isHimax && !isIMax) {
                if (info.playSetDataInfo.isSupportDolbyAudio) {
                    addTabLIds.add(994);
                }
            }
        }
    }

    /**
     * 设置底部栏条目点击监听
     *
     * @param listener
     */
    public void setBottomItemClickListener(BottomItemClickListener listener) {
        // Tells the listener whether the presenter found a recommend tab before handing it to the
        // adapter. The adapter is used without a check, so setContext must have run.
        if (listener != null && mPresenter != null) {
            listener.setHasRecommendTab(mPresenter.hasRecommendTab());
        }
        mPagerViewsAdapter.setBottomItemClickListener(listener);
    }

    /**
     * 设置听世界底部数据接口
     *
     * @param listener
     */
    public void setHiLiveListener(BottomHiLiveListener listener) {
        // Also stored because setMusicListener asks this listener for hasSeriesList when building
        // type 32 tabs.
        mHiLiveListener = listener;
        if (mPagerViewsAdapter != null) {
            mPagerViewsAdapter.setHiLiveListener(listener);
        }
    }

    /**
     * 设置歌星升级底部数据接口
     *
     * @param listener
     */
    public void setMusicListener(BottomMusicListener listener, boolean isFromMenu, String productCode,
            int dataIndicatorId) {
        mProductCode = productCode;
        mBottomMusicListener = listener;
        if (mPagerViewsAdapter != null) {
            mPagerViewsAdapter.setMusicListener(listener);
            mPagerViewsAdapter.setProductCode(productCode);
        }

        // The listener must be non-null, because the scene it reports replaces mType. Types 28 to
        // 31 use the hi-sing tab list directly. Type 32 uses the cached music tabs, with the
        // series tab first when the hi-live listener has a series list; so setHiLiveListener must
        // come earlier for that tab to appear. Any other type builds no tabs here.
        mType = mBottomMusicListener.getMusicPlayScene();
        setPagerStripLayoutParam();
        if (mPresenter == null) {
            mPresenter = new ScreenFullLowerKeyBottomPresenter(getContext(), this, mDataListener);
        }
        if (isMusicProduct()) {
            updateHiSingData(mBottomMusicListener.getHiSingTabData(), isFromMenu, dataIndicatorId);
        } else if (mType == 32) {
            ArrayList<TabIndicatorInfo> addTabInfo = ContentDetailCacheManager.getInstance().getMusicTabData(mType);
            if (mHiLiveListener != null && mHiLiveListener.hasSeriesList()) {
                // add(0, ...) puts the series tab ahead of the cached music tabs and shifts them
                // right by one.
                addTabInfo.add(0, ContentDetailCacheManager.getInstance().getHiLiveSeriesIndicatorInfo(mType));
            }
            updateHiSingData(addTabInfo, isFromMenu, dataIndicatorId);
        }
    }

    private boolean isMusicProduct() {
        return mType == 30 || mType == 31
                || mType == 29 || mType == 28;
    }

    public void setSportListener(BottomSportListener l) {
        if (mPagerViewsAdapter != null) {
            mPagerViewsAdapter.setSportListener(l);
        }
    }

    /**
     * With the progress bar visible, the strip's bottom margin is dimen_30. When the bar is
     * hidden, the strip is pinned to the parent bottom with dimen_51. Visibility is read at call
     * time, so callers set it first.
     */
    private void setPagerStripLayoutParam() {
        if (mPagerStrip != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mPagerStrip.getLayoutParams();
            if (layoutParams != null) {
                if (mVideoBottomView.getVisibility() == View.VISIBLE) {
                    layoutParams.bottomMargin = MdCommonResourceManager.getResources(getContext())
                            .getDimensionPixelOffset(R.dimen.dimen_30);

                } else {
                    layoutParams.bottomMargin = MdCommonResourceManager.getResources(getContext())
                            .getDimensionPixelOffset(R.dimen.dimen_51);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
            }
        }
    }

    /**
     * Resolves mType in layers, each able to override the earlier ones: hall type, else VOD type;
     * then play scene; then product code or type code; then the default-tab check. If the hall and
     * VOD types are both -1, mType keeps its previous value. Example: a non-series detail movie
     * outside category 1006 with no hall gives VOD type 2. Play scene 22 makes it 10, and product
     * code 36 then gives 16 and finally 17.
     */
    private void getShowType(ScreenFullBottomDataInfo screenFullBottomDataInfo) {
        String categoryId = "";
        if (mDataListener != null && mDataListener.getPlayInfo() != null) {
            categoryId = mDataListener.getPlayInfo().getCategoryId();
        }
        int hallType = getHallShowType(screenFullBottomDataInfo);
        int vodType = getVodShowType(screenFullBottomDataInfo, categoryId);
        if (hallType != -1) {
            mType = hallType;
        } else if (vodType != -1) {
            mType = vodType;
        }
        LogUtil.i(TAG, "Type=", mType);
        getSubShowType(screenFullBottomDataInfo);
        // Null data stops here, after the play-scene step, so the product-code rules and the
        // default-tab check are skipped.
        if(screenFullBottomDataInfo == null) {
            return;
        }
        if ("36".equals(screenFullBottomDataInfo.productCode)) {
            mType = 16;
            if (screenFullBottomDataInfo.isDetailMovieType && !screenFullBottomDataInfo.isSeries) {
                mType = 17;
            }
        } else if (screenFullBottomDataInfo != null && "2".equals(screenFullBottomDataInfo.productCode)) {
            mType = 18;
        } else if ("26001".equals(mTypeCode)) {
            mType = 1;
        }else {
            LogUtil.i(TAG,"productcode not edu , not knowledge");
        }

        // Runs last and reads the type chosen so far, so only 19, 3 or 5 can become 23.
        if (isShowDefaultBottomTab()) {
            mType = 23;
        }
        LogUtil.i(TAG, "mType==", mType);
    }

    /**
     * Play scenes 19, 22, 223 and 28 give 8. Scene 223 refines it to 15, or 27 with VFitness,
     * while for the others a non-series detail movie gets 10. Scene 21 gives 9, and every other
     * scene keeps the current type.
     */
    private void getSubShowType(ScreenFullBottomDataInfo screenFullBottomDataInfo) {
        if (mDataListener != null) {
            if (mDataListener.getPlayScene() == 19
                    || mDataListener.getPlayScene() == 22
                    || mDataListener.getPlayScene() == 223
                    || mDataListener.getPlayScene() == 28) {
                mType = 8;
                if (mDataListener.getPlayScene() == 223){
                    mType = 15;
                    if(mDataListener.isVFitness()){
                        mType = 27;
                    }
                }else if(screenFullBottomDataInfo != null && screenFullBottomDataInfo.isDetailMovieType
                        && !screenFullBottomDataInfo.isSeries){
                    mType = 10;
                }
            } else if (mDataListener.getPlayScene() == 21) {
                mType = 9;
            }
        }
    }

    /**
     * 非正常状态且为 YuanXian 设备时，类型 19、3、5 使用默认底部栏
     */
    private boolean isShowDefaultBottomTab() {
        if (PlayBottomUtils.isNormalStatus(mDataListener)) {
            return false;
        }
        if (!DeviceUtils.isYuanXian()) {
            return false;
        }

        if (mType == 19 || mType == 3 || mType == 5) {
            return true;
        }
        return false;

    }

    /**
     * Returns -1 only for null data. A live play-set outside page type 15017 gives 20 before any
     * other rule. Detail movies give 4 in category 1006, else 19 for a series or 2. Broadcast
     * content gives 7. Short detail gives 6 or 1, and anything else gives 5 or 3; in each pair,
     * category 1006 takes the first value.
     */
    private int getVodShowType(ScreenFullBottomDataInfo screenFullBottomDataInfo, String categoryId) {
        if (screenFullBottomDataInfo != null && screenFullBottomDataInfo.playSetDataInfo != null
                && screenFullBottomDataInfo.playSetDataInfo.isLive
                && !TextUtils.equals(screenFullBottomDataInfo.pageTypeCode, "15017")) {
            return 20;
        } else if (screenFullBottomDataInfo == null) {
            return -1;
        } else {
            if (screenFullBottomDataInfo.isDetailMovieType) {
                if (TextUtils.equals(categoryId, String.valueOf(1006))) {
                    return 4;
                }
                if (screenFullBottomDataInfo.isSeries) {
                    return 19;//剧集
                } else {
                    return 2;//电影
                }
            } else if (mDataListener != null
                    && "broadCast".equals(mDataListener.getContentDetailType())) {
                return 7;
            } else if(mDataListener != null && mDataListener.isShortDetail()) {
                if (TextUtils.equals(categoryId, String.valueOf(1006))) {
                    return 6;
                }else{
                    return 1;
                }
            }else {
                if (TextUtils.equals(categoryId, String.valueOf(1006))) {
                    return 5;
                }else{
                    return 3;
                }
            }
        }
    }

    /**
     * Only hall types 1, 2 and 4 are resolved; any other hall type, or missing hall info, returns
     * -1 so getShowType falls back to the VOD type.
     */
    private int getHallShowType(ScreenFullBottomDataInfo screenFullBottomDataInfo) {
        int hallType = -1;
        if (screenFullBottomDataInfo != null && screenFullBottomDataInfo.dataHallInfo != null) {
            if (screenFullBottomDataInfo.dataHallInfo.hallType == 1
                    || screenFullBottomDataInfo.dataHallInfo.hallType == 2
                    || screenFullBottomDataInfo.dataHallInfo.hallType == 4) {
                DataHallInfo hallInfo = screenFullBottomDataInfo.dataHallInfo;
                LogUtil.i(TAG, "screenFullBottomDataInfo.dataHallInfo.hallType",
                        screenFullBottomDataInfo.dataHallInfo.hallType);
                LogUtil.i(TAG, "pageTypeCode==", screenFullBottomDataInfo.pageTypeCode);
                hallType = getHallType(screenFullBottomDataInfo, hallType, hallInfo);
            }
        }
        return hallType;
    }

    /**
     * Page type codes win over hall type. 53004 gives 24 for the hall owner and 25 otherwise, but
     * only with a data listener. 53002 gives 22, 25011 gives 26 and 25009 gives 21. Only then do
     * hall types 1 and 2 pick the private or public cinema type. Hall type 4 with none of these
     * codes keeps the -1 passed in. Owner means a non-empty customer id equal to ownerCustomerId.
     */
    private int getHallType(ScreenFullBottomDataInfo screenFullBottomDataInfo, int hallType, DataHallInfo hallInfo) {
        if (mDataListener != null && TextUtils.equals(screenFullBottomDataInfo.pageTypeCode, "53004")) {
            if (!TextUtils.isEmpty(mDataListener.getCustomerId())
                    && mDataListener.getCustomerId().equals(hallInfo.ownerCustomerId)) {
                hallType = 24;
            } else {
                hallType = 25;
            }
        } else if (TextUtils.equals(screenFullBottomDataInfo.pageTypeCode, "53002")) {

            hallType = 22;

        } else if (TextUtils.equals(screenFullBottomDataInfo.pageTypeCode, "25011")) {
            hallType = 26;

        } else if (TextUtils.equals(screenFullBottomDataInfo.pageTypeCode, "25009")) {
            hallType = 21;

        } else if (hallInfo != null && hallInfo.hallType == 1) {
            hallType = getPrivateCinemaShowType(hallInfo);

        } else if (hallInfo != null && hallInfo.hallType == 2) {
            hallType = getPublicCinemaShowType(hallInfo);
        }
        return hallType;
    }

    /**
     * The owner of a private hall gets 13 and any other viewer gets 14; the public case below uses
     * 11 and 12 with the same test.
     */
    private int getPrivateCinemaShowType(DataHallInfo hallInfo) {
        int hallType;
        if (!TextUtils.isEmpty(mDataListener.getCustomerId())
                && mDataListener.getCustomerId().equals(hallInfo.ownerCustomerId)) {
            hallType = 13;
        } else {
            hallType = 14;
        }
        return hallType;
    }

    private int getPublicCinemaShowType(DataHallInfo hallInfo) {
        int hallType;
        if (!TextUtils.isEmpty(mDataListener.getCustomerId())
                && mDataListener.getCustomerId().equals(hallInfo.ownerCustomerId)) {
            hallType = 11;
        } else {
            hallType = 12;
        }
        return hallType;
    }

    /**
     * 设置播放信息
     */
    public void setBasePlayInfo(BasePlayInfo basePlayInfo) {
        mBasePlayInfo = basePlayInfo;
    }

    /**
     * 按当前类型重新获取底部TAB数据
     *
     * @param mChangePage
     *            传给 presenter 的刷新标记
     */
    public void updateTabData(boolean mChangePage) {
        // Repeats the presenter request with the stored id, type, languages and data, but fresh
        // play info and star positions from the listener. It passes null for the extra tab ids, so
        // the ids setPresenter collected are not sent again, and mType is not recomputed. It does
        // nothing until setPresenter has supplied a data listener.
        if (mDataListener == null)
            return;
        List<StarInfoPosition> mStarInfoPositions = null;
        if (mDataListener.getPlayInfo() != null) {
            mStarInfoPositions = mDataListener.getPlayInfo().getStarInfoPositions();
        }
        if (mScreenFullBottomDataInfo != null) {
            mScreenFullBottomDataInfo.liveRoomInfos = mLiveRoomInfos;
        }
        if (mPresenter == null) {
            mPresenter = new ScreenFullLowerKeyBottomPresenter(getContext(), this, mDataListener);
        }
        mPresenter.getTabData(mId, mType, mDataListener.getPlayInfo(), mLanguages, mStarInfoPositions, mChangePage,
                null, mScreenFullBottomDataInfo);
        LogUtil.d(TAG, "updateTabData   languages  = ", mLanguages);
    }

    /**
     * 创建歌星升级二级菜单
     *
     * @param isFromMenu
     *            是否来自菜单
     */
    public void updateMusicTabData(boolean isFromMenu) {
        // Music scenes 30 and 31 rebuild straight from the hi-sing list through updateData, where
        // isFromMenu acts as changePage, so false jumps to the first tab. Other scenes, or no
        // music listener, ask the presenter for music tab data with the current mType.
        if (mPresenter == null) {
            mPresenter = new ScreenFullLowerKeyBottomPresenter(getContext(), this, mDataListener);
        }

        if (mBottomMusicListener != null) {
            mType = mBottomMusicListener.getMusicPlayScene();
            // 判断是否是歌星信息那么使用新的布局
            if (mType == 30 || mType == 31) {
                updateData(mBottomMusicListener.getHiSingTabData(), null, isFromMenu);
                LogUtil.i(TAG, "updateMusicTabData getHiSingTabData");
                return;
            }
        }

        mPresenter.getMusicTabData(mType, isFromMenu);
        LogUtil.d(TAG, "updateMusicTabData isFromMenu = ", isFromMenu);
    }

    /**
     * 选定类型
     *
     * @param type
     */
    public void setCurrentTab(int type, boolean scroolTo) {
        // Strip and pager both select by tab id, so they stay on the same tab; the strip takes
        // focus first.
        mPagerStrip.requestFocusFromTouch();
        mPagerStrip.selectedTabByTabId(type, scroolTo);
        mViewPager.setCurrentItemById(type, scroolTo, null);
    }

    /**
     * 选定播放设置类型的 二级TAB下
     * 
     * @param type
     *            从二级TAB进入
     * @param scroolTo
     */
    public void setCurrentTabSecondTab(int type, boolean scroolTo, StatusManager.PlaySetMoreStatus playSetMoreStatus) {
        // Same as setCurrentTab, except that the pager also receives the play-set status for the
        // target page.
        mPagerStrip.requestFocusFromTouch();
        mPagerStrip.selectedTabByTabId(type, scroolTo);
        mViewPager.setCurrentItemById(type, scroolTo, playSetMoreStatus);
    }
    
    /**
     * 父弹窗消失时，移除播放列表的 handler 并关闭字幕弹窗
     */
    public void onParentDialogDismissCalled() {
        // The page is found by tab id 110; instanceof is false for null, so a missing page is
        // skipped. The adapter must already exist.
        int index = mPagerViewsAdapter.getPositionById(110);
        View view = mPagerViewsAdapter.getItem(index);
        LogUtil.i("TW_WEI", "onParentDialogDismissCalled--", view);
        if (view instanceof BasePlayListView) {
            BasePlayListView playListView = (BasePlayListView)view;
            playListView.removeHandler();
            playListView.dismissPopSubTitle();
        }
    }

    /**
     * 系列数据已更新
     */
    public void notifySeriesDataChanged(ScreenFullBottomDataInfo screenFullBottomDataInfo) {
        // Same lookup of the page for tab 110; only a play list view is refreshed with the new
        // data.
        int index = mPagerViewsAdapter.getPositionById(110);
        View view = mPagerViewsAdapter.getItem(index);
        if (view instanceof BasePlayListView) {
            ((BasePlayListView)view).notifyDataSetChanged(screenFullBottomDataInfo);
        }
    }

    /**
     * 更新歌星升级相关数据
     */
    public void updateHiSingData(int tabId, StatusManager.MenuClickReturnStatus playType, Config.ConsoleItem item) {
        LogUtil.i(TAG, "updateHiSingData    : ", tabId, playType, item);
        if (mPagerViewsAdapter != null) {
            int index = mPagerViewsAdapter.getPositionById(tabId);
            View view = mPagerViewsAdapter.getItem(index);
            // Only tabs 1400, 1500 and 300 are forwarded, and only when their page is an
            // IconPlaySetView; any other id is logged and ignored.
            if ((tabId == 1400 || tabId == 1500
                    || tabId == 300)
                    && view instanceof IconPlaySetView) {
                ((IconPlaySetView)view).updateHiSingData(tabId, playType, item);
            }
        }
    }

    /**
     * 刷新二级菜单的内容
     * 
     * @param tabId
     *            播放设置的没个Id
     */
    public void updateTabContentData(int tabId) {
        LogUtil.i(TAG, "updateTabContentData    : ", tabId);
        if (mPagerViewsAdapter != null) {
            int index = mPagerViewsAdapter.getPositionById(tabId);
            View view = mPagerViewsAdapter.getItem(index);
            // For both page kinds, the adapter's cache for this tab is cleared before the page
            // rebuilds its content.
            if (view instanceof PlaySetView) {
                mPagerViewsAdapter.clearCache(tabId);
                ((PlaySetView)view).updateTabContentView();
            }
            if (view instanceof IconPlaySetView) {
                mPagerViewsAdapter.clearCache(tabId);
                ((IconPlaySetView)view).updateTabContentView();
            }

        }
    }

    /**
     * 更新播放设置页中的歌星升级文本数据
     */
    public void updateHiSingData(int tabId, String text) {
        if (mPagerViewsAdapter != null) {
            int index = mPagerViewsAdapter.getPositionById(tabId);
            View view = mPagerViewsAdapter.getItem(index);
            // Only a PlaySetView page takes the text; any other page type is ignored.
            if (view instanceof PlaySetView) {
                LogUtil.i(TAG, "updateHiSingData    : ", tabId, text);
                ((PlaySetView)view).updateHiSingData(text);
            }
        }
    }
    /**
     * Moves focus between the tab strip and the page for tab 1402 while that page is current. Up
     * on key down, with the strip focused, sends focus into the page through
     * requestChildFocusWithScroll. Down, with focus inside the page, calls
     * selectedTabByTabId(1402) on the strip. It returns true only after one of these moves, so
     * dispatchKeyEvent stops; key-up events and other keys return false.
     */
    private boolean handleHiSingReverberationKeyEvent(int action,int keyCode){

        if(mPagerViewsAdapter == null || mViewPager == null || mPagerStrip == null){
            return false;
        }

        View supportView = mPagerViewsAdapter.getItem(mPagerViewsAdapter.getPositionById(1402));

        // The current page is compared with the 1402 page by identity, so the rule applies only
        // while that exact page is shown.
        View currentView = mPagerViewsAdapter.getItem(mViewPager.getCurrentItem());

        if(action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP){
            if(currentView instanceof PlaySetView
                    && currentView == supportView
                    && mPagerStrip.getVisibility() == VISIBLE
                    && mPagerStrip.hasFocus()){
                ((PlaySetView) currentView).requestChildFocusWithScroll();
                LogUtil.i(TAG, "handleHiSingReverberationKeyEvent KEYCODE_DPAD_UP: ", currentView,supportView);
                return true;
            }
        }else if(action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
            if(currentView instanceof PlaySetView
                    && currentView == supportView
                    && currentView.hasFocus()){
                mPagerStrip.selectedTabByTabId(1402);
                LogUtil.i(TAG, "handleHiSingReverberationKeyEvent KEYCODE_DPAD_DOWN: ", currentView,supportView);
                return true;
            }
        }

        return false;
    }

    
    /**
     * Checks run in order: the 1402 rule, then the kids-series rule, then normal dispatch. The
     * kids rule applies only when the page for tab 110 is a ScreenFullKIDSeriesView and is also
     * the current page. Up from the focused strip moves focus to its series list and is consumed;
     * down goes to dealKeyEventDown. The adapter is read unchecked, so setContext must have run.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        LogUtil.d(TAG, "dispatchKeyEvent-action:", action, ",keyCode:", keyCode);

        if(handleHiSingReverberationKeyEvent(action,keyCode)){
            return true;
        }

        int index = mPagerViewsAdapter.getPositionById(110);
        View kidsView = mPagerViewsAdapter.getItem(index);
        boolean isFitnessOrKids = (kidsView != null && kidsView instanceof ScreenFullKIDSeriesView);
        LogUtil.d(TAG, "dispatchKeyEvent-isFitnessOrKids:", isFitnessOrKids);
        if (!isFitnessOrKids) {
            return super.dispatchKeyEvent(event);
        }
        View currentView = mPagerViewsAdapter.getItem(mViewPager.getCurrentItem());
        LogUtil.d(TAG, "dispatchKeyEvent-currentView:", currentView);
        if (!kidsView.equals(currentView)) {
            return super.dispatchKeyEvent(event);
        }
        if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (mPagerStrip.getVisibility() == View.VISIBLE && mPagerStrip.hasFocus()) {
                if (kidsView instanceof ScreenFullKIDSeriesView) {
                    ((ScreenFullKIDSeriesView)kidsView).focusSeriesList();
                }
                return true;
            }
        } else if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            return dealKeyEventDown(event, kidsView);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Acts only while the pager holds focus, and then consumes the key except in one case. When
     * the series list is focused and has a focusable view below, the event goes to normal
     * dispatch. At the list's bottom, focus jumps to the strip; elsewhere in the page, focus moves
     * to the series list. With the pager unfocused it returns false without calling the
     * superclass.
     */
    private boolean dealKeyEventDown(KeyEvent event, View kidsView) {
        if (mViewPager.getVisibility() == View.VISIBLE && mViewPager.hasFocus()) {
            if (kidsView instanceof ScreenFullKIDSeriesView) {
                boolean focusedSeriesList = ((ScreenFullKIDSeriesView)kidsView).isFocusedSeriesList();
                if (focusedSeriesList) {
                    View nextFocus = ((ScreenFullKIDSeriesView)kidsView).findSeriesListNextFocus(View.FOCUS_DOWN);
                    if (nextFocus != null) {
                        return super.dispatchKeyEvent(event);
                    }
                    mPagerStrip.requestFocus();
                } else {
                    ((ScreenFullKIDSeriesView)kidsView).focusSeriesList();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * The long argument is boxed to Long, matching the stored elements; contains compares with
     * equals, and the long parameter keeps callers from passing an Integer that could never match.
     */
    public boolean containsTabId(long tabId) {
        LogUtil.i(TAG, "list=", mTabIds.toString());
        return mTabIds.contains(tabId);
    }

    public void setXDROpen(boolean isOpen) {
        if (mPagerViewsAdapter != null) {
            mPagerViewsAdapter.setXDROpen(isOpen);
        }
    }

    /**
     * Does nothing while the progress bar is hidden. Max is set before progress because SeekBar
     * clamps progress to the current max, so the new position is never cut down to the previous
     * duration. Both labels format the same raw values the bar uses.
     */
    public void updateViewPosition(int pos, int duration) {
        if (mVideoBottomView.getVisibility() == View.VISIBLE) {
            if (mTvBottomDuration != null) {
                mTvBottomDuration.setText(TimeProcessor.getTimeString(duration));
            }
            if (mSeekBar != null) {
                mSeekBar.setMax(duration);
                mSeekBar.setProgress(pos);
            }
            if (mTvBottomProgress != null) {
                mTvBottomProgress.setText(TimeProcessor.getTimeString(pos));
            }
        }

    }

    /**
     * Creates the pager adapter. setPresenter and the listener setters skip the adapter while it
     * is null, and several methods use it unchecked, so call this first.
     */
    public void setContext(Context context) {
        mContext = context;
        initData();
    }

    /**
     * Returns the live list rather than a copy, so its contents change on the next tab rebuild.
     */
    public List<Long> getBottomIds() {
        return mTabIds;
    }

    public void selectBottomViewHandleFocus() {
        mPagerStrip.selectViewHandleFocus();
    }
}
