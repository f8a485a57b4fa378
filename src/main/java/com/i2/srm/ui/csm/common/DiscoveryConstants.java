/*
 * Holds a single compile-time switch, DEBUG, which is fixed to false.
 */
package com.i2.srm.ui.csm.common;

public class DiscoveryConstants {
	
	public static final boolean DEBUG = false;
	
}
