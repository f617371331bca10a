package com.ju.middleware.ui.adapt.bean;

/**
 * One entry of a notice (scrolling message) list: its title, an optional picture, the kind of
 * entry (2 = news layout, 3 = wrapping text, others plain text) and the jump params it carries.
 */
public class MsgDetail {
    private String title;
    private int type;
    private String picUrl;
    private String intent;

    public MsgDetail(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }
}
