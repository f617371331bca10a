/*
 * Represents a news broadcast card that carries play parameters. Its constructor fixes the type to
 * 3006, the CardType.NEWS code. Its toString prints only playParams and leaves out the base
 * fields.
 */
package com.ju.component.common.filterpage.search.unified.ui.bean;

/**
 * 新闻广播卡片
 */
public class NewsBean extends BaseBean {
    public NewsBean() {
        setType(3006);
    }

    private String playParams;

    public String getPlayParams() {
        return playParams;
    }

    public void setPlayParams(String playParams) {
        this.playParams = playParams;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("NewsBean{");
        sb.append("playParams:'").append(playParams).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
