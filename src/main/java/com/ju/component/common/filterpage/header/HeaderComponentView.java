/*
 * Abstract base for header tiles that take focus as one unit. The constructor reads the
 * ui_not_needed attribute, then initView asks the subclass to build its controls and to report
 * focusability, clickability and platform tweaks. Children are blocked from focus. While the tile
 * has focus, dispatchDraw paints a shared background slightly larger than the tile, beneath its
 * children.
 */
package com.ju.component.common.filterpage.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ju.component.common.baseImp.resource.CommonStyleHelper;
import com.ju.component.common.imp.R;
import com.ju.middleware.data.showbean.TileShowBean;

public abstract class HeaderComponentView extends RelativeLayout {
    private static final String TAG = "HeaderComponentView";
    protected Context mContext;
    protected TileShowBean mTileShowBean;
    private int mAppType;

    /**
     * 不显示的组件
     */
    private final boolean isUiNotNeeded;

    /**
     * initView runs inside this constructor, so the abstract methods it calls execute before any
     * subclass field initializer or constructor body. Overrides must not rely on the subclass's
     * own fields.
     */
    public HeaderComponentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        //读取自定义属性 ui_not_needed
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.common_imp_HeaderComponentView);
        isUiNotNeeded = a.getBoolean(R.styleable.common_imp_HeaderComponentView_ui_not_needed, false);
        a.recycle();
        mContext = context;
        initView(mContext);

    }

    /**
     * 是否能够获焦
     *
     * @return
     */
    public abstract boolean isSelfFocusable();

    /**
     * 是否能够点击
     *
     * @return
     */
    @Override
    public abstract boolean isClickable();

    /**
     * 焦点变化回调处理
     *
     * @param hasFocus
     */
    public abstract void selfFocusChanged(boolean hasFocus);

    /**
     * 设置类型 用于区分获取不同的HeaderView
     *
     * @return
     */
    public abstract int getHeaderType();

    public abstract String getUserPkg();

    /**
     * 各个子类初始化自己的控件
     */
    public abstract void initSpecialUI();

    private final boolean mNeedSetbounds = true;

    /**
     * 是否绘制焦点背景
     */
    private final boolean mNeedDrawFocusBg = true;

    /**
     * 焦点放大的呼吸空间
     */
    protected int mPaddingPixs;


    /**
     * 初始化控件
     */
    private void initView(Context context) {

        this.mContext = context;
        mPaddingPixs = getResources().getDimensionPixelOffset(R.dimen.dimen_8);
        //子控件不获焦，由整个组件获焦

        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        initBg();
        this.initSpecialUI();

        // These read the subclass answers after initSpecialUI has run, so the answers may depend
        // on views it created.
        this.setFocusable(isSelfFocusable());
        this.setClickable(isClickable());
        adaptPlatforms();
    }
    /**
     * 根据不同的焦点背景颜色进行图标的颜色调整
     *
     * @return
     */
    protected int getImgColor(boolean hasFocus) {
        // Focused icons take the common_imp_color_FFFFFF resource color; unfocused ones get
        // Color.WHITE.
        if (hasFocus) {
            return getResources().getColor(R.color.common_imp_color_FFFFFF);
        }
        return Color.WHITE;
    }


    protected String getPackageName() {
        return getContext().getPackageName();
    }

    /**
     * 根据不同的焦点背景颜色进行图标的颜色调整
     *
     * @param logoView
     * @param hasFocus
     */
    protected void setIconColor(ImageView logoView, boolean hasFocus) {
        // A null view is ignored. An unfocused icon has its filter cleared rather than tinted, so
        // getImgColor(false) is never reached from here.
        if (null == logoView) {
            return;
        }
        if (hasFocus) {
            logoView.setColorFilter(getImgColor(hasFocus));
        } else {
            logoView.clearColorFilter();
        }
    }


    protected Drawable mFocusBg;
    //焦点状态
    protected boolean mHasFocus;

    /**
     * The state is stored before the subclass hook runs, so selfFocusChanged already sees the new
     * mHasFocus.
     */
    public void focusChanged(boolean hasFocus) {
        this.mHasFocus = hasFocus;
        selfFocusChanged(hasFocus);
    }

    /**
     * 各个子类不同是适配
     */
    public abstract void adaptPlatforms();


    /**
     * 初始化背景
     */
    private void initBg() {
        //焦点图
        mFocusBg = CommonStyleHelper.getInstance().getButtonFocusedBackgrounds(8);
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Uses hasFocus(), which is also true while a descendant holds focus. The background is
        // drawn before super.dispatchDraw so children paint over it. Example: a 200x60 tile with
        // mPaddingPixs 8 gets bounds (-8, -8, 208, 68).
        if (this.hasFocus() && mFocusBg != null && mNeedDrawFocusBg) {
            mFocusBg.setBounds(-mPaddingPixs, -mPaddingPixs, this.getWidth() + mPaddingPixs, this.getHeight() + mPaddingPixs);
            mFocusBg.draw(canvas);
        }
        super.dispatchDraw(canvas);

    }

    /**
     * Only logs the value; visibility is not changed.
     */
    public void isVisible(boolean visible) {
        Log.d(this.getClass().getSimpleName(), "isVisible: " + visible);
    }


}
