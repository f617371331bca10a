/*
 * Describes one playable item, which is a front, middle or back ad, a VOD or a live source.
 * Through parent links it also describes its child playlists or segments. A child's relative URL
 * resolves against its parent's redirect URL, or against the parent's URL when there is none.
 * Package code sets the request port and URI, which form the loopback virtual URL the proxy
 * serves. Sources, content and file hold the fetched playlist state. The start time only matters
 * for middle ads.
 */
package com.zalmevik.hlsproxy;

import com.zalmevik.hlsproxy.utils.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class MediaSource {
	/**
	 * PreloadStrategy.sort orders by these numbers, so the order is front ads, VOD, live, back
	 * ads, then middle ads.
	 */
	public final static int SOURCE_TYPE_AD_FRONT = 1;
	public final static int SOURCE_TYPE_VOD = 2;
	public final static int SOURCE_TYPE_LIVE = 3;
	public final static int SOURCE_TYPE_AD_BACK = 4;
	public final static int SOURCE_TYPE_AD_MIDDLE = 5;

	private int mRequestPort;
	private String mRequestUri;
	private int mSourceType;
	private String mUrl;
	private String mRedirectUrl = null;
	private List<MediaSource> mSources = null;
	private String mContent;
	private MediaSource mParent = null;
	private HLSFile mFile = null;
	private IUrlEncrypter mUrlEncrypter;
	private int mStartTimeMs = -1;

	public MediaSource(int sourceType,String url,int offsetTimeMs, IUrlEncrypter ue) {
		mStartTimeMs = offsetTimeMs;
		mSourceType = sourceType;
		mUrl = url;
		mUrlEncrypter = ue;
	}

	/**
	 * The child keeps its parent's type and encrypter. Its URL is null until setUrl, and its start
	 * time is -1.
	 */
	MediaSource(MediaSource parent){
		this(parent.mSourceType, null,parent.mUrlEncrypter);
		mParent = parent;
	}

	public MediaSource(int sourceType,String url,IUrlEncrypter ue) {
		this(sourceType, url, -1, ue);
	}

	/**
	 * Without an encrypter, the plain resolved URL is returned.
	 */
	public String getEncryptUrl(){
		if(mUrlEncrypter != null){
			return mUrlEncrypter.encrypt(getUrl());
		}
		return getUrl();
	}

	public int getSourceType(){
		return mSourceType;
	}

	public String getRequestUri(){
		return mRequestUri;
	}

	void setRequestUri(String u){        
		mRequestUri = u;
	}

	public int getRequestPort(){        
		return mRequestPort;
	}

	void setRequestPort(int port){
		mRequestPort = port;
	}

	public String getVirtualUrl(){
		return "http://127.0.0.1:" + mRequestPort + mRequestUri;
	}

	private String mId;
	public String getId(){
		return mId;
	}

	public void setId(String id){
		mId = id;
	}
	public  int getStartTimeMs(){
		// Sources that are not middle ads report 0, so Playlist.merge groups them by type alone.
		if(mSourceType == SOURCE_TYPE_AD_MIDDLE)
			return mStartTimeMs;
		return 0;
	}

	public String getUrl() {
		URL url;
		// relative urls are resolved against the parent's (redirected) url
		if(!mUrl.startsWith("http") && mParent != null){
			String ru = mUrl;
			try {
				if(mParent.getRedirectUrl() == null){
					url = new URL(mParent.getUrl());
				}else{
					url = new URL(mParent.getRedirectUrl());
				}
				return new URL(url,ru).toString();
			} catch (MalformedURLException e) {
				Log.w("wrong url,",e);
			}
			return null;
		}
		return mUrl;
	}

	void setRedirectUrl(String url){
		mRedirectUrl = url;
	}

	String getRedirectUrl(){
		return mRedirectUrl;
	}

	public boolean isLive() {
		return mSourceType == SOURCE_TYPE_LIVE;
	}

	public boolean isVod(){
		return mSourceType == SOURCE_TYPE_VOD;
	}
	public boolean isAd(){
		return mSourceType == SOURCE_TYPE_AD_FRONT ||
				mSourceType ==SOURCE_TYPE_AD_MIDDLE ||
				mSourceType ==SOURCE_TYPE_AD_BACK ;
	}

	void setUrl(String url) {
		mUrl = url;
	}

	List<MediaSource> getSources(){
		return mSources;        
	}

	void setContent(String content){
		mContent = content;
	}
	String getContent(){
		return mContent;
	}

	void setSources(List<MediaSource> sources) {
		mSources = sources;
	}

	MediaSource getParent(){
		return mParent;
	}

	void setParent(MediaSource parent){
		// Only a group can be attached after construction. Other children get their parent through
		// the constructor.
		if ( parent instanceof MediaSourceGroup) {
			mParent = parent;
		}else{
			throw new UnsupportedOperationException("this method is only for MediaSourceGroup, " +
					"the constructor with parent paramter can be for non-MediaSourceGroup.");
		}
	}

	HLSFile getFile(){
		return mFile;
	}

	void setFile(HLSFile file){
		mFile = file;
	}

	@Override
	public String toString() {
		return mSourceType + ", " + mUrl;
	}
}
