/*
 * Holds a list of Sound entries, since the class is itself an ArrayList, next to a keyed Hashtable
 * of sounds. reset empties both and returns this, so calls can be chained.
 */
package com.ju.video.play.model;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

public class SoundInfo extends ArrayList<Sound> {

    private static final String TAG = "SoundInfo";

    private Sound switched = new Sound();
    /**
     * Hashtable rejects null keys and values, so every entry put here needs both.
     */
    private Map<String, Sound> mSoundQuality = new Hashtable<String, Sound>(6);
    
    public SoundInfo reset() {
        this.clear();
        mSoundQuality.clear();
        return this;
    }

    @Override
    public String toString() {
        return "SoundInfo{" +
                "switched=" + switched +
                ", mSoundQuality=" + mSoundQuality +
                '}';
    }
}
