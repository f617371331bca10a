/*
 * Bundles a list of music effects with the one treated as default.
 */
package com.ju.component.music.entity;

import java.io.Serializable;
import java.util.List;

public class EffectWrap implements Serializable {

    public List<MusicEffect> musicEffectList;
    public MusicEffect defaultEffect;

}
