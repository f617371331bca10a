/*
 * Holds an enabled flag and a duration, defaulting to false and 0. The copy constructor and set()
 * copy both fields, and a null source resets them instead.
 */
package com.ju.lb.model;

public class VolumeConfig {

    public boolean enabled;
    public int duration;

    public VolumeConfig(){
        reset();
    }

    public VolumeConfig(final VolumeConfig config){
        set(config);
    }

    public void set(final VolumeConfig config){
        if(config == null){
            reset();
            return;
        }
        enabled = config.enabled;
        duration = config.duration;
    }

    public void reset(){
        enabled = false;
        duration = 0;
    }

    @Override
    public String toString() {
        return "VolumeConfig{" +
                "enabled=" + enabled +
                ", duration=" + duration +
                '}';
    }
}
