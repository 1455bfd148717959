/*
 * Activity that picks FinalEngine before the base onCreate runs, then keeps handles to that engine
 * and its settings. It wires two seek bars whose labels show the value while dragging and which
 * store and save the value on release.
 */
package com.fenrovo.autumnforest;

import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenrovo.flowers.FlowerActivity;

public class GLActivity extends FlowerActivity {
	public FinalEngine engine;
	public FinalSettings fis;
	public TextView txtFogThickness, txtSnowFlakeDensity;
    public SeekBar sbFogThickness, sbSnowFlakeDensity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        fullVersionURL = "market://details?id=com.fenrovo.autumnforestfull";
        // Both fields are set before super.onCreate, and the engine is read only after that call
        // returns.
        engineClass = FinalEngine.class;
		super.onCreate(savedInstanceState);
        engine = (FinalEngine) glview.renderer.engine;
        fis = engine.fis;
	}
	
	@Override
	public void populateSpinners() {
		super.populateSpinners();
		txtFogThickness = findViewById(R.id.txtFogThickness);
		// The null check stops repeated populateSpinners calls from attaching listeners again,
		// while the text views are looked up on every call.
		if (sbFogThickness == null) {
			sbFogThickness = findViewById(R.id.sbFogThickness);
			sbFogThickness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					// Only the released value is stored and saved; values seen during the drag
					// just update the label.
					fis.fogThickness = seekBar.getProgress();
					saveSettings();
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					txtFogThickness.setText(getString(R.string.fogThickness) + ": " + progress);
				}
			});
		}
		txtSnowFlakeDensity = findViewById(R.id.txtSnowFlakeDensity);
		if (sbSnowFlakeDensity == null) {
			sbSnowFlakeDensity = findViewById(R.id.sbSnowFlakeDensity);
			sbSnowFlakeDensity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					fis.snowFlakeDensity = seekBar.getProgress();
					saveSettings();
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					txtSnowFlakeDensity.setText(getString(R.string.snowFlakeDensity) + ": " + progress);
				}
			});
		}
	}


	@Override
	public void setValues() {
		super.setValues();
		// populateSpinners must have run first so the seek bars exist; setProgress also refreshes
		// the labels through onProgressChanged when the value changes.
		sbFogThickness.setProgress(fis.fogThickness);
		sbSnowFlakeDensity.setProgress(fis.snowFlakeDensity);
	}

}
