/*
 * Places and draws the scenery backdrop behind the farthest plants, recomputing its depth, size
 * and height on every draw while the background is enabled.
 */
package com.fenrovo.autumnforest;

import com.fenrovo.flowers.Background;

import javax.microedition.khronos.opengles.GL10;

public class BackgroundTrees extends Background {
	@Override
	public void draw(GL10 gl) {
		if (fe.fs.showBackground) {
			init();
			plane.setColor(fe.flowerColor);
			fe.fillDraw(gl, this);
		}
	}

	@Override
	public void init() {
		z = -fe.startZ - Math.abs(fe.plantMaxDistance);
		// A backgroundDistance of 100 gives factor 0; lower values push originZ deeper, which
		// widens the plane.
		float factor = 1 - (fe.fs.backgroundDistance / 100f);
		float originZ = z - (factor * 50f);

		plane.setSize(Math.abs(originZ) * fe.aspect * 0.415f * 2 * image.width, Math.abs(originZ) * fe.aspect * 0.415f * 2 * image.height);
		y = fe.getY(fe.horizonLevel, z, plane);
		if (fe.farthestPlant != null)
			y += offset * fe.farthestPlant.plane.height;
	}
}
