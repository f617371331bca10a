/*
 * Carries per-template layout flags that are not part of the template data: first and last
 * position, left-bar support and presence, a hasJuBaby flag, and whether the template sits below a
 * full-screen template.
 */
package com.ju.middleware.ui.uitemplate.base.template;

/**
 * 模板实例化和数据以外的参数
 */
public class TemplateParameter {
    /**
     * The first four flags have no setter and are fixed once the object is constructed; only
     * hasJuBaby and isBelowFullScreen can change later.
     */
    private boolean isFirsTemplate;
    private boolean isLastTemplate;
    private boolean supportLeftBar;
    private boolean hasLeftBar;
    private boolean hasJuBaby;
    /**是否是全面屏下模板*/
    private boolean isBelowFullScreen = false;


    /**
     * All five arguments are positional booleans of the same type, so swapped arguments still
     * compile. isBelowFullScreen is not a constructor argument and stays false until
     * setBelowFullScreen is called.
     */
    public TemplateParameter(boolean isFirsTemplate, boolean isLastTemplate, boolean supportLeftBar, boolean hasLeftBar, boolean hasJuBaby) {
        this.isFirsTemplate = isFirsTemplate;
        this.isLastTemplate = isLastTemplate;
        this.supportLeftBar = supportLeftBar;
        this.hasLeftBar=hasLeftBar;
        this.hasJuBaby=hasJuBaby;
    }


    public boolean isFirsTemplate() {
        return isFirsTemplate;
    }

    public boolean isLastTemplate() {
        return isLastTemplate;
    }

    public boolean isHasSupportLeftBar() {
        return supportLeftBar;
    }

    public boolean isHasLeftBar() {
        return hasLeftBar;
    }

    public boolean isHasJuBaby() {
        return hasJuBaby;
    }

    public void setHasJuBaby(boolean hasJuBaby) {
        this.hasJuBaby = hasJuBaby;
    }

    @Override
    public String toString() {
        return "TemplateParameter{" +
                "isFirsTemplate=" + isFirsTemplate +
                ", isLastTemplate=" + isLastTemplate +
                ", supportLeftBar=" + supportLeftBar +
                ", hasLeftBar=" + hasLeftBar +
                ", hasJuBaby=" + hasJuBaby +
                ", isBelowFullScreen=" + isBelowFullScreen +
                '}';
    }

    /**
     * 是否是全面模板下的模板
     * @return
     */
    public boolean isBelowFullScreen() {
        return isBelowFullScreen;
    }

    /**
     * 是否设置全面模板下的模板
     * @param belowFullScreen
     */
    public void setBelowFullScreen(boolean belowFullScreen) {
        isBelowFullScreen = belowFullScreen;
    }
}
