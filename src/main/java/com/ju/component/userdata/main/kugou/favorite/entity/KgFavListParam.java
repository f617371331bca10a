package com.ju.component.userdata.main.kugou.favorite.entity;

import com.ju.syscommon.entity.BaseParam;

/**
 * Request of the music favourite list.
 */
public class KgFavListParam extends BaseParam {
}
