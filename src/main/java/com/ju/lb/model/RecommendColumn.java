/*
 * Parses a recommendation response from JSON text into a result code and a list of RecommendTile
 * objects. create returns null when the text fails to parse or when resultCode is missing or not
 * 0. Otherwise it takes the tiles array of the first entry in columns and builds each tile through
 * RecommendTile.create. Entries that are not objects, or for which create returns null, are
 * dropped. A missing columns or tiles array gives an empty list, not null.
 */
package com.ju.lb.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 推荐栏目模型
 */
public class RecommendColumn {
    public int resultCode;
    public List<RecommendTile> tiles;//联播推荐使用tiles的数据

    /**
     * 构造方法
     * @param value jsonString
     * @return recommend column
     */
    public static final RecommendColumn create(String value) {
        try {
            JSONObject jo = new JSONObject(value);

            // A missing resultCode defaults to -1, so it is rejected like any other non-zero code.
            int resultCode = jo.optInt(Const.RESULT_CODE, -1);

            if (resultCode != 0) {
                return null;
            }

            // bean
            RecommendColumn recommendColumn = new RecommendColumn();

            // resultCode
            recommendColumn.resultCode = resultCode;

            // tiles: 取columns中第一个栏目的tiles
            List<RecommendTile> tiles = new ArrayList<>();

            JSONArray jas = jo.optJSONArray(Const.COLUMNS);

            JSONObject jo1;
            // Only columns[0] is read; any later columns are ignored.
            if (jas != null && (jo1 = jas.optJSONObject(0)) != null) {
                jas = jo1.optJSONArray(Const.TILES);
            } else {
                jas = null;
            }

            if (jas != null) {
                JSONObject jt;// json tile

                for (int i = 0; i < jas.length(); ++i) {
                    jt = jas.optJSONObject(i);// json tile
                    if (jt == null) {
                        continue;
                    }

                    // Each tile object is turned back into a JSON string and parsed again by
                    // RecommendTile.create.
                    RecommendTile tile = RecommendTile.create(jt.toString());

                    // 不合法数据不需要加入列表
                    if (tile != null) {
                        tiles.add(tile);
                    }
                }
            }

            recommendColumn.tiles = tiles;

            return recommendColumn;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public String toString() {
        return "RecommendColumn{" +
                "resultCode=" + resultCode +
                ", tiles=" + tiles +
                '}';
    }

    /**
     * 常量
     */
    private interface Const {
        String RESULT_CODE = "resultCode";
        String TILES = "tiles";
        String COLUMNS = "columns";
    }
}
