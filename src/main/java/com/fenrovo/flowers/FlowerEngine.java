/*
 * Owns the scene: every sprite in one list, plus the planes loaded for each sprite class. Each
 * draw reads the local time of day, eases the scroll and reloads planes whose choice changed. It
 * then clears sky and ground, ticks sprites, recycles particles that left the view and draws by
 * depth. A helper and settings must be registered, start called and width, height and aspect set
 * before the first frame.
 */
package com.fenrovo.flowers;

import android.content.Context;
import android.graphics.Color;

import com.fenrovo.opengl.*;
import com.kaleghis.game.Util;

import java.util.*;

import javax.microedition.khronos.opengles.GL10;

public class FlowerEngine {
	static final int DAY = 24 * 3600 * 1000;
	public FlowerHelper helper;
	/**
	 * fs is the live settings; ls is a copy of what was last loaded, and null forces a full
	 * reload.
	 */
	public FlowerSettings fs, ls;
	public Context context;
	public ArrayList<Sprite> sprites = new ArrayList<>();
	public Drawables drawables = new Drawables();
	public Fader dayFader3 = new Fader();
	public boolean initialized;
	public int flowerColor, groundColor, width, height;
	public float horizonLevel = 0.6f, startZ = 10, plantMaxDistance = 30, grassXDistance, maxHorizonLevel, aspect, offsetX, realOffsetX;
	public Class particleClass, backgroundClass;
	public long millis, timer;
	public Sprite farthestPlant;

	public class Fader {
		public Interval interval = new Interval();
	}

	public class Interval {
		public int getColor() {
			// The sine is 0 at midnight and 1 at noon; at 06:00 it is sin(pi/4), about 0.71 of the
			// way between the two colours.
			return Util.colorTransition(0xff101830, 0xff9fc6e0, (float) Math.sin(Math.PI * timer / DAY));
		}
	}

