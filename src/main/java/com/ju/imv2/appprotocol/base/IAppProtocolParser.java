/*
 * Converts between third-party content T and protocol content S in both directions, failing with
 * ImException.
 */
package com.ju.imv2.appprotocol.base;

import com.ju.imv2.client.base.ImException;

public interface IAppProtocolParser<T, S> {
    S parseContent(T thirdContent) throws ImException;

    T toThirdContent(S protocolContent) throws ImException;
}
