/*
 * Service contract through which components ask whether the current resource was bought.
 */
package com.ju.component.publicbusiness.detail.component.rights;

public interface IDetailRightsService {
    boolean isBuyedResource();
}
