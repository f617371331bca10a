/*
 * Ordered list of media sources with a current position. sort orders the entries by type. merge
 * replaces ad entries that share a type and start time with one MediaSourceGroup each. getCurrent
 * returns null when the list is empty, but it does not check the index against the size.
 */
package com.zalmevik.hlsproxy;

import com.zalmevik.hlsproxy.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Playlist {
	private ArrayList<MediaSource> mData = new ArrayList<MediaSource>(4);
	/**
	 * Not changed by add, clear or merge, so it may point elsewhere after the list is rebuilt.
	 */
	private int mCurrentIndex = 0;
	public MediaSource get(int index){
		return mData.get(index);
	}
	public int size(){
		return mData.size();
	}
	public void clear(){
		mData.clear();
	}
	public void add(MediaSource item){
		mData.add(item);
	}
	public ArrayList<MediaSource>toArrayList(){
		// Returns the backing list itself, so changes to it show in the playlist.
		return mData;
	}

	public MediaSource getCurrent(){
		if(mData != null && mData.size() > 0){
			return mData.get(mCurrentIndex);
		}
		return null;
	}

	public int getCurrentIndex(){
		return mCurrentIndex;
	}
	public void setCurrentIndex(int index){
		mCurrentIndex = index;
	}
	public void addAll(List<MediaSource> sources) {
		mData.addAll(sources);
	}
	public boolean isEmpty() {
		return mData.size() == 0;
	}
	public void sort(){
		PreloadStrategy.sort(mData);
	}
	
	public synchronized void merge(){
		// Set only when a second ad source lands on a key that already exists. Repeated VOD or
		// live entries never start a merge.
		boolean hasAd = false;
		Map<String,List<MediaSource>> tempMs = new HashMap<String,List<MediaSource>>(4);
		List<MediaSource> temp;
		String key;
		for(MediaSource s:mData){
			// For example, every front ad gets "1-0", and a middle ad at 30 s gets "5-30000".
			key = s.getSourceType() + "-" + s.getStartTimeMs();
			temp = tempMs.get(key);
			if(temp == null){
				temp = new ArrayList<MediaSource>(2);
				tempMs.put((s.getSourceType()+"-" + s.getStartTimeMs()), temp);
			}else if(s.getSourceType() != MediaSource.SOURCE_TYPE_LIVE && s.getSourceType() != MediaSource.SOURCE_TYPE_VOD){
				hasAd = true;
			}
			temp.add(s);
		}
		// With nothing to group, the list is left as is, in its original order.
		if(!hasAd){
			return;
		}
		Log.d("need merge");
		ArrayList<MediaSource> newSources = new ArrayList<MediaSource>(tempMs.size());
		// The new order follows HashMap iteration, not the old order. For example, [front A, front
		// B, VOD] becomes a group {A, B} and the VOD, in either order.
		for(String k : tempMs.keySet()){
			temp = tempMs.get(k);
			int type = temp.get(0).getSourceType();
			if(temp.size() == 1 || type == MediaSource.SOURCE_TYPE_VOD || type == MediaSource.SOURCE_TYPE_LIVE){
				newSources.addAll(temp);
			}else{
				MediaSourceGroup mg = new MediaSourceGroup(type, temp,temp.get(0).getStartTimeMs());
				newSources.add(mg);
			}
		}
		mData = newSources;
	}
	
	public List<MediaSource> getSourcesByType(int type){
		List<MediaSource> result = new ArrayList<MediaSource>();
		for(MediaSource m : mData){
			if(m.getSourceType() == type){
				result.add(m);
			}
		}		
		return result;
	}
	
	public int indexOf(MediaSource s){
		return mData.indexOf(s);
	}
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for(int i=0;i<mData.size();i++){
			sb.append("[").append(i).append("]");
			// A group is shown as its member count followed by its members.
			if(mData.get(i) instanceof MediaSourceGroup){
				MediaSourceGroup mg=(MediaSourceGroup) mData.get(i);
				sb.append(mg.getMembers().size());
				sb.append("{");
				for(int j=0;j<mg.getMembers().size();j++){
					if(j<mg.getMembers().size()-1){
						sb.append(mg.getMembers().get(j)).append("\n     ");
					}else{
						sb.append(mg.getMembers().get(j)).append("}");
					}
				}
			}else{
				sb.append(mData.get(i));
			}
			sb.append("\n");
		}
		return sb.toString();
	}	
}
