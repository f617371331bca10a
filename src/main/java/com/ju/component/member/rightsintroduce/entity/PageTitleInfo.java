/*
 * Mutable holder for the top bar's subtitle and whether it is shown.
 */
package com.ju.component.member.rightsintroduce.entity;

public class PageTitleInfo {
    public String subtitle;
    public boolean needShow;
}
