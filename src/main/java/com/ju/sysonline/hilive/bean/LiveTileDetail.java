/*
 * Holds one live tile: its numeric id, a type code, a nested LiveShowInfo and a list of
 * TrailerInfo entries.
 */
package com.ju.sysonline.hilive.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveTileDetail implements Serializable {

    public long id;
    public LiveShowInfo showInfo;
    public List<TrailerInfo> trailer;
    public String typeCode;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public LiveShowInfo getShowInfo() {
        return showInfo;
    }

    public void setShowInfo(LiveShowInfo showInfo) {
        this.showInfo = showInfo;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    /**
     * Never returns null: a null field is replaced by a new empty list kept in the object, so
     * items added to the returned list persist.
     */
    public List<TrailerInfo> getTrailer() {
        if (trailer == null) {
            trailer = new ArrayList<>();
        }
        return trailer;
    }

    public void setTrailer(List<TrailerInfo> trailer) {
        this.trailer = trailer;
    }

}
