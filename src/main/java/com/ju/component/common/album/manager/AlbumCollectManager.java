/*
 * Wraps the album favorite actions (status query, add and remove) around the shared UserDataManage
 * singleton. Each method builds its request object around the given Topic and passes the caller's
 * callback straight through. The lazily created singleton keeps no state of its own, so results
 * arrive only through the supplied IUserDataCallBack.
 */
package com.ju.component.common.album.manager;

import com.ju.component.common.membership.utils.UserDataManage;
import com.ju.component.userdata.api.IUserDataCallBack;
import com.ju.component.userdata.entity.FavoriteParam;
import com.ju.component.userdata.entity.Topic;
import com.ju.component.userdata.entity.TopicParam;

/**
 * @ClassName: AlbumCollectManager
 * @Description: 专辑收藏管理器
 */
public class AlbumCollectManager {

    /**
     * The holder class is initialized, and the single instance built, on the first call here.
     */
    public static AlbumCollectManager getInstance() {
        return AlbumCollectManagerHolder.INSTANCE;
    }

    private AlbumCollectManager() {
    }

    /**
     * 查询收藏状态
     */
    public void selectCollectInfo(Topic mTopic, IUserDataCallBack iUserDataCallBack) {
        FavoriteParam selectParams = new FavoriteParam(4);
        selectParams.setTopic(mTopic);
        UserDataManage.getInstance().getFavoriteStatus(selectParams, iUserDataCallBack);
    }

    /**
     * 收藏专辑
     */
    public void collectTopic(Topic mTopic, IUserDataCallBack iUserDataCallBack) {
        FavoriteParam collectParams = new FavoriteParam(5);
        collectParams.setTopic(mTopic);
        UserDataManage.getInstance().setFavorite(collectParams, iUserDataCallBack);
    }

    /**
     * 取消收藏专辑
     */
    public void cancelCollectTopic(Topic mTopic, IUserDataCallBack iUserDataCallBack) {
        // Removal sends a TopicParam whose topic field is assigned directly, while query and add
        // use a FavoriteParam filled through its setter.
        TopicParam paramsDelete = new TopicParam(2);
        paramsDelete.topic = mTopic;
        UserDataManage.getInstance().deleteFavorite(paramsDelete, iUserDataCallBack);
    }

    private static class AlbumCollectManagerHolder {
        private static AlbumCollectManager INSTANCE = new AlbumCollectManager();
    }

}
