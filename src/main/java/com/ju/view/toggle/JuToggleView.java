/*
 * Draws an on/off switch as an ImageView: the background drawable shows the track, and the thumb
 * is painted on top as a round shadow drawable. toggle swaps the background and flips isOpen, and
 * onDraw then places the thumb at the left or right end. onSizeChanged derives the thumb size and
 * inset from the view size and rebuilds both thumb drawables, so no thumb is drawn before the
 * first layout. The on-thumb shadow color comes from the theme, or from a fixed kid color after
 * setKidMode(true).
 */
package com.ju.view.toggle;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ju.acceptance.JuAcceptanceManager;
import com.ju.acceptance.JuPropertiesUtils;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.theme.JuTypedArrayManager;
import com.ju.view.R;
import com.ju.view.base.ThemeUtils;
import com.ju.view.shadow.JuShadowBuilder;
import com.ju.view.shadow.JuShadowDrawable;

public class JuToggleView extends ImageView {

    private final String TAG = "JuToggleView";
    /**
     * Starts false, so the constructor's toggle(false) changes nothing; only a call with the other
     * value swaps the background.
     */
    private boolean isOpen = false;

    /**
     * Thumb radius and the gap between the thumb and the view edge, both set in onSizeChanged; a
     * radius of 0 suppresses drawing.
     */
    private int mRadius = 0;
    private int mSpace = 0;
    private final Rect rect = new Rect();

    private final int thumbBg;
    private final int thumbBgEnd;
    private final int thumbShadowOffColor;
    /**
     * Shared by both thumb drawables and reused by setKidMode, so it keeps the radius from the
     * last size change.
     */
    private final JuShadowBuilder builder = new JuShadowBuilder();
    private int thumbShadowOnColor;

    private JuShadowDrawable shadowOffDrawable;
    private JuShadowDrawable shadowOnDrawable;
    private boolean isKidMode;
    private Paint mPaint = new Paint();

    public JuToggleView(Context context) {
        this(context, null);
    }

    public JuToggleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JuToggleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbBg = ResourceUtil.getResources(getContext()).getColor(R.color.style_switch_thumb);
        thumbBgEnd = ResourceUtil.getResources(getContext()).getColor(R.color.cardview_shadow_end_color);
        thumbShadowOffColor = ResourceUtil.getResources(getContext()).getColor(R.color.style_switch_thumb_shadow);
        thumbShadowOnColor = getTraceThemeColor(context)[0];
        // Does nothing here because isOpen is already false, which is why the next line sets the
        // off background directly; isKidMode has not been read from attributes yet.
        toggle(false);
        setBackground(ResourceUtil.getResources(getContext()).getDrawable(R.drawable.ju_toggle_bg_off));

        TypedArray typedArray = getContext().getTheme()
                .obtainStyledAttributes(attrs, ResourceUtil.styleableIntArray(context, "JuToggle", com.ju.view.resource.R.styleable.JuToggle), defStyleAttr, 0);

