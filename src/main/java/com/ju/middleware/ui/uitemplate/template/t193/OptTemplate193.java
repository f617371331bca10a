/*
 * Lays out a template that, in the home page context, holds a carousel in one fixed slot and a
 * thin white strip just below it; in any other context the parent's layout is used. getRecDataInfo
 * builds and caches one slot, and initCard adds the strip slot, then creates and adds the carousel
 * and strip views. The stub card found inside the carousel gets a focus listener. That listener
 * calls updateBg, so the strip is shown only while the card is focused and has a focused title.
 */
package com.ju.middleware.ui.uitemplate.template.t193;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.cardview.special.CarouselView;
import com.ju.middleware.ui.uitemplate.cardview.special.lb.LBStubRoundCardView;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplateAutoLayout;
import com.ju.sysonline.homepage.entity.DynamicTemplateInfo.RecDataInfo;

import java.util.ArrayList;
import java.util.List;

public class OptTemplate193 extends OptTemplateAutoLayout {

    public CarouselView carouselView;
    /**
     * Slot list built on the first getRecDataInfo call and returned unchanged on every later call,
     * whatever screenType is passed.
     */
    List<RecDataInfo> infos;
    private View mWhiteBg;

    public OptTemplate193(Context context, int templateId) {
        super(context, templateId);
    }

    @Override
    protected List<RecDataInfo> getRecDataInfo(int screenType) {

        if (infos == null) {
            infos = new ArrayList<>();

            RecDataInfo recDataInfo = createDataInfo();
            infos.add(recDataInfo);

        }
        return infos;
    }

    @Override
    protected void initCard(List<RecDataInfo> dataInfoList) {
        // Outside the home page context the parent sets up the cards and no carousel, strip or
        // listener is created, so carouselView stays null and the holder skips all of its carousel
        // calls.
        if (MiddlewareEnv.getInstance().isHomePageContext(getContext())) {
            if (dataInfoList == null || dataInfoList.size() == 0) {
                return;
            }

            // second slot hosts the white background strip below the carousel
            dataInfoList.add(createDataInfo1());

            carouselView = new CarouselView(getContext(), null, Gravity.CENTER_VERTICAL
                    | Gravity.CENTER_HORIZONTAL);
            carouselView.setClipChildren(false);
            carouselView.setClipToPadding(false);

            addCardView(dataInfoList.get(0), carouselView);

            // The card array becomes a single slot, filled with the stub card found by id inside
            // the carousel. If that lookup returns null, the animation and focus setup below are
            // skipped and updateBg does nothing.
            mCards = new LBStubRoundCardView[1];
            mCards[0] = (CompositeCardView) carouselView.findViewById(R.id.lib_lb_lbview_stub);
            if (mCards[0] != null) {
                mCards[0].getAnimationHelper().setConfig(getContext(), 2);
                mCards[0].setFocusable(true);
                mCards[0].setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

                MyFocusChangeListener listener = new MyFocusChangeListener(mCards[0]);
                listener.setCardView(mCards[0]);
                mCards[0].setOnFocusChangeListener(listener);
            }

            // The strip is hidden at creation and is only made visible by updateBg.
            mWhiteBg = new View(getContext());
            mWhiteBg.setBackgroundColor(Color.WHITE);
            mWhiteBg.setVisibility(View.GONE);
            addCardView(dataInfoList.get(1), mWhiteBg);
        } else {
            super.initCard(dataInfoList);
        }
    }

    @Override
    public CarouselView getCarouselView() {
        return carouselView;
    }

    /**
     * Carousel slot: x 512 and width 896 span 512 to 1408 across; y 0 and height 504 span 0 to 504
     * down.
     */
    private RecDataInfo createDataInfo() {
        RecDataInfo dataInfo = setCommonSize();
        dataInfo.setY(0);
        dataInfo.setHeight(504);
        dataInfo.setIndex(0);

        return dataInfo;
    }

    private RecDataInfo setCommonSize() {
        RecDataInfo dataInfo = new RecDataInfo();
        dataInfo.setX(512);
        dataInfo.setWidth(896);
        dataInfo.setNextFocus(0);
        return dataInfo;
    }

    /**
     * Strip slot shares x and width with the carousel slot; y 494 plus height 10 ends at 504, so
     * it overlaps the bottom 10 units of the carousel slot.
     */
    private RecDataInfo createDataInfo1() {
        RecDataInfo dataInfo = setCommonSize();

        dataInfo.setY(494);
        dataInfo.setHeight(10);
        dataInfo.setIndex(1);

        return dataInfo;
    }

    /**
     * Runs the parent listener's focus handling first, then syncs the strip with the new focus
     * state.
     */
    public class MyFocusChangeListener extends OptFocusChangeListener {

        public MyFocusChangeListener(View card) {
            super(card);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            super.onFocusChange(v, hasFocus);
            updateBg(hasFocus);
        }
    }

    /**
     * Example: the card gains focus and hasFocusedTitle is true, so the strip shows; losing focus,
     * or gaining it without a focused title, hides it. This does nothing when initCard did not
     * create the strip.
     */
    private void updateBg(boolean hasFocus) {
        if (mWhiteBg != null && mCards[0] != null) {
            if (hasFocus && mCards[0].hasFocusedTitle()) {
                mWhiteBg.setVisibility(VISIBLE);
            } else {
                mWhiteBg.setVisibility(GONE);
            }
        }
    }
}
