/*
 * Contract with one method, loadMiguBind, that takes no input and returns nothing.
 */
package com.ju.vod.service;

public interface IRightCompensationService {

    void loadMiguBind();
}
