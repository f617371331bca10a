/*
 * Draws one tab of the home-page navigation bar on top of the base navigation item view. It adds a
 * corner icon, plus an expand arrow and an adjusted underline for fold-group header tabs, and
 * reports exposure data for the bound tab. Binding stores the JuTabBean, starts a Glide load of
 * the corner icon into the image cache and prepares header state. onDraw adjusts text alpha and
 * the underline rectangle before the base drawing, then paints the icon and arrow after it. The
 * arrow drawable is refreshed on bind, selection and focus changes. The corner icon stays
 * suppressed until updateDrawStateForFocus clears mBlockDrawConor, and it also requires the
 * launcher's scroll server to report its header as shown.
 */
package com.ju.homepage.launcher.contentview.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.LauncherActivity;
import com.ju.homepage.launcher.contentview.indicator.logdata.TabExposureData;
import com.ju.homepage.launcher.server.LauncherManager;
import com.ju.homepage.launcher.server.LauncherScrollServer;
import com.ju.homepage.util.HiCollectionUtils;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;
import com.ju.view.navibar.JuNaviItemView;
import com.ju.view.navibar.data.IJuNaviItemData;

public class TabIndicatorItemView extends JuNaviItemView implements IExposureView {

    private static final String TAG = "TabIndicatorItemView_TAG";

    /**
     * Values of navigationIcon.shapeControl read by needShowNaviIcon. A value of 0 is treated like
     * 1, and 3 never shows the icon.
     */
    static final int NAVI_ICON_CONTROL_1 = 1;
    static final int NAVI_ICON_CONTROL_2 = 2;
    static final int NAVI_ICON_CONTROL_3 = 3;
    //当前绑定的数据
    private JuTabBean mData;
    //滚动状态服务
    private LauncherScrollServer mScrollServer;
    /**
     * Arrow drawable for group headers, chosen by updateArrState from focus and selection. It is
     * null for other tabs, which makes drawHeaderArr skip drawing.
     */
    private Drawable mDrawableArr;
    /**
     * Starts true, so the corner icon stays hidden until updateDrawStateForFocus copies
     * isBlockFocusState() into it.
     */
    private boolean mBlockDrawConor = true;

    public TabIndicatorItemView(Context context) {
        super(context);
        initView();
    }

    public TabIndicatorItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TabIndicatorItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The scroll server is found only when the view lives in a LauncherActivity. Otherwise
     * mScrollServer stays null and isHeaderShow reports false, which hides every corner icon.
     */
    private void initView() {
        if (getContext() instanceof LauncherActivity) {
            LauncherManager manager = ((LauncherActivity) getContext()).getContextServer();
            if (manager != null) {
                mScrollServer = manager.getServer(LauncherScrollServer.class);
            }
        }
    }

    @Override
    public void onBindData(IJuNaviItemData data) {
        super.onBindData(data);
        // Work runs only when a different object is bound, so rebinding the same bean keeps its
        // state. mData is read back from getData() rather than taken from the argument.
        if (mData != data && data instanceof JuTabBean) {
            JuTabBean tabData = (JuTabBean) data;
            mData = (JuTabBean) getData();
            mLineRectF = null;
            if (tabData.getIndicatorInfo() != null) {
                final TabIndicatorInfo indicatorInfo = tabData.getIndicatorInfo();
                if (indicatorInfo == null) {
                    return;
                }
                mData = (JuTabBean) getData();
                //加载角标
                if (indicatorInfo.navigationIcon != null && HiCollectionUtils.isNotEmpty(indicatorInfo.navigationIcon.icon)) {
                    // Starts an asynchronous load. drawTopCorner re-checks the cache on each draw,
                    // so the icon appears once it arrives.
                    loadImage(indicatorInfo.navigationIcon.icon);
                }
                //标识头部折叠导航栏 进行特殊处理
                if (tabData.isGroupHeader()) {
                    this.updateArrState();
                    // Headers get an empty rectangle that prepareLineRect later resizes;
                    // non-headers keep null, so prepareLineRect leaves them alone.
                    mLineRectF = new Rect(0, 0, 0, 0);
                }else{
                    mLineRectF = null;
                }
            }
        }
    }

    private void loadImage(final String url) {
        if (HiCollectionUtils.strIsEmpty(url)) {
            return;
        }
        // An icon already cached under its URL is not fetched again. drawTopCorner reads the cache
        // with the same URL key.
        BitmapDrawable cache = super.getCache(url);
        if (cache != null) {
            return;
        }
        GlideUtils.loadImageWithTarget(getContext(), url, -1, new ICustomTarget<BitmapDrawable>() {
            @Override
            public void onResourceReady(BitmapDrawable resource, GlideAnimation<? super BitmapDrawable> glideAnimation) {
                // Storing the image under the same URL and invalidating lets the next onDraw find
                // and paint the icon.
                addCache(url, resource);
                invalidate();
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                // do nothing
            }
        });
    }

