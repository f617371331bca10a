/*
 * Parameters for the widget tips request: a media id and a resource id alongside the BaseGetParam
 * fields.
 */
package com.ju.sysonline.voicewidget;

import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.util.Map;

public class VoiceWidgetParam extends BaseGetParam {
    public String mediaId;
    public String resourceId;

    public VoiceWidgetParam() {
    }

    public VoiceWidgetParam(String mediaId) {
        this.mediaId = mediaId;
    }

    @Override
    public Map<String, String> convertToMap() {
        // Flattens the object through a JSON round trip into string values, then removes
        // invalidMsg_for_callback from the result.
        Map<String, String> map = JsonUtil.parseMap(JsonUtil.serialize(this), String.class);
        map.remove("invalidMsg_for_callback");
        return map;
    }
}
