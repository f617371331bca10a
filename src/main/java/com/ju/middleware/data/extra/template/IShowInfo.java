package com.ju.middleware.data.extra.template;

import java.io.Serializable;

/**
 * Display data for one show. It is Serializable so a whole instance can be passed or stored.
 */
public interface IShowInfo extends Serializable {

	/**
	 * get the title of the show
	 * 
	 * @return
	 */
	public String getTitle();



	/**
	 * get the title for voice control
	 * 
	 * @return
	 */
	public String getVoiceTitle();



	/**
	 * get the posterurl of the show
	 * 
	 * @return
	 */
	public String getPosterUrl();
	
	
	public String getSpecialPosterUrl();

}
