/*
 * Passes each channel value through a V-shaped solarizing curve.
 */
package com.sylalix.filter;

/**
 * A filter for solarizing images.
 */
public class SolarizeFilter extends TransferFilter {

	protected float transferFunction(float v) {
		// 0 and 1 map to 1, 0.5 maps to 0, and 0.25 or 0.75 give 0.5.
		return (v <= 0.5f) ? (0.5f - v) * 2 : (v - 0.5f) * 2;
	}

	public String toString() {
		return "Colors/Solarize";
	}
}
