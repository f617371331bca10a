/*
 * Provides the child-scene focus decoration settings. It reads the down-focus config from the
 * "child_common_new" scene parameters, turns its gradient color strings into color ints, and
 * exposes the pendant picture URL. It also reads per-column flags, where only the value 1 turns on
 * the focus background or the pendant.
 */
package com.ju.middleware.ui.uitemplate.cardview.utils;

import android.graphics.Color;

import com.ju.api.component.IComponentContext;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.system.scene.IStaticSceneParamService;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.sysonline.scene.entity.StaticSceneResp;

public class SceneParamManager {
    private static final String TAG = "SceneParamManager";

    public static StaticSceneResp.PageParams.DownFocusConfig getChildDownFocusConfig() {
        // A missing context, service, page params or downFocusConfig gives null.
        IComponentContext context = HostComponentContextHolder.get();
        if (context != null) {
            IStaticSceneParamService service = context.getService(IStaticSceneParamService.class);
            if (service != null) {
                StaticSceneResp.PageParams param = service.getParamByScene("child_common_new");
                if (param != null && param.downFocusConfig != null) {
                    return param.downFocusConfig;
                }
            }
        }
        return null;
    }

    public static int[] getChildGradientColors() {
        StaticSceneResp.PageParams.DownFocusConfig config = getChildDownFocusConfig();
        if (config != null) {
            String startColor = config.gradientStartColor;
            String endColor = config.gradientEndColor;
            // -1 is the fallback for both colors; as an int it equals 0xFFFFFFFF, so the fallback
            // and a configured opaque white hold the same value.
            int st = -1;
            int ed = -1;
            // Any parse failure gives {-1, -1}. If the start color fails, the end color is never
            // parsed. If only the end color fails, st is reset and ed was never assigned. For
            // example, "#FF0000" and "bad" give {-1, -1}.
            try {
                st = Color.parseColor(startColor);
                ed = Color.parseColor(endColor);
            } catch (Exception e) {
                st = -1;
            }
            return new int[]{st, ed};
        }
        // With no config at all, the same {-1, -1} pair is returned.
        return new int[]{-1, -1};
    }

    public static String getChildPendantPicUrl() {
        StaticSceneResp.PageParams.DownFocusConfig config = getChildDownFocusConfig();
        if (config != null) {
            return config.pendantPicUrl;
        }
        return null;
    }

    public static boolean isChildShowFocusBackground(ColumnShowBean columnShowBean) {
        if (columnShowBean != null) {
            // Only the value 1 counts as shown; 0, 2 or any other value, and a null bean, give
            // false.
            return columnShowBean.getShowFocusBackground() == 1;
        }
        return false;
    }

    public static boolean isChildShowPendant(ColumnShowBean columnShowBean) {
        if (columnShowBean != null) {
            return columnShowBean.getShowPendant() == 1;
        }
        return false;
    }
}
