package com.i2.explore.xdapi;

/**
 * Stand-in for the catalog API's sort directions.
 */
public enum XDSortDirectionENC {
	ASCENDING
}
