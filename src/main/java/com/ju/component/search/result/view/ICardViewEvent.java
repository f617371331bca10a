/*
 * Pre-click hook for card views; returning true from onClickPre stops the default click handling.
 */
package com.ju.component.search.result.view;

import android.content.Context;
import android.view.View;

import com.ju.middleware.data.showbean.TileShowBean;

/**
 * <p>
 * 描述：CardView 点击事件
 */
public interface ICardViewEvent
{
    boolean onClickPre(Context context, View view, TileShowBean tile);
}
