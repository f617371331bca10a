/*
 * Mutable holder of a title plus integer display settings, with a product code that starts as "21"
 * until reassigned.
 */
package com.ju.middleware.ui.uitemplate.bean;

public class TemplateKidHistoryInfo {
    public int isDisplayMore;
    public String title;
    public int shapeStyle;
    public int position;
    public String mKidTabHistoryProductCode = "21";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
