/*
 * Declares one hook that adds a voice listener to a given view, tagged with an entrance string.
 */
package com.ju.component.search.unified.ui;

import android.view.View;

public interface IVoiceListener {

    void addVoiceListener(View voiceView, String entrance);

}
