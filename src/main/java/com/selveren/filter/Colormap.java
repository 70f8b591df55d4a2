/*
 * Contract turning one float value into an int color.
 */
package com.selveren.filter;

public interface Colormap {
	
	int getColor (float f);

}
