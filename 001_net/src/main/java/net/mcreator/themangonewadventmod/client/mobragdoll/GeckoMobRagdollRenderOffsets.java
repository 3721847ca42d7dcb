package net.mcreator.themangonewadventmod.client.mobragdoll;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.cache.object.GeoBone;

/**
 * How far a ragdolled GeckoLib mob's model is lowered so it rests on the pose's lowest node
 * rather than at the entity's feet, which the server keeps at standing height.
 */
public final class GeckoMobRagdollRenderOffsets {
	private GeckoMobRagdollRenderOffsets() {
	}

	public static double getDownwardOffset(LivingEntity entity, GeoBone bone, float partialTick) {
		Vec3[] nodes = GeckoMobRagdollClientState.pose(entity.m_20148_(), partialTick);
		if (nodes == null)
			return 0.0D;
		double lowest = Double.POSITIVE_INFINITY;
		for (Vec3 node : nodes)
			lowest = Math.min(lowest, node.f_82480_);
		double feet = Mth.m_14139_(partialTick, entity.f_19855_, entity.m_20186_());
		return Double.isFinite(lowest) ? Math.max(0.0D, feet - lowest) : 0.0D;
	}
}
