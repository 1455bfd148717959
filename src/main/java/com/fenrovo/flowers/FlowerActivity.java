/*
 * Hosts the GL view and three spinners. onCreate builds the engine by reflection from engineClass,
 * which must name a FlowerEngine subclass with a public no-argument constructor. Spinner choices
 * are written into the engine's own settings and saved. The engine's load compares those positions
 * on every frame and reloads the matching planes when they differ.
 */
package com.fenrovo.flowers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.os.Bundle;
import android.view.*;
import android.widget.*;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class FlowerActivity extends Activity implements AdapterView.OnItemSelectedListener {
	/**
	 * Order matches FlowerSettings.positions: 0 flowers, 1 background, 2 particles.
	 */
	static final int[] SPINNERS = {R.id.spFlowers, R.id.spBackground, R.id.spParticles};
	public String fullVersionURL;
	public Class engineClass;
	public GLView glview;
	public FlowerSettings fs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		glview = new GLView(this, (FlowerEngine) FlowerEngine.make(engineClass));
		((FrameLayout) findViewById(R.id.glFrame)).addView(glview);
		// This is the same object the engine reads, not a copy, so spinner writes reach the
		// renderer's load check.
		fs = glview.renderer.engine.fs;
		findViewById(R.id.btnFullVersion).setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fullVersionURL))));
	}

	@Override
	protected void onResume() {
		super.onResume();
		glview.onResume();
		populateSpinners();
		setValues();
	}

	@Override
	protected void onPause() {
		super.onPause();
		glview.onPause();
	}

	public void populateSpinners() {
		FlowerHelper h = glview.renderer.engine.helper;
		String[][] items = {h.getFlowerStrings(), h.getBackgroundStrings(), h.getParticleStrings()};
		for (int i = 0; i < 3; i++) {
			Spinner s = findViewById(SPINNERS[i]);
			// onResume runs on every return to the activity; the null-adapter check fills each
			// spinner only the first time.
			if (s.getAdapter() == null) {
				s.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items[i]));
				s.setSelection(fs.positions[i]);
				s.setOnItemSelectedListener(this);
			}
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The spinner's id picks which positions slot to overwrite.
		for (int i = 0; i < 3; i++)
			if (parent.getId() == SPINNERS[i])
				fs.positions[i] = position;
		saveSettings();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	public void setValues() {
	}

	public void saveSettings() {
		fs.save();
	}

	public static class GLView extends GLSurfaceView {
		public FlowerRenderer renderer;

		public GLView(Context context, FlowerEngine engine) {
			super(context);
			// The context is set before the renderer exists, so it is already there when the GL
			// thread loads textures.
			engine.start(context);
			setPreserveEGLContextOnPause(true);
			setRenderer(renderer = new FlowerRenderer());
			renderer.engine = engine;
			GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onDoubleTap(MotionEvent e) {
					engine.doubleTap(e.getX(), e.getY());
					return true;
				}
			});
			// Always consumes the event after the detector has seen it, so later events of the
			// same gesture keep arriving.
			setOnTouchListener((v, e) -> detector.onTouchEvent(e) || true);
		}
	}

	public static class FlowerRenderer implements GLSurfaceView.Renderer {
		public FlowerEngine engine;

		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glEnable(GL10.GL_BLEND);
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			// A new surface: load every texture again.
			engine.ls = null;
			engine.init(gl);
		}

		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height) {
			// Width and height are kept for the ground scissor; aspect feeds the perspective and
			// every visible-width sum.
			gl.glViewport(0, 0, engine.width = width, engine.height = height);
			engine.aspect = (float) width / height;
			gl.glMatrixMode(GL10.GL_PROJECTION);
			gl.glLoadIdentity();
			GLU.gluPerspective(gl, 45, engine.aspect, 0.1f, 1000);
			gl.glMatrixMode(GL10.GL_MODELVIEW);
		}

		@Override
		public void onDrawFrame(GL10 gl) {
			engine.draw(gl);
		}
	}
}
