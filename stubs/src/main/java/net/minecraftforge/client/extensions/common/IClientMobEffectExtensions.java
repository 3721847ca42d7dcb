// Stand-in for Forge's IClientMobEffectExtensions (not the real class): only what this mod calls.
package net.minecraftforge.client.extensions.common;

import net.minecraft.world.effect.MobEffectInstance;

public interface IClientMobEffectExtensions {
	default boolean isVisibleInGui(MobEffectInstance instance) {
		return true;
	}
}
