/*
 * Parameter object that adds an integer position to the inherited base stub parameters.
 */
package com.ju.middleware.entity.cache;

import com.ju.middleware.entity.param.BaseStubParam;

public class CinemaVideoCacheParam extends BaseStubParam {
    
	public int position;

}
