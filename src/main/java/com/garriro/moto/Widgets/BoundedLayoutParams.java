/*
 * Layout parameters that give a view an absolute position and size, keeping the unscaled values in
 * the raw fields and the values returned by ScreenScaler.scale in layoutX, layoutY, width and
 * height. The code-built path scales the given integers directly. The XML path reads android
 * layout_x, layout_y, layout_width and layout_height as "px" strings, applies any max and min
 * width and height limits, records the clamped values as raw, and then scales them. The max limits
 * stay in maxWidth and maxHeight (Integer.MAX_VALUE when none is set), and setMaxHeight can lower
 * the height again later.
 */
package com.garriro.moto.Widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.garriro.moto.base.ScreenScaler;
import com.garriro.moto.model.WindowBounds;

public class BoundedLayoutParams extends ViewGroup.LayoutParams {
    public int rawHeight;
    public int rawWidth;
    public int rawX;
    public int rawY;

    /**
     * Integer.MAX_VALUE means no limit; parseAttributes replaces it only with a positive parsed
     * value.
     */
    public int maxWidth = Integer.MAX_VALUE;
    public int maxHeight = Integer.MAX_VALUE;
    /** 缩放后的坐标 */
    public int layoutX;
    public int layoutY;

    /** 全局配置实体 */
    public ScreenScaler config;

    /**
     * 由外部设置的宽高生成一个约束的结果
     * 
     * @param width
     * @param height
     * @param x
     * @param y
     */
    public BoundedLayoutParams(Context c, int width, int height, int x, int y) {
	// The raw fields keep the caller's numbers, while width and height are overwritten below with
	// the scaled ones.
	super(width, height);
	setRawBounds(x, y, width, height);
	WindowBounds rawBounds = new WindowBounds(width, height, x, y);
	initConfig(c);
	// The scaled result is used without a null check here, unlike the XML constructor.
	WindowBounds bounds = config.scale(rawBounds);
	layoutX = bounds.x;
	layoutY = bounds.y;
	this.width = bounds.width;
	this.height = bounds.height;
    }

    /**
     * 构造元素，强制限定元素的宽高
     * 
     * @param c
     * @param attrs
     */
    public BoundedLayoutParams(Context c, AttributeSet attrs) {
	// super reads the standard width and height first; they survive below wherever the scaled
	// value is negative.
	super(c, attrs);
	WindowBounds rawBounds = new WindowBounds();
	initConfig(c);
	// Parsing must follow initConfig and come before scaling, because the raw bounds record the
	// already clamped values.
	parseAttributes(attrs, rawBounds);
	setRawBounds(rawBounds.x, rawBounds.y, rawBounds.width, rawBounds.height);
	WindowBounds bounds = config.scale(rawBounds);
	if (bounds != null) {
	    // A component the parser could not read stays -1 and is skipped by these checks, so
	    // layoutX and layoutY remain 0 and width and height keep the values set by super.
	    if (bounds.x >= 0) {
		layoutX = bounds.x;
	    }
	    if (bounds.y >= 0) {
		layoutY = bounds.y;
	    }
	    if (bounds.width >= 0) {
		width = bounds.width;
	    }
	    if (bounds.height >= 0) {
		height = bounds.height;
	    }
	}
    }

    /**
     * 由已有的布局参数构造
     * 
     * @param source
     */
    public BoundedLayoutParams(ViewGroup.LayoutParams source) {
	super(source);
    }

    /**
     * 转为标准的像素单位
     * 
     * @param value
     * @return
     */
    private int parsePixelValue(String value) {
	// Returns -1 for null or for any string without "px", such as "20dp". "12.7px" is parsed as a
	// float and truncated to 12. A string containing "-" is parsed as an integer, so "-5px" gives
	// -5, while "-1.5px" throws, is caught, and also yields -1.
	int pixelValue = -1;
	try {
	    if (value != null) {
		if (value.indexOf("px") >= 0) {
		    String pixels = value.replaceAll("px", "");
		    if (pixels.indexOf("-") >= 0) {
			pixelValue = Integer.valueOf(Integer.valueOf(pixels));
		    } else {
			float fRes = Float.valueOf(pixels);
			pixelValue = Integer.valueOf((int) fRes);
		    }
		}
	    }
	} catch (NumberFormatException ex) {
	    ex.printStackTrace();
	}
	return pixelValue;
    }

