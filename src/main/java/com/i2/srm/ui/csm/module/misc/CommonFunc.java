/*
 * Prints each debug line to standard output, with nothing added.
 */
package com.i2.srm.ui.csm.module.misc;

public class CommonFunc {
	
	public static void debug(String line) {
		System.out.println(line);
	}
	
}
