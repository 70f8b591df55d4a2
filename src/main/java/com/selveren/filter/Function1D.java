/*
 * Contract for a float function of one float argument.
 */
package com.selveren.filter;

public interface Function1D {
	public float evaluate (float a);
}
