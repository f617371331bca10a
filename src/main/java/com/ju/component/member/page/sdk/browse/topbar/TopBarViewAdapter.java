package com.ju.component.member.page.sdk.browse.topbar;

/**
 * Every method is a no-op by default, so subclasses override only what they support.
 */
public abstract class TopBarViewAdapter {

    /**
     * Interface to be implemented by Views which provide support for updating
     * title views.
     */
    public interface Provider {
        /**
         * Get the {@link TopBarViewAdapter} associated with this title view.
         */
        TopBarViewAdapter getTitleViewAdapter();
    };

    /**
     * Sets data for the TitleView
     */
    public void setData(Object item) {
    }

    /**
     * Sets if view can do any animations while data is changing.
     */
    public void setAnimationEnabled(boolean enabled) {
    }
}
