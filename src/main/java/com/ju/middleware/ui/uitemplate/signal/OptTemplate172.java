/*
 * Builds a row from a left carousel and two right composite cards inflated from one layout, and
 * gives the exposure-tracking code the views to check. The card array stays null until a holder
 * fills it, so exposure lookup yields nothing before then.
 */
package com.ju.middleware.ui.uitemplate.signal;

import android.content.Context;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.cardview.special.CarouselView;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

public class OptTemplate172 extends OptBaseTemplate implements IExposureViewGroup {
    protected CompositeCardView[] mCards;
    /**
     * Index order matters: the holder fills mCards by position in this array and uses the second
     * id as the first card's right-focus target.
     */
    protected int[]               mCardsIds = {R.id.template_172_right_1, R.id.template_172_right_2};

    public OptTemplate172(Context context) {
        super(context);
        MdUiResourceManager.inflate(getContext(), R.layout.opt_template_172, this, true);
    }

    @Override
    protected boolean useNewExpose() {
        return true;
    }

    @Override
    protected CarouselView getCarouselView() {
        return findViewById(R.id.template_172_left_card);
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        // Returns null rather than an empty list when the row is hidden, detached or not yet
        // bound, so such rows contribute no exposure views.
        if(getVisibility() == View.VISIBLE && isAttachedToWindow()
                && mCards != null){
            ArrayList<IExposureView> exposureViews = new ArrayList<>();
            LogUtil.i("ExposureUtils", "findExposureViewList: ",getTag(), this);
            for(CompositeCardView cardView : mCards){
                //跳过为空的卡片
                if(cardView != null){
                    ArrayList<IExposureView> views = cardView.findExposureViewList();
                    // A card with its own exposure children is flattened into them; a card that
                    // answers null is counted as a single exposure view itself.
                    if(views != null){
                        exposureViews.addAll(views);
                    }else{
                        exposureViews.add(cardView);
                    }
                }
            }
            return exposureViews;
        }
        return null;
    }
}
