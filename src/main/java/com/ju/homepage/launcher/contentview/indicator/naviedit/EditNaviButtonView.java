/*
 * Edit-navigation entry of the navigation bar: an inflated icon plus a title that is visible only
 * while the view is focused or selected. Focus and selection changes both feed
 * setNormalButtonTextColor, which paints the title white when focused or unselected and with a
 * theme gradient when selected alone. Each focus change also posts a scroll of the parent
 * RecyclerView, onDraw underlines the item only when selected without focus, and getExposureData
 * wraps the bound tab for exposure logging.
 */
package com.ju.homepage.launcher.contentview.indicator.naviedit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.contentview.indicator.JuTabBean;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.homepage.launcher.contentview.indicator.logdata.TabExposureData;
import com.ju.homepage.launcher.helper.JHKStyleHelper;
import com.ju.homepage.util.HiCollectionUtils;
import com.ju.jurapple.utils.HandlerHelper;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;
import com.ju.view.navibar.JuNaviItemView;
import com.ju.view.navibar.data.IJuNaviItemData;

public class EditNaviButtonView extends JuNaviItemView implements IExposureView {

    /**
     * Last value passed to onFocusChanged, read with isSelected for title visibility, text color
     * and the underline.
     */
    private boolean mThisFocus;
    private Rect mBackgroundBound;
    private ImageView mIcon;
    private EditTextView mTitleView;
    /**
     * Holds only the most recently posted scroll, which onDetachedFromWindow removes.
     */
    private Runnable mNextFrameRunnable;
    /**
     * Null until the first onBindData, and while null setNormalButtonTextColor does nothing.
     */
    private IJuNaviItemData mNaviData;

    public EditNaviButtonView(Context context) {
        super(context);
        intView(context);
    }

