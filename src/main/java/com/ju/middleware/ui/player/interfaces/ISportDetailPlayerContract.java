/*
 * Namespace class with two listeners for sport detail playback. One adds a picture-in-picture
 * fragment for a tile and reports or leaves that mode. The other supplies recommended columns both
 * as raw DataColumns and as a ColumnShowBean list.
 */
package com.ju.middleware.ui.player.interfaces;

import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.util.List;

public class ISportDetailPlayerContract {

    public interface OnSportCallBackListener {

        void addPipFragment(TileShowBean data);

        boolean quitPipMode();

        boolean isSportPIPMode();
    }

    public interface OnSportDataCallBackListener {

        DataColumns getSportRecomColumns();

        List<ColumnShowBean> getRecommendList();
    }
}
