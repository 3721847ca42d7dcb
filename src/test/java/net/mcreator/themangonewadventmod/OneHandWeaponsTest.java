package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

class OneHandWeaponsTest {
	@AfterEach
	void disarm() {
		Melee.disarm();
	}

	@SuppressWarnings("unchecked")
	static ModifierLayer<IAnimation> sharedLayer() {
		return (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(Melee.local()).get(new ResourceLocation("the_mango_new_advent_mod", "player_animation"));
	}

	/** Holding attack: nothing while aimed at a block; else the vanilla click is swallowed and the swing hits the one target ahead. */
	static void smashes(Item weapon, String clip, double x) {
		Melee.clip(clip, 20, 4);
		Melee.arm(weapon, x);
		Zombie ahead = Melee.dummy(x + 0.5, 3.5), aside = BigWeaponsTest.at(x, 30, 3), far = Melee.dummy(x + 0.5, 7.5);
		Melee.client().f_91077_ = new BlockHitResult(new Vec3(x + 0.5, 63, 2), Direction.UP, new BlockPos((int) x, 63, 2), false);
		Melee.client().f_91066_.f_92096_.m_7249_(true);
		TestWorld.host().tick(6);
		assertEquals(200.0F, ahead.m_21223_(), "aimed at a block, the vanilla attack stays");
		Melee.client().f_91077_ = new EntityHitResult(aside, aside.m_20182_());
		Melee.local().startAttack();
		TestWorld.host().tick(2);
		assertEquals(200.0F, ahead.m_21223_());
		TestWorld.host().tick(2);
		assertEquals(199.0F, ahead.m_21223_());
		assertEquals(200.0F, aside.m_21223_(), "outside 16 degrees, and the vanilla hit on it was canceled");
		assertEquals(200.0F, far.m_21223_(), "out of reach");
		assertEquals(4.0F, Melee.pose(Melee.local()), "the clip plays on the shared layer");
		Melee.client().f_91066_.f_92096_.m_7249_(false);
		TestWorld.host().tick(8);
		assertNull(sharedLayer().getAnimation(), "cleared at its end");
	}

	@Test
	void clubAndOneHandHammerHitTheTargetTheyAreAimedAt() {
		smashes(Items.f_42393_, "club_smash", 6500);
		Melee.disarm();
		smashes(TheMangoNewAdventModModItems.TWISTED_FIST_MACE.get(), "mace_smash", 6600);
	}

	@Test
	void aSickleChainsFourSwingsAndTheFourthLiftsTheTarget() {
		Melee.arm(Items.f_42396_, 6700);
		Zombie target = Melee.dummy(6700.5, 2.5);
		Melee.client().f_91066_.f_92096_.m_7249_(true);
		int hits = 0;
		float health = 200.0F;
		for (int tick = 0; tick < 40 && hits < 4; tick++) {
			TestWorld.host().tick();
			if (target.m_21223_() < health) {
				hits++;
				health = target.m_21223_();
				// A still target keeps the motion the hit gave it.
				assertEquals(hits == 4, target.m_20184_().f_82480_ >= 0.52D, "only the fourth swing lifts");
			}
		}
		assertEquals(4, hits);
	}

	@Test
	void withASickleOrADaggerInTheMainHandTheOffHandIsOutOfUse() {
		for (Item blade : new Item[] {Items.f_42396_, TheMangoNewAdventModModItems.STEEL_DAGGER.get()}) {
			ServerPlayer player = Melee.arm(blade, 6800);
			ItemStack bomb = new ItemStack(TheMangoNewAdventModModItems.BLACK_HOLE_BOMB.get());
			player.m_21008_(InteractionHand.OFF_HAND, bomb);
			assertEquals(InteractionResult.FAIL, player.f_8941_.m_6261_(player, TestWorld.level(), bomb, InteractionHand.OFF_HAND));
			player.m_6672_(InteractionHand.OFF_HAND);
			TestWorld.host().tick();
			assertFalse(player.m_6117_(), "a running off-hand use stops");
			Melee.disarm();
		}
	}
}
