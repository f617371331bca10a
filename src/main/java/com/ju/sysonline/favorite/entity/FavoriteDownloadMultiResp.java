package com.ju.sysonline.favorite.entity;

import com.ju.sysonline.homepage.entity.DataTile;

import java.io.Serializable;
import java.util.List;

/**
 * 收藏列表返回值
 */
public class FavoriteDownloadMultiResp implements Serializable {
    /**
     * Primitive codes and counts read as 0 when the response omits them, the same as an explicit
     * 0.
     */
    public int errorCode;
    public String errorDesc;
    public MetaInfo metaInfo;
    public String recordVersion;
    public int resultCode;
    public List<DataTile> tiles;
    public int totalCount;
}
