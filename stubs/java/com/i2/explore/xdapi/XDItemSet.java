/*
 * executeQuery keeps the items every search-form criterion accepts and sorts them; the batch size
 * and getNextPage move the window that getNumberOfRows and getXDItem read.
 */
package com.i2.explore.xdapi;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Working replacement for the catalog API's item set: selects, sorts and pages a form's items.
 */
public class XDItemSet {
	
	XDForm _form;
	int _batchSize, _start;
	List<String[]> _selected = new ArrayList<>();
	
	XDItemSet(XDForm form) {
		_form = form;
	}
	
	public void setBatchSize(int n) {
		_batchSize = n;
	}
	
	public void executeQuery() throws Exception {
		_selected.clear();
		_start = 0;
		for (String[] values : _form._class._items) {
			boolean keep = true;
			for (XDFormProperty p : _form.getHelperXDForm()._columns)
				keep &= p.accepts(values);
			if (keep)
				_selected.add(values);
		}
		// The sort column with the lowest order decides first; nulls first, ties keep the file's order.
		List<XDFormProperty> sorts = new ArrayList<>();
		for (XDFormProperty p : _form._columns)
			if (p._sort != null)
				sorts.add(p);
		sorts.sort(Comparator.comparing(p -> p._sort));
		Comparator<String[]> order = (a, b) -> 0;
		for (XDFormProperty p : sorts)
			order = order.thenComparing(p::valueOf, Comparator.nullsFirst(Comparator.naturalOrder()));
		_selected.sort(order);
	}
	
	public void getNextPage() {
		_start = Math.min(_start + _batchSize, _selected.size());
	}
	
	public int getTotalItemCount() {
		return _selected.size();
	}
	
	public int getNumberOfRows() {
		return Math.min(_batchSize, _selected.size() - _start);
	}
	
	public XDItem getXDItem(int i) {
		return new XDItem(_form, _selected.get(_start + i));
	}
	
	public int getNumberOfColumns() {
		return _form._columns.size();
	}
	
	public XDFormProperty getXDFormProperty(int i) {
		return _form._columns.get(i);
	}
	
	public XDForm getXDForm() {
		return _form;
	}
	
}
