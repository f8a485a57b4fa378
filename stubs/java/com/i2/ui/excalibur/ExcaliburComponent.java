package com.i2.ui.excalibur;

import com.i2.webdriver.rwadmin.pages.PageRequest;

/**
 * Stand-in for the host web framework's component: its name, and the event of a request.
 */
public class ExcaliburComponent {
	
	String _name;
	
	public ExcaliburComponent(String name) {
		_name = name;
	}
	
	public String getComponentName() {
		return _name;
	}
	
	public String getEvent(PageRequest req) {
		return req.getParameter("event");
	}
	
}
