/*
 * An image plus planting and sway data: count is how many copies get planted, near and far bound
 * their depth share, and angle, phase and speed drive the sine sway.
 */
package com.fenrovo.flowers;

import android.graphics.Bitmap;

import com.fenrovo.opengl.Image;

public class FlowerImage extends Image {
	public int count;
	public float near, far;
	public double angle, phase, speed;

	public FlowerImage(int resId, int count, float near, float far, float width, float height, Bitmap.Config config, boolean unused, double angle, double phase, double speed) {
		super(resId, width, height, config, unused);
		this.count = count;
		this.near = near;
		this.far = far;
		this.angle = angle;
		this.phase = phase;
		this.speed = speed;
	}
}
