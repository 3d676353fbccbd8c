/*
 * Stand-in for JACOB's COM value: holds an int, a string or a Dispatch.
 */
package com.jacob.com;

public class Variant {
	private final Object value;

	public Variant(int avalue) {
		value = avalue;
	}

	Variant(Object avalue) {
		value = avalue;
	}

	public int getInt() {
		return (Integer) value;
	}

	public Dispatch toDispatch() {
		return (Dispatch) value;
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
