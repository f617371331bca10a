/*
 * Holds the default player settings (audio delay, preferred bandwidth and string options) and
 * copies them from another instance through set.
 */
package com.zalmevik.himediaplayer;

import java.util.HashMap;

public class HiMediaPlayerConfig {
    /**
     * default audio delay
     */
    public int defaultAudioDelay = 0;

    /**
     * preferred bandwidth
     */
    public int preferBandwidth = 0;

    /**
     * player options
     */
    public HashMap<String, String> optionMap = new HashMap<>();

    public HashMap<String, String> getOptionMap() {
        return optionMap;
    }

    /**
     * A null or empty map is ignored and the current options stay; a non-empty map replaces the
     * options instead of merging with them.
     */
    public void setOptionMap(HashMap<String, String> optionMap) {
        if (optionMap == null || optionMap.size() == 0)
            return;
        this.optionMap.clear();
        this.optionMap.putAll(optionMap);
    }

    public void set(HiMediaPlayerConfig config){
        if (config == null)
            return;
        defaultAudioDelay = config.defaultAudioDelay;
        preferBandwidth = config.preferBandwidth;
        // The option entries are copied into this instance's own map, so the two configs do not
        // share a map.
        this.setOptionMap(config.optionMap);
    }

    @Override
    public String toString() {
        return "HiMediaPlayerConfig{"
                +"defaultAudioDelay="   +defaultAudioDelay
                +", preferBandwidth="   +preferBandwidth
                +", optionMap="         +optionMap
                +'}';
    }
}
