/*
 * Binds a list of ItemBean tiles to holders built by AlbumHolderFactory for a focus-driven album
 * RecyclerView, and picks each row's view type from the tile's product code, type code, show type
 * and the VIP flag. Confirm keys and clicks go through performClick, which logs a report and then
 * either runs the coupon or login flow or hands the tile to the event handler for its show type.
 * Data is swapped in with updateData, and updateView refreshes the list on the main-thread
 * Handler. While ScrollListener marks the list as dragging, that refresh is retried every 200 ms.
 * ScrollListener also pauses and resumes Glide requests and sets the shared hover scrolling flag.
 * Poster sizes are reshaped in two places: per tile width and height during binding, and
 * setter-supplied adjust values or coupon defaults on attach.
 */
package com.ju.component.common.album.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ju.component.common.album.base.IAlbumContract;
import com.ju.component.common.album.factory.AlbumHolderFactory;
import com.ju.component.common.album.holder.AlbumBaseHolder;
import com.ju.component.common.album.holder.AlbumBaseItemHolder;
import com.ju.component.common.album.holder.AlbumBaseTitleHolder;
import com.ju.component.common.album.holder.AppHolder;
import com.ju.component.common.album.holder.CouponCardView;
import com.ju.component.common.album.holder.CouponHolder;
import com.ju.component.common.album.holder.EduHolder;
import com.ju.component.common.album.holder.PlainHolder;
import com.ju.component.common.album.holder.ShopHolder;
import com.ju.component.common.album.holder.VipNormalHolder;
import com.ju.component.common.album.template.fivetab.AlbumFiveTabFragment;
import com.ju.component.common.album.template.fivetab.AlbumFiveTabPresenter;
import com.ju.component.common.album.template.fourvideo.FourVideoPlayController;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.baseImp.reporter.SecondPageClickReporter;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.baseImp.view.ExposureRelativeLayout;
import com.ju.component.common.imp.R;
import com.ju.component.common.membership.view.CommonFocusRecyclerView;
import com.ju.component.common.template.view.AlbumEduItemView;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.adhelper.view.AdPosterView;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.reportelementtype.ReportElementTypeHelper;
import com.ju.middleware.logreport.LogReportUtils;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.adapt.view.FocusRecyclerView;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.FocusTitleRelativeLayout;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.EventHandlerFactory;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.IExposureExternalContainer;

import java.util.ArrayList;

public class AlbumAdapter extends RecyclerView.Adapter {

    /**
     * Log tag passed to every LogUtil call in this adapter.
     */
    private static final String TAG = "AlbumAdapter2";

    /**
     * Timestamp passed to AlbumEduItemView and CouponCardView items in setExposureShowTs, so set
     * it before the rows are bound.
     */
    private String mShowTs;

    // 添加顶部title之后
    private boolean hasHeaderItem = false;
    /**
     * Passed to each AlbumBaseItemHolder.updateView call to decide whether item titles are drawn.
     */
    private boolean isShowTitle = true;
    private boolean isTabClassify = false;
    /**
     * vip合辑内容需要单独适配
     */
    private boolean isVipContent = false;

    /**
     * Receives every key event on an item view except confirm keys, so it must be non-null before
     * any item gets a key.
     */
    private View.OnKeyListener keyListener;

    /**
     * Held by reference from updateData; when it is null the adapter reports zero items.
     */
    private ArrayList<ItemBean> list;

    private IAlbumContract.IAlbumPresenter presenter;

    private Context mContext;

    /**
     * Passed to title holders in onBindViewHolder alongside the show info.
     */
    private int mTabClassifyId;

    /**
     * Poster size in pixels set by toAdjustPoster; a value of zero means that axis is left alone
     * on attach.
     */
    private int adjustX;
    private int adjustY;

    /**
     * True when any tile carries a positive width or height; updateItemViewHolder only resizes
     * when this and mIsSingleLineAlbum are both set.
     */
    private boolean mIsResize = false;

    private boolean mIsSingleLineAlbum = false;

    /**
     * Created once in the constructor and handed out by getScrollListener; the adapter never adds
     * it to a RecyclerView itself.
     */
    private ScrollListener scrollListener;

    /**
     * Replaced by listenerFocus, so later layout-manager, scroll and exposure calls use whichever
     * view was set last.
     */
    private FocusRecyclerView recyclerView;
    private IScrollShowListener mScrollShowListener;
    private ReceiveCouponCallBack mReceiveCouponCallBack;
    /**
     * One timestamp shared by all items, so the 200 ms confirm-key debounce applies across the
     * whole list, not per item.
     */
    private long mLastClickTime = 0;
    /**
     * Computed once from the RecyclerView passed to the constructor; it is not recomputed when
     * listenerFocus swaps the view.
     */
    private boolean isIExposureExternalContainer;

