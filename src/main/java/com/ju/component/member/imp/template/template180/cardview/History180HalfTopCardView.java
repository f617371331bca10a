/*
 * Shows one tile of a playback-history row, either as a history entry (poster, title, progress
 * text and a seek bar) or as a normal tile (poster and title only). updateView first keeps the
 * show info only if it is a RightsVodViewInfo with a tile bean. It then picks one of two cached
 * layouts from the column count carried in the info's extra, rebinds the child views to that
 * layout, fills the report fields of the bean's LogInfo and fills the content. Focus changes
 * switch the poster's corner clip and the mask's selected state. release, onPageReleased and
 * onUnbindViewHolder put the views back to empty text and the default poster.
 */
package com.ju.component.member.imp.template.template180.cardview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ju.component.member.imp.R;
import com.ju.component.member.imp.template.CompositeCardView.history.utils.HistoryCardUtils;
import com.ju.component.member.imp.template.CompositeCardView.history.view.base.ShakeRelativeLayout;
import com.ju.component.member.imp.template.MemberResManager;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.reportelementtype.ReportElementTypeHelper;
import com.ju.middleware.ui.adapt.MdToolsAdapt;
import com.ju.middleware.ui.uitemplate.bean.RightsVodViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.FitXYTransformation;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.view.round.CornerManager;

/**
 * 播放记录-180-平铺-半圆(3:4列数量为4个高为148px)
 */
public class History180HalfTopCardView extends ShakeRelativeLayout {
    /**
     * Log tag shared by every log line in this view.
     */
    private static final String TAG = "memberImp-History180HalfTopCardView";

    /**
     * Column count of the layout now attached. It starts at 0, so an extra of 0 matches it on the
     * first call: no layout is added and updateView stops at the title null check.
     */
    private int mColumnCount;
    /**
     * Corner radius in pixels, read from dimen_12 and passed to every CornerManager.clipCorner
     * call on the poster.
     */
    private int mCorner;

    private RelativeLayout mRootLayout;
    /**
     * Each layout is inflated once and kept, so switching back to a column count reuses the same
     * view instead of inflating again.
     */
    private View mRootViewH203, mRootViewH148;
    private TextView mTitleTv;
    private TextView mSubtTitleTv;
    private ImageView mPoster;

    private SeekBar mSeekBar;
    private ImageView mMask;

    private Drawable mDefDrawable;
    private Context mContext;
    /**
     * Set by checkShowInfo and cleared only by releaseSelf; updateRootLayout and updateView read
     * it after the check has passed.
     */
    private RightsVodViewInfo mShowInfo;

    public History180HalfTopCardView(Context context) {
        super(context);
        init(context);
    }

    public History180HalfTopCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public History180HalfTopCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // Placeholder shown while Glide loads a poster and restored by resetUiResource.
        mDefDrawable = MemberResManager.getResources(context).getDrawable(R.drawable.member_imp_loading_default);
        mCorner = MemberResManager.getResources(this.mContext)
                .getDimensionPixelOffset(R.dimen.dimen_12);

