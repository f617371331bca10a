/*
 * A marker interface with no methods. Implementing it adds no behavior.
 */
package com.ju.middleware.data.showbean;

public interface IShowBean {
}
