package com.i2.explore.xdapi;

import java.text.SimpleDateFormat;

/**
 * Working replacement for the catalog API's form property: a column of a form, a criterion on a
 * search form, or the pointed key that a pointer column is read through.
 */
public class XDFormProperty {
	
	XDClass _base;
	String _dbName, _label, _pointed, _value;
	int _index;
	Integer _sort;
	XDFormProperty _via, _pointedKey;
	
	XDFormProperty(XDClass base, String dbName, String label, String pointed, int index, XDFormProperty via) {
		_base = base;
		_dbName = dbName;
		_label = label;
		_pointed = pointed;
		_index = index;
		_via = via;
	}
	
	XDFormProperty copy(XDFormProperty via) {
		return new XDFormProperty(_base, _dbName, _label, _pointed, _index, via);
	}
	
	// The value in an item of the form's class; a pointed key is read from the pointed item.
	String valueOf(String[] values) {
		if (_via == null)
			return values[_index];
		String key = _via.valueOf(values);
		for (String[] pointed : _base._items)
			if (key != null && key.equals(pointed[_index]))
				return pointed[_index];
		return null;
	}
	
	// "V" keeps the value V; ">V" keeps the dates (yyyy-MM-dd) after the day V (dd-MMM-yy).
	boolean accepts(String[] values) throws Exception {
		if (_value == null)
			return true;
		String v = valueOf(values);
		if (!_value.startsWith(">"))
			return _value.equals(v);
		return v != null && new SimpleDateFormat("yyyy-MM-dd").parse(v)
			.after(new SimpleDateFormat("dd-MMM-yy").parse(_value.substring(1)));
	}
	
	public String getLabel() {
		return _label;
	}
	
	public String getDBName() {
		return _dbName;
	}
	
	public XDClass getBaseXDClass() {
		return _base;
	}
	
	public void setStringValue(String value) {
		_value = value;
	}
	
	public XDFormProperty getPointedPrimaryKeyByDBName(String name) {
		return _pointedKey != null && _pointedKey._dbName.equals(name) ? _pointedKey : null;
	}
	
	public void setSort(int order, XDSortDirectionENC direction) {
		_sort = order;
	}
	
}
