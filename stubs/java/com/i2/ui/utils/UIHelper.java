package com.i2.ui.utils;

import com.i2.explore.xdapi.XDConnection;
import com.i2.webdriver.rwadmin.pages.PageRequest;

/**
 * Stand-in for the host web framework's helper: the catalog connection saved in the session at
 * log-in.
 */
public class UIHelper {
	
	public static XDConnection getSavedXDConnection(PageRequest req) {
		return (XDConnection) req.getSession().get("XDConnection");
	}
	
}
