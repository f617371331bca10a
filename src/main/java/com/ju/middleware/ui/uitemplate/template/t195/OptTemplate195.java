/*
 * Fixed five-card layout for template 195, built on the auto-layout base, together with its focus
 * wiring. The layout list is built once on the first request and reused for every orientation.
 * Focus changes inside a card are reported to the base listener as focused, together with the
 * card's slot index.
 */
package com.ju.middleware.ui.uitemplate.template.t195;

import android.content.Context;
import android.util.SparseArray;

import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplateAutoLayout;
import com.ju.sysonline.homepage.entity.DynamicTemplateInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OptTemplate195 extends OptTemplateAutoLayout {
    /**
     * Built lazily by getRecDataInfo. The same list is returned whatever orientation is asked for.
     */
    List<DynamicTemplateInfo.RecDataInfo> infoList;

    public OptTemplate195(Context context, int id) {
        super(context, id);
    }

    @Override
    protected List<DynamicTemplateInfo.RecDataInfo> getRecDataInfo(int orientation) {
        if (infoList == null) {
            infoList = createDataInfos();
        }

        return infoList;
    }

    private List<DynamicTemplateInfo.RecDataInfo> createDataInfos() {
        List<DynamicTemplateInfo.RecDataInfo> list = new ArrayList<>();
        // Argument order is x, width, y, height. There is one tall card at x 96, followed by four
        // 396 by 222 cards in a row at y 524. Their x steps by 444 (96, 540, 984, 1428), which is
        // the width plus a 48 gap. Only the first card passes 1 as next-right focus; the others
        // pass -1.
        list.add(createDataInfo(96, 470, 48, 428, 1,0));
        list.add(createDataInfo(96, 396, 524, 222, -1,1));
        list.add(createDataInfo(540, 396, 524, 222, -1,2));
        list.add(createDataInfo(984, 396, 524, 222, -1,3));
        list.add(createDataInfo(1428, 396, 524, 222, -1,4));

        return list;
    }

    private DynamicTemplateInfo.RecDataInfo createDataInfo(int x, int width, int y, int height, int nextFocusRight, int index) {
        DynamicTemplateInfo.RecDataInfo dataInfo = new DynamicTemplateInfo.RecDataInfo();
        dataInfo.setX(x);
        dataInfo.setWidth(width);
        dataInfo.setNextFocus(nextFocusRight);
        dataInfo.setY(y);
        dataInfo.setHeight(height);
        dataInfo.setIndex(index);
        return dataInfo;
    }

    @Override
    protected void setOnFocusChangeListener(CompositeCardView view, int index) {
        super.setOnFocusChangeListener(view, index);
        // Always reports hasFocus as true, using the slot index captured when the listener was
        // set.
        view.setOnChildFocusChangedListener((cardView, tileShowBean) -> {
            if (listener != null) {
                listener.onCardFocusChanged(cardView, true, tileShowBean, index);
            }
        });
    }

    @Override
    protected void setNextFocusRightId(HashMap<Integer, Integer> nextRightFocusMap, SparseArray<Integer> specialFocusRightMap) {
        // Delegates entirely to usedSpecialFocusRight and does not call the super implementation.
        usedSpecialFocusRight(nextRightFocusMap, specialFocusRightMap);
    }
}
