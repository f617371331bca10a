/*
 * One-way conversion from T to S that may fail with ImException.
 */
package com.ju.imv2.client.base.parser;

import com.ju.imv2.client.base.ImException;

public interface IMessageParser<T, S> {
   S parse(T target)throws ImException;
}
