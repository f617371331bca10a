/*
 * Maps an original app key to the final key it is registered under.
 */
package com.ju.lib.datareportV2.api;

public interface IAdapterAppKey {
    String getFinalAppKey(String originAppKey);
}
