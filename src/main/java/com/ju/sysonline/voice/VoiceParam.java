/*
 * Voice request parameter that adds no state to BaseParam.
 */
package com.ju.sysonline.voice;

import com.ju.syscommon.entity.BaseParam;

public class VoiceParam extends BaseParam {

}