    /**
     * 拷贝原始的边界参数
     * 
     * @param x
     * @param y
     * @param width
     * @param height
     */
    private void setRawBounds(int x, int y, int width, int height) {
	rawWidth = width;
	rawHeight = height;
	rawX = x;
	rawY = y;
    }

    /**
     * 初始化配置信息
     * 
     * @param c
     */
    private void initConfig(Context c) {
	config = ScreenScaler.getInstance(c);
    }

    /**
     * 解析元素的矩形区域约束信息
     * 
     * @param attrs
     * @param bounds
     */
    private void parseAttributes(AttributeSet attrs, WindowBounds bounds) {
	String strValue = null;
	String nameStyle = "http://schemas.android.com/apk/res/android";
	// Attributes are looked up in the standard android namespace, so the same keys the framework
	// reads also drive the scaled bounds.
	strValue = attrs.getAttributeValue(nameStyle, "layout_x");
	bounds.x = parsePixelValue(strValue);
	strValue = attrs.getAttributeValue(nameStyle, "layout_y");
	bounds.y = parsePixelValue(strValue);
	strValue = attrs.getAttributeValue(nameStyle, "layout_width");
	bounds.width = parsePixelValue(strValue);
	strValue = attrs.getAttributeValue(nameStyle, "layout_height");
	bounds.height = parsePixelValue(strValue);

	/** 最大宽度 */
	strValue = attrs.getAttributeValue(nameStyle, "maxWidth");
	int maxWidth = parsePixelValue(strValue);
	// Only positive limits count. The local maxWidth is reused below for the minimum width, the
	// maximum height and the minimum height.
	if (maxWidth > 0 && bounds.width > maxWidth) {
	    bounds.width = maxWidth;
	    this.maxWidth = maxWidth;
	} else if (maxWidth > 0) {
	    this.maxWidth = maxWidth;
	}

	/** 最小宽度 */
	strValue = attrs.getAttributeValue(nameStyle, "minWidth");
	maxWidth = parsePixelValue(strValue);
	// Minimums are applied after maximums, so a minimum wins on conflict: width 300 with maxWidth
	// 200 and minWidth 250 ends at 250. An unparsed width of -1 with minWidth 100 becomes 100.
	if (maxWidth > 0 && bounds.width < maxWidth) {
	    bounds.width = maxWidth;
	}

	/** 最大高度 */
	strValue = attrs.getAttributeValue(nameStyle, "maxHeight");
	maxWidth = parsePixelValue(strValue);
	if (maxWidth > 0 && bounds.height > maxWidth) {
	    bounds.height = maxWidth;
	    maxHeight = maxWidth;
	} else if (maxWidth > 0) {
	    maxHeight = maxWidth;
	}

	/** 最小高度 */
	strValue = attrs.getAttributeValue(nameStyle, "minHeight");
	maxWidth = parsePixelValue(strValue);
	if (maxWidth > 0 && bounds.height < maxWidth) {
	    bounds.height = maxWidth;
	}
    }

    /**
     * 返回最大的宽度
     * 
     * @return
     */
    public int getMaxWidth() {
	return maxWidth;
    }

    /**
     * 设置最大的高度
     * 
     * @param maxHeight
     */
    public void setMaxHeight(int maxHeight) {
	this.maxHeight = maxHeight;
	// This compares against the current, already scaled height, and never raises it.
	if (this.height > maxHeight) {
	    height = maxHeight;
	}
    }

    /**
     * 返回最大高度
     * 
     * @return
     */
    public int getMaxHeight() {
	return maxHeight;
    }

}
