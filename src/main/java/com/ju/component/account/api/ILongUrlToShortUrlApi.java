package com.ju.component.account.api;

/**
 * Callback type handed to the long-to-short url conversion of the account managers. The callers
 * only pass it along; the conversion itself answers through its return value.
 */
public interface ILongUrlToShortUrlApi {
}