    /**
     * Returns the indicator info of whatever data the base class currently holds, or null for data
     * that is not a JuTabBean. onDraw and needShowNaviIcon read through this rather than through
     * mData.
     */
    public TabIndicatorInfo getBaseData() {
        IJuNaviItemData itemData = this.getData();
        if (itemData instanceof JuTabBean) {
            return ((JuTabBean) itemData).getIndicatorInfo();
        }
        return null;
    }


    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The arrow depends on selection, so it is recomputed whenever selection changes.
        updateArrState();
    }


    private void updateArrState() {
        //更新箭头状态
        if (mData != null && mData.isGroupHeader()) {
            // Focus wins over selection: a focused header shows the focused arrow even when it is
            // also selected.
            if (isFocused()) {
                mDrawableArr = getContext().getResources().getDrawable(R.drawable.homepage_imp_icon_navi_arr_f);
            } else if (isSelected()) {
                mDrawableArr =
                        getContext().getResources().getDrawable(R.drawable.homepage_imp_icon_navi_arr_s);
            } else {
                mDrawableArr = getContext().getResources().getDrawable(R.drawable.homepage_imp_icon_navi_arr_n);
            }
        } else {
            mDrawableArr = null;
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        try {
            // An exception from the base focus handling is logged and swallowed, so the arrow
            // state is still updated.
            super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        } catch (Exception e) {
            LogUtil.d(TAG, e);
        }
        updateArrState();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //客制化绘制 不同状态下颜色不同
        IJuNaviItemData data = this.getData();
        TabIndicatorInfo baseData = this.getBaseData();
        // Alpha and underline changes are made before super.onDraw so the base drawing uses them.
        // The icon and arrow are painted afterwards so they sit on top.
        checkPaintColor(data, baseData);
        //更改导航条位置
        prepareLineRect();
        //绘制
        super.onDraw(canvas);
        if (baseData == null || !(data instanceof JuTabBean)) {
            return;
        }
        //绘制右上角的标签
        drawTopCorner(canvas, data, baseData);
        //绘制分组头部的箭头
        drawHeaderArr(canvas, (JuTabBean) data);
    }

    private void drawTopCorner(Canvas canvas, IJuNaviItemData data, TabIndicatorInfo baseData) {
        if(mBlockDrawConor){
            return;
        }
        //确定是否需要绘制标签
        if (baseData.navigationIcon != null && needShowNaviIcon(data)) {
            BitmapDrawable drawableTab = super.getCache(baseData.navigationIcon.icon);
            // The icon is drawn only when its bitmap is in the cache and not recycled.
            if (drawableTab != null && drawableTab.getBitmap() != null && !drawableTab.getBitmap().isRecycled()) {
                //计算标签右边界
                int left = this.getWidth() + ResourceUtil.getDimen(getContext(), 6, R.dimen.dimen_6);
                //分组头部的标签向左移动，为箭头留出位置
                if (((JuTabBean) data).isGroupHeader()) {
                    left -= ResourceUtil.getDimen(getContext(), 24, R.dimen.dimen_24);
                }
                // Take each dimension at its nominal value. A 200-wide tab then gives a right edge
                // of 206, or 182 for a group header. The box is 40 wide (left edge 166 or 142) and
                // spans from 10 above the top to 14 below it.
                int top = -ResourceUtil.getDimen(getContext(), 10, R.dimen.dimen_10);
                int left1 = left - ResourceUtil.getDimen(getContext(), 40, R.dimen.dimen_40);
                int top1 = top + ResourceUtil.getDimen(getContext(), 24, R.dimen.dimen_24);
                drawableTab.setBounds(left1, top, left, top1);
                if(isFocused()){
                    // The icon is drawn at full opacity when focused and at 153 of 255 (60%)
                    // otherwise.
                    drawableTab.setAlpha(255);
                }else{
                    drawableTab.setAlpha(153);
                }
                drawableTab.draw(canvas);
            }
        }
    }

    private void drawHeaderArr(Canvas canvas, JuTabBean tabBean) {
        //确定是否需要
        if (tabBean.isGroupHeader()) {
            if (mDrawableArr != null) {
                int width = ResourceUtil.getDimen(getContext(), 18, R.dimen.dimen_18);
                int height = ResourceUtil.getDimen(getContext(), 18, R.dimen.dimen_18);
                int contentRightPaddingWidth = ResourceUtil.getDimen(getContext(), 24, R.dimen.dimen_24);
                // The 18 by 18 arrow sits 24 from the right edge and is centred vertically. In a
                // 200 by 60 tab it covers 158 to 176 across and 21 to 39 down.
                int left = this.getWidth() - contentRightPaddingWidth - width;
                int top = (this.getHeight() - height) / 2;
                int right = left + width;
                int bottom = top + height;
                // The arrow copies the text paint's alpha, so the dimming applied by
                // checkPaintColor also fades the arrow.
                mDrawableArr.setAlpha(mTextPaint.getAlpha());
                mDrawableArr.setBounds(left, top, right, bottom);
                mDrawableArr.draw(canvas);
            }
        }
    }

    @Override
    public void updateDrawStateForFocus(boolean hasFocus) {
        super.updateDrawStateForFocus(hasFocus);
        // Takes the corner-icon block from the base class's focus state and redraws so the change
        // shows at once.
        mBlockDrawConor = isBlockFocusState();
        this.invalidate();
    }

    private void prepareLineRect() {
        //调整 横杠长度
        if (!isFocused() && isSelected()) {
            // The underline is resized only for a group header that is selected but not focused
            // and that has the rectangle created at bind time.
            if (mData != null && mData.isGroupHeader()) {
                if (mLineRectF != null) {
                    int width = ResourceUtil.getDimen(getContext(), 36, R.dimen.dimen_36);
                    int layoutWidth = this.getWidth();
                    int contentRightPaddingWidth = ResourceUtil.getDimen(getContext(), 24, R.dimen.dimen_24);
                    int layoutContentWidth = layoutWidth - contentRightPaddingWidth;
                    int heightRect = ResourceUtil.getDimen(getContext(), 4, R.dimen.dimen_4);
                    // The line is centred within the width minus the 24 right padding. A 200-wide
                    // tab gives content width 176, so the 36-wide, 4-high line runs from 70 to 106
                    // along the bottom edge.
                    int lineLeft = (layoutContentWidth - width) / 2;
                    int lineRight = lineLeft + width;
                    mLineRectF.set(lineLeft, this.getHeight() - heightRect, lineRight, this.getHeight());
                }
            }
        }
    }

    private void checkPaintColor(IJuNaviItemData data, TabIndicatorInfo baseData) {
        if (baseData == null || !(data instanceof JuTabBean)) {
            return;
        }
        JuTabBean tabBean = (JuTabBean) data;
        // A header that cannot take focus while its group is expanded draws its text at alpha 102
        // (40% of 255).
        FoldTabData foldTabData = tabBean.getFoldTabData();
        // 标识头部折叠导航栏
        if (tabBean.isGroupHeader() && !tabBean.focusable && foldTabData.isExpand()) {
            //改变一下透明度
            mTextPaint.setAlpha((int) (0.4f * 255));
        }
    }

    /**
     * 检查是否需要绘制右上的图标
     *
     * @param data 导航栏基类
     * @return true 则绘制 false 则不绘制
     */
    private boolean needShowNaviIcon(IJuNaviItemData data) {
        TabIndicatorInfo baseData = this.getBaseData();
        if (data instanceof JuTabBean && baseData != null) {
            boolean isDrawNaviIcon = baseData.navigationIcon != null
                    && HiCollectionUtils.isNotEmpty(baseData.navigationIcon.icon);
            // A missing icon configuration is treated as control 1, and so is a shapeControl of 0.
            int controlType = baseData.navigationIcon != null ? baseData.navigationIcon.shapeControl : NAVI_ICON_CONTROL_1;
            if (controlType == 0) {
                controlType = NAVI_ICON_CONTROL_1;
            }

            // No icon is shown without an icon URL, under control 3, or while the launcher header
            // is hidden.
            if (!isDrawNaviIcon || controlType == NAVI_ICON_CONTROL_3) {
                return false;
            }
            //判断header是否显示
            if (!isHeaderShow()) {
                return false;
            }
            JuTabBean tabBean = (JuTabBean) data;
            if (tabBean.isGroupTab()) {
                //分组标签的处理
                if (controlType == NAVI_ICON_CONTROL_1) {
                    FoldTabData foldTabData = tabBean.getFoldTabData();
                    // In a fold group under control 1, only the group's head item shows the icon,
                    // and only while the group is not focused. The head item is compared by
                    // reference.
                    return foldTabData.getHeadItem() == baseData && !foldTabData.isFocused;
                } else if (controlType == NAVI_ICON_CONTROL_2) {
                    return isSelected();
                }
            } else {
                //普通标签的处理
                if (controlType == NAVI_ICON_CONTROL_1) {
                    // For ordinary tabs, control 1 shows the icon only while unselected, and
                    // control 2 only while selected.
                    return !isSelected();
                } else if (controlType == NAVI_ICON_CONTROL_2) {
                    return isSelected();
                }
            }
        }
        // Data that is not a JuTabBean, lacks indicator info, or has any other control value ends
        // here and hides the icon.
        return false;
    }

    /**
     * 检测header是否隐藏
     *
     * @return true 已经展示header false 隐藏header
     */
    private boolean isHeaderShow() {
        if (mScrollServer != null) {
            return mScrollServer.isHeaderShow();
        }
        return false;
    }

    @Override
    public IExposureInfo getExposureData() {
        // Returns null while nothing is bound; otherwise wraps the bound bean for exposure
        // reporting.
        return mData != null ? new TabExposureData(mData) : null;
    }

}
