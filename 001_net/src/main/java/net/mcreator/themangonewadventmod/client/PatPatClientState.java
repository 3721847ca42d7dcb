/*
 * Keeps client-side pat sessions in two static maps, one keyed by patter id and one by target id,
 * which hold the same ClientSession objects. accept applies each sync update: an inactive update
 * tears sessions down, and an active one replaces any session that already uses either id. On each
 * client tick, sessions whose target is gone or no longer passes m_6084_() are dropped. Every
 * remaining target gets its hitbox resized from the session's age. The query methods turn that
 * same age into press, scale and frame values for rendering.
 */
package net.mcreator.themangonewadventmod.client;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.mcreator.themangonewadventmod.handler.PatPatAnimation;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class PatPatClientState {

	/**
	 * Both maps must always be changed together, as removeSession does, so that each session can
	 * be found from either of its ids.
	 */
	private static final Map<Integer, ClientSession> BY_TARGET = new HashMap<>();
	private static final Map<Integer, ClientSession> BY_PATTER = new HashMap<>();

	private PatPatClientState() {
	}

	// ======================= 同步入口 =======================

	public static void accept(int patterId, int targetId, boolean active, long startGameTime) {
		// An inactive update removes every session that touches either id, not only a session
		// pairing the two. For example, if patter 5 is in session 5→9, then (5, 7, false) removes
		// 5→9 and also any session whose target is 7.
		if (!active) {
			removePatter(patterId);
			removeTarget(targetId);

			Minecraft mc = Minecraft.m_91087_();

			if (mc.f_91074_ != null && mc.f_91074_.m_19879_() == patterId && mc.f_91074_.m_6117_()) {
				mc.f_91074_.m_5810_();
			}

			return;
		}

		// Conflicting sessions are torn down through removeSession, so both map entries go and the
		// old target's hitbox is restored. With an old 5→9 and a new 5→7, entity 9 is reset before
		// 5→7 is stored.
		ClientSession oldPatter = BY_PATTER.get(patterId);
		if (oldPatter != null) {
			removeSession(oldPatter);
		}

		ClientSession oldTarget = BY_TARGET.get(targetId);
		if (oldTarget != null) {
			removeSession(oldTarget);
		}

		ClientSession session = new ClientSession(patterId, targetId, startGameTime);

		BY_PATTER.put(patterId, session);
		BY_TARGET.put(targetId, session);
	}

	// ======================= hitbox 同步 =======================

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		// Only the END phase is handled, so hitboxes are updated once per tick and not twice.
		if (event.phase != TickEvent.Phase.END)
			return;

		Minecraft mc = Minecraft.m_91087_();

		// With a null f_91073_ the entities can't be looked up, so sessions are cleared without
		// calling restoreHitbox.
		if (mc.f_91073_ == null) {
			BY_TARGET.clear();
			BY_PATTER.clear();
			return;
		}

		// Removal goes through the iterator to avoid a ConcurrentModificationException on
		// BY_TARGET, while BY_PATTER, a different map, can be edited directly.
		Iterator<ClientSession> iterator = BY_TARGET.values().iterator();

		while (iterator.hasNext()) {
			ClientSession session = iterator.next();

			Entity raw = mc.f_91073_.m_6815_(session.targetId);

			if (!(raw instanceof LivingEntity target) || !target.m_6084_()) {
				BY_PATTER.remove(session.patterId);
				iterator.remove();
				continue;
			}

			// Max with 0 keeps the age from going negative when startGameTime is later than the
			// local m_46467_() value.
			long localAge = mc.f_91073_.m_46467_() - session.startGameTime;

			// A partial tick of 0 is used because the hitbox is set once per whole tick.
			float scaleY = PatPatAnimation.getScaleY(Math.max(0L, localAge), 0F);
			PatPatAnimation.applyHitbox(target, scaleY);
		}
	}

	// ======================= 查询 =======================

	public static boolean isPatted(Entity entity) {
		return entity != null && BY_TARGET.containsKey(entity.m_19879_());
	}

	public static boolean isPatter(Entity entity) {
		return entity != null && BY_PATTER.containsKey(entity.m_19879_());
	}

	public static float getPress(LivingEntity target, float partialTick) {
		// Returns 0 when there is no session or no f_91073_ to read the time from.
		ClientSession session = BY_TARGET.get(target.m_19879_());

		if (session == null)
			return 0F;

		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91073_ == null)
			return 0F;

		long localAge = mc.f_91073_.m_46467_() - session.startGameTime;

		return PatPatAnimation.getPress(Math.max(0L, localAge), partialTick);
	}

	public static float getScaleY(LivingEntity target, float partialTick) {
		// Falls back to 1 rather than 0 when there is no session or no world.
		ClientSession session = BY_TARGET.get(target.m_19879_());

		if (session == null)
			return 1F;

		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91073_ == null)
			return 1F;

		long localAge = mc.f_91073_.m_46467_() - session.startGameTime;

		return PatPatAnimation.getScaleY(Math.max(0L, localAge), partialTick);
	}

	// ======================= 拍拍帧同步 =======================

	public static int getFrameForPatter(Player player) {
		// The lookup is by patter, not target, so the patting player and the patted entity see the
		// same frame from one startGameTime.
		ClientSession session = BY_PATTER.get(player.m_19879_());

		if (session == null)
			return 0;

		Minecraft mc = Minecraft.m_91087_();

		if (mc.f_91073_ == null)
			return 0;

		long localAge = mc.f_91073_.m_46467_() - session.startGameTime;

		return PatPatAnimation.getFrame(Math.max(0L, localAge), 0F);
	}

	// ======================= 内部 =======================

	private static void removePatter(int patterId) {
		ClientSession session = BY_PATTER.get(patterId);

		if (session != null) {
			removeSession(session);
		}
	}

	private static void removeTarget(int targetId) {
		ClientSession session = BY_TARGET.get(targetId);

		if (session != null) {
			removeSession(session);
		}
	}

	private static void removeSession(ClientSession session) {
		BY_PATTER.remove(session.patterId);
		BY_TARGET.remove(session.targetId);

		Minecraft mc = Minecraft.m_91087_();

		// The map entries are already gone at this point, so with no world the hitbox restore is
		// simply skipped.
		if (mc.f_91073_ == null)
			return;

		Entity entity = mc.f_91073_.m_6815_(session.targetId);

		if (entity instanceof LivingEntity living) {
			PatPatAnimation.restoreHitbox(living);
		}
	}

	private static final class ClientSession {

		private final int patterId;
		private final int targetId;
		private final long startGameTime;

		private ClientSession(int patterId, int targetId, long startGameTime) {
			this.patterId = patterId;
			this.targetId = targetId;
			this.startGameTime = startGameTime;
		}
	}
}
