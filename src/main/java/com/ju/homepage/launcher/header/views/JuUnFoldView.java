/*
 * A non-interactive JuButton showing one line of text and an icon, used inside a parent that owns
 * focus and clicks. The parent's state is mirrored, and selection switches the text color. The
 * icon comes either from a Drawable or from a URL loaded through GlideUtils, falling back to a
 * resource on failure. Both load outcomes then enable the marquee, whose icon bound is computed
 * from the current font metrics. mTarget keeps the latest load so that a new URL request first
 * cancels an unfinished earlier one.
 */
package com.ju.homepage.launcher.header.views;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.ju.control.button.JuButton;
import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.imp.R;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.IBitmapTransformation;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;

public class JuUnFoldView extends JuButton {
    private static final int sICON_MARQUEE_TOP = ResourceUtil.getDimen(HomePageApiImp.getsEnvHolder().getComponentContext().getApplication(), 5, R.dimen.dimen_5);
    private static final int sICON_MARQUEE_PADDING = ResourceUtil.getDimen(HomePageApiImp.getsEnvHolder().getComponentContext().getApplication(), 15, R.dimen.dimen_15);

    private static final int sICON_PADDING = ResourceUtil.getDimen(HomePageApiImp.getsEnvHolder().getComponentContext().getApplication(), 18, R.dimen.dimen_18);
    private static final int sTEXT_SIZE = ResourceUtil.getDimen(HomePageApiImp.getsEnvHolder().getComponentContext().getApplication(), 22, R.dimen.dimen_22);
    private static final int sICON_SIZE = ResourceUtil.getDimen(HomePageApiImp.getsEnvHolder().getComponentContext().getApplication(), 50, R.dimen.dimen_50);

    public JuUnFoldView(Context context) {
        super(context);
        initView(context);
    }

    public JuUnFoldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public JuUnFoldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Duplicating the parent's state, while staying non-clickable and non-focusable below,
        // lets the parent item drive pressed, focused and selected drawing.
        setDuplicateParentStateEnabled(true);
        setDrawablePadding(0, sICON_PADDING, 0, 0, 0);

        setTextSize(TypedValue.COMPLEX_UNIT_PX, sTEXT_SIZE);
        setTextColor(getResources().getColor(R.color.homepage_imp_color_ffffff70));
        setIncludeFontPadding(false);
        setMaxLines(1);

        this.setClickable(false);
        this.setFocusable(false);
        this.setFocusableInTouchMode(false);
    }

    public void updateIcon(Drawable drawable) {
        setDrawable(1, drawable, sICON_SIZE, sICON_SIZE);
    }

    @Override
    public void setSelected(boolean selected) {
        // The two colors match the ones initView sets, so deselecting restores the initial look.
        super.setSelected(selected);
        if (selected) {
            setTextColor(getResources().getColor(R.color.homepage_imp_color_ffffff));
        } else {
            setTextColor(getResources().getColor(R.color.homepage_imp_color_ffffff70));
        }
    }

    @Override
    public void setNeedMarquee(boolean needMarquee) {
        // The icon bound starts half a text line down plus sICON_MARQUEE_TOP. For example, an
        // ascent of -20 and a descent of 6 give a font height of 26, so top = 13 +
        // sICON_MARQUEE_TOP. Passing false leaves both the bound and the padding as previously
        // set.
        if (needMarquee && getPaint() != null && getPaint().getFontMetrics() != null) {
            Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
            float fontHeight = fontMetrics.descent - fontMetrics.ascent;
            int top = (int) (fontHeight / 2) + sICON_MARQUEE_TOP;
            Rect rect = new Rect(0, top, sICON_SIZE, top + sICON_SIZE);
            setCustomMarqueeBound(rect);
            setDrawablePadding(0, sICON_MARQUEE_PADDING, 0, 0, 0);
        }
        // The superclass is told in both cases, so disabling still reaches JuButton.
        super.setNeedMarquee(needMarquee);
    }

    /**
     * This is the Glide target of the most recent URL load. It is replaced on every
     * updateIcon(String, ...) call and is never reset to null.
     */
    private ICustomTarget<Drawable> mTarget;

    /**
     * Only an unfinished request is cleared, and only when a context is available. A completed
     * load and its icon are left untouched.
     */
    public void clearIconRequest(Context context) {
        if (mTarget == null) {
            return;
        }
        if (mTarget.getRequest() != null
                && !mTarget.getRequest().isComplete() && context != null) {
            LogUtil.d("clearIconRequest", mTarget.toString());
            GlideUtils.clear(context, mTarget);
        }
    }

    /**
     * Any pending load is cancelled before the new target is created, so a slow earlier response
     * cannot overwrite this icon. Success and failure both set an icon and then turn the marquee
     * on.
     */
    public void updateIcon(String url, int default_id, com.ju.lib.utils.glide.api.load.ITransformation<android.graphics.Bitmap> transformation) {
        clearIconRequest(getContext());
        mTarget = new ICustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                LogUtil.d("initUnFoldLayout success", url);
                updateIcon(resource);
                setNeedMarquee(true);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                LogUtil.d("initUnFoldLayout failed", url);
                // default_id is resolved only on failure, so an invalid id surfaces here, not at
                // call time.
                updateIcon(getResources().getDrawable(default_id));
                setNeedMarquee(true);
            }
        };
        GlideUtils.loadImageWithTarget(getContext(),
                url,
                mTarget,
                transformation);
    }

    public void updateText(String text) {
        setText(text);
    }
}
