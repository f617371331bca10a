/*
 * Request parameter that carries only BaseParam's state and is built through BaseParam's
 * no-argument constructor.
 */
package com.ju.sysmember.basecinfo.param;

import com.ju.syscommon.entity.BaseParam;

public class BaseInfoParam extends BaseParam {
}
