/*
 * A particle that sinks and spins each tick; its fixed random share decides whether the density
 * setting lets it draw.
 */
package com.fenrovo.autumnforest;

import com.fenrovo.opengl.Sprite;

import javax.microedition.khronos.opengles.GL10;

public class SnowFlake extends Sprite {
	public float share = (float) Math.random(), speed = 0.004f + (float) Math.random() / 250;

	@Override
	public void tick() {
		y -= speed;
		angle += 3;
	}

	@Override
	public void draw(GL10 gl) {
		if (share * 100 < ((FinalSettings) fe.fs).snowFlakeDensity)
			super.draw(gl);
	}
}