        initViews(context);
    }

    private void initViews(Context context) {
        // Lets child content draw past this view's padding and bounds instead of being cut off at
        // its edges.
        setClipToPadding(false);
        setClipChildren(false);
    }

    /**
     * Points every child field at the views of the given root. It runs each time updateRootLayout
     * swaps the layout, so the fields always refer to the attached layout. The poster starts with
     * clip mode 3, the same mode focusStateChanged uses when focus is lost.
     */
    private void findChildView(View rootView) {
        mRootLayout = (RelativeLayout) rootView.findViewById(R.id.root_layout);
        mTitleTv = (TextView) rootView.findViewById(R.id.title);
        mSubtTitleTv = (TextView) rootView.findViewById(R.id.sub_title);

        mPoster = (ImageView) rootView.findViewById(R.id.poster);
        mMask = (ImageView) rootView.findViewById(R.id.mask);// 历史记录进度条下方的遮罩层
        mSeekBar = (SeekBar) rootView.findViewById(R.id.seekbar);

        // 需要裁减圆角
        CornerManager.clipCorner(mPoster, 3, mCorner);

        // 低版本不支持轮廓Selector,采用背景实现
        if (Build.VERSION.SDK_INT < 21) {
            // Below API 21 the mask gets a plain background drawable instead of the outline
            // selector.
            Drawable drawable = MemberResManager.getResources(MemberResManager.getContext(mContext))
                    .getDrawable(R.drawable.member_imp_history_mask_nocorner);
            mMask.setBackground(drawable);
        }
    }

    /**
     * Order matters: validate and store the info, make sure a layout is attached, then pick the
     * history or normal branch from whether the tile bean carries history info.
     */
    public void updateView(IShowInfo showInfo) {
        LogUtil.i(TAG, "updateView, showInfo:", showInfo, ", hashCode:", hashCode());
        if (!checkShowInfo(showInfo)) {
            return;
        }

        // Child views exist only after a layout has been added, so this must run before any field
        // such as mTitleTv is used.
        updateRootLayout();
        // Still null when no layout was ever attached, for example when the first extra was not an
        // Integer.
        if (mTitleTv == null) {
            return;
        }

        // The bean's own LogInfo is changed in place, so the extra, element id and element type
        // set below are what later reports of this tile read.
        LogInfo logInfo = mShowInfo.getTileShowBean().getLogInfo();

        TileShowBean showBean = mShowInfo.getTileShowBean();
        DataHistoryInfo historyInfo = showBean.getHistoryInfo();
        // Without history the element id comes from the bean's type, subtype and product codes,
        // like the element type does.
        if (historyInfo == null) {
            logInfo.setExtra("nohistory");
            logInfo.elementid = ReportElementTypeHelper.getElementId(showBean.getTypeCode(), showBean.getSubTypeCode(), showBean.getProductCode());
            logInfo.elementType = ReportElementTypeHelper.getElementType(showBean.getTypeCode(), showBean.getSubTypeCode(), showBean.getProductCode());
            updateCardViewNormal(mShowInfo.getTileShowBean());
        } else {
            logInfo.setExtra("history");
            // History entries all report the fixed element id, while the element type is still
            // derived from the bean codes.
            logInfo.elementid = "pre_view_record_ele";
            logInfo.elementType = ReportElementTypeHelper.getElementType(showBean.getTypeCode(), showBean.getSubTypeCode(), showBean.getProductCode());
            updateCardViewHistory(historyInfo);
        }
    }

    /**
     * An extra of 3 selects the 203 px high layout, and any other Integer, such as 4, selects the
     * 148 px one. Views are removed and re-added only when the count differs from the one last
     * applied.
     */
    private void updateRootLayout() {
        if (this.mShowInfo.getExtra() instanceof Integer) {
            int curCount = (int) this.mShowInfo.getExtra();

            LogUtil.i(TAG, "updateRootLayout, mColumnCount:", this.mColumnCount, ", curCount:", curCount);
            if (this.mColumnCount != curCount) {
                // 移除所有的View
                this.removeAllViews();

                // When the count differs, the old layout has already been removed, so a null root
                // leaves the card empty until a later count inflates successfully.
                View rootView = null;
                if (3 == curCount) {
                    rootView = getRootViewH203();
                } else {
                    rootView = getRootViewH148();
                }
                if (rootView != null) {
                    this.addView(rootView);
                    findChildView(rootView);
                }
            }

            // Recorded even when unchanged, so the next call compares against this count.
            this.mColumnCount = curCount;
        } else {
            // A non-Integer extra leaves both the attached layout and mColumnCount as they were.
            LogUtil.e(TAG, "updateRootLayout, invalid extra:", this.mShowInfo.getExtra());
        }
    }

    /**
     * Inflated without attaching to this view; updateRootLayout adds it. The rounded selector
     * background is set once, at inflation.
     */
    private View getRootViewH148() {
        if (mRootViewH148 == null) {
            mRootViewH148 = MemberResManager.inflate(mContext, R.layout.member_imp_history_180_flat_card_h148, this, false);

            Drawable roundRectStroke = MemberResManager.getResources(MemberResManager.getContext(mContext))
                    .getDrawable(R.drawable.member_imp_selector_top_r12_bg_1affffff);
            if (mRootViewH148 != null) {
                mRootViewH148.setBackground(roundRectStroke);
            }
        }
        return mRootViewH148;
    }

    /**
     * Same lazy inflation as getRootViewH148, but for the three-column layout.
     */
    private View getRootViewH203() {
        if (mRootViewH203 == null) {
            mRootViewH203 = MemberResManager.inflate(mContext, R.layout.member_imp_history_180_flat_card_h203, this, false);

            Drawable roundRectStroke = MemberResManager.getResources(MemberResManager.getContext(mContext))
                    .getDrawable(R.drawable.member_imp_selector_top_r12_bg_1affffff);
            if (mRootViewH203 != null) {
                mRootViewH203.setBackground(roundRectStroke);
            }
        }
        return mRootViewH203;
    }

    /**
     * 更新播放记录内容
     */
    private void updateCardViewHistory(DataHistoryInfo historyInfo) {
        // Loads the history poster with an XY-fit transformation and sets the title. The subtitle
        // and seek bar are shown only when neither the passback nor the content type and product
        // ask to hide them and the history text is not empty.
        LogUtil.i(TAG, "updateCardViewHistory, historyInfo: ", historyInfo);

        // 图片应为上方圆角
        GlideUtils.loadImageView(mContext,
                historyInfo.getPoster_url(),
                mDefDrawable,
                mPoster,
                new ITransformation[]{new FitXYTransformation(mContext)});

        mTitleTv.setText(historyInfo.getTitle());

        boolean isHideSubTitle = HistoryCardUtils.hideSubTitle(historyInfo.getPassback());
        boolean hideProgress = HistoryCardUtils.isHideProgress(historyInfo.getContentType(),
                historyInfo.getProduct());
        String historyText = MdToolsAdapt.getHistoryText(historyInfo, mContext, false, true, true);

        // A negative last position counts as fully watched. For example, -1 hides the seek bar but
        // still shows the history text.
        boolean isPlayEnd = (historyInfo.getLast_position_info() < 0);
        LogUtil.d(TAG, "updateUi, isHideSubTitle:", isHideSubTitle, ", hideProgress:", hideProgress, ", historyText:", historyText, ", isPlayEnd:", isPlayEnd);
        if (!isHideSubTitle && !hideProgress && !TextUtils.isEmpty(historyText)) {
            // 未播完则设置播放进度
            if (isPlayEnd) {
                //已看完
                mSeekBar.setProgress(0);
                mSeekBar.setVisibility(View.GONE);
            } else {
                // The last percentage is passed to the seek bar directly as its progress.
                mSeekBar.setProgress(historyInfo.getLast_percentage());
                mSeekBar.setVisibility(View.VISIBLE);
            }

            mSubtTitleTv.setText(historyText);
            mSubtTitleTv.setVisibility(View.VISIBLE);
        } else {
            // Any hide flag or an empty history text hides both the seek bar and the subtitle, and
            // clears their values so an earlier tile's values do not stay on screen.
            mSeekBar.setProgress(0);
            mSeekBar.setVisibility(View.GONE);

            mSubtTitleTv.setText("");
            mSubtTitleTv.setVisibility(View.GONE);
        }
    }

    /**
     * 更新UI
     */
    private void updateCardViewNormal(TileShowBean videoInfo) {
        // 图片应为上方圆角
        GlideUtils.loadImageView(mContext,
                videoInfo.getShowInfo().getFrontPic(),
                mDefDrawable,
                mPoster,
                new ITransformation[]{new FitXYTransformation(mContext)});

        // A normal tile takes its poster and title from the bean's show info and never shows the
        // progress parts.
        mTitleTv.setText(videoInfo.getShowInfo().getTitle());

        mSubtTitleTv.setVisibility(View.GONE);
        mSeekBar.setVisibility(View.GONE);
    }

    // 返回值：true-数据有效，false-数据无效
    private boolean checkShowInfo(IShowInfo showInfo) {
        // Note that mShowInfo is replaced even when the bean check below fails and false is
        // returned.
        if (showInfo instanceof RightsVodViewInfo) {
            this.mShowInfo = (RightsVodViewInfo) showInfo;
            if (mShowInfo.getTileShowBean() == null) {
                LogUtil.e(TAG, "checkShowInfo, invalid showBean:", mShowInfo, ", hashCode:", hashCode());
                return false;
            }
        } else {
            LogUtil.e(TAG, "checkShowInfo, invalid showInfo:", showInfo, ", hashCode:", hashCode());
            return false;
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        LogUtil.i(TAG, "onAttachedToWindow, hashCode:", hashCode());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        LogUtil.i(TAG, "onDetachedFromWindow, hashCode:", hashCode());
    }

    /**
     * 焦点发生变化
     *
     * @param hasFocus 焦点状态, true-获得焦点, false-未获得焦点
     */
    public void focusStateChanged(Context contex, IShowInfo showInfo, boolean hasFocus) {
        LogUtil.i(TAG, "focusStateChanged, "
                + " hasFocus:", hasFocus, ", showInfo:", showInfo, ", context:", contex);

        // The same radius is used in both cases; only the clip mode passed to CornerManager
        // changes, 8 when focused and 3 when not.
        if (hasFocus) {
            // 裁减圆角
            CornerManager.clipCorner(mPoster, 8, mCorner);
        } else {
            // 需要裁减圆角
            CornerManager.clipCorner(mPoster, 3, mCorner);
        }
        // The selected state lets the mask's selector drawable change with focus.
        mMask.setSelected(hasFocus);
    }

    /**
     * 销毁
     */
    public void release() {
        // Resets the views but keeps mShowInfo, unlike onPageReleased and onUnbindViewHolder.
        LogUtil.i(TAG, "release, hashCode:", hashCode());
        resetUiResource();
    }

    /**
     * 卡片可见
     */
    public void onVisible() {
        LogUtil.i(TAG, "onVisible, hashCode:", hashCode());
    }

    /**
     * 卡片不可见
     */
    public void onInVisible() {
        LogUtil.i(TAG, "onInVisible, hashCode:", hashCode());
    }

    /**
     * 页面退出时调用
     */
    public void onPageReleased() {
        LogUtil.i(TAG, "onPageReleased, hashCode:", hashCode());
        releaseSelf();
    }

    /**
     * 页面重新进入时调用
     */
    public void onPageReloaded() {
        LogUtil.i(TAG, "onPageReloaded, hashCode:", hashCode());
    }

    /**
     * 解绑View资源
     */
    public void onUnbindViewHolder() {
        LogUtil.i(TAG, "onUnbindViewHolder, hashCode:", hashCode());
        releaseSelf();
    }

    /**
     * Resets the views and drops the stored show info, so the card holds no data until updateView
     * runs again.
     */
    private void releaseSelf() {
        resetUiResource();

        mShowInfo = null;
    }

    /**
     * 重置UI资源
     */
    private void resetUiResource() {
        // Uses the child views bound by findChildView, so a layout must have been attached by an
        // earlier updateView.
        mTitleTv.setText("");
        mSubtTitleTv.setText("");
        mSubtTitleTv.setVisibility(View.GONE);

        // The bitmap is cleared before the default drawable is set, so no earlier poster stays in
        // the view.
        mPoster.setImageBitmap(null);
        mPoster.setImageDrawable(mDefDrawable);

        mSeekBar.setProgress(0);
        mSeekBar.setVisibility(View.GONE);
    }
}
