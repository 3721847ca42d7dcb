// Stand-in for Minecraft's ServerPlayer (not the real class): a player on the integrated server; its effects reach its
// client twin as they are added, changed and removed, and its health, changed stacks and any motion it was given after
// each of its ticks.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;
import net.minecraft.world.MenuProvider;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;

public class ServerPlayer extends Player {
	/** server */
	public final MinecraftServer f_8924_;
	/** connection */
	public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
	/** gameMode */
	public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this);

	public ServerPlayer(ServerLevel level) {
		super(level);
		this.f_8924_ = level.m_7654_();
	}

	/** createCommandSourceStack: the single-player host is an operator, level 4. */
	public CommandSourceStack m_20203_() {
		return new CommandSourceStack(this, f_8924_, 4);
	}

	@Override
	protected ItemCooldowns createItemCooldowns() {
		return new ServerItemCooldowns(this);
	}

	/** playNotifySound: a sound only this player hears, recorded with the level's sounds at the player. */
	public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
		m_9236_().sounds.add(new Level.PlayedSound(null, m_20182_(), sound, source, volume, pitch));
	}

	/**
	 * openMenu: a menu already open is closed first; the provider's menu becomes the open one under the next id and
	 * PlayerContainerEvent.Open is posted.
	 */
	@Override
	public OptionalInt m_5893_(MenuProvider provider) {
		if (f_36096_ != f_36095_)
			m_6915_();
		containerCounter = containerCounter % 100 + 1;
		f_36096_ = provider.m_7208_(containerCounter, m_150109_(), this);
		MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Open(this, f_36096_));
		return OptionalInt.of(containerCounter);
	}

	/** closeContainer: PlayerContainerEvent.Close for the open menu, then the player's own inventory is the open one again. */
	public void m_6915_() {
		MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Close(this, f_36096_));
		f_36096_ = f_36095_;
	}

	private int containerCounter;

	/** serverLevel */
	public ServerLevel m_284548_() {
		return (ServerLevel) m_9236_();
	}

	/** serverLevel (the Mojang name a few files call) */
	public ServerLevel serverLevel() {
		return m_284548_();
	}

	/**
	 * After its tick the client's copy takes its health, its selected slot and each stack that changed here since it was
	 * last sent, as the game syncs them (a change the client makes to its own copy stays until the server's stack changes).
	 */
	@Override
	public void m_8119_() {
		super.m_8119_();
		LocalPlayer twin = clientTwin();
		if (twin == null)
			return;
		twin.m_21153_(m_21223_());
		// A motion the server gave the player (hurtMarked) reaches the client's copy, as the game's motion packet does.
		if (f_19864_) {
			f_19864_ = false;
			twin.m_20256_(m_20184_());
		}
		twin.m_150109_().f_35977_ = m_150109_().f_35977_;
		List<List<ItemStack>> mine = List.of(m_150109_().f_35974_, m_150109_().f_35975_, m_150109_().f_35976_);
		List<List<ItemStack>> theirs = List.of(twin.m_150109_().f_35974_, twin.m_150109_().f_35975_, twin.m_150109_().f_35976_);
		for (int c = 0, slot = 0; c < mine.size(); c++)
			for (int i = 0; i < mine.get(c).size(); i++, slot++) {
				ItemStack stack = mine.get(c).get(i);
				if (ItemStack.m_41728_(stack, sent.getOrDefault(slot, ItemStack.f_41583_)))
					continue;
				sent.put(slot, stack.m_41777_());
				theirs.get(c).set(i, stack.m_41777_());
			}
	}

	private final Map<Integer, ItemStack> sent = new HashMap<>();

	/** The local player whose twin this is, or null. */
	private LocalPlayer clientTwin() {
		LocalPlayer local = Minecraft.m_91087_().f_91074_;
		return local != null && local.m_20148_().equals(m_20148_()) ? local : null;
	}

	/** The client's copy takes the effect as it is now (and then counts it down on its own). */
	@Override
	protected void effectChanged(MobEffectInstance instance) {
		LocalPlayer twin = clientTwin();
		if (twin != null)
			twin.m_21221_().put(instance.m_19544_(), new MobEffectInstance(instance));
	}

	@Override
	protected void effectRemoved(MobEffectInstance instance) {
		LocalPlayer twin = clientTwin();
		if (twin != null)
			twin.m_21221_().remove(instance.m_19544_());
	}
}
