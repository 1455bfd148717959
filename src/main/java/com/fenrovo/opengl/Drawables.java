/*
 * Planes keyed by sprite class; a class with nothing loaded gives null.
 */
package com.fenrovo.opengl;

import java.util.HashMap;

public class Drawables extends HashMap<Class, Plane[]> {
	public Plane[] getPlanes(Class kind) {
		return get(kind);
	}
}
