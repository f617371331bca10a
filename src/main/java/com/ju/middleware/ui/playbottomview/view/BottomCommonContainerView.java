/*
 * Shows a recommendation card row (RecommendColumView) under a title, with a "no content" text as
 * placeholder, all inside one inflated layout. Callers set the tab id, the mode flags, the
 * listeners and the log context, then call setPeripheryView. That call parses a column into
 * template data, builds a new card row with those settings and adds it to the content area. For
 * tabs 103 and 117 the content area starts collapsed under a clickable title: requestChildFocus
 * expands it, with an animation on some devices, and hideSeriesListAnimation or the up/down keys
 * collapse it. Card clicks go to the item click listener, and exposure logs get column, page and
 * parent fields filled in.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.recommend.ui.RecommendColumView;
import com.ju.middleware.recommend.ui.RecommendPageAdapter;
import com.ju.middleware.ui.playbottomview.bean.ContentSourceItem;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomItemClickListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomKeyListener;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.middleware.ui.playbottomview.interfaces.IRecommendFocusListener;
import com.ju.middleware.ui.playbottomview.interfaces.TabControlListener;
import com.ju.middleware.ui.playbottomview.utils.DeviceUtils;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateTitle;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;

import java.util.ArrayList;

/**
 * Acts as the item-click and vod-click target and the exposure log processor for the card row it
 * builds. Key events for the row are handled by the inner adapterCallBack, not by this class's own
 * CallBack methods.
 */
public class BottomCommonContainerView extends RelativeLayout implements RecommendPageAdapter.CallBack, RecommendPageAdapter.ItemClickListener, RecommendPageAdapter.VodItemClickListener, RecommendColumView.IExposureLogInfoProc {
    private static final String TAG = "BottomCommonContainerView";

    /**
     * Title put on the card row only in PIP mode.
     */
    private String mTile;
    private TextView mTVTitle;

    private ViewGroup mLayoutContent;
    private TextView mNoDataContent;
    private RecommendColumView mRecomView; // 相关推荐、相关音乐区域

    /**
     * Used only to dismiss the menu after an item click, whereas mMenuListener is handed to the
     * card row.
     */
    private IPlayerMenuListener mListener;
    private Resources mResources;
    /**
     * These three flags are copied into each new card row when it is built, so changing them later
     * has no effect until setPeripheryView runs again.
     */
    private boolean mIsFitnessMode;
    /**
     * When true, onItemClick also plays the content source item at the clicked position.
     */
    private boolean mIsHandle;
    private boolean mIsPIP;
    private BottomItemClickListener mItemClickListener;
    private BottomKeyListener mKeyListener;
    private BottomGetDataListener mDataListener;

    /**
     * Tabs 103 and 117 get the collapsible title and content layout. Tabs 103, 104, 117 and 1002
     * map to the log column ids in getColumnId.
     */
    private int mTabId;

    /**
     * Set from animation start until end or cancel, so a second requestChildFocus cannot start an
     * overlapping expand animation.
     */
    private boolean mIsAnimationPlaying = false;
    private IPlayerMenuListener mMenuListener;

    /**
     * Log context, used both by the card row and by procLogInfo.
     */
    private String mParentType;
    private String mParentId;
    private String mProductCode;
    private String mCurPageType;

    private TabControlListener mTabControlListener;
    private IRecommendFocusListener mRecommendFocusListener;

