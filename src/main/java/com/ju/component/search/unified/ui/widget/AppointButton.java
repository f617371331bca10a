/*
 * A LinearLayout button that passes each drawing, layout and focus step to an AnimationDrawHelper,
 * which adds focus animation and an always-visible rounded shadow. It reports exposure data built
 * from two view tags. The background drawable is picked from the current theme at construction,
 * and hover events are bound at the same time.
 */
package com.ju.component.search.unified.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ju.component.search.imp.R;
import com.ju.component.search.report.ExposureHelper;
import com.ju.component.search.unified.hotword.HotWordLayout;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.jurapple.anim.beans.Corner;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class AppointButton extends LinearLayout implements IExposureView {
    /**
     * Field initializers run after the super constructor and before init, so getContext() is
     * already set here and init can configure the helper.
     */
    protected AnimationDrawHelper mHelper = new AnimationDrawHelper(getContext(), 1);

    public AppointButton(Context context) {
        super(context);
        init(context);
    }

    public AppointButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AppointButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The theme is read only here, so a later theme change does not swap the background.
        if (JuThemeInitHelper.isLightTheme()) {
            setBackground(getResources().getDrawable(R.drawable.btn_full_bg_light_selector));
        } else {
            setBackground(getResources().getDrawable(R.drawable.btn_bg_full_selector));
        }
        mHelper.getShadow().setCorner(new Corner(getResources().getDimensionPixelSize(R.dimen.dimen_72)));
        mHelper.setAlwaysShowShadow(true);
        JuHoverHelper.bindHoverEventOnView(context, this);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The helper's pre and post hooks bracket the children's drawing, so super.dispatchDraw
        // has to stay between them.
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
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Unlike FocusAnimButton, the helper is told of every focus change, whether or not an
        // OnFocusChangeListener is set.
        mHelper.onFocusChanged(this, gainFocus, -1, null);
    }


    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        mHelper.onDrawForeground(this, canvas);
    }

    public AnimationDrawHelper getHelper() {
        return mHelper;
    }

    @Override
    public IExposureInfo getExposureData() {
        // Reads the view-data tag and the HotWordLayout.TAG_OBJECT tag at call time, so whatever
        // values they hold then go into the report.
        return ExposureHelper.getExposureInfo(getTag(IdHelp.getViewDataTag()), getTag(HotWordLayout.TAG_OBJECT), getContext());
    }
}
