/*
 * Shows one watch-history entry as a poster with a progress bar, a progress text and a mask over
 * the poster. updateView runs four steps in a fixed order. First it accepts only a
 * RightsVodViewInfo and stores it in mShowInfo. Next it asks a selected or focused
 * CompositeCardView parent to re-render its play bean. Then it binds the poster and progress from
 * the bean's DataHistoryInfo, and last it stamps an element id on the bean's log info. The reset
 * callbacks either restore the widgets to an empty state (release) or drop the stored data
 * (releaseSelf).
 */
package com.ju.component.member.imp.template.template180.cardview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ju.component.member.imp.R;
import com.ju.component.member.imp.template.CompositeCardView.history.view.base.ShakeRelativeLayout;
import com.ju.component.member.imp.template.MemberResManager;
import com.ju.component.member.imp.template.template180.HistoryUtils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.adapt.MdToolsAdapt;
import com.ju.middleware.ui.uitemplate.bean.RightsVodViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.FitXYTransformation;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.sysmember.entity.DataHistoryInfo;

/**
 * comment: 历史记录卡
 */
public class History180CardView extends ShakeRelativeLayout {

    private static final String TAG = "memberImp-History180CardView";

    /**
     * Context passed to the constructor; Glide and FitXYTransformation are given this, while other
     * calls use getContext().
     */
    private Context mContext;

    /**
     * Placeholder shown while the poster loads, and restored by release so a recycled card shows
     * no stale poster.
     */
    private Drawable mDefDrawable;

    // data
    private RightsVodViewInfo mShowInfo;

    // views
    private ImageView mPosterIv;
    /**
     * Progress widgets and the mask are shown or hidden together in updateCardViewInternal, except
     * that the seekbar alone is hidden when the last position is negative.
     */
    private TextView mWatchHistoryTv;
    private SeekBar mWatchSeekbar;
    private View mMask;


    public History180CardView(Context context) {
        super(context);

        init(context);
    }

    public History180CardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public History180CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * All three constructors come here, so the views are looked up once and are non-null for every
     * later bind and reset.
     */
    private void init(Context context) {
        mContext = context;

        initViews(context);
        mDefDrawable = DefaultDrawable.getDrawable(getContext());
    }

    /**
     * 初始化View
     * 1.所有views初始化
     */
    private void initViews(Context context) {
        // Disabling clipping lets child views draw outside this layout's padding and bounds.
        setClipToPadding(false);
        setClipChildren(false);

        int layoutId = R.layout.member_imp_history_card_normal_layout;
        // The layout is attached to this card, so the child ids below are looked up under the
        // returned view.
        View rootView = MemberResManager.inflate(context, layoutId, this, true);

        mPosterIv = rootView.findViewById(R.id.poster);
        mWatchHistoryTv = rootView.findViewById(R.id.item_history_progress_text);
        mWatchSeekbar = rootView.findViewById(R.id.item_history_progress_seekbar);
        mMask = rootView.findViewById(R.id.item_mask);
    }

    /**
     * 更新视图ViewFrame
     *
     * @param showInfo 主数据
     */
    public void updateView(final IShowInfo showInfo) {
        LogUtil.i(TAG, "updateView, showInfo:", showInfo, ", hashCode:", this.hashCode());

        // step1: 检测数据合法性
        boolean isDataValid = checkShowInfo(showInfo);
        // On a rejected type nothing is redrawn, and the card keeps whatever it showed before.
        if (!isDataValid) {
            return;
        }

        // step2: 检查播放资源信息是否需要更新
        checkPlayBean();

        // step3: 更新CardViewInternal
        updateCardViewInternal();

        // step4: 添加log信息
        appendLogInfo();
    }

    /**
     * 检查PlayBean
     */
    private void checkPlayBean() {
        // Only a CompositeCardView parent is asked to render; with any other parent, or none, this
        // step does nothing.
        ViewParent parent = this.getParent();
        if (parent instanceof CompositeCardView) {
            CompositeCardView container = (CompositeCardView) parent;

            // 当前选中态、或者焦点在container上，更新PlayBean
            if (isSelected() || container.hasFocus()) {
                // Runs only while this card is selected or the container holds focus, so unfocused
                // cards do not trigger play-bean rendering on every bind.
                container.renderPlayBean(false);
            }
        }
    }

    /**
     * <pre>
     *     1.mainDataInfo非RightsVodViewInfo时不支持
     * </pre>
     *
     * @param showInfo 主数据
     * @return true：显示的合法视频信息；false：不是合法视频信息，不支持该ViewFrame显示该数据
     */
    private boolean checkShowInfo(final IShowInfo showInfo) {

        // 数据类型错误，打印额外信息方便定位问题
        if (showInfo instanceof RightsVodViewInfo) {
            // The stored reference is what the later private steps read; releaseSelf clears it
            // again.
            mShowInfo = (RightsVodViewInfo) showInfo;

            return true;
        } else {
            LogUtil.e(TAG, "checkShowInfo, invalid showInfo:", showInfo, ", hashCode:", this.hashCode());

            return false;
        }
    }

