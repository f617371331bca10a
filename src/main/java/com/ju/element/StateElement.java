/*
 * Holds up to one UIElement per view state in a lazily created SparseArray and hands an element
 * out only when its external condition check passes. Only the values 1 and 2 are accepted as
 * states: addElement logs and drops anything else. The three image helpers all go through
 * getElement, so they see no element whenever the state is rejected, unset, or its condition
 * fails. The poster and rights-corner flags are plain values for callers to read.
 */
package com.ju.element;

import android.util.SparseArray;

import com.ju.api.resource.ResourceIdBean;
import com.ju.lib.utils.log.LogUtil;

public class StateElement {
    /**
     * 默认 normal状态
     */
    public static final int STATE_DEFAULT = 1;
    /**
     * 当前选中
     */
    public static final int STATE_FOCUS = 1 << 1;

    public static final String TAG = "StateElement";
    public int tag = 0;
    /**
     * Created on the first accepted addElement and null until then, which getElement reports as no
     * state added. A second put for the same state replaces the earlier element.
     */
    public SparseArray<UIElement> mUIElement;

    private boolean isPoster; // 是否是海报
    private boolean relatedRightsCorner; // 是否显示关联权益角标
    /**
     * 设置状态下的元素
     *
     * @param state     此元素所对应的状态
     * @param uiElement 状态的元素
     */
    public void addElement(int state, UIElement uiElement) {
        if (isUnSupportedState(state)) {
            LogUtil.e(TAG, "Unsupported state");
            return;
        }
        if (mUIElement == null) {
            mUIElement = new SparseArray<>();
        }
        mUIElement.put(state, uiElement);
    }

    /**
     * 获取指定状态的元素
     *
     * @param state 对应的状态
     * @return 对应的元素
     */
    public UIElement getElement(int state) {
        if (mUIElement == null) {
            LogUtil.e(TAG, "No status has been added");
            return null;
        }
        if (isUnSupportedState(state)) {
            LogUtil.e(TAG, "Unsupported state");
            return null;
        }
        // 必须通过外部条件判断是否显示
        UIElement element = mUIElement.get(state);
        // A stored element whose checkExternalCondition returns false counts as absent, so callers
        // get null just as for an unset state.
        if (element != null) {
            boolean ret = element.checkExternalCondition(); // 调用外部接口检查，是否具有外部条件
            if (ret) return mUIElement.get(state);
        }
        return null;
    }

    public void clear() {
        if (mUIElement != null) {
            mUIElement.clear();
        }
    }

    /**
     * 检测状态是否不支持
     */
    protected boolean isUnSupportedState(int state) {
        // This is a range check, not a bit test, so only 1 and 2 pass. A combined value such as
        // STATE_DEFAULT | STATE_FOCUS = 3 is above 2 and is rejected, as are 0 and negatives.
        if (state > STATE_FOCUS || state < STATE_DEFAULT) {
            LogUtil.e(TAG, "Unsupported state");
            return true;
        }
        return false;
    }

    /**
     * 如果状态有url则返回URL
     */
    public String getImageUrl(int state) {
        UIElement element = getElement(state);
        if (element instanceof ImageElement) {
            return ((ImageElement) element).getUrl();
        }
        return null;
    }

    /**
     * 如果状态是图片则返回加载失败时的资源
     */
    public ResourceIdBean getFailResourceIdBean(int state) {
        UIElement uiElement = getElement(state);
        if (uiElement instanceof ImageElement) {
            return ((ImageElement) uiElement).getFailResourceIdBean();
        }
        return null;

    }

    /**
     * Returns 0 rather than null when no image element is available for the state.
     */
    public int getImageRadius(int state) {
        UIElement uiElement = getElement(state);
        if (uiElement instanceof ImageElement) {
            return ((ImageElement) uiElement).getRoundRadius();
        }
        return 0;
    }

    public boolean isPoster() {
        return isPoster;
    }

    public void setPoster(boolean poster) {
        isPoster = poster;
    }

    public boolean isRelatedRightsCorner() { return relatedRightsCorner; }

    public void setRelatedRightsCorner(boolean relatedRightsCorner) { this.relatedRightsCorner = relatedRightsCorner; }
}
