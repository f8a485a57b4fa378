package com.i2.ui.excalibur;

import com.i2.webdriver.rwadmin.pages.PageRequest;

/**
 * Stand-in for the host web framework's helpers: request parameters, and models kept in the
 * session under their state id.
 */
public class ExcaliburUtil {
	
	public static String getParameter(PageRequest req, ExcaliburComponent comp, String name) {
		return req.getParameter(name);
	}
	
	public static void setModel(String stateId, String componentName, PageRequest req, ExcaliburComponentModel model) {
		req.getSession().put(stateId, model);
	}
	
	public static ExcaliburComponentModel getModel(String event, String stateId, PageRequest req) {
		return (ExcaliburComponentModel) req.getSession().get(stateId);
	}
	
}
