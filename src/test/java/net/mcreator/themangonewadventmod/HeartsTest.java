package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

class HeartsTest {
	static void hit(ServerPlayer player, float amount) {
		player.f_19802_ = 0;
		player.m_6469_(player.m_269291_().m_268989_(), amount);
	}

	@Test
	void heartCrystalsRaiseMaxHealthAndBreakOneByOneUnderDamage() {
		ServerPlayer player = TestWorld.host().player();
		player.m_6034_(3000, 64, 0);
		player.m_21153_(10.0F);
		IDynamicStackHandler curio = CurioGearTest.slot(player, "curio");
		assertTrue(curio.insertItem(0, new ItemStack(TheMangoNewAdventModModItems.HEART_CRYSTAL.get(), 3), false).m_41619_());
		assertEquals(26.0F, player.m_21233_(), 1e-6);
		// Only the new crystals heal: 2 each.
		assertEquals(16.0F, player.m_21223_(), 1e-6);
		// 5 damage breaks two crystals' hearts and carries 1 over; they go on the next tick.
		hit(player, 5.0F);
		assertEquals(3, curio.getStackInSlot(0).m_41613_());
		TestWorld.host().tick();
		assertEquals(1, curio.getStackInSlot(0).m_41613_());
		assertEquals(22.0F, player.m_21233_(), 1e-6);
		// Healing wears the carried damage down, so 1.5 more breaks nothing.
		player.m_5634_(1.0F);
		hit(player, 1.5F);
		TestWorld.host().tick();
		assertEquals(1, curio.getStackInSlot(0).m_41613_());
		hit(player, 0.5F);
		TestWorld.host().tick();
		assertTrue(curio.getStackInSlot(0).m_41619_());
		assertEquals(20.0F, player.m_21233_(), 1e-6);
		player.m_21153_(20.0F);
	}

	@Test
	void heartAmuletAbsorbsDamageInCrystalHeartsAndRechargesAfterBreaking() {
		ServerPlayer player = TestWorld.host().player();
		player.m_6034_(3100, 64, 0);
		player.m_21153_(20.0F);
		assertFalse(CurioGearTest.slot(player, "curio").insertItem(0, new ItemStack(TheMangoNewAdventModModItems.HEART_AMULET.get()), false).m_41619_(), "only the necklace slot takes it");
		IDynamicStackHandler necklace = CurioGearTest.slot(player, "necklace");
		assertTrue(necklace.insertItem(0, new ItemStack(TheMangoNewAdventModModItems.HEART_AMULET.get()), false).m_41619_());
		// The layer matches max health (20): 6 then 14 are absorbed whole, the rest reaches health.
		hit(player, 6.0F);
		assertEquals(20.0F, player.m_21223_(), 1e-6);
		hit(player, 20.0F);
		assertEquals(14.0F, player.m_21223_(), 1e-6);
		TestWorld.host().tick(599);
		hit(player, 2.0F);
		assertEquals(12.0F, player.m_21223_(), 1e-6);
		// 600 ticks after it broke, the layer is whole again.
		TestWorld.host().tick();
		hit(player, 19.0F);
		assertEquals(12.0F, player.m_21223_(), 1e-6);
		// Taking the amulet off removes the layer; a smaller max health gives a smaller layer.
		necklace.setStackInSlot(0, ItemStack.f_41583_);
		hit(player, 1.0F);
		assertEquals(11.0F, player.m_21223_(), 1e-6);
		player.m_21051_(Attributes.f_22276_).m_22100_(10.0D);
		player.m_21153_(10.0F);
		necklace.setStackInSlot(0, new ItemStack(TheMangoNewAdventModModItems.HEART_AMULET.get()));
		hit(player, 14.0F);
		assertEquals(6.0F, player.m_21223_(), 1e-6);
		necklace.setStackInSlot(0, ItemStack.f_41583_);
		player.m_21051_(Attributes.f_22276_).m_22100_(20.0D);
		player.m_21153_(20.0F);
	}
}
