/*
 * Stand-in for JACOB's COM object, which needs a Windows DLL and a COM server: an object with
 * named properties, and, as a collection, items counted by "Count" and got by "Item" from 1.
 */
package com.jacob.com;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Dispatch {
	protected final Map<String, Object> properties = new HashMap<String, Object>();
	protected final List<Dispatch> items = new ArrayList<Dispatch>();

	public static Variant get(Dispatch object, String name) {
		if ("Count".equals(name)) {
			return new Variant(object.items.size());
		}
		if (!object.properties.containsKey(name)) {
			// JACOB throws its ComFailException here instead.
			throw new IllegalStateException("no property " + name);
		}
		return new Variant(object.properties.get(name));
	}

	public static Variant call(Dispatch object, String name, Object... args) {
		if (!"Item".equals(name)) {
			throw new IllegalStateException("no method " + name);
		}
		return new Variant(object.items.get(((Variant) args[0]).getInt() - 1));
	}
}
