/*
 * Checks the Pat Pat gloves. Using them on a mob pats it: its target is cleared, damage to and
 * from it is canceled, and its hitbox squashes and springs back. The client's "patting" model
 * property and pat state follow the pat. The pat ends when the gloves are released, or when the
 * player moves away, looks away or dies. assertRestored then checks that each effect is undone and
 * removes both copies of the zombie. A separate test checks that the gloves' name line is drawn by
 * their own tooltip component.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.client.PatPatClientState;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;

class PatPatTest {
	/** The local player, holding the gloves, facing a zombie (with a client copy) two blocks ahead along +z. */
	static Zombie patTarget(ServerPlayer player, double x) {
		CurioGearTest.playerAt(x, 0.5);
		// Yaw 0 and pitch 0 face +z, toward the zombie two blocks ahead.
		player.m_146922_(0.0F);
		player.m_146926_(0.0F);
		D10Test.holdInBothTwins(new ItemStack(TheMangoNewAdventModModItems.PAT_PAT_GLOVES.get()));
		Zombie zombie = TestWorld.zombie(x, 64, 2.5);
		// The zombie's add packet is handled on the client level by hand, so a client copy with
		// the same id exists.
		zombie.m_5654_().handleOnClient(TestWorld.host().client.f_91073_);
		// The server sends its clock every 20 ticks.
		TestWorld.host().tick(20);
		// The target is set last so the tests can see it cleared by the pat and given back
		// afterward.
		zombie.m_6710_(player);
		return zombie;
	}

	/** The gloves' "patting" model property, as the client reads it for the player's hand. */
	static float patting(LivingEntity holder) {
		ItemStack gloves = new ItemStack(TheMangoNewAdventModModItems.PAT_PAT_GLOVES.get());
		// Reads the registered "patting" property with the client level and the given holder, seed
		// 0.
		return ItemProperties.m_117829_(gloves.m_41720_(), new ResourceLocation("the_mango_new_advent_mod", "patting")).m_141951_(gloves, TestWorld.host().client.f_91073_, holder, 0);
	}

	@Test
	void theGlovesNameLineIsDrawnByItsOwnTooltipComponent() {
		TestWorld.host();
		ItemStack gloves = new ItemStack(TheMangoNewAdventModModItems.PAT_PAT_GLOVES.get());
		Font font = new Font();
		GuiGraphics graphics = new GuiGraphics();
		graphics.m_280153_(font, gloves, 10, 10);
		// The name line by the gloves' component (its text and its hand icon), then the item's plain lines.
		List<String> texts = font.drawnInBatch.stream().map(Font.Drawn::text).toList();
		// Every string but the last two, joined, must equal the display name, so the component may
		// draw the name in several pieces.
		assertEquals(gloves.m_41786_().getString(), String.join("", texts.subList(0, texts.size() - 2)));
		assertEquals(List.of("Hold Right Click on a mob to pat it.", "Patted mobs cannot attack or take damage."), texts.subList(texts.size() - 2, texts.size()));
		// The hand icon shows up as a blit from a texture whose path has this prefix.
		assertTrue(graphics.blits.stream().anyMatch(b -> b.texture().m_135815_().startsWith("textures/gui/pat_pat_gloves_pating_")));
	}

	static double height(LivingEntity entity) {
		return entity.m_20191_().f_82292_ - entity.m_20191_().f_82289_;
	}

	static void assertRestored(Zombie zombie, ServerPlayer player) {
		assertFalse(zombie.m_20147_());
		assertFalse(zombie.m_21525_());
		// 1.95 is the zombie's full, unsquashed height.
		assertEquals(1.95D, height(zombie), 1e-6);
		assertEquals(0.0F, patting(TestWorld.host().client.f_91074_));
		assertFalse(PatPatClientState.isPatted(zombie));
		zombie.m_146870_();
		// The client copy is removed as well, and the gloves are taken out of the hands.
		TestWorld.host().client.f_91073_.m_6815_(zombie.m_19879_()).m_146870_();
		D10Test.holdInBothTwins(ItemStack.f_41583_);
	}

	@Test
	void pattingAZombieCalmsAndSquashesItUntilTheGlovesAreReleased() {
		ServerPlayer player = TestWorld.host().player();
		Zombie zombie = patTarget(player, 7000.5);
		// The first pat is accepted with CONSUME.
		assertEquals(InteractionResult.CONSUME, player.m_36157_(zombie, InteractionHand.MAIN_HAND));
		assertTrue(zombie.m_20147_() && zombie.m_21525_());
		assertNull(zombie.m_5448_());
		zombie.m_6710_(player);
		// Setting the target again during the pat still leaves none.
		assertNull(zombie.m_5448_(), "it picks no target");
		player.m_5706_(zombie);
		assertEquals(20.0F, zombie.m_21223_(), "attacks on it are canceled");
		float health = player.m_21223_();
		zombie.m_7327_(player);
		assertEquals(health, player.m_21223_(), "its attacks are canceled");

		// The hitbox squashes to 0.75 of its height and back over 6 ticks; the client's frame follows.
		LocalPlayer local = TestWorld.host().client.f_91074_;
		LivingEntity clientZombie = (LivingEntity) TestWorld.host().client.f_91073_.m_6815_(zombie.m_19879_());
		// Heights are 1.95 times 0.9375, 0.8125, 0.75, 0.8125, 0.9375 and 1; for example 1.95 ×
		// 0.75 = 1.4625 at the deepest squash.
		double[] heights = {1.828125, 1.584375, 1.4625, 1.584375, 1.828125, 1.95};
		float[] patting = {0.5F, 1.0F, 1.0F, 1.0F, 0.5F, 0.5F};
		for (int i = 0; i < 6; i++) {
			TestWorld.host().tick();
			assertEquals(heights[i], height(zombie), 1e-6);
			assertEquals(heights[i], height(clientZombie), 1e-6);
			assertEquals(patting[i], patting(local));
		}

		// Another player is refused while the pat lasts.
		ServerPlayer other = new ServerPlayer(TestWorld.level());
		other.m_6034_(7001.5, 64, 0.5);
		other.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.PAT_PAT_GLOVES.get()));
		// A second player holding gloves gets PASS while the first pat lasts.
		assertEquals(InteractionResult.PASS, other.m_36157_(zombie, InteractionHand.MAIN_HAND));

		// Releasing the gloves ends the pat at once, with no tick needed.
		player.m_21253_();
		assertRestored(zombie, player);
		assertSame(player, zombie.m_5448_(), "the old target is given back");
	}

	@Test
	void movingAwayLookingAwayOrDyingEndsThePat() {
		ServerPlayer player = TestWorld.host().player();
		Zombie zombie = patTarget(player, 7100.5);
		player.m_36157_(zombie, InteractionHand.MAIN_HAND);
		// Six blocks from the zombie at z 2.5; one tick ends the pat and the player is no longer
		// using the gloves.
		player.m_6034_(7100.5, 64, -3.5);
		TestWorld.host().tick();
		assertFalse(player.m_6117_());
		assertRestored(zombie, player);

		zombie = patTarget(player, 7200.5);
		player.m_36157_(zombie, InteractionHand.MAIN_HAND);
		// Yaw 180 faces -z, away from the zombie.
		player.m_146922_(180.0F);
		TestWorld.host().tick();
		assertRestored(zombie, player);

		zombie = patTarget(player, 7300.5);
		player.m_36157_(zombie, InteractionHand.MAIN_HAND);
		// Death ends the pat at once, without a tick.
		player.m_6074_();
		assertRestored(zombie, player);
		// Respawns the dead player through the server's player list so later tests get a living
		// player.
		TestWorld.host().server.m_6846_().m_11236_(player, false);
	}
}
