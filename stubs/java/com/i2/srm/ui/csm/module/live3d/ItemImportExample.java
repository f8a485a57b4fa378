package com.i2.srm.ui.csm.module.live3d;

import com.i2.explore.xdapi.XDConnection;
import com.i2.ui.excalibur.ExcaliburException;
import com.i2.webdriver.rwadmin.pages.PageRequest;
import com.i2.webdriver.rwadmin.pages.XMLData;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.util.Hashtable;

/**
 * Example that plays the host web framework's part: it opens the catalog, saves the connection in
 * one session, and answers one request a line of standard input with its XML.
 */
public class ItemImportExample {
	
	ItemImportComponent _comp = new ItemImportComponent();
	ItemImportEventHandler _handler = new ItemImportEventHandler(_comp);
	Hashtable _session = new Hashtable();
	
	public ItemImportExample(String catalog) throws Exception {
		_session.put("XDConnection", new XDConnection(catalog));
	}
	
	// A line is a query string: name=value pairs joined by "&", each value URL-decoded.
	public String handle(String line) throws Exception {
		Hashtable parameters = new Hashtable();
		for (String pair : line.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0)
				parameters.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
		}
		PageRequest req = new PageRequest(parameters, _session);
		try {
			ItemImportModel model = (ItemImportModel) _handler.handleEvent(req.getParameter("event"),
					req.getParameter("state"), req);
			XMLData xml = new XMLData();
			new ItemImportXMLData(req, model, _comp).toXML(xml);
			return xml.toString();
		} catch (ExcaliburException e) {
			return e.getMessage();
		}
	}
	
	public static void main(String[] args) throws Exception {
		ItemImportExample example = new ItemImportExample(args[0]);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;)
			System.out.println(example.handle(line));
	}
	
}
