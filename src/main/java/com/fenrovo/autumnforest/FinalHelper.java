/*
 * Supplies the scene's menu labels and image sets: two background pictures, a trunk followed by
 * tree variants used as plants, two grass images, and three leaf mixes for falling particles
 * chosen by position.
 */
package com.fenrovo.autumnforest;

import android.graphics.Bitmap;

import com.fenrovo.flowers.FlowerHelper;
import com.fenrovo.flowers.FlowerImage;
import com.fenrovo.opengl.Image;

public class FinalHelper extends FlowerHelper {
	@Override
	public String[] getFlowerStrings() {
		// These are labels for the flower setting; getFlowerImages ignores its position, so it
		// returns the same array whatever is passed.
		return new String[] {
			"With Leaves",
			"Bare Silhouette Trees"
		};
	}
	
	@Override
	public String[] getBackgroundStrings() {
		return new String[] {
			"Autumn Forest #1",
			"Autumn Forest #2",
		};
	}

	@Override
	public Image getBackgroundImage(int position) {
		// Any position other than 0 gets the second picture, so indexes outside the list still
		// return an image.
		return position == 0 ? new Image(0, 0, R.drawable.forest, 1f, 0.25f) : new Image(0, 0, R.drawable.forest1, 1f, 0.25f);
	}
	
	@Override
	public Image[] getFlowerImages(int position) {
		// sizeFactor multiplies the two scaled float arguments of each entry; for example, the
		// trunk gets 0.25 and 2.75.
		float sizeFactor = 2.5f;
		
		// Order matters because FinalEngine.loadTree reads element 1 + treeModel: model 0 is tree1
		// and model 3 is yellowmaple, while the trunk at index 0 is skipped there.
		return new Image[] { 
				new FlowerImage(R.drawable.trunk1, 8, 0f, 0.05f, 0.1f * sizeFactor, 1.1f * sizeFactor, Bitmap.Config.ARGB_8888, false, 12.0, 0.0, 0.0002),
				new FlowerImage(R.drawable.tree1, 8, 0.05f, 1f, 0.8f * sizeFactor, 2.4f * sizeFactor, Bitmap.Config.ARGB_8888, false, 30.0, 0.0, 0.0003),
				new FlowerImage(R.drawable.tree2, 8, 0.05f, 1f, 0.81f * sizeFactor, 2.5f * sizeFactor, Bitmap.Config.ARGB_8888, false, 30.0, 0.0, 0.0003),
				new FlowerImage(R.drawable.tree3, 8, 0.05f, 1f, 0.74f * sizeFactor, 2.3f * sizeFactor, Bitmap.Config.ARGB_8888, false, 30.0, 0.0, 0.0003),
				new FlowerImage(R.drawable.yellowmaple, 2, 0.6f, 1f, 0.91f * sizeFactor, 1.3f * sizeFactor, Bitmap.Config.ARGB_8888, false, 20.0, 0.0, 0.00025)
		};
	}
	
	@Override
	public Image[] getGrassImages(int position) {
		float sizeFactor = 1.75f;
		// Both grass images share the same size arguments, 1.75 and 0.875.
		return new Image[] { new Image(R.drawable.grass2, sizeFactor, sizeFactor * 0.5f, Bitmap.Config.ARGB_8888, false),
							 new Image(R.drawable.grass3, sizeFactor, sizeFactor * 0.5f, Bitmap.Config.ARGB_8888, false) }; 
	}
	
	@Override
	public String[] getParticleStrings() {
		return new String[] {
			"Yellow - Green",
			"Red - Orange",
			"All Leaves"
		};
	}
	
	@Override
	public Image[] getParticleImages(int position) {
		// Each leaf takes 0.21 on one size argument and either 0.105 or 0.21 on the other.
		float sizeFactor = 0.21f;
		// Positions 0 and 1 give four-leaf mixes, and any other position, 2 included, yields the
		// seven-image mix. ARGB_4444 stores two bytes per pixel, half the memory of the ARGB_8888
		// used for trees.
		if (position == 0)
			return new Image[] { new Image(R.drawable.leaf, sizeFactor * 0.5f, sizeFactor, Bitmap.Config.ARGB_4444, false),
					new Image(R.drawable.leaf_green, sizeFactor * 0.5f, sizeFactor, Bitmap.Config.ARGB_4444, false),
					new Image(R.drawable.leaf_orange, sizeFactor, sizeFactor * 0.5f, Bitmap.Config.ARGB_4444, false),
					new Image(R.drawable.leaf_yellow, sizeFactor, sizeFactor * 0.5f, Bitmap.Config.ARGB_4444, false)
		  		};
		else if (position == 1)
			return new Image[] { new Image(R.drawable.leaf, sizeFactor * 0.5f, sizeFactor, Bitmap.Config.ARGB_4444, false),
					new Image(R.drawable.leaf_orange, sizeFactor, sizeFactor * 0.5f, Bitmap.Config.ARGB_4444, false),
					new Image(R.drawable.leaf_maple1, sizeFactor, sizeFactor, Bitmap.Config.ARGB_4444, false),
					new Image(R.drawable.leaf_maple2, sizeFactor, sizeFactor, Bitmap.Config.ARGB_4444, false)
		  		};
		else
			return new Image[] { new Image(R.drawable.leaf, sizeFactor * 0.5f, sizeFactor, Bitmap.Config.ARGB_4444, false),
					new Image(R.drawable.leaf_orange, sizeFactor, sizeFactor * 0.5f, Bitmap.Config.ARGB_4444, false),
					new Image(R.drawable.leaf_maple1, sizeFactor, sizeFactor, Bitmap.Config.ARGB_4444, false),
					new Image(R.drawable.leaf_maple2, sizeFactor, sizeFactor, Bitmap.Config.ARGB_4444, false),
					new Image(R.drawable.leaf_maple_green, sizeFactor, sizeFactor, Bitmap.Config.ARGB_4444, false),
					new Image(R.drawable.leaf_green, sizeFactor * 0.5f, sizeFactor, Bitmap.Config.ARGB_4444, false),
					new Image(R.drawable.leaf_yellow, sizeFactor, sizeFactor * 0.5f, Bitmap.Config.ARGB_4444, false)};
	}
}
