/*
 * Appends tags and text to one buffer; attribute values and text have ampersands, angle brackets
 * and double quotes escaped.
 */
package com.i2.webdriver.rwadmin.pages;

import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the host web framework's XML writer. Attributes are written in name order.
 */
public class XMLData {
	
	StringBuffer _xml = new StringBuffer();
	
	public void addStartTag(String tag) {
		addStartTag(tag, new Hashtable());
	}
	
	public void addStartTag(String tag, Hashtable attributes) {
		_xml.append('<').append(tag);
		for (Object o : new TreeMap(attributes).entrySet()) {
			Map.Entry e = (Map.Entry) o;
			_xml.append(' ').append(e.getKey()).append("=\"").append(escape("" + e.getValue())).append('"');
		}
		_xml.append('>');
	}
	
	public void addEndTag(String tag) {
		_xml.append("</").append(tag).append('>');
	}
	
	public void addString(String tag, String text, Hashtable attributes) {
		addStartTag(tag, attributes);
		_xml.append(escape(text));
		addEndTag(tag);
	}
	
	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
	
	public String toString() {
		return _xml.toString();
	}
	
}
