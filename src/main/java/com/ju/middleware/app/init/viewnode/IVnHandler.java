/*
 * The single entry point that handles one log info, given its page id and extend string.
 */
package com.ju.middleware.app.init.viewnode;

import com.ju.lib.datareportV2.loginfo.AbsLogInfo;

public interface IVnHandler{
    void handle(AbsLogInfo info,String pageId,String pageExtendViewMapStr);
}
