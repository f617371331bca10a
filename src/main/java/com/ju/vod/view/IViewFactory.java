package com.ju.vod.view;

import android.content.Context;
import android.view.ViewGroup;

/**
 * <p>View Factory interface
 *
 */
public interface IViewFactory {

    /**
     * <p>Create new instance
     * @return the new instance
     */
    <T extends IPlayerComponentView> T createView(Context context, Class<T> cls, ViewGroup pool);
}
