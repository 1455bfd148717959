/*
 * Supplies, for each position chosen in the three spinners, the display strings and the images to
 * load as planes.
 */
package com.fenrovo.flowers;

import com.fenrovo.opengl.Image;

public abstract class FlowerHelper {
	public abstract String[] getFlowerStrings();

	public abstract String[] getBackgroundStrings();

	public abstract Image getBackgroundImage(int position);

	public abstract Image[] getFlowerImages(int position);

	public abstract Image[] getGrassImages(int position);

	public abstract String[] getParticleStrings();

	public abstract Image[] getParticleImages(int position);
}
