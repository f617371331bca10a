/*
 * An empty serializable holder that SystemParamsInfo keeps under its "liveStream" key.
 */
package com.ju.syscommon.entity.systemparm;

import java.io.Serializable;

public class SpInfoLiveStream implements Serializable {
}
