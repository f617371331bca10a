/*
 * Holds two album-specific ints, a template flag and a degrade flag, on top of the fields
 * inherited from BaseRespnose. AlbumBaseResponse$$JsonObjectMapper fills and reads them through
 * these getters and setters, and both default to 0 when the JSON lacks them.
 */
package com.ju.sysonline.topic.entity;

import com.ju.syscommon.entity.responese.BaseRespnose;

/**
 * Desc: 专辑返回对象
 */
public class AlbumBaseResponse extends BaseRespnose{

    /******** 服务器为了区分不同的模板添加的标识 *******/
    //==== 1带有 内外层翻转状态点赞(FlipMayLessonClubAlbumCell)，
    //2 目前无
    //3 不带卡片翻转状态点赞(MayLessonClubAlbumCell)
    private int albumTemplete;

    //==== 专辑是否需要降级，0不需要，1需要
    private int degradeLevel;

    public int getAlbumTemplete() {
        return albumTemplete;
    }

    public void setAlbumTemplete(int albumTemplete) {
        this.albumTemplete = albumTemplete;
    }

    public int getDegradeLevel() {
        return degradeLevel;
    }

    public void setDegradeLevel(int degradeLevel) {
        this.degradeLevel = degradeLevel;
    }
}
