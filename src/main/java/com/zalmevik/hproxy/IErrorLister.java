/*
 * Re-exports the library's error listener type under this package, adding no methods.
 */
package com.zalmevik.hproxy;

public interface IErrorLister extends com.ju.lib.download2.api.IErrorLister{

}