    /**
     * 更新海报、观看进度、历史记录文案等信息
     */
    private void updateCardViewInternal() {
        // If the tile bean or its history info is missing, the views keep their previous content.
        if (mShowInfo.getTileShowBean() == null || mShowInfo.getTileShowBean().getHistoryInfo() == null) {
            LogUtil.e(TAG, "updateCardViewInternal, invalid showInfo:", mShowInfo);
            return;
        }
        DataHistoryInfo historyInfo = mShowInfo.getTileShowBean().getHistoryInfo();
        //updateBgInternal
        GlideUtils.loadImageView(
                mContext,
                historyInfo.getPoster_url(),
                mDefDrawable,
                mPosterIv,
                new ITransformation[]{new FitXYTransformation(mContext)}
        );
        //updateDescInternal
        boolean isHideSubTitle = HistoryUtils.hideSubTitle(historyInfo.getPassback());
        // Any one of three conditions hides the whole progress area: the subtitle flag from the
        // passback, the content-type and product check, or an empty history text.
        boolean isHideProgress = HistoryUtils.isHideProgress(historyInfo.getContentType(), historyInfo.getProduct());
        String historyText = MdToolsAdapt.getHistoryText(historyInfo, getContext(), false, true, true);
        // A negative last position keeps the text and mask but hides the seekbar; for example, -1
        // gives text only, while 120 shows the bar at last_percentage.
        boolean otherTv = (historyInfo.getLast_position_info() < 0);
        LogUtil.d(TAG, "updateCardViewInternal, isHideSubTitle:", isHideSubTitle, ", hideProgress:", isHideProgress, ", historyText:", historyText, ", progress:", historyInfo.getLast_position_info());
        // Each branch sets the mask, seekbar and text, so a recycled card never keeps values from
        // its previous entry.
        if (isHideSubTitle || isHideProgress || TextUtils.isEmpty(historyText)) {
            mMask.setVisibility(View.GONE);
            mWatchSeekbar.setProgress(0);
            mWatchSeekbar.setVisibility(View.GONE);
            mWatchHistoryTv.setText("");
        } else {
            if (otherTv) {
                mWatchSeekbar.setProgress(0);
                mWatchSeekbar.setVisibility(View.GONE);
            } else {
                // The percentage is used as the progress value directly, and SeekBar clamps it to
                // its configured range.
                mWatchSeekbar.setProgress(historyInfo.getLast_percentage());
                mWatchSeekbar.setVisibility(View.VISIBLE);
            }
            mMask.setVisibility(View.VISIBLE);
            mWatchHistoryTv.setText(historyText);
        }
    }

    /**
     * 拼接log信息
     */
    private void appendLogInfo() {
        if (mShowInfo.getTileShowBean() == null || mShowInfo.getTileShowBean().getLogInfo() == null) {
            LogUtil.e(TAG, "appendLogInfo, invalid showInfo:", mShowInfo);
            return;
        }
        // This writes into the shared data bean, not into a copy held by the view, so every later
        // reader of this log info sees the new element id.
        mShowInfo.getTileShowBean().getLogInfo().elementid = "pre_view_record_ele";
    }

    // --------------------------------------- 生命周期回调 -----------------------------------------

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        LogUtil.i(TAG, "onAttachedToWindow, hashCode:", this.hashCode());


    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        LogUtil.i(TAG, "onDetachedFromWindow, hashCode:", this.hashCode());


    }

    /**
     * Only logs; focus changes do not alter this card's content.
     */
    public void focusStateChanged(
            final Context context,
            final IShowInfo showInfo,
            final boolean isHasFocus) {
        LogUtil.i(TAG, "focusStateChanged, context:",
                context, ", showInfo:", showInfo, ", hasFocus:", isHasFocus);


    }

    // --------------------------------------- 内存缓存相关回调 -----------------------------------------

    /**
     * View由view pool中获取使用、或者缓存时回调
     */
    public void release() {
        LogUtil.i(TAG, "release, hashCode:", this.hashCode());

        // The bitmap is cleared first, and then the placeholder is set, so the view ends on the
        // default drawable whatever was loaded. mShowInfo and the mask visibility are left for the
        // next updateView to handle.
        mPosterIv.setImageBitmap(null);
        mPosterIv.setImageDrawable(mDefDrawable);
        mWatchSeekbar.setProgress(0);
        mWatchSeekbar.setVisibility(View.GONE);
        mWatchHistoryTv.setText("");
    }

    // --------------------------------------- 部分更新回调 -----------------------------------------

    public void onVisible() {
        LogUtil.i(TAG, "onVisible, hashCode:", this.hashCode());
    }

    public void onInVisible() {
        LogUtil.i(TAG, "onInVisible, hashCode:", this.hashCode());
    }

    // --------------------------------------- 整页回调 -----------------------------------------


    public void onPageReleased() {
        LogUtil.i(TAG, "onPageReleased, hashCode:", this.hashCode());

        // A page release drops the bound data but leaves the widgets as they are.
        releaseSelf();
    }

    public void onPageReloaded() {
        LogUtil.i(TAG, "onPageReloaded, hashCode:", this.hashCode());
    }

    // --------------------------------------- pool中缓存相关回调 -----------------------------------------

    /**
     * View从卡片容器中回收到view pool缓存时回调，清空当前绑定的数据
     */
    public void onUnbindViewHolder() {
        LogUtil.i(TAG, "onUnbindViewHolder, hashCode:", this.hashCode());

        // Unbinding for the pool also drops the data, through the same path as a page release.
        releaseSelf();
    }

    /**
     * 在此清空个人实例、状态数据
     */
    private void releaseSelf() {
        // The private binding steps read this only inside updateView, after checkShowInfo has
        // assigned it again.
        mShowInfo = null;
    }
}