	public static Object make(Class kind) {
		try {
			return kind.getConstructor().newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void registerHelper(FlowerHelper helper) {
		this.helper = helper;
	}

	public void registerSettings(FlowerSettings settings) {
		fs = settings;
	}

	public void start(Context context) {
		this.context = context;
	}

	public void init(GL10 gl) {
		initialized = true;
	}

	public synchronized void draw(GL10 gl) {
		millis = System.currentTimeMillis();
		// Local milliseconds since midnight, using the zone offset in force at that instant.
		timer = (millis + TimeZone.getDefault().getOffset(millis)) % DAY;
		// Closes a tenth of the gap per frame: from 0 toward 10 it goes 1, 1.9, 2.71.
		realOffsetX += (offsetX - realOffsetX) / 10;
		horizonLevel = Math.min(horizonLevel, maxHorizonLevel);
		load(gl);
		initFlowerDraw();
		clear(gl, dayFader3.interval.getColor());
		// Only the bottom horizonLevel of the screen is cleared to ground colour: 0.6 of 800
		// pixels is 480.
		gl.glScissor(0, 0, width, (int) (height * horizonLevel));
		gl.glEnable(GL10.GL_SCISSOR_TEST);
		clear(gl, groundColor);
		gl.glDisable(GL10.GL_SCISSOR_TEST);
		for (Sprite s : sprites)
			s.tick();
		emitParticles();
		drawSprites(gl);
	}

	void clear(GL10 gl, int color) {
		gl.glClearColor(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
	}

	void load(GL10 gl) {
		FlowerSettings last = ls;
		if (last != null && Arrays.equals(last.positions, fs.positions))
			return;
		// A copy, so later spinner writes to fs show up as a difference.
		ls = fs.copy();
		if (last == null || last.positions[0] != ls.positions[0]) {
			loadPlanes(gl, Flower.class, helper.getFlowerImages(ls.positions[0]));
			plantFlowers();
			Plane[] grass = loadPlanes(gl, Sprite.class, helper.getGrassImages(ls.positions[0]));
			// Removes only sprites whose class is exactly Sprite, which here are the grass.
			removeSprites(Sprite.class);
			float half = startZ * aspect * 0.415f;
			// Spans the visible width at startZ plus one spacing: aspect 0.6 and spacing 1 give
			// half 2.49 and six blades. grassXDistance must be positive for the loop to end.
			for (int i = 0; i * grassXDistance < 2 * half + grassXDistance; i++) {
				Sprite s = add(new Sprite(), grass[i % grass.length], realOffsetX - half + i * grassXDistance, 0, -startZ);
				s.y = getPlantY(s);
			}
		}
		if (last == null || last.positions[1] != ls.positions[1]) {
			removeSprites(backgroundClass);
			Background b = (Background) make(backgroundClass);
			b.image = helper.getBackgroundImage(ls.positions[1]);
			add(b, loadPlanes(gl, backgroundClass, b.image)[0], 0, 0, 0);
			b.init();
		}
		if (last == null || last.positions[2] != ls.positions[2])
			loadParticles(gl);
	}

	public Plane[] loadPlanes(GL10 gl, Class kind, Image... images) {
		Plane[] planes = new Plane[images.length];
		for (int i = 0; i < images.length; i++)
			(planes[i] = new Plane(images[i])).load(gl, context);
		drawables.put(kind, planes);
		return planes;
	}

	public Sprite add(Sprite s, Plane plane, float x, float y, float z) {
		s.registerEngine(this);
		s.plane = plane;
		s.x = x;
		s.y = y;
		s.z = z;
		sprites.add(s);
		return s;
	}

	public void initFlowerDraw() {
		flowerColor = dayFader3.interval.getColor();
	}

	public void drawSprites(GL10 gl) {
		// Most negative z comes first, so farther sprites draw before nearer ones; the sort is
		// stable for equal depths.
		sprites.sort((a, b) -> Float.compare(a.z, b.z));
		for (Sprite s : sprites)
			s.draw(gl);
	}

	public void doubleTap(float x, float y) {
	}

	public void setOffset(float x, float y) {
		offsetX = x;
	}

	public void setFlowerSize() {
	}

	public void plantFlowers() {
		synchronized (this) {
			removeSprites(Flower.class);
			for (Plane p : drawables.getPlanes(Flower.class))
				for (int i = 0; i < ((FlowerImage) p.image).count; i++)
					add(new Flower(), p, 0, 0, 0);
			rearrangeFlowers();
		}
		setFlowerSize();
	}

	public synchronized void rearrangeFlowers() {
		farthestPlant = null;
		for (Sprite s : sprites)
			if (s instanceof Flower) {
				FlowerImage image = (FlowerImage) s.plane.image;
				// Depth lies in the image's near-to-far share of plantMaxDistance past startZ:
				// near 0.2, far 0.5 and random 0.5 give z -20.5.
				s.z = -startZ - plantMaxDistance * (image.near + (image.far - image.near) * (float) Math.random());
				s.x = randomX(s.z);
				if (farthestPlant == null || s.z < farthestPlant.z)
					farthestPlant = s;
			}
	}

	float randomX(float z) {
		return realOffsetX + (float) (Math.random() * 2 - 1) * z * aspect * 0.415f;
	}

	public void loadParticles(GL10 gl) {
		Plane[] planes = loadPlanes(gl, particleClass, helper.getParticleImages(ls.positions[2]));
		for (int i = 0; i < 100; i++) {
			float z = -startZ - plantMaxDistance / 2 * (float) Math.random();
			add((Sprite) make(particleClass), planes[i % planes.length], randomX(z), (float) (Math.random() * 2 - 1) * z * 0.415f, z);
		}
	}

	public void emitParticles() {
		for (Sprite s : sprites)
			if (s.getClass() == particleClass && !isVisible(s)) {
				s.x = randomX(s.z);
				s.y = -s.z * 0.415f;
			}
	}

	public synchronized void removeSprites(Class kind) {
		sprites.removeIf(s -> s.getClass() == kind);
	}

	public void fillDraw(GL10 gl, Sprite s) {
		float half = -s.z * aspect * 0.415f, w = s.plane.width;
		// Starts at the tile edge at or left of the view's edge so tiles stay fixed as it scrolls:
		// offset 3, half 2 and width 1.5 give 0, 1.5, 3, 4.5.
		for (float x = (float) Math.floor((realOffsetX - half) / w) * w; x < realOffsetX + half; x += w) {
			gl.glLoadIdentity();
			gl.glTranslatef(x + w / 2 - realOffsetX, s.y, s.z);
			s.plane.draw(gl);
		}
	}

	public float getY(float level, float z, Plane plane) {
		// Puts the plane's bottom edge at a fraction of the view's height at depth z: 0 is the
		// bottom edge, 1 the top.
		return -z * 0.415f * (2 * level - 1) + plane.height / 2;
	}

	public float getPlantY(Sprite s) {
		// The level grows with depth past startZ up to horizonLevel at plantMaxDistance: z -25
		// gives 15/30, so 0.3 when horizonLevel is 0.6.
		return getY(horizonLevel * (-s.z - startZ) / plantMaxDistance, s.z, s.plane);
	}

	public boolean isVisible(Sprite s) {
		// True while any part of the plane overlaps the visible rectangle at its depth.
		return Math.abs(s.x - realOffsetX) < -s.z * aspect * 0.415f + s.plane.width / 2 && Math.abs(s.y) < -s.z * 0.415f + s.plane.height / 2;
	}
}
