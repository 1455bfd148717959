/*
 * Robolectric tests that start the activity on the counting GL. They check the panel, saved
 * choices and slider values, particle recycling and density, and tree reloads. A second
 * Start.start on the same GL builds a fresh activity, which reads what the first one saved.
 */
package com.fenrovo.autumnforest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.fenrovo.autumnforest.Start.StandInGL;
import com.fenrovo.flowers.Flower;
import com.fenrovo.flowers.FlowerImage;
import com.fenrovo.opengl.Plane;
import com.fenrovo.opengl.Sprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class GLActivityTest {
	StandInGL s = new StandInGL();
	GLActivity a = Start.start(s);

	/**
	 * Runs one frame and sums the draw calls for the textures of planes loaded for kind.
	 */
	int drawn(Class kind) {
		Start.frame(a, s);
		int quads = 0;
		for (Plane p : a.engine.drawables.getPlanes(kind))
			quads += s.quads.getOrDefault(p.texture, 0);
		return quads;
	}

	Sprite first(Class kind) {
		return a.engine.sprites.stream().filter(kind::isInstance).findFirst().get();
	}

	void drag(SeekBar bar, int progress) {
		bar.setProgress(progress);
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
	}

	@Test
	public void startsWithSceneAndPanel() {
		assertSame(a.findViewById(R.id.glFrame), a.glview.getParent());
		assertEquals("All Leaves", a.<Spinner>findViewById(R.id.spParticles).getItemAtPosition(2));
		assertEquals("Fog thickness: 72", a.txtFogThickness.getText().toString());
		for (Sprite tree : a.engine.sprites)
			if (tree instanceof Flower) {
				FlowerImage image = (FlowerImage) tree.plane.image;
				// Recovers the depth share using the engine's default startZ 10 and
				// plantMaxDistance 30.
				float share = (-tree.z - 10) / 30;
				assertTrue(share >= image.near && share <= image.far);
			}
		Sprite background = first(BackgroundTrees.class);
		// Expects the background's bottom edge at y 0.
		assertEquals(0, background.y - background.plane.height / 2, 1e-4);
		assertTrue(drawn(Flower.class) == 34 && drawn(BackgroundTrees.class) > 0 && drawn(Sprite.class) > 0);
		Sprite tree = first(Flower.class);
		float x = tree.x;
		// Down, up, down, up at 50 ms spacing on one point make a double tap, which is expected to
		// move the first flower.
		for (int t = 0; t < 4; t++)
			a.glview.dispatchTouchEvent(MotionEvent.obtain(0, t * 50, t % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 9, 9, 0));
		assertNotEquals(x, tree.x);
		a.findViewById(R.id.btnFullVersion).performClick();
		assertEquals("market://details?id=com.fenrovo.autumnforestfull", shadowOf(a).getNextStartedActivity().toUri(0));
	}

	@Test
	public void fogBarSavesThicknessOnRelease() {
		drag(a.sbFogThickness, 25);
		assertEquals("Fog thickness: 25", a.txtFogThickness.getText().toString());
		drawn(Flower.class);
		// Thickness 25 is expected to give a fog end of 10 + 120 * 0.75 = 100.
		assertEquals(10 + 120 * 0.75f, (float) s.fog.get(GL10.GL_FOG_END), 1e-3);
		assertEquals(25, Start.start(s).sbFogThickness.getProgress());
	}

	@Test
	public void leavesFallComeBackAndFollowTheDensityBar() {
		Sprite leaf = first(SnowFlake.class);
		// Far below the view: the next frame ticks it, finds it invisible and puts it back at the
		// top edge.
		leaf.y = -100;
		int half = drawn(SnowFlake.class);
		float top = leaf.y;
		assertEquals(-leaf.z * 0.415f, top, 1e-4);
		drag(a.sbSnowFlakeDensity, 10);
		// Density 10 draws fewer leaves, and one frame of falling lowers the leaf.
		assertTrue(drawn(SnowFlake.class) < half && leaf.y < top);
		drag(a.sbSnowFlakeDensity, 0);
		// share * 100 is never below 0, so no flake draws.
		assertEquals(0, drawn(SnowFlake.class));
		assertEquals(0, Start.start(s).sbSnowFlakeDensity.getProgress());
	}

	@Test
	public void choicesAreSavedAndLoaded() {
		Sprite tree = first(Flower.class);
		for (int id : new int[] {R.id.spFlowers, R.id.spBackground, R.id.spParticles})
			a.<Spinner>findViewById(id).setSelection(1);
		// Runs the posted selection callbacks so the positions change before the frame reloads.
		shadowOf(Looper.getMainLooper()).idle();
		drawn(Flower.class);
		assertFalse(a.engine.sprites.contains(tree));
		assertEquals(R.drawable.forest1, a.engine.drawables.getPlanes(BackgroundTrees.class)[0].image.resId);
		assertEquals(R.drawable.leaf_maple1, a.engine.drawables.getPlanes(SnowFlake.class)[2].image.resId);
		assertArrayEquals(new int[] {1, 1, 1}, Start.start(s).fis.positions);
	}

	@Test
	public void treeIsLoadedOncePerModel() {
		FinalEngine.Tree tree = a.engine.tree;
		assertEquals(R.drawable.tree1, tree.plane.image.resId);
		assertEquals(1, drawn(FinalEngine.Tree.class));
		assertSame(tree, a.engine.tree);
		a.fis.treeModel = 2;
		drawn(Flower.class);
		assertEquals(R.drawable.tree3, a.engine.tree.plane.image.resId);
		assertFalse(a.engine.sprites.contains(tree));
	}
}
