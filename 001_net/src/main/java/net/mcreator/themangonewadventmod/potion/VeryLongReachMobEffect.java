package net.mcreator.themangonewadventmod.potion;

/**
 * Lengthens the holder's entity reach by 4 blocks while it lasts: the largest of the three
 * reach effects (little long, long, very long reach).
 */
public class VeryLongReachMobEffect extends LongReachMobEffect {
	public VeryLongReachMobEffect() {
		super(-16751104, "01f02eca-5911-4a49-bc73-12f41664d1e7", "Very long reach", 4.0D);
	}
}
