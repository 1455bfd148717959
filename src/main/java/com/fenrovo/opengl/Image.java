/*
 * Holds a drawable resource id and the size its plane is drawn at; both constructors keep only
 * those three values.
 */
package com.fenrovo.opengl;

import android.graphics.Bitmap;

public class Image {
	public int resId;
	public float width, height;

	public Image(int x, int y, int resId, float width, float height) {
		this(resId, width, height, null, false);
	}

	public Image(int resId, float width, float height, Bitmap.Config config, boolean unused) {
		this.resId = resId;
		this.width = width;
		this.height = height;
	}
}
