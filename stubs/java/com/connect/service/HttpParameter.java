/* Stand-in for the com.connect.service helper library, which no registry here serves: a small working replacement of the members the app calls. */
package com.connect.service;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParameter {
	final Map<String, String> params = new LinkedHashMap<String, String>();

	public void setParam(String name, String value) {
		params.put(name, value);
	}
}
