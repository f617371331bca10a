/*
 * Mutable holder for a target play index (-1 by default), a voice play position and a user-click
 * flag; reset restores all three defaults.
 */
package com.ju.component.publicbusiness.detail.data;

public class DetailTargetPlayInfo {
    public int targetPlayIndex = -1;
    public int voicePlayPosition;
    public boolean userClick = false;

    public void reset() {
        targetPlayIndex = -1;
        userClick = false;
        voicePlayPosition = 0;
    }
}
