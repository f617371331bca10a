/*
 * Declares the one contract that stub-view controllers share: reporting a scene number.
 */
package com.ju.lb.view.stubview.controller;

public interface IStubViewController {
    int getScene();
}
