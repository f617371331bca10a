/*
 * Mutable holder for the parameters that identify a cinema hall and its channel, copied field by
 * field through set.
 */
package com.ju.lb.scene.cinemahall;

public class CinemaHallParam {
    public String hallId;
    public int categoryId;
    public int channelId;
    public String channelType;
    public String subType;
    public String typeCode;


    public String curPageType;

    public void set(CinemaHallParam hallParam) {
        // Reset runs first, so a null source leaves empty strings and -1 ids; curPageType is
        // neither reset nor copied and keeps its value.
        reset();
        if (hallParam == null) {
            return;
        }

        this.hallId = hallParam.hallId;
        this.categoryId = hallParam.categoryId;
        this.channelId = hallParam.channelId;
        this.channelType = hallParam.channelType;
        this.subType = hallParam.subType;
        this.typeCode = hallParam.typeCode;
    }

    public void reset() {
        hallId = "";
        categoryId = -1;
        channelId = -1;
        channelType = "";
        subType = "";
        typeCode = "";
    }

    @Override
    public String toString() {
        return "CinemaHallParam{" +
                "hallId=" + hallId +
                "categoryId=" + categoryId +
                ", channelId=" + channelId +
                ", channelType='" + channelType + '\'' +
                ", subType='" + subType + '\'' +
                ", typeCode='" + typeCode + '\'' +
                '}';
    }
}
