/*
 * Keeps a single UIElement that every state shares: addElement with a state and getElement both
 * ignore the state argument and never use the base SparseArray. Because getElement is overridden,
 * inherited helpers such as getFailResourceIdBean and getImageRadius read this one element too.
 */
package com.ju.element;

/**
 * 无状态元素，没有状态的元素,例如列表中的的view
 */
public class StatelessElement extends StateElement {
    public UIElement uiElement;

    public StatelessElement() {
    }

    public StatelessElement(UIElement uiElement) {
        addElement(uiElement);
    }

    @Override
    public void addElement(int state, UIElement uiElement) {
        addElement(uiElement);
    }

    public void addElement(UIElement uiElement) {
        this.uiElement = uiElement;
    }

    /**
     * Unlike the base version, this returns an empty string instead of null when there is no image
     * element, and it skips the external condition check.
     */
    @Override
    public String getImageUrl(int state) {
        if (uiElement instanceof ImageElement) {
            return ((ImageElement) uiElement).getUrl();
        }
        return "";
    }

    public String getImageUrl() {
        if (uiElement instanceof ImageElement) {
            return ((ImageElement) uiElement).getUrl();
        }
        return "";
    }

    public String getHeaderUrl() {
        if (uiElement instanceof HeadImageElement) {
            return ((HeadImageElement) uiElement).getUrl();
        }
        return "";
    }

    @Override
    public UIElement getElement(int state) {
        if (uiElement != null) {
            boolean ret = uiElement.checkExternalCondition(); // 调用外部接口检查，是否具有外部条件
            if (ret) return uiElement;
        }
        return null;
    }
}
