package com.i2.ui.excalibur;

/**
 * Stand-in for the host web framework's event handler: it keeps the component it serves.
 */
public class ExcaliburEventHandler {
	
	protected ExcaliburComponent _handler;
	
	public ExcaliburEventHandler(ExcaliburComponent ec) {
		_handler = ec;
	}
	
}
