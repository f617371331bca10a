/*
 * Video view drawn with rounded corners by handing its shape work to a RoundViewImpl chosen once
 * per process from the SDK level. The delegate field gives that implementation access back to this
 * view and stores the background drawable it installs; the radius and background-colour methods
 * only forward to the implementation with this delegate. Construction sets a radius from dimen_12
 * and a transparent background.
 */
package com.ju.lib.adhelper.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.ju.lib.adhelper.AdHelperResManager;
import com.ju.lib.adhelper.R;
import com.ju.video.play.HIVideoView;
import com.ju.video.play.view.RoundViewApi17Impl;
import com.ju.video.play.view.RoundViewApi21Impl;
import com.ju.video.play.view.RoundViewDelegate;
import com.ju.video.play.view.RoundViewImpl;

public class AdRoundVideoView extends HIVideoView {

    /**
     * Shared by every instance; static initialization runs initStatic once, before any constructor
     * uses it.
     */
    private static RoundViewImpl IMPL;

    static {
        if (Build.VERSION.SDK_INT >= 21) {
            IMPL = new RoundViewApi21Impl();
        } else {
            IMPL = new RoundViewApi17Impl();
        }
        IMPL.initStatic();
    }

    public AdRoundVideoView(Context context) {
        this(context, null);
    }

    public AdRoundVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdRoundVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // getDimensionPixelOffset returns a truncated int pixel size, widened to float here.
        float radius = AdHelperResManager.getResources(context).getDimensionPixelOffset(R.dimen.dimen_12);
        ColorStateList backgroundColor = ColorStateList.valueOf(AdHelperResManager.getResources(context).getColor(android.R.color.transparent));

        // mViewDelegate is already assigned here, since field initializers run after super returns
        // and before this constructor body calls init.
        IMPL.initialize(mViewDelegate, context, backgroundColor, radius);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the API 17 implementation gets the minimum-size adjustment; with the API 21 one the
        // specs pass through unchanged.
        if (!(IMPL instanceof RoundViewApi21Impl)) {
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            switch (widthSpecMode) {
                case MeasureSpec.EXACTLY:
                case MeasureSpec.AT_MOST: {
                    // Rounded up and used as a floor on the spec size with the mode kept; for
                    // example a minimum of 24.3 becomes 25, so a spec size of 20 is raised to 25
                    // and 40 stays 40. UNSPECIFIED specs are left as they are.
                    int size = (int) Math.ceil(IMPL.getMinWidth(mViewDelegate));
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(size,
                            MeasureSpec.getSize(widthMeasureSpec)), widthSpecMode);
                    break;
                }
                case MeasureSpec.UNSPECIFIED:
                default:
                    break;
            }

            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            switch (heightSpecMode) {
                case MeasureSpec.EXACTLY:
                case MeasureSpec.AT_MOST: {
                    int size = (int) Math.ceil(IMPL.getMinHeight(mViewDelegate));
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(size,
                            MeasureSpec.getSize(heightMeasureSpec)), heightSpecMode);
                    break;
                }
                case MeasureSpec.UNSPECIFIED:
                default:
                    break;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRadius(float radius) {
        IMPL.setRadius(mViewDelegate, radius);
    }

    public float getRadius() {
        return IMPL.getRadius(mViewDelegate);
    }

    /**
     * Sets the background color of the card.
     *
     * @param color The background color.
     */
    public void setCardBackgroundColor(int color) {
        IMPL.setBackgroundColor(mViewDelegate, ColorStateList.valueOf(color));
    }

    /**
     * Sets the background color of the card as a {@link ColorStateList}.
     *
     * @param color The background color.
     */
    public void setCardBackgroundColor(ColorStateList color) {
        IMPL.setBackgroundColor(mViewDelegate, color);
    }

    /**
     * Returns the background color of the card as a {@link ColorStateList}.
     *
     * @return the background color of the card.
     */
    public ColorStateList getCardBackgroundColor() {
        return IMPL.getBackgroundColor(mViewDelegate);
    }

    /**
     * The implementation reaches the view and its background only through this delegate.
     */
    private final RoundViewDelegate mViewDelegate = new RoundViewDelegate() {

        private Drawable mCardBackground;

        @Override
        public View getRoundView() {
            return AdRoundVideoView.this;
        }

        @Override
        public Drawable getCardBackground() {
            return mCardBackground;
        }

        @Override
        public void setCardBackground(Drawable drawable) {
            // The drawable is kept for getCardBackground and also set as the view's background;
            // setBackgroundDrawable is the older name of setBackground.
            mCardBackground = drawable;
            AdRoundVideoView.this.setBackgroundDrawable(drawable);
        }
    };
}
