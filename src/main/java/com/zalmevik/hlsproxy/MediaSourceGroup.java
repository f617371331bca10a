/*
 * Merges several ad sources that share a type and start time into one playlist entry, and becomes
 * the parent of each member. Its own URL, redirect, parent and source setters throw. Its sources
 * are the members' sources joined in member order. The request URI and port it is given are passed
 * on to each member, and each member gets a numbered URI.
 */
package com.zalmevik.hlsproxy;

import java.util.ArrayList;
import java.util.List;

public class MediaSourceGroup extends MediaSource {

	private List<MediaSource> members;
	MediaSourceGroup(int type,List<MediaSource> sources, int startTimeMs){
		// No URL and no encrypter: a group is never fetched itself.
		super(type, null, startTimeMs, null);
		// Playlist.merge never groups VOD or live sources. They are refused here as well.
		if(type == SOURCE_TYPE_VOD || type == SOURCE_TYPE_LIVE){
			throw new UnsupportedOperationException("not support merge vod, live");
		}
		members = sources;
		for(MediaSource s:sources){
			s.setParent(this);
		}
	}

	@Override
	public String getEncryptUrl(){
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isAd() {
		return true;
	}

	@Override
	public boolean isLive() {
		return false;
	}

	@Override
	public boolean isVod() {
		return false;
	}

	@Override
	public String getUrl() {
		throw new UnsupportedOperationException();
	}

	@Override
	void setRedirectUrl(String url){
		throw new UnsupportedOperationException();
	}

	@Override
	String getRedirectUrl(){
		throw new UnsupportedOperationException();
	}

	@Override
	void setUrl(String url) {
		throw new UnsupportedOperationException();
	}

	@Override
	List<MediaSource> getSources(){
		List<MediaSource> result = new ArrayList<MediaSource>();
		for(MediaSource s:members){
			// Returns null while any member is still unloaded, so the group counts as loaded only
			// when every member is.
			if(s.getSources() == null){
				return null;
			}
			result.addAll(s.getSources());
		}
		return result;        
	}

	@Override
	void setSources(List<MediaSource> sources) {
		throw new UnsupportedOperationException();
	}

	@Override
	MediaSource getParent(){
		throw new UnsupportedOperationException();
	}

	@Override
	void setFile(HLSFile file){
		// A group accepts only an HLSFileGroup as its file.
		if(file instanceof HLSFileGroup){
			super.setFile(file);
		}else{
			throw new UnsupportedOperationException();
		}
	}

	public List<MediaSource> getMembers() {
		return members;
	}

	public int getLastSegmentSequence(){
		int result;
		// Walks the members from the end. It returns the sequence number of the last segment of
		// the last member that has segments, or -1 if no member has any. It assumes those sources
		// are HLSSegments.
		for(int i=members.size()-1;i>=0;i--){
			MediaSource ms = members.get(i);
			if(ms.getSources() != null && ms.getSources().size()>0){
				result = ((HLSSegment)ms.getSources().get(ms.getSources().size()-1)).getSequenceNumber();
				return result;
			}
		}
		return -1;
	}

	@Override
	void setRequestUri(String u) {
		super.setRequestUri(u);
		for(int i=0;i<members.size();i++){
			// For example, "/ad.m3u8" with two members gives "/ad-0.m3u8" and "/ad-1.m3u8".
			members.get(i).setRequestUri(u.replace(".m3u8", "-" + i + ".m3u8"));
		}
	}

	@Override
	void setRequestPort(int port) {
		super.setRequestPort(port);
		for(int i=0;i<members.size();i++){
			members.get(i).setRequestPort(port);
		}
	}

	@Override
	public String toString() {
		if(members == null){
			return "{}";
		}
		// The member count is only a capacity hint.
		StringBuilder sb = new StringBuilder(members.size());
		sb.append("{");
		for(MediaSource m : members){
			sb.append(m.toString()).append(";");
		}
		sb.append("}");
		return sb.toString();
	}


}
