// Stand-in for Minecraft's ThrownTrident (not the real class): a thrown trident, an arrow of 8 base damage a hit that
// is picked up as the trident thrown.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class ThrownTrident extends AbstractArrow {
	private ItemStack tridentItem = ItemStack.f_41583_;
	private boolean dealtDamage;

	public ThrownTrident(EntityType<? extends ThrownTrident> type, Level level) {
		super(type, level);
	}

	public ThrownTrident(Level level, LivingEntity thrower, ItemStack stack) {
		super(EntityType.f_20470_, thrower, level);
		tridentItem = stack.m_41777_();
	}

	@Override
	protected ItemStack m_7941_() {
		return tridentItem.m_41777_();
	}

	/** onHitEntity: 8 damage once, then it drops back off what it hit. */
	@Override
	protected void m_5790_(EntityHitResult result) {
		if (dealtDamage)
			return;
		dealtDamage = true;
		result.m_82443_().m_6469_(m_269291_().m_268998_(DamageTypes.TRIDENT, this, m_19749_() == null ? this : m_19749_()), 8.0F);
		m_20256_(m_20184_().m_82542_(-0.01D, -0.1D, -0.01D));
	}
}
