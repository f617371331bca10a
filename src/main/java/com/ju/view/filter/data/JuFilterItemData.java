/*
 * Wraps a source item and forwards its name, cascade children, selectable and default flags to it,
 * adding only the row level that JuFilter assigns.
 */
package com.ju.view.filter.data;

import java.util.ArrayList;
import java.util.List;

public class JuFilterItemData<T extends IJuFilterItemData> {

    ArrayList<JuFilterItemData> cascadeList = new ArrayList<>();
    private int level;

    private T originData;

    public JuFilterItemData(T t) {
        this.originData = t;
    }

    public T getOriginData() {
        return originData;
    }


    public String getName() {
        // originData must be non-null for the forwarding getters.
        return originData.getName();
    }

    public List<JuFilterItemData> getCascadeList() {
        return originData.getCascadeList();
    }

    public boolean selectable() {
        return originData.selectable();
    }

    public boolean isDefault() {
        return originData.isDefault();
    }

    public int getLevel() {
        return level;
    }

    /**
     * Set each time the item's row is built or refreshed.
     */
    public void setLevel(int level) {
        this.level = level;
    }


    @Override
    public String toString() {
        return " name = " + getName() + " selectable = " + selectable() + "  isDefault = " + isDefault() + "  getLevel = " + getLevel() + " ";
    }
}
