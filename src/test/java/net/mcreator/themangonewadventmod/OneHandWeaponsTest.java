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
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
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
}
