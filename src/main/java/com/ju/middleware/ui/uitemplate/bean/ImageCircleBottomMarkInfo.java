package com.ju.middleware.ui.uitemplate.bean;

/**
 * The mark drawn at the bottom of a round image (e.g. "director" under an actor's head). Empty
 * colours mean the view's default colours.
 */
public class ImageCircleBottomMarkInfo {
    private String title;
    private String titleColor;
    private String backgroundColor;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }
}
