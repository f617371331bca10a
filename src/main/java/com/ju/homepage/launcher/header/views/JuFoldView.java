/*
 * A single-line header label with an optional square icon to the left of its text. Each
 * constructor funnels into initView, which fixes the text size, padding and a theme-dependent text
 * color once. The icon and text can then be replaced freely through the update methods. The
 * dimensions are static, so they are resolved only once, when the class is loaded, from the
 * application context rather than from each view's own context.
 */
package com.ju.homepage.launcher.header.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.header.HeaderConstants;
import com.ju.homepage.imp.R;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.middleware.helper.theme.JuThemeInitHelper;

public class JuFoldView extends AppCompatTextView {
    private static final int sICON_PADDING = ResourceUtil.getDimen(HomePageApiImp.getsEnvHolder().getComponentContext().getApplication(), 4, R.dimen.dimen_4);
    private static final int sTEXT_PADDING = ResourceUtil.getDimen(HomePageApiImp.getsEnvHolder().getComponentContext().getApplication(), 2, R.dimen.dimen_2);

    private static final int sTEXT_SIZE = HeaderConstants.S_HEADER_TEXT_SIZE;
    private static final int sICON_SIZE = ResourceUtil.getDimen(HomePageApiImp.getsEnvHolder().getComponentContext().getApplication(), 30, R.dimen.dimen_30);

    public JuFoldView(Context context) {
        super(context);
        initView(context);
    }

    public JuFoldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public JuFoldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setCompoundDrawablePadding(sICON_PADDING);

        // The size is given in raw pixels, so the shared header constant is applied as is, with no
        // further density scaling.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, sTEXT_SIZE);
        // The color is chosen from the theme only at construction, so a theme switch after the
        // view exists does not recolor it.
        if (JuThemeInitHelper.isLightTheme()) {
            setTextColor(getResources().getColor(R.color.homepage_imp_color_ffffff));
        } else {
            setTextColor(getResources().getColor(R.color.homepage_imp_color_ffffff70));
        }
        setIncludeFontPadding(false);
        setMaxLines(1);
        setGravity(Gravity.CENTER_VERTICAL);
        // Horizontal padding matches the other header items, a small top padding nudges the text
        // down, and the bottom padding is zero.
        setPadding(HeaderConstants.S_HEADER_ITEM_PADDING, sTEXT_PADDING, HeaderConstants.S_HEADER_ITEM_PADDING, 0);
    }

    /**
     * setCompoundDrawables uses the drawable's current bounds, so they are set first to an
     * sICON_SIZE square. The icon goes in the left slot, and the other three slots are cleared.
     */
    public void updateIcon(int drawable) {
        Drawable icon = getResources().getDrawable(drawable);
        if (icon == null) {
            return;
        }
        int size = sICON_SIZE;
        icon.setBounds(0, 0, size, size);
        this.setCompoundDrawables(icon, null, null, null);
    }

    /**
     * A null drawable returns early, leaving any previous icon in place rather than removing it.
     */
    public void updateIcon(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        int size = sICON_SIZE;
        drawable.setBounds(0, 0, size, size);
        this.setCompoundDrawables(drawable, null, null, null);
    }

    public void updateText(String text) {
        setText(text);
    }
}
