package com.i2.explore.xdapi;

/**
 * Working replacement for the catalog API's item: one item of a form's class.
 */
public class XDItem {
	
	XDForm _form;
	String[] _values;
	
	XDItem(XDForm form, String[] values) {
		_form = form;
		_values = values;
	}
	
	public String getStringValue(XDFormProperty p) {
		return p.valueOf(_values);
	}
	
	public String getStringValue(int column) {
		return getStringValue(_form._columns.get(column));
	}
	
}
