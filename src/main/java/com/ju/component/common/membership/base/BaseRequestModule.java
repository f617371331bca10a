package com.ju.component.common.membership.base;

import com.ju.plat.businessframe.base.AbstractLogicModule;

/**
 * Base of the request modules of the browse pages. The business framework binds them by class
 * name and hands them the context in onCreate.
 */
public abstract class BaseRequestModule extends AbstractLogicModule {
}
