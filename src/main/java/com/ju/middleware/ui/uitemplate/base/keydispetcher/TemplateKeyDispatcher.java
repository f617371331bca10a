/*
 * Forwards key events across the boundary between a page and its templates, and never handles them
 * itself. deliverKeyEvent looks at the sender. When the sender is not a BaseTemplate or
 * OptBaseTemplate, the event goes to the first registered template. When it is one, the event goes
 * to the fragment that setFragment stored through a weak reference. Callers must register a
 * template, or call setFragment, before the matching kind of event arrives.
 */
package com.ju.middleware.ui.uitemplate.base.keydispetcher;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.base.template.BaseTemplate;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 处理跨模板跳转的各种边界非法点击事件的管理器
 */
public class TemplateKeyDispatcher implements KeyDispatcher {


    /**
     * fragment 跳到 广电幕布
     */
    public static final int FRAGMENT_TO_TEMPLATE = 4;

    /**
     * 广电幕布 跳到 fragment
     */
    public static final int TEMPLATE_TO_FRAGMENT = 3;

    /**
     * 从fragment跳往TAB
     */
    public static final int FRAGMENT_TO_TAB = 2;

    /**
     * 从TAB跳往fragment
     */
    public static final int TAB_TO_FRAGMENT = 1;

    /**
     * 广电幕布向前返回事件
     */
    public static final int TEMPLATE_BACK_KEY = 5;

    /**
     * 侧边栏跳转到pager
     */
    public static final int SIDEBAR_TO_PAGER = 6;

    /**
     * Registered templates in insertion order; only index 0 receives events that come from the
     * fragment side.
     */
    private ArrayList<KeyDispatcher> template = new ArrayList<>();
    /**
     * Held weakly, so this dispatcher does not keep the fragment alive; get() returns null once
     * the fragment is collected.
     */
    private WeakReference<KeyDispatcher> fragmentRef;
    private String TAG = "HomepageTemplateKeyDispatcher";

    public TemplateKeyDispatcher() {
    }


    @Override
    public void deliverKeyEvent(View v, int keyCode, KeyDispatcher template, KeyEvent event) {
        if (!(template instanceof OptBaseTemplate || template instanceof BaseTemplate)) {
            //从fragment事件监听focusnext角度，拦截新事件接口并向可以直接被KeyDispatcher接管的Template中转来自其他模板的事件
            LogUtil.i(TAG, "fragment.getKeyEvent");
            // At least one template must be registered first, otherwise get(0) throws
            // IndexOutOfBoundsException.
            this.template.get(0).getKeyEvent(v, keyCode, event);
        } else {
            //从模板事件监听focusnext角度，拦截新事件接口并直接处理，仅有模板监听focusnext，直接处理
            LogUtil.d(TAG, "template.getKeyEvent");
            // setFragment must have been called before this point; if the fragment has already
            // been collected, the event is dropped silently.
            KeyDispatcher fragment = this.fragmentRef.get();
            if (fragment != null) {
                fragment.getKeyEvent(v, keyCode, event);
            }
        }
    }


    /**
     * Left empty because this class only relays events through deliverKeyEvent.
     */
    @Override
    public void getKeyEvent(View v, int keyCode, KeyEvent event) {

    }


    /**
     * Returns the live list, so any change a caller makes to it changes routing directly.
     */
    public List<KeyDispatcher> getTemplate() {
        return template;
    }

    /**
     * 添加模板到KeyDispatcher，仅用在独立注册模板到KeyDispatcher的场景
     */
    public void addTemplate(KeyDispatcher template) {
        this.template.add(template);
    }


    public void removeTemplate(KeyDispatcher template) {
        this.template.remove(template);
    }


    /**
     * 外部管理fragment添加到KeyDispatcher
     */
    public void setFragment(KeyDispatcher fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }


    public void clearTemPlate() {
        this.template.clear();
    }

    /**
     * Returns the fragment only when it is itself a ViewGroup; returns null when it has been
     * collected or is not a ViewGroup.
     */
    public ViewGroup getPager() {
        KeyDispatcher fragment = fragmentRef.get();
        if (fragment != null && fragment instanceof ViewGroup) {
            return (ViewGroup) fragment;
        }
        return null;
    }
}
