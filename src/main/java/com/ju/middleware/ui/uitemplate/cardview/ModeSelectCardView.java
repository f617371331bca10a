/*
 * A focusable mode-selection card that inflates a poster-and-title layout into itself. It forwards
 * its draw, layout and focus callbacks to an AnimationDrawHelper, which handles the rounded
 * corners and the focus scaling. It also holds a ModeBean for callers to store and read back.
 * Focus moves that find no target make the focused view shake instead.
 */
package com.ju.middleware.ui.uitemplate.cardview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.focus.JuHoverHelper;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.ui.R;
import com.ju.sysonline.homepage.entity.ModeBean;

public class ModeSelectCardView extends RelativeLayout {

    private static final String TAG = "ModeSelectCardView";

    private ImageView mPosterView;
    private TextView mTitleView;

    /**
     * Field initializers run after the RelativeLayout super constructor, so getContext() is
     * already set when the helper is built.
     */
    private final AnimationDrawHelper mHelper = new AnimationDrawHelper(getContext(), 5);
    private ModeBean mModeBean; //保存当前模式

    public ModeSelectCardView(Context context) {
        super(context);
        // Each constructor calls init, so the child views exist whichever inflation path is used.
        init();
    }

    public ModeSelectCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ModeSelectCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as the root adds the views as children; the findViewById calls below
        // depend on the layout's ids.
        LayoutInflater.from(getContext()).inflate(R.layout.mdex_ui_mode_select_card_view_layout, this);
        mPosterView = findViewById(R.id.iv_card);
        mTitleView = findViewById(R.id.tv_title);
        // The corner radius comes from dimen_32, and a 1.15 focus scale makes a 200px-wide card
        // draw 230px wide when focused.
        mHelper.getCorner().setRadius(getResources().getDimensionPixelOffset(R.dimen.dimen_32));
        mHelper.getFocus().setFocusScale(1.15f);
        JuHoverHelper.bindHoverEventOnView(getContext(), this);
    }

    public ImageView getPosterView() {
        return mPosterView;
    }

    public void showModeName(boolean showName, String modeName) {
        // False uses GONE, which frees the title's space, and the text is still set so a later
        // show keeps the name.
        mTitleView.setVisibility(showName ? VISIBLE : View.GONE);
        mTitleView.setText(modeName);
        LogUtil.d(TAG, "showModeName: visible=",
                showName, ", name=", modeName);
    }


    /**
     * The view itself never reads mModeBean; it only keeps it for callers.
     */
    public void setModeBean(ModeBean modeBean) {
        this.mModeBean = modeBean;
    }

    public ModeBean getModeBean() {
        return mModeBean;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The pre and post helper calls bracket the drawing of the children, so helper effects can
        // go under or over them.
        mHelper.dispatchDrawPre(this, canvas);
        super.dispatchDraw(canvas);
        mHelper.dispatchDrawPost(this, canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mHelper.onDraw(this, canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mHelper.onLayout(this, changed, left, top, right, bottom);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // The helper is passed -1 and null rather than the real direction and rect.
        mHelper.onFocusChanged(this, gainFocus, -1, null);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        mHelper.onDrawForeground(this, canvas);
    }

    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        // Up and down shake the focused view vertically and left and right shake it horizontally,
        // returning true to consume the move; any other direction goes to the default handling.
        switch (direction) {
            case View.FOCUS_DOWN:
            case View.FOCUS_UP:
                UnifiedViewTool.beginShakeVerAnimation(focused);
                return true;
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                UnifiedViewTool.beginShakeHorAnimaiton(focused);
                return true;
            default:
                return super.dispatchUnhandledMove(focused, direction);
        }
    }
}
