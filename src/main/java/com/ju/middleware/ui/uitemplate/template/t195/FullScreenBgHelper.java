/*
 * Picks a full-screen background implementation by template id and passes tile updates, release
 * and clear calls on to it. It remembers a key for the last tile it forwarded, so the
 * implementation can tell whether the same tile is being shown again. For an id with no
 * implementation, updateData only logs an error and clearDisplay does nothing.
 */
package com.ju.middleware.ui.uitemplate.template.t195;

import android.widget.FrameLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;

public class FullScreenBgHelper {
    private static final String TAG = "FullScreenBgHelper";
    public static final int IMAGE_TRANSLATE = 195;
    private final IFullScreenBgImp iFullScreenBgImp;

    /**
     * Key of the last forwarded tile, built as id + "_" + index. It is empty before the first
     * update and after releaseRes.
     */
    private String curSelectedTileId = "";

    public FullScreenBgHelper(int tempalteId) {
        iFullScreenBgImp = generateFullScreenBg(tempalteId);
    }

    public void updateData(TileShowBean tileShowBean, FrameLayout group, boolean needAnimator) {
        if (tileShowBean == null || group == null || iFullScreenBgImp == null) {
            LogUtil.e("FullScreenBgHelper", "tileShowBean is null", tileShowBean == null,
                    " group is null= ",  group == null,
                    " iFullScreenBgImp is null ", iFullScreenBgImp == null);
            return;
        }
        // Example: a tile with id "a" at index 2 gives "a_2". isSameSelected is true only when the
        // previously forwarded tile produced the same key.
        String selectIndex = tileShowBean.getId() + "_" + tileShowBean.getIndex();
        LogUtil.d(TAG, "selectIndex=",selectIndex, " curSelectedTileId = ", curSelectedTileId);
        boolean isSameSelected = selectIndex.equals(curSelectedTileId);
        iFullScreenBgImp.updateData(tileShowBean, group, isSameSelected, needAnimator);
        // Stored after the call, so the implementation compares against the previous tile and not
        // against this one.
        curSelectedTileId = selectIndex;
    }

    /**
     * Only template id 195 gets an implementation. Any other id yields null, and every later call
     * skips delegation.
     */
    private static IFullScreenBgImp generateFullScreenBg(int tempalteId) {
        if (tempalteId == IMAGE_TRANSLATE) {
            return new T195FullScreenBgHelper();
        } else {
            return null;
        }
    }

    public void releaseRes() {
        if (iFullScreenBgImp != null) {
            iFullScreenBgImp.releaseRes();
        }
        // Reset so that the first update after a release counts as a new selection.
        curSelectedTileId = "";
    }

    public void clearDisplay() {
        if (iFullScreenBgImp != null) {
            iFullScreenBgImp.clearDisplay();
        }
    }
}
