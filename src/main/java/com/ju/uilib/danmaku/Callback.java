/*
 * Result hook taking a success flag, an entity and related data.
 */
package com.ju.uilib.danmaku;

interface Callback<T, D> {

    void onResult(boolean success, T entity, D data);

}
