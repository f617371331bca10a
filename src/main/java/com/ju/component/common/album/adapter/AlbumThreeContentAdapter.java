/*
 * Backs a remote-driven album grid: it holds a growing list of item beans, picks a holder type for
 * each one from its product, type and show codes, binds it, and turns confirm keys and clicks into
 * report logs and then either a coupon/login flow or a show-type event handler. New data arrives
 * through updateView, which appends the items and schedules a full rebind on the main looper.
 * While the list is dragging or settling, that rebind is put off in 200 ms steps. The nested
 * ScrollListener owns the shared isDraging flag, pauses and resumes image loading and switches
 * exposure state, but it only has an effect once getScrollListener's instance is added to the
 * list. Card sizes are rewritten on bind from per-item sizes, and on attach from the poster
 * adjustments set through toAdjustPoster.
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

import androidx.annotation.NonNull;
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

public class AlbumThreeContentAdapter extends RecyclerView.Adapter {

    private static final String TAG = "AlbumThreeContentAdapter";
    // 当前页面的数据
    private final ArrayList<ItemBean> list;
    private boolean hasHeaderItem;
    public ItemBean mItemBean;
    private int mAlbumType;
    private boolean isShowTitle;
    private boolean mIsSingleLineAlbum;
    private View.OnKeyListener keyListener;
    private IAlbumContract.IAlbumPresenter presenter;
    private FourVideoPlayController.UIVideoListener mListener;
    private Context mContext;
    private FocusRecyclerView recyclerView;
    private ScrollListener scrollListener;
    private IScrollShowListener mScrollShowListener;
    private View focusView;
    private boolean mIsResize;
    private final Drawable mCompositeCardTitleBg;
    /**
     * Message code for deferred refreshes; only mHandler's dispatchMessage checks it, and both
     * updateView and the handler itself post it with a 200 ms delay.
     */
    private final int REFRESH_DATA = 153;
    private boolean isTabClassify;
    private int mTabClassifyId;
    private int adjustX;
    private int adjustY;

    private boolean isVipContent;

    /**
     * Main-looper handler that retries the full refresh: while isDraging is true each REFRESH_DATA
     * message re-posts itself 200 ms later, so a request made mid-drag runs at the first check
     * after the list goes idle, e.g. a drag ending 450 ms after the request is picked up by the
     * check at 600 ms, after failing at 200 and 400.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == REFRESH_DATA) {
                LogUtil.i(TAG, ", REFRESH_DATA isDraging=", isDraging);
                if (!isDraging) {
                    // Exposure tracing is paused around the full rebind and resumed afterwards;
                    // this only happens when the list implements IExposureExternalContainer, and
                    // the cast of its context requires that context to be an Activity.
                    if (isIExposureExternalContainer) {
                        ExposureManager.stopTrace(
                                (Activity) recyclerView.getContext(), (IExposureExternalContainer) recyclerView);
                    }
                    notifyDataSetChanged();
                    if (isIExposureExternalContainer) {
                        ExposureManager.startTrace(
                                (Activity) recyclerView.getContext(), (IExposureExternalContainer) recyclerView);
                    }
                } else {
                    mHandler.sendEmptyMessageDelayed(REFRESH_DATA, 200);
                }
            }
        }
    };

    /**
     * Time of the last accepted confirm-key click in milliseconds, shared by every bound item, so
     * the 200 ms debounce applies across the whole list rather than per item.
     */
    private long mLastClickTime;
    private ReceiveCouponCallBack mReceiveCouponCallBack;
    private String mShowTs;
    /**
     * Computed once in the constructor from the view passed there; listenerFocus replaces
     * recyclerView without recomputing it.
     */
    private boolean isIExposureExternalContainer;
    private JuPointHoverControl mJuPointHoverControl;

    /**
     * Sets fixed defaults (album type 3, titles shown, not single-line), turns on stable ids and
     * disables item animations before any data is bound, and reads the compositeCardTitleBg
     * drawable from the context's JuBaseTheme attributes.
     */
    public AlbumThreeContentAdapter(View.OnKeyListener keyListener, IAlbumContract.IAlbumPresenter presenter,
                                    Context context, FocusRecyclerView view) {
        this.hasHeaderItem = false;
        this.mAlbumType = 3;
        this.isShowTitle = true;
        this.mIsSingleLineAlbum = false;
        this.list = new ArrayList<>();
        this.keyListener = keyListener;
        this.presenter = presenter;
        this.mContext = context;
        this.scrollListener = new ScrollListener();
        this.recyclerView = view;
        this.isIExposureExternalContainer = recyclerView instanceof IExposureExternalContainer;
        // Ids here are simply positions (see getItemId), so RecyclerView matches views to items by
        // index across notifyDataSetChanged.
        setHasStableIds(true);
        closeDefualtAnimator();
        // The TypedArray is recycled right after the single read; the drawable obtained from it is
        // kept in a final field for coupon titles.
        TypedArray a = mContext.obtainStyledAttributes(R.styleable.JuBaseTheme);
        // 获取切圆角背景
        mCompositeCardTitleBg = a.getDrawable(R.styleable.JuBaseTheme_compositeCardTitleBg);
        a.recycle();
        mJuPointHoverControl = new JuPointHoverControl();
    }

    public void setShowTs(String mShowTs) {
        this.mShowTs = mShowTs;
    }

    /**
     * 设置专辑展示类型
     * @param mAlbumType 展示类型
     */
    public void setShowAlbumType(int mAlbumType) {
        this.mAlbumType = mAlbumType;
    }

    /**
     * 设置是否展示专辑标题
     * @param isShowTitle true,展示专辑标题
     */
    public void setisShowTitle(boolean isShowTitle) {
        this.isShowTitle = isShowTitle;
    }

    /**
     * 设置是否是单行素材
     * @param isSingleLineAlbum true, 单行素材
     */
    public void setSingleLineAlbum(boolean isSingleLineAlbum) {
        this.mIsSingleLineAlbum = isSingleLineAlbum;
    }

    /**
     * Key handling for a temporary hover view: when isGetFocus is false nothing is consumed; on
     * key-down any D-pad direction moves focus to the first fully visible item and is consumed,
     * BACK only clears the hover scrolling flag and is passed on, and every other key or any
     * key-up returns false.
     */
    public boolean processTempViewKeyEvent(KeyEvent event, boolean isGetFocus) {
        if (!isGetFocus) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // 方向键时让第一个完全可见的View获取焦点
                    firstCompleteVisibleViewRequestFocus();
                    return true;

                case KeyEvent.KEYCODE_BACK:
                    // 点击返回键, 滚动停止状态
                    JuPointControlHoverListener.isScrolling = false;
                    break;

                default:
                    break;
            }
        }
        return false;
    }

    public void setRecycleClickListener(FourVideoPlayController.UIVideoListener listener) {
        this.mListener = listener;
    }

    /**
     * Zeroes every animation duration and turns off change animations on a SimpleItemAnimator, so
     * the frequent notifyDataSetChanged calls rebind views in place instead of crossfading old and
     * new content.
     */
    private void closeDefualtAnimator() {
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator != null) {
            animator.setAddDuration(0);
            animator.setChangeDuration(0);
            animator.setMoveDuration(0);
            animator.setRemoveDuration(0);
            if (animator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
            }
        }
    }

    /**
     * Replaces the stored list view with this one and registers focusChangeListener on its view
     * tree; undo it with removeListenerFocus on a view from the same tree.
     */
    public void listenerFocus(CommonFocusRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.getViewTreeObserver().addOnGlobalFocusChangeListener(focusChangeListener);
    }

    /**
     * 解除Focus绑定
     * @param view CommonFocusRecycleView
     */
    public void removeListenerFocus(RecyclerView view) {
        if (focusChangeListener == null) {
            return;
        }
        view.getViewTreeObserver().removeOnGlobalFocusChangeListener(focusChangeListener);
    }

    /**
     * Appends the new items, then refreshes: when not dragging the rebind is posted to the main
     * handler, so notifyDataSetChanged runs on the main looper whichever thread calls this; while
     * dragging the deferred REFRESH_DATA path is used instead.
     */
    public void updateView(ArrayList<ItemBean> lists) {
        updateData(lists);
        LogUtil.i(TAG, ", updateView isDraging=", isDraging);
        if (!isDraging) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isIExposureExternalContainer) {
                        ExposureManager.stopTrace(
                                (Activity) recyclerView.getContext(), (IExposureExternalContainer) recyclerView);
                    }
                    notifyDataSetChanged();
                    if (isIExposureExternalContainer) {
                        ExposureManager.startTrace(
                                (Activity) recyclerView.getContext(), (IExposureExternalContainer) recyclerView);
                    }
                    // The remembered focused LinearLayout is cleared only on this direct refresh
                    // path, not on the deferred one in mHandler.
                    focusView = null;
                }
            });
        } else {
            mHandler.sendEmptyMessageDelayed(REFRESH_DATA, 200);
        }

    }

    /**
     * Appends rather than replaces, so repeated calls grow the list, and no method here removes
     * items; mIsResize is recomputed from the new batch alone, e.g. a batch with sizes followed by
     * a batch without sizes leaves mIsResize false for every item.
     */
    public void updateData(ArrayList<ItemBean> lists) {
        if (this.list != null) {
            this.list.addAll(lists);
        }
        // 是否设置尺寸
        mIsResize = needResize(lists);
        // A fixed size is declared only when no item in the latest batch asks for its own width or
        // height.
        recyclerView.setHasFixedSize(!mIsResize);
        // With no view cache and prefetch off, each view that scrolls away is recycled and rebound
        // when it comes back, so onBindViewHolder resizes it again; the layout manager must
        // already be set or the next line throws a NullPointerException.
        recyclerView.setItemViewCacheSize(0);
        recyclerView.getLayoutManager().setItemPrefetchEnabled(false);
    }

    /**
     * Returns true as soon as one bean's show info has a positive width or height; null or empty
     * input, beans without a tag and beans without show info all count as no resize.
     */
    private boolean needResize(ArrayList<ItemBean> lists) {
        if (lists == null || lists.size() == 0) {
            return false;
        }
        for (ItemBean bean : lists) {
            TileShowBean tileShowBean = bean.getTag();
            DataShowInfo dataShowInfo = tileShowBean != null ? tileShowBean.getShowInfo() : null;
            if (dataShowInfo != null) {
                if (dataShowInfo.getWidth() > 0 || dataShowInfo.getHeight() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 设置当前列表的tab page Id
     * @param tabClassifyId id
     */
    public void setTabClassifyId(int tabClassifyId) {
        // The id is passed to title holders on every bind; setting it also marks the list as
        // tab-classified, and nothing here clears that mark.
        this.mTabClassifyId = tabClassifyId;
        this.isTabClassify = true;
    }


    /**
     * 调整海报的宽高
     * @param adjustX X轴调整
     * @param adjustY Y轴调整
     */
    public void toAdjustPoster(int adjustX, int adjustY) {
        // Zero on an axis leaves that axis alone for ordinary holders, while coupon holders fall
        // back to default dimensions; the values are applied in onViewAttachedToWindow, so views
        // already attached keep their size until they are attached again.
        this.adjustX = adjustX;
        this.adjustY = adjustY;
    }

    /**
     * Once set, getItemViewType routes every numeric product code through getVipViewType; there is
     * no way here to reset it.
     */
    public void setVipContent() {
        this.isVipContent = true;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type from getItemViewType, together with the current album type, selects the
        // holder class in the factory.
        AlbumBaseHolder holder = AlbumHolderFactory.createHolder(parent,
                viewType, presenter, mAlbumType);
        // Overwritten on every holder creation, so it reflects only the most recently created
        // holder.
        hasHeaderItem = holder instanceof AlbumBaseTitleHolder;
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Bind order: size the card from the item's own show info first, then fill the holder,
        // then attach listeners, the voice tag, the position tag and the exposure timestamp.
        ItemBean albumBean = list.get(position);
        // Holds the bean of the last bound position, which is not necessarily the focused or
        // visible item.
        mItemBean = albumBean;
        IShowInfo baseViewInfo = albumBean.getShowInfo();
        updateItemViewHolder(albumBean.getTag(), holder);
        if (holder instanceof AlbumBaseTitleHolder) {
            ((AlbumBaseTitleHolder) holder).updateView(baseViewInfo, mTabClassifyId);
        } else if (holder instanceof AlbumBaseItemHolder) {
            ((AlbumBaseItemHolder) holder).updateView(albumBean, isShowTitle);
            // A new click listener is attached on every bind and captures this bean and holder, so
            // a recycled view always clicks through to its current item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d(TAG, "itemView onClick");
                    performClick(v, albumBean, holder);
                }
            });
            JuHoverHelper.bindHoverEventOnView(mContext, holder.itemView);
        }
        // A missing show info gives an empty voice tag rather than skipping the call.
        String title = baseViewInfo == null ? "" : baseViewInfo.getVoiceTitle();
        VoiceUtils.setVoiceTag(holder.itemView, title);
        // Set for every holder type, titles included; confirm keys are always consumed here, even
        // when debounced, and every other key goes to the keyListener given at construction, which
        // must not be null.
        holder.itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (CommonUtil.isConfirmKey(keyCode)) { // 确认键直接触发点击事件，200ms内重复按下忽略
                    if (CommonUtil.canPerformConfirmKeyDown(v, event)) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Debounce by wall-clock time: after a click accepted at 1000 ms, a press
                        // at 1150 ms is dropped (150 is not over 200) and one at 1250 ms is
                        // accepted.
                        if ((currentTimeMillis - mLastClickTime) > 200L) {
                            mLastClickTime = currentTimeMillis;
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
        View itemView = holder.itemView;
        // Reset on each bind, so a recycled view's tag always matches its current adapter
        // position.
        itemView.setTag(position);
        setExposureShowTs(holder);
    }

    /**
     * 处理item的点击事件
     * @param v 所点击的view
     * @param albumBean 所点击的album
     * @param holder 所点击的holder
     */
    private void performClick(View v, ItemBean albumBean, RecyclerView.ViewHolder holder) {
        // Items without a tag are only logged; no report is sent for them.
        if (albumBean != null && albumBean.getTag() != null) {
            reportLog(albumBean, v);
            // The click report is already sent at this point. The coupon path covers every
            // CouponHolder, and a VipNormalHolder only when its type code is "9001"; everything
            // else goes to the event handler chosen by show type.
            if (holder instanceof CouponHolder || (holder instanceof VipNormalHolder && "9001".equals(albumBean.getTag().getTypeCode()))) {
                // Status 1 starts coupon receiving through the callback with the tile id and the
                // clicked item view, 0 opens the account login page, and any other value is only
                // logged; with no callback set, a logged-in click does nothing more.
                int status = AccountManager.getInstance().getLoginStatus();
                if (status == 1) {
                    // 用户已登录，领取优惠券
                    if (mReceiveCouponCallBack != null && albumBean.getTag() != null) {
                        mReceiveCouponCallBack.beginReceiveCoupon(albumBean.getTag().getId(), holder.itemView);
                    }
                } else if (status == 0) {
                    // 用户未登录，跳转到登录的页面。
                    AccountManager.getInstance().startHisenseAccountPage(mContext, null);
                } else {
                    LogUtil.w(TAG, "onClick: AccountManage login status is ", status);
                }
            } else {
                // The UI video listener is told about the click only on this path, after the event
                // handler has run.
                EventHandlerFactory.getEventHandler(albumBean.getTag().getShowType()).handleEvent(v.getContext(), albumBean);
                if (mListener != null) {
                    mListener.onRecycleItemClick();
                }
            }
        } else {
            LogUtil.e(TAG, "albumBeanTag is null");
        }
    }

    /**
     * 上报点击日志
     */
    private void reportLog(ItemBean itemBean, View view) {
        // Starts from the bean's own LogInfo when it has one and otherwise from a fresh one; that
        // object's common_params feed both reports below.
        TileShowBean bean = itemBean.getTag();
        LogInfo logInfo = new LogInfo();
        if (bean != null && bean.getLogInfo() != null) {
            logInfo = bean.getLogInfo();
        }
        // For education show info the user status is copied into the log info, and the log info is
        // stored back on the bean, so bean.getLogInfo() below returns that same object.
        if (bean != null && itemBean.getShowInfo() != null && itemBean.getShowInfo() instanceof VideoEduViewInfo) {
            logInfo.setUserStatus(((VideoEduViewInfo) itemBean.getShowInfo()).getUserStatus());
            bean.setLogInfo(logInfo);
            itemBean.setTag(bean);
        }
        if (bean != null) {
            // The product and content parameters are derived once and sent in two reports: a V2
            // button report that also carries element type and id, and a common report through
            // LogReportManager.
            Product product = LogReportManager.transformProductCode(bean.getProductCode());
            String s = ReporterV2Utils.getContentPrams(bean,
                    ReportElementTypeHelper.getElementType(bean.getTypeCode(), bean.getSubTypeCode(), bean.getProductCode()));
            SecondPageClickReporter.reportButtonV2_202000(LogReportUtils.product2ProductCode(product),
                    bean.getLogInfo(), "", logInfo.common_params, view,
                    ReportElementTypeHelper.getElementType(
                            bean.getTypeCode(), bean.getSubTypeCode(), bean.getProductCode()),
                    ReportElementTypeHelper.getElementId(
                            bean.getTypeCode(), bean.getSubTypeCode(), bean.getProductCode()), null, s);
            LogReportManager.getInstance(mContext).reportCommon_202000(product,
                    bean.getLogInfo(), "", logInfo.common_params, s);
        }
    }

    /**
     * 设置曝光时间戳
     * @param holder 所对应的holder
     */
    private void setExposureShowTs(@NonNull RecyclerView.ViewHolder holder) {
        // Only these three item view classes receive the page exposure timestamp; other item views
        // get none, and a null mShowTs is passed on as it is.
        if (holder.itemView instanceof AlbumEduItemView) {
            ((AlbumEduItemView) holder.itemView).setShowTs(mShowTs);
        } else if (holder.itemView instanceof CouponCardView) {
            ((CouponCardView) holder.itemView).setShowTs(mShowTs);
        } else if (holder.itemView instanceof ExposureRelativeLayout){
            ((ExposureRelativeLayout) holder.itemView).setShowTs(mShowTs);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Coupon cards are resized on every attach, even with no adjustment set, because
        // adjustCoupon falls back to default dimensions; they then skip the generic path.
        if (holder instanceof CouponHolder) {
            adjustCoupon(holder);
            return;
        }

        // With no adjustment on either axis, only coupon cards change size.
        if (adjustX == 0 && adjustY == 0) {
            return;
        }
        // Only education, app, shop and plain holders are adjusted; every other holder type keeps
        // its layout sizes.
        boolean needAdjust = false;
        if (holder instanceof EduHolder || holder instanceof AppHolder
                || holder instanceof ShopHolder
                || holder instanceof PlainHolder) {
            needAdjust = true;
        }
        if (!needAdjust) {
            return;
        }
        // Width first, then height; each method returns early by itself when its own axis is zero.
        toAdjustX(holder);
        toAdjustY(holder);
    }

    /**
     * 适配优惠券的尺寸调整。
     * 优惠券的布局结构与其他组件不同，需要单独调整。
     * @param holder 优惠券所对应的holder
     */
    private void adjustCoupon(@NonNull RecyclerView.ViewHolder holder) {
        // The coupon layout must contain the image, mask, background and bottom title views with
        // RelativeLayout params; a missing view or a different parent type throws here.
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) ((ImageView)holder.itemView.findViewById(R.id.album_coupon_item_image)).getLayoutParams();
        RelativeLayout.LayoutParams maskParams = (RelativeLayout.LayoutParams) ((ImageView)holder.itemView.findViewById(R.id.iv_mask)).getLayoutParams();
        RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams) ((RelativeLayout)holder.itemView.findViewById(R.id.layout_bg)).getLayoutParams();
        View titleView = holder.itemView.findViewById(R.id.tv_title_bottom);
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        // The title's current layout height is added to the item height below, so it is expected
        // to be a fixed pixel size.
        int titleHeight = titleParams.height;
        // Devices that can clip corners get the theme drawable; all others get the fixed
        // low-version drawable.
        titleView
            .setBackground(DefaultDrawable.canClipCorner() ? mCompositeCardTitleBg : mContext.getResources().getDrawable(R.drawable.composite_card_view_title_bg_low_version));
        // Outer space around the poster: dimen_20 is added to the item width, and dimen_30 plus
        // the title height to the item height.
        int outWidth = (int) mContext.getResources().getDimension(R.dimen.dimen_20);
        int outHeight = (int) mContext.getResources().getDimension(R.dimen.dimen_30);
        // Example: adjustX 0 and adjustY 200 give a poster dimen_330 wide and 200 high; if
        // dimen_330, dimen_20 and dimen_30 resolve to 330, 20 and 30 px and the title is 40 px,
        // the item becomes 350 by 270.
        int mDesWidth = adjustX;
        int mDesHeight = adjustY;
        if (mDesWidth == 0) {
            mDesWidth = (int) mContext.getResources().getDimension(R.dimen.dimen_330);
        }
        if (mDesHeight == 0) {
            mDesHeight = (int) mContext.getResources().getDimension(R.dimen.dimen_186);
        }
        // The title only takes the new width; its height stays as laid out.
        titleParams.width = mDesWidth;
        imageParams.width = mDesWidth;
        maskParams.width = mDesWidth;
        bgParams.width = mDesWidth;
        imageParams.height = mDesHeight;
        maskParams.height = mDesHeight;
        bgParams.height = mDesHeight;
        // These params are edited in place; no setLayoutParams call follows for the item, image,
        // mask or background.
        RecyclerView.LayoutParams recyclerViewParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (recyclerViewParams != null) {
            recyclerViewParams.width = (mDesWidth + outWidth);
            recyclerViewParams.height = (mDesHeight + outHeight + titleHeight);
        }
        // The ad poster view is optional; when present it takes the same poster width and height.
        AdPosterView targetView = (AdPosterView) holder.itemView.findViewById(R.id.common_imp_id_ad_poster_view);
        if (targetView != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) targetView.getLayoutParams();
            params.width = mDesWidth;
            params.height = mDesHeight;
        }
    }

    /**
     * 调整X轴
     * @param holder holder
     */
    private void toAdjustX(@NonNull RecyclerView.ViewHolder holder) {
        if (adjustX == 0) {
            return;
        }
        View itemView = holder.itemView;
        // The item view gets exactly the adjusted width, unlike coupon items, which add dimen_20
        // around the poster.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (params != null) {
            params.width = adjustX;
        }

        // The card width is changed for any AlbumBaseHolder card, but the poster size and a
        // setLayoutParams call are applied only when the card is a FocusTitleRelativeLayout.
        View cardView = null;
        if (holder instanceof AlbumBaseHolder) {
            cardView = ((AlbumBaseHolder) holder).getCardView();
        }
        if (cardView != null) {
            // 调整 cardView 的宽度
            ViewGroup.LayoutParams cardViewLayoutParams = cardView.getLayoutParams();
            cardViewLayoutParams.width = adjustX;

            if (cardView instanceof FocusTitleRelativeLayout) {
                ((FocusTitleRelativeLayout) cardView).setPosterSize(cardViewLayoutParams.width, cardViewLayoutParams.height);

                cardView.setLayoutParams(cardViewLayoutParams);
            }
        }
    }

    /**
     * 调整Y轴
     * @param holder 当前holder
     */
    private void toAdjustY(@NonNull RecyclerView.ViewHolder holder) {
        if (adjustY == 0) {
            return;
        }
        View cardView = null;
        if (holder instanceof AlbumBaseHolder) {
            cardView = ((AlbumBaseHolder) holder).getCardView();
        }
        // The card's params are cast to LinearLayout.LayoutParams, so the card must sit directly
        // in a LinearLayout; only the card height changes here, never the item view height.
        if (cardView != null &&  cardView.getLayoutParams() != null) {
            // 调整 cardView 的高度
            LinearLayout.LayoutParams cardViewLayoutParams = (LinearLayout.LayoutParams) cardView.getLayoutParams();
            cardViewLayoutParams.height = adjustY;
            if (cardView instanceof FocusTitleRelativeLayout) {
                ((FocusTitleRelativeLayout) cardView).setPosterSize(cardViewLayoutParams.width, cardViewLayoutParams.height);
                cardView.setLayoutParams(cardViewLayoutParams);
            }
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Positions past the end, null beans and beans without a tag all map to type 1.
        if (isNoData(position)) {
            return 1;
        } else {
            TileShowBean bean = list.get(position).getTag();
            String productoType = bean.getProductCode();
            int itemViewType;
            // Only a non-empty, all-digit product code becomes the base type, and anything else
            // starts at 1; in VIP mode the result of getVipViewType is returned at once, skipping
            // the show-type and type-code overrides below.
            if (!TextUtils.isEmpty(productoType) && TextUtils.isDigitsOnly(productoType)) {
                itemViewType = string2Int(productoType);
                if (isVipContent) {
                    return getVipViewType(bean, itemViewType);
                } else {
                    // Outside VIP mode, type code "9001" is returned before the show-type and
                    // type-code checks can apply.
                    if ("9001".equals(bean.getTypeCode())) {
                        return string2Int("9001");
                    }
                }
            } else {
                itemViewType = 1;
            }
            int showType = bean.getShowType();
            // Override order matters: show type 64 or 65 replaces the product-code type, and type
            // code "18036", "18037" or "18038" replaces both, e.g. product "5", show type 64 and
            // type code "18037" give 6025.
            if (showType == 64 || showType == 65) {
                itemViewType = showType;
            }
            if ("18036".equals(bean.getTypeCode())
                    || "18037".equals(bean.getTypeCode())
                    || "18038".equals(bean.getTypeCode())) {
                itemViewType = 6025;
            }
            return itemViewType;
        }
    }

    /**
     * Display mode 2 with product type 3 gives 1042 only when goods info exists and the type code
     * is not "9001", otherwise 1041; display mode 2 with any other product type gives 1041; any
     * other display mode keeps 1034 and turns everything else into 1041.
     */
    private int getVipViewType(TileShowBean bean, int itemViewType) {
        int showType;
        if (bean.getDisplayMode() == 2) {
            if (itemViewType == Integer.valueOf("3")) {
                if ("9001".equals(bean.getTypeCode())) {
                    showType = 1041;
                } else {
                    if (bean.getGoodsInfo() == null) {
                        showType = 1041;
                    } else {
                        showType = 1042;
                        LogUtil.d(TAG, "getItemViewType: return Shopping Vip");
                    }
                }
            } else {
                showType = 1041;
                LogUtil.d(TAG, "getItemViewType: return NorMal");
            }
        } else {
            if (itemViewType == Integer.valueOf("1034")) {
                LogUtil.d(TAG, "getItemViewType: return Shopping title");
                showType = itemViewType;
            } else {
                LogUtil.d(TAG, "getItemViewType: return NorMal");
                showType = 1041;
            }
        }
        return showType;
    }

    /**
     * 校验是否存在数据，规避数据为空时的索引异常问题
     */
    private boolean isNoData(int position) {
        // The size check guards positions at or past the end, e.g. position 5 in a list of 5
        // items.
        return list == null || list.size() <= position || list.get(position) == null || list.get(position).getTag() == null;
    }

    /**
     * Returns 0 when parsing fails, which still happens for all-digit strings beyond int range,
     * e.g. "3000000000", so such a product code becomes type 0.
     */
    private int string2Int(String stringValue) {
        int intValue = 0;
        try {
            intValue = Integer.parseInt(stringValue);
        } catch (Exception e) {
            LogUtil.e(TAG, "string2Int e=", e.getMessage());
        }
        return intValue;
    }

    /**
     * Returns null for positions at or past the end of the list.
     */
    public ItemBean getItemByPosition(int position) {
        if(list!=null&&(position)<list.size())
            return list.get(position);
        else
            return null;
    }

    /**
     * 判断当前item是否是顶行
     */
    public boolean isTopEdge(int position) {
        // Finds the first position whose view type is 0, 1 or 2 and reports whether the given
        // position is at or before it; with no such type the answer is false. Example: types 1034,
        // 3, 2 give true for positions 0 to 2 and false from 3 on.
        if (list == null || list.size() == 0) {
            return false;
        }

        for (int i = 0; i < list.size(); i++) {
            int currentViewType = getItemViewType(i); // itemViewType
            if (currentViewType == 2
                    || currentViewType == 0
                    || currentViewType == 1) {
                return i >= position;
            }
        }

        return false;
    }

    /**
     * Written by the scroll listener and read by both refresh paths, which defer while it is true;
     * it only changes when getScrollListener's instance is added to a list.
     */
    private boolean isDraging = false;

    /**
     * Keeps isDraging, image loading and exposure state in step with the scroll state, and
     * forwards top, bottom or middle position changes to the IScrollShowListener.
     */
    public class ScrollListener extends RecyclerView.OnScrollListener {

        /**
         * The only instance is created by the adapter's constructor and handed out by
         * getScrollListener.
         */
        private ScrollListener() {
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LogUtil.i(TAG, "onScrollStateChanged: newState=", newState);
            // Hover state is updated first, on every state change, before the drag flag below.
            processHoverScroll(recyclerView, newState);

            // Idle resumes Glide requests for the activity, clears isDraging so pending refreshes
            // can run, and ends the continuous exposure state; dragging and settling do the
            // reverse.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (recyclerView.getContext() instanceof Activity) {
                    Activity activity = (Activity) recyclerView.getContext();
                    if (!ViewUtils.isActivityDestroyed(activity)) {
                        GlideUtils.resumeRequestsRecursive(activity);
                    }
                    LogUtil.d(TAG, "onScrollStateChanged: StopScrolling");
                }
                isDraging = false;
                if (isIExposureExternalContainer) {
                    ExposureManager.changeContinuousState(
                            (Activity) recyclerView.getContext(), (IExposureExternalContainer) recyclerView, 11, false);
                }
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                if (recyclerView.getContext() instanceof Activity) {
                        Activity activity = (Activity) recyclerView.getContext();
                        if (!ViewUtils.isActivityDestroyed(activity)) {
                            GlideUtils.pauseRequestsRecursive(activity);
                        }
                    LogUtil.d(TAG, "onScrollStateChanged: isScrolling");
                }
                isDraging = true;
                if (isIExposureExternalContainer) {
                    ExposureManager.changeContinuousState(
                            (Activity) recyclerView.getContext(), (IExposureExternalContainer) recyclerView, 11, true);
                }
            }


        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Bottom is checked first, so a list that cannot scroll in either direction reports
            // scrollBottom, and scrollTop fires only while the list can still scroll down.
            if (!recyclerView.canScrollVertically(1)) {
                if (mScrollShowListener != null)
                    mScrollShowListener.scrollBottom();
            } else if (!recyclerView.canScrollVertically(-1)) {
                if (mScrollShowListener != null)
                    mScrollShowListener.scrollTop();
            } else {
                if(mScrollShowListener != null)
                    mScrollShowListener.scrollChange();
            }
        }
    }

    /**
     * Drives the static hover scrolling flag shared with JuPointControlHoverListener; in touch
     * mode, dragging or settling sets it and marks the temporary view focus state on the list.
     */
    private void processHoverScroll(RecyclerView recyclerView, int newState) {
        // Hover scroll state is tracked only in touch mode, but isScrolling is cleared at any idle.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
            JuPointControlHoverListener.isScrolling = false;
        }
        if (!JuHoverHelper.sTouchMode) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            JuPointControlHoverListener.isScrolling = true;
            mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            JuPointControlHoverListener.isScrolling = false;
        }
    }

    /**
     * Ids equal positions, so with stable ids an item's identity is its index in the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Does nothing without a list, a layout manager or a fully visible item; the layout manager
     * must be a GridLayoutManager or the cast throws.
     */
    private void firstCompleteVisibleViewRequestFocus() {
        if (recyclerView == null) {
            return;
        }
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null)
            return;
        int visibleIndex = layoutManager.findFirstCompletelyVisibleItemPosition(); // 当前界面第1个可见
        if (visibleIndex == -1) { // 无完全可见的item
            return;
        }

        // Position 0 is never chosen: when it is the first fully visible item, focus goes to
        // position 1, and if that view is not laid out, nothing is focused.
        if (visibleIndex == 0) {
            visibleIndex = 1;
        }
        LogUtil.d(TAG, "firstCompleteVisibleViewRequestFocus visibleIndex=", visibleIndex);
        View requestFocusView = layoutManager.findViewByPosition(visibleIndex);
        LogUtil.d(TAG, "firstCompleteVisibleViewRequestFocus view=", requestFocusView);
        if (requestFocusView != null) {
            // Forced first because requestFocus fails in touch mode for views that are focusable
            // only outside touch mode.
            requestFocusView.setFocusableInTouchMode(true); // 可触摸时获取焦点
            boolean ret = requestFocusView.requestFocus();
            LogUtil.d(TAG, "firstCompleteVisibleViewRequestFocus ret=", ret);
        }
    }

    public IScrollShowListener getScrollShowListener() {
        return mScrollShowListener;
    }

    public void setScrollShowListener(IScrollShowListener mScrollShowListener) {
        this.mScrollShowListener = mScrollShowListener;
    }

    public ScrollListener getScrollListener() {
        return scrollListener;
    }

    public void setReceiveCouponCallBack(ReceiveCouponCallBack receiveCouponCallBack) {
        this.mReceiveCouponCallBack = receiveCouponCallBack;
    }

    /**
     * Applies per-item sizes only for single-line albums whose latest batch asked for a resize;
     * the show info width and height are scaled by getDimenSize and applied to the card view only
     * when they differ from its current params.
     */
    private void updateItemViewHolder(TileShowBean tagBean, RecyclerView.ViewHolder holder) {
        if (mIsResize && mIsSingleLineAlbum) {
            View cardView = null;
            if (holder instanceof AlbumBaseHolder) {
                cardView = ((AlbumBaseHolder) holder).getCardView();
            }
            if (cardView == null || tagBean == null) {
                return;
            }

            DataShowInfo dataShowInfo = tagBean.getShowInfo();
            if (dataShowInfo == null) {
                return;
            }

            int height = dataShowInfo.getHeight();
            int width = dataShowInfo.getWidth();
            // A raw zero on either side leaves the card as it is.
            if (width == 0 || height == 0) {
                return;
            }

            height = getDimenSize(height);
            width = getDimenSize(width);
            LogUtil.d(TAG, "updateItemViewHolder-width:", width, "height:", height);
            ViewGroup.LayoutParams params = cardView.getLayoutParams();
            // Scaling can still give 0, e.g. a raw width of 1 with dimen_1920 at 1280 px gives 1 *
            // 1280 / 1920 = 0 in integer math; then the card falls back to dimen_330 by dimen_186.
            if (width == 0 || height == 0) {
                params.height = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_186);
                params.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_330);
                cardView.setLayoutParams(params);
            } else {
                // Params change only when the scaled size differs, so an unchanged card is not
                // given new layout params on every bind.
                if (params.width != width || params.height != height) {
                    if (cardView instanceof FocusTitleRelativeLayout) {
                            ((FocusTitleRelativeLayout) cardView).setPosterSize(width, height);
                    }

                    // 为单排素材设置宽高
                    params.height = height;
                    params.width = width;
                    cardView.setLayoutParams(params);
                }
            }
        }
    }

    /**
     * Scales a value from 1920-wide design units to this screen, multiplying before the integer
     * division, so 186 with dimen_1920 at 1280 px gives 186 * 1280 / 1920 = 124; without a list
     * the value is returned unscaled. It is used for widths too.
     */
    private int getDimenSize(int height) {
        if (recyclerView == null) {
            return height;
        }
        return height * (int) recyclerView.getResources().getDimension(R.dimen.dimen_1920) / 1920;
    }

    /**
     * On each onScrolled event exactly one of these is called, if a listener is set.
     */
    public interface IScrollShowListener {
        void scrollTop();
        void scrollBottom();
        void scrollChange();
    }

    /**
     * Remembers the newly focused view only when it is a LinearLayout anywhere in the observed
     * tree; a null new focus keeps the previous value.
     */
    private ViewTreeObserver.OnGlobalFocusChangeListener focusChangeListener =
            new ViewTreeObserver.OnGlobalFocusChangeListener() {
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
     * Receives the tile id and the clicked item view when a logged-in user clicks a coupon item.
     */
    public interface ReceiveCouponCallBack {
        void beginReceiveCoupon(long id, View cardView);
    }
}
