/*
 * Swaps the ItemCooldowns object a ServerPlayer builds for a GunnersServerItemCooldowns bound to
 * that player.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.handler.GunnersServerItemCooldowns;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemCooldowns;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerPlayer.class)
public abstract class ServerPlayerCooldownMixin {
	/**
	 * At RETURN the original createItemCooldowns has already built its own instance;
	 * setReturnValue discards it and returns the replacement, with no condition, for every
	 * ServerPlayer.
	 */
	@Inject(method = "createItemCooldowns", at = @At("RETURN"), cancellable = true)
	private void mango$replaceGunCooldowns(CallbackInfoReturnable<ItemCooldowns> cir) {
		ServerPlayer player = (ServerPlayer) (Object) this;
		cir.setReturnValue(new GunnersServerItemCooldowns(player));
	}
}
