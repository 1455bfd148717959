/*
 * Draws a plant swaying about its base: the rotation is the image's angle times swayLevel percent
 * times a sine of time plus phase, and y is recomputed from depth each frame.
 */
package com.fenrovo.flowers;

import com.fenrovo.opengl.Sprite;

import javax.microedition.khronos.opengles.GL10;

public class Flower extends Sprite {
	public float yOffset;

	@Override
	public void draw(GL10 gl) {
		FlowerImage image = (FlowerImage) plane.image;
		y = fe.getPlantY(this) - yOffset * plane.height;
		gl.glLoadIdentity();
		gl.glTranslatef(x - fe.realOffsetX, y - plane.height / 2, z);
		gl.glRotatef((float) (image.angle * fe.fs.swayLevel / 100 * Math.sin(image.phase + fe.millis * image.speed)), 0, 0, 1);
		gl.glTranslatef(0, plane.height / 2, 0);
		plane.setColor(fe.flowerColor);
		plane.draw(gl);
	}
}
