package com.i2.explore.xdapi;

import java.util.ArrayList;
import java.util.List;

/**
 * Working replacement for the catalog API's form: its columns are its properties in order, each
 * pointer followed by the pointed class's key property. It holds its own criteria and sort.
 */
public class XDForm {
	
	XDClass _class;
	List<XDFormProperty> _columns = new ArrayList<>();
	XDForm _helper;
	
	XDForm(XDClass c, List<XDFormProperty> props) {
		_class = c;
		for (XDFormProperty p : props) {
			XDFormProperty column = p.copy(null);
			_columns.add(column);
			if (p._pointed != null) {
				XDClass pointed = c._conn.getXDClassByDBName(p._pointed);
				column._pointedKey = pointed.prop(pointed._key).copy(column);
				_columns.add(column._pointedKey);
			}
		}
	}
	
	public XDFormProperty getXDFormPropertyByDBName(String name) {
		for (XDFormProperty p : _columns)
			if (p._base == _class && p._dbName.equals(name))
				return p;
		return null;
	}
	
	// The search form: a value set on one of its properties is a criterion of this form's item set.
	public XDForm getHelperXDForm() {
		if (_helper == null)
			_helper = new XDForm(_class, _class._props);
		return _helper;
	}
	
	public XDItemSet getXDItemSet() {
		return new XDItemSet(this);
	}
	
}
