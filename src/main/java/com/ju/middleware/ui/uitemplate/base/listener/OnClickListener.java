/*
 * Reuses CardViewOnclickListener's tile click handling unchanged, under a second class name.
 */
package com.ju.middleware.ui.uitemplate.base.listener;

public class OnClickListener extends CardViewOnclickListener {
}
