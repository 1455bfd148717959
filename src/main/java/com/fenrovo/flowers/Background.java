/*
 * Background sprite; the engine calls init after setting its image and plane.
 */
package com.fenrovo.flowers;

import com.fenrovo.opengl.Image;
import com.fenrovo.opengl.Sprite;

public class Background extends Sprite {
	public Image image;
	public float offset;

	public void init() {
	}
}
