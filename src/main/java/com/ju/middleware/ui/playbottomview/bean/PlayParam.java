/*
 * Plain serializable holder for play parameters, whose public fields its JSON mapper fills one by
 * one.
 */
package com.ju.middleware.ui.playbottomview.bean;

import java.io.Serializable;

public class PlayParam implements Serializable {
    public String audio_id;
    public String cdn_url;
    public long file_size;
    public String play_url;
    public String program_id;
    public String text;
    public String text_type;
}
