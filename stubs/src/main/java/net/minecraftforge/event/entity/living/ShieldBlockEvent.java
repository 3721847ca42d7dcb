// Stand-in for Forge's ShieldBlockEvent (not the real class): posted by the stand-in's LivingEntity hurt when a raised shield blocks a hit.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

/** Canceled: the shield does not block. The blocked damage is taken off the hit; the shield wears unless told not to. */
@Cancelable
public class ShieldBlockEvent extends LivingEvent {
	private final DamageSource source;
	private float blockedDamage;
	private boolean shieldTakesDamage = true;

	public ShieldBlockEvent(LivingEntity blocker, DamageSource source, float blockedDamage) {
		super(blocker);
		this.source = source;
		this.blockedDamage = blockedDamage;
	}

	public DamageSource getDamageSource() {
		return source;
	}

	public float getBlockedDamage() {
		return blockedDamage;
	}

	public void setBlockedDamage(float blockedDamage) {
		this.blockedDamage = blockedDamage;
	}

	public boolean shieldTakesDamage() {
		return shieldTakesDamage;
	}

	public void setShieldTakesDamage(boolean shieldTakesDamage) {
		this.shieldTakesDamage = shieldTakesDamage;
	}
}
