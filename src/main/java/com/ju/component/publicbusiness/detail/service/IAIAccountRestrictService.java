/*
 * Declares a single callback for reacting to an account restriction.
 */
package com.ju.component.publicbusiness.detail.service;

public interface IAIAccountRestrictService {
    void onAccountRestrict();
}
