package com.ju.middleware.component.api;

/**
 * Route path constants for the password and mode-select destinations.
 */
public interface IMiddlewareRouter {
         String PATH_PASSWORD = "/password";
         String PATH_MODE_SELECT = "/mode_select";
}
