/*
 * Lets a view switch its shadow effect on or off.
 */
package com.ju.homepage.launcher;

/**
 * 由View提供的视图效果接口。
 */
public interface IViewAnimController {
    void setEnableShadow(boolean enableShadow);
}
