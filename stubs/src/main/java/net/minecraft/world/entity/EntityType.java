// Stand-in for Minecraft's EntityType (not the real class): a factory, a category and a size; vanilla types this mod names;
// tag membership.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;

public class EntityType<T extends Entity> {
	/** PLAYER: players are made by the server, not by this factory. */
	public static final EntityType<net.minecraft.world.entity.player.Player> f_20532_ = register("player", new EntityType<>(null, MobCategory.MISC, new EntityDimensions(0.6F, 1.8F), "player"));
	/** ITEM: item entities are made with their stack, not by this factory. */
	public static final EntityType<net.minecraft.world.entity.item.ItemEntity> f_20461_ = register("item", new EntityType<>(null, MobCategory.MISC, new EntityDimensions(0.25F, 0.25F), "item"));
	/** ZOMBIE */
	public static final EntityType<Zombie> f_20501_ = register("zombie", new EntityType<>(Zombie::new, MobCategory.MONSTER, new EntityDimensions(0.6F, 1.95F), "zombie"));
	/** HUSK */
	public static final EntityType<Husk> f_20458_ = register("husk", new EntityType<>(Husk::new, MobCategory.MONSTER, new EntityDimensions(0.6F, 1.95F), "husk"));
	/** DROWNED */
	public static final EntityType<Drowned> f_20562_ = register("drowned", new EntityType<>(Drowned::new, MobCategory.MONSTER, new EntityDimensions(0.6F, 1.95F), "drowned"));
	/** ZOMBIFIED_PIGLIN */
	public static final EntityType<ZombifiedPiglin> f_20531_ = register("zombified_piglin", new EntityType<>(ZombifiedPiglin::new, MobCategory.MONSTER, new EntityDimensions(0.6F, 1.95F), "zombified_piglin"));
	/** ENDERMAN */
	public static final EntityType<net.minecraft.world.entity.monster.EnderMan> f_20566_ = register("enderman", new EntityType<>(net.minecraft.world.entity.monster.EnderMan::new, MobCategory.MONSTER, new EntityDimensions(0.6F, 2.9F), "enderman"));
	/** SKELETON */
	public static final EntityType<Skeleton> f_20524_ = register("skeleton", new EntityType<>(Skeleton::new, MobCategory.MONSTER, new EntityDimensions(0.6F, 1.99F), "skeleton"));
	/** STRAY */
	public static final EntityType<Stray> f_20481_ = register("stray", new EntityType<>(Stray::new, MobCategory.MONSTER, new EntityDimensions(0.6F, 1.99F), "stray"));
	/** WITHER_SKELETON */
	public static final EntityType<WitherSkeleton> f_20497_ = register("wither_skeleton", new EntityType<>(WitherSkeleton::new, MobCategory.MONSTER, new EntityDimensions(0.7F, 2.4F), "wither_skeleton"));
	/** PIGLIN */
	public static final EntityType<Piglin> f_20511_ = register("piglin", new EntityType<>(Piglin::new, MobCategory.MONSTER, new EntityDimensions(0.6F, 1.95F), "piglin"));
	/** PIGLIN_BRUTE */
	public static final EntityType<PiglinBrute> f_20512_ = register("piglin_brute", new EntityType<>(PiglinBrute::new, MobCategory.MONSTER, new EntityDimensions(0.6F, 1.95F), "piglin_brute"));
	/** PILLAGER */
	public static final EntityType<Pillager> f_20513_ = register("pillager", new EntityType<>(Pillager::new, MobCategory.MONSTER, new EntityDimensions(0.6F, 1.95F), "pillager"));
	/** VINDICATOR */
	public static final EntityType<Vindicator> f_20493_ = register("vindicator", new EntityType<>(Vindicator::new, MobCategory.MONSTER, new EntityDimensions(0.6F, 1.95F), "vindicator"));
	/** EVOKER */
	public static final EntityType<Evoker> f_20568_ = register("evoker", new EntityType<>(Evoker::new, MobCategory.MONSTER, new EntityDimensions(0.6F, 1.95F), "evoker"));
	/** WITHER */
	public static final EntityType<net.minecraft.world.entity.boss.wither.WitherBoss> f_20496_ = register("wither", new EntityType<>(net.minecraft.world.entity.boss.wither.WitherBoss::new, MobCategory.MONSTER, new EntityDimensions(0.9F, 3.5F), "wither"));
	/** COW: a creature, so friendly. */
	public static final EntityType<net.minecraft.world.entity.animal.Cow> f_20557_ = register("cow", new EntityType<>(net.minecraft.world.entity.animal.Cow::new, MobCategory.CREATURE, new EntityDimensions(0.9F, 1.4F), "cow"));
	/** ARROW */
	public static final EntityType<Arrow> f_20548_ = register("arrow", new EntityType<>(Arrow::new, MobCategory.MISC, new EntityDimensions(0.5F, 0.5F), "arrow"));

