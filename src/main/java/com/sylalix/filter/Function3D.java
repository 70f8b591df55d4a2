package com.sylalix.filter;

/**
 * A float function of three coordinates. The valid domain is up to each implementation.
 */
public interface Function3D {

	/**
	 * Return a value for the given x,y,z coordinates
	 * 
	 * @param x The x coordinate.
	 * @param y The y coordinate.
	 * @param z The z coordinate.
	 * 
	 * @return a value
	 */
	public float evaluate(float x, float y, float z	);

}
