/*
 * Keeps a per-player set of numbers and flags, covering screen shake, a fading parry flash, guard
 * and parry state and a gnome wanted level, as a capability attached to each Player and saved with
 * the entity's NBT. The server pushes a full copy to the owning client on login, respawn and
 * dimension change and on each tick of an active parry flash; the client copies the fields into
 * its local player's capability. The clone handler carries every field over to the new player
 * entity. The sync message reuses the NBT form as its wire format, so writeNBT, readNBT, the clone
 * copy and the client copy must list the same fields.
 */
package net.mcreator.themangonewadventmod.network;

import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.Capability;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.Entity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.nbt.Tag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.core.Direction;
import net.minecraft.client.Minecraft;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;

import java.util.function.Supplier;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TheMangoNewAdventModModVariables {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Registers the sync message through TheMangoNewAdventModMod.addNetworkMessage during
		// common setup.
		TheMangoNewAdventModMod.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}

	@SubscribeEvent
	public static void init(RegisterCapabilitiesEvent event) {
		// Registering the type lets Forge fill PLAYER_VARIABLES_CAPABILITY, which the provider's
		// getCapability compares against.
		event.register(PlayerVariables.class);
	}

	@Mod.EventBusSubscriber
	public static class EventBusVariableHandlers {
		@SubscribeEvent
		public static void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
			// Skipped when the level's m_5776_() is true; if the capability is absent, a fresh
			// default PlayerVariables of all zeros and false is sent instead.
			if (!event.getEntity().m_9236_().m_5776_())
				event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void onPlayerRespawnedSyncPlayerVariables(PlayerEvent.PlayerRespawnEvent event) {
			// A respawned player is a new entity whose fields came through clonePlayer, so the
			// copied values are pushed to the client again.
			if (!event.getEntity().m_9236_().m_5776_())
				event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void onPlayerChangedDimensionSyncPlayerVariables(PlayerEvent.PlayerChangedDimensionEvent event) {
			// A dimension change pushes the full set again in the same way.
			if (!event.getEntity().m_9236_().m_5776_())
				event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void onPlayerTickFadeParryFlash(TickEvent.PlayerTickEvent event) {
			// The parry flash fades out over parryFlashMaxTime ticks after it is set.
			if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer))
				return;
			// Unlike the sync handlers this uses orElse(null), so a player without the capability
			// is skipped rather than ticking a throwaway copy.
			PlayerVariables variables = event.player.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
			// An intensity at or below 0 means no flash, so idle ticks change nothing and send no
			// packet.
			if (variables == null || variables.parryFlashIntensity <= 0)
				return;
			variables.parryFlashTimer = variables.parryFlashTimer + 1;
			// If a flash starts with timer 0 and max time 10, the first tick gives timer 1 and
			// intensity 1 - 1/10 = 0.9; at timer 10 it reaches 0 and the check above stops later
			// ticks. A max time of 0 or less ends the flash at once instead of dividing by it.
			variables.parryFlashIntensity = variables.parryFlashMaxTime <= 0 ? 0 : Math.max(0, 1 - variables.parryFlashTimer / variables.parryFlashMaxTime);
			// Each fading tick resends the whole variable set to the owning client.
			variables.syncPlayerVariables(event.player);
		}

		@SubscribeEvent
		public static void clonePlayer(PlayerEvent.Clone event) {
			// The original player is already removed, so its capabilities are revived to read them.
			event.getOriginal().revive();
			// If either player lacks the capability, a fresh object stands in, so the copy either
			// comes from defaults or goes into an object nobody keeps.
			PlayerVariables original = event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
			PlayerVariables clone = event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
			// Every variable is persistent: all of them are copied, after a death as well as on the
			// way back from the End. Anything that must reset on death (the gnome wanted level) is
			// cleared by its own respawn handler afterwards.
			clone.shake = original.shake;
			clone.parryFlashIntensity = original.parryFlashIntensity;
			clone.parryFlashTimer = original.parryFlashTimer;
			clone.parryFlashMaxTime = original.parryFlashMaxTime;
			clone.active_guard_keybind = original.active_guard_keybind;
			clone.parrys = original.parrys;
			clone.guard_state = original.guard_state;
			clone.hasParryCharm = original.hasParryCharm;
			clone.parryWindow = original.parryWindow;
			clone.gnomeWantedLevel = original.gnomeWantedLevel;
		}
	}

	/**
	 * Forge fills this in once PlayerVariables is registered in init(RegisterCapabilitiesEvent).
	 */
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@Mod.EventBusSubscriber
	private static class PlayerVariablesProvider implements ICapabilitySerializable<Tag> {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// Attached to each Player entity on both sides, each with its own PlayerVariables
			// instance.
			if (event.getObject() instanceof Player)
				event.addCapability(new ResourceLocation("the_mango_new_advent_mod", "player_variables"), new PlayerVariablesProvider());
		}

		private final PlayerVariables playerVariables = new PlayerVariables();
		/**
		 * The LazyOptional always yields this provider's single PlayerVariables, so every lookup
		 * on one player sees the same object.
		 */
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// Any other capability gets an empty result; the side argument is ignored.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public Tag serializeNBT() {
			// Forge calls this when saving the entity, so these fields persist with the player.
			return playerVariables.writeNBT();
		}

		@Override
		public void deserializeNBT(Tag nbt) {
			// Expects the CompoundTag that writeNBT produced.
			playerVariables.readNBT(nbt);
		}
	}

	/**
	 * Plain public fields that handlers read and write directly; a change reaches the client only
	 * when syncPlayerVariables is called afterwards.
	 */
	public static class PlayerVariables {
		public double shake = 0;
		public double parryFlashIntensity = 0;
		public double parryFlashTimer = 0;
		public double parryFlashMaxTime = 0;
		public boolean active_guard_keybind = false;
		public boolean parrys = false;
		public boolean guard_state = false;
		public boolean hasParryCharm = false;
		public boolean parryWindow = false;
		public double gnomeWantedLevel = 0;

		public void syncPlayerVariables(Entity entity) {
			// Any entity other than a ServerPlayer, including the client's own player, sends
			// nothing.
			if (entity instanceof ServerPlayer serverPlayer)
				TheMangoNewAdventModMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}

		public Tag writeNBT() {
			CompoundTag nbt = new CompoundTag();
			// Each field is stored under its own name; readNBT must use the same keys and value
			// types.
			nbt.m_128347_("shake", shake);
			nbt.m_128347_("parryFlashIntensity", parryFlashIntensity);
			nbt.m_128347_("parryFlashTimer", parryFlashTimer);
			nbt.m_128347_("parryFlashMaxTime", parryFlashMaxTime);
			nbt.m_128379_("active_guard_keybind", active_guard_keybind);
			nbt.m_128379_("parrys", parrys);
			nbt.m_128379_("guard_state", guard_state);
			nbt.m_128379_("hasParryCharm", hasParryCharm);
			nbt.m_128379_("parryWindow", parryWindow);
			nbt.m_128347_("gnomeWantedLevel", gnomeWantedLevel);
			return nbt;
		}

		public void readNBT(Tag Tag) {
			// The cast throws ClassCastException for any tag that is not a CompoundTag.
			CompoundTag nbt = (CompoundTag) Tag;
			shake = nbt.m_128459_("shake");
			parryFlashIntensity = nbt.m_128459_("parryFlashIntensity");
			parryFlashTimer = nbt.m_128459_("parryFlashTimer");
			parryFlashMaxTime = nbt.m_128459_("parryFlashMaxTime");
			active_guard_keybind = nbt.m_128471_("active_guard_keybind");
			parrys = nbt.m_128471_("parrys");
			guard_state = nbt.m_128471_("guard_state");
			hasParryCharm = nbt.m_128471_("hasParryCharm");
			parryWindow = nbt.m_128471_("parryWindow");
			gnomeWantedLevel = nbt.m_128459_("gnomeWantedLevel");
		}
	}

	public static class PlayerVariablesSyncMessage {
		private final PlayerVariables data;

		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			this.data = new PlayerVariables();
			// Rebuilds a fresh PlayerVariables from the compound that buffer wrote.
			this.data.readNBT(buffer.m_130260_());
		}

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			this.data = data;
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			// The whole variable set travels as one compound tag, the same form used for saving.
			buffer.m_130079_((CompoundTag) message.data.writeNBT());
		}

		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				// Only the receiving client copies the values; a copy arriving on the server is
				// ignored.
				if (!context.getDirection().getReceptionSide().isServer()) {
					// Writes into the local player's own capability field by field; if that player
					// has none, the values land in a throwaway object.
					PlayerVariables variables = Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
					variables.shake = message.data.shake;
					variables.parryFlashIntensity = message.data.parryFlashIntensity;
					variables.parryFlashTimer = message.data.parryFlashTimer;
					variables.parryFlashMaxTime = message.data.parryFlashMaxTime;
					variables.active_guard_keybind = message.data.active_guard_keybind;
					variables.parrys = message.data.parrys;
					variables.guard_state = message.data.guard_state;
					variables.hasParryCharm = message.data.hasParryCharm;
					variables.parryWindow = message.data.parryWindow;
					variables.gnomeWantedLevel = message.data.gnomeWantedLevel;
				}
			});
			context.setPacketHandled(true);
		}
	}
}
