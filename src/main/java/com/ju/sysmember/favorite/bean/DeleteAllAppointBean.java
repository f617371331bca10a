/*
 * Gives the favorite delete-all URL, the same one DeleteAllFavoriteBean uses, for a request taking
 * DeleteAllAppointParam and returning FavoriteBaseResponse; the param is ignored.
 */
package com.ju.sysmember.favorite.bean;

import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.sysmember.favorite.entity.DeleteAllAppointParam;
import com.ju.sysmember.favorite.entity.FavoriteBaseResponse;

public class DeleteAllAppointBean extends AbsPostStringRequestBean<FavoriteBaseResponse, DeleteAllAppointParam> {

    @Override
    protected String getUrl(DeleteAllAppointParam param) {
        return "http://member-cloud.example/vipcloud/favorite/deleteall";
    }

}
