/*
 * Draws the footer from opt_template_footer: two button containers (to-head and search) and a
 * bottom text line with an inline icon. updateBottomView runs after construction. It turns off
 * parent-background override and hover on both buttons, and resizes text, icons and containers
 * when isTerseMode() is true. It then sets the text with a vertically centred image span and a
 * bold span. Exposure is reported for the two containers only, and getResources is redirected to
 * mPlatResources.
 */
package com.ju.middleware.ui.uitemplate.template.opt;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.control.button.JuButton;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.middleware.ui.uitemplate.cardview.special.ExposureLinearLayout;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

public class OptTemplateFooter extends OptBaseTemplate implements IExposureViewGroup {

    public OptTemplateFooter(Context context) {
        super(context);
        MdUiResourceManager.inflate(context, R.layout.opt_template_footer, this, true);
    }

    /**
     * ImageSpan that centres its drawable on the middle of the font's ascent-to-descent box
     * instead of ImageSpan's default bottom alignment.
     */
    public class VerticalAlignImageSpan extends ImageSpan {

        public VerticalAlignImageSpan(Drawable d) {
            super(d);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetrics fm = paint.getFontMetrics();
            float fontHeight = fm.descent + fm.ascent;
            // Adding ascent (negative) and descent to 2*y gives twice the glyph box centre. For
            // example, y=100, ascent=-40 and descent=10 make fontHeight -30 and the text centre
            // 85. With icon bounds 0 to 32 the icon centre is 16, so transY is 69.
            int transY = (int) ((y + y + fontHeight) / 2 - (b.getBounds().bottom + b.getBounds().top) / 2);

            // Save and restore keep the translation from shifting whatever is drawn after the
            // icon.
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }


    @Override
    protected boolean useNewExpose() {
        return true;
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        // The order is fixed: to-head container first, then search. Both views must implement
        // IExposureView or the casts fail.
        ArrayList<IExposureView> cardViews = new ArrayList<>();
        cardViews.add((IExposureView) findViewById(R.id.template_footer_to_head));
        cardViews.add((IExposureView) findViewById(R.id.template_footer_search));
        return cardViews;
    }

    public void updateBottomView() {
        TextView bottomText = (TextView) findViewById(R.id.bottomText);
        JuButton text1 = (JuButton) this.findViewById(R.id.text1);
        JuButton text2 = (JuButton) this.findViewById(R.id.text2);

        // 底部两个按钮不覆盖父布局的背景
        text1.setOverrideParentBg(false);
        text2.setOverrideParentBg(false);

        ExposureLinearLayout arrowroot1 = (ExposureLinearLayout) findViewById(R.id.template_footer_to_head);
        ExposureLinearLayout arrowroot2 = (ExposureLinearLayout) findViewById(R.id.template_footer_search);

        // 清除底部按钮的hover监听
        text1.setOnHoverListener(null);
        text2.setOnHoverListener(null);

        // Bounds must be set before the drawable goes into the span, because ImageSpan sizes
        // itself from them. Both branches below set them.
        Drawable drawable = mPlatResources.getDrawable(R.drawable.mdex_ui_template_ic_back_terse);

        // Terse mode sets fixed sizes: dimen_36 bottom text, a dimen_32 inline icon, dimen_54
        // button icons, dimen_42 button text, and containers of dimen_376 by dimen_112. The
        // containers' existing layout-params objects are changed in place.
        if (isTerseMode()) {
            int fontSize42 = mPlatResources.getDimensionPixelSize(R.dimen.dimen_36);
            int size42 = mPlatResources.getDimensionPixelSize(R.dimen.dimen_32);
            bottomText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize42);
            drawable.setBounds(0, 0, size42, size42);

            text1.setDrawable(0, mPlatResources.getDrawable(R.drawable.mdex_ui_template_ic_head_focus),
                    mPlatResources.getDimensionPixelSize(R.dimen.dimen_54), mPlatResources.getDimensionPixelSize(R.dimen.dimen_54));
            text2.setDrawable(0, mPlatResources.getDrawable(R.drawable.mdex_ui_template_ic_search_focus),
                    mPlatResources.getDimensionPixelSize(R.dimen.dimen_54), mPlatResources.getDimensionPixelSize(R.dimen.dimen_54));

            float fontSize36 = mPlatResources.getDimensionPixelSize(R.dimen.dimen_42);
            text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize36);
            text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize36);

            RelativeLayout.LayoutParams layoutParams1
                    = (RelativeLayout.LayoutParams) arrowroot1.getLayoutParams();
            layoutParams1.width = mPlatResources.getDimensionPixelSize(R.dimen.dimen_376);
            layoutParams1.height = mPlatResources.getDimensionPixelSize(R.dimen.dimen_112);

            RelativeLayout.LayoutParams layoutParams2
                    = (RelativeLayout.LayoutParams) arrowroot2.getLayoutParams();
            layoutParams2.width = mPlatResources.getDimensionPixelSize(R.dimen.dimen_376);
            layoutParams2.height = mPlatResources.getDimensionPixelSize(R.dimen.dimen_112);
        } else {
            // Outside terse mode only the inline icon is sized, to dimen_28. Every other size
            // keeps its layout value.
            int size30 = mPlatResources.getDimensionPixelSize(R.dimen.dimen_28);
            drawable.setBounds(0, 0, size30, size30);
        }

        SpannableString spannableString = new SpannableString(mPlatResources.getString(R.string.mdextend_template_footer));
        // The string needs at least six characters. The image span replaces the character at index
        // 5, and the bold span covers indices 1 to 3 because the end index is exclusive.
        spannableString.setSpan(new VerticalAlignImageSpan(drawable), 5, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 1, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        bottomText.setText(spannableString);
    }

    @Override
    public Resources getResources() {
        return mPlatResources;
    }

}
