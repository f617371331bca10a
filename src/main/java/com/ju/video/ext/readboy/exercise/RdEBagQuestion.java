package com.ju.video.ext.readboy.exercise;

/**
 * Preset question of RdNewQuestions.questionPreset; filled by the plugin.
 */
public class RdEBagQuestion {
}
