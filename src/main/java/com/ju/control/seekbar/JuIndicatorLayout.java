/*
 * Inflates a small indicator made of a text view and a play-dot image into this RelativeLayout,
 * then themes the dot. Every constructor chains into initView, which looks up both children and
 * makes the dot track hover enter and exit. It then picks the dot's drawable from the theme
 * attribute, falling back to a light-theme drawable only when reading that attribute throws.
 * Callers such as JuPlaySeekBar reach the two children through the getters to move them, show them
 * and write the time text.
 */
package com.ju.control.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.theme.JuTypedArrayManager;
import com.ju.view.R;
import com.ju.view.base.ThemeUtils;

/**
 * indicator layout
 *
 */
public class JuIndicatorLayout extends RelativeLayout {

    /**
     * progress textview
     */
    private TextView mTopTextView;

    /**
     * sliding point of record play progress bar
     */
    private ImageView mPlayDot;

    public JuIndicatorLayout(Context context) {
        this(context, null);
    }

    public JuIndicatorLayout(Context context, AttributeSet attrs) {
        // Chains to the three-argument constructor with -1 as the style attribute, so every
        // constructor path ends in initView.
        this(context, attrs, -1);
    }

    public JuIndicatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * init indicator layout
     *
     * @param context
     */
    private void initView(Context context) {
        // With this view passed as root, the inflated children are attached to this layout and the
        // returned rootView is this layout, so the lookups below search its new children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.seekbar_indicator_layout, this);
        mTopTextView = rootView.findViewById(R.id.ju_indicator_text_View);
        mPlayDot = rootView.findViewById(R.id.ju_indicator_focus_point_view);
        Drawable drawable = null;
        // Returning true consumes every hover event on the dot; only enter and exit change its
        // hovered state, and other hover actions leave it unchanged.
        mPlayDot.setOnHoverListener(new OnHoverListener() {
            @Override
            public boolean onHover(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                    v.setHovered(true);
                } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
                    v.setHovered(false);
                }
                return true;
            }
        });
        // The light-theme fallback runs only in the catch; when the attribute simply has no
        // drawable, no exception is thrown and drawable stays null.
        try {
            TypedArray typedArray = context.obtainStyledAttributes(R.styleable.JuBaseTheme);
            drawable = typedArray.getDrawable(R.styleable.JuBaseTheme_playSeekbarFocusDrawable);
            typedArray.recycle();
        } catch (Exception e) {
            LogUtil.e("JuIndicatorLayout", "make seekbar error :", e.getMessage());
            if (ThemeUtils.isLightTheme()) {
                drawable = ResourceUtil.getDrawable(context, "ju_seekbar_indicator_thumb_light", R.drawable.ju_seekbar_indicator_thumb_light);
            }
        }
        // A null drawable keeps whatever image the inflated layout already gave the dot.
        if (drawable != null) {
            mPlayDot.setImageDrawable(drawable);
        }
        JuTypedArrayManager.updateThemeAttributesFromDrawable(mPlayDot, context, "playSeekbarFocusDrawable");
    }

    /**
     * get progress text view
     *
     * @return
     */
    public TextView getProgressTextView() {
        return mTopTextView;
    }

    /**
     * get progressbar play dot
     * @return
     */
    public ImageView getPlayDot(){
        return mPlayDot;
    }

}
