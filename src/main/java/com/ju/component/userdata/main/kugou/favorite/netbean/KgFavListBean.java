/*
 * Defines the POST request that fetches the favorites list, pairing KgFavListParam with a
 * GetFavoriteSongMenuResp reply; getUrl returns one fixed endpoint whatever parameters it is
 * given.
 */
package com.ju.component.userdata.main.kugou.favorite.netbean;

import com.ju.component.userdata.main.favorite.cloudmanager.entity.GetFavoriteSongMenuResp;
import com.ju.component.userdata.main.kugou.favorite.entity.KgFavListParam;
import com.ju.sysonline.history.kugou.bean.AbsKgPostStringRequestBean;

public class KgFavListBean extends AbsKgPostStringRequestBean<GetFavoriteSongMenuResp, KgFavListParam> {
    @Override
    protected String getUrl(KgFavListParam params) {
        return "https://vip-launcher.example/api/v1.0/vipUserApi/kugouFavoriteList";
    }
}
