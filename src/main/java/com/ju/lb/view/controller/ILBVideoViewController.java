/*
 * Declares an interface with no members for implementing controllers.
 */
package com.ju.lb.view.controller;

public interface ILBVideoViewController {

}
