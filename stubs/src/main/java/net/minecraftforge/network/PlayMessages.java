// Stand-in for Forge's PlayMessages (not the real class): the spawn message of a modded entity.
package net.minecraftforge.network;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PlayMessages {
	/** What the client needs to build its copy of a server entity: its type, id, uuid, place, facing and motion. */
	public static class SpawnEntity {
		private final EntityType<?> type;
		private final int entityId;
		private final UUID uuid;
		private final Vec3 position;
		private final float yRot;
		private final float xRot;
		private final Vec3 motion;

		public SpawnEntity(Entity entity) {
			this.type = entity.m_6095_();
			this.entityId = entity.m_19879_();
			this.uuid = entity.m_20148_();
			this.position = entity.m_20182_();
			this.yRot = entity.m_146908_();
			this.xRot = entity.m_146909_();
			this.motion = entity.m_20184_();
		}

		/**
		 * The client's handling: builds the entity with its type's client factory (or its plain factory), gives it
		 * the server entity's id, uuid, place, facing and motion, and adds it to the client level.
		 */
		public Entity spawnOn(Level clientLevel) {
			Entity entity = type.customClientSpawn(this, clientLevel);
			if (entity == null)
				return null;
			entity.m_20234_(entityId);
			entity.m_20084_(uuid);
			entity.m_7678_(position.f_82479_, position.f_82480_, position.f_82481_, yRot, xRot);
			entity.m_20256_(motion);
			clientLevel.m_7967_(entity);
			return entity;
		}
	}
}
