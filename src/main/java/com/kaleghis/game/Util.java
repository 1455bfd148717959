/*
 * Blends colours one 8-bit channel at a time, alpha included: halfway from 0 to 255 rounds 127.5
 * to 128. rangePercent clamps to 0..1.
 */
package com.kaleghis.game;

public class Util {
	public static int colorTransition(int from, int to, float percent) {
		int color = 0;
		for (int shift = 0; shift < 32; shift += 8) {
			int a = from >> shift & 255, b = to >> shift & 255;
			color |= Math.round(a + (b - a) * percent) << shift;
		}
		return color;
	}

	public static float rangePercent(float value, float from, float to) {
		return Math.max(0, Math.min(1, (value - from) / (to - from)));
	}
}
