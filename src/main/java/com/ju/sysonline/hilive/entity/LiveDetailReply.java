/*
 * Reply bean that adds one LiveTileDetail to the fields inherited from LiveBaseInfo, filled and
 * written by LiveDetailReply$$JsonObjectMapper.
 */
package com.ju.sysonline.hilive.entity;

import com.ju.sysonline.hilive.LiveBaseInfo;
import com.ju.sysonline.hilive.bean.LiveTileDetail;

import java.io.Serializable;

public class LiveDetailReply extends LiveBaseInfo implements Serializable {
    private LiveTileDetail tileDetail;

    public LiveTileDetail getTileDetail() {
        return tileDetail;
    }

    public void setTileDetail(LiveTileDetail tileDetail) {
        this.tileDetail = tileDetail;
    }

    @Override
    public String toString() {
        return "ConcertDetailInfo{" +
                ", resultCode='" + getResultCode() + '\'' +
                '}';
    }
}