    /**
     * Title background from the theme, used for coupon titles only when DefaultDrawable reports
     * corners can be clipped.
     */
    private Drawable mCompositeCardTitleBg;
    private JuPointHoverControl mJuPointHoverControl;

    /**
     * Notified after a non-coupon click has been passed to its event handler.
     */
    private FourVideoPlayController.UIVideoListener mListener;

    public AlbumAdapter(View.OnKeyListener keyListener, IAlbumContract.IAlbumPresenter presenter, Context context,
                        FocusRecyclerView recyclerView) {
        this.keyListener = keyListener;
        this.presenter = presenter;
        this.mContext = context;
        scrollListener = new ScrollListener();
        this.recyclerView = recyclerView;
        isIExposureExternalContainer = (recyclerView instanceof IExposureExternalContainer);
        // Ids equal positions (see getItemId), so the id of a slot stays the same even when its
        // item changes.
        setHasStableIds(true);
        // 关掉动画
        closeDefualtAnimator();
        // Reads the themed composite-card title background once; the TypedArray is recycled right
        // after.
        TypedArray typedArray = mContext.obtainStyledAttributes(R.styleable.JuBaseTheme);
        mCompositeCardTitleBg = typedArray.getDrawable(R.styleable.JuBaseTheme_compositeCardTitleBg);
        typedArray.recycle();
        mJuPointHoverControl = new JuPointHoverControl();
    }

    public void setShowTs(String showTs) {
        this.mShowTs = showTs;
    }

    public void setisShowTitle(boolean isShowTitle) {
        this.isShowTitle = isShowTitle;
    }

    public void setSingleLineAlbum(boolean show) {
        mIsSingleLineAlbum = show;
    }

