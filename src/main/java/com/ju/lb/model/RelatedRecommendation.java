/*
 * Parses a related-recommendation response into a result code and a list of RecommendTile objects.
 * Only a resultCode of 0 produces an object. Each object in recommendationInfo.tiles is serialized
 * back to text and parsed by RecommendTile.create, and tiles that fail to parse are dropped.
 */
package com.ju.lb.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RelatedRecommendation {

    private static final String TAG = "RelatedRecommendation";

    public int resultCode;
    public List<RecommendTile> tiles;

    public static final RelatedRecommendation create(String data){
        try {
            JSONObject json = new JSONObject(data);
            // A missing resultCode defaults to -1, so it is treated like any non-zero code. A null
            // return covers both malformed JSON and a non-zero code.
            int  resultCode = json.optInt(Const.RESULT_CODE, -1) ;
            if( resultCode != 0){ // != 0 没数据
                return null;
            }
            RelatedRecommendation resultData = new RelatedRecommendation();
            resultData.resultCode = resultCode ;
            // On success tiles is never null; it is empty when recommendationInfo or its tiles
            // array is absent.
            resultData.tiles = new ArrayList<RecommendTile>();
            JSONArray array = null;
            JSONObject recommendationInfo = json.optJSONObject(Const.RECOMMENDATION_INFO);
            if (recommendationInfo != null) {
                array = recommendationInfo.optJSONArray(Const.TILES);
            }
            if (array != null) {
                int size = array.length();
                for(int i = 0; i < size; i++){
                    JSONObject obj = array.optJSONObject(i);
                    // Array entries that are not JSON objects are skipped rather than ending the
                    // loop.
                    if (obj == null) {
                        continue;
                    }
                    // The re-serialized text becomes the tile's dataTileStr. A null result from
                    // create is dropped, so the list never holds null.
                    RecommendTile tile = RecommendTile.create(obj.toString());
                    if (tile != null) {
                        resultData.tiles.add(tile);
                    }
                }
            }
            return resultData ;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private interface Const {
        String RECOMMENDATION_INFO = "recommendationInfo";
        String RESULT_CODE = "resultCode";
        String TILES = "tiles";
    }

    @Override
    public String toString() {
        return "RelatedRecommendation{"
                + "resultCode=" + resultCode
                + ", tiles=" + tiles + "}";
    }
}
