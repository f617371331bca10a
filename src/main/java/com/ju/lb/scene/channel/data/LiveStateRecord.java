/*
 * Remembers the live state of a single channel in static fields. Any query for another channel,
 * and any query after reset, answers with state 6, and the boolean checks return false. isLiving
 * matches state 1, isWarming matches state 0, and isLiveEnd matches states 2, 3 or 4.
 */
package com.ju.lb.scene.channel.data;

public class LiveStateRecord {
	private static int channelId = -1;
	private static int liveState = 6;
	
	/**
	 * Replaces the previously recorded channel, so only the most recent channel is tracked.
	 */
	public static void setLiveState(int channelId,int liveState){
		LiveStateRecord.channelId = channelId;
		LiveStateRecord.liveState = liveState;
	}
	
	public static int getLiveState(int channelId){
		if (LiveStateRecord.channelId == channelId){
			return liveState;
		}
		
		return 6;
	}
	
	public static boolean isLiving(int channelId){
		if (channelId == LiveStateRecord.channelId
				&&  liveState == 1) {
	       return true;
		}
		return false;
	}
	
	public static boolean isWarming(int channelId){
		if (channelId == LiveStateRecord.channelId
				&&  liveState == 0) {
	       return true;
		}
		return false;
	}
	
	public static boolean isLiveEnd(int channelId){
		if (channelId == LiveStateRecord.channelId
				&&  (liveState == 2 || liveState == 3 || liveState == 4)) {
	       return true;
		}
		return false;
	}
	
	public static void reset(){
		channelId = -1;
		liveState = 6;
	}
	
}
