/*
 * Serializable pair of the available music effects and the effect used by default.
 */
package com.ju.component.member.setting.widget;

import com.ju.component.music.entity.MusicEffect;

import java.io.Serializable;
import java.util.List;

public class MusicEffectInfo implements Serializable {
    public List<MusicEffect> musicEffectList;
    public MusicEffect defaultEffect;
}
