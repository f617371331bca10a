package com.ju.component.userdata.main.kugou.favorite.entity;

import com.ju.syscommon.entity.BaseParam;

/**
 * Request of a music favourite upload.
 */
public class KgFavUploadParam extends BaseParam {
}
