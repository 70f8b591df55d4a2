package com.sylalix.filter;

/**
 * A single-argument float function. The valid domain is up to each implementation.
 */
public interface Function1D {

	/**
	 * Return a value for the index provided
	 * 
	 * @param x The index.
	 * @return a value
	 */
	public float evaluate( float x );

}
