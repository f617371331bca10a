/*
 * Request parameter type carrying only the inherited BaseParam state.
 */
package com.ju.sysonline.learningplan.entity;

import com.ju.syscommon.entity.BaseParam;

public class EduCoinsRecordParam extends BaseParam {
}
