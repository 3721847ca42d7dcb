/*
 * Draws a loaded/max ammo counter, the ammo item's icon and a reserve count beside the hotbar
 * after each GUI render, for held guns that GunAmmoAutoResolver can resolve. Static fields hold a
 * baseline count: a drop queues staggered red "-1" effects that drift up and to the right while
 * fading, and a rise is accepted only after it holds for a grace period. Switching item or slot
 * re-seeds the baseline, and losing the gun resets tracking.
 */
package net.mcreator.themangonewadventmod.client.gun;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.IItemHandler;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AmmoHudRenderer {

	/**
	 * Active "-1" animations, appended on ammo drops and pruned by renderAmmoLossEffects once
	 * finished or faded.
	 */
	private static final List<AmmoLossEffect> EFFECTS = new ArrayList<>();

	private static Item lastGunItem = null;
	private static int lastSelectedSlot = -1;
	private static int lastLoadedAmmo = -1;

	/**
	 * Count that losses are measured from; -1 means unset, and it is re-seeded from the current
	 * count on the next tracked frame.
	 */
	private static int effectBaselineAmmo = -1;
	/**
	 * Higher count awaiting acceptance and when it was first seen, measured in
	 * System.currentTimeMillis milliseconds rather than the nanoTime used for effects.
	 */
	private static int pendingHigherAmmo = -1;
	private static long pendingHigherSince = 0L;

	private static final long EFFECT_DURATION_NANOS = 750_000_000L;
	private static final long EFFECT_STAGGER_NANOS = 22_000_000L;
	private static final long RELOAD_ANIMATION_GRACE_MS = 250L;

	@SubscribeEvent
	public static void onRenderGui(RenderGuiEvent.Post event) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ == null || mc.f_91066_.f_92062_ || mc.f_91080_ != null)
			{resetTracking();
			return;}

		Player player = mc.f_91074_;
		ItemStack heldStack = player.m_21205_();
		if (!GunAmmoAutoResolver.isGun(heldStack))
			{resetTracking();
			EFFECTS.clear();
			return;}

		GunAmmoAutoResolver.AmmoInfo ammoInfo = GunAmmoAutoResolver.resolve(heldStack);
		if (ammoInfo == null)
			{resetTracking();
			EFFECTS.clear();
			return;}

		// Floors the stored "leftAmmo" value and clamps it at 0, so 7.9 shows as 7 and a negative
		// value as 0.
		int loadedAmmo = Math.max(0, (int) Math.floor(heldStack.m_41784_().m_128459_("leftAmmo")));
		int maxAmmo = ammoInfo.maxAmmo();
		Item ammoItem = ammoInfo.ammoItem();
		int reserveAmmo = countAmmo(player, ammoItem);
		String loadedText = loadedAmmo + "/" + maxAmmo;
		String reserveText = Integer.toString(reserveAmmo);

		GuiGraphics graphics = event.getGuiGraphics();
		int screenWidth = mc.m_91268_().m_85445_();
		int screenHeight = mc.m_91268_().m_85446_();
		int loadedWidth = mc.f_91062_.m_92895_(loadedText);
		int iconSize = 16;
		int gap1 = 5;
		int iconGap = 2;
		int startX = (screenWidth / 2) + 99;
		int y = screenHeight - 20;

		int selectedSlot = player.m_150109_().f_35977_;
		Item currentGun = heldStack.m_41720_();

		// Item and slot must both match, so switching to an identical gun in another slot re-seeds
		// the baseline and spawns no effect.
		boolean sameTrackedWeapon = lastGunItem == currentGun && lastSelectedSlot == selectedSlot;
		long now = System.nanoTime();

		if (!sameTrackedWeapon)
			{effectBaselineAmmo = loadedAmmo;
			pendingHigherAmmo = -1;
			pendingHigherSince = 0L;} else
			{if (effectBaselineAmmo < 0)
				effectBaselineAmmo = loadedAmmo;

			if (loadedAmmo < effectBaselineAmmo)
				{int lostAmount = Math.min(effectBaselineAmmo - loadedAmmo, 20);

				float startEffectX = startX + loadedWidth * 0.45f - mc.f_91062_.m_92895_("-1") / 2.0f;
				float startEffectY = y - 4.0f;

				for (int i = 0; i < lostAmount; i++)
					{EFFECTS.add(new AmmoLossEffect(startEffectX + i * 1.3f, startEffectY - i * 1.1f, now + i * EFFECT_STAGGER_NANOS));}

				effectBaselineAmmo = loadedAmmo;
				pendingHigherAmmo = -1;
				pendingHigherSince = 0L;} else if (loadedAmmo > effectBaselineAmmo)
				{// 不立刻刷新基准值，只在更高弹药值稳定存在一小段时间后才接受它。
			long highAmmoNow = System.currentTimeMillis();
			// A different higher value restarts the timer. E.g. baseline 10 and a reload to 30:
			// after 250 ms of 30 the baseline becomes 30; if it falls to 29 first, 29 is still
			// above 10, so no effect shows and the timer restarts.
			if (pendingHigherAmmo != loadedAmmo)
				{pendingHigherAmmo = loadedAmmo;
				pendingHigherSince = highAmmoNow;} else if (highAmmoNow - pendingHigherSince >= RELOAD_ANIMATION_GRACE_MS)
				{effectBaselineAmmo = loadedAmmo;
				pendingHigherAmmo = -1;
				pendingHigherSince = 0L;}
				} else
				{pendingHigherAmmo = -1;
				pendingHigherSince = 0L;}}

		lastGunItem = currentGun;
		lastSelectedSlot = selectedSlot;
		lastLoadedAmmo = loadedAmmo;

		graphics.m_280168_().m_85836_();
		graphics.m_280168_().m_252880_(0.0f, 0.0f, 500.0f);

		graphics.m_280056_(mc.f_91062_, loadedText, startX, y + 4, -1, true);
		int iconX = startX + loadedWidth + gap1;
		graphics.m_280480_(new ItemStack(ammoItem), iconX, y);
		int reserveX = iconX + iconSize + iconGap;
		graphics.m_280056_(mc.f_91062_, reserveText, reserveX, y + 4, -1, true);

		renderAmmoLossEffects(graphics, mc, now);
		graphics.m_280168_().m_85849_();
 		}

	/**
	 * Keeps but does not draw effects whose staggered start hasn't arrived; otherwise progress is
	 * elapsed/750 ms, position eases out toward 42 px right and 30 px up, and alpha falls by
	 * smoothstep from progress 0.15. E.g. progress 0.5: ease ≈0.78, so about 33 px right and 23 px
	 * up, alpha ≈160.
	 */
	private static void renderAmmoLossEffects(GuiGraphics graphics, Minecraft mc, long now) {
		Iterator<AmmoLossEffect> iterator = EFFECTS.iterator();
		while (iterator.hasNext())
			{AmmoLossEffect effect = iterator.next();
			long elapsed = now - effect.startTime;
			if (elapsed < 0L)
				continue;

			float progress = elapsed / (float) EFFECT_DURATION_NANOS;
			if (progress >= 1.0f)
				{iterator.remove();
				continue;}

			float easeOut = 1.0f - (float) Math.pow(1.0f - progress, 2.2f);
			float alphaProgress = smoothStep(0.15f, 1.0f, progress);

			float moveRight = easeOut * 42.0f;
			float moveUp = easeOut * 30.0f;
			float x = effect.x + moveRight;
			float y = effect.y - moveUp;
			int alpha = (int) (255.0f * (1.0f - alphaProgress));

			if (alpha < 8)
				{iterator.remove();
				continue;}

			drawTrail(graphics, mc, effect, progress, alpha);
			drawFloatingText(graphics, mc, "-1", x, y, alpha, true);}
	}

	/**
	 * Six fainter copies each trail by 0.035 progress, with alpha (1-i/7) of 28% of the main
	 * alpha; at main 255 that runs from 61 down to 10, and copies under 8 are skipped.
	 */
	private static void drawTrail(GuiGraphics graphics, Minecraft mc, AmmoLossEffect effect, float progress, int mainAlpha) {
		for (int i = 1; i <= 6; i++)
			{float trailProgress = Math.max(0.0f, progress - i * 0.035f);
			float easeOut = 1.0f - (float) Math.pow(1.0f - trailProgress, 2.2f);
			float x = effect.x + easeOut * 42.0f;
			float y = effect.y - easeOut * 30.0f;
			float fade = 1.0f - i / 7.0f;
			int alpha = (int) (mainAlpha * fade * 0.28f);
			if (alpha < 8)
				continue;
			drawFloatingText(graphics, mc, "-1", x, y, alpha, false);}
	}

	/**
	 * Clamps alpha to 8–255 and puts it in the top byte over RGB FF3030, so alpha 160 gives
	 * 0xA0FF3030.
	 */
	private static void drawFloatingText(GuiGraphics graphics, Minecraft mc, String text, float x, float y, int alpha, boolean shadow) {
		alpha = Math.max(8, Math.min(255, alpha));
		int color = (alpha << 24) | 0xFF3030;

		graphics.m_280168_().m_85836_();
		graphics.m_280168_().m_252880_(x, y, 0.0f);
		graphics.m_280056_(mc.f_91062_, text, 0, 0, color, shadow);
		graphics.m_280168_().m_85849_();
	}

	private static float smoothStep(float edge0, float edge1, float x) {
		float value = (x - edge0) / (edge1 - edge0);
		value = Math.max(0.0f, Math.min(1.0f, value));
		return value * value * (3.0f - 2.0f * value);
	}

	/**
	 * Sums the counts of stacks matching ammoItem across every slot of the player's item-handler
	 * capability; returns 0 when the capability is absent.
	 */
	private static int countAmmo(Player player, Item ammoItem) {
		IItemHandler handler = player.getCapability(ForgeCapabilities.ITEM_HANDLER, null).orElse(null);
		if (handler == null)
			return 0;

		int total = 0;
		for (int i = 0; i < handler.getSlots(); i++)
			{ItemStack stack = handler.getStackInSlot(i);
			if (stack.m_41619_() || !stack.m_150930_(ammoItem))
				continue;
			total += stack.m_41613_();}

		return total;
	}

	/**
	 * Leaves EFFECTS alone; callers that want running effects gone clear it themselves.
	 */
	private static void resetTracking() {
		lastGunItem = null;
		lastSelectedSlot = -1;
		lastLoadedAmmo = -1;
		effectBaselineAmmo = -1;
		pendingHigherAmmo = -1;
		pendingHigherSince = 0L;
	}

	private static class AmmoLossEffect {
		private final float x;
		private final float y;
		private final long startTime;

		private AmmoLossEffect(float x, float y, long startTime) {
			this.x = x;
			this.y = y;
			this.startTime = startTime;
		}
	}
}
