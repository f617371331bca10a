package com.ju.leanback.opensource.widget;

/**
 * The project's Presenter: AndroidX leanback's {@link androidx.leanback.widget.Presenter} taken
 * as it is, so that its ViewHolder, click and attach hooks are the library's. The project's own
 * adapters and rows ({@link ItemBridgeAdapter}, {@link RowPresenter}) work with this type.
 */
public abstract class Presenter extends androidx.leanback.widget.Presenter {
}
