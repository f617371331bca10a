/*
 * Chooses when a mask is removed, configurable through the "removeMask" system property via
 * AbsDebugHelper. In non-debug builds, getModel ignores the property and returns the default. In
 * debug builds, it accepts "InitEnd" or "FirstFrame", ignoring case, and any other value falls
 * back to the default. The default comes from getStrategy when that returns a model, otherwise
 * InitEnd.
 */
package com.ju.homepage.launcher;

import android.os.SystemProperties;

import com.ju.lib.utils.debug.AbsDebugHelper;
import com.ju.lib.utils.log.LogUtil;

public class RemoveMaskDebugHelper extends AbsDebugHelper<RemoveMaskDebugHelper.Model> {

    private static final String KEY = "removeMask";

    @Override
    protected Model getConfigureValueImp(String propStr) {
        // The value passed to getModel comes from getSystemProperty(), and the propStr argument is
        // not read.
        return Model.getModel(getSystemProperty());
    }

    @Override
    protected boolean isPersist() {
        return true;
    }

    @Override
    protected String systemPropertyName() {
        return KEY;
    }

    public enum Model {
        /**
         * 切换到首页显示窗口就移除
         */
        ShowTab,
        /**
         * 首页有图像帧出来就移除
         */
        FirstFrame,
        /**
         * 完整走一遍流再移除
         */
        InitEnd;

        private static  Model getDefaultValue() {
            // getStrategy currently returns null, so this always resolves to InitEnd.
            Model model = getStrategy();
            if (model != null) {
                return model;
            }
            return getDefaultStrategy();
        }

        private static  Model getDefaultStrategy() {
            return InitEnd;
        }

        private static  boolean isV551() {
            String strDevice = "Hi3751V551";
            String strCur = SystemProperties.get("ro.product.device", "");
            boolean isV551 = strDevice.equalsIgnoreCase(strCur);
            LogUtil.i("RemoveMaskDebugHelper", "isV551:", isV551, ",strDevice:", strDevice, ", strCur:", strCur);
            return isV551;
        }

        public static Model getModel(final String value) {
            if (!AbsDebugHelper.isDebug()) { //生产版直接读取默认规范
                return getDefaultValue();
            }
            // "ShowTab" is not matched here, so in a debug build it falls back to the default like
            // any unknown value. For example, "firstframe" gives FirstFrame and "ShowTab" gives
            // InitEnd.
            if (InitEnd.name().equalsIgnoreCase(value)) {
                return InitEnd;
            } else if (FirstFrame.name().equalsIgnoreCase(value)) {
                return FirstFrame;
            }
            return getDefaultValue();
        }

        private static Model getStrategy() {
            //notice: 在此处可针对部分机型作己方优化

            return null;
        }

    }

}
