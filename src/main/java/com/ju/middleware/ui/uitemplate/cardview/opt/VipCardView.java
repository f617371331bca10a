/*
 * A focusable VIP card that inflates a poster image, a divider line and one description text, then
 * places the text according to a view type read from the XML attribute viewType (default 3). Each
 * constructor sets mViewType first and then calls init, which inflates the layout and positions
 * the text for types 1 and 2. update later loads the poster and sets the text, the line's
 * visibility and, for other types, the text colour. releaseRes puts the placeholder drawable back
 * on the poster.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.cardview.FocusAnmiReleativeLayout;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.view.round.CornerManager;

public class VipCardView extends FocusAnmiReleativeLayout {

    ImageView mPoster;
    ImageView mLine;
    TextView mDescribleOne;
    public static final String TAG = "VipCardView";

    public VipCardView(Context context) {
        super(context);
        init();
    }

    public VipCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The styleable array is resolved through MdUiResourceManager for the given resource
        // package. The TypedArray is recycled right after the single read because these arrays are
        // pooled by the framework.
        TypedArray a = context.obtainStyledAttributes(attrs, MdUiResourceManager.fetchStyleableIntArray(context, "com.ju.middleware.resource", "VipCardView", R.styleable.VipCardView));
        // This must be read before init runs, because init uses mViewType to lay out the
        // description. When the attribute is absent the value is 3, which keeps the layout's own
        // placement.
        mViewType = a.getInt(R.styleable.VipCardView_viewType, 3);
        a.recycle();
        init();

    }

    public VipCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, MdUiResourceManager.fetchStyleableIntArray(context, "com.ju.middleware.resource", "VipCardView", R.styleable.VipCardView));
        mViewType = a.getInt(R.styleable.VipCardView_viewType, 3);
        a.recycle();
        init();
    }

    /**
     * Field initializers run right after super() returns and before the rest of the constructor
     * body. The attribute value read later in the constructor is therefore not overwritten, and
     * the one-argument constructor keeps 3.
     */
    int mViewType = 3;

    private void init() {
        MdUiResourceManager.inflate(getContext(), R.layout.template_vip_view, this, true);
        mPoster = findViewById(R.id.poster);
        // Shows a placeholder until update loads the real poster.
        mPoster.setImageDrawable(DefaultDrawable.getDrawable(getContext()));
        mLine = findViewById(R.id.vip_line);
        mDescribleOne = findViewById(R.id.text_describle_one);
        // The cast assumes the description's parent in template_vip_view is a RelativeLayout; any
        // other parent makes it throw ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mDescribleOne.getLayoutParams();
        // Type 1 pushes the text down by dimen_153 and centres it horizontally, both as a block
        // and within its own bounds.
        if (mViewType == 1) {
           int margin= (int) MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.dimen_153);
            params.topMargin = margin;
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mDescribleOne.setLayoutParams(params);
            mDescribleOne.setGravity(Gravity.CENTER);
        } else if (mViewType == 2) {
            int margin= (int) MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.dimen_100);
            params.topMargin = margin;
            mDescribleOne.setLayoutParams(params);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mDescribleOne.setGravity(Gravity.CENTER);
        } else {
            LogUtil.i(TAG, "three vipcard type");
        }

    }

    public void update(String posterUrl, String describleOne) {
        LogUtil.i(TAG, "posterUrl = ", posterUrl);
        // Glide shows the placeholder until the image arrives, and the empty array applies no
        // transformations.
        GlideUtils.loadImageView(getContext(), posterUrl, DefaultDrawable.getDrawable(getContext()), mPoster, new ITransformation[0]);
        // Clipping is redone on every update, using the dimen_12 size in pixels.
        CornerManager.clipCorner(mPoster, 1, MdUiResourceManager.getResources(getContext()).getDimensionPixelSize(R.dimen.dimen_12));

        mDescribleOne.setText(describleOne);
        // The line is shown only beside real text, so both null and "" hide it.
        if (!TextUtils.isEmpty(describleOne)) {
            mLine.setVisibility(VISIBLE);
        } else {
            mLine.setVisibility(GONE);
        }

        // Types 1 and 2 keep the layout's text colour; every other type gets the color_5a3c16
        // resource colour.
        if (mViewType != 1 && mViewType != 2) {
            mDescribleOne.setTextColor(MdUiResourceManager.getResources(getContext()).getColor(R.color.color_5a3c16));
        }

    }

    /**
     * Changes only the text; the poster, the line's visibility and the colour stay as the last
     * full update left them.
     */
    public void update(String describleOne) {
        mDescribleOne.setText(describleOne);
    }

    @Override
    public void releaseRes() {
        // Clearing the bitmap and then the drawable drops the loaded image before the placeholder
        // is set again.
        mPoster.setImageBitmap(null);
        mPoster.setImageDrawable(null);
        mPoster.setImageDrawable(DefaultDrawable.getDrawable(getContext()));
    }
}
