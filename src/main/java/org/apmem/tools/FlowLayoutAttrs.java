/*
 * Pairs two attribute id arrays with constants that give each attribute's position within its
 * array.
 */
package org.apmem.tools;

/**
 * Attribute ids and attribute indices for the FlowLayout styleables.
 */
public final class FlowLayoutAttrs
{

	/**
	 * The horizontalSpacing, verticalSpacing, orientation and debugDraw constants index positions
	 * 0 to 3 here, so reordering entries shifts their meaning.
	 */
	public static final int[] FlowLayout = {0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003};
	/**
	 * The LayoutParams newLine, horizontalSpacing and verticalSpacing constants index positions 0
	 * to 2 of this array.
	 */
	public static final int[] FlowLayout_LayoutParams = {0x7f010004, 0x7f010005, 0x7f010006};

	public static final int FlowLayout_LayoutParams_layout_newLine = 0;
	public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 1;
	public static final int FlowLayout_LayoutParams_layout_verticalSpacing = 2;
	public static final int FlowLayout_debugDraw = 3;
	public static final int FlowLayout_horizontalSpacing = 0;
	public static final int FlowLayout_verticalSpacing = 1;
	public static final int FlowLayout_orientation = 2;


}
