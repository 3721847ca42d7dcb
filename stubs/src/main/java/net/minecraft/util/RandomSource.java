// Stand-in for Minecraft's RandomSource (not the real class): only what this mod calls.
package net.minecraft.util;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/** A source of random numbers; the ones made here are backed by a seeded java.util.Random. */
public interface RandomSource {
	/** create: randomly seeded */
	static RandomSource m_216327_() {
		return m_216335_(ThreadLocalRandom.current().nextLong());
	}

	/** create: the same seed gives the same sequence */
	static RandomSource m_216335_(long seed) {
		Random random = new Random(seed);
		return new RandomSource() {
			@Override
			public double m_188500_() {
				return random.nextDouble();
			}

			@Override
			public float m_188501_() {
				return random.nextFloat();
			}

			@Override
			public int m_188503_(int bound) {
				return random.nextInt(bound);
			}

			@Override
			public boolean m_188499_() {
				return random.nextBoolean();
			}
		};
	}

	/** nextDouble: in [0, 1) */
	double m_188500_();

	/** nextFloat: in [0, 1) */
	float m_188501_();

	/** nextInt: in [0, bound) */
	int m_188503_(int bound);

	/** nextBoolean */
	boolean m_188499_();
}
