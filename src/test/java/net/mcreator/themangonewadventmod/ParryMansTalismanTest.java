/*
 * Drives the parry talisman through the shared TestWorld host. Pressing its key while the talisman
 * sits in the curio talisman slot opens a parry window on both the server player's and the client
 * player's variables. Each press plays a left or right parry animation in turn and counts parries
 * in the player's persistent data. The tests tick the host to watch the window close after two
 * ticks. They also check that a zombie's melee hit and an arrow landing inside the window deal no
 * damage and play the parry sound, while hits after the window still land.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModKeyMappings;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModSounds;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

class ParryMansTalismanTest {
	/**
	 * Two separate instances of the same shape; registering them under the two parry ids lets
	 * assertSame tell which side a press played.
	 */
	static final KeyframeAnimation LEFT = new KeyframeAnimation(0, 10);
	static final KeyframeAnimation RIGHT = new KeyframeAnimation(0, 10);

	/**
	 * Reads the mod's player-variable capability; an entity without it yields null, so the
	 * callers' field reads would throw rather than report false.
	 */
	static TheMangoNewAdventModModVariables.PlayerVariables vars(Entity entity) {
		return entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	@SuppressWarnings("unchecked")
	static KeyframeAnimation playing(LocalPlayer local) {
		// The mod's animation layer is looked up by this id in the player's associated data, and
		// the cast assumes a ModifierLayer is stored there.
		ModifierLayer<IAnimation> layer = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(local).get(new ResourceLocation("the_mango_new_advent_mod", "player_animation"));
		// Null when the layer holds nothing or holds something other than a keyframe player, so
		// assertSame fails instead of matching by accident.
		return layer.getAnimation() instanceof KeyframeAnimationPlayer player ? player.getData() : null;
	}

	static void press() {
		// Down and then up with no tick between, one full press and release.
		TheMangoNewAdventModModKeyMappings.PARRY_MANS_TALISMAN_KEY.m_7249_(true);
		TheMangoNewAdventModModKeyMappings.PARRY_MANS_TALISMAN_KEY.m_7249_(false);
	}

	@Test
	void theKeyOpensATwoTickParryWindowAndAlternatesTheParrySides() {
		// Both animations go under the ids the talisman plays, so a press can be matched to LEFT
		// or RIGHT.
		PlayerAnimationRegistry.register(new ResourceLocation("the_mango_new_advent_mod", "parry_left"), LEFT);
		PlayerAnimationRegistry.register(new ResourceLocation("the_mango_new_advent_mod", "parry_right"), RIGHT);
		ServerPlayer player = TestWorld.host().player();
		LocalPlayer local = TestWorld.host().client.f_91074_;
		// Pressed before the talisman is worn, so the key alone must not open a window.
		press();
		assertFalse(vars(player).parryWindow, "no talisman worn");
		IDynamicStackHandler slot = CurioGearTest.slot(player, "talismanslot");
		slot.setStackInSlot(0, new ItemStack(TheMangoNewAdventModModItems.PARRY_MANS_TALISMAN.get()));
		// One tick lets the worn talisman set hasParryCharm on the server and carry it to the
		// client copy.
		TestWorld.host().tick();
		assertTrue(vars(player).hasParryCharm && vars(local).hasParryCharm);

		// Two presses with no tick between open one window, play the first side (LEFT) and raise
		// the parry count to 1, not 2.
		press();
		press();
		assertTrue(vars(player).parryWindow && vars(local).parryWindow);
		assertSame(LEFT, playing(local));
		assertEquals(1, player.getPersistentData().m_128451_("parrys"), "two triggers in one tick count once");
		// The window lasts two ticks: it is still open after the first tick and closed on both
		// sides after the second.
		TestWorld.host().tick();
		assertTrue(vars(player).parryWindow);
		TestWorld.host().tick();
		assertFalse(vars(player).parryWindow || vars(local).parryWindow);
		// With the window closed, the next press plays the other side.
		press();
		assertSame(RIGHT, playing(local));
		TestWorld.host().tick();
		// One tick after the RIGHT parry its window is still open, yet this press starts a new
		// parry and plays LEFT, so sides alternate per parry.
		press();
		assertSame(LEFT, playing(local));

		// Emptying the slot clears the charm flag and any open window on the next tick.
		slot.setStackInSlot(0, ItemStack.f_41583_);
		TestWorld.host().tick();
		assertFalse(vars(player).hasParryCharm || vars(player).parryWindow || vars(local).hasParryCharm);
		TestWorld.host().tick(2);
	}

	@Test
	void aParryOnTheNextTickKeepsItsWindowOpenTwoTicks() {
		PlayerAnimationRegistry.register(new ResourceLocation("the_mango_new_advent_mod", "parry_left"), LEFT);
		PlayerAnimationRegistry.register(new ResourceLocation("the_mango_new_advent_mod", "parry_right"), RIGHT);
		ServerPlayer player = TestWorld.host().player();
		IDynamicStackHandler slot = CurioGearTest.slot(player, "talismanslot");
		try {
			slot.setStackInSlot(0, new ItemStack(TheMangoNewAdventModModItems.PARRY_MANS_TALISMAN.get()));
			TestWorld.host().tick();
			// First parry at tick T, second press one tick later at T+1.
			press();
			TestWorld.host().tick();
			press();
			TestWorld.host().tick();
			// By now the first parry's two ticks are over, but closing it must not close the
			// second window, which has one tick left.
			assertTrue(vars(player).parryWindow, "the first parry's close leaves the second window open");
			TestWorld.host().tick();
			assertFalse(vars(player).parryWindow);
		} finally {
			// Runs even when an assertion fails, so the shared player does not carry the talisman
			// into other tests.
			slot.setStackInSlot(0, ItemStack.f_41583_);
			TestWorld.host().tick(2);
		}
	}

	/** A zombie's hit and an arrow it shot: the damage each dealt. */
	static float[] zombieHitAndArrow(ServerPlayer player, Zombie zombie) {
		// Index 0 holds the melee hit, index 1 the arrow.
		float[] taken = new float[2];
		for (int hit = 0; hit < 2; hit++) {
			// Full health and a zeroed invulnerability timer before each hit keep the second hit
			// from being swallowed by the first, so 20 minus the remaining health is that hit's
			// damage; a hit leaving 17 records 3.
			player.m_21153_(20.0F);
			player.f_19802_ = 0;
			if (hit == 0)
				zombie.m_7327_(player);
			else
				player.m_6469_(player.m_269291_().m_269418_(new Arrow(TestWorld.level(), zombie), zombie), 5.0F);
			taken[hit] = 20.0F - player.m_21223_();
		}
		player.m_21153_(20.0F);
		return taken;
	}

	@Test
	void hitsInsideTheWindowAreParriedAndLaterOnesLand() {
		ServerPlayer player = TestWorld.host().player();
		// One block apart along x, so the zombie's melee reaches the player.
		player.m_6034_(3000, 64, 0);
		Zombie zombie = TestWorld.zombie(3001, 64, 0);
		IDynamicStackHandler slot = CurioGearTest.slot(player, "talismanslot");
		// Pressed with no talisman worn: no window opens, so the melee hit deals damage.
		press();
		assertTrue(zombieHitAndArrow(player, zombie)[0] > 0, "no talisman: no window, the hit lands");
		slot.setStackInSlot(0, new ItemStack(TheMangoNewAdventModModItems.PARRY_MANS_TALISMAN.get()));
		TestWorld.host().tick();
		press();
		// Marks the sound count so only sounds from the two hits below are counted.
		int played = TestWorld.level().sounds.size();
		// Both entries are 0: the melee hit and the arrow are parried in one window, and each
		// plays the parry sound once, two in all.
		assertArrayEquals(new float[2], zombieHitAndArrow(player, zombie));
		assertEquals(2, Collections.frequency(DeathCapMushroomTest.soundsSince(played), TheMangoNewAdventModModSounds.PARRYMANS_PARRY.get()));
		// Four ticks: the window closes after two, then two more pass.
		TestWorld.host().tick(4);
		assertTrue(zombieHitAndArrow(player, zombie)[0] > 0, "two ticks after the window closed");
		slot.setStackInSlot(0, ItemStack.f_41583_);
		// The zombie is removed and the slot emptied so later tests meet neither.
		zombie.m_146870_();
		TestWorld.host().tick();
	}

	@Test
	void theTooltipNamesTheBoundKey() {
		Level clientLevel = TestWorld.host().client.f_91073_;
		List<Component> lines = new ArrayList<>();
		ItemStack talisman = new ItemStack(TheMangoNewAdventModModItems.PARRY_MANS_TALISMAN.get());
		// The item's tooltip is built with the client level and the default flag; its first line
		// starts with the bound key's name in brackets.
		talisman.m_41720_().m_7373_(talisman, clientLevel, lines, TooltipFlag.Default.f_256752_);
		assertEquals("[X] Parry incoming attacks.", lines.get(0).getString());
	}
}
