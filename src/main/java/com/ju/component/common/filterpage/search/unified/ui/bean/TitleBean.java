package com.ju.component.common.filterpage.search.unified.ui.bean;

/**
 * Heading row of the recommend list: either a left title ("hot searches") or, after a search that
 * found nothing, the not-found title naming the keyword.
 */
public class TitleBean extends BaseBean {

    private String leftTitle;
    private String notFoundTitle;

    public String getLeftTitle() {
        return leftTitle;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    public String getNotFoundTitle() {
        return notFoundTitle;
    }

    public void setNotFoundTitle(String notFoundTitle) {
        this.notFoundTitle = notFoundTitle;
    }
}
