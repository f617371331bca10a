/*
 * Three priority levels, with ordinals running from HIGH (0) to LOW (2).
 */
package com.ju.vod.main.detail.extension.thread;

public enum ThreadPriority {
	HIGH, 
	NORMAL,
	LOW
}
