package net.mcreator.themangonewadventmod.client;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.api.layered.modifier.AbstractFadeModifier;
import dev.kosmx.playerAnim.api.layered.modifier.SpeedModifier;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.core.util.Ease;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.HashMap;
import java.util.Map;

import net.mcreator.themangonewadventmod.item.ParryMansKatanaItem;
import net.mcreator.themangonewadventmod.procedures.ParryMansKatanaCombatHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client side of the katana combo: the attack key goes to ParryMansKatanaCombatHandler, and the
 * slashes it sends back play on the shared "player_animation" layer.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ParryMansKatanaClient {
	private static final ResourceLocation PLAYER_ANIMATION_LAYER = new ResourceLocation("the_mango_new_advent_mod", "player_animation");
	/** Keyed by entity id: the playback of the slash each player shows now. */
	private static final Map<Integer, ModifierLayer<IAnimation>> PLAYBACKS = new HashMap<>();
	/** Last attack-held value sent to the server; sends happen only when it changes. */
	private static boolean attackHeldSent = false;

	private ParryMansKatanaClient() {
	}

	@SubscribeEvent
	public static void onAttackInput(InputEvent.InteractionKeyMappingTriggered event) {
		if (!event.isAttack())
			return;
		Minecraft minecraft = Minecraft.m_91087_();
		if (!canAttack(minecraft, minecraft.f_91074_))
			return;
		if (!attackHeldSent) {
			ParryMansKatanaCombatHandler.sendAttackHeld(true);
			attackHeldSent = true;
		}
		// The server drives the combo; no vanilla swing or hit.
		event.setSwingHand(false);
		event.setCanceled(true);
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91073_ == null || minecraft.f_91074_ == null) {
			attackHeldSent = false;
			PLAYBACKS.clear();
			return;
		}
		// Letting go, opening a screen or putting the katana away counts as a release.
		boolean attackHeldNow = canAttack(minecraft, minecraft.f_91074_) && minecraft.f_91066_.f_92096_.m_90857_();
		if (attackHeldNow != attackHeldSent) {
			ParryMansKatanaCombatHandler.sendAttackHeld(attackHeldNow);
			attackHeldSent = attackHeldNow;
		}
	}

	/** Slash 1 plays "katana_swing", slash N "katana_swingN", at the attack-speed ratio. */
	public static void handleAnimation(int entityId, int combo, float speed) {
		AbstractClientPlayer player = player(entityId);
		if (player == null)
			return;
		ModifierLayer<IAnimation> layer = getAnimationLayer(player);
		KeyframeAnimation animation = PlayerAnimationRegistry.getAnimation(new ResourceLocation("the_mango_new_advent_mod", combo <= 1 ? "katana_swing" : "katana_swing" + combo));
		if (layer == null || animation == null)
			return;
		ModifierLayer<IAnimation> playback = new ModifierLayer<>();
		playback.setAnimation(new KeyframeAnimationPlayer(animation, animation.beginTick));
		if (Float.isFinite(speed) && speed > 0.0F && Math.abs(speed - 1.0F) > 0.001F)
			playback.addModifierBefore(new SpeedModifier(speed));
		layer.replaceAnimationWithFade(AbstractFadeModifier.standardFadeIn(2, Ease.INOUTSINE), playback);
		PLAYBACKS.put(entityId, playback);
	}

	/** The slash fades out over the recovery, RECOVERY_LENGTH animation ticks at the speed. */
	public static void handleRecovery(int entityId, int combo, float speed) {
		AbstractClientPlayer player = player(entityId);
		ModifierLayer<IAnimation> playback = PLAYBACKS.remove(entityId);
		if (player == null || playback == null)
			return;
		ModifierLayer<IAnimation> layer = getAnimationLayer(player);
		// Only this katana's playback is faded; an animation set since then is left alone.
		if (layer == null || layer.getAnimation() != playback)
			return;
		float safeSpeed = Float.isFinite(speed) && speed > 0.0F ? speed : 1.0F;
		int fadeTicks = Math.max(1, Math.round((float) ParryMansKatanaCombatHandler.RECOVERY_LENGTH / safeSpeed));
		layer.replaceAnimationWithFade(AbstractFadeModifier.standardFadeIn(fadeTicks, Ease.INOUTQUAD), null, true);
	}

	private static AbstractClientPlayer player(int entityId) {
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91073_ == null)
			return null;
		Entity entity = minecraft.f_91073_.m_6815_(entityId);
		return entity instanceof AbstractClientPlayer player ? player : null;
	}

	@SuppressWarnings("unchecked")
	private static ModifierLayer<IAnimation> getAnimationLayer(AbstractClientPlayer player) {
		return (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player).get(PLAYER_ANIMATION_LAYER);
	}

	private static boolean canAttack(Minecraft minecraft, LocalPlayer player) {
		return player != null && minecraft.f_91080_ == null && player.m_6084_() && !player.m_5833_() && !player.m_6117_() && player.m_21205_().m_41720_() instanceof ParryMansKatanaItem;
	}
}
