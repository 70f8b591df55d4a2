/*
 * Contract for a float function of two float arguments, x and y.
 */
package com.selveren.filter;

public interface Function2D {
	public float evaluate (float x, float y);
}
