package com.ju.middleware.ui.playbottomview.bean;

import java.io.Serializable;

/**
 * An extra of the centralized play parameters; the reply carries no fields the app reads.
 */
public class ExtrasInfo implements Serializable {
}