        // Only affects backgrounds chosen by later toggle(true) calls; the on-thumb shadow color
        // was already taken from the theme above.
        isKidMode = typedArray.getBoolean(com.ju.view.resource.R.styleable.JuToggle_isKidMode, false);
        typedArray.recycle();
    }

    /**
     * Builds both thumbs with the same shape settings and the latest mRadius; they differ only in
     * their first shadow color, and both fade to the same end color.
     */
    private void updateShadow() {
        builder.setShadowDx(3);
        builder.setShadowDy(0);
        builder.setShadowBlur(20);
        builder.setShadowRectRadius(mRadius);
        builder.setDrawCircle(true);
        builder.setBackgroundColor(ColorStateList.valueOf(thumbBg));
        shadowOffDrawable = new JuShadowDrawable(getContext(), builder);
        shadowOffDrawable.setShadowColor(new int[]{thumbShadowOffColor, thumbBgEnd});
        shadowOnDrawable = new JuShadowDrawable(getContext(), builder);
        shadowOnDrawable.setShadowColor(new int[]{thumbShadowOnColor, thumbBgEnd});
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Caps the control height at half the width: for w=120, h=48, 120>96 gives 48, and for
        // w=80, h=48 it gives 80/2=40.
        int controlHeight = w > 2 * h ? h : w / 2;
        // The division happens before the multiplication, so a controlHeight of 48 gives a thumb
        // of 36, mSpace (48-36)/2=6 and mRadius 18; a controlHeight below 4 gives a thumb and
        // radius of 0.
        final int mThumbWidth = controlHeight / 4 * 3;
        mSpace = (controlHeight - mThumbWidth) / 2;
        mRadius = mThumbWidth / 2;
        rect.left = 0;
        rect.top = 0;
        rect.right = w;
        rect.bottom = h;
        updateShadow();
        LogUtil.d(TAG, "onSizeChanged w=", w, "h=", h, " mThumbWidth= ,", mRadius, " mSpace=", mSpace);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawThumb(canvas, isOpen);
        // Drawn after the thumb so the acceptance overlay sits on top.
        JuAcceptanceManager.drawAcceptance(canvas, mPaint);
    }

    private void drawThumb(Canvas canvas, boolean isOpen) {
        // mRadius becomes positive only in onSizeChanged, which also runs updateShadow, so both
        // drawables exist whenever this check passes.
        if (mRadius > 0) {
            if (isOpen) {
                canvas.save();
                // With w=120, mSpace 6 and mRadius 18, the open thumb's left edge lands at
                // 120-6-36=78, mirroring the closed thumb's inset of 6.
                canvas.translate(rect.right - mSpace - mRadius * 2, mSpace);
                shadowOnDrawable.draw(canvas);
                canvas.restore();
            } else {
                canvas.save();
                canvas.translate(mSpace, mSpace);
                shadowOffDrawable.draw(canvas);
                canvas.restore();
            }
        }
    }

    /**
     * Returns early when the state is unchanged, so repeated calls neither reload drawables nor
     * invalidate. Opening uses the kid track in kid mode, otherwise the light track on API 21+
     * with a light theme, otherwise the default on track.
     */
    public void toggle(boolean toggle) {
        if (this.isOpen != toggle) {
            this.isOpen = toggle;
            if (toggle) {
                if (isKidMode) {
                    setBackground(ResourceUtil.getResources(getContext()).getDrawable(R.drawable.ju_toggle_bg_kid_on));
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (ThemeUtils.isLightTheme()) {
                            setBackground(ResourceUtil.getResources(getContext()).getDrawable(R.drawable.ju_toggle_bg_on_light));
                        } else {
                            setBackground(ResourceUtil.getResources(getContext()).getDrawable(R.drawable.ju_toggle_bg_on));
                        }
                    } else {
                        setBackground(ResourceUtil.getResources(getContext()).getDrawable(R.drawable.ju_toggle_bg_on));
                    }
                }
            } else {
                setBackground(ResourceUtil.getResources(getContext()).getDrawable(R.drawable.ju_toggle_bg_off));
            }
            invalidate();
        }
    }

    /**
     * Returns the start and end trace colors; callers here read only index 0.
     */
    private int[] getTraceThemeColor(Context context) {
        int[] colors = new int[2];
        int startColor;
        int endColor;
        // A dynamic theme reads the attributes after refreshing them from JSON and falls back to
        // packaged colors when an attribute is absent; any exception drops to the static
        // light/dark choice.
        if (JuPropertiesUtils.isDynamicTheme()) {
            try {
                TypedArray attr = context.obtainStyledAttributes(R.styleable.JuBaseTheme);
                try {
                    JuTypedArrayManager.updateThemeAttributesFromJson(attr, context);
                    startColor = attr.getColor(R.styleable.JuBaseTheme_switchTraceOnColorStart, ResourceUtil.getColor(context, "style_switch_trace_on_start", R.color.style_switch_trace_on_start));
                    endColor = attr.getColor(R.styleable.JuBaseTheme_switchTraceOnColorEnd, ResourceUtil.getColor(context, "style_switch_trace_on_end", R.color.style_switch_trace_on_end));
                } finally {
                    attr.recycle();
                }
            } catch (Exception e) {
                if (ThemeUtils.isLightTheme()) {
                    startColor = ResourceUtil.getColor(context, "light_style_switch_trace_on_start", R.color.light_style_switch_trace_on_start);
                    endColor = ResourceUtil.getColor(context, "light_style_switch_trace_on_end", R.color.light_style_switch_trace_on_end);
                } else {
                    startColor = ResourceUtil.getColor(context, "style_switch_trace_on_start", R.color.style_switch_trace_on_start);
                    endColor = ResourceUtil.getColor(context, "style_switch_trace_on_end", R.color.style_switch_trace_on_end);
                }
            }
        } else {
            if (ThemeUtils.isLightTheme()) {
                startColor = ResourceUtil.getColor(context, "light_style_switch_trace_on_start", R.color.light_style_switch_trace_on_start);
                endColor = ResourceUtil.getColor(context, "light_style_switch_trace_on_end", R.color.light_style_switch_trace_on_end);
            } else {
                startColor = ResourceUtil.getColor(context, "style_switch_trace_on_start", R.color.style_switch_trace_on_start);
                endColor = ResourceUtil.getColor(context, "style_switch_trace_on_end", R.color.style_switch_trace_on_end);
            }

        }

        colors[0] = startColor;
        colors[1] = endColor;
        return colors;
    }

    public boolean getToggleStatus() {
        return isOpen;
    }


    public void setKidMode(boolean kidMode) {
        isKidMode = kidMode;
        // Replaces only the on-thumb drawable and gives both shadow stops the same color; the
        // background is not changed and no redraw is requested, and the next onSizeChanged
        // rebuilds this drawable with the end color again.
        thumbShadowOnColor = kidMode ? ResourceUtil.getResources(getContext()).getColor(R.color.style_kid_switch_thumb_shadow_on) : getTraceThemeColor(getContext())[0];
        shadowOnDrawable = new JuShadowDrawable(getContext(), builder);
        shadowOnDrawable.setShadowColor(new int[]{thumbShadowOnColor, thumbShadowOnColor});
    }

}
