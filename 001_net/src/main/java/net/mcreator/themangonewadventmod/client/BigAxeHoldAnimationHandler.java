/*
 * Drives a hold pose on every client player whose stack from m_21205_() carries the big_axe item
 * tag. At the END phase of each client tick it walks f_91073_.m_6907_() and passes each
 * AbstractClientPlayer to updatePlayer. updatePlayer registers one ModifierLayer per player at
 * priority 100 on first sight. After that it only starts or stops the keyframe animation when the
 * pose decision changes. LAYERS and ACTIVE are shared by the tick loop and by the two public
 * virtual-player entry points, and both maps are emptied whenever f_91073_ is null.
 */
package net.mcreator.themangonewadventmod.client;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BigAxeHoldAnimationHandler {

	private static final ResourceLocation ANIMATION_ID = new ResourceLocation("the_mango_new_advent_mod", "big_axe_hold");
	private static final TagKey<Item> BIG_AXE_TAG = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "big_axe"));
	/**
	 * Weak keys let entries for players that are no longer referenced drop out without explicit
	 * removal.
	 */
	private static final Map<AbstractClientPlayer, ModifierLayer<IAnimation>> LAYERS = new WeakHashMap<>();
	/**
	 * Records whether this handler last started the pose, so setAnimation runs only on a change
	 * instead of restarting the animation every tick.
	 */
	private static final Map<AbstractClientPlayer, Boolean> ACTIVE = new WeakHashMap<>();

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		Minecraft minecraft = Minecraft.m_91087_();
		// With f_91073_ null, every tracked player is forgotten, so players seen afterwards get a
		// freshly registered layer.
		if (minecraft.f_91073_ == null) {
			LAYERS.clear();
			ACTIVE.clear();
			return;
		}
		for (Player player : minecraft.f_91073_.m_6907_()) {
			if (player instanceof AbstractClientPlayer clientPlayer)
				updatePlayer(clientPlayer);
		}
	}

	/**
	 * Runs the same update for a player passed in directly. It shares LAYERS and ACTIVE, so a
	 * player reached both this way and by the tick loop keeps a single layer.
	 */
	public static void updateVirtualPlayer(AbstractClientPlayer player) {
		updatePlayer(player);
	}

	/**
	 * Stops the pose at once and marks it inactive. The next updatePlayer call restarts it if the
	 * player still qualifies. If no layer exists yet, only ACTIVE is set.
	 */
	public static void suppressVirtualPlayer(AbstractClientPlayer player) {
		ModifierLayer<IAnimation> layer = LAYERS.get(player);
		if (layer != null)
			layer.setAnimation(null);
		ACTIVE.put(player, false);
	}

	private static void updatePlayer(AbstractClientPlayer player) {
		ModifierLayer<IAnimation> layer = LAYERS.get(player);
		if (layer == null) {
			layer = new ModifierLayer<>();
			// Priority 100 is registered once per player because the new layer is cached in LAYERS
			// immediately afterwards.
			PlayerAnimationAccess.getPlayerAnimLayer(player).addAnimLayer(100, layer);
			LAYERS.put(player, layer);
			ACTIVE.put(player, false);
		}
		Minecraft minecraft = Minecraft.m_91087_();
		boolean localFirstPerson = minecraft.f_91074_ == player && minecraft.f_91066_.m_92176_().m_90612_();
		// The pose needs the big_axe tag and must not be the case where the player is f_91074_ and
		// m_92176_().m_90612_() is true.
		boolean shouldPose = player.m_21205_().m_204117_(BIG_AXE_TAG) && !localFirstPerson;
		boolean currentlyActive = ACTIVE.getOrDefault(player, false);
		if (shouldPose && !currentlyActive) {
			KeyframeAnimation animation = PlayerAnimationRegistry.getAnimation(ANIMATION_ID);
			// If the animation is not registered, ACTIVE stays false, so the lookup is retried on
			// every later tick.
			if (animation != null) {
				layer.setAnimation(new KeyframeAnimationPlayer(animation));
				ACTIVE.put(player, true);
			}
		}
		if (!shouldPose && currentlyActive) {
			layer.setAnimation(null);
			ACTIVE.put(player, false);
		}
	}
}
