/*
 * A textured quad centred on the current origin: load uploads the image's bitmap into a new
 * texture, and draw tints a shared unit square and stretches it to width by height.
 */
package com.fenrovo.opengl;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.opengl.GLUtils;

import java.nio.*;

import javax.microedition.khronos.opengles.GL10;

public class Plane {
	/**
	 * Eight floats of four bytes each, in a direct native-order buffer; the same corners serve as
	 * vertices and texture coordinates, and as a triangle strip they cover the square.
	 */
	static final FloatBuffer SQUARE = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
	static {
		((Buffer) SQUARE.put(new float[] {0, 1, 1, 1, 0, 0, 1, 0})).position(0);
	}
	public Image image;
	public float width, height, origWidth, origHeight;
	public int color = Color.WHITE, texture;

	public Plane(Image image) {
		this.image = image;
		setSize(origWidth = image.width, origHeight = image.height);
	}

	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void setColor(int argb) {
		color = argb;
	}

	public void load(GL10 gl, Context context) {
		int[] ids = new int[1];
		gl.glGenTextures(1, ids, 0);
		texture = ids[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, BitmapFactory.decodeResource(context.getResources(), image.resId), 0);
	}

	public void draw(GL10 gl) {
		// The negative height puts texture row 0, the bitmap's top, at the top of the quad.
		gl.glScalef(width, -height, 1);
		gl.glTranslatef(-0.5f, -0.5f, 0);
		gl.glColor4f(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, 1);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, SQUARE);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, SQUARE);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
}
