/*
 * Boolean success callback taken by the presenter's favorite status, set and update methods.
 */
package com.ju.component.common.rank;

public interface FavoriteChangeCallBack {
    void onChange(boolean success);
}
