/*
 * Keeps elements keyed by state but ignores the requested state. getElement returns the first
 * stored element whose own checkExternalCondition passes, or null when none pass or nothing was
 * added.
 */
package com.ju.element;

import android.util.SparseArray;

import com.ju.lib.utils.log.LogUtil;

public class ExternalStateElement extends StateElement {
    @Override
    public UIElement getElement(int state) {
        return getElement();
    }

    private UIElement getElement() {
        if (mUIElement == null) {
            LogUtil.e("StateElement", "No status has been added");
            return null;
        }
        return checkExternalCondition();
    }

    private UIElement checkExternalCondition() {
        // SparseArray iterates in ascending key order, so the lowest state wins; if elements under
        // states 1 and 3 both pass, the one under 1 is returned.
        for (int i = 0; i < mUIElement.size(); i++) {
            int key = mUIElement.keyAt(i);
            //  获取key对应的value值
            UIElement element = mUIElement.get(key);
            if(null != element && element.checkExternalCondition()){//返回第一个满足条件的元素
                return element;
            }
        }

        return null;
    }

    @Override
    public void addElement(int state, UIElement element) {
        if (mUIElement == null) {
            mUIElement = new SparseArray<>();
        }
        // Adding under an existing state replaces the earlier element.
        mUIElement.put(state, element);
    }

}