    public EditNaviButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        intView(context);
    }

    public EditNaviButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        intView(context);
    }

    /**
     * Runs after the superclass constructor; the title paint gets the dimen_34 text size and the
     * title starts hidden. Both rects are allocated once here and reset in place later.
     */
    private void intView(Context context) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        mLayoutInflater.inflate(R.layout.homepage_imp_edit_navi_button, this);
        mTitleView = (EditTextView) findViewById(R.id.design_menu_item_text);
        mTitleView.getMyTextPaint().setTextSize(ResourceUtil.getDimen(getContext(),34, R.dimen.dimen_34));
        mIcon = (ImageView) findViewById(R.id.icon);
        mTitleView.setVisibility(View.GONE);
        mLineRectF = new Rect(0, 0, 0, 0);
        mBackgroundBound = new Rect(0, 0, 0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!isBlockFocusState()) {
            mBackgroundBound.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
            updateDrawStateForAnimation(mBackgroundBound);
        }
    }

    /**
     * The title text and icon change only for a JuTabBean, and the icon is reloaded only when
     * editIcon is non-empty, with the default editor drawable as placeholder. Text color is not
     * reapplied here; it changes on the next focus or selection change.
     */
    @Override
    public void onBindData(IJuNaviItemData data) {
        super.onBindData(data);
        setJuTabBean(null);
        if (data instanceof JuTabBean) {
            mTitleView.setText(data.getTitle());
            TabIndicatorInfo info = ((JuTabBean) data).getIndicatorInfo();
            if (info != null && HiCollectionUtils.isNotEmpty(info.editIcon)) {
                GlideUtils.loadImageView(getContext(), info.editIcon, R.drawable.homepage_imp_icon_navi_editer, mIcon);
            }
        }
        updateTitleView();
        mNaviData = data;
    }

    private void updateTitleView() {
        if (mThisFocus || isSelected()) {
            mTitleView.setVisibility(View.VISIBLE);
        } else {
            mTitleView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBackground(canvas);
        prepareLineRect();
        drawLine(canvas);
    }

    private void prepareLineRect() {
        // The rect is recomputed only when selected without focus; in other states it keeps its
        // last value.
        if (!mThisFocus && isSelected()) {
            if (mLineRectF == null) {
                return;
            }
            int lineWidth =  ResourceUtil.getDimen(getContext(),36, R.dimen.dimen_36);//36:直线宽度
            int iconWidth = ResourceUtil.getDimen(getContext(),78, R.dimen.dimen_78);//78:图标宽度
            int lastIconWidth = ResourceUtil.getDimen(getContext(),24, R.dimen.dimen_24);//24:直线与图标间隔
            //直线在图标右侧的剩余空间内居中
            int lineLeft = iconWidth + (getWidth() - iconWidth - lastIconWidth - lineWidth)/2;
			int lineHeight =  ResourceUtil.getDimen(getContext(),4, R.dimen.dimen_4);//线条高度
            // Example with width 200 and default sizes: 78 + (200 - 78 - 24 - 36) / 2 = 109, so
            // the 4-high line spans x 109 to 145 along the bottom edge.
            mLineRectF.set(lineLeft, getHeight() - lineHeight, lineLeft + lineWidth, getHeight());
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // mTitleView is null until intView runs, hence the guard below; setNormalButtonTextColor
        // needs none since mNaviData is also null then.
        setNormalButtonTextColor(mNaviData,  mThisFocus, selected);
        if (mTitleView != null) {
            updateTitleView();
        }
    }

    @Override
    protected void onFocusChanged(boolean hasFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect);
        setFocused(hasFocus);
        mThisFocus = hasFocus;
        // Every focus change, gained or lost, posts a scroll of the parent RecyclerView by this
        // view's width to the right, run on a later main-loop pass.
        HandlerHelper.getMainHandler().post(mNextFrameRunnable = new Runnable() {
            @Override
            public void run() {
                ViewParent parent = getParent();
                if (parent instanceof RecyclerView) {
                    ((RecyclerView) parent).smoothScrollBy(getWidth(), 0);
                }
            }
        });
        setNormalButtonTextColor(mNaviData, mThisFocus, isSelected());
        updateTitleView();
    }

    /**
     * Focus wins over selection: focused and unselected both clear the shader and use opaque
     * white, selected alone uses a gradient between the theme's selected start and end colors.
     */
    private void setNormalButtonTextColor(IJuNaviItemData data, boolean focused, boolean selected){
        if(data == null) {
            return;
        }
        if(focused) {
            mTitleView.getMyTextPaint().setShader(null);
            mTitleView.getMyTextPaint().setColor(Color.WHITE);
            mTitleView.getMyTextPaint().setAlpha(255);
        } else if(selected){
            LinearGradient titleGradient = getTextShader(data, EditNaviButtonView.getTabTextColor(getContext()));
            mTitleView.getMyTextPaint().setShader(titleGradient);
            mTitleView.getMyTextPaint().setAlpha(255);
        } else {
            mTitleView.getMyTextPaint().setShader(null);
            mTitleView.getMyTextPaint().setColor(Color.WHITE);
            mTitleView.getMyTextPaint().setAlpha(255);
        }
        mTitleView.invalidate();
    }

    public static int[] getTabTextColor(final Context context) {
        return new int[]{JHKStyleHelper.getInstance(context).getColor(IDrawableService.ColorEnum.SELECTED_START),
                         JHKStyleHelper.getInstance(context).getColor(IDrawableService.ColorEnum.SELECTED_END)};
    }

    /**
     * The gradient spans text size × title length, e.g. 34 × 4 = 136 for a four-character title,
     * with TileMode.CLAMP holding the end color beyond it; a null title spans the view width.
     */
    private LinearGradient getTextShader(IJuNaviItemData data, int[] colors){
        LinearGradient gradient = null;
        if(data.getTitle() != null){
            float x1 = mTextPaint.getTextSize() * data.getTitle().length();
            gradient =  new LinearGradient(0,
                    0, x1, 0, colors, null, Shader.TileMode.CLAMP);
        } else {
            float x1 =  getWidth();
            gradient =  new LinearGradient(0,
                    0, x1, 0, colors, null, Shader.TileMode.CLAMP);
        }
        return gradient;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        HandlerHelper.getMainHandler().removeCallbacks(mNextFrameRunnable);
    }

    /**
     * A new TabExposureData each call, so its cached key lasts only per returned object; null when
     * the bound data is not a JuTabBean.
     */
    @Override
    public IExposureInfo getExposureData() {
        if (mNaviData instanceof JuTabBean) {
            return new TabExposureData((JuTabBean) mNaviData);
        }
        return null;
    }
}
