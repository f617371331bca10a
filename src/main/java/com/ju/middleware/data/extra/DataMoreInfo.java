package com.ju.middleware.data.extra;

import com.ju.api.resource.ResourceIdBean;

import java.io.Serializable;

/**
 * Content of a "more" tile: its text, the two gradient colours and a background drawable, given
 * either as a drawable id or as a ResourceIdBean.
 */
public class DataMoreInfo implements Serializable {

    private String name;

    private int background;

    private int background2;

    private int backgroundDrawable;

    /**
     * A resource reference of this process only, so it is neither written to JSON nor serialized.
     */
    private transient ResourceIdBean backgroundIdBean;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public int getBackground2() {
        return background2;
    }

    public void setBackground2(int background2) {
        this.background2 = background2;
    }

    public int getBackgroundDrawable() {
        return backgroundDrawable;
    }

    public void setBackgroundDrawable(int backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
    }

    public ResourceIdBean getBackgroundIdBean() {
        return backgroundIdBean;
    }

    public void setBackgroundIdBean(ResourceIdBean backgroundIdBean) {
        this.backgroundIdBean = backgroundIdBean;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("DataMoreInfo{");
        sb.append("name='").append(name).append('\'');
        sb.append(", background=").append(background);
        sb.append(", background2=").append(background2);
        sb.append(", backgroundDrawable=").append(backgroundDrawable);
        sb.append(", backgroundIdBean=").append(backgroundIdBean);
        sb.append('}');
        return sb.toString();
    }
}