	private static <T extends Entity> EntityType<T> register(String id, EntityType<T> type) {
		net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES.register(new net.minecraft.resources.ResourceLocation(id), type);
		return type;
	}

	private final EntityFactory<T> factory;
	private final MobCategory category;
	private final EntityDimensions dimensions;
	private final String name;
	private final BiFunction<PlayMessages.SpawnEntity, Level, T> customClientFactory;

	EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, String name) {
		this(factory, category, dimensions, name, null);
	}

	EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, String name, BiFunction<PlayMessages.SpawnEntity, Level, T> customClientFactory) {
		this.factory = factory;
		this.category = category;
		this.dimensions = dimensions;
		this.name = name;
		this.customClientFactory = customClientFactory;
	}

	/** Forge's customClientSpawn: the client builds the entity of a spawn message with the type's client factory, else its plain one. */
	public T customClientSpawn(PlayMessages.SpawnEntity packet, Level level) {
		return customClientFactory != null ? customClientFactory.apply(packet, level) : m_20615_(level);
	}

	/** create: null for a type that is not made this way (players, item entities). */
	public T m_20615_(Level level) {
		return factory == null ? null : factory.m_20721_(this, level);
	}

	/** is: whether this type's id is in the tag (read from the datapack's entity_types tags). */
	public boolean m_204039_(TagKey<EntityType<?>> tag) {
		net.minecraft.resources.ResourceLocation id = net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES.getKey(this);
		return id != null && tag.contains(id);
	}

	/** getCategory */
	public MobCategory m_20674_() {
		return category;
	}

	public EntityDimensions dimensions() {
		return dimensions;
	}

	/** getWidth */
	public float m_20678_() {
		return dimensions.f_20377_;
	}

	/** getHeight */
	public float m_20679_() {
		return dimensions.f_20378_;
	}

	@Override
	public String toString() {
		return "EntityType[" + name + "]";
	}

	public interface EntityFactory<T extends Entity> {
		/** create */
		T m_20721_(EntityType<T> type, Level level);
	}

	public static class Builder<T extends Entity> {
		private final EntityFactory<T> factory;
		private final MobCategory category;
		private EntityDimensions dimensions = new EntityDimensions(0.6F, 1.8F);
		private BiFunction<PlayMessages.SpawnEntity, Level, T> customClientFactory;

		private Builder(EntityFactory<T> factory, MobCategory category) {
			this.factory = factory;
			this.category = category;
		}

		/** of */
		public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
			return new Builder<>(factory, category);
		}

		/** sized */
		public Builder<T> m_20699_(float width, float height) {
			dimensions = new EntityDimensions(width, height);
			return this;
		}

		/** clientTrackingRange: this host tracks every entity of a level. */
		public Builder<T> m_20702_(int range) {
			return this;
		}

		/** updateInterval */
		public Builder<T> m_20717_(int interval) {
			return this;
		}

		/** Forge's setTrackingRange: this host tracks every entity of a level. */
		public Builder<T> setTrackingRange(int range) {
			return m_20702_(range);
		}

		/** Forge's setUpdateInterval */
		public Builder<T> setUpdateInterval(int interval) {
			return m_20717_(interval);
		}

		/** Forge's setShouldReceiveVelocityUpdates: the client entities here are not sent updates. */
		public Builder<T> setShouldReceiveVelocityUpdates(boolean value) {
			return this;
		}

		/** Forge's setCustomClientFactory: how the client builds the entity from its spawn message. */
		public Builder<T> setCustomClientFactory(BiFunction<PlayMessages.SpawnEntity, Level, T> factory) {
			this.customClientFactory = factory;
			return this;
		}

		/** build */
		public EntityType<T> m_20712_(String name) {
			return new EntityType<>(factory, category, dimensions, name, customClientFactory);
		}
	}

	/** getCategory (the Mojang name a few files call) */
	public MobCategory getCategory() {
		return m_20674_();
	}
}
