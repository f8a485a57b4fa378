package com.i2.explore.xdapi;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Working replacement for the catalog API's connection: it reads the whole catalog from a plain
 * text file (see README).
 */
public class XDConnection {
	
	List<XDClass> _classes = new ArrayList<>();
	
	public XDConnection(String file) throws Exception {
		XDClass c = null;
		for (String line : Files.readAllLines(Paths.get(file))) {
			if (line.trim().isEmpty() || line.startsWith("#"))
				continue;
			String[] f = line.split("\\|", -1);
			if (f[0].equals("class"))
				_classes.add(c = new XDClass(this, f[1], f[2], f[3]));
			else
				c.add(f);
		}
	}
	
	public XDClass getXDClassByName(String name) {
		for (XDClass c : _classes)
			if (c._name.equals(name))
				return c;
		return null;
	}
	
	public XDClass getXDClassByDBName(String dbName) {
		for (XDClass c : _classes)
			if (c._dbName.equals(dbName))
				return c;
		return null;
	}
	
}
