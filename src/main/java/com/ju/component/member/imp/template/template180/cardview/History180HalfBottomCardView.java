/*
 * A card view that inflates an entry layout, picks its background from the API level and the
 * theme, and shows a title taken from the bound show info. updateView first checks and stores the
 * info through checkShowInfo, then sizes the title from the info's extra value and fills in the
 * text. The stored mShowInfo is shared by these steps and is cleared by releaseSelf on page
 * release or view-holder unbind. Each update also tells an enclosing CompositeCardView to hide its
 * bounds and background. Focus changes are passed to the animation helper of the inflated root
 * layout.
 */
package com.ju.component.member.imp.template.template180.cardview;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.ju.component.member.imp.R;
import com.ju.component.member.imp.template.CompositeCardView.history.view.base.NoBoundRelativeLayout;
import com.ju.component.member.imp.template.CompositeCardView.history.view.base.ShakeRelativeLayout;
import com.ju.component.member.imp.template.MemberResManager;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.ui.uitemplate.bean.RightsVodViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;

public class History180HalfBottomCardView extends ShakeRelativeLayout {

    private static final String TAG = "memberImp-History180HalfBottomCardView";
    /**
     * Set only by checkShowInfo and null after releaseSelf, so code that reads it must run after a
     * successful check.
     */
    private RightsVodViewInfo mShowInfo;
    /**
     * Inner root of the inflated layout; focusStateChanged takes its animation helper from here.
     */
    private NoBoundRelativeLayout mRootView;
    private TextView mTitleTv;
    private Context mContext;

    public History180HalfBottomCardView(Context context) {
        super(context);
        init(context);
    }