    /**
     * 列表卡片的按键处理：左右键抖动，上下键交给mKeyListener处理
     */
    private RecommendPageAdapter.CallBack adapterCallBack = new RecommendPageAdapter.CallBack() {

        // Consumes the key after a shake, so the event does not reach any default focus search.
        @Override
        public boolean onLeftKeyEvent(View focusView, int keyCode, int keyEvent) {
            UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), focusView);
            return true;
        }

        @Override
        public boolean onUpKeyEvent(View focusView, int keyCode, int keyEvent) {
            // Collapses the row only when the key listener reports the key as handled. Otherwise
            // it returns false so the event goes on to normal handling.
            if (null != mKeyListener && mKeyListener.onUpKeyEvent()) {
                hideSeriesListAnimation();
                return true;
            }

            return false;
        }

        @Override
        public boolean onRightKeyEvent(View focusView, int keyCode, int keyEvent) {
            UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), focusView);
            return true;
        }

        @Override
        public boolean onDownKeyEvent(View focusView, int keyCode, int keyEvent) {
            // Unlike the up key, a down key the listener declines is still consumed, with a shake,
            // so focus never moves further down from the row.
            if (null != mKeyListener && mKeyListener.onDownKeyEvent()) {
                hideSeriesListAnimation();
                return true;
            }
            UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), focusView);
            return true;
        }

        @Override
        public boolean onBackKeyEvent(View focusView, int keyCode, int keyEvent) {
            // Back is left unconsumed for outer handling.
            return false;
        }
    };

    /**
     * Custom card clicks are ignored by this view.
     */
    @Override
    public void onCustomCardClick(View focusView) {

    }

    public BottomCommonContainerView(Context context) {
        this(context, null);
    }

    public BottomCommonContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Resources must be loaded before initView, which reads strings through them.
        mResources = MdCommonResourceManager.getResources(context);

        // The padding and clip settings below come after inflation so they apply to the finished
        // container. With clipping off, children may draw outside this view's bounds and padding.
        initView(context);
        // 设置为不可裁剪
        setPadding(0, 0, 0, 0);
        setClipChildren(false);
        setClipToPadding(false);
    }

    private void initView(Context context) {
        View mNoContentView = MdCommonResourceManager.inflate(context, R.layout.mdex_ui_layout_no_content,
                this);
        // Every child lookup goes through the view returned by inflate with this as the root.
        mLayoutContent = mNoContentView.findViewById(R.id.layout_content);
        mTVTitle = mNoContentView.findViewById(R.id.tv_series_title);
        VoiceUtils.setVoiceTag(mTVTitle, mResources.getString(R.string.lib_lb_relative_recommend));
        mTVTitle.setOnClickListener(v -> {
            if (mTabControlListener != null) {
                // Example: a title click on tab 117 selects tab 5, and on any other tab it selects
                // tab 3.
                mTabControlListener.onTabSelected(mTabId == 117 ? 5 : 3); // 跳转到相关推荐面板。
            }
        });
        mNoDataContent = mNoContentView.findViewById(R.id.content);
        // The placeholder text stays visible until setPeripheryView succeeds and hides it.
        mNoDataContent.setText(mResources.getString(R.string.nocontent));
    }

    public void setPeripheryView(ColumnShowBean column) {
        // A null column is rejected only outside PIP mode. In PIP mode the method goes on with an
        // empty default so the row can still hold the search card.
        if (isDataInvalid(column)) {
            return;
        }
        try {
            // Empty default data, used as is when the column is null.
            TemplateData data = new TemplateData(new TemplateTitle("", 0), new ArrayList<ItemBean>(), null);
            if(null != column) {
                column.updateOtherInfo();
                data = new Parser(getContext()).parse(column);
                if(null != data && null != data.getTitle()) {
                    // The parsed title is always cleared and hidden first, then in PIP mode
                    // replaced by mTile and made visible.
                    data.getTitle().setTitle("");
                    data.getTitle().setTitleVisible(0);
                    if(mIsPIP) {
                        data.getTitle().setTitle(mTile);
                        data.getTitle().setTitleVisible(1);
                    }
                }
            }

            // In PIP mode the search card is put at index 0 ahead of the parsed items. If the
            // parser returned null, the new list is dropped and null data goes on.
            if (mIsPIP) {
                ArrayList<ItemBean> list = new ArrayList<>();
                list.add(getSearchViewBean());
                if (null != data) {
                    list.addAll(data.getItemBeanList());
                    data.setItemBeanList(list);
                }
            }
            LogUtil.i(TAG, "isFitnessMode is ", mIsFitnessMode);
            if (null != mRecomView) {
                // The old row is removed before a new one is made, so repeated calls replace the
                // row instead of stacking rows.
                mLayoutContent.removeView(mRecomView);
            }
            mRecomView = new RecommendColumView(getContext());
            mRecomView.setMenuListener(mMenuListener);
            mRecomView.setExposureLogInfoProc(this);
            mRecomView.setParentTypeAndId(mParentType, mParentId);
            mRecomView.setProductCode(mProductCode);
            mRecomView.setCurPageType(mCurPageType);
            // The mode flags are set here at creation time only.
            mRecomView.sendBackClickEvent(mIsHandle);
            mRecomView.sendFitnessClickEvent(mIsFitnessMode);
            mRecomView.sendPIPClickEvent(mIsPIP);
            // 卡片间距
            mRecomView.setHorizontalSpacing(mResources.getDimensionPixelOffset(R.dimen.template_config_card_margin_top));
            mRecomView.setViewWidthAndHeight(mResources.getDimensionPixelOffset(R.dimen.dimen_396), mResources.getDimensionPixelOffset(R.dimen.dimen_222));
            mRecomView.setRecyclerViewHeight(mResources.getDimensionPixelOffset(R.dimen.dimen_320));
            // The left padding here is dimen_96, while refreshRecommendView uses dimen_98.
            mRecomView.setRecyclerViewPadding(mResources.getDimensionPixelOffset(R.dimen.dimen_96), mResources.getDimensionPixelOffset(R.dimen.dimen_0), mResources.getDimensionPixelOffset(R.dimen.dimen_48), mResources.getDimensionPixelOffset(R.dimen.dimen_n_10));
            if (mIsPIP) {
                mRecomView.setTitleTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                mRecomView.setTitleParam(null, 0, mResources.getDimensionPixelOffset(R.dimen.dimen_36));
                // A raw pixel offset, not a dimension resource, so it does not scale with the
                // resource density set.
                mRecomView.setRecyclerViewMargin(-28, 0, 0, 0);
            } else {
                mRecomView.setTitleTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                mRecomView.setTitleParam(null, 0, mResources.getDimensionPixelOffset(R.dimen.ju_template_title_text_size));
                mRecomView.setRecyclerViewMargin(0, 0, 0, 0);
            }
            // The context is cast to Activity, so this view must be created with an Activity
            // context or a ClassCastException is thrown. adapterCallBack is passed here, which
            // routes the row's key handling to the inner callback above.
            mRecomView.updateRecyclerView(data, false, (Activity) getContext(), null, "", false, true, null, null, adapterCallBack, false);
            String columnId = getColumnId();
            // Tabs without a mapped id keep whatever log column id the row already has.
            if (!TextUtils.isEmpty(columnId)) {
                mRecomView.setLogColumnId(columnId);
            }
            mRecomView.setItemClickListener(this);
            mRecomView.setVodItemClickListener(this);
            mNoDataContent.setVisibility(View.GONE);
            LogUtil.d(TAG, "mTabId=", mTabId);
            // Tabs 103 and 117 show the title and start with the content collapsed. All other tabs
            // hide the title and show the content at once.
            if(mTabId == 103 || mTabId == 117) {
                mTVTitle.setVisibility(View.VISIBLE);
                showContentLayout(false);
            } else {
                mTVTitle.setVisibility(View.GONE);
                showContentLayout(true);
            }
            // The row is added only after visibility and padding are set for this tab.
            mLayoutContent.addView(mRecomView);
        } catch (JuPlatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新RecyclerView上下间距
     */
    public void refreshRecommendView() {
        // Re-applies the same layout settings as setPeripheryView to the existing row without
        // rebuilding it. It differs in a dimen_98 left padding and a DEFAULT typeface outside PIP.
        if (null != mRecomView) {
            // 卡片间距
            mRecomView.setHorizontalSpacing(mResources.getDimensionPixelOffset(R.dimen.template_config_card_margin_top));
            mRecomView.setViewWidthAndHeight(mResources.getDimensionPixelOffset(R.dimen.dimen_396), mResources.getDimensionPixelOffset(R.dimen.dimen_222));
            mRecomView.setRecyclerViewHeight(mResources.getDimensionPixelOffset(R.dimen.dimen_320));
            mRecomView.setRecyclerViewPadding(mResources.getDimensionPixelOffset(R.dimen.dimen_98), mResources.getDimensionPixelOffset(R.dimen.dimen_0), mResources.getDimensionPixelOffset(R.dimen.dimen_48), mResources.getDimensionPixelOffset(R.dimen.dimen_n_10));
            if (mIsPIP) {
                mRecomView.setTitleTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                mRecomView.setTitleParam(null, 0, mResources.getDimensionPixelOffset(R.dimen.dimen_36));
                mRecomView.setRecyclerViewMargin(-28, 0, 0, 0);
            } else {
                mRecomView.setTitleTypeface(Typeface.DEFAULT, Typeface.BOLD);
                mRecomView.setTitleParam(null, 0, mResources.getDimensionPixelOffset(R.dimen.ju_template_title_text_size));
                mRecomView.setRecyclerViewMargin(0, 0, 0, 0);
            }

            // Makes the row redraw with the new settings.
            mRecomView.notifyRecyclerView();
        }
    }

    /**
     * Invalid only for a null column outside PIP mode. A null column in PIP mode counts as valid.
     */
    private boolean isDataInvalid(ColumnShowBean column) {
        if (null == column && !mIsPIP) {
            LogUtil.d(TAG, "column is null");
            return true;
        }
        return false;
    }

    /**
     * Example: tab 1002 returns the PIP string, and tab 5 returns an empty string, which the
     * caller skips.
     */
    private String getColumnId() {
        if (mTabId == 104) {
            return mResources.getString(R.string.periphery_video);
        }

        if (mTabId == 103) {
            return mResources.getString(R.string.relate_recommend);
        }

        if (mTabId == 1002) {
            return mResources.getString(R.string.mdex_ui_pip);
        }

        if (mTabId == 117) {
            return mResources.getString(R.string.relate_music);
        }

        return "";
    }

    public void requestChildFocus() {
        // Same as requesting focus with the animation allowed.
        requestChildFocus(false);
    }

    /**
     * 获取焦点时，添加动画显示卡片视图和标题
     *
     * @param requestItemFocus 为true时不做动画，直接让Item获焦
     */
    public void requestChildFocus(boolean requestItemFocus) {
        // Only reachable before the constructor has set the resources. After construction this is
        // never null.
        if (null == mResources) {
            return;
        }

        // The expand target equals the row's recycler height, so the animation ends exactly at the
        // row's size.
        int itemListLayoutHeight = mResources.getDimensionPixelOffset(R.dimen.dimen_320);
        mTVTitle.setTextColor(mResources.getColor(R.color.white));
        mTVTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResources.getDimension(R.dimen.dimen_34));
        if ((mTabId == 103 || mTabId == 117) ) {
            setPadding(0, 0, 0, (int) mResources.getDimension(R.dimen.dimen_40));
        }

        // Animates only when the device helper allows it, the tab is 103 or 117, and the caller
        // did not ask for direct item focus. A call made while an animation is playing returns
        // without focusing anything.
        if(DeviceUtils.needShowBottomAnimation() && (mTabId == 103 || mTabId == 117) && !requestItemFocus) {
            if (mIsAnimationPlaying) {
                return;
            }
            // Example: with dimen_320 at 320 px, each frame sets the content height from 0 up to
            // 320 and requests a new layout.
            ValueAnimator animator = ValueAnimator.ofInt(0, itemListLayoutHeight);
            animator.addUpdateListener(animation -> {
                mLayoutContent.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                mLayoutContent.requestLayout();
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Focus is set only after the content reaches full height, so the first card
                    // gets focus while fully laid out. Tab 117 also asks the row to lay out its
                    // children again.
                    if (mRecomView != null) {
                        mRecomView.notifyRecyclerView();
                        mRecomView.setFirstFocus();
                        onItemFocus();
                        if (mTabId == 117) {
                            mRecomView.requestChildLayout();
                        }
                    }
                    mIsAnimationPlaying = false;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    mIsAnimationPlaying = true;
                    // Shown at start with full alpha, because hideSeriesListAnimation or
                    // showContentLayout may have set it to GONE.
                    mLayoutContent.setVisibility(View.VISIBLE);
                    mLayoutContent.setAlpha(1.0f);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // Clears the flag so a later call can animate again.
                    mIsAnimationPlaying = false;
                }
            });
            // 150 ms on that device type, 300 ms on all others.
            animator.setDuration((DeviceAbility.INFO.isDeviceType("MSD6A838")) ? 150 : 300).start();
        } else {
            // Non-animated path: shows the content and focuses the first card right away, without
            // changing the height.
            mLayoutContent.setVisibility(View.VISIBLE);
            if (null != mRecomView) {
                mRecomView.setFirstFocus();
                onItemFocus();
            }
        }
    }

    /**
     * RecyclerView滚动到第一个
     */
    public void scrollToFirst() {
        if (null != mRecomView) {
            mRecomView.scrollToFirst();
        }
    }

    /**
     * 子Item有焦点，处理一下后续的焦点处理
     */
    private void onItemFocus() {
        // Posted to the row's message queue, so the listener runs after the current focus request
        // has returned.
        if(null != mRecommendFocusListener && null != mRecomView) {
            mRecomView.post(() -> {
                mRecommendFocusListener.onItemFocused();
            });
        }
    }

    public void showContentLayout(boolean showView) {
        // For the collapsible tabs, the title is white at dimen_34 when the content is shown and
        // dimmed at dimen_30 when it is hidden. The bottom padding is dimen_40 either way.
        if (mTabId == 103 || mTabId == 117) {
            if (null != mLayoutContent) {
                mLayoutContent.setVisibility(showView ? View.VISIBLE : View.GONE);
            }

            mTVTitle.setTextColor(showView ? mResources.getColor(R.color.white) : mResources.getColor(R.color.color_ffffff_60));
            mTVTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, showView ? mResources.getDimension(R.dimen.dimen_34) : mResources.getDimension(R.dimen.dimen_30));
            setPadding(0, 0, 0, (int) mResources.getDimension(R.dimen.dimen_40));
        } else {
            // Other tabs always show the content, with no padding.
            mLayoutContent.setVisibility(View.VISIBLE);
            setPadding(0, 0, 0, 0);
        }
    }

    public void hideSeriesListAnimation() {
        LogUtil.i(TAG, "hideSeriesListAnimation");
        // Collapses with no animation. The title is dimmed, and the content is hidden only if a
        // row has been built.
        mTVTitle.setTextColor(mResources.getColor(R.color.color_ffffff_60));
        mTVTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResources.getDimension(R.dimen.dimen_30));
        if (null != mRecomView) {
            mLayoutContent.setVisibility(GONE);
        }
        setPadding(0, 0, 0, mResources.getDimensionPixelOffset(R.dimen.dimen_40));
    }

    /**
     * Builds the PIP search card from fixed codes and an asset image. The show info and the edu
     * view info carry the same title and image.
     */
    private ItemBean getSearchViewBean() {
        TileShowBean tileBean = new TileShowBean();
        tileBean.setSubTypeCode("80042");

        DataShowInfo dataShowInfo = new DataShowInfo();
        dataShowInfo.setTitle(mResources.getString(R.string.search_video));
        dataShowInfo.setFrontPic("Component@Middleware@file:///android_asset/images/pip_search.png");
        tileBean.setShowInfo(dataShowInfo);
        VideoEduViewInfo eduViewInfo = new VideoEduViewInfo();
        eduViewInfo.setTitle(mResources.getString(R.string.search_video));
        eduViewInfo.setPosterUrl("Component@Middleware@file:///android_asset/images/pip_search.png");
        tileBean.setShowType(0);
        ItemBean bean = new ItemBean(tileBean, eduViewInfo);
        bean.setShowType(9998);
        return bean;
    }

    public void setListener(IPlayerMenuListener listener) {
        this.mListener = listener;
    }

    /**
     * Updates the title text at once. It must be set before setPeripheryView, since that call
     * reads mTabId for the title, the layout and the column id.
     */
    public void setTabId(int tabId) {
        LogUtil.i(TAG, "setTabId = ", tabId);
        this.mTabId = tabId;
        updateTitle();
    }

    /**
     * 列表item点击事件
     *
     * @param position 点击的位置
     */
    @Override
    public void onItemClick(int position) {
        // Only in handle mode is position used as an index into the data listener's content source
        // items. Example: with 3 items, positions 0 to 2 play, and position 3 or -1 is ignored.
        if (mIsHandle && mItemClickListener != null) {
            if (null != mDataListener && null != mDataListener.getBottomContentDetail() && null != mDataListener.getBottomContentDetail().getContentSourceItems() && mDataListener.getBottomContentDetail().getContentSourceItems().size() > 0) {
                if (position < mDataListener.getBottomContentDetail().getContentSourceItems().size() && position >= 0) {
                    ContentSourceItem contentSourceItem = mDataListener.getBottomContentDetail().getContentSourceItems().get(position);
                    LogUtil.i(TAG, "onItemClick contentSourceItem: ", contentSourceItem);
                    if (mItemClickListener != null) {
                        mItemClickListener.playSelectVideo(contentSourceItem, position);
                    }
                }
            }
        }
        // Runs for every click whatever the mode, followed by the menu dismiss.
        if (null != mItemClickListener) {
            mItemClickListener.onVideoItemClick(mTabId);
        }

        if (mListener != null) {
            mListener.dismissMenu();
        }
    }

    @Override
    public void fitnessModeOnItemClick(TileShowBean tileShowBean) {

        // Passes the tile on to the item click listener unchanged.
        if (null != mItemClickListener) {
            LogUtil.i(TAG, "is VideoDetailBasePresenter");
            mItemClickListener.fitnessVideoModelLoadOtherVideo(tileShowBean);
        }
    }


    @Override
    public void pipModeOnItemClick(View view, ItemBean itemBean, TileShowBean tileShowBean) {
        if (null != mItemClickListener) {
            // Forwards the PIP click unchanged. Nothing happens if no item listener is set.
            mItemClickListener.pipModeOnItemClick(view, itemBean, tileShowBean);
        }
    }

    public void sethandleClickEvent(boolean handleClickEvent) {
        // Read by onItemClick and copied into the next card row built.
        this.mIsHandle = handleClickEvent;
    }

    public void setFitnessModeEvent(boolean isFitnessMode) {
        this.mIsFitnessMode = isFitnessMode;
    }

    /**
     * 是否为画中画模式
     *
     * @param isPIP
     */
    public void setPIPModeEvent(boolean isPIP) {
        // Affects whether null data is accepted, the search card and the title styling. Set it
        // before setPeripheryView.
        mIsPIP = isPIP;
    }

    /**
     * 设置列表标题
     *
     * @param title
     */
    public void setTitle(String title) {
        this.mTile = title;
    }

    /**
     * 设置列表点击事件
     *
     * @param listener
     */
    public void setItemClickListener(BottomItemClickListener listener) {
        // Target of every click forwarded from the card row.
        this.mItemClickListener = listener;
    }

    public void setKeyListener(BottomKeyListener listener) {
        this.mKeyListener = listener;
        // Passes the listener to an existing row only. setPeripheryView does not hand it to a new
        // row, so call this after that call. Tabs 103 and 117 leave it to adapterCallBack, which
        // collapses the row on up and down.
        if (mRecomView != null
                && mTabId != 103 // 排除相关推荐
                && mTabId != 117) { // 排除相关音乐
            mRecomView.setKeyListener(listener);
        }
    }

    public void setDataListener(BottomGetDataListener dataListener) {
        // Source of the content source items used by onItemClick in handle mode.
        this.mDataListener = dataListener;
    }

    public void setTabControlListener(TabControlListener listener) {
        this.mTabControlListener = listener;
    }

    public RecommendColumView getRecomView() {
        return mRecomView;
    }

    @Override
    public void procLogInfo(ItemBean item, LogInfo log) {
        if(null != log) {
            LogUtil.d(TAG, "procLogInfo|mCurPageType=", mCurPageType, ", mParentType=", mParentType, ", mParentId=", mParentId);
            // The column id comes from the visible title (related music or related
            // recommendation), not from getColumnId. An empty page type is replaced by a fixed
            // code.
            log.setColumnid(getTitle());
            log.setCurpagetype(TextUtils.isEmpty(mCurPageType) ? "98108" : mCurPageType);
            log.setParenttype(mParentType);
            log.setParentid(mParentId);
        }
    }

    public void setParentTypeAndId(String parentType, String parentId) {
        // Also pushed to a row that already exists. Product code and page type, by contrast, are
        // stored only for the next row built.
        this.mParentType = parentType;
        this.mParentId = parentId;
        if (null != mRecomView) {
            mRecomView.setParentTypeAndId(parentType, parentId);
        }
    }

    public void setProductCode(String productCode) {
        this.mProductCode = productCode;
    }

    public void setCurPageType(String curPageType) {
        this.mCurPageType = curPageType;
    }

    public void setRecommendFocusListener(IRecommendFocusListener listener) {
        this.mRecommendFocusListener = listener;
    }

    public void setPreviousRecInfo(String previousRecInfo) {
        // Ignored when no row has been built yet.
        if (mRecomView != null) {
            mRecomView.setPreviousRecInfo(previousRecInfo);
        }
    }

    /**
     * 到相关音乐标签的时候，显示相关音乐
     */
    private void updateTitle() {
        // The same text is set as the title's voice tag, so voice matching follows the tab.
        String title = getTitle();
        mTVTitle.setText(title);
        VoiceUtils.setVoiceTag(mTVTitle, title);
    }

    private String getTitle() {
        // Every tab except 117 gets the related recommendation title.
        String title = mResources.getString(R.string.lib_lb_relative_recommend);
        if (mTabId == 117) {
            title = mResources.getString(R.string.relate_music);
        }
        return title;
    }

    public void setMenuListener(IPlayerMenuListener menuListener) {
        // Stored for future rows and also pushed to a row that already exists.
        this.mMenuListener = menuListener;
        if (null != mRecomView) {
            mRecomView.setMenuListener(menuListener);
        }
    }

    /**
     * The RecommendPageAdapter.CallBack methods of this class all return false, leaving every key
     * unconsumed. Row key handling is done by adapterCallBack.
     */
    @Override
    public boolean onBackKeyEvent(View focusView, int keyCode, int keyEvent) {
        return false;
    }

    @Override
    public boolean onDownKeyEvent(View focusView, int keyCode, int keyEvent) {
        return false;
    }

    @Override
    public boolean onKeyEvent(View focusView, int keyCode, int keyEvent) {
        return false;
    }

    @Override
    public boolean onLeftKeyEvent(View focusView, int keyCode, int keyEvent) {
        return false;
    }

    @Override
    public boolean onRightKeyEvent(View focusView, int keyCode, int keyEvent) {
        return false;
    }

    @Override
    public boolean onUpKeyEvent(View focusView, int keyCode, int keyEvent) {
        return false;
    }

}
