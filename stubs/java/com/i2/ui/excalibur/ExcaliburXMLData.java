package com.i2.ui.excalibur;

import com.i2.webdriver.rwadmin.pages.PageRequest;
import com.i2.webdriver.rwadmin.pages.XMLData;

/**
 * Stand-in for the host web framework's XML writer of a component's answer.
 */
public abstract class ExcaliburXMLData {
	
	public ExcaliburXMLData(ExcaliburComponent comp, PageRequest req) {
	}
	
	public abstract void toXML(XMLData xmldata) throws Exception;
	
}
