/*
 * Plain holder for one About row: its displayed title and type code.
 */
package com.ju.component.member.about.adapter;

public class MemberAboutInfo {
    public String title;
    public int type;
}
