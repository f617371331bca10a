/*
 * Response bean for recommended content, adding a list of DataTile items and a videoTotal count to
 * the BaseRespnose fields.
 */
package com.ju.vod.main.detail.focus.business.detail.entity;

import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.Serializable;
import java.util.List;

/**
 * 描述: 你可能还情你看推荐数据
 */
public class ShortVideoJkdGuessPlayInfo extends BaseRespnose implements Serializable {
    public List<DataTile> tiles;

    public int videoTotal;
}
