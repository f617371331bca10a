package com.ju.video.ext.readboy.rd;

import java.util.List;

/**
 * Preset question of a lesson. Role 0 stands alone, role 1 groups the role 2 questions whose ids
 * its relation lists; a grouped question keeps its group in myRelationData.
 */
public class EBagQuestion {
    private String id;
    private int role;
    private List<String> relation;
    private EBagQuestion myRelationData;

    public String getId() {
        return id;
    }

    public int getRole() {
        return role;
    }

    public List<String> getRelation() {
        return relation;
    }

    public void setMyRelationData(EBagQuestion myRelationData) {
        this.myRelationData = myRelationData;
    }
}
