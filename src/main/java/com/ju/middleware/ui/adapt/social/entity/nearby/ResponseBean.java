/*
 * Holds the parsed response, a result code, tiles and a total, filled by the generated mapper.
 */
package com.ju.middleware.ui.adapt.social.entity.nearby;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;

@JsonObject
public class ResponseBean {
    private final String TAG ="ResponseBeanNearby";

    /**
     * 返回0 代表正常
     */
    @JsonField(name = {"resultCode"})
    public int resultCode;

    /**
     * True only for resultCode 0 with a non-null tiles list, even an empty one; each false result
     * logs the code.
     */
    public boolean isSuccess() {
        if (resultCode == 0 && tiles != null) {
            return true;
        }
        LogUtil.i(TAG,"resultCode =  " , resultCode , "  tiles =  null");
        return false;
    }

    @JsonField(name = {"tiles"})
    public ArrayList<Tile> tiles;

    @JsonField(name = {"total"})
    public int total;

}
