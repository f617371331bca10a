/*
 * Focusable card layout with a poster image and an intro text, filled from a LabelInfo or from a
 * URL and a text. Both updateView overloads load the poster through GlideUtils with the default
 * drawable as placeholder and then set the intro text.
 */
package com.ju.component.common.labelpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.common.imp.R;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.uilib.focus.FocusRelativeLayout;

public class LabelCardView extends FocusRelativeLayout {
    protected ImageView mPoster;
    protected TextView mIntro;
    protected RelativeLayout mIntroHolder;

    public LabelCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Inflates the card layout into this view itself and caches the poster, intro and intro holder
     * views.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.common_imp_label_card_view, this, true);
        mPoster = (ImageView) findViewById(R.id.label_poster);
        mIntro = (TextView) findViewById(R.id.tv_label_intro);
        mIntroHolder = (RelativeLayout) findViewById(R.id.label_intro_holder);
    }

    /**
     * Returns early when there is no context; a null info throws on the field access.
     */
    public void updateView(LabelInfo info){
        if (getContext() == null) {
            return;
        }
        GlideUtils.loadImageView(getContext(), info.mPosterUrl, DefaultDrawable.getDrawable(getContext()), mPoster, new ITransformation[0]);
        mIntro.setText(info.mIntro);
    }

    public void updateView(Context context, String posterUrl, String intro){
        if (getContext() == null) {
            return;
        }
        // This overload takes the default drawable from the passed context, while the image load
        // uses the view's own context.
        GlideUtils.loadImageView(getContext(), posterUrl, DefaultDrawable.getDrawable(context), mPoster, new ITransformation[0]);
        mIntro.setText(intro);
    }
}
