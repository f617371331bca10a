/*
 * Plain poster card. It inflates its layout, scales itself to 1.1 when focused, and loads the
 * PlainViewInfo poster URL into its image through Glide with a default drawable.
 */
package com.ju.middleware.ui.uitemplate.cardview.imp;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.bean.PlainViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.FocusRelativeLayout;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;

public class BaseCardView extends FocusRelativeLayout {

    private PlainViewInfo mPlainViewInfo;
    private ImageView poster;

    public BaseCardView(Context context) {
        super(context);
        init();
    }

    public BaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        MdUiResourceManager.inflate(getContext(), R.layout.template_basecard_view, this, true);
        poster = (ImageView) findViewById(R.id.img_post_item);
        setOnFocusChangeListener(focusChangeListener);
    }

    /**
     * The view's context must be an Activity for this cast; scaling is skipped once that activity
     * is finishing.
     */
    private View.OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            Activity activity = (Activity) v.getContext();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            v.setScaleX(hasFocus ? 1.1f : 1.0f);
            v.setScaleY(hasFocus ? 1.1f : 1.0f);
        }
    };

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children may take focus before this layout does.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // The poster is looked up again here because this callback runs after XML inflation.
        poster = (ImageView) findViewById(R.id.img_post_item);

    }

    /**
     * A null info is ignored; otherwise the poster URL is loaded with the default drawable.
     */
    public void updateView(PlainViewInfo plainViewInfo) {
        if (null == plainViewInfo) {
            return;
        }
        GlideUtils.loadImageView(getContext(), plainViewInfo.getPosterUrl(), DefaultDrawable.getDrawable(getContext()), poster, new ITransformation[0]);
    }

    /**
     * Any non-null show info that is not a PlainViewInfo makes the cast throw ClassCastException;
     * null passes the cast and the overload ignores it.
     */
    @Override
    public void updateView(IShowInfo showInfo) {
        super.updateView(showInfo);
        mPlainViewInfo = (PlainViewInfo) showInfo;
        updateView(mPlainViewInfo);
    }
}
