/*
 * Transfer filter folding levels at 0.5: 0 and 1 map to 1, 0.5 to 0.
 */
package com.selveren.filter;

import com.sylalix.filter.TransferFilter;

public class SolarizeFilter extends TransferFilter {

	protected float transferFunction (float v) {
		return v <= 0.5f ? (0.5f - v) * 2 : (v - 0.5f) * 2;
	}

	public String toString () {
		return "Colors/Solarize";
	}

}
