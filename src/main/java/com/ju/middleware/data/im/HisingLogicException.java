/*
 * A business-logic exception that carries an integer code and a message, and whose text starts
 * with its own simple class name.
 */
package com.ju.middleware.data.im;

import com.ju.plat.businessframe.base.BusinessLogicException;

public class HisingLogicException extends BusinessLogicException {

	public HisingLogicException(int exceptionCode, String message) {
		super(exceptionCode, message);
		
	}
	

	@Override
	public void printStackTrace() {
		super.printStackTrace();
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
	    // Gives "HisingLogicException{} " followed by the parent's text.
	    sb.append(HisingLogicException.class.getSimpleName()).append("{}");
	    sb.append(" "+super.toString());
	    return sb.toString();
	}

}
