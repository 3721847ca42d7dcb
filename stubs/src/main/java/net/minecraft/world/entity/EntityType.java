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
import net.minecraft.world.entity.animal.SnowGolem;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.Shulker;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.projectile.DragonFireball;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.entity.projectile.LlamaSpit;
import net.minecraft.world.entity.projectile.ShulkerBullet;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.entity.projectile.ThrownEnderpearl;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;

public class EntityType<T extends Entity> {
	/** PLAYER: players are made by the server, not by this factory. */
	public static final EntityType<net.minecraft.world.entity.player.Player> f_20532_ = register("player", new EntityType<>(null, MobCategory.MISC, new EntityDimensions(0.6F, 1.8F), "player"));
	/** ITEM: item entities are made with their stack, not by this factory. */
	public static final EntityType<net.minecraft.world.entity.item.ItemEntity> f_20461_ = register("item", new EntityType<>(null, MobCategory.MISC, new EntityDimensions(0.25F, 0.25F), "item"));
	/** FALLING_BLOCK: falling blocks are made with their block state, not by this factory. */
	public static final EntityType<net.minecraft.world.entity.item.FallingBlockEntity> f_20450_ = register("falling_block", new EntityType<>(null, MobCategory.MISC, new EntityDimensions(0.98F, 0.98F), "falling_block"));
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
	/** ARROW */
	public static final EntityType<Arrow> f_20548_ = register("arrow", new EntityType<>(Arrow::new, MobCategory.MISC, new EntityDimensions(0.5F, 0.5F), "arrow"));

	/** CREEPER */
	public static final EntityType<Creeper> f_20558_ = register("creeper", new EntityType<>(Creeper::new, MobCategory.MONSTER, new EntityDimensions(0.6F, 1.7F), "creeper"));
	/** IRON_GOLEM */
	public static final EntityType<net.minecraft.world.entity.animal.IronGolem> f_20460_ = register("iron_golem", new EntityType<>(net.minecraft.world.entity.animal.IronGolem::new, MobCategory.MISC, new EntityDimensions(1.4F, 2.7F), "iron_golem"));
	/** GHAST */
	public static final EntityType<Ghast> f_20453_ = register("ghast", new EntityType<>(Ghast::new, MobCategory.MONSTER, new EntityDimensions(4.0F, 4.0F), "ghast"));
	/** BLAZE */
	public static final EntityType<Blaze> f_20551_ = register("blaze", new EntityType<>(Blaze::new, MobCategory.MONSTER, new EntityDimensions(0.6F, 1.8F), "blaze"));
	/** WARDEN */
	public static final EntityType<Warden> f_217015_ = register("warden", new EntityType<>(Warden::new, MobCategory.MONSTER, new EntityDimensions(0.9F, 2.9F), "warden"));
	/** WITCH */
	public static final EntityType<Witch> f_20495_ = register("witch", new EntityType<>(Witch::new, MobCategory.MONSTER, new EntityDimensions(0.6F, 1.95F), "witch"));
	/** SHULKER */
	public static final EntityType<Shulker> f_20521_ = register("shulker", new EntityType<>(Shulker::new, MobCategory.MONSTER, new EntityDimensions(1.0F, 1.0F), "shulker"));
	/** VEX */
	public static final EntityType<Vex> f_20491_ = register("vex", new EntityType<>(Vex::new, MobCategory.MONSTER, new EntityDimensions(0.4F, 0.8F), "vex"));
	/** SNOW_GOLEM */
	public static final EntityType<SnowGolem> f_20528_ = register("snow_golem", new EntityType<>(SnowGolem::new, MobCategory.MISC, new EntityDimensions(0.7F, 1.9F), "snow_golem"));
	/** LLAMA */
	public static final EntityType<Llama> f_20466_ = register("llama", new EntityType<>(Llama::new, MobCategory.CREATURE, new EntityDimensions(0.9F, 1.87F), "llama"));
	/** SMALL_FIREBALL */
	public static final EntityType<SmallFireball> f_20527_ = register("small_fireball", new EntityType<>(SmallFireball::new, MobCategory.MISC, new EntityDimensions(0.3125F, 0.3125F), "small_fireball"));
	/** FIREBALL */
	public static final EntityType<LargeFireball> f_20463_ = register("fireball", new EntityType<>(LargeFireball::new, MobCategory.MISC, new EntityDimensions(1.0F, 1.0F), "fireball"));
	/** WITHER_SKULL */
	public static final EntityType<WitherSkull> f_20498_ = register("wither_skull", new EntityType<>(WitherSkull::new, MobCategory.MISC, new EntityDimensions(0.3125F, 0.3125F), "wither_skull"));
	/** DRAGON_FIREBALL */
	public static final EntityType<DragonFireball> f_20561_ = register("dragon_fireball", new EntityType<>(DragonFireball::new, MobCategory.MISC, new EntityDimensions(1.0F, 1.0F), "dragon_fireball"));
	/** SHULKER_BULLET */
	public static final EntityType<ShulkerBullet> f_20522_ = register("shulker_bullet", new EntityType<>(ShulkerBullet::new, MobCategory.MISC, new EntityDimensions(0.3125F, 0.3125F), "shulker_bullet"));
	/** SNOWBALL */
	public static final EntityType<Snowball> f_20477_ = register("snowball", new EntityType<>(Snowball::new, MobCategory.MISC, new EntityDimensions(0.25F, 0.25F), "snowball"));
	/** POTION */
	public static final EntityType<ThrownPotion> f_20486_ = register("potion", new EntityType<>(ThrownPotion::new, MobCategory.MISC, new EntityDimensions(0.25F, 0.25F), "potion"));
	/** TRIDENT */
	public static final EntityType<ThrownTrident> f_20470_ = register("trident", new EntityType<>(ThrownTrident::new, MobCategory.MISC, new EntityDimensions(0.5F, 0.5F), "trident"));
	/** ENDER_PEARL */
	public static final EntityType<ThrownEnderpearl> f_20484_ = register("ender_pearl", new EntityType<>(ThrownEnderpearl::new, MobCategory.MISC, new EntityDimensions(0.25F, 0.25F), "ender_pearl"));
	/** EVOKER_FANGS */
	public static final EntityType<EvokerFangs> f_20569_ = register("evoker_fangs", new EntityType<>(EvokerFangs::new, MobCategory.MISC, new EntityDimensions(0.5F, 0.8F), "evoker_fangs"));
	/** LLAMA_SPIT */
	public static final EntityType<LlamaSpit> f_20467_ = register("llama_spit", new EntityType<>(LlamaSpit::new, MobCategory.MISC, new EntityDimensions(0.25F, 0.25F), "llama_spit"));
	/** BOAT */
	public static final EntityType<Boat> f_20552_ = register("boat", new EntityType<>(Boat::new, MobCategory.MISC, new EntityDimensions(1.375F, 0.5625F), "boat"));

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
}
