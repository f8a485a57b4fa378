package com.i2.webdriver.rwadmin.pages;

import java.util.Hashtable;

/**
 * Stand-in for the host web framework's request: its parameters, and the session that one
 * client's requests share.
 */
public class PageRequest {
	
	Hashtable _parameters;
	Hashtable _session;
	
	public PageRequest(Hashtable parameters, Hashtable session) {
		_parameters = parameters;
		_session = session;
	}
	
	public String getParameter(String name) {
		return (String) _parameters.get(name);
	}
	
	public Hashtable getSession() {
		return _session;
	}
	
}
