package com.sylalix.filter;

/**
 * Maps a float index to a packed color. This interface sets no range for the index.
 */
public interface Colormap {

	/**
	 * Return the color for the index provided
	 * 
	 * @param index The index.
	 * @return an RGB color
	 */
	public int getColor( float index );

}
