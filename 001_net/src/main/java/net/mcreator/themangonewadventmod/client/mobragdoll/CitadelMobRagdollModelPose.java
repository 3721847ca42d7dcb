package net.mcreator.themangonewadventmod.client.mobragdoll;

import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.LivingEntity;

/**
 * The counterpart of JavaMobRagdollModelPose for Citadel's models. Citadel is not part of this
 * build, so no model is one of its and nothing is posed or saved.
 */
public final class CitadelMobRagdollModelPose {
	private CitadelMobRagdollModelPose() {
	}

	public static Snapshot applyAndCapture(LivingEntity entity, EntityModel<?> model, float partialTick) {
		return Snapshot.empty();
	}

	public static void restore(Snapshot snapshot) {
	}

	public static final class Snapshot {
		private static final Snapshot EMPTY = new Snapshot();

		public static Snapshot empty() {
			return EMPTY;
		}
	}
}
