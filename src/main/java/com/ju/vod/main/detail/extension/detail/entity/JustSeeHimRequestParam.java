/*
 * Carries the media and video identifiers sent with a just-see-him request.
 */
package com.ju.vod.main.detail.extension.detail.entity;

import java.io.Serializable;

/**
 * 只看他
 */
public class JustSeeHimRequestParam implements Serializable{
	private static final long serialVersionUID = 4783987414399095667L;

	public String mediaId;
	
	public String videoId;
}
