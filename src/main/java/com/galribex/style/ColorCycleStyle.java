/*
 * Plain mutable holder of start and end RGB values, a cycle time and a label.
 */
package com.galribex.style;

public final class ColorCycleStyle {
	
	public int startRed  = 255;
	public int startGreen = 255;
	public int startBlue = 255;
	public int endRed = 0;
	public int endGreen = 0;
	public int endBlue = 0;
	public int cycleTime  = 30;
	public String label    = "";
	
}
