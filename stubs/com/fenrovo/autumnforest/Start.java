/*
 * Drives the activity's renderer against a proxy GL10 that only counts draw calls per bound
 * texture and records fog settings; every other call does nothing and returns null, unlike real
 * OpenGL ES, which renders.
 */
package com.fenrovo.autumnforest;

import com.fenrovo.opengl.Plane;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/** Plays the phone: runs GLActivity's renderer on StandInGL and prints what frames draw. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	public static GLActivity start(StandInGL s) {
		GLActivity activity = Robolectric.setupActivity(GLActivity.class);
		activity.glview.renderer.onSurfaceCreated(s.gl, null);
		activity.glview.renderer.onSurfaceChanged(s.gl, 480, 800);
		frame(activity, s);
		return activity;
	}

	public static void frame(GLActivity activity, StandInGL s) {
		s.quads.clear();
		s.fog.clear();
		activity.glview.renderer.onDrawFrame(s.gl);
	}

	@Test
	public void run() {
		StandInGL s = new StandInGL();
		GLActivity activity = start(s);
		for (int i = 1; i <= 3; i++) {
			frame(activity, s);
			String line = "frame " + i + ":";
			for (Plane[] planes : activity.engine.drawables.values())
				for (Plane p : planes)
					line += " " + activity.getResources().getResourceEntryName(p.image.resId) + " x" + s.quads.get(p.texture);
			System.out.println(line);
			if (!s.fog.isEmpty())
				System.out.printf("  fog %.1f to %.1f, colour %s%n", s.fog.get(GL10.GL_FOG_START), s.fog.get(GL10.GL_FOG_END), Arrays.toString((float[]) s.fog.get(GL10.GL_FOG_COLOR)));
		}
	}

	/** Stand-in for the phone's OpenGL ES: draws nothing; counts quads a texture, keeps the fog. */
	public static class StandInGL {
		public HashMap<Integer, Integer> quads = new HashMap<>();
		public HashMap<Integer, Object> fog = new HashMap<>();
		int textures, bound;

		public GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[] {GL10.class}, (proxy, method, a) -> {
			switch (method.getName()) {
			case "glGenTextures":
				((int[]) a[1])[(int) a[2]] = ++textures;
				break;
			case "glBindTexture":
				bound = (int) a[1];
				break;
			case "glDrawArrays":
				quads.merge(bound, 1, Integer::sum);
				break;
			case "glFogf":
			case "glFogfv":
				fog.put((int) a[0], a[1]);
			}
			return null;
		});
	}
}
