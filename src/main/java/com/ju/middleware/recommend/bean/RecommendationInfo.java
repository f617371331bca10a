/*
 * Raw recommendation payload: an id, a background image, a tile count and the tiles, on top of
 * BaseRespnose's fields.
 */
package com.ju.middleware.recommend.bean;

import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.Serializable;

public class RecommendationInfo extends BaseRespnose implements Serializable{
    public String id;
    public String backGroundImg;
    public int totalSize;
    public DataTile[] tiles;

}
