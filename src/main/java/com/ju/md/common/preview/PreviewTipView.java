/*
 * Preview banner that shows a gradient tip text and an optional pay button in the top-right corner
 * of its parent. The constructor inflates the layout and resolves every pixel size once. initTip
 * stores the screen status and applies the sizes, margins and paddings for the small or full
 * screen. setPreviewTip fills in the text and decides whether the button is visible. Until initTip
 * runs, the sizes from the inflated layout remain in effect.
 */
package com.ju.md.common.preview;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;

public class PreviewTipView extends RelativeLayout implements IPreviewTipView {
    private Context mContext;
    private final LinearLayout mContainer;
    private final GradientTextView mTipView;
    private final TextView mPayBtn;
    private final Resources mResources;
    private StatusManager.ScreenStatus mScreenStatus = StatusManager.ScreenStatus.FULL_SCREEN;
    private final int mDimen_40;
    private final int mDimen_84;
    private final int mDimen_36;
    private final int mDimen_30;
    private final int mDimen_24;
    private final int mDimen_18;
    private final int mDimen_16;
    private final int mDimen_990;
    //小屏提示文字的最大宽度
    private final int mDimen_740;
    //小屏容器的高
    private final int mDimen_46;

    public PreviewTipView(Context context) {
        super(context);
        this.mContext = context;
        mResources = MdCommonResourceManager.getResources(context);

        LayoutInflater.from(MdCommonResourceManager.getContext(mContext)).inflate(R.layout.md_common_mdcm_ui_view_component_preview, this);
        mContainer = (LinearLayout) findViewById(R.id.content_container);
        mTipView = (GradientTextView) findViewById(R.id.preview_tip_tv);
        mPayBtn = (TextView) findViewById(R.id.preview_button_tv);

        // Resolved to whole pixels here so adjustLayout can reuse them on every status change
        // without new resource lookups.
        mDimen_40 = MdCommonResourceManager.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_40);
        mDimen_84 = MdCommonResourceManager.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_84);
        mDimen_36 = MdCommonResourceManager.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_36);
        mDimen_30 = MdCommonResourceManager.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_30);
        mDimen_24 = MdCommonResourceManager.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_24);
        mDimen_18 = MdCommonResourceManager.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_18);
        mDimen_16 = MdCommonResourceManager.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_16);
        mDimen_990 = MdCommonResourceManager.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_990);
        mDimen_740 = MdCommonResourceManager.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_740);
        mDimen_46 = MdCommonResourceManager.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_46);
    }

    /**
     * A null status throws NullPointerException at the enum switch in adjustLayout.
     */
    @Override
    public void initTip(StatusManager.ScreenStatus status) {
        this.mScreenStatus = status;
        adjustLayout();
    }

    private void adjustLayout() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        int paddingLeft, paddingRight;
        int margin, containerHeight,
                textSize, tipWidth;
        // Top-right anchoring with equal top and right margins. These are FrameLayout params, so
        // they take effect when the parent is a FrameLayout.
        lp.gravity = Gravity.RIGHT | Gravity.TOP;
        switch (mScreenStatus) {
            case DETAIL_SMALL_SCREEN:
                margin = mDimen_18;
                paddingLeft = mDimen_16;
                paddingRight = mDimen_16;
                containerHeight = mDimen_46;
                textSize = mDimen_24;
                tipWidth = mDimen_740;
                break;
            case FULL_SCREEN:
            // Every status other than the detail small screen uses the full-screen sizes.
            default:
                margin = mDimen_40;
                paddingLeft = mDimen_36;
                paddingRight = mDimen_36;
                containerHeight = mDimen_84;
                textSize = mDimen_30;
                tipWidth = mDimen_990;
                break;
        }

        lp.topMargin = margin;
        lp.rightMargin = margin;
        // Replaces whatever params the view had before, including any set by its parent.
        this.setLayoutParams(lp);
        if (mContainer != null) {
            ViewGroup.LayoutParams llp = mContainer.getLayoutParams();
            // Only the height changes, and the container's width keeps its layout value. Vertical
            // padding is set to 0.
            llp.height = containerHeight;
            mContainer.setPadding(paddingLeft, 0, paddingRight, 0);
            mContainer.setLayoutParams(llp);
        }
        // The pixel unit makes the resolved dimension apply as is, instead of being scaled again
        // as sp.
        setTextSize(mTipView, textSize);
        // Caps the tip width, for example at the dimen_740 size on the small screen, so long text
        // cannot widen the banner past that size.
        mTipView.setMaxWidth(tipWidth);
    }

    private void setTextSize(TextView tv, int textSize) {
        if (tv != null) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    @Override
    public void setPreviewTip(String tip, boolean isVertical, boolean isPayBtnShow) {
        // Portrait wins: isVertical true with isPayBtnShow true yields false, so the button is
        // GONE. Only landscape with isPayBtnShow true shows it.
        isPayBtnShow = !isVertical && isPayBtnShow;
        mPayBtn.setVisibility(isPayBtnShow ? VISIBLE : GONE);
        mTipView.setText(tip);
    }

    /**
     * Returned so callers can attach click or focus handling to the pay button.
     */
    @Override
    public View getPreviewBtnView() {
        return mPayBtn;
    }
}
