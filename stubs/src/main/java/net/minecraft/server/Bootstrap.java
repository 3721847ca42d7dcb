// Stand-in for Minecraft's Bootstrap (not the real class): registers the vanilla objects before any mod loads.
package net.minecraft.server;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;

public class Bootstrap {
	private static boolean done;

	/** bootStrap */
	public static synchronized void m_135870_() {
		if (done)
			return;
		done = true;
		// This only runs these classes' static initializers; the game's bootstrap also builds,
		// freezes and validates its built-in registries.
		for (Class<?> vanilla : new Class<?>[] {Blocks.class, Items.class, MobEffects.class, SoundEvents.class, EntityType.class, ParticleTypes.class, Enchantments.class}) {
			try {
				Class.forName(vanilla.getName(), true, vanilla.getClassLoader());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