    public History180HalfBottomCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public History180HalfBottomCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        initViews(context);
    }

    private void initViews(Context context) {
        // Together with the next line, this lets children draw outside this view's padding and
        // bounds.
        setClipToPadding(false);
        setClipChildren(false);

        //get the host view
        View rootView = MemberResManager.inflate(context, R.layout.member_imp_history_180_entry_card, this, true);
        // The layout is attached to this view, so the child views are looked up through the
        // returned view.
        mRootView = (NoBoundRelativeLayout) rootView.findViewById(R.id.entry_root_layout);
        mTitleTv = (TextView) rootView.findViewById(R.id.title);

        // The drawable comes from two tests, API level below 21 or not and light theme or not,
        // giving four possible selectors.
        rootView.setBackground(Build.VERSION.SDK_INT < 21 ?
                JuThemeInitHelper.isLightTheme() ? MemberResManager.getResources(MemberResManager.getContext(mContext)).getDrawable(R.drawable.member_imp_selector_r0_bg_common2_light_1affffff) : MemberResManager.getResources(MemberResManager.getContext(mContext)).getDrawable(R.drawable.member_imp_selector_r0_bg_common2_1affffff)
                : JuThemeInitHelper.isLightTheme() ? MemberResManager.getResources(MemberResManager.getContext(mContext)).getDrawable(R.drawable.member_imp_selector_bottom_r12_bg_common_light_1affffff) : MemberResManager.getResources(MemberResManager.getContext(mContext)).getDrawable(R.drawable.member_imp_selector_bottom_r12_bg_common_1affffff));

        // During construction getParent() is still null, so this call only takes its logging
        // branch; updateCardViewNormal repeats it on every valid update.
        setParentShowBounds(false);
    }

    public void updateView(IShowInfo showInfo) {
        LogUtil.i(TAG, "updateView, showInfo:", showInfo, ", hashCode:", this.hashCode());

        // Stops on a wrong type or a missing tile bean. With a wrong type the earlier mShowInfo is
        // kept.
        if (!checkShowInfo(showInfo)) {
            return;
        }

        updateRootLayout();

        //updateCardViewNormal
        updateCardViewNormal(mShowInfo.getTileShowBean());
    }

    private void updateRootLayout() {
        // Extra must be an Integer: 3 selects the dimen_38 text size and any other integer selects
        // dimen_28. Any other type leaves the size unchanged.
        if (mShowInfo.getExtra() instanceof Integer) {
            if (3 == (int) mShowInfo.getExtra()) {
                mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, MemberResManager.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_38));
            } else {
                mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, MemberResManager.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_28));
            }
        } else {
            LogUtil.w(TAG, "updateRootLayout, invalid showInfo extra.");
        }
    }

    //更新卡片为正常状态
    private void updateCardViewNormal(TileShowBean showBean) {
        // Runs before the null checks, so the parent's bounds are hidden even when no title can be
        // set.
        setParentShowBounds(false);
        // Without an inner show info, the title set by the earlier binding stays.
        if (showBean == null || showBean.getShowInfo() == null) {
            return;
        }
        String title = showBean.getShowInfo().getTitle();
        if (!TextUtils.isEmpty(title)) {
            mTitleTv.setText(title);
        } else {
            // A null or empty title falls back to a fixed default label.
            mTitleTv.setText("历史 | 收藏");
        }
    }

    /**
     * Returns true only for a RightsVodViewInfo with a non-null tile bean. The field is assigned
     * before the bean check, so a rejected info of the right type still replaces mShowInfo.
     */
    private boolean checkShowInfo(IShowInfo showInfo) {
        if (!(showInfo instanceof RightsVodViewInfo)) {
            LogUtil.e(TAG, "checkShowInfo, invalid showInfo:", showInfo, ", hashCode:", this.hashCode());
            return false;
        }

        mShowInfo = (RightsVodViewInfo) showInfo;
        if (mShowInfo.getTileShowBean() == null) {
            LogUtil.e(TAG, "checkShowInfo, invalid showBean:", mShowInfo, ", hashCode:", this.hashCode());
            return false;
        }

        return true;
    }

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

    //焦点改变
    public void focusStateChanged(Context context, IShowInfo showInfo, boolean isHasFocus) {
        LogUtil.i(TAG, "focusStateChanged,  hasFocus:", isHasFocus, ", showInfo:", showInfo, ", context:", context);
        // The helper may be null; in that case the focus change is only logged.
        AnimationDrawHelper helper = mRootView.getAnimationHelper();
        if (helper != null) {
            // The whole card, not mRootView, is passed as the view whose focus changed.
            helper.onFocusChanged(this, isHasFocus, -1, null);
        } else {
            LogUtil.i(TAG, "focusStateChanged, helper is null, hashCode:", this.hashCode());
        }
    }

    /**
     * Only logs; state is cleared by onPageReleased and onUnbindViewHolder instead.
     */
    public void release() {
        LogUtil.i(TAG, "release, hashCode:", this.hashCode());
    }

    public void onVisible() {
        LogUtil.i(TAG, "onVisible, hashCode:", this.hashCode());
    }

    public void onInVisible() {
        LogUtil.i(TAG, "onInVisible, hashCode:", this.hashCode());
    }

    public void onPageReleased() {
        LogUtil.i(TAG, "onPageReleased, hashCode:", this.hashCode());

        releaseSelf();
    }

    public void onPageReloaded() {
        LogUtil.i(TAG, "onPageReloaded, hashCode:", this.hashCode());

    }

    //view unbindViewHolder
    public void onUnbindViewHolder() {
        LogUtil.i(TAG, "onUnbindViewHolder, hashCode:", this.hashCode());

        releaseSelf();
    }

    /**
     * Clears the title and drops the bound info, so a recycled view shows nothing from the
     * previous item until the next updateView.
     */
    private void releaseSelf() {
        mTitleTv.setText("");
        mShowInfo = null;
    }

    /**
     * set parent's show/hide state
     *
     * @param isShowBounds whether the parent card shows its bounds and background
     */
    private void setParentShowBounds(boolean isShowBounds) {
        LogUtil.i(TAG, "setParentShowBounds, show:", isShowBounds, ", hashCode:", this.hashCode());

        // Acts only when the direct parent is a CompositeCardView. It sets the bounds flag and the
        // background view's visibility, using INVISIBLE rather than GONE when hidden, so the
        // background keeps its layout space.
        ViewParent parent = getParent();
        if (parent instanceof CompositeCardView) {
            CompositeCardView compositeCardView = (CompositeCardView) parent;
            compositeCardView.setmIsShowBounds(isShowBounds);
            compositeCardView.setBgViewVisible(isShowBounds ? VISIBLE : INVISIBLE);
        } else {
            LogUtil.e(TAG, "setParentShowBounds, parent is not instanceof CompositeCardView");
        }
    }
}
