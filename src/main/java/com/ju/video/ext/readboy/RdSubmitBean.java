package com.ju.video.ext.readboy;

/**
 * Result of submitting a practise (IReadBoyExt.submitPractise); filled by the plugin.
 */
public class RdSubmitBean {
}
