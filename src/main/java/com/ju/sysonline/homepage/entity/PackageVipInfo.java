/*
 * Plain holder for three string fields that its JSON mapper reads and writes directly.
 */
package com.ju.sysonline.homepage.entity;

import java.io.Serializable;

public class PackageVipInfo implements Serializable{
	public String id;
	public String resourceType;
	public String title;
}
