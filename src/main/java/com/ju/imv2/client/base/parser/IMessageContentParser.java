/*
 * Two-way converter between raw type T and content S; either direction may throw ImException.
 */
package com.ju.imv2.client.base.parser;

import com.ju.imv2.client.base.ImException;
import com.ju.imv2.entity.MessageContent;

public interface IMessageContentParser<T, S extends MessageContent.IContent> {
    S parse(T target) throws ImException;

    T parse(S source) throws ImException;
}
