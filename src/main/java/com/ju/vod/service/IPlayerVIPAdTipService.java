/*
 * Empty interface that declares no methods, so implementing it adds no behaviour.
 */
package com.ju.vod.service;

public interface IPlayerVIPAdTipService {

}
