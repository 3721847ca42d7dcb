/*
 * Applies client-side effects of the tetanus mob effect. At level 2 and above, outgoing chat that
 * is not a command is garbled by randomly dropping, doubling or trailing letters with "...". At
 * any level, an open container screen is closed after a random delay, with particles and a sound.
 * The level is the amplifier plus one, capped at 4, and closeTimer is -1 whenever no countdown is
 * running.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TetanusClientHandler {
	private static int closeTimer = -1;

	@SubscribeEvent
	public static void onChat(ClientChatEvent event) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ == null) {
			return;
		}
		MobEffectInstance effect = mc.f_91074_.m_21124_(TheMangoNewAdventModModMobEffects.TETANUS.get());
		if (effect == null) {
			return;
		}
		// Amplifier 0 is level 1, and amplifiers above 3 all count as level 4.
		int level = Math.min(effect.m_19564_() + 1, 4);
		if (level < 2) {
			return;
		}
		String original = event.getMessage();
		if (original == null || original.isBlank()) {
			return;
		}
		// Commands pass through unchanged.
		if (original.startsWith("/")) {
			return;
		}
		event.setMessage(distortMessage(original, level, mc.f_91074_.m_217043_()));
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END) {
			return;
		}
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ == null || mc.f_91073_ == null) {
			closeTimer = -1;
			return;
		}
		MobEffectInstance effect = mc.f_91074_.m_21124_(TheMangoNewAdventModModMobEffects.TETANUS.get());
		if (effect == null) {
			closeTimer = -1;
			return;
		}
		int level = Math.min(effect.m_19564_() + 1, 4);
		updateInventoryClosing(mc, level);
	}

	private static void updateInventoryClosing(Minecraft mc, int level) {
		if (!(mc.f_91080_ instanceof AbstractContainerScreen<?>)) {
			closeTimer = -1;
			return;
		}
		// The first tick with a container open only arms the timer, so the screen stays open for
		// at least one full delay.
		if (closeTimer < 0) {
			closeTimer = getNextCloseDelay(mc, level);
			return;
		}
		closeTimer--;
		if (closeTimer > 0) {
			return;
		}
		closeTimer = getNextCloseDelay(mc, level);
		// Eighteen particles are spread across the player's width and from 0.25 up through three
		// quarters of the player's height, each drifting slightly upward.
		for (int i = 0; i < 18; i++) {
			mc.f_91073_.m_7106_((ParticleOptions) TheMangoNewAdventModModParticleTypes.TETANUS_PARTICLE.get(), mc.f_91074_.m_20185_() + (mc.f_91074_.m_217043_().m_188500_() - 0.5D) * mc.f_91074_.m_20205_(), mc.f_91074_.m_20186_() + 0.25D + mc.f_91074_.m_217043_().m_188500_() * mc.f_91074_.m_20206_() * 0.75D, mc.f_91074_.m_20189_() + (mc.f_91074_.m_217043_().m_188500_() - 0.5D) * mc.f_91074_.m_20205_(), (mc.f_91074_.m_217043_().m_188500_() - 0.5D) * 0.06D, 0.02D + mc.f_91074_.m_217043_().m_188500_() * 0.03D, (mc.f_91074_.m_217043_().m_188500_() - 0.5D) * 0.06D);
		}
		mc.f_91073_.m_7785_(mc.f_91074_.m_20185_(), mc.f_91074_.m_20186_(), mc.f_91074_.m_20189_(), SoundEvents.f_11710_, SoundSource.PLAYERS, 0.45F, 0.7F + mc.f_91074_.m_217043_().m_188501_() * 0.15F, false);
		mc.f_91074_.m_6915_();
	}

	/**
	 * Delay in ticks is a base plus a random offset below the given bound: level 1 gives 100 to
	 * 180, level 2 gives 80 to 140, level 3 gives 55 to 100, and level 4 gives 35 to 70.
	 */
	private static int getNextCloseDelay(Minecraft mc, int level) {
		if (level == 1) {
			return 100 + mc.f_91074_.m_217043_().m_188503_(81);
		}
		if (level == 2) {
			return 80 + mc.f_91074_.m_217043_().m_188503_(61);
		}
		if (level == 3) {
			return 55 + mc.f_91074_.m_217043_().m_188503_(46);
		}
		return 35 + mc.f_91074_.m_217043_().m_188503_(36);
	}

	private static String distortMessage(String original, int level, RandomSource random) {
		float dropChance;
		float repeatChance;
		float breakChance;
		// Higher levels drop, repeat and break up more letters
		if (level == 2) {
			dropChance = 0.04F;
			repeatChance = 0.10F;
			breakChance = 0.08F;
		} else if (level == 3) {
			dropChance = 0.08F;
			repeatChance = 0.16F;
			breakChance = 0.12F;
		} else {
			dropChance = 0.13F;
			repeatChance = 0.23F;
			breakChance = 0.17F;
		}
		StringBuilder result = new StringBuilder();
		int[] codePoints = original.codePoints().toArray();
		for (int codePoint : codePoints) {
			// Only letters and digits are altered; spaces and punctuation are copied as they are.
			if (!Character.isLetterOrDigit(codePoint)) {
				result.appendCodePoint(codePoint);
				continue;
			}
			// A single roll picks at most one outcome because the chance bands sit end to end. At
			// level 2, a roll below 0.04 drops the character, 0.04 to 0.14 doubles it, 0.14 to
			// 0.22 adds "...", and anything higher keeps it unchanged.
			float roll = random.m_188501_();
			if (roll < dropChance) {
				continue;
			}
			roll -= dropChance;
			if (roll < repeatChance) {
				result.appendCodePoint(codePoint);
				// A doubled character sometimes gets "..." between its two copies.
				if (random.m_188499_()) {
					result.append("...");
				}
				result.appendCodePoint(codePoint);
				continue;
			}
			roll -= repeatChance;
			if (roll < breakChance) {
				result.appendCodePoint(codePoint);
				result.append("...");
				continue;
			}
			result.appendCodePoint(codePoint);
		}
		String finalMessage = result.toString();
		// If every letter was dropped and only whitespace is left, "..." is sent instead of a
		// blank message.
		if (finalMessage.isBlank()) {
			return "...";
		}
		return finalMessage;
	}
}
