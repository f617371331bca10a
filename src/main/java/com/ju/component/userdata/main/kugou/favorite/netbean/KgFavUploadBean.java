/*
 * Defines the POST request that uploads favorite changes, pairing KgFavUploadParam with a
 * KgFavUploadDeleteResp reply; getUrl returns one fixed endpoint whatever parameters it is given.
 */
package com.ju.component.userdata.main.kugou.favorite.netbean;

import com.ju.component.userdata.main.kugou.favorite.entity.KgFavUploadDeleteResp;
import com.ju.component.userdata.main.kugou.favorite.entity.KgFavUploadParam;
import com.ju.sysonline.history.kugou.bean.AbsKgPostStringRequestBean;

public class KgFavUploadBean extends AbsKgPostStringRequestBean<KgFavUploadDeleteResp, KgFavUploadParam> {
    @Override
    protected String getUrl(KgFavUploadParam params) {
        return "https://useraction-launcher.example/api/v1.0/userActionApi/kugouFavoriteUpload";
    }
}
