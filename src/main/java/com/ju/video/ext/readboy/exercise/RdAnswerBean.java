package com.ju.video.ext.readboy.exercise;

/**
 * One answer of a practise handed to IReadBoyExt.submitPractise; filled by the plugin.
 */
public class RdAnswerBean {
}
