/*
 * Checks the mod's hotbar names by driving the client. `select` equips a stack in the main hand,
 * wipes the font's batched-text record and runs one tick. After that, `itemNameDrawn` tells
 * whether the game's own ITEM_NAME overlay ran, and `drawn` looks for a given text. The three
 * special items must show their name with the game's overlay off, while the soul lantern and the
 * stick leave the game's overlay on. The finally block puts an empty hand back so later tests
 * start clear.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;

/** The hotbar names: the mod draws the names of its special items in place of the game's for 40 ticks. */
class HotbarNamesTest {
	static LocalPlayer select(ItemStack stack) {
		LocalPlayer player = TestWorld.host().client.f_91074_;
		player.m_21008_(InteractionHand.MAIN_HAND, stack);
		// Cleared before the tick so that `drawn` only finds text batched during this tick.
		TestWorld.host().client.f_91062_.drawnInBatch.clear();
		TestWorld.host().tick();
		return player;
	}

	static boolean itemNameDrawn() {
		return ((ForgeGui) TestWorld.host().client.f_91065_).drawn.contains(VanillaGuiOverlay.ITEM_NAME.id());
	}

	static boolean drawn(String text) {
		// Both records are searched, since a name may reach the screen through the last GUI's
		// strings or through the font's batch.
		return TestWorld.host().lastGui.strings.stream().anyMatch(s -> s.text().equals(text))
				|| TestWorld.host().client.f_91062_.drawnInBatch.stream().anyMatch(s -> s.text().equals(text));
	}

	@Test
	void specialItemsNamesReplaceTheGamesFor40TicksASoulLanternKeepsItsUnderASoulFillAndAStickIsLeftAlone() {
		TestWorld.host();
		try {
			for (Item item : new Item[] {TheMangoNewAdventModModItems.FROST_FIST.get(), TheMangoNewAdventModModItems.NIGHTFARERS_PENDANT.get(), TheMangoNewAdventModModItems.PIERCING_GOGGLES.get()}) {
				ItemStack stack = new ItemStack(item);
				String name = item == TheMangoNewAdventModModItems.NIGHTFARERS_PENDANT.get() ? "Nightfarer's Pendant" : stack.m_41786_().getString();
				select(stack);
				assertFalse(itemNameDrawn());
				assertTrue(drawn(name), name);
				// The one tick in select plus these 39 make 40 ticks of the mod's name. After the
				// batch is cleared, the 41st tick shows neither that name nor the game's overlay.
				TestWorld.host().tick(39);
				assertTrue(drawn(name), name);
				TestWorld.host().client.f_91062_.drawnInBatch.clear();
				TestWorld.host().tick();
				assertFalse(itemNameDrawn());
				assertFalse(drawn(name), name);
				// Emptying the hand makes the next item count as a fresh selection.
				select(ItemStack.f_41583_);
			}

			ItemStack lantern = new ItemStack(TheMangoNewAdventModModItems.SOUL_LANTEN.get());
			String name = lantern.m_41786_().getString();
			select(lantern);
			assertTrue(itemNameDrawn());
			// The plain lantern shows the game's overlay but not the mod's text; the copy holding
			// 10 souls gets both.
			assertFalse(drawn(name));
			ItemStack full = lantern.m_41777_();
			full.m_41784_().m_128405_("souls", 10);
			select(full);
			assertTrue(itemNameDrawn());
			assertTrue(drawn(name));

			ItemStack stick = new ItemStack(Items.f_42398_);
			select(stick);
			assertTrue(itemNameDrawn());
			assertFalse(drawn(stick.m_41786_().getString()));
		} finally {
			select(ItemStack.f_41583_);
		}
	}
}
