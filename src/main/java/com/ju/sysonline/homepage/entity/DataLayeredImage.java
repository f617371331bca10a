/*
 * Holds the two layer lists of a layered image, background and foreground, each layer carrying a
 * type, a source, and its pivot, scale, size, repeat and clip values.
 */
package com.ju.sysonline.homepage.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 分层图片
 */
public class DataLayeredImage implements Serializable {
	public List<JuLayer> background;
	public List<JuLayer> foreground;

	public static class JuLayer implements Serializable {

		public String type;            //类型
		public String src;                //图片URL
		/**
		 * These initializers are what a layer keeps when the JSON omits a key, because the mapper
		 * assigns only the fields whose keys it finds.
		 */
		public boolean required = true;    //是否必须
		public int repeat = 0;            //是否铺满
		public float pivotX = 0.5f;            //轴心点 x
		public float pivotY = 0.5f;            //轴心点 y
		public float scaleX = 1;            //缩放比例 x
		public float scaleY = 1;            //缩放比例 y
		public int width = 0;            //拉伸宽度
		public int height = 0;            //拉伸高度
		public String clip = "";			//图片裁剪区域
		public boolean isRequired() {
			return required;
		}

		public JuLayer() {

		}

		@Override
		public String toString() {
			return "JuLayer{" +
					"type='" + type + '\'' +
					", src='" + src + '\'' +
					", pivotX=" + pivotX +
					", pivotY=" + pivotY +
					", scaleX=" + scaleX +
					", scaleY=" + scaleY +
					'}';
		}
	}
}
