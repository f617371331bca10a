/*
 * Ranks keyword priorities by number; hasHigherPriority is true when this rank is at least the
 * other's, or the other is null.
 */
package com.ju.lib.voiceinteraction.logic;

public enum VoiceKeyWordPriority {
	FIRST(10), High(8), Middle(7), NORMAL(5), LAST(0);

	private final int priority;

	private VoiceKeyWordPriority(int priority) {
		this.priority = priority;
	}

	public boolean hasHigherPriority(VoiceKeyWordPriority other) {
		if (other == null) {
			return true;
		} else {
			if (this.priority - other.priority < 0) {
				return false;
			} else {
				return true;
			}
		}
	}

}
