package net.mcreator.themangonewadventmod.potion;

/**
 * Lengthens the holder's entity reach by 1 block while it lasts: the smallest of the three
 * reach effects (little long, long, very long reach).
 */
public class LittleLongReachMobEffect extends LongReachMobEffect {
	public LittleLongReachMobEffect() {
		super(-6684775, "2503e4ac-e0c1-4969-aa91-1332de551b1a", "Little long reach", 1.0D);
	}
}
