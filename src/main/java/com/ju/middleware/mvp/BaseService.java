package com.ju.middleware.mvp;

/**
 * service基类抽取，为了抽取公共部分，减少代码冗余
 *
 */
public abstract class BaseService extends AbsService {
}
