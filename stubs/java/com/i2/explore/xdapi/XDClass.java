/*
 * Collects the prop, form and item lines read after its class line; each item becomes an array
 * indexed by property, with empty fields null.
 */
package com.i2.explore.xdapi;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Working replacement for the catalog API's class: its properties, forms and items.
 */
public class XDClass {
	
	XDConnection _conn;
	String _name, _dbName, _key;
	List<XDFormProperty> _props = new ArrayList<>();
	Hashtable<String, List<XDFormProperty>> _forms = new Hashtable<>();
	List<String[]> _items = new ArrayList<>();
	
	XDClass(XDConnection conn, String name, String dbName, String key) {
		_conn = conn;
		_name = name;
		_dbName = dbName;
		_key = key;
	}
	
	// One prop, form or item line of the catalog file, split on "|".
	void add(String[] f) {
		if (f[0].equals("prop")) {
			_props.add(new XDFormProperty(this, f[1], f[2], f.length > 3 ? f[3] : null, _props.size(), null));
		} else if (f[0].equals("form")) {
			List<XDFormProperty> props = new ArrayList<>();
			for (int i = 2; i < f.length; i++)
				props.add(prop(f[i]));
			_forms.put(f[1], props);
		} else if (f[0].equals("item")) {
			String[] values = new String[_props.size()];
			for (int i = 1; i < f.length; i++)
				values[i - 1] = f[i].isEmpty() ? null : f[i];
			_items.add(values);
		}
	}
	
	XDFormProperty prop(String dbName) {
		for (XDFormProperty p : _props)
			if (p._dbName.equals(dbName))
				return p;
		return null;
	}
	
	public String getDBName() {
		return _dbName;
	}
	
	public XDForm getXDFormByName(String name, boolean b1, boolean b2) {
		List<XDFormProperty> props = _forms.get(name);
		return props == null ? null : new XDForm(this, props);
	}
	
}
