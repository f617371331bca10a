package com.ju.component.account.ui.loginselect.view;

import com.ju.jurapple.anim.AnimationDrawHelper;

/**
 * @file IAccountFocusContainer
 * @brief 焦点容器接口
 */
public interface IAccountFocusContainer {

    /**
     * 获取动效辅助类
     * @return 动效辅助类
     */
    AnimationDrawHelper getAnimationHelper();

}
