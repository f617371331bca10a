/*
 * Holds four integer layout values for a template, bound to JSON by LoganSquare through the
 * @JsonField annotations and serializable by Java serialization. No value is checked, so zero or
 * negative numbers pass through unchanged.
 */
package com.ju.middleware.data.extra.template;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class TemplateStyleInfo implements Serializable {

	/**
	 * row
	 */
	@JsonField
	private int templateNum;

	/**
	 * height
	 */
	@JsonField
	private int templateHeight;

	/**
	 * width
	 */
	@JsonField
	private int tempalteWidth;

	/**
	 * margin
	 */
	@JsonField
	private int marginLength;

	public int getTemplateNum() {
		return templateNum;
	}

	public void setTemplateNum(int templateNum) {
		this.templateNum = templateNum;
	}

	public int getTemplateHeight() {
		return templateHeight;
	}

	public void setTemplateHeight(int templateHeight) {
		this.templateHeight = templateHeight;
	}

	/**
	 * The getter and setter follow the field spelling, and the mapper uses that same spelling as
	 * the JSON key, so a rename changes the JSON format.
	 */
	public int getTempalteWidth() {
		return tempalteWidth;
	}

	public void setTempalteWidth(int tempalteWidth) {
		this.tempalteWidth = tempalteWidth;
	}

	public int getMarginLength() {
		return marginLength;
	}

	public void setMarginLength(int marginLength) {
		this.marginLength = marginLength;
	}

}
