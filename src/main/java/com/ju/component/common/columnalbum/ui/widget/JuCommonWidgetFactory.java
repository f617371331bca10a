/*
 * Chooses the widgets for a tile from its topic type. Types 13, 14 and 25 give a single
 * ColumnAlbumWidget marked as the main widget. Any other type, a missing topic info or a null tile
 * gives an empty list, never null.
 */
package com.ju.component.common.columnalbum.ui.widget;

import android.content.Context;

import com.ju.component.common.columnalbum.ui.ColumnAlbumWidget;
import com.ju.middleware.data.showbean.TileShowBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 采用工厂模式，根据专题类型创建对应的widget列表
 */
public class JuCommonWidgetFactory {

    public static List<BaseJuCommonWidget> createWidgetList(Context context, TileShowBean tileShowBean,
                                                               IJuCommonListener IJuCommonListener) {
        List<BaseJuCommonWidget> list = new ArrayList<>();
        if (tileShowBean == null) {
            return list;
        }
        if (tileShowBean.getTopicInfo() != null && (tileShowBean.getTopicInfo().getType() == 13
                || tileShowBean.getTopicInfo().getType() == 14
                || tileShowBean.getTopicInfo().getType() == 25)) {
            // Creating the widget also creates and initializes its presenter, through the base
            // constructor.
            list.add(new ColumnAlbumWidget(context, tileShowBean, IJuCommonListener, true));
        }
        return list;
    }
}
