package com.ju.sysonline.voice;

import java.io.Serializable;

/**
 * Reply of the voice desktop layout request (VoiceRequestBean); nothing reads its fields yet.
 */
public class VoiceResultResp implements Serializable {
}
