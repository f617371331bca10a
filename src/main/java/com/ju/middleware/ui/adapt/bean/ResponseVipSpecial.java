/*
 * Wraps a VipSpecialResponse in ResponseBase and converts its tiles into TileShowBean objects held
 * by the nested ParseBean. getTiles and setTiles reach those tiles through the inherited
 * parsedData field.
 */
package com.ju.middleware.ui.adapt.bean;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.middleware.data.showbean.IParser;
import com.ju.middleware.data.showbean.ResponseBase;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysonline.homepage.entity.response.VipSpecialResponse;

/**
 * desc : VIP专享下的接口响应
 */
public class ResponseVipSpecial extends ResponseBase<VipSpecialResponse, ResponseVipSpecial.ParseBean> {
    public ResponseVipSpecial() {
        super();
    }

    public ResponseVipSpecial(VipSpecialResponse vipSpecialResponse) {
        super(vipSpecialResponse);
    }

    public TileShowBean[] getTiles() {
        return parsedData.tiles;
    }

    public void setTiles(TileShowBean[] tiles) {
        this.parsedData.tiles = tiles;
    }

    @JsonObject
    public static class ParseBean implements IParser<VipSpecialResponse> {
        private TileShowBean[] tiles;

        @Override
        public void parse(VipSpecialResponse vipSpecialResponse) {
            // A null response, or a null or empty tile array, leaves tiles untouched, which is
            // null on a new bean.
            if (vipSpecialResponse != null && vipSpecialResponse.getTiles() != null && vipSpecialResponse.getTiles().length > 0) {
                int length = vipSpecialResponse.getTiles().length;
                tiles = new TileShowBean[length];
                // Builds one TileShowBean per source tile, keeping the same order and index.
                for (int i = 0; i < length; i++) {
                    tiles[i] = new TileShowBean(vipSpecialResponse.getTiles()[i]);
                }
            }
        }
    }
}