    /**
     * Acts only when requestFocusIfNeeded is true and the event is a key-down. A D-pad key moves
     * focus to the first fully visible item and is consumed. BACK clears the shared hover
     * scrolling flag and, for a five-tab presenter whose view is the fragment, returns the
     * fragment's focusBackToSideBar result. Every other case returns false.
     */
    public boolean processTempViewKeyEvent(KeyEvent event, boolean requestFocusIfNeeded) {
        if (requestFocusIfNeeded && event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    firstCompleteVisibleViewRequestFocus();
                    return true;

                case KeyEvent.KEYCODE_BACK:
                    // isScrolling is static, so clearing it here affects every hover listener, not
                    // just this list.
                    JuPointControlHoverListener.isScrolling = false;
                    if (presenter instanceof AlbumFiveTabPresenter) {
                        AlbumFiveTabPresenter tabPresenter = (AlbumFiveTabPresenter) presenter;
                        if (tabPresenter.getPresenterView() instanceof AlbumFiveTabFragment) {
                            AlbumFiveTabFragment tabFragment = (AlbumFiveTabFragment) tabPresenter.getPresenterView();
                            return tabFragment.focusBackToSideBar();
                        }
                    }
                    break;
            }
        }
        return false;
    }

    public void setRecycleClickListener(FourVideoPlayController.UIVideoListener listener) {
        mListener = listener;
    }

    /**
     * 关掉item的动画
     */
    private void closeDefualtAnimator() {
        // Zero durations make add, change, move and remove updates appear at once, so a full
        // notifyDataSetChanged does not animate.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setAddDuration(0);
            itemAnimator.setChangeDuration(0);
            itemAnimator.setMoveDuration(0);
            itemAnimator.setRemoveDuration(0);
            // Turning off change animations stops a changed row from being drawn twice during a
            // cross-fade.
            if (itemAnimator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
        }
    }

    /**
     * Records the latest focused view into focusView, but only when it is a LinearLayout; a null
     * new focus is ignored.
     */
    private ViewTreeObserver.OnGlobalFocusChangeListener focusChangeListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            if (newFocus == null) {
                return;
            }
            if (newFocus instanceof LinearLayout) {
                focusView = newFocus;
            }
        }
    };

    /**
     * 添加recycleView焦点监听
     *
     * @param recyclerView recycleView控件
     */
    public void listenerFocus(CommonFocusRecyclerView recyclerView) {
        // Besides registering the focus listener, this replaces the adapter's RecyclerView field.
        this.recyclerView = recyclerView;
        recyclerView.getViewTreeObserver().addOnGlobalFocusChangeListener(focusChangeListener);
    }

    /**
     * 移除绑定的焦点
     */
    public void removeListenerFocus(RecyclerView recyclerView) {
        if (focusChangeListener == null) {
            return;
        }
        // Pass the same RecyclerView given to listenerFocus, since the listener was added to that
        // view's tree observer.
        recyclerView.getViewTreeObserver().removeOnGlobalFocusChangeListener(focusChangeListener);
    }

    /**
     * 更新数据
     *
     * @param data
     */
    public void updateView(ArrayList<ItemBean> data) {
        // Stores the data first, then refreshes. When no drag is in progress the refresh is posted
        // to the main looper. During a drag a REFRESH_DATA message is queued instead and keeps
        // retrying every 200 ms until dragging stops.
        updateData(data);
        LogUtil.i(TAG, ", updateView isDraging=", isDraging);
        if (!isDraging) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Exposure tracing is stopped before the full rebind and restarted after it,
                    // so the rebind happens with tracing paused.
                    if (isIExposureExternalContainer) {
                        ExposureManager.stopTrace((Activity) recyclerView.getContext(),
                                (IExposureExternalContainer) recyclerView);
                    }
                    notifyDataSetChanged();
                    if (isIExposureExternalContainer) {
                        ExposureManager.startTrace((Activity) recyclerView.getContext(),
                                (IExposureExternalContainer) recyclerView);
                    }
                    // The focused view recorded by the focus listener is dropped once every row
                    // has been rebound.
                    focusView = null;
                }
            });
        } else {
            // Each call made during a drag starts its own delayed retry, so several pending
            // refreshes can be queued.
            mHandler.sendEmptyMessageDelayed(REFRESH_DATA, 200);
        }
    }

    /**
     * 单更新数据，不执行刷新
     *
     * @param data
     */
    public void updateData(ArrayList<ItemBean> data) {
        // Swaps the backing list without notifying; callers must trigger a refresh for the change
        // to show.
        this.list = data;
        mIsResize = needResize(list);
        // The view keeps a fixed size only when no tile carries its own width or height.
        recyclerView.setHasFixedSize(!mIsResize);
        // With no view cache and no prefetch, each row coming on screen goes through
        // onBindViewHolder. getLayoutManager must already be set, or this throws.
        recyclerView.setItemViewCacheSize(0);
        recyclerView.getLayoutManager().setItemPrefetchEnabled(false);
    }

    /**
     * Returns true as soon as one tile has a width or height above zero. For example, tiles with
     * sizes 0×0 and 330×0 give true at the second tile. A null or empty list, or tiles whose tag
     * or show info is null, give false.
     */
    private boolean needResize(ArrayList<ItemBean> data) {
        if (null == data || data.size() == 0) {
            return false;
        }

        for (ItemBean album : data) {
            TileShowBean bean = album.getTag();
            DataShowInfo showInfo = null;
            if (bean != null) {
                showInfo = bean.getShowInfo();
            }
            if (showInfo != null && (showInfo.getWidth() > 0 || showInfo.getHeight() > 0)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 刷新recycleView
     */
    private static final int REFRESH_DATA = 153;

    /**
     * Set true on DRAGGING or SETTLING and false on IDLE by ScrollListener; it gates every
     * refresh.
     */
    private boolean isDraging = false;

    /**
     * Runs on the main looper, so notifyDataSetChanged always happens on the UI thread. A
     * REFRESH_DATA message only notifies, because the list was already swapped by updateData.
     * While dragging, the message re-sends itself after 200 ms.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case REFRESH_DATA:
                    LogUtil.i(TAG, ", REFRESH_DATA isDraging=", isDraging);
                    if (!isDraging) {
                        if (isIExposureExternalContainer) {
                            ExposureManager.stopTrace((Activity) recyclerView.getContext(),
                                    (IExposureExternalContainer) recyclerView);
                        }
                        AlbumAdapter.this.notifyDataSetChanged();
                        if (isIExposureExternalContainer) {
                            ExposureManager.startTrace((Activity) recyclerView.getContext(),
                                    (IExposureExternalContainer) recyclerView);
                        }
                    } else {
                        mHandler.sendEmptyMessageDelayed(REFRESH_DATA, 200);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Last focused LinearLayout seen by focusChangeListener; cleared after each posted refresh.
     */
    private View focusView;//焦点view

    /**
     * Also sets isTabClassify; the id is forwarded to title holders on bind.
     */
    public void setTabClassifyId(int id) {
        mTabClassifyId = id;
        isTabClassify = true;
    }

    /**
     * Values take effect only for rows attached after this call, since sizing happens in
     * onViewAttachedToWindow.
     */
    public void toAdjustPoster(int adjustX, int adjustY) {
        this.adjustX = adjustX;
        this.adjustY = adjustY;
    }

    /**
     * Once set, getItemViewType routes every tile with a numeric product code through
     * getVipViewType; nothing here sets it back.
     */
    public void setVipContent() {
        isVipContent = true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // hasHeaderItem reflects only the most recently created holder, not whether the list
        // contains a header.
        AlbumBaseHolder holder = AlbumHolderFactory.createHolder(viewGroup, viewType, presenter);
        if (holder instanceof AlbumBaseTitleHolder) {
            hasHeaderItem = true;
        } else {
            hasHeaderItem = false;
        }
        return holder;
    }

    /**
     * Public and overwritten on every bind, so it holds the last bound tile, not the focused or
     * clicked one.
     */
    public ItemBean mItemBean;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ItemBean albumBean = list.get(position);
        mItemBean = albumBean;
        IShowInfo showInfo = albumBean.getShowInfo();
        // Card resizing runs before the holder fills its views, so posters are drawn at the new
        // size.
        updateItemViewHolder(albumBean.getTag(), holder);
        if (holder instanceof AlbumBaseTitleHolder) {
            ((AlbumBaseTitleHolder) holder).updateView(showInfo, mTabClassifyId);
        } else if (holder instanceof AlbumBaseItemHolder) {
            ((AlbumBaseItemHolder) holder).updateView(albumBean, isShowTitle);
            // Only item holders get hover handling and a click listener; title holders get only
            // the key listener and voice tag below.
            JuHoverHelper.bindHoverEventOnView(mContext, holder.itemView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d(TAG, "itemView onClick");
                    performClick(v, albumBean, holder);
                }
            });
        }

        // A null show info gives an empty voice tag rather than skipping the call.
        VoiceUtils.setVoiceTag(holder.itemView, showInfo == null ? "" : showInfo.getVoiceTitle());

        // Confirm keys are always consumed. A click runs only when canPerformConfirmKeyDown allows
        // it and more than 200 ms have passed since the last one on any item; a second press 150
        // ms after the first is swallowed. Every other key goes to keyListener.
        holder.itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (CommonUtil.isConfirmKey(keyCode)) {
                    if (CommonUtil.canPerformConfirmKeyDown(v, event)) {
                        long currentTime = System.currentTimeMillis();
                        if (currentTime - mLastClickTime > 200) {
                            mLastClickTime = currentTime;
                            LogUtil.d(TAG, "itemView onKey: isConfirmKey=true");
                            performClick(v, albumBean, holder);
                        }
                    }
                    return true;
                } else {
                    return keyListener.onKey(v, keyCode, event);
                }
            }
        });

        // The adapter position is stored as the view tag, so it stays current only until the row
        // is rebound.
        holder.itemView.setTag(position);

        setExposureShowTs(holder);
    }

    /**
     * The tile and its tag must be non-null; otherwise only an error is logged. The click report
     * is sent before any action. Coupon holders, and VIP normal holders whose type code is "9001",
     * take the login-dependent coupon path and return without reaching the event handler or
     * mListener. Login status 1 calls the coupon callback if one is set, status 0 opens the
     * account page, and any other status is only logged.
     */
    private void performClick(View view, ItemBean albumBeanTag, RecyclerView.ViewHolder holder) {
        if (albumBeanTag == null || albumBeanTag.getTag() == null) {
            LogUtil.e(TAG, "albumBeanTag is null");
            return;
        }
        reportLog(albumBeanTag, view);
        if ((holder instanceof CouponHolder) ||
                ((holder instanceof VipNormalHolder) && "9001".equals(albumBeanTag.getTag().getTypeCode()))) {
            int status = AccountManager.getInstance().getLoginStatus();
            if (status == 1) {
                if (mReceiveCouponCallBack != null && albumBeanTag.getTag() != null) {
                    mReceiveCouponCallBack.beginReceiveCoupon(albumBeanTag.getTag().getId(), holder.itemView);
                }
            } else if (status == 0) {
                AccountManager.getInstance().startHisenseAccountPage(mContext, null);
            } else {
                LogUtil.w(TAG, "onClick: AccountManage login status is ", status);
            }
            return;
        }
        // The handler is chosen by the tile's show type and receives the clicked view's context.
        EventHandlerFactory.getEventHandler(albumBeanTag.getTag().getShowType()).handleEvent(view.getContext(), albumBeanTag);
        if (mListener != null) {
            mListener.onRecycleItemClick();
        }
    }

    /**
     * Uses the tile's LogInfo when it exists, otherwise a fresh one. For education show info the
     * user status is copied in and the LogInfo is written back onto the tag. Element type and id
     * are filled from the type, subtype and product codes only when empty. The two reporters
     * receive the tag's own getLogInfo() as their log info argument. Element type, id and common
     * params come from the local logInfo.
     */
    private void reportLog(ItemBean albumBean, View view) {
        TileShowBean albumBeanTag = albumBean.getTag();
        LogInfo logInfo = new LogInfo();
        if (albumBeanTag != null && albumBeanTag.getLogInfo() != null) {
            logInfo = albumBeanTag.getLogInfo();
        }
        if (albumBeanTag != null
                && albumBean.getShowInfo() != null && albumBean.getShowInfo() instanceof VideoEduViewInfo) {
            logInfo.setUserStatus(((VideoEduViewInfo)albumBean.getShowInfo()).getUserStatus());
            albumBeanTag.setLogInfo(logInfo);
            albumBean.setTag(albumBeanTag);
        }
        if (albumBeanTag != null) {
            Product product = LogReportManager.transformProductCode(albumBeanTag.getProductCode());
            if (TextUtils.isEmpty(logInfo.elementType)) {
                // Computed only when the existing LogInfo has no element type, so values set
                // upstream are kept.
                logInfo.elementType = ReportElementTypeHelper.getElementType(albumBeanTag.getTypeCode(), albumBeanTag.getSubTypeCode(), albumBeanTag.getProductCode());
            }
            if (TextUtils.isEmpty(logInfo.elementid)) {
                logInfo.elementid = ReportElementTypeHelper.getElementId(albumBeanTag.getTypeCode(), albumBeanTag.getSubTypeCode(), albumBeanTag.getProductCode());
            }
            String contentPrams = ReporterV2Utils.getContentPrams(albumBeanTag, logInfo.elementType);
            SecondPageClickReporter.reportButtonV2_202000(LogReportUtils.product2ProductCode(product), albumBeanTag.getLogInfo(), "", logInfo.common_params, view, logInfo.elementType, logInfo.elementid, null, contentPrams);
            LogReportManager.getInstance(mContext).reportCommon_202000(product, albumBeanTag.getLogInfo(), "", logInfo.common_params, contentPrams);
        }
    }

    /**
     * Only education and coupon card item views take the show timestamp; other item views are left
     * untouched.
     */
    private void setExposureShowTs(RecyclerView.ViewHolder holder) {
        if (holder.itemView instanceof AlbumEduItemView) {
            AlbumEduItemView albumEduItemView = (AlbumEduItemView) holder.itemView;
            albumEduItemView.setShowTs(mShowTs);
        } else if (holder.itemView instanceof CouponCardView) {
            CouponCardView couponCardView = (CouponCardView) holder.itemView;
            couponCardView.setShowTs(mShowTs);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof CouponHolder) {
            adjustCoupon(holder);
            return;
        }
        if (0 == adjustX && 0 == adjustY) {
            return;
        }
        boolean target = holder instanceof EduHolder || holder instanceof AppHolder || holder instanceof ShopHolder
                || holder instanceof PlainHolder;
        if (!target) {
            return;
        }
        toAdjustX(holder);
        toAdjustY(holder);
    }

    /**
     * Each size uses the adjust value when it is non-zero, otherwise the dimen_330 width or
     * dimen_186 height. The row's own params add dimen_20 to the width and dimen_30 plus the title
     * height to the height. For example, adjustX 400, a 186 px default height, a 50 px title and
     * dimen_20/dimen_30 at 20/30 px give a 420×266 px row. The views looked up here must exist in
     * the coupon layout or getLayoutParams throws.
     */
    private void adjustCoupon(RecyclerView.ViewHolder holder) {
        ImageView couponImg = holder.itemView.findViewById(R.id.album_coupon_item_image);
        RelativeLayout.LayoutParams mImageParams = (RelativeLayout.LayoutParams) couponImg.getLayoutParams();
        ImageView iv_mask = holder.itemView.findViewById(R.id.iv_mask);
        RelativeLayout.LayoutParams iv_mask_Params = (RelativeLayout.LayoutParams) iv_mask.getLayoutParams();
        RelativeLayout mLayoutBg = holder.itemView.findViewById(R.id.layout_bg);
        RelativeLayout.LayoutParams mLayoutBgParams = (RelativeLayout.LayoutParams) mLayoutBg.getLayoutParams();
        View tvTitleBottom = holder.itemView.findViewById(R.id.tv_title_bottom);
        RelativeLayout.LayoutParams mTitleParams = (RelativeLayout.LayoutParams) tvTitleBottom.getLayoutParams();
        int titleHeight = mTitleParams.height;
        // Older renderers that cannot clip corners get a separate low-version title drawable
        // instead of the themed one.
        if (DefaultDrawable.canClipCorner()) {
            tvTitleBottom.setBackground(mCompositeCardTitleBg);
        } else {
            tvTitleBottom.setBackground(mContext.getResources().getDrawable(R.drawable.composite_card_view_title_bg_low_version));
        }
        int additionalWidth = (int) mContext.getResources().getDimension(R.dimen.dimen_20);
        int additionalHeight = (int) mContext.getResources().getDimension(R.dimen.dimen_30);
        int width = adjustX != 0 ? adjustX : (int) mContext.getResources().getDimension(R.dimen.dimen_330);
        int height = adjustY != 0 ? adjustY : (int) mContext.getResources().getDimension(R.dimen.dimen_186);
        mTitleParams.width = width;
        mImageParams.width = width;
        iv_mask_Params.width = width;
        mLayoutBgParams.width = width;
        mImageParams.height = height;
        iv_mask_Params.height = height;
        mLayoutBgParams.height = height;
        RecyclerView.LayoutParams rvParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (rvParams != null) {
            rvParams.width = additionalWidth + width;
            rvParams.height = additionalHeight + height + titleHeight;
        }
        AdPosterView adPosterView = holder.itemView.findViewById(R.id.common_imp_id_ad_poster_view);
        // The ad poster view is optional in the layout, so it is resized only when found.
        if (adPosterView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adPosterView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
        }
    }

    /**
     * Sets the row width and the card width to adjustX. Only a FocusTitleRelativeLayout card also
     * gets its poster size updated and its params re-applied.
     */
    private void toAdjustX(RecyclerView.ViewHolder holder) {
        if (0 == adjustX) {
            return;
        }
        RecyclerView.LayoutParams rvParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (rvParams != null) {
            rvParams.width = adjustX;
        }

        View cardView = (holder instanceof AlbumBaseHolder) ? ((AlbumBaseHolder) holder).getCardView() : null;
        if (cardView != null) {
            ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
            layoutParams.width = adjustX;
            if (cardView instanceof FocusTitleRelativeLayout) {
                ((FocusTitleRelativeLayout) cardView).setPosterSize(layoutParams.width, layoutParams.height);
                cardView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * The card's params are cast to LinearLayout.LayoutParams, so the card must sit in a
     * LinearLayout. As in toAdjustX, only FocusTitleRelativeLayout cards get setPosterSize and
     * setLayoutParams.
     */
    private void toAdjustY(RecyclerView.ViewHolder holder) {
        if (0 == adjustY) {
            return;
        }
        View cardView = (holder instanceof AlbumBaseHolder) ? ((AlbumBaseHolder) holder).getCardView() : null;
        if (null != cardView && null != cardView.getLayoutParams()) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardView.getLayoutParams();
            layoutParams.height = adjustY;
            if (cardView instanceof FocusTitleRelativeLayout) {
                FocusTitleRelativeLayout focusTitleRelativeLayout = (FocusTitleRelativeLayout) cardView;
                focusTitleRelativeLayout.setPosterSize(layoutParams.width, layoutParams.height);
                cardView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (isNoData(position)) {
            return 1;
        }
        ItemBean item = list.get(position);
        // Non-null here, because isNoData already rejected a null tag.
        TileShowBean albumBean = item.getTag();
        int vertical = 1;
        //当productcode有值的话优先区分内容（mv，点播等）
        String productCodeStr = albumBean.getProductCode();
        if (!TextUtils.isEmpty(productCodeStr) && TextUtils.isDigitsOnly(productCodeStr)) {
            vertical = string2Int(productCodeStr);
            if (isVipContent) {
                //vip合辑异常样式处理
                return getVipViewType(albumBean, vertical);
            }
            if ("9001".equals(albumBean.getTypeCode())) {
                //特殊类型，使用typeCode替换productCode值处理不同样式
                return string2Int("9001");
            }
        }
        int showType = albumBean.getShowType();
        if (showType == 64 || showType == 65) {
            vertical = showType;
        }
        if ("18036".equals(albumBean.getTypeCode()) ||
                "18037".equals(albumBean.getTypeCode()) ||
                "18038".equals(albumBean.getTypeCode())) {
            vertical = 6025;
        }
        return vertical;
    }

    /**
     * With display mode 2, product code 3 gives 1042 only when goods info exists and the type code
     * is not "9001"; other mode-2 tiles give 1041. In any other mode, product code 1034 is kept as
     * the type and everything else gives 1041.
     */
    private int getVipViewType(TileShowBean albumBean, int productCode) {
        if (albumBean.getDisplayMode() == 2) {
            if (productCode == Integer.valueOf("3")) {
                if ("9001".equals(albumBean.getTypeCode())) {
                    return 1041;
                }
                if (albumBean.getGoodsInfo() == null) {
                    return 1041;
                }
                LogUtil.d(TAG, "getItemViewType: return Shopping Vip");
                return 1042;
            } else {
                LogUtil.d(TAG, "getItemViewType: return NorMal");
                return 1041;
            }
        } else {
            if (productCode == Integer.valueOf("1034")) {
                LogUtil.d(TAG, "getItemViewType: return Shopping title");
                return productCode;
            } else {
                LogUtil.d(TAG, "getItemViewType: return NorMal");
                return 1041;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 判断是否有数据
     */
    private boolean isNoData(int position) {
        // True for a null list, a position at or past the end, a null item or a null tag.
        return list == null || list.size() <= position || list.get(position) == null || list.get(position).getTag() == null;
    }

    /**
     * Returns 0 when parsing fails, for example a digits-only code too long to fit in an int.
     */
    private int string2Int(String s) {
        int num = 0;
        try {
            num = Integer.parseInt(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }


    /**
     * Returns null when the list is null or the position is at or past its end.
     */
    public ItemBean getItemByPosition(int position) {
        if (list != null && position < list.size()) {
            return list.get(position);
        }
        return null;
    }

    /**
     * Finds the first row whose view type is 0, 1 or 2 and returns whether it lies at or after the
     * given position. For example, types [1034, 2, 1041] give true for position 1 and false for
     * position 2. An empty list or no such row gives false.
     */
    public boolean isTopEdge(int position) {
        if (list == null || list.size() == 0) {
            return false;
        }
        for (int i = 0; i < list.size(); ++i) {
            int viewType = getItemViewType(i);
            if (viewType != 2 && viewType != 0 && viewType != 1) {
                continue;
            }
            return i >= position;
        }
        return false;
    }

    private void processHoverScroll(RecyclerView recyclerView, int state) {
        // Apart from clearing isScrolling at idle, this applies only in touch mode. isScrolling is
        // static, so it is shared by every hover listener.
        if (state == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
            JuPointControlHoverListener.isScrolling = false;
        }
        if (JuHoverHelper.sTouchMode) {
            if (state == RecyclerView.SCROLL_STATE_DRAGGING
                    || state == RecyclerView.SCROLL_STATE_SETTLING) {
                JuPointControlHoverListener.isScrolling = true;
                //滑动时防止焦点view hover状态残留
                mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
            } else if (state == RecyclerView.SCROLL_STATE_IDLE) {
                JuPointControlHoverListener.isScrolling = false;
            }
        }
    }

    /**
     * Assumes a GridLayoutManager. When the first fully visible view is an ExposureRelativeLayout,
     * the next position is focused instead. Enabling focus in touch mode lets requestFocus succeed
     * even when the device is in touch mode.
     */
    private void firstCompleteVisibleViewRequestFocus() {
        if (recyclerView != null) {
            GridLayoutManager lm = (GridLayoutManager) recyclerView.getLayoutManager();
            if (lm != null) {
                int firstPos = lm.findFirstCompletelyVisibleItemPosition();
                if (firstPos == RecyclerView.NO_POSITION) {
                    return;
                }
                View view = lm.findViewByPosition(firstPos);
                if (view instanceof ExposureRelativeLayout) {
                    view = lm.findViewByPosition(firstPos + 1);
                }
                LogUtil.d(TAG, "firstCompleteVisibleViewRequestFocus view=", view);
                if (view != null) {
                    view.setFocusableInTouchMode(true);
                    boolean ret = view.requestFocus();
                    LogUtil.d(TAG, "firstCompleteVisibleViewRequestFocus ret=", ret);
                }
            }
        }
    }


    /**
     * Called from onScrolled after every scroll step, with exactly one of the three methods per
     * step.
     */
    public interface IScrollShowListener {
        void scrollChange();

        void scrollTop();

        void scrollBottom();
    }

    public IScrollShowListener getScrollShowListener() {
        return mScrollShowListener;
    }

    public void setScrollShowListener(IScrollShowListener mScrollShowListener) {
        this.mScrollShowListener = mScrollShowListener;
    }

    /**
     * 自定义滚动监听类
     */
    public class ScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Private constructor, so only the adapter creates the instance it hands out.
         */
        private ScrollListener() {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LogUtil.i(TAG, "onScrollStateChanged: newState=", newState);
            processHoverScroll(recyclerView, newState);
            if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                if (recyclerView.getContext() instanceof Activity) {
                    Activity activity = (Activity) recyclerView.getContext();
                    boolean isActivityDestroyed = ViewUtils.isActivityDestroyed(activity);
                    if (!isActivityDestroyed) {
                        GlideUtils.resumeRequestsRecursive(activity);
                    }
                    LogUtil.d(TAG, "onScrollStateChanged: StopScrolling");
                }
                // Once cleared, the next REFRESH_DATA retry performs the deferred
                // notifyDataSetChanged.
                isDraging = false;
                if (isIExposureExternalContainer) {
                    ExposureManager.changeContinuousState((Activity) recyclerView.getContext(), (IExposureExternalContainer) recyclerView, 11, false);
                }
            } else if (RecyclerView.SCROLL_STATE_DRAGGING == newState || RecyclerView.SCROLL_STATE_SETTLING == newState) {
                if (recyclerView.getContext() instanceof Activity) {
                    Activity activity = (Activity) recyclerView.getContext();
                    boolean isActivityDestroyed = ViewUtils.isActivityDestroyed(activity);
                    if (!isActivityDestroyed) {
                        GlideUtils.pauseRequestsRecursive(activity);
                    }
                    LogUtil.d(TAG, "onScrollStateChanged: isScrolling");
                }
                isDraging = true;
                if (isIExposureExternalContainer) {
                    ExposureManager.changeContinuousState((Activity) recyclerView.getContext(), (IExposureExternalContainer) recyclerView, 11, true);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // 到底部
            if (!recyclerView.canScrollVertically(1)) {
                if (mScrollShowListener != null) {
                    mScrollShowListener.scrollBottom();
                }
            } else if (!recyclerView.canScrollVertically(-1)) { // 到顶部
                if (mScrollShowListener != null) {
                    mScrollShowListener.scrollTop();
                }
            } else {
                if (mScrollShowListener != null) {
                    mScrollShowListener.scrollChange();
                }
            }
        }

    }

    /**
     * Runs only when the list needs resizing and is a single-line album. A tile's width and height
     * are scaled from a 1920-wide design to this screen and applied only when they differ from the
     * card's current params. A size that scales down to zero falls back to the dimen_330 by
     * dimen_186 default.
     */
    private void updateItemViewHolder(TileShowBean albumBean, RecyclerView.ViewHolder holder) {
        if (!mIsResize || !mIsSingleLineAlbum) {
            return;
        }

        View cardView = (holder instanceof AlbumBaseHolder) ? ((AlbumBaseHolder) holder).getCardView() : null;
        if (null != cardView && null != albumBean) {
            DataShowInfo showInfo = albumBean.getShowInfo();
            if (showInfo == null) {
                return;
            }
            int height = showInfo.getHeight();
            int width = showInfo.getWidth();
            // A tile that sets only one axis is left at its layout size; both values must be
            // non-zero to resize.
            if (width == 0 || height == 0) {
                return;
            }

            width = getDimenSize(width);
            height = getDimenSize(height);
            LogUtil.d(TAG, "updateItemViewHolder-width:", width, "height:", height);

            ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
            if (width != 0 && height != 0) {
                if (layoutParams.width != width || layoutParams.height != height) {
                    if (cardView instanceof FocusTitleRelativeLayout) {
                        ((FocusTitleRelativeLayout) cardView).setPosterSize(width, height);
                    }
                    layoutParams.height = height;
                    layoutParams.width = width;
                    cardView.setLayoutParams(layoutParams);
                }
            } else {
                layoutParams.height = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_186);
                layoutParams.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_330);
                cardView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Multiplies before dividing, so integer truncation happens once at the end. For example, 660
     * with dimen_1920 at 1280 px gives 660 × 1280 / 1920 = 440. Without a RecyclerView the value
     * is returned unscaled.
     */
    private int getDimenSize(int width) {
        if (recyclerView == null) {
            return width;
        }
        return width * (int) recyclerView.getResources().getDimension(R.dimen.dimen_1920) / 1920;
    }

    /**
     * Receives the tile's tag id and the item view of the coupon row that was clicked while logged
     * in.
     */
    public interface ReceiveCouponCallBack {

        void beginReceiveCoupon(long id, View view);
    }

    public void setReceiveCouponCallBack(ReceiveCouponCallBack mReceiveCouponCallBack) {
        this.mReceiveCouponCallBack = mReceiveCouponCallBack;
    }

    public ScrollListener getScrollListener() {
        return scrollListener;
    }
}
