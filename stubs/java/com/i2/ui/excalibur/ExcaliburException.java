package com.i2.ui.excalibur;

/**
 * Stand-in for the host web framework's exception.
 */
public class ExcaliburException extends Exception {
	
	public ExcaliburException(Exception cause, String message) {
		super(message, cause);
	}
	
}
