/*
 * Parses one recommendation tile from a JSON string into public fields. create keeps the raw text
 * and reads id, productCode and typeCode from the top level. parseShowInfo then fills title,
 * poster, price and marks from the nested showInfo object, and parseVodInfo fills the fee flag,
 * vendor, category and VIP id from the nested vodInfo object. typeCode and productCode must be
 * read before parseShowInfo runs, because together they decide whether mark entries are collected.
 * Only a top-level string that cannot be parsed as a JSON object yields null; missing keys fall
 * back to 0 or "".
 */
package com.ju.lb.model;

import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendTile {

    private static final String TAG = "RecommendTile";
    public String title ;
    public int isFee; // 0-免费；1-收费
    public String posterUrl ;
    public long id; //视频ID
    public String productCode;
    public String categoryId;//栏目ID
    public String typeCode;
    public long price;
    public int vipId;
    public int venderId;
    /**
     * Never null; it only gains entries for tiles that pass isCarouselPosterCard and carry a mark
     * array.
     */
    public List<MarkInfo> markInfoList = new ArrayList<>();
    /**
     * Keeps the exact string given to create, so keys that are not mapped to fields are still
     * available.
     */
    public String dataTileStr; // 原始JSON数据
    /**
     * Returns null only when the JSONObject constructor throws. A missing id, productCode or
     * typeCode becomes 0 or "" instead of failing.
     */
    public static final RecommendTile create(String data) {
        try {
            RecommendTile tile = new RecommendTile();
            tile.dataTileStr = data;
            JSONObject json = new JSONObject(data);
            LogUtil.i(TAG, "data = " + data);
            tile.id = json.optLong(Const.ID, 0);
            tile.productCode = json.optString(Const.PRODUCTCODE, "");
            tile.typeCode = json.optString(Const.TYPECODE, "");
            // Must run after typeCode and productCode are assigned above, because parseShowInfo
            // reads both from the tile.
            parseShowInfo(tile, json);
            parseVodInfo(tile, json);
            return tile;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
    private static void parseShowInfo(RecommendTile tile, JSONObject json) {
        JSONObject showInfo = json.optJSONObject(Const.SHOW_INFO);
        // Without showInfo, title and posterUrl stay null rather than "", and price stays 0.
        if (showInfo != null) {
            tile.title = showInfo.optString(Const.TITLE, "");
            tile.posterUrl = showInfo.optString(Const.FRONT_PIC, "");
            tile.price = showInfo.optLong(Const.PRICE, 0);

            // For example, typeCode "4005" with productCode "42" collects marks, while typeCode
            // "4005" with productCode "7" leaves markInfoList empty.
            if (isCarouselPosterCard(tile.typeCode, tile.productCode)) {
                JSONArray markArray = showInfo.optJSONArray(Const.MARK);
                if (markArray != null) {
                    int size = markArray.length();
                    for (int i = 0; i < size; i++) {
                        JSONObject markObj = markArray.optJSONObject(i);
                        // Entries that are not objects are skipped. A missing pos becomes 0 and a
                        // missing picUrl becomes "" through the opt defaults.
                        if (markObj != null) {
                            MarkInfo info = new MarkInfo();
                            info.setPos(markObj.optInt(Const.MARK_POS));
                            info.setPicUrl(markObj.optString(Const.MARK_PIC_URL));
                            tile.markInfoList.add(info);
                        }
                    }
                }
            }
        }
    }
    /**
     * True only when both codes match one of their two listed values. Calling equals on the
     * literal keeps null codes from throwing.
     */
    private static boolean isCarouselPosterCard(String typeCode, String productCode) {
        return  ("6002".equals(typeCode) || "4005".equals(typeCode))
                && ("6".equals(productCode) || "42".equals(productCode));
    }

    /**
     * Any exception is caught here and the tile is still returned, so vod fields set before the
     * failure keep their values.
     */
    private static void parseVodInfo(RecommendTile tile, JSONObject json) {
        try {
            JSONObject vodInfo = json.optJSONObject(Const.VOD_INFO);
            if (vodInfo != null) {
                tile.isFee = vodInfo.optInt(Const.IS_VIP, 0);
                tile.venderId = vodInfo.optInt(Const.VENDERID,0);
                tile.categoryId = vodInfo.optString(Const.CATEGORYID,"");
                // Only the first array element is used, and only when it parsed as an Integer. For
                // example, [12, 34] gives vipId 12, while ["12"] is a String and leaves vipId at
                // 0.
                if(vodInfo.optJSONArray(Const.VIPID) !=null && vodInfo.optJSONArray(Const.VIPID).length() > 0){
                    Object vipInfo = vodInfo.optJSONArray(Const.VIPID).get(0) ;
                    if(vipInfo instanceof Integer){
                        tile.vipId = (int) vipInfo ;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * JSON key names read by create and the two parse helpers.
     */
    private interface Const {
        String SHOW_INFO = "showInfo";
        String ID = "id";
        String PRODUCTCODE = "productCode";
        String VOD_INFO = "vodInfo";
        String TYPECODE = "typeCode";
        String IS_VIP = "is_fee";
        String FRONT_PIC = "frontPic";
        String TITLE = "title";
        String VENDERID ="venderId";
        String CATEGORYID = "category_id";
        String VIPID ="vipId";
        String PRICE = "price";
        String MARK = "mark";
        String MARK_POS= "pos";
        String MARK_PIC_URL = "picUrl";
    }

    /**
     * Includes the raw JSON string, so the output can be long.
     */
    @Override
    public String toString() {
        return "RecommendTile{"
                + "title='" + title + "'"
                + "isFee='" + isFee + "', posterUrl='"
                + posterUrl + "', id='"
                + id + "'productCode='"
                + productCode + "'categoryId='"
                + categoryId + "'typeCode='"
                + typeCode + "'price='"
                + price + "'"
                + ", vipId='" + vipId + "'"
                + ", markInfoList='" + markInfoList + "'"
                + ", dataTileStr='" + dataTileStr + "'";
    }

}
