package com.ju.view.card.title;

/**
 * The measured extra draw height of a card title, kept for reuse: found again by title, sub title,
 * width, focus and show style.
 */
public class TitleDrawBean {

    private int[] extraDrawHeight;
    private boolean focus;
    private TitleShowStyle titleShowStyle;
    private String title;
    private String subTitle;
    private int width;

    public int[] getExtraDrawHeight() {
        return extraDrawHeight;
    }

    public void setExtraDrawHeight(int[] extraDrawHeight) {
        this.extraDrawHeight = extraDrawHeight;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public TitleShowStyle getTitleShowStyle() {
        return titleShowStyle;
    }

    public void setTitleShowStyle(TitleShowStyle titleShowStyle) {
        this.titleShowStyle = titleShowStyle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
