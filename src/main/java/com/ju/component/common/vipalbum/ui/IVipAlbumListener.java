/*
 * Supplies extra request parameters as a string-to-string map.
 */
package com.ju.component.common.vipalbum.ui;

import java.util.HashMap;

public interface IVipAlbumListener {

    HashMap<String,String> getRequestParamsExt();
}
