/*
 * Supplies paging sizes and horizontal list padding for list pages. Two lookups map a product code
 * to a page size and to a load compensation count. A third picks a pixel padding by content type
 * and lets a system property replace it. Everything is static and holds no state.
 */
package com.ju.component.common.config;

import android.os.SystemProperties;
import android.text.TextUtils;

import com.ju.component.common.imp.R;
import com.ju.component.common.membership.utils.ViewUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PageConfig {

    //------------分页大小------------//
    public static final int PAGE_LIMIT_28 = 28;
    public static final int PAGE_LIMIT_30 = 30;
    //------------分页大小------------//

    //------------分页补偿------------//
    public static final int PAGE_LIMIT_COMPENSATION_15 = 15;
    public static final int PAGE_LIMIT_COMPENSATION_16 = 16;
    public static final int PAGE_LIMIT_COMPENSATION_26 = 26;
    public static final int PAGE_LIMIT_COMPENSATION_28 = 28;
    public static final int PAGE_LIMIT_COMPENSATION_30 = 30;

    public static final int CONTENT_TYPE_TILE = 1;
    public static final int CONTENT_TYPE_COLUMN = 2;

    /**
     * The annotation has no members and no value list, so with source retention it only labels
     * parameters and does not restrict which ints are passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentType {

    }

    /**
     * 全平台数据分页缓存最大个数
     */
    public static int getPageSize(String productCode) {
        // A switch on a null String throws NullPointerException, so null and empty codes must be
        // caught first; they get 28, the same as any unlisted code.
        if (TextUtils.isEmpty(productCode)) {
            return PAGE_LIMIT_28;
        }

        int pageSize = PAGE_LIMIT_28;
        // Example: "14" or "83" gives 30; any other code, such as "5", keeps 28.
        switch (productCode) {
            case "14":
            case "83":
                pageSize = PAGE_LIMIT_30;
                break;

            default:
                break;
        }
        return pageSize;
    }

    /**
     * 数据分页大小加载个数补偿
     */
    public static int getPageCompensation(String productCode) {
        // Null or empty codes give 28 before the switch, for the same null-switch reason; for
        // every code the compensation equals the page size.
        if (TextUtils.isEmpty(productCode)) {
            return PAGE_LIMIT_COMPENSATION_28;
        }

        int pageSize = PAGE_LIMIT_COMPENSATION_28;
        switch (productCode) {
            case "14":
            case "83":
                pageSize = PAGE_LIMIT_COMPENSATION_30;
                break;

            default:
                break;
        }
        return pageSize;
    }

    /**
     * Tile单行列表左右预留间距
     * list左右间距
     */
    public static int getExtraLayoutSpace(@ContentType int contentType) {
        // CONTENT_TYPE_COLUMN takes the 720 dimen; CONTENT_TYPE_TILE and any other value,
        // including unknown ints, take the 400 dimen, both in pixels.
        int haircut;
        switch (contentType) {
            case CONTENT_TYPE_COLUMN:
                haircut = ViewUtils.getDimensionPixelOffset(R.dimen.dimen_720);
                break;
            case CONTENT_TYPE_TILE:
            default:
                haircut = ViewUtils.getDimensionPixelOffset(R.dimen.dimen_400);
                break;

        }
        //获取左右预留间距，系统属性可覆盖默认值
        return SystemProperties.getInt("persist.hp.d.e_s_s",
                haircut);
    }

}
