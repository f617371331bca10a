/*
 * Declares one readiness query, isReady, for implementing controllers.
 */
package com.ju.lb.view.controller;

public interface ILBBusinessViewController {
    boolean isReady();
}
