/*
 * Engine for the forest scene that registers its own helper and settings and sets scene constants
 * on the first init. It adds one swaying tree sprite, which is reloaded whenever the chosen tree
 * model changes. On each frame, draw checks the tree model before running the inherited drawing.
 * drawSprites wraps sprite drawing in optional linear fog whose color follows the day cycle and
 * darkens near midnight. Flowers are sized from the size setting, and every flower gets a small
 * vertical offset after planting.
 */
package com.fenrovo.autumnforest;

import android.content.Context;
import android.graphics.Color;

import com.fenrovo.flowers.Flower;
import com.fenrovo.flowers.FlowerEngine;
import com.fenrovo.opengl.Plane;
import com.fenrovo.opengl.Sprite;
import com.kaleghis.game.Util;

import javax.microedition.khronos.opengles.GL10;

public class FinalEngine extends FlowerEngine {
	public FinalSettings fis;
	public Tree tree;
	public int treeModel = -1; // differs from any setting so the tree is loaded on the first draw
	
	public FinalEngine() {
		super();
		registerHelper(new FinalHelper());
	}

    @Override
    public void start(Context context) {
        super.start(context);
        fis = new FinalSettings(context);
        registerSettings(fis);
    }

	@Override
	public void initFlowerDraw() {
		super.initFlowerDraw();
		if (!ls.silhouette)
			flowerColor = Util.colorTransition(flowerColor, Color.WHITE, 0.5f);
	}
	
	@Override
	public void init(GL10 gl) {
		if (!initialized) {
			super.init(gl);
			fs.swayLevel = 8;
			grassXDistance = 1;
			maxHorizonLevel = 0.5f;
			particleClass = SnowFlake.class;
			groundColor = 0xff977916;
			backgroundClass = BackgroundTrees.class;
		}
	}
	
	@Override
	public void doubleTap(float x, float y) {
		rearrangeFlowers();
	}
	
	@Override
	public void draw(GL10 gl) {
		// Comparing against the cached index reloads the tree only when fis.treeModel has changed
		// since the last load.
		if (treeModel != fis.treeModel)
			loadTree(gl);
		super.draw(gl);
	}

	@Override
	public void drawSprites(GL10 gl) {
		if (fis.fogThickness > 0) {
			gl.glFogf(GL10.GL_FOG_MODE, GL10.GL_LINEAR);
			setFogThickness(gl);
			int color = dayFader3.interval.getColor();
			// timer is compared in milliseconds: within two hours either side of midnight, the fog
			// color is blended toward a dark tint by an amount taken from timer's place in that
			// window.
			if (timer < 3600 * 2 * 1000)
				color = Util.colorTransition(color, 0xff100022, Util.rangePercent(timer, 3600 * 2 * 1000f, 0f));
			else if (timer > 3600 * 22 * 1000)
				color = Util.colorTransition(color, 0xff100020, Util.rangePercent(timer, 3600 * 22 * 1000f, 3600 * 24 * 1000f));
			gl.glFogfv(GL10.GL_FOG_COLOR, new float[] {Color.red(color)/255f, Color.green(color)/255f, Color.blue(color)/255f, 1}, 0);
			gl.glEnable(GL10.GL_FOG);
		}
		// Sprites get alpha blending here; afterwards fog is turned off and the ONE,
		// ONE_MINUS_SRC_ALPHA blending is restored so later drawing is unaffected.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		super.drawSprites(gl);
		gl.glDisable(GL10.GL_FOG);
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	public void loadTree(GL10 gl) {
		treeModel = fis.treeModel;
		// The old tree is swapped out under the engine lock, the same lock plantFlowers holds
		// while it iterates over sprites.
		synchronized (this) {
			sprites.remove(tree);
			// Tree images follow the trunk at index 0, so treeModel 0 loads element 1 and model 2
			// loads element 3.
			Plane plane = loadPlanes(gl, Tree.class, helper.getFlowerImages(fs.positions[0])[1 + treeModel])[0];
			tree = (Tree) add(new Tree(this), plane, realOffsetX - startZ * aspect * 0.415f, 0, -startZ);
		}
	}
	
	public void setFogThickness(GL10 gl) {
		gl.glFogf(GL10.GL_FOG_START, startZ);
    	// The fog ends closer as thickness rises: 0 puts the end at startZ + 4 times
    	// plantMaxDistance, 50 halves that span, and 100 puts the end at the start.
    	gl.glFogf(GL10.GL_FOG_END, startZ + plantMaxDistance * 4 * (1 - (fis.fogThickness/100f)));
	}
	
	@Override
	public void loadParticles(GL10 gl) {
		// Particles already present are removed first, so reloading does not stack a second set.
		removeSprites(particleClass);
		super.loadParticles(gl);
	}
	
	@Override
	public void setOffset(float xOffset, float yOffset) {
	}
	
	@Override
	public void emitParticles() {
		super.emitParticles();
	}
	
	@Override
	public void setFlowerSize() {
		Plane[] planes = drawables.getPlanes(Flower.class);
		
		for (Plane p : planes) {
			// Each dimension goes from half the original at flowerSize 0 to 1.5 times at 100; for
			// example, 40 gives 0.9 of origWidth.
			p.setSize(p.origWidth * 0.5f + p.origWidth * (fs.flowerSize / 100f),
					  p.origHeight * 0.5f + p.origHeight * (fs.flowerSize / 100f));
		}
	}
	
	@Override
	public void plantFlowers() {
		super.plantFlowers();
		synchronized (this) {
		for (Sprite s : sprites)
			if (s instanceof Flower)
				((Flower) s).yOffset = 0.02f;
		}
	}

	public class Tree extends Sprite {
		public Tree(FinalEngine fe) {
			registerEngine(fe);
		}
		
		@Override
		public void tick() {
			super.tick();
			if (!isVisible(this)) {
				// Once out of view, the tree jumps to half its width past the right edge when
				// realOffsetX is below offsetX, and past the left edge otherwise.
				if (realOffsetX < offsetX)
					x = realOffsetX + Math.abs(z) * aspect * 0.415f + plane.width * 0.5f;
				else
					x = realOffsetX - Math.abs(z) * aspect * 0.415f - plane.width * 0.5f;
			}
		}
		
		@Override
		public void draw(GL10 gl) {
			y = getPlantY(this);
			gl.glLoadIdentity();
			// Moving to the base, rotating by the sine of the clock (at most one degree either
			// way), then lifting by half the height makes the tree sway about its bottom edge.
			gl.glTranslatef(x-realOffsetX, y - plane.height * 0.5f, z);
			gl.glRotatef((float) Math.sin(millis * 0.001), 0, 0, 1);
			gl.glTranslatef(0, plane.height * 0.5f, 0);
			plane.setColor(flowerColor);
			plane.draw(gl);
		}
	}

}
