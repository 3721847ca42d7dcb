/*
 * Deals a fixed amount of damage to every other living entity whose body center lies within a
 * sphere around a given point. The static method is called with the owner, center, radius and
 * damage. Damage is attributed to the owner, through a player-specific source when the owner is a
 * Player.
 */
package net.mcreator.themangonewadventmod.handler;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class GodHeadHaloDamageHandler {
	public static void damageHalo(ServerLevel level, LivingEntity owner, Vec3 center, double radius, float damage) {
		if (owner == null || !owner.m_6084_()) {
			return;
		}
		// The cube that bounds the sphere is used to fetch candidates; the exact spherical test is
		// done per target below.
		AABB area = new AABB(center.f_82479_ - radius, center.f_82480_ - radius, center.f_82481_ - radius, center.f_82479_ + radius, center.f_82480_ + radius, center.f_82481_ + radius);
		List<LivingEntity> targets = level.m_6443_(LivingEntity.class, area, entity -> entity.m_6084_() && entity != owner);
		// Comparing squared distances avoids a square root. With radius 3, radiusSqr is 9, so a
		// target 2.5 away (6.25) is hit and one 3.2 away (10.24) is skipped.
		double radiusSqr = radius * radius;
		// Damage only targets whose body center lies inside the sphere
		for (LivingEntity target : targets) {
			// Uses the entity's position raised by half its height as the body center.
			Vec3 targetCenter = new Vec3(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_());
			if (targetCenter.m_82557_(center) > radiusSqr) {
				continue;
			}
			if (owner instanceof Player player) {
				target.m_6469_(level.m_269111_().m_269075_(player), damage);
			} else {
				target.m_6469_(level.m_269111_().m_269333_(owner), damage);
			}
		}
	}
}
