/*
 * Talisman curio that gives its wearer a short parry window. Equipping it sets hasParryCharm in
 * the synced player capability; unequipping clears the charm, the window and the left/right
 * counter. A trigger is limited to once per tick per side and alternates between two animations.
 * On the client it plays the animation directly; on the server it opens parryWindow, sends a
 * ParryAnimationMessage to clients and schedules the window's close. While the window is open,
 * onLivingAttack cancels hits that come from an entity.
 */
package net.mcreator.themangonewadventmod.item;

import dev.kosmx.playerAnim.api.firstPerson.FirstPersonConfiguration;
import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.api.layered.modifier.AbstractFadeModifier;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.core.util.Ease;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModSounds;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.mcreator.themangonewadventmod.procedures.SekiroPostureSystem;
import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public class ParryMansTalismanItem extends Item implements ICurioItem {

	private static final String ITEM_NAME = "Parry Man's Talisman";
	/**
	 * Key under which the animation library's per-player data holds the layer that parry
	 * animations play on; playParryAnimation gives up when nothing is stored there.
	 */
	private static final ResourceLocation PLAYER_ANIMATION_LAYER =
			new ResourceLocation("the_mango_new_advent_mod", "player_animation");

	/**
	 * Name shimmer colors: BASE_COLOR for letters far from the highlight, then GOLD_COLOR,
	 * BRIGHT_GOLD_COLOR and FLASH_COLOR as a letter gets closer to it.
	 */
	private static final int BASE_COLOR = 0xA86F24;
	private static final int GOLD_COLOR = 0xE8B745;
	private static final int BRIGHT_GOLD_COLOR = 0xFFE58A;
	private static final int FLASH_COLOR = 0xFFFFE8;

	public ParryMansTalismanItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	@Override
	public boolean canEquip(SlotContext slotContext, ItemStack stack) {
		// Only the slot named talismanslot accepts the item, and onEquip repeats the same check
		// before setting the charm.
		return "talismanslot".equals(slotContext.identifier());
	}

	@Override
	public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
		if (!"talismanslot".equals(slotContext.identifier())) {
			return;
		}

		setCharmState(slotContext.entity(), true);
	}

	@Override
	public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
		// Clears the charm without checking the slot.
		setCharmState(slotContext.entity(), false);
	}

	/**
	 * Turning the flag off also closes any open window and sets parrys to 0, so the next trigger
	 * starts with parry_left. A null entity is ignored; an entity without the capability still has
	 * parrys reset when the value is false.
	 */
	private static void setCharmState(Entity entity, boolean value) {
		if (entity == null) {
			return;
		}

		entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent(capability -> {
					capability.hasParryCharm = value;

					if (!value) {
						capability.parryWindow = false;
					}

					capability.syncPlayerVariables(entity);
				});

		if (!value) {
			entity.getPersistentData().m_128405_("parrys", 0);
		}
	}

	/**
	 * Reads false when the capability is absent, so such players can never trigger a parry.
	 */
	private static boolean hasParryCharm(Player player) {
		return player.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.map(capability -> capability.hasParryCharm)
				.orElse(false);
	}

	/**
	 * Allows at most one parry trigger per game tick on each side.
	 */
	private static boolean canTriggerThisTick(Player player) {
		long gameTime = player.m_9236_().m_46467_();
		// Client and server stamps are kept under separate keys, and the server key doubles as the
		// open time checked by the scheduled close. Example: two server triggers in tick 500; the
		// first stores 500 and passes, the second finds 500 and is refused.
		String tag = player.m_9236_().m_5776_() ? "MangoParryInputClient" : "MangoParryInputServer";
		long lastTick = player.getPersistentData().m_128454_(tag);
		if (lastTick == gameTime) {
			return false;
		}

		player.getPersistentData().m_128356_(tag, gameTime);
		return true;
	}

	private static void triggerParry(Player player) {
		if (player == null) {
			return;
		}

		// The charm check runs before the tick guard, so a player without the charm never stamps
		// the tick.
		if (!hasParryCharm(player)) {
			return;
		}

		if (!canTriggerThisTick(player)) {
			return;
		}

		// Cycles parrys: a stored 0 or 1 becomes 1 or 2, and a stored 2 becomes 3 and wraps back
		// to 1.
		int total = player.getPersistentData().m_128451_("parrys") + 1;
		if (total > 2) {
			total = 1;
		}

		player.getPersistentData().m_128405_("parrys", total);

		String animationName = total == 1 ? "parry_left" : "parry_right";

		// The client only animates and stops here; parryWindow is set only in the server branch
		// below.
		if (player.m_9236_().m_5776_()) {
			playParryAnimation(player, animationName);
			return;
		}

		player.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent(capability -> {
					capability.parryWindow = true;
					capability.syncPlayerVariables(player);
				});

		// Send the animation to every connected client.
		sendAnimationToTrackingPlayers(player, animationName);

		// Each trigger queues its own close two server ticks later. A close queued earlier is
		// skipped once a later trigger has happened.
		final long openedAt = player.m_9236_().m_46467_();
		TheMangoNewAdventModMod.queueServerWork(2, () -> {
			// Example: triggers at ticks 100 and 101 both queue a close; the first close finds 101
			// stored and returns, so the window stays open until the second one clears it.
			if (player.getPersistentData().m_128454_("MangoParryInputServer") != openedAt) {
				return;
			}
			player.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.ifPresent(capability -> {
						capability.parryWindow = false;
						capability.syncPlayerVariables(player);
					});
		});
	}

	public static void triggerParryFromKey(Player player) {
		triggerParry(player);
	}

	/**
	 * A hit by another entity, in melee or from a projectile, inside the parry window is parried:
	 * no damage, the parry sound and one spark between the player and the hit.
	 */
	@SubscribeEvent
	public static void onLivingAttack(LivingAttackEvent event) {
		// Only server players are handled, matching the side where triggerParry opens the window.
		if (!(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}

		Entity hitter = SekiroPostureSystem.hitBy(player, event.getSource());
		boolean window = player.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.map(capability -> capability.parryWindow)
				.orElse(false);

		// Both conditions are needed: a hit for which hitBy finds no entity goes through even
		// while the window is open.
		if (hitter != null && window) {
			// The window is not closed here, so further hits inside the same window are parried as
			// well.
			event.setCanceled(true);
			SekiroPostureSystem.stopHit(player, hitter, TheMangoNewAdventModModSounds.PARRYMANS_PARRY.get(),
					TheMangoNewAdventModModParticleTypes.PARRY_SPARK.get());
		}
	}

	private static void sendAnimationToTrackingPlayers(Player player, String animationName) {
		if (!(player.m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}

		// Every connection the server holds is walked, not only players near the sender, so each
		// client that passes both state checks gets the message.
		List<Connection> connections = serverLevel.m_7654_().m_129919_().m_184193_();
		// Holding the list's lock keeps other code that synchronizes on it from changing it during
		// the loop.
		synchronized (connections) {
			for (Connection connection : connections) {
				if (!connection.m_129537_() && connection.m_129536_()) {
					TheMangoNewAdventModMod.PACKET_HANDLER.sendTo(
							new ParryAnimationMessage(player.m_19879_(), animationName),
							connection,
							NetworkDirection.PLAY_TO_CLIENT
					);
				}
			}
		}
	}

	@OnlyIn(Dist.CLIENT)
	private static void playParryAnimation(Player player, String animationName) {
		if (!(player instanceof AbstractClientPlayer clientPlayer)) {
			return;
		}

		ModifierLayer<IAnimation> layer =
				(ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(clientPlayer)
						.get(PLAYER_ANIMATION_LAYER);

		// Returns quietly when no layer is stored for this player or when the animation name has
		// no registered animation.
		if (layer == null) {
			return;
		}

		KeyframeAnimation animation = PlayerAnimationRegistry.getAnimation(
				new ResourceLocation("the_mango_new_advent_mod", animationName)
		);

		if (animation == null) {
			return;
		}

		KeyframeAnimationPlayer animationPlayer =
				new KeyframeAnimationPlayer(animation)
						.setFirstPersonMode(FirstPersonMode.THIRD_PERSON_MODEL)
						.setFirstPersonConfiguration(new FirstPersonConfiguration()
								.setShowRightArm(true)
								.setShowLeftArm(true)
								.setShowRightItem(true)
								.setShowLeftItem(true));

		// The new animation replaces whatever the layer was playing, fading in over 2 units with
		// an in-out quadratic ease.
		layer.replaceAnimationWithFade(
				AbstractFadeModifier.standardFadeIn(2, Ease.INOUTQUAD),
				animationPlayer,
				true
		);
	}

	/**
	 * Returns the key display of the first mapping whose lowercased name matches one of the three
	 * parry talisman patterns, and falls back to V when the options or the mapping list are
	 * missing or nothing matches.
	 */
	@OnlyIn(Dist.CLIENT)
	private static Component getConfiguredParryKeyName() {
		Minecraft mc = Minecraft.m_91087_();
		if (mc == null || mc.f_91066_ == null || mc.f_91066_.f_92059_ == null) {
			return Component.m_237113_("V");
		}

		for (KeyMapping keyMapping : mc.f_91066_.f_92059_) {
			if (keyMapping == null || keyMapping.m_90860_() == null) {
				continue;
			}

			String name = keyMapping.m_90860_().toLowerCase(Locale.ROOT);
			boolean likelyParryKey = (name.contains("parry") && name.contains("talisman"))
					|| name.contains("parrymanstalisman")
					|| name.contains("parry_mans_talisman");

			if (likelyParryKey) {
				return keyMapping.m_90863_();
			}
		}

		return Component.m_237113_("V");
	}

	@Override
	public Component m_7626_(ItemStack stack) {
		// ITEM_NAME has 20 characters, so wave repeats every 32 steps of 65 ms and center runs
		// from -6 to 25: the highlight enters from beyond the left, crosses the name, leaves on
		// the right and pauses. Example: at 650 ms wave is 10 and center 4, so index 4 'y' is bold
		// flash, indexes 3 and 5 bright gold, 2 and 6 gold.
		long wave = (System.currentTimeMillis() / 65L) % (ITEM_NAME.length() + 12);
		int center = (int) wave - 6;

		// Each letter is its own styled component, rebuilt on every call, so the motion only shows
		// when the name is requested again.
		MutableComponent component = Component.m_237119_();

		for (int i = 0; i < ITEM_NAME.length(); i++) {
			int distance = Math.abs(i - center);
			int color = BASE_COLOR;
			boolean bold = false;

			if (distance == 0) {
				color = FLASH_COLOR;
				bold = true;
			} else if (distance == 1) {
				color = BRIGHT_GOLD_COLOR;
			} else if (distance == 2) {
				color = GOLD_COLOR;
			}

			Style style = Style.f_131099_.m_131148_(TextColor.m_131266_(color))
					.m_131136_(bold);

			component.m_7220_(
					Component.m_237113_(String.valueOf(ITEM_NAME.charAt(i))).m_6270_(style)
			);
		}

		return component;
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, world, list, flag);

		// V stays the key name unless a client world is given, because the key lookup is
		// client-only.
		Component keyName = Component.m_237113_("V");

		if (world != null && world.m_5776_()) {
			keyName = getConfiguredParryKeyName();
		}

		// The key component is copied before it is styled yellow, so the mapping's own component
		// keeps its style.
		list.add(Component.m_237113_("[")
				.m_130940_(ChatFormatting.DARK_GRAY)
				.m_7220_(keyName.m_6881_()
						.m_130940_(ChatFormatting.YELLOW))
				.m_7220_(Component.m_237113_("] Parry incoming attacks.")
						.m_130940_(ChatFormatting.GRAY)));

		list.add(Component.m_237119_());

		list.add(Component.m_237113_("When Parrying:")
				.m_130940_(ChatFormatting.GRAY));

		list.add(Component.m_237113_(" Reflects projectiles")
				.m_130940_(ChatFormatting.BLUE));

		list.add(Component.m_237113_(" Returns 10% of melee damage")
				.m_130940_(ChatFormatting.BLUE));

		list.add(Component.m_237113_(" Prevents harmful effects")
				.m_130940_(ChatFormatting.BLUE));

		list.add(Component.m_237119_());

		list.add(Component.m_237113_("Talisman Slot")
				.m_130940_(ChatFormatting.DARK_GRAY));
	}

	/**
	 * Registers the message during common setup on the mod bus; the encoder and the buffer
	 * constructor must handle the int id and then the string in the same order.
	 */
	@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
	public static class NetworkRegistration {
		@SubscribeEvent
		public static void registerMessages(FMLCommonSetupEvent event) {
			TheMangoNewAdventModMod.addNetworkMessage(
					ParryAnimationMessage.class,
					ParryAnimationMessage::encode,
					ParryAnimationMessage::new,
					ParryAnimationMessage::handle
			);
		}
	}

	public static class ParryAnimationMessage {
		private final int entityId;
		private final String animation;

		public ParryAnimationMessage(int entityId, String animation) {
			this.entityId = entityId;
			this.animation = animation;
		}

		public ParryAnimationMessage(FriendlyByteBuf buffer) {
			this.entityId = buffer.readInt();
			this.animation = buffer.m_130277_();
		}

		public static void encode(ParryAnimationMessage message, FriendlyByteBuf buffer) {
			buffer.writeInt(message.entityId);
			buffer.m_130070_(message.animation);
		}

		public static void handle(ParryAnimationMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();

			// The work is queued to run on the client's main thread; an absent level, or an id
			// that does not resolve to a Player, drops the message.
			context.enqueueWork(() -> {
				Minecraft mc = Minecraft.m_91087_();
				if (mc.f_91073_ == null) {
					return;
				}

				Entity entity = mc.f_91073_.m_6815_(message.entityId);
				if (entity instanceof Player clientPlayer) {
					playParryAnimation(clientPlayer, message.animation);
				}
			});

			context.setPacketHandled(true);
		}
	}
}
