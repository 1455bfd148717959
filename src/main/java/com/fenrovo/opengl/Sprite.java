/*
 * Base drawable: draws its plane at its position minus the engine's eased scroll, rotated about z;
 * fe is set by the engine's add.
 */
package com.fenrovo.opengl;

import com.fenrovo.flowers.FlowerEngine;

import javax.microedition.khronos.opengles.GL10;

public class Sprite {
	public float x, y, z, angle;
	public Plane plane;
	public FlowerEngine fe;

	public void registerEngine(FlowerEngine engine) {
		fe = engine;
	}

	public void tick() {
	}

	public void draw(GL10 gl) {
		gl.glLoadIdentity();
		gl.glTranslatef(x - fe.realOffsetX, y, z);
		gl.glRotatef(angle, 0, 0, 1);
		plane.draw(gl);
	}
}
