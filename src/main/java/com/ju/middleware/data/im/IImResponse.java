package com.ju.middleware.data.im;

import com.ju.imv2.appprotocol.text.ControlContent;

public interface IImResponse {

	/**
	 * reponse result when receive message
	 * 
	 * @param msg
	 * @param result
	 */
	public void response(ControlContent msg, int result);

	/**
	 * Values for the result argument of response: 0 means RESPONSE and 1 means NOT_RESPONSE.
	 */
	public final class Result {
		public final static int RESPONSE = 0;
		public final static int NOT_RESPONSE = 1;
	}
}
