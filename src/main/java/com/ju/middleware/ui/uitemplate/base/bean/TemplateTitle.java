/*
 * Serializable holder for a template's title text and visibility flag, filled by its JSON mapper
 * and given a template-id prefix by TemplateData when template logging is on.
 */
package com.ju.middleware.ui.uitemplate.base.bean;

import java.io.Serializable;

/**
 * 存放模板标题
 */
public class TemplateTitle implements Serializable {

    public String title;

    /**
     * The one-argument and no-argument constructors keep this at 1, so titles built through them
     * start visible.
     */
    public int titleVisible = 1;//标题的可见性：0为不可见；1为可见

    public TemplateTitle(String title, int titleVisible) {
        this.title = title;
        this.titleVisible = titleVisible;
    }

    public TemplateTitle(String title) {
        this.title = title;
    }

    public TemplateTitle() {
    }

    public int getTitleVisible() {
        return titleVisible;
    }

    public void setTitleVisible(int titleVisible) {
        this.titleVisible = titleVisible;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Includes only the title text, not its visibility.
        return "TemplateTitle{" +
                "title='" + title + '\'' +
                '}';
    }
}
