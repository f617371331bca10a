package com.ju.view.focus;

/**
 * Focusable.
 */

public interface Focusable {

    /**
     * Same signatures as View's, so a View that implements this interface already provides these
     * two methods.
     */
    boolean isFocusable();

    void setFocusable(boolean v);

    /**
     * Get focus configuration.
     *
     * @return The Focus configuration object.
     */
    Focus getFocus();

    /**
     * Config focus.
     */
    void setFocus(Focus focus);

    /**
     * Set voice control words.
     */
    void setVoiceWords(String[] words);

    /**
     * Get voice control words.
     *
     * @return String array for voice control key words.
     */
    String[] getVoiceWords();
}
