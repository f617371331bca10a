/*
 * Shows a single poster image for a JdShopShowInfo bean inside a FocusTitleRelativeLayout. Every
 * constructor inflates the card layout into this view and looks up the poster ImageView.
 * updateView loads the bean's poster URL through GlideUtils with a loading placeholder, and
 * releaseRes resets the poster back to that placeholder.
 */
package com.ju.middleware.ui.uitemplate.cardview.imp.jdcardview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.bean.JdShopShowInfo;
import com.ju.middleware.ui.uitemplate.cardview.FocusTitleRelativeLayout;

public class JdSubjectCardView extends FocusTitleRelativeLayout {
    String TAG = "JdSubjectCardView";
    ImageView poster;

    public JdSubjectCardView(Context context) {
        super(context);
        init();
    }

    public JdSubjectCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JdSubjectCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Attaches the inflated layout to this view, so poster is found among its children. It has to
     * run before updateView or releaseRes use poster.
     */
    private void init() {
        MdUiResourceManager.inflate(getContext(), R.layout.template_jd_seven_card_view, this, true);
        poster = findViewById(R.id.img_post_item);
    }



    @Override
    public void updateView(IShowInfo bean) {
        LogUtil.i(TAG,"updateView");
        // Skips loading once the hosting activity is finished. It also ignores null and any bean
        // that is not a JdShopShowInfo.
        if (isActivityFinshed()) {
            return;
        }
        if (!(bean instanceof JdShopShowInfo)) {
            return;
        }
        JdShopShowInfo info = (JdShopShowInfo) bean;
        GlideUtils.loadImageView(getContext(), info.getPosterUrl(), MdUiResourceManager.getResources(getContext()).getDrawable(R.drawable.loading_default), poster);

    }




    @Override
    public void releaseRes() {
        super.releaseRes();
        // Clears the bitmap and the drawable before setting the placeholder, so a reused card
        // shows the loading image instead of the previous poster.
        poster.setImageBitmap(null);
        poster.setImageDrawable(null);
        poster.setImageDrawable(MdUiResourceManager.getResources(getContext()).getDrawable(R.drawable.loading_default));
    }

}
