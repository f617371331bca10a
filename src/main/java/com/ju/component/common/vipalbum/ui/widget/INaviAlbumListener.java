package com.ju.component.common.vipalbum.ui.widget;

import com.ju.component.common.vipalbum.ui.NaviAlbum;

import java.util.HashMap;

/**
 * This class this class is to implement the NaviAlbumListener class interface, which is NaviAlbum Listener callback methods.
 */
public interface INaviAlbumListener {
    /**
     * Set mask visible.
     *
     * @param isVisible mask'visible
     */
    void onSetMaskVisible(boolean isVisible);

    /**
     * On scroll to top.
     */
    void onScrollToTop();

    /**
     * On page change.
     *
     * @param pageIndex  page index
     * @param itemIndex  item index
     */
    void onCurrentPagePositionChanged(int pageIndex, int itemIndex);

    /**
     * Show offline view.
     *
     * @param isAttached is attached
     */
    void showOfflineView(boolean isAttached);

    /**
     * Gets page type.
     *
     * @return page type
     */
    int getPageType();

    /**
     * Gets topic id.
     *
     * @return TopicID
     */
    int getCurTopicId();

    /**
     * Gets request params ext.
     *
     * @return request params list
     */
    HashMap<String, String> getRequestParamsExt();

    /**
     * Gets tab data.
     *
     * @param position current position
     * @return TabData
     */
    NaviAlbum.TabData getTabData(int position);

    /**
     * On key unhandled.
     *
     * @param key dispatch Event
     */
    void onKeyUnhandled(int key);

    /**
     * On immersive bg change.
     *
     * @param entranceBgImageUrl    Background image address
     * @param entranceBgColor       Background color
     * @param animation             Is there an animation
     */
    void onImmersiveBgChange(String entranceBgImageUrl, String entranceBgColor, boolean animation);

    /**
     * Sets immersive bg.
     *
     * @param needRefresh cur page is immersive
     * @param topicID     notice topicID
     */
    void setImmersiveBg(boolean needRefresh, int topicID, String entranceBgImageUrl, String entranceBgColor);

    /**
     * On immersive bg receive。
     * @param topicId immersive topic
     * @param bgImageUrl immersive bg iamge
     * @param bgImageFocusedUrl immersive focused bg iamge
     * @param iconImageUrl immersive bg color
     * @param iconImageFocusedUrl immersive focused bg color
     **/
    void onBgReceived(int topicId, String bgImageUrl, String bgImageFocusedUrl, String iconImageUrl, String iconImageFocusedUrl);

    /**
     * On immersive bg receive.
     * @param enable is immersive
     * @param topicId immersive topic
     * @param showDefaultBg if has immersive
     * @param isFirstItemSelected is firstitem focused
     **/
    void onBgEnabledReceived(boolean enable, int topicId, boolean showDefaultBg, boolean isFirstItemSelected);

    /**
     * Set curImmersive bg.
     *
     * @param entranceBgImageUrl    Background image address
     * @param entranceBgColor       Background color
     */
    void setCurImmersiveBg(String entranceBgImageUrl,String entranceBgColor);

    /**
     * get curPageIndex.
     */
    int getCurPageIndex();

    /**
     * clear FirstTopicInfo.
     */
    void clearFirstTopicInfo();
}
