/*
 * Sword that adds poison effects to server-side hits: each hit puffs smoke around the target, and
 * every third hit with the same stack drops a poison cloud at the target's feet. The hit count
 * lives in the stack's own tag, so it is kept per stack and travels with the item. The third hit
 * resets the count, spawns the cloud particles, registers a lasting area through
 * PoisonCloudAreaHandler with the attacker as owner, and plays a registered sound if one is found.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.mcreator.themangonewadventmod.procedures.PoisonCloudAreaHandler;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class NightmaresBiteItem extends SwordItem {
	/**
	 * Key of the int counter in the stack tag; a stack without it reads as 0, so a fresh sword
	 * starts counting from zero.
	 */
	private static final String HIT_TAG = "NightmaresBiteHits";

	public NightmaresBiteItem() {
		super(new Tier() {
			public int m_6609_() {
				return 316;
			}

			public float m_6624_() {
				return 6f;
			}

			public float m_6631_() {
				return 1.5f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 14;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_151265_();
			}
		}, 3, -1.5f, new Item.Properties());
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		// Only server levels run this block, so client calls neither spawn particles nor touch the
		// counter.
		if (sourceentity.m_9236_() instanceof ServerLevel serverLevel) {
			spawnHitSmoke(serverLevel, entity);

			CompoundTag data = itemstack.m_41784_();
			int hits = data.m_128451_(HIT_TAG);
			hits++;

			// Counter cycles 0, 1, 2: a stored 2 becomes 3 here, fires the cloud and is saved back
			// as 0; a stored 0 or 1 just becomes 1 or 2.
			if (hits >= 3) {
				hits = 0;

				double x = entity.m_20185_();
				// The cloud sits just above the target's feet, at its y plus 0.035.
				double y = entity.m_20186_() + 0.035D;
				double z = entity.m_20189_();

				spawnPoisonCloud(serverLevel, x, y, z);

				PoisonCloudAreaHandler.create(serverLevel, x, y, z, 2.5D, 80, sourceentity);

				SoundEvent poisonCloudSound = ForgeRegistries.SOUND_EVENTS.getValue(
						new ResourceLocation("the_mango_new_advent_mod", "poison_cloud"));

				// A missing sound entry is skipped silently; the particles and the area still
				// happen.
				if (poisonCloudSound != null) {
					serverLevel.m_5594_(
							null,
							BlockPos.m_274561_(x, y, z),
							poisonCloudSound,
							SoundSource.NEUTRAL,
							1.0f,
							1.0f
					);
				}
			}

			data.m_128405_(HIT_TAG, hits);
		}

		return super.m_7579_(itemstack, entity, sourceentity);
	}

	private static void spawnHitSmoke(ServerLevel level, LivingEntity target) {
		for (int i = 0; i < 3; i++) {
			// X and Z offsets span half the target's width to either side; Y lands between 25% and
			// 70% of its height, for example 0.45 to 1.26 for a target 1.8 tall.
			double offsetX = (level.f_46441_.m_188500_() - 0.5D) * target.m_20205_();
			double offsetY = target.m_20206_() * (0.25D + level.f_46441_.m_188500_() * 0.45D);
			double offsetZ = (level.f_46441_.m_188500_() - 0.5D) * target.m_20205_();

			level.m_8767_(
					TheMangoNewAdventModModParticleTypes.POISON_SMOKE.get(),
					target.m_20185_() + offsetX,
					target.m_20186_() + offsetY,
					target.m_20189_() + offsetZ,
					1,
					0.0D,
					0.0D,
					0.0D,
					0.0D
			);
		}
	}

	private static void spawnPoisonCloud(ServerLevel level, double x, double y, double z) {
		level.m_8767_(
				TheMangoNewAdventModModParticleTypes.POISON_CLOUD.get(),
				x,
				y,
				z,
				1,
				0.0D,
				0.0D,
				0.0D,
				0.0D
		);

		// Ring of cloud particles around the center.
		for (int i = 0; i < 7; i++) {
			double angle = level.f_46441_.m_188500_() * Math.PI * 2.0D;
			// Taking the square root of a uniform value spreads points evenly over the disc's area
			// instead of bunching them at the center; the radius tops out at 1.65.
			double radius = Math.sqrt(level.f_46441_.m_188500_()) * 1.65D;
			double px = x + Math.cos(angle) * radius;
			double pz = z + Math.sin(angle) * radius;

			level.m_8767_(
					TheMangoNewAdventModModParticleTypes.POISON_CLOUD.get(),
					px,
					y,
					pz,
					1,
					0.0D,
					0.0D,
					0.0D,
					0.0D
			);
		}

		// Five smoke particles fill a slightly smaller disc, with radius up to 1.5, raised 0.1
		// above the cloud.
		for (int i = 0; i < 5; i++) {
			double angle = level.f_46441_.m_188500_() * Math.PI * 2.0D;
			double radius = Math.sqrt(level.f_46441_.m_188500_()) * 1.5D;
			double px = x + Math.cos(angle) * radius;
			double pz = z + Math.sin(angle) * radius;

			level.m_8767_(
					TheMangoNewAdventModModParticleTypes.POISON_SMOKE.get(),
					px,
					y + 0.10D,
					pz,
					1,
					0.0D,
					0.0D,
					0.0D,
					0.0D
			);
		}
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, world, list, flag);

		// The three description lines come from translation keys, so their text is resolved from
		// the language entries rather than written here.
		list.add(Component.m_237115_(
				"item.the_mango_new_advent_mod.nightmares_bite.description_0"
		));

		list.add(Component.m_237115_(
				"item.the_mango_new_advent_mod.nightmares_bite.description_1"
		));

		list.add(Component.m_237115_(
				"item.the_mango_new_advent_mod.nightmares_bite.description_2"
		));
	}
}
