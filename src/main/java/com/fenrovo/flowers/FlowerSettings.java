/*
 * Keeps the three choices in the shared preferences file settings as position0 to position2,
 * defaulting to 0; copy gives the engine a snapshot to compare against.
 */
package com.fenrovo.flowers;

import android.content.Context;
import android.content.SharedPreferences;

public class FlowerSettings implements Cloneable {
	public SharedPreferences prefs;
	public boolean showBackground = true, silhouette;
	public int backgroundDistance = 50, swayLevel, flowerSize = 50;
	/** The chosen tree style, background and falling leaves. */
	public int[] positions = new int[3];

	public FlowerSettings(Context context) {
		prefs = context.getSharedPreferences("settings", 0);
		loadCustom(prefs);
	}

	public void loadCustom(SharedPreferences p) {
		for (int i = 0; i < 3; i++)
			positions[i] = p.getInt("position" + i, 0);
	}

	public void saveCustom(SharedPreferences.Editor e) {
		for (int i = 0; i < 3; i++)
			e.putInt("position" + i, positions[i]);
	}

	public void save() {
		SharedPreferences.Editor e = prefs.edit();
		saveCustom(e);
		// apply writes to disk in the background.
		e.apply();
	}

	public FlowerSettings copy() {
		try {
			FlowerSettings copy = (FlowerSettings) clone();
			// clone is shallow, so without this the copy would share the array and changes would
			// never be seen.
			copy.positions = positions.clone();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}
}
