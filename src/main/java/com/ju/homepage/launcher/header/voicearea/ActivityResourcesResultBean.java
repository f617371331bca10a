package com.ju.homepage.launcher.header.voicearea;

import com.ju.homepage.mid.entity.BaseRespnose;

/**
 * Reply of the activity resources server for the voice assistant entry; resultCode 0 means success.
 */
public class ActivityResourcesResultBean extends BaseRespnose {
}
