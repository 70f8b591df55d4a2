package com.sylalix.filter;

/**
 * A float function of two coordinates. The valid domain is up to each implementation.
 */
public interface Function2D {

	/**
	 * Return a value for the given x,y coordinates
	 * 
	 * @param x The x coordinate.
	 * @param y The y coordinate.
	 * 
	 * @return a value
	 */
	public float evaluate( float x , float y);

}
