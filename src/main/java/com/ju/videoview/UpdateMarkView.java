/*
 * A styled text badge. Every constructor applies padding, a rounded background, a text colour and
 * a pixel text size from VideoViewResManager's resources, and callers then show, replace or hide
 * the message.
 */
package com.ju.videoview;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class UpdateMarkView extends TextView{
    public UpdateMarkView(Context context) {
        super(context);
        init();
    }

    public UpdateMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UpdateMarkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public UpdateMarkView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        Resources res = VideoViewResManager.getResources(getContext());
        int padding = res.getDimensionPixelOffset(R.dimen.dimen_6);
        int padding_v = res.getDimensionPixelOffset(R.dimen.dimen_3);
        setPadding(padding, padding_v,padding,padding_v);
        setBackground(res.getDrawable(R.drawable.lib_lb_corner_background));
        setTextColor(res.getColor(R.color.color_e6ffffff));
        // The size is passed in pixels because the dimension was already converted to pixels.
        setTextSize(TypedValue.COMPLEX_UNIT_PX,res.getDimensionPixelOffset(R.dimen.dimen_24));
    }

    public void show(boolean isShow,String message) {
        // Hides with INVISIBLE, which keeps the layout space, when the flag is false or the
        // message is null or empty; bringToFront raises the badge above its siblings when shown.
        if (isShow&&!TextUtils.isEmpty(message)) {
            setVisibility(VISIBLE);
            setText(message);
            bringToFront();
        }else{
            setVisibility(INVISIBLE);
        }
    }
    /**
     * Shows whatever text is given, empty text included.
     */
    public void show(String message) {
            setVisibility(VISIBLE);
            setText(message);
            bringToFront();
    }
    /**
     * Unlike show with a false flag, this uses GONE and frees the layout space.
     */
    public void hide() {
        setVisibility(GONE);
    }
}
