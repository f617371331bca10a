/*
 * Adds nothing to BaseParam; it exists as its own type for its request and mapper.
 */
package com.ju.sysonline.favorite.entity;

import com.ju.syscommon.entity.BaseParam;

public class OnlineDeviceNumByLicenseParam extends BaseParam {
}
