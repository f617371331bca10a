/*
 * Single-method callback carrying a boolean success result, used by IRankPresenter.deleteFavorite.
 */
package com.ju.component.common.rank;

public interface CancelFavoriteCallBack {
    void onChange(boolean success);
}
