/*
 * Extends the base settings with three integers read from and written to shared preferences under
 * fixed keys, loaded and saved together with the inherited values.
 */
package com.fenrovo.autumnforest;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrovo.flowers.FlowerSettings;

public class FinalSettings extends FlowerSettings {
	
	public int fogThickness, treeModel, snowFlakeDensity;
	
	public FinalSettings(Context context) {
		super(context);
	}
	
	@Override
	public void loadCustom(SharedPreferences p) {
		super.loadCustom(p);
		// When a key is absent these defaults apply: model 0, fog 72 and density 50.
		treeModel = p.getInt("tree_model", 0);
		fogThickness = p.getInt("fog_thickness", 72);
		snowFlakeDensity = p.getInt("snowflake_density", 50);
	}
	
	@Override
	public void saveCustom(SharedPreferences.Editor e) {
		super.saveCustom(e);
        e.putInt("tree_model", treeModel);
		e.putInt("fog_thickness", fogThickness);
		e.putInt("snowflake_density", snowFlakeDensity);
	}
}
