package com.i2.ui.excalibur;

/**
 * Stand-in for the host web framework's component model: the state it belongs to.
 */
public class ExcaliburComponentModel {
	
	String _state;
	
	public void setState(String state) {
		_state = state;
	}
	
}
