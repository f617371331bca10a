package com.ju.vod.main.detail.extension.detail.videodetail.entity;

import java.io.Serializable;

/**
 * One label of the detail page (actor, director, type, place, year or rank; see the TYPE_
 * constants of DetailLabelListView), with the id a jump from it needs.
 */
public class LabelItemInfo implements Serializable {

    private String labelName;
    private int labelType;
    private String id;

    public LabelItemInfo(String labelName, int labelType) {
        this(labelName, labelType, null);
    }

    public LabelItemInfo(String labelName, int labelType, String id) {
        this.labelName = labelName;
        this.labelType = labelType;
        this.id = id;
    }

    public String getLabelName() {
        return labelName;
    }

    public int getLabelType() {
        return labelType;
    }

    public String getId() {
        return id;
    }
}
