/*
 * Forwards this RelativeLayout's layout, focus and drawing callbacks to an AnimationDrawHelper, so
 * the helper can paint before and after the children, over the content and in the foreground. On
 * top of that it draws the default foreground frame, grown by the drawable's left padding, while
 * the view is focused or selected and bounds drawing is on. It also holds a LogInfo and a flag
 * that are handed to ExposureHelper whenever exposure data is requested.
 */
package com.ju.component.member.imp.template.CompositeCardView.history.view.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.component.member.imp.R;
import com.ju.component.member.imp.template.MemberResManager;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.jurapple.anim.beans.Corner;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.cardview.IViewAnimation;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

/**
 * @Description 获取焦点或选中时绘制边框、并带焦点动画的 RelativeLayout
 */
public class FocusAnmiReleativeLayout extends RelativeLayout implements IViewAnimation,IExposureView {
    private static final String TAG = "memberImp-" + FocusAnmiReleativeLayout.class.getSimpleName();
    /**
     * Field initializers run after the superclass constructor, so getContext() is already set
     * here, and the helper exists before init() reaches setCornerRadius.
     */
    private final AnimationDrawHelper mHelper = new AnimationDrawHelper(getContext(), 7);
    private Drawable mDrawable;
    private boolean mIsShowBounds = true;
    private int mPadding;
    private LogInfo mLogInfo;
    private boolean mExtraAsKey = false;

    public FocusAnmiReleativeLayout(Context context) {
        super(context);
        init(context);
    }

    public FocusAnmiReleativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FocusAnmiReleativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mDrawable = DefaultDrawable.getForgroundDrawable(getContext());
        Rect rect = new Rect();
        mDrawable.getPadding(rect);
        mPadding = rect.left;
        LogUtil.i(TAG, "init, mPadding:", mPadding, ", rect:", rect);
        setCornerRadius(context);
    }

    /**
     * Leaves the radius untouched when the helper has no Corner; otherwise sets it to the dimen_12
     * pixel offset taken from the resources MemberResManager resolves for this context.
     */
    private void setCornerRadius(Context context) {
        Corner corner = mHelper.getCorner();
        if (corner != null) {
            corner.setRadius(MemberResManager.getResources(MemberResManager.getContext(context)).getDimensionPixelOffset(R.dimen.dimen_12));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The pre and post hooks bracket the drawing of the children, so their order around
        // super.dispatchDraw must stay as it is.
        mHelper.dispatchDrawPre(this, canvas);
        super.dispatchDraw(canvas);
        mHelper.dispatchDrawPost(this, canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mHelper.onDraw(this, canvas);
        if (!mIsShowBounds) {
            return;
        }
        if (isFocused() || isSelected()) {
            mDrawable.setBounds(-mPadding, -mPadding, getWidth() + mPadding,
                    getHeight() + mPadding);
            mDrawable.draw(canvas);
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mHelper.onLayout(this, changed, l, t, r, b);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // The helper is told only whether focus was gained; the actual direction and rectangle are
        // replaced by -1 and null.
        mHelper.onFocusChanged(this, gainFocus, -1, null);
        if (getOnFocusChangeListener() != null) {
            LogUtil.d(TAG, "you have set a OnFocusChangeListener", this);
        }
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        mHelper.onDrawForeground(this, canvas);
    }

    @Override
    public AnimationDrawHelper getAnimationHelper() {
        return mHelper;
    }

    public boolean isShowBounds() {
        return mIsShowBounds;
    }

    public void setIsShowBounds(boolean isShowBounds) {
        mIsShowBounds = isShowBounds;
    }

    @Override
    public IExposureInfo getExposureData() {
        // Passes an empty string with the stored LogInfo and key flag; until setLogInfo is called
        // the LogInfo is null and the flag is false.
        return ExposureHelper.getExposureData(this, "", mLogInfo, mExtraAsKey);
    }

    public void setLogInfo(LogInfo logInfo) {
        setLogInfo(logInfo, false);
    }

    /**
     * Both values are only stored here and are read the next time getExposureData runs.
     */
    public void setLogInfo(LogInfo logInfo, boolean extraAsKey) {
        mLogInfo = logInfo;
        mExtraAsKey = extraAsKey;
    }
}
