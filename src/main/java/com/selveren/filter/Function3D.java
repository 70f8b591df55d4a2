/*
 * Contract for a float function of three float arguments, x, y and z.
 */
package com.selveren.filter;

public interface Function3D {
	public float evaluate (float x, float y, float z);
}
