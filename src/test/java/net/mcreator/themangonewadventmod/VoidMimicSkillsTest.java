package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.entity.KingMangoEntity;
import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;

class VoidMimicSkillsTest {
	@Test
	void aKingMangoCopysGroundSlamStunsAPlayerTwoBlocksOffFor40Ticks() {
		VoidMimicDefenceTest.floor(9600.5, 30);
		VoidMimicEntity mimic = VoidMimicTest.mimic(9600.5, 64, 0.5);
		KingMangoEntity king = TheMangoNewAdventModModEntities.KING_MANGO.get().m_20615_(TestWorld.level());
		king.m_21051_(Attributes.f_22276_).m_22100_(500.0D);
		king.m_21153_(500.0F);
		king.m_6034_(9605.5, 64, 0.5);
		TestWorld.level().m_7967_(king);
		VoidMimicTest.morphInto(mimic, "the_mango_new_advent_mod:king_mango");
		ServerPlayer player = BlackHoleBombTest.stand(9598.5, 0.5, 0.0F);
		player.m_21153_(player.m_21233_());
		mimic.m_6710_(player);
		MobEffectInstance stun = null;
		// the player keeps 2 blocks off the mimic as it closes in
		for (int i = 0; i < 200 && stun == null; i++) {
			player.m_6034_(mimic.m_20185_() - 2.0D, 64, 0.5);
			TestWorld.host().tick();
			player.m_21153_(player.m_21233_());
			stun = player.m_21124_(TheMangoNewAdventModModMobEffects.STUN.get());
		}
		assertNotNull(stun);
		assertEquals(40, stun.m_19557_(), 1);
		player.m_21219_();
		mimic.m_146870_();
		king.m_146870_();
	}
}
