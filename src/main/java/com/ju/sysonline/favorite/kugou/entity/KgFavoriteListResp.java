/*
 * Reply to the favorites list call: a result code, an optional error object, the page of tiles and
 * the overall count.
 */
package com.ju.sysonline.favorite.kugou.entity;

import com.ju.sysonline.homepage.entity.DataTile;

import java.io.Serializable;
import java.util.List;

public class KgFavoriteListResp implements Serializable {

    /**
     * Error details are carried as a nested object; the JSON mapper leaves this null when the
     * reply has no error field.
     */
    public com.ju.sysonline.history.kugou.entity.Error error;

    /**
     * 结果码
     */
    public int resultCode;

    /**
     * 音乐节目列表
     */
    public List<DataTile> tiles;

    /**
     * 总数
     */
    public int total;

    /**
     * Builds a one-line debug string with the fields in the order resultCode, tiles, error, total,
     * relying on each nested object's own toString.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("KgFavoriteListResp{");
        sb.append("resultCode=").append(resultCode);
        sb.append(", tiles=").append(tiles);
        sb.append(", error=").append(error);
        sb.append(", total=").append(total);
        sb.append('}');
        return sb.toString();
    }
}
