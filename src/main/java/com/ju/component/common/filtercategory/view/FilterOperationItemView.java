/*
 * Shows a focusable, clickable item filled by one ImageView, with focus scaling and rounded
 * corners drawn by an AnimationDrawHelper that is fed every draw, layout and focus callback. The
 * view also carries an exposure log for reporting and defines ItemLogInfo, a plain holder of
 * string log fields that its JSON mapper reads and writes.
 */
package com.ju.component.common.filtercategory.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ju.component.common.imp.R;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.jurapple.anim.beans.Corner;
import com.ju.jurapple.anim.beans.FocusAnimation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class FilterOperationItemView extends LinearLayout implements IExposureView<CardExposureLog> {
    private static final String TAG = "FilterOperationItemView";

    /**
     * Created in the field initializer, after the LinearLayout constructor has set the context, so
     * it exists before init() configures it.
     */
    private final AnimationDrawHelper mHelper = new AnimationDrawHelper(getContext(), 12);

    private ImageView mImageView;

    private CardExposureLog mCardExposureLog;

    public FilterOperationItemView(Context context) {
        super(context);
        init();
    }

    public FilterOperationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilterOperationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mImageView = new ImageView(getContext());
        // FIT_XY stretches the image over the full item bounds, which the MATCH_PARENT params make
        // equal to this view's size.
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams ps = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mImageView, ps);

        // The helper may return null for its focus or corner settings, so each is only tuned when
        // present; on focus the item is scaled to 1.1 times its size.
        FocusAnimation focus = mHelper.getFocus();
        if (focus != null) {
            focus.setFocusScale(1.1F);
        }
        Corner corner = mHelper.getCorner();
        if (corner != null) {
            corner.setRadius(getResources().getDimensionPixelOffset(R.dimen.dimen_32));
        }

        setFocusable(true);
        setClickable(true);
    }

    public ImageView getImageView() {
        return mImageView;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Calling the helper before and after the children lets it paint both under and over the
        // ImageView.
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

        TraceUtil.end();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        mHelper.onFocusChanged(this, gainFocus, -1, null);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        mHelper.onDrawForeground(this, canvas);
    }

    @Override
    public IExposureInfo<CardExposureLog> getExposureData() {
        // Without data from setExposureData an error is logged and null returned; otherwise a new
        // CardExposureInfo wraps the same log object on each call.
        if (mCardExposureLog == null) {
            LogUtil.e(TAG, "Invalid exposure data: cardExposureLog=null");
            return null;
        } else {
            return new CardExposureInfo(mCardExposureLog);
        }
    }

    public void setExposureData(CardExposureLog data) {
        mCardExposureLog = data;
    }

    public static class ItemLogInfo implements Cloneable {

        public String common_params;

        public String curpageid;
        public String curpagetype;
        public String elementid;
        public String elementtype;
        public String eventcode;
        public String extra;

        public String objectid;
        public String objecttype;
        public String parentid;
        public String parenttype;
        public String productcode;
        public String sourceid;
        public String sourcetype;
        public String userpkg;

        /**
         * super.clone copies field references, which is enough here since every field is an
         * immutable String.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
