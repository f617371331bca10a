/*
 * Request parameter type with no fields of its own, so it carries only what BaseParam defines.
 */
package com.ju.component.account.netparam;

import com.ju.syscommon.entity.BaseParam;

public class AccountNullParam extends BaseParam {

}
