/*
 * Defines the client's custom key mappings and turns key state changes into network messages. Five
 * mappings override their state setter to detect edges. On a press they send a type-0 message to
 * the server and run the same message's pressAction locally for the client player, and two of them
 * also report a release as type 1 with the milliseconds held. All seven mappings are registered on
 * the mod bus, while a nested Forge-bus listener calls m_90859_ on the five overriding mappings
 * each client tick.
 */
package net.mcreator.themangonewadventmod.init;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.network.DeflectingMessage;
import net.mcreator.themangonewadventmod.network.JumpKeyMessage;
import net.mcreator.themangonewadventmod.network.ParryMansTalismanKeyMessage;
import net.mcreator.themangonewadventmod.network.RollkeyMessage;
import net.mcreator.themangonewadventmod.network.SnipingZoomMessage;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class TheMangoNewAdventModModKeyMappings {
	/**
	 * isDownOld belongs to this anonymous instance only; the condition below is true just on a
	 * false-to-true change, so a run of calls true, true, false sends one message.
	 */
	public static final KeyMapping JUMP_KEY = new KeyMapping("key.the_mango_new_advent_mod.jump_key", GLFW.GLFW_KEY_SPACE, "key.categories.misc") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (isDownOld != isDown && isDown) {
				TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(new JumpKeyMessage(0, 0));
				// Both sides get the same arguments: the server through the packet, the client
				// through a direct call with the local player.
				JumpKeyMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			// Updated after the check so the next call compares against this one; without it every
			// true call would resend.
			isDownOld = isDown;
		}
	};
	/**
	 * Same edge detection, but a true-to-false change also sends type 1 with the hold time. The
	 * release branch cannot run before a press because isDownOld starts false, so
	 * SNIPING_ZOOM_LASTPRESS is always set first.
	 */
	public static final KeyMapping SNIPING_ZOOM = new KeyMapping("key.the_mango_new_advent_mod.sniping_zoom", GLFW.GLFW_KEY_LEFT_SHIFT, "key.categories.misc") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (isDownOld != isDown && isDown) {
				TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(new SnipingZoomMessage(0, 0));
				SnipingZoomMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
				SNIPING_ZOOM_LASTPRESS = System.currentTimeMillis();
			} else if (isDownOld != isDown && !isDown) {
				// on release, send how long the key was held
				int dt = (int) (System.currentTimeMillis() - SNIPING_ZOOM_LASTPRESS);
				// Example: pressed at 10000 ms and released at 10750 ms gives dt 750, sent as
				// message (1, 750).
				TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(new SnipingZoomMessage(1, dt));
				SnipingZoomMessage.pressAction(Minecraft.m_91087_().f_91074_, 1, dt);
			}
			isDownOld = isDown;
		}
	};
	public static final KeyMapping ROLLKEY = new KeyMapping("key.the_mango_new_advent_mod.rollkey", GLFW.GLFW_KEY_R, "key.categories.movement") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (isDownOld != isDown && isDown) {
				TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(new RollkeyMessage(0, 0));
				RollkeyMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			isDownOld = isDown;
		}
	};
	/**
	 * No override: registered below but produces no messages from this class.
	 */
	public static final KeyMapping SKILL_KEY = new KeyMapping("key.the_mango_new_advent_mod.skill_key", GLFW.GLFW_KEY_V, "key.categories.movement");
	/**
	 * Uses the same press/release protocol as SNIPING_ZOOM, with its own timestamp field.
	 */
	public static final KeyMapping DEFLECTING = new KeyMapping("key.the_mango_new_advent_mod.deflecting", GLFW.GLFW_KEY_B, "key.categories.mango_mod") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (isDownOld != isDown && isDown) {
				TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(new DeflectingMessage(0, 0));
				DeflectingMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
				DEFLECTING_LASTPRESS = System.currentTimeMillis();
			} else if (isDownOld != isDown && !isDown) {
				int dt = (int) (System.currentTimeMillis() - DEFLECTING_LASTPRESS);
				TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(new DeflectingMessage(1, dt));
				DeflectingMessage.pressAction(Minecraft.m_91087_().f_91074_, 1, dt);
			}
			isDownOld = isDown;
		}
	};
	public static final KeyMapping PARRY_MANS_TALISMAN_KEY = new KeyMapping("key.the_mango_new_advent_mod.parry_mans_talisman_key", GLFW.GLFW_KEY_X, "key.categories.movement") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (isDownOld != isDown && isDown) {
				TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(new ParryMansTalismanKeyMessage(0, 0));
				ParryMansTalismanKeyMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			isDownOld = isDown;
		}
	};
	public static final KeyMapping TEAR_SHOOT = new KeyMapping("key.the_mango_new_advent_mod.tear_shoot", GLFW.GLFW_KEY_C, "key.categories.the_new_mango_new_advent_mod_skill");
	/**
	 * Written in the press branch and read in the release branch of the matching mapping; the
	 * reads happen at runtime inside methods, so declaring these after the mappings is legal.
	 */
	private static long SNIPING_ZOOM_LASTPRESS = 0;
	private static long DEFLECTING_LASTPRESS = 0;
	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(JUMP_KEY);
		event.register(SNIPING_ZOOM);
		event.register(ROLLKEY);
		event.register(SKILL_KEY);
		event.register(DEFLECTING);
		event.register(PARRY_MANS_TALISMAN_KEY);
		event.register(TEAR_SHOOT);
	}

	@Mod.EventBusSubscriber(Dist.CLIENT)
	public static class KeyEventListener {
		/**
		 * ClientTickEvent is posted for both tick phases and no phase check is made, so the calls
		 * below run twice per tick.
		 */
		@SubscribeEvent
		public static void onClientTick(TickEvent.ClientTickEvent event) {
			// Only the five mappings with overridden handlers are touched here. SKILL_KEY and
			// TEAR_SHOOT have no press logic in this class.
			if (Minecraft.m_91087_().f_91080_ == null) {
				JUMP_KEY.m_90859_();
				SNIPING_ZOOM.m_90859_();
				ROLLKEY.m_90859_();
				DEFLECTING.m_90859_();
				PARRY_MANS_TALISMAN_KEY.m_90859_();
			}
		}
	}
}
