/*
 * Gathers the callbacks the bottom menu uses only for online music. It covers menu content and
 * selected titles by play-set status, sing tabs, loop mode, recording, scoring, favourite and
 * quality-switch state, recommendation views and key handling. Several click paths report back
 * through StatusManager.MenuClickReturnStatus values instead of booleans.
 */
package com.ju.middleware.ui.playbottomview.interfaces;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.CommonBottomBean;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.TabIndicatorInfo;
import com.ju.middleware.ui.playbottomview.view.BasePlayListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线音乐有的独特功能专属
 */
public interface BottomMusicListener {

    /**
     * Builds the menu rows for one play-set status, and getSelectedTitle reads the chosen title
     * for that same status.
     */
    List<CommonBottomBean> getContentBeanList(StatusManager.PlaySetStatus mSelectType);

    ArrayList<TabIndicatorInfo> getHiSingTabData();

    boolean isRecordState();

    Config.MusicLoopType getMusicLoopType();

    int getMusicPlayScene();

    /**
     * Receives the loop type to move to and the clicked view, and returns a string result.
     */
    String updateLoopStatus(Config.MusicLoopType nextMusicType, View view);

    BasePlayListView getRecommendView(Context context);

    /**
     * Reports a click's outcome as a MenuClickReturnStatus, keyed by the selected play-set status
     * and the item title.
     */
    StatusManager.MenuClickReturnStatus onMenuItemClick(StatusManager.PlaySetStatus mSelectType, String title, View view);

    void dismissMenuMusic();

    StatusManager.MenuClickReturnStatus getHiSingOriginalType();

    void updateMusicCollectStatus(boolean isFavorite, View favoriteTvParent);

    void handleMusicKeyEvent(KeyEvent keyEvent);

    void onRecommendItemClick(ItemBean mRecommendItemBean, TileShowBean bean, View view);

    void dismissMusicMenuDelay();

    String getSelectedTitle(StatusManager.PlaySetStatus mSelectType);

    /**
     * Returns a MenuClickReturnStatus rather than a boolean, the same type that
     * getHiSingOriginalType returns.
     */
    StatusManager.MenuClickReturnStatus isScoreState();

    boolean isFavorite();

    boolean isSwitchingMusicQuality();
}
