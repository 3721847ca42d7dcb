package net.mcreator.themangonewadventmod.init;

import net.mcreator.themangonewadventmod.entity.AmethystBoltProjectileEntity;
import net.mcreator.themangonewadventmod.entity.BlackholeBombProjectileEntity;
import net.mcreator.themangonewadventmod.entity.BlazeRodShootEntity;
import net.mcreator.themangonewadventmod.entity.BloodShurikenProjectileEntity;
import net.mcreator.themangonewadventmod.entity.BoomerangEntity;
import net.mcreator.themangonewadventmod.entity.EliteMangoGhostArmorEntity;
import net.mcreator.themangonewadventmod.entity.ExpertMountaineerEntity;
import net.mcreator.themangonewadventmod.entity.FrostbiteEntity;
import net.mcreator.themangonewadventmod.entity.GibJavaEntity;
import net.mcreator.themangonewadventmod.entity.FrozenBulletProjectileEntity;
import net.mcreator.themangonewadventmod.entity.HeartBulletProjectileEntity;
import net.mcreator.themangonewadventmod.entity.IceballProjectileEntity;
import net.mcreator.themangonewadventmod.entity.IktestmobEntity;
import net.mcreator.themangonewadventmod.entity.KingMangoEntity;
import net.mcreator.themangonewadventmod.entity.MangoGnomePoliceEntity;
import net.mcreator.themangonewadventmod.entity.MissileEntity;
import net.mcreator.themangonewadventmod.entity.MountaineerCaptainEntity;
import net.mcreator.themangonewadventmod.entity.MountaineerEntity;
import net.mcreator.themangonewadventmod.entity.ReturningThrowingAxeProjectileEntityEntity;
import net.mcreator.themangonewadventmod.entity.RevolverBulletProjectileEntity;
import net.mcreator.themangonewadventmod.entity.RicochetCoinProjectileEntity;
import net.mcreator.themangonewadventmod.entity.RicochetProjectileEntity;
import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's entity types. Projectiles are MISC entities of 0.5 by 0.5 updated every tick; the
 * living ones are updated every third tick. The thrown axe and the boomerang are living entities
 * only so they can be spawned and synced, so they are MISC too and count toward no spawn cap. The
 * constructor given to setCustomClientFactory is the one the client builds the entity with from
 * its spawn packet.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TheMangoNewAdventModModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "the_mango_new_advent_mod");
	public static final RegistryObject<EntityType<FrostbiteEntity>> FROSTBITE = register("frostbite",
			EntityType.Builder.<FrostbiteEntity>m_20704_(FrostbiteEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(FrostbiteEntity::new)

					.m_20699_(0.6f, 1.95f));
	// The stalker's own hitbox is its small standing core; its visible body is only used for room
	// checks, and its part entities carry the rest.
	public static final RegistryObject<EntityType<IktestmobEntity>> IKTESTMOB = register("iktestmob",
			EntityType.Builder.<IktestmobEntity>m_20704_(IktestmobEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(IktestmobEntity::new)

					.m_20699_(0.26f, 0.42f));
	public static final RegistryObject<EntityType<ReturningThrowingAxeProjectileEntityEntity>> RETURNING_THROWING_AXE_PROJECTILE_ENTITY = register("returning_throwing_axe_projectile_entity",
			EntityType.Builder.<ReturningThrowingAxeProjectileEntityEntity>m_20704_(ReturningThrowingAxeProjectileEntityEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(ReturningThrowingAxeProjectileEntityEntity::new)

					.m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<BoomerangEntity>> BOOMERANG = register("boomerang",
			EntityType.Builder.<BoomerangEntity>m_20704_(BoomerangEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(BoomerangEntity::new)

					.m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<BlazeRodShootEntity>> BLAZE_ROD_SHOOT = register("blaze_rod_shoot",
			EntityType.Builder.<BlazeRodShootEntity>m_20704_(BlazeRodShootEntity::new, MobCategory.MISC).setCustomClientFactory(BlazeRodShootEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<BlackholeBombProjectileEntity>> BLACKHOLE_BOMB_PROJECTILE = register("blackhole_bomb_projectile",
			EntityType.Builder.<BlackholeBombProjectileEntity>m_20704_(BlackholeBombProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(BlackholeBombProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<RevolverBulletProjectileEntity>> REVOLVER_BULLET_PROJECTILE = register("revolver_bullet_projectile",
			EntityType.Builder.<RevolverBulletProjectileEntity>m_20704_(RevolverBulletProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(RevolverBulletProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<FrozenBulletProjectileEntity>> FROZEN_BULLET_PROJECTILE = register("frozen_bullet_projectile",
			EntityType.Builder.<FrozenBulletProjectileEntity>m_20704_(FrozenBulletProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(FrozenBulletProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<RicochetProjectileEntity>> RICOCHET_PROJECTILE = register("ricochet_projectile",
			EntityType.Builder.<RicochetProjectileEntity>m_20704_(RicochetProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(RicochetProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<RicochetCoinProjectileEntity>> RICOCHET_COIN_PROJECTILE = register("ricochet_coin_projectile",
			EntityType.Builder.<RicochetCoinProjectileEntity>m_20704_(RicochetCoinProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(RicochetCoinProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<IceballProjectileEntity>> ICEBALL_PROJECTILE = register("iceball_projectile",
			EntityType.Builder.<IceballProjectileEntity>m_20704_(IceballProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(IceballProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<HeartBulletProjectileEntity>> HEART_BULLET_PROJECTILE = register("heart_bullet_projectile",
			EntityType.Builder.<HeartBulletProjectileEntity>m_20704_(HeartBulletProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(HeartBulletProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<AmethystBoltProjectileEntity>> AMETHYST_BOLT_PROJECTILE = register("amethyst_bolt_projectile",
			EntityType.Builder.<AmethystBoltProjectileEntity>m_20704_(AmethystBoltProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(AmethystBoltProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<BloodShurikenProjectileEntity>> BLOOD_SHURIKEN_PROJECTILE = register("blood_shuriken_projectile",
			EntityType.Builder.<BloodShurikenProjectileEntity>m_20704_(BloodShurikenProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(BloodShurikenProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<MissileEntity>> MISSILE = register("missile",
			EntityType.Builder.<MissileEntity>m_20704_(MissileEntity::new, MobCategory.MISC).setCustomClientFactory(MissileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));

	public static final RegistryObject<EntityType<VoidMimicEntity>> VOID_MIMIC = register("void_mimic",
			EntityType.Builder.<VoidMimicEntity>m_20704_(VoidMimicEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(VoidMimicEntity::new)

					.m_20699_(0.6f, 1.8f));

	public static final RegistryObject<EntityType<GibJavaEntity>> GIB_JAVA = register("gib_java",
			EntityType.Builder.<GibJavaEntity>m_20704_(GibJavaEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));

	// The animated mobs: init/EntityAnimationFactory hands each its synced animation.
	public static final RegistryObject<EntityType<KingMangoEntity>> KING_MANGO = register("king_mango",
			EntityType.Builder.<KingMangoEntity>m_20704_(KingMangoEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(KingMangoEntity::new)
					.m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<EliteMangoGhostArmorEntity>> ELITE_MANGO_GHOST_ARMOR = register("elite_mango_ghost_armor",
			EntityType.Builder.<EliteMangoGhostArmorEntity>m_20704_(EliteMangoGhostArmorEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(EliteMangoGhostArmorEntity::new)
					.m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<MangoGnomePoliceEntity>> MANGO_GNOME_POLICE = register("mango_gnome_police",
			EntityType.Builder.<MangoGnomePoliceEntity>m_20704_(MangoGnomePoliceEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoGnomePoliceEntity::new)
					.m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<MountaineerEntity>> MOUNTAINEER = register("mountaineer",
			EntityType.Builder.<MountaineerEntity>m_20704_(MountaineerEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MountaineerEntity::new)
					.m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<ExpertMountaineerEntity>> EXPERT_MOUNTAINEER = register("expert_mountaineer",
			EntityType.Builder.<ExpertMountaineerEntity>m_20704_(ExpertMountaineerEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(ExpertMountaineerEntity::new)
					.m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<MountaineerCaptainEntity>> MOUNTAINEER_CAPTAIN = register("mountaineer_captain",
			EntityType.Builder.<MountaineerCaptainEntity>m_20704_(MountaineerCaptainEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MountaineerCaptainEntity::new)
					.m_20699_(0.6f, 1.8f));

	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		return REGISTRY.register(registryname, () -> (EntityType<T>) entityTypeBuilder.m_20712_(registryname));
	}

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		event.enqueueWork(() -> {
			FrostbiteEntity.init();
			IktestmobEntity.init();
			ReturningThrowingAxeProjectileEntityEntity.init();
			BoomerangEntity.init();
			VoidMimicEntity.init();
		});
	}

	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// FrostbiteEntity's builder keeps the name of the Zombie builder it hides, so calling it
		// here gets the Frostbite's values, not the plain zombie's.
		event.put(FROSTBITE.get(), FrostbiteEntity.m_34328_().m_22265_());
		event.put(IKTESTMOB.get(), IktestmobEntity.createAttributes().m_22265_());
		event.put(RETURNING_THROWING_AXE_PROJECTILE_ENTITY.get(), ReturningThrowingAxeProjectileEntityEntity.createAttributes().m_22265_());
		event.put(BOOMERANG.get(), BoomerangEntity.createAttributes().m_22265_());
		// the animated mobs
		event.put(KING_MANGO.get(), KingMangoEntity.createAttributes().m_22265_());
		event.put(ELITE_MANGO_GHOST_ARMOR.get(), EliteMangoGhostArmorEntity.createAttributes().m_22265_());
		event.put(MANGO_GNOME_POLICE.get(), MangoGnomePoliceEntity.createAttributes().m_22265_());
		event.put(MOUNTAINEER.get(), MountaineerEntity.createAttributes().m_22265_());
		event.put(EXPERT_MOUNTAINEER.get(), ExpertMountaineerEntity.createAttributes().m_22265_());
		event.put(MOUNTAINEER_CAPTAIN.get(), MountaineerCaptainEntity.createAttributes().m_22265_());
		event.put(VOID_MIMIC.get(), VoidMimicEntity.createAttributes().m_22265_());
	}
}
