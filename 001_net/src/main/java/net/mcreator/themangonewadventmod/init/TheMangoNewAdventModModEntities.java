/*
 * Declares the mod's entity types and wires their setup. Each constant goes through register,
 * which defers building the type until Forge's entity registry event, and two mod-bus handlers run
 * later. init queues the static setup of seven entity classes for the main thread during common
 * setup, and registerAttributes puts an attribute map for each type it lists. Apart from the
 * entries with their own init, the list holds MISC projectiles updated every tick with no
 * attributes, and animated MONSTER mobs of the common 0.6 by 1.8 size except the worm body test.
 */
package net.mcreator.themangonewadventmod.init;

import net.mcreator.themangonewadventmod.entity.AltarGuardianEntity;
import net.mcreator.themangonewadventmod.entity.AltarMoverEntity;
import net.mcreator.themangonewadventmod.entity.AmbitiousCaptainMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.AmethystBoltProjectileEntity;
import net.mcreator.themangonewadventmod.entity.AmethystColumnEntity;
import net.mcreator.themangonewadventmod.entity.AnnoyingMonkeyEntity;
import net.mcreator.themangonewadventmod.entity.AquaSplashEntity;
import net.mcreator.themangonewadventmod.entity.BeginnerEntity;
import net.mcreator.themangonewadventmod.entity.BigHollowSlashEntity;
import net.mcreator.themangonewadventmod.entity.BlackholeBombProjectileEntity;
import net.mcreator.themangonewadventmod.entity.BlazeRodShootEntity;
import net.mcreator.themangonewadventmod.entity.BloodShurikenProjectileEntity;
import net.mcreator.themangonewadventmod.entity.BoomerangEntity;
import net.mcreator.themangonewadventmod.entity.BreezeEntity;
import net.mcreator.themangonewadventmod.entity.BuleMangoPirateLackeyEntity;
import net.mcreator.themangonewadventmod.entity.CardboardMobEntity;
import net.mcreator.themangonewadventmod.entity.CastleBallistaEntity;
import net.mcreator.themangonewadventmod.entity.CatapultMangoEntity;
import net.mcreator.themangonewadventmod.entity.CaveMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.ColdMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.CompletelyRottenMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.CopperGolemEntity;
import net.mcreator.themangonewadventmod.entity.CrawlingMangoGhoulEntity;
import net.mcreator.themangonewadventmod.entity.CreakingEntity;
import net.mcreator.themangonewadventmod.entity.CryingMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.DeepslateAntEntity;
import net.mcreator.themangonewadventmod.entity.DescendingDarkEffectEntity;
import net.mcreator.themangonewadventmod.entity.DialogTestNpcEntity;
import net.mcreator.themangonewadventmod.entity.DiamondArmoredMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.DriedMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.EliteMangoGhostArmorEntity;
import net.mcreator.themangonewadventmod.entity.EmeraldMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.EnderPhantomEntity;
import net.mcreator.themangonewadventmod.entity.ExoSkeletonEntity;
import net.mcreator.themangonewadventmod.entity.ExpertMountaineerEntity;
import net.mcreator.themangonewadventmod.entity.FrostbiteEntity;
import net.mcreator.themangonewadventmod.entity.FrozenIglooMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.GibJavaEntity;
import net.mcreator.themangonewadventmod.entity.FrozenBulletProjectileEntity;
import net.mcreator.themangonewadventmod.entity.GnomeBladeEffectEntity;
import net.mcreator.themangonewadventmod.entity.GnomeHealEffectEntity;
import net.mcreator.themangonewadventmod.entity.GoldArmoredMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.GrabTestMobEntity;
import net.mcreator.themangonewadventmod.entity.HeartBulletProjectileEntity;
import net.mcreator.themangonewadventmod.entity.HermitCrabEntity;
import net.mcreator.themangonewadventmod.entity.HoldmelonMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.HollowSlashEntity;
import net.mcreator.themangonewadventmod.entity.IceballProjectileEntity;
import net.mcreator.themangonewadventmod.entity.IglooMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.IsaacsTearShootEntity;
import net.mcreator.themangonewadventmod.entity.IktestmobEntity;
import net.mcreator.themangonewadventmod.entity.KingMangoEntity;
import net.mcreator.themangonewadventmod.entity.LapismanEntity;
import net.mcreator.themangonewadventmod.entity.LightningMangoSpiritEntity;
import net.mcreator.themangonewadventmod.entity.LittleEnderPhantomEntity;
import net.mcreator.themangonewadventmod.entity.LongCastlemangoKnightEntity;
import net.mcreator.themangonewadventmod.entity.MangdrakeEntity;
import net.mcreator.themangonewadventmod.entity.MangoAmethystHostEntity;
import net.mcreator.themangonewadventmod.entity.MangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.MangoBullyGhoulEntity;
import net.mcreator.themangonewadventmod.entity.MangoCastleArcherEntity;
import net.mcreator.themangonewadventmod.entity.MangoCastleChargerEntity;
import net.mcreator.themangonewadventmod.entity.MangoCastleKnightEntity;
import net.mcreator.themangonewadventmod.entity.MangoCastlePrivateEntity;
import net.mcreator.themangonewadventmod.entity.MangoCastlePrivateKnightEntity;
import net.mcreator.themangonewadventmod.entity.MangoCastleSpearKnightEntity;
import net.mcreator.themangonewadventmod.entity.MangoCastleStrangeKnightEntity;
import net.mcreator.themangonewadventmod.entity.MangoCaveMonsterEntity;
import net.mcreator.themangonewadventmod.entity.MangoCrabEntity;
import net.mcreator.themangonewadventmod.entity.MangoDFSDummyEntity;
import net.mcreator.themangonewadventmod.entity.MangoDesertMummyBoyEntity;
import net.mcreator.themangonewadventmod.entity.MangoDesertMummyEntity;
import net.mcreator.themangonewadventmod.entity.MangoDesertPredatorEntity;
import net.mcreator.themangonewadventmod.entity.MangoEaterEntity;
import net.mcreator.themangonewadventmod.entity.MangoEliteKnightEntity;
import net.mcreator.themangonewadventmod.entity.MangoFlagBearerEntity;
import net.mcreator.themangonewadventmod.entity.MangoGhostArmorEntity;
import net.mcreator.themangonewadventmod.entity.MangoGhoulEntity;
import net.mcreator.themangonewadventmod.entity.MangoGnomeBlacksmithEntity;
import net.mcreator.themangonewadventmod.entity.MangoGnomeCatcherEntity;
import net.mcreator.themangonewadventmod.entity.MangoGnomeEngineerAssistance2Entity;
import net.mcreator.themangonewadventmod.entity.MangoGnomeEngineerAssistanceEntity;
import net.mcreator.themangonewadventmod.entity.MangoGnomeEngineerLeaderEntity;
import net.mcreator.themangonewadventmod.entity.MangoGnomeEntity;
import net.mcreator.themangonewadventmod.entity.MangoGnomeMinerEntity;
import net.mcreator.themangonewadventmod.entity.MangoGnomePoliceEntity;
import net.mcreator.themangonewadventmod.entity.MangoGnomeWarriorEntity;
import net.mcreator.themangonewadventmod.entity.MangoGnomeWizardEntity;
import net.mcreator.themangonewadventmod.entity.MangoGreenGnomeEntity;
import net.mcreator.themangonewadventmod.entity.MangoHammerDesertGhoulEntity;
import net.mcreator.themangonewadventmod.entity.MangoHammerGhoulEntity;
import net.mcreator.themangonewadventmod.entity.MangoHunchbackSkeletonEntity;
import net.mcreator.themangonewadventmod.entity.MangoKiwiBirdEntity;
import net.mcreator.themangonewadventmod.entity.MangoKnightBoyEntity;
import net.mcreator.themangonewadventmod.entity.MangoLittleCultEntity;
import net.mcreator.themangonewadventmod.entity.MangoMadHunterCaptainEntity;
import net.mcreator.themangonewadventmod.entity.MangoMadHunterSwordManEntity;
import net.mcreator.themangonewadventmod.entity.MangoMadHuntersCrossbowManEntity;
import net.mcreator.themangonewadventmod.entity.MangoMinerEntity;
import net.mcreator.themangonewadventmod.entity.MangoPirateBoomEntity;
import net.mcreator.themangonewadventmod.entity.MangoPirateCannonEntity;
import net.mcreator.themangonewadventmod.entity.MangoPirateCorsairEntity;
import net.mcreator.themangonewadventmod.entity.MangoPirateShooterEntity;
import net.mcreator.themangonewadventmod.entity.MangoPlanterGolemEntity;
import net.mcreator.themangonewadventmod.entity.MangoSpineEntity;
import net.mcreator.themangonewadventmod.entity.MangoStupidGhoulEntity;
import net.mcreator.themangonewadventmod.entity.MangoSwampCrawlingEntity;
import net.mcreator.themangonewadventmod.entity.MangoSwampWarriorEntity;
import net.mcreator.themangonewadventmod.entity.MangoWarmTestheadEntity;
import net.mcreator.themangonewadventmod.entity.MangoWormBodyTestEntity;
import net.mcreator.themangonewadventmod.entity.MangoZombieEntity;
import net.mcreator.themangonewadventmod.entity.MangosteenBoyEntity;
import net.mcreator.themangonewadventmod.entity.MangtureEntity;
import net.mcreator.themangonewadventmod.entity.MechanicElectricMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.MissileEntity;
import net.mcreator.themangonewadventmod.entity.MonkeyEntity;
import net.mcreator.themangonewadventmod.entity.MonkeyGuardEntity;
import net.mcreator.themangonewadventmod.entity.MonkeyPikerEntity;
import net.mcreator.themangonewadventmod.entity.MountaineerCaptainEntity;
import net.mcreator.themangonewadventmod.entity.MountaineerEntity;
import net.mcreator.themangonewadventmod.entity.NailsmitherEntity;
import net.mcreator.themangonewadventmod.entity.NetheriteArmoredMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.NormalCrabEntity;
import net.mcreator.themangonewadventmod.entity.NpcTEstMob2Entity;
import net.mcreator.themangonewadventmod.entity.NpcTestMob3Entity;
import net.mcreator.themangonewadventmod.entity.NpcTestMobEntity;
import net.mcreator.themangonewadventmod.entity.PillagerTyrantEntity;
import net.mcreator.themangonewadventmod.entity.PirateBarrelManEntity;
import net.mcreator.themangonewadventmod.entity.PirateMangoClamEntity;
import net.mcreator.themangonewadventmod.entity.PlaguedMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.PlayerAmethystColumnEntity;
import net.mcreator.themangonewadventmod.entity.PurpleFlameEntity;
import net.mcreator.themangonewadventmod.entity.RagMangoEntity;
import net.mcreator.themangonewadventmod.entity.RagMangoHeadSpiderEntity;
import net.mcreator.themangonewadventmod.entity.RedMangoPirateLackeyEntity;
import net.mcreator.themangonewadventmod.entity.ReturningThrowingAxeProjectileEntityEntity;
import net.mcreator.themangonewadventmod.entity.RevolverBulletProjectileEntity;
import net.mcreator.themangonewadventmod.entity.RicochetCoinProjectileEntity;
import net.mcreator.themangonewadventmod.entity.RicochetProjectileEntity;
import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.mcreator.themangonewadventmod.entity.RottenMangoManEntity;
import net.mcreator.themangonewadventmod.entity.RuinedChestMimicEntity;
import net.mcreator.themangonewadventmod.entity.RuinlaserEntity;
import net.mcreator.themangonewadventmod.entity.SandBoyEntity;
import net.mcreator.themangonewadventmod.entity.SandCastleMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.SandevistanMonkeyEntity;
import net.mcreator.themangonewadventmod.entity.ScarabEntity;
import net.mcreator.themangonewadventmod.entity.ScorpimangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.SeaMangoClamEntity;
import net.mcreator.themangonewadventmod.entity.SeaMangoClamswimEntity;
import net.mcreator.themangonewadventmod.entity.SeaWaveEffectEntity;
import net.mcreator.themangonewadventmod.entity.ShadowmanEntity;
import net.mcreator.themangonewadventmod.entity.SkeletonHuntsmanEntity;
import net.mcreator.themangonewadventmod.entity.SniperSkeletonEntity;
import net.mcreator.themangonewadventmod.entity.StoneSpikeEntity;
import net.mcreator.themangonewadventmod.entity.SwampMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.TallMangoGnomeEntity;
import net.mcreator.themangonewadventmod.entity.TennaEntity;
import net.mcreator.themangonewadventmod.entity.TestBalloonEntity;
import net.mcreator.themangonewadventmod.entity.TestmobEntity;
import net.mcreator.themangonewadventmod.entity.TwistedMangoGhoulEntity;
import net.mcreator.themangonewadventmod.entity.UnstableMangoDesertMummyEntity;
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
	/**
	 * Declared before every register call: static fields initialize top to bottom and register
	 * reads REGISTRY, so moving it lower would leave it null while the class loads.
	 */
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "the_mango_new_advent_mod");
	/**
	 * Frostbite is a MONSTER a bit taller than the animated mobs, 1.95 against 1.8; it is also set
	 * up in init and has its own attribute line.
	 */
	public static final RegistryObject<EntityType<FrostbiteEntity>> FROSTBITE = register("frostbite",
			EntityType.Builder.<FrostbiteEntity>m_20704_(FrostbiteEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(FrostbiteEntity::new)

					.m_20699_(0.6f, 1.95f));
	// The stalker's own hitbox is its small standing core; its visible body is only used for room
	// checks, and its part entities carry the rest.
	public static final RegistryObject<EntityType<IktestmobEntity>> IKTESTMOB = register("iktestmob",
			EntityType.Builder.<IktestmobEntity>m_20704_(IktestmobEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(IktestmobEntity::new)

					.m_20699_(0.26f, 0.42f));
	/**
	 * Resolves to the_mango_new_advent_mod:returning_throwing_axe_projectile_entity. It appears in
	 * both init and registerAttributes, and keeps the update interval of 3 unlike the tick-rate
	 * projectiles below.
	 */
	public static final RegistryObject<EntityType<ReturningThrowingAxeProjectileEntityEntity>> RETURNING_THROWING_AXE_PROJECTILE_ENTITY = register("returning_throwing_axe_projectile_entity",
			EntityType.Builder.<ReturningThrowingAxeProjectileEntityEntity>m_20704_(ReturningThrowingAxeProjectileEntityEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(ReturningThrowingAxeProjectileEntityEntity::new)

					.m_20699_(0.5f, 0.5f));
	/**
	 * The boomerang copies the axe's settings exactly and, like it, gets an attribute map and a
	 * call in init.
	 */
	public static final RegistryObject<EntityType<BoomerangEntity>> BOOMERANG = register("boomerang",
			EntityType.Builder.<BoomerangEntity>m_20704_(BoomerangEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(BoomerangEntity::new)

					.m_20699_(0.5f, 0.5f));
	/**
	 * First of the projectiles: update interval 1, no init call and no attribute entry. Calling
	 * setCustomClientFactory before the other setters changes nothing, since each setter returns
	 * the same builder.
	 */
	public static final RegistryObject<EntityType<BlazeRodShootEntity>> BLAZE_ROD_SHOOT = register("blaze_rod_shoot",
			EntityType.Builder.<BlazeRodShootEntity>m_20704_(BlazeRodShootEntity::new, MobCategory.MISC).setCustomClientFactory(BlazeRodShootEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	/**
	 * ID the_mango_new_advent_mod:blackhole_bomb_projectile; same projectile settings as
	 * BLAZE_ROD_SHOOT.
	 */
	public static final RegistryObject<EntityType<BlackholeBombProjectileEntity>> BLACKHOLE_BOMB_PROJECTILE = register("blackhole_bomb_projectile",
			EntityType.Builder.<BlackholeBombProjectileEntity>m_20704_(BlackholeBombProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(BlackholeBombProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * ID the_mango_new_advent_mod:revolver_bullet_projectile; same projectile settings, no
	 * attributes.
	 */
	public static final RegistryObject<EntityType<RevolverBulletProjectileEntity>> REVOLVER_BULLET_PROJECTILE = register("revolver_bullet_projectile",
			EntityType.Builder.<RevolverBulletProjectileEntity>m_20704_(RevolverBulletProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(RevolverBulletProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	/**
	 * ID the_mango_new_advent_mod:frozen_bullet_projectile; same projectile settings, no
	 * attributes.
	 */
	public static final RegistryObject<EntityType<FrozenBulletProjectileEntity>> FROZEN_BULLET_PROJECTILE = register("frozen_bullet_projectile",
			EntityType.Builder.<FrozenBulletProjectileEntity>m_20704_(FrozenBulletProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(FrozenBulletProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	/**
	 * ID the_mango_new_advent_mod:ricochet_projectile; same projectile settings, no attributes.
	 */
	public static final RegistryObject<EntityType<RicochetProjectileEntity>> RICOCHET_PROJECTILE = register("ricochet_projectile",
			EntityType.Builder.<RicochetProjectileEntity>m_20704_(RicochetProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(RicochetProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	/**
	 * ID the_mango_new_advent_mod:ricochet_coin_projectile; a separate type from
	 * RICOCHET_PROJECTILE with identical settings.
	 */
	public static final RegistryObject<EntityType<RicochetCoinProjectileEntity>> RICOCHET_COIN_PROJECTILE = register("ricochet_coin_projectile",
			EntityType.Builder.<RicochetCoinProjectileEntity>m_20704_(RicochetCoinProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(RicochetCoinProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	/**
	 * ID the_mango_new_advent_mod:iceball_projectile; same projectile settings, no attributes.
	 */
	public static final RegistryObject<EntityType<IceballProjectileEntity>> ICEBALL_PROJECTILE = register("iceball_projectile",
			EntityType.Builder.<IceballProjectileEntity>m_20704_(IceballProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(IceballProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.m_20699_(0.5f, 0.5f));
	/**
	 * ID the_mango_new_advent_mod:heart_bullet_projectile; same projectile settings, no
	 * attributes.
	 */
	public static final RegistryObject<EntityType<HeartBulletProjectileEntity>> HEART_BULLET_PROJECTILE = register("heart_bullet_projectile",
			EntityType.Builder.<HeartBulletProjectileEntity>m_20704_(HeartBulletProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(HeartBulletProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * ID the_mango_new_advent_mod:amethyst_bolt_projectile; same projectile settings, no
	 * attributes.
	 */
	public static final RegistryObject<EntityType<AmethystBoltProjectileEntity>> AMETHYST_BOLT_PROJECTILE = register("amethyst_bolt_projectile",
			EntityType.Builder.<AmethystBoltProjectileEntity>m_20704_(AmethystBoltProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(AmethystBoltProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * ID the_mango_new_advent_mod:blood_shuriken_projectile; same projectile settings, no
	 * attributes.
	 */
	public static final RegistryObject<EntityType<BloodShurikenProjectileEntity>> BLOOD_SHURIKEN_PROJECTILE = register("blood_shuriken_projectile",
			EntityType.Builder.<BloodShurikenProjectileEntity>m_20704_(BloodShurikenProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(BloodShurikenProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * ID the_mango_new_advent_mod:isaacs_tear_shoot; same projectile settings, no attributes.
	 */
	public static final RegistryObject<EntityType<IsaacsTearShootEntity>> ISAACS_TEAR_SHOOT = register("isaacs_tear_shoot",
			EntityType.Builder.<IsaacsTearShootEntity>m_20704_(IsaacsTearShootEntity::new, MobCategory.MISC).setCustomClientFactory(IsaacsTearShootEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * ID the_mango_new_advent_mod:missile; the last of the interval-1 projectiles with a client
	 * factory.
	 */
	public static final RegistryObject<EntityType<MissileEntity>> MISSILE = register("missile",
			EntityType.Builder.<MissileEntity>m_20704_(MissileEntity::new, MobCategory.MISC).setCustomClientFactory(MissileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));

	/**
	 * A MONSTER with init and attributes like the first entries, though its attribute line sits
	 * among the animated mobs in registerAttributes.
	 */
	public static final RegistryObject<EntityType<VoidMimicEntity>> VOID_MIMIC = register("void_mimic",
			EntityType.Builder.<VoidMimicEntity>m_20704_(VoidMimicEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(VoidMimicEntity::new)

					.m_20699_(0.6f, 1.8f));

	/**
	 * The only entry here without setCustomClientFactory; MISC, update interval 1, and absent from
	 * both init and registerAttributes.
	 */
	public static final RegistryObject<EntityType<GibJavaEntity>> GIB_JAVA = register("gib_java",
			EntityType.Builder.<GibJavaEntity>m_20704_(GibJavaEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));

	// The animated mobs: init/EntityAnimationFactory hands each its synced animation.
	public static final RegistryObject<EntityType<KingMangoEntity>> KING_MANGO = register("king_mango",
			EntityType.Builder.<KingMangoEntity>m_20704_(KingMangoEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(KingMangoEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * Every entry from here to the end shares one recipe: MONSTER, velocity updates on, tracking
	 * range 64, update interval 3, a client factory, and the m_20699_ size 0.6 by 1.8 unless
	 * noted. This one is the_mango_new_advent_mod:elite_mango_ghost_armor, with its map from
	 * EliteMangoGhostArmorEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<EliteMangoGhostArmorEntity>> ELITE_MANGO_GHOST_ARMOR = register("elite_mango_ghost_armor",
			EntityType.Builder.<EliteMangoGhostArmorEntity>m_20704_(EliteMangoGhostArmorEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(EliteMangoGhostArmorEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_gnome_police; its map comes from
	 * MangoGnomePoliceEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoGnomePoliceEntity>> MANGO_GNOME_POLICE = register("mango_gnome_police",
			EntityType.Builder.<MangoGnomePoliceEntity>m_20704_(MangoGnomePoliceEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoGnomePoliceEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mountaineer; its map comes from
	 * MountaineerEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MountaineerEntity>> MOUNTAINEER = register("mountaineer",
			EntityType.Builder.<MountaineerEntity>m_20704_(MountaineerEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MountaineerEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:expert_mountaineer; its map comes from
	 * ExpertMountaineerEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<ExpertMountaineerEntity>> EXPERT_MOUNTAINEER = register("expert_mountaineer",
			EntityType.Builder.<ExpertMountaineerEntity>m_20704_(ExpertMountaineerEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(ExpertMountaineerEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mountaineer_captain; its map comes from
	 * MountaineerCaptainEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MountaineerCaptainEntity>> MOUNTAINEER_CAPTAIN = register("mountaineer_captain",
			EntityType.Builder.<MountaineerCaptainEntity>m_20704_(MountaineerCaptainEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MountaineerCaptainEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:altar_guardian; its map comes from
	 * AltarGuardianEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<AltarGuardianEntity>> ALTAR_GUARDIAN = register("altar_guardian",
			EntityType.Builder.<AltarGuardianEntity>m_20704_(AltarGuardianEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(AltarGuardianEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:altar_mover; its map comes from
	 * AltarMoverEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<AltarMoverEntity>> ALTAR_MOVER = register("altar_mover",
			EntityType.Builder.<AltarMoverEntity>m_20704_(AltarMoverEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(AltarMoverEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:ambitious_captain_mango_boy; its map comes from
	 * AmbitiousCaptainMangoBoyEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<AmbitiousCaptainMangoBoyEntity>> AMBITIOUS_CAPTAIN_MANGO_BOY = register("ambitious_captain_mango_boy",
			EntityType.Builder.<AmbitiousCaptainMangoBoyEntity>m_20704_(AmbitiousCaptainMangoBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(AmbitiousCaptainMangoBoyEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:amethyst_column; its map comes from
	 * AmethystColumnEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<AmethystColumnEntity>> AMETHYST_COLUMN = register("amethyst_column",
			EntityType.Builder.<AmethystColumnEntity>m_20704_(AmethystColumnEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(AmethystColumnEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:annoying_monkey; its map comes from
	 * AnnoyingMonkeyEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<AnnoyingMonkeyEntity>> ANNOYING_MONKEY = register("annoying_monkey",
			EntityType.Builder.<AnnoyingMonkeyEntity>m_20704_(AnnoyingMonkeyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(AnnoyingMonkeyEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:aqua_splash; a MONSTER like the rest, with its map from
	 * AquaSplashEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<AquaSplashEntity>> AQUA_SPLASH = register("aqua_splash",
			EntityType.Builder.<AquaSplashEntity>m_20704_(AquaSplashEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(AquaSplashEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:beginner; its map comes from BeginnerEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<BeginnerEntity>> BEGINNER = register("beginner",
			EntityType.Builder.<BeginnerEntity>m_20704_(BeginnerEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(BeginnerEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:big_hollow_slash; its map comes from
	 * BigHollowSlashEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<BigHollowSlashEntity>> BIG_HOLLOW_SLASH = register("big_hollow_slash",
			EntityType.Builder.<BigHollowSlashEntity>m_20704_(BigHollowSlashEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(BigHollowSlashEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:breeze; its map comes from BreezeEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<BreezeEntity>> BREEZE = register("breeze",
			EntityType.Builder.<BreezeEntity>m_20704_(BreezeEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(BreezeEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:bule_mango_pirate_lackey; the name is used as spelled in both
	 * the ID and the class.
	 */
	public static final RegistryObject<EntityType<BuleMangoPirateLackeyEntity>> BULE_MANGO_PIRATE_LACKEY = register("bule_mango_pirate_lackey",
			EntityType.Builder.<BuleMangoPirateLackeyEntity>m_20704_(BuleMangoPirateLackeyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(BuleMangoPirateLackeyEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:castle_ballista; its map comes from
	 * CastleBallistaEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<CastleBallistaEntity>> CASTLE_BALLISTA = register("castle_ballista",
			EntityType.Builder.<CastleBallistaEntity>m_20704_(CastleBallistaEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CastleBallistaEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:catapult_mango; its map comes from
	 * CatapultMangoEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<CatapultMangoEntity>> CATAPULT_MANGO = register("catapult_mango",
			EntityType.Builder.<CatapultMangoEntity>m_20704_(CatapultMangoEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CatapultMangoEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:cave_mango_boy; its map comes from
	 * CaveMangoBoyEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<CaveMangoBoyEntity>> CAVE_MANGO_BOY = register("cave_mango_boy",
			EntityType.Builder.<CaveMangoBoyEntity>m_20704_(CaveMangoBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CaveMangoBoyEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:cold_mango_boy; its map comes from
	 * ColdMangoBoyEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<ColdMangoBoyEntity>> COLD_MANGO_BOY = register("cold_mango_boy",
			EntityType.Builder.<ColdMangoBoyEntity>m_20704_(ColdMangoBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(ColdMangoBoyEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:completely_rotten_mango_boy; its map comes from
	 * CompletelyRottenMangoBoyEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<CompletelyRottenMangoBoyEntity>> COMPLETELY_ROTTEN_MANGO_BOY = register("completely_rotten_mango_boy",
			EntityType.Builder.<CompletelyRottenMangoBoyEntity>m_20704_(CompletelyRottenMangoBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CompletelyRottenMangoBoyEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:copper_golem; its map comes from
	 * CopperGolemEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<CopperGolemEntity>> COPPER_GOLEM = register("copper_golem",
			EntityType.Builder.<CopperGolemEntity>m_20704_(CopperGolemEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CopperGolemEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:crawling_mango_ghoul; its map comes from
	 * CrawlingMangoGhoulEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<CrawlingMangoGhoulEntity>> CRAWLING_MANGO_GHOUL = register("crawling_mango_ghoul",
			EntityType.Builder.<CrawlingMangoGhoulEntity>m_20704_(CrawlingMangoGhoulEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CrawlingMangoGhoulEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:creaking; its map comes from CreakingEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<CreakingEntity>> CREAKING = register("creaking",
			EntityType.Builder.<CreakingEntity>m_20704_(CreakingEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CreakingEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:crying_mango_boy; its map comes from
	 * CryingMangoBoyEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<CryingMangoBoyEntity>> CRYING_MANGO_BOY = register("crying_mango_boy",
			EntityType.Builder.<CryingMangoBoyEntity>m_20704_(CryingMangoBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CryingMangoBoyEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:deepslate_ant; its map comes from
	 * DeepslateAntEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<DeepslateAntEntity>> DEEPSLATE_ANT = register("deepslate_ant",
			EntityType.Builder.<DeepslateAntEntity>m_20704_(DeepslateAntEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(DeepslateAntEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:descending_dark_effect; a MONSTER like the rest, with its map
	 * from DescendingDarkEffectEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<DescendingDarkEffectEntity>> DESCENDING_DARK_EFFECT = register("descending_dark_effect",
			EntityType.Builder.<DescendingDarkEffectEntity>m_20704_(DescendingDarkEffectEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(DescendingDarkEffectEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:dialog_test_npc; its map comes from
	 * DialogTestNpcEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<DialogTestNpcEntity>> DIALOG_TEST_NPC = register("dialog_test_npc",
			EntityType.Builder.<DialogTestNpcEntity>m_20704_(DialogTestNpcEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(DialogTestNpcEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:diamond_armored_mango_boy; its map comes from
	 * DiamondArmoredMangoBoyEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<DiamondArmoredMangoBoyEntity>> DIAMOND_ARMORED_MANGO_BOY = register("diamond_armored_mango_boy",
			EntityType.Builder.<DiamondArmoredMangoBoyEntity>m_20704_(DiamondArmoredMangoBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(DiamondArmoredMangoBoyEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:dried_mango_boy; its map comes from
	 * DriedMangoBoyEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<DriedMangoBoyEntity>> DRIED_MANGO_BOY = register("dried_mango_boy",
			EntityType.Builder.<DriedMangoBoyEntity>m_20704_(DriedMangoBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(DriedMangoBoyEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:emerald_mango_boy; its map comes from
	 * EmeraldMangoBoyEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<EmeraldMangoBoyEntity>> EMERALD_MANGO_BOY = register("emerald_mango_boy",
			EntityType.Builder.<EmeraldMangoBoyEntity>m_20704_(EmeraldMangoBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(EmeraldMangoBoyEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:ender_phantom; its map comes from
	 * EnderPhantomEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<EnderPhantomEntity>> ENDER_PHANTOM = register("ender_phantom",
			EntityType.Builder.<EnderPhantomEntity>m_20704_(EnderPhantomEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(EnderPhantomEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:exo_skeleton; its map comes from
	 * ExoSkeletonEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<ExoSkeletonEntity>> EXO_SKELETON = register("exo_skeleton",
			EntityType.Builder.<ExoSkeletonEntity>m_20704_(ExoSkeletonEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(ExoSkeletonEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:frozen_igloo_mango_boy; its map comes from
	 * FrozenIglooMangoBoyEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<FrozenIglooMangoBoyEntity>> FROZEN_IGLOO_MANGO_BOY = register("frozen_igloo_mango_boy",
			EntityType.Builder.<FrozenIglooMangoBoyEntity>m_20704_(FrozenIglooMangoBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(FrozenIglooMangoBoyEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:gnome_blade_effect; a MONSTER like the rest, with its map from
	 * GnomeBladeEffectEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<GnomeBladeEffectEntity>> GNOME_BLADE_EFFECT = register("gnome_blade_effect",
			EntityType.Builder.<GnomeBladeEffectEntity>m_20704_(GnomeBladeEffectEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(GnomeBladeEffectEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:gnome_heal_effect; a MONSTER like the rest, with its map from
	 * GnomeHealEffectEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<GnomeHealEffectEntity>> GNOME_HEAL_EFFECT = register("gnome_heal_effect",
			EntityType.Builder.<GnomeHealEffectEntity>m_20704_(GnomeHealEffectEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(GnomeHealEffectEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:gold_armored_mango_boy; its map comes from
	 * GoldArmoredMangoBoyEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<GoldArmoredMangoBoyEntity>> GOLD_ARMORED_MANGO_BOY = register("gold_armored_mango_boy",
			EntityType.Builder.<GoldArmoredMangoBoyEntity>m_20704_(GoldArmoredMangoBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(GoldArmoredMangoBoyEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:grab_test_mob; its map comes from
	 * GrabTestMobEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<GrabTestMobEntity>> GRAB_TEST_MOB = register("grab_test_mob",
			EntityType.Builder.<GrabTestMobEntity>m_20704_(GrabTestMobEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(GrabTestMobEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:hermit_crab; its map comes from
	 * HermitCrabEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<HermitCrabEntity>> HERMIT_CRAB = register("hermit_crab",
			EntityType.Builder.<HermitCrabEntity>m_20704_(HermitCrabEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(HermitCrabEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:holdmelon_mango_boy; its map comes from
	 * HoldmelonMangoBoyEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<HoldmelonMangoBoyEntity>> HOLDMELON_MANGO_BOY = register("holdmelon_mango_boy",
			EntityType.Builder.<HoldmelonMangoBoyEntity>m_20704_(HoldmelonMangoBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(HoldmelonMangoBoyEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:hollow_slash; a separate type from BIG_HOLLOW_SLASH with the
	 * same settings.
	 */
	public static final RegistryObject<EntityType<HollowSlashEntity>> HOLLOW_SLASH = register("hollow_slash",
			EntityType.Builder.<HollowSlashEntity>m_20704_(HollowSlashEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(HollowSlashEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:igloo_mango_boy; its map comes from
	 * IglooMangoBoyEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<IglooMangoBoyEntity>> IGLOO_MANGO_BOY = register("igloo_mango_boy",
			EntityType.Builder.<IglooMangoBoyEntity>m_20704_(IglooMangoBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(IglooMangoBoyEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:lapisman; its map comes from LapismanEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<LapismanEntity>> LAPISMAN = register("lapisman",
			EntityType.Builder.<LapismanEntity>m_20704_(LapismanEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(LapismanEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:lightning_mango_spirit; its map comes from
	 * LightningMangoSpiritEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<LightningMangoSpiritEntity>> LIGHTNING_MANGO_SPIRIT = register("lightning_mango_spirit",
			EntityType.Builder.<LightningMangoSpiritEntity>m_20704_(LightningMangoSpiritEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(LightningMangoSpiritEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:little_ender_phantom; same size as ENDER_PHANTOM here, with its
	 * map from LittleEnderPhantomEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<LittleEnderPhantomEntity>> LITTLE_ENDER_PHANTOM = register("little_ender_phantom",
			EntityType.Builder.<LittleEnderPhantomEntity>m_20704_(LittleEnderPhantomEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(LittleEnderPhantomEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:long_castlemango_knight; its map comes from
	 * LongCastlemangoKnightEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<LongCastlemangoKnightEntity>> LONG_CASTLEMANGO_KNIGHT = register("long_castlemango_knight",
			EntityType.Builder.<LongCastlemangoKnightEntity>m_20704_(LongCastlemangoKnightEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(LongCastlemangoKnightEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mangdrake; its map comes from MangdrakeEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangdrakeEntity>> MANGDRAKE = register("mangdrake",
			EntityType.Builder.<MangdrakeEntity>m_20704_(MangdrakeEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangdrakeEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_amethyst_host; its map comes from
	 * MangoAmethystHostEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoAmethystHostEntity>> MANGO_AMETHYST_HOST = register("mango_amethyst_host",
			EntityType.Builder.<MangoAmethystHostEntity>m_20704_(MangoAmethystHostEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoAmethystHostEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_boy; its map comes from MangoBoyEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoBoyEntity>> MANGO_BOY = register("mango_boy",
			EntityType.Builder.<MangoBoyEntity>m_20704_(MangoBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoBoyEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_bully_ghoul; its map comes from
	 * MangoBullyGhoulEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoBullyGhoulEntity>> MANGO_BULLY_GHOUL = register("mango_bully_ghoul",
			EntityType.Builder.<MangoBullyGhoulEntity>m_20704_(MangoBullyGhoulEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoBullyGhoulEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_castle_archer; its map comes from
	 * MangoCastleArcherEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoCastleArcherEntity>> MANGO_CASTLE_ARCHER = register("mango_castle_archer",
			EntityType.Builder.<MangoCastleArcherEntity>m_20704_(MangoCastleArcherEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoCastleArcherEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_castle_charger; its map comes from
	 * MangoCastleChargerEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoCastleChargerEntity>> MANGO_CASTLE_CHARGER = register("mango_castle_charger",
			EntityType.Builder.<MangoCastleChargerEntity>m_20704_(MangoCastleChargerEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoCastleChargerEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_castle_knight; its map comes from
	 * MangoCastleKnightEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoCastleKnightEntity>> MANGO_CASTLE_KNIGHT = register("mango_castle_knight",
			EntityType.Builder.<MangoCastleKnightEntity>m_20704_(MangoCastleKnightEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoCastleKnightEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_castle_private; its map comes from
	 * MangoCastlePrivateEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoCastlePrivateEntity>> MANGO_CASTLE_PRIVATE = register("mango_castle_private",
			EntityType.Builder.<MangoCastlePrivateEntity>m_20704_(MangoCastlePrivateEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoCastlePrivateEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_castle_private_knight; a separate type from
	 * MANGO_CASTLE_PRIVATE, with its own createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoCastlePrivateKnightEntity>> MANGO_CASTLE_PRIVATE_KNIGHT = register("mango_castle_private_knight",
			EntityType.Builder.<MangoCastlePrivateKnightEntity>m_20704_(MangoCastlePrivateKnightEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoCastlePrivateKnightEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_castle_spear_knight; its map comes from
	 * MangoCastleSpearKnightEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoCastleSpearKnightEntity>> MANGO_CASTLE_SPEAR_KNIGHT = register("mango_castle_spear_knight",
			EntityType.Builder.<MangoCastleSpearKnightEntity>m_20704_(MangoCastleSpearKnightEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoCastleSpearKnightEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_castle_strange_knight; its map comes from
	 * MangoCastleStrangeKnightEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoCastleStrangeKnightEntity>> MANGO_CASTLE_STRANGE_KNIGHT = register("mango_castle_strange_knight",
			EntityType.Builder.<MangoCastleStrangeKnightEntity>m_20704_(MangoCastleStrangeKnightEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoCastleStrangeKnightEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_cave_monster; its map comes from
	 * MangoCaveMonsterEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoCaveMonsterEntity>> MANGO_CAVE_MONSTER = register("mango_cave_monster",
			EntityType.Builder.<MangoCaveMonsterEntity>m_20704_(MangoCaveMonsterEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoCaveMonsterEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_crab; its map comes from MangoCrabEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoCrabEntity>> MANGO_CRAB = register("mango_crab",
			EntityType.Builder.<MangoCrabEntity>m_20704_(MangoCrabEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoCrabEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_dfs_dummy; the class name keeps DFS in capitals while the
	 * ID is lower case.
	 */
	public static final RegistryObject<EntityType<MangoDFSDummyEntity>> MANGO_DFS_DUMMY = register("mango_dfs_dummy",
			EntityType.Builder.<MangoDFSDummyEntity>m_20704_(MangoDFSDummyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoDFSDummyEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_desert_mummy_boy; its map comes from
	 * MangoDesertMummyBoyEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoDesertMummyBoyEntity>> MANGO_DESERT_MUMMY_BOY = register("mango_desert_mummy_boy",
			EntityType.Builder.<MangoDesertMummyBoyEntity>m_20704_(MangoDesertMummyBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoDesertMummyBoyEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_desert_mummy; a separate type from the mummy boy above,
	 * with its own createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoDesertMummyEntity>> MANGO_DESERT_MUMMY = register("mango_desert_mummy",
			EntityType.Builder.<MangoDesertMummyEntity>m_20704_(MangoDesertMummyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoDesertMummyEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_desert_predator; its map comes from
	 * MangoDesertPredatorEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoDesertPredatorEntity>> MANGO_DESERT_PREDATOR = register("mango_desert_predator",
			EntityType.Builder.<MangoDesertPredatorEntity>m_20704_(MangoDesertPredatorEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoDesertPredatorEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_eater; its map comes from
	 * MangoEaterEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoEaterEntity>> MANGO_EATER = register("mango_eater",
			EntityType.Builder.<MangoEaterEntity>m_20704_(MangoEaterEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoEaterEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_elite_knight; its map comes from
	 * MangoEliteKnightEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoEliteKnightEntity>> MANGO_ELITE_KNIGHT = register("mango_elite_knight",
			EntityType.Builder.<MangoEliteKnightEntity>m_20704_(MangoEliteKnightEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoEliteKnightEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_flag_bearer; its map comes from
	 * MangoFlagBearerEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoFlagBearerEntity>> MANGO_FLAG_BEARER = register("mango_flag_bearer",
			EntityType.Builder.<MangoFlagBearerEntity>m_20704_(MangoFlagBearerEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoFlagBearerEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_ghost_armor; a separate type from ELITE_MANGO_GHOST_ARMOR
	 * with the same settings.
	 */
	public static final RegistryObject<EntityType<MangoGhostArmorEntity>> MANGO_GHOST_ARMOR = register("mango_ghost_armor",
			EntityType.Builder.<MangoGhostArmorEntity>m_20704_(MangoGhostArmorEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoGhostArmorEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_ghoul; its map comes from
	 * MangoGhoulEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoGhoulEntity>> MANGO_GHOUL = register("mango_ghoul",
			EntityType.Builder.<MangoGhoulEntity>m_20704_(MangoGhoulEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoGhoulEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_gnome_blacksmith; its map comes from
	 * MangoGnomeBlacksmithEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoGnomeBlacksmithEntity>> MANGO_GNOME_BLACKSMITH = register("mango_gnome_blacksmith",
			EntityType.Builder.<MangoGnomeBlacksmithEntity>m_20704_(MangoGnomeBlacksmithEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoGnomeBlacksmithEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_gnome_catcher; its map comes from
	 * MangoGnomeCatcherEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoGnomeCatcherEntity>> MANGO_GNOME_CATCHER = register("mango_gnome_catcher",
			EntityType.Builder.<MangoGnomeCatcherEntity>m_20704_(MangoGnomeCatcherEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoGnomeCatcherEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_gnome_engineer_assistance2; declared before the entry
	 * without the 2, which does not change either type.
	 */
	public static final RegistryObject<EntityType<MangoGnomeEngineerAssistance2Entity>> MANGO_GNOME_ENGINEER_ASSISTANCE2 = register("mango_gnome_engineer_assistance2",
			EntityType.Builder.<MangoGnomeEngineerAssistance2Entity>m_20704_(MangoGnomeEngineerAssistance2Entity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoGnomeEngineerAssistance2Entity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_gnome_engineer_assistance; its map comes from
	 * MangoGnomeEngineerAssistanceEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoGnomeEngineerAssistanceEntity>> MANGO_GNOME_ENGINEER_ASSISTANCE = register("mango_gnome_engineer_assistance",
			EntityType.Builder.<MangoGnomeEngineerAssistanceEntity>m_20704_(MangoGnomeEngineerAssistanceEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoGnomeEngineerAssistanceEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_gnome_engineer_leader; its map comes from
	 * MangoGnomeEngineerLeaderEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoGnomeEngineerLeaderEntity>> MANGO_GNOME_ENGINEER_LEADER = register("mango_gnome_engineer_leader",
			EntityType.Builder.<MangoGnomeEngineerLeaderEntity>m_20704_(MangoGnomeEngineerLeaderEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoGnomeEngineerLeaderEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_gnome; its map comes from
	 * MangoGnomeEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoGnomeEntity>> MANGO_GNOME = register("mango_gnome",
			EntityType.Builder.<MangoGnomeEntity>m_20704_(MangoGnomeEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoGnomeEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_gnome_miner; its map comes from
	 * MangoGnomeMinerEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoGnomeMinerEntity>> MANGO_GNOME_MINER = register("mango_gnome_miner",
			EntityType.Builder.<MangoGnomeMinerEntity>m_20704_(MangoGnomeMinerEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoGnomeMinerEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_gnome_warrior; its map comes from
	 * MangoGnomeWarriorEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoGnomeWarriorEntity>> MANGO_GNOME_WARRIOR = register("mango_gnome_warrior",
			EntityType.Builder.<MangoGnomeWarriorEntity>m_20704_(MangoGnomeWarriorEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoGnomeWarriorEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_gnome_wizard; its map comes from
	 * MangoGnomeWizardEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoGnomeWizardEntity>> MANGO_GNOME_WIZARD = register("mango_gnome_wizard",
			EntityType.Builder.<MangoGnomeWizardEntity>m_20704_(MangoGnomeWizardEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoGnomeWizardEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_green_gnome; its map comes from
	 * MangoGreenGnomeEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoGreenGnomeEntity>> MANGO_GREEN_GNOME = register("mango_green_gnome",
			EntityType.Builder.<MangoGreenGnomeEntity>m_20704_(MangoGreenGnomeEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoGreenGnomeEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_hammer_desert_ghoul; its map comes from
	 * MangoHammerDesertGhoulEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoHammerDesertGhoulEntity>> MANGO_HAMMER_DESERT_GHOUL = register("mango_hammer_desert_ghoul",
			EntityType.Builder.<MangoHammerDesertGhoulEntity>m_20704_(MangoHammerDesertGhoulEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoHammerDesertGhoulEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_hammer_ghoul; its map comes from
	 * MangoHammerGhoulEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoHammerGhoulEntity>> MANGO_HAMMER_GHOUL = register("mango_hammer_ghoul",
			EntityType.Builder.<MangoHammerGhoulEntity>m_20704_(MangoHammerGhoulEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoHammerGhoulEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_hunchback_skeleton; its map comes from
	 * MangoHunchbackSkeletonEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoHunchbackSkeletonEntity>> MANGO_HUNCHBACK_SKELETON = register("mango_hunchback_skeleton",
			EntityType.Builder.<MangoHunchbackSkeletonEntity>m_20704_(MangoHunchbackSkeletonEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoHunchbackSkeletonEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_kiwi_bird; its map comes from
	 * MangoKiwiBirdEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoKiwiBirdEntity>> MANGO_KIWI_BIRD = register("mango_kiwi_bird",
			EntityType.Builder.<MangoKiwiBirdEntity>m_20704_(MangoKiwiBirdEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoKiwiBirdEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_knight_boy; its map comes from
	 * MangoKnightBoyEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoKnightBoyEntity>> MANGO_KNIGHT_BOY = register("mango_knight_boy",
			EntityType.Builder.<MangoKnightBoyEntity>m_20704_(MangoKnightBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoKnightBoyEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_little_cult; its map comes from
	 * MangoLittleCultEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoLittleCultEntity>> MANGO_LITTLE_CULT = register("mango_little_cult",
			EntityType.Builder.<MangoLittleCultEntity>m_20704_(MangoLittleCultEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoLittleCultEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_mad_hunter_captain; its map comes from
	 * MangoMadHunterCaptainEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoMadHunterCaptainEntity>> MANGO_MAD_HUNTER_CAPTAIN = register("mango_mad_hunter_captain",
			EntityType.Builder.<MangoMadHunterCaptainEntity>m_20704_(MangoMadHunterCaptainEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoMadHunterCaptainEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_mad_hunter_sword_man; its map comes from
	 * MangoMadHunterSwordManEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoMadHunterSwordManEntity>> MANGO_MAD_HUNTER_SWORD_MAN = register("mango_mad_hunter_sword_man",
			EntityType.Builder.<MangoMadHunterSwordManEntity>m_20704_(MangoMadHunterSwordManEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoMadHunterSwordManEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_mad_hunters_crossbow_man; note hunters with an s here,
	 * unlike the two entries above.
	 */
	public static final RegistryObject<EntityType<MangoMadHuntersCrossbowManEntity>> MANGO_MAD_HUNTERS_CROSSBOW_MAN = register("mango_mad_hunters_crossbow_man",
			EntityType.Builder.<MangoMadHuntersCrossbowManEntity>m_20704_(MangoMadHuntersCrossbowManEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoMadHuntersCrossbowManEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_miner; its map comes from
	 * MangoMinerEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoMinerEntity>> MANGO_MINER = register("mango_miner",
			EntityType.Builder.<MangoMinerEntity>m_20704_(MangoMinerEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoMinerEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_pirate_boom; its map comes from
	 * MangoPirateBoomEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoPirateBoomEntity>> MANGO_PIRATE_BOOM = register("mango_pirate_boom",
			EntityType.Builder.<MangoPirateBoomEntity>m_20704_(MangoPirateBoomEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoPirateBoomEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_pirate_cannon; its map comes from
	 * MangoPirateCannonEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoPirateCannonEntity>> MANGO_PIRATE_CANNON = register("mango_pirate_cannon",
			EntityType.Builder.<MangoPirateCannonEntity>m_20704_(MangoPirateCannonEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoPirateCannonEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_pirate_corsair; its map comes from
	 * MangoPirateCorsairEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoPirateCorsairEntity>> MANGO_PIRATE_CORSAIR = register("mango_pirate_corsair",
			EntityType.Builder.<MangoPirateCorsairEntity>m_20704_(MangoPirateCorsairEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoPirateCorsairEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_pirate_shooter; its map comes from
	 * MangoPirateShooterEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoPirateShooterEntity>> MANGO_PIRATE_SHOOTER = register("mango_pirate_shooter",
			EntityType.Builder.<MangoPirateShooterEntity>m_20704_(MangoPirateShooterEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoPirateShooterEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_planter_golem; its map comes from
	 * MangoPlanterGolemEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoPlanterGolemEntity>> MANGO_PLANTER_GOLEM = register("mango_planter_golem",
			EntityType.Builder.<MangoPlanterGolemEntity>m_20704_(MangoPlanterGolemEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoPlanterGolemEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_spine; its map comes from
	 * MangoSpineEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoSpineEntity>> MANGO_SPINE = register("mango_spine",
			EntityType.Builder.<MangoSpineEntity>m_20704_(MangoSpineEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoSpineEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_stupid_ghoul; its map comes from
	 * MangoStupidGhoulEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoStupidGhoulEntity>> MANGO_STUPID_GHOUL = register("mango_stupid_ghoul",
			EntityType.Builder.<MangoStupidGhoulEntity>m_20704_(MangoStupidGhoulEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoStupidGhoulEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_swamp_crawling; its map comes from
	 * MangoSwampCrawlingEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoSwampCrawlingEntity>> MANGO_SWAMP_CRAWLING = register("mango_swamp_crawling",
			EntityType.Builder.<MangoSwampCrawlingEntity>m_20704_(MangoSwampCrawlingEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoSwampCrawlingEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_swamp_warrior; its map comes from
	 * MangoSwampWarriorEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoSwampWarriorEntity>> MANGO_SWAMP_WARRIOR = register("mango_swamp_warrior",
			EntityType.Builder.<MangoSwampWarriorEntity>m_20704_(MangoSwampWarriorEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoSwampWarriorEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_warm_testhead; spelled warm, while the worm body test
	 * entry is spelled worm.
	 */
	public static final RegistryObject<EntityType<MangoWarmTestheadEntity>> MANGO_WARM_TESTHEAD = register("mango_warm_testhead",
			EntityType.Builder.<MangoWarmTestheadEntity>m_20704_(MangoWarmTestheadEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoWarmTestheadEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_zombie; its map comes from
	 * MangoZombieEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangoZombieEntity>> MANGO_ZOMBIE = register("mango_zombie",
			EntityType.Builder.<MangoZombieEntity>m_20704_(MangoZombieEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoZombieEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mangosteen_boy; its map comes from
	 * MangosteenBoyEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangosteenBoyEntity>> MANGOSTEEN_BOY = register("mangosteen_boy",
			EntityType.Builder.<MangosteenBoyEntity>m_20704_(MangosteenBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangosteenBoyEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mangture; its map comes from MangtureEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MangtureEntity>> MANGTURE = register("mangture",
			EntityType.Builder.<MangtureEntity>m_20704_(MangtureEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangtureEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mechanic_electric_mango_boy; its map comes from
	 * MechanicElectricMangoBoyEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MechanicElectricMangoBoyEntity>> MECHANIC_ELECTRIC_MANGO_BOY = register("mechanic_electric_mango_boy",
			EntityType.Builder.<MechanicElectricMangoBoyEntity>m_20704_(MechanicElectricMangoBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MechanicElectricMangoBoyEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:monkey; its map comes from MonkeyEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MonkeyEntity>> MONKEY = register("monkey",
			EntityType.Builder.<MonkeyEntity>m_20704_(MonkeyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MonkeyEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:monkey_guard; its map comes from
	 * MonkeyGuardEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MonkeyGuardEntity>> MONKEY_GUARD = register("monkey_guard",
			EntityType.Builder.<MonkeyGuardEntity>m_20704_(MonkeyGuardEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MonkeyGuardEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:monkey_piker; its map comes from
	 * MonkeyPikerEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<MonkeyPikerEntity>> MONKEY_PIKER = register("monkey_piker",
			EntityType.Builder.<MonkeyPikerEntity>m_20704_(MonkeyPikerEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MonkeyPikerEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:nailsmither; its map comes from
	 * NailsmitherEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<NailsmitherEntity>> NAILSMITHER = register("nailsmither",
			EntityType.Builder.<NailsmitherEntity>m_20704_(NailsmitherEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(NailsmitherEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:netherite_armored_mango_boy; its map comes from
	 * NetheriteArmoredMangoBoyEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<NetheriteArmoredMangoBoyEntity>> NETHERITE_ARMORED_MANGO_BOY = register("netherite_armored_mango_boy",
			EntityType.Builder.<NetheriteArmoredMangoBoyEntity>m_20704_(NetheriteArmoredMangoBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(NetheriteArmoredMangoBoyEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:normal_crab; a separate type from MANGO_CRAB with the same
	 * settings.
	 */
	public static final RegistryObject<EntityType<NormalCrabEntity>> NORMAL_CRAB = register("normal_crab",
			EntityType.Builder.<NormalCrabEntity>m_20704_(NormalCrabEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(NormalCrabEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:npc_t_est_mob2; the odd casing in NpcTEstMob2Entity is what
	 * produces t_est in the ID.
	 */
	public static final RegistryObject<EntityType<NpcTEstMob2Entity>> NPC_T_EST_MOB2 = register("npc_t_est_mob2",
			EntityType.Builder.<NpcTEstMob2Entity>m_20704_(NpcTEstMob2Entity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(NpcTEstMob2Entity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:npc_test_mob3; its map comes from
	 * NpcTestMob3Entity.createAttributes.
	 */
	public static final RegistryObject<EntityType<NpcTestMob3Entity>> NPC_TEST_MOB3 = register("npc_test_mob3",
			EntityType.Builder.<NpcTestMob3Entity>m_20704_(NpcTestMob3Entity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(NpcTestMob3Entity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:npc_test_mob; its map comes from
	 * NpcTestMobEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<NpcTestMobEntity>> NPC_TEST_MOB = register("npc_test_mob",
			EntityType.Builder.<NpcTestMobEntity>m_20704_(NpcTestMobEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(NpcTestMobEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:pillager_tyrant; its map comes from
	 * PillagerTyrantEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<PillagerTyrantEntity>> PILLAGER_TYRANT = register("pillager_tyrant",
			EntityType.Builder.<PillagerTyrantEntity>m_20704_(PillagerTyrantEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(PillagerTyrantEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:pirate_barrel_man; its map comes from
	 * PirateBarrelManEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<PirateBarrelManEntity>> PIRATE_BARREL_MAN = register("pirate_barrel_man",
			EntityType.Builder.<PirateBarrelManEntity>m_20704_(PirateBarrelManEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(PirateBarrelManEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:pirate_mango_clam; its map comes from
	 * PirateMangoClamEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<PirateMangoClamEntity>> PIRATE_MANGO_CLAM = register("pirate_mango_clam",
			EntityType.Builder.<PirateMangoClamEntity>m_20704_(PirateMangoClamEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(PirateMangoClamEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:plagued_mango_boy; its map comes from
	 * PlaguedMangoBoyEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<PlaguedMangoBoyEntity>> PLAGUED_MANGO_BOY = register("plagued_mango_boy",
			EntityType.Builder.<PlaguedMangoBoyEntity>m_20704_(PlaguedMangoBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(PlaguedMangoBoyEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:player_amethyst_column; a separate type from AMETHYST_COLUMN
	 * with the same settings.
	 */
	public static final RegistryObject<EntityType<PlayerAmethystColumnEntity>> PLAYER_AMETHYST_COLUMN = register("player_amethyst_column",
			EntityType.Builder.<PlayerAmethystColumnEntity>m_20704_(PlayerAmethystColumnEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(PlayerAmethystColumnEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:purple_flame; its map comes from
	 * PurpleFlameEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<PurpleFlameEntity>> PURPLE_FLAME = register("purple_flame",
			EntityType.Builder.<PurpleFlameEntity>m_20704_(PurpleFlameEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(PurpleFlameEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:rag_mango; its map comes from RagMangoEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<RagMangoEntity>> RAG_MANGO = register("rag_mango",
			EntityType.Builder.<RagMangoEntity>m_20704_(RagMangoEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(RagMangoEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:rag_mango_head_spider; its map comes from
	 * RagMangoHeadSpiderEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<RagMangoHeadSpiderEntity>> RAG_MANGO_HEAD_SPIDER = register("rag_mango_head_spider",
			EntityType.Builder.<RagMangoHeadSpiderEntity>m_20704_(RagMangoHeadSpiderEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(RagMangoHeadSpiderEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:red_mango_pirate_lackey; its map comes from
	 * RedMangoPirateLackeyEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<RedMangoPirateLackeyEntity>> RED_MANGO_PIRATE_LACKEY = register("red_mango_pirate_lackey",
			EntityType.Builder.<RedMangoPirateLackeyEntity>m_20704_(RedMangoPirateLackeyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(RedMangoPirateLackeyEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:rotten_mango_man; its map comes from
	 * RottenMangoManEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<RottenMangoManEntity>> ROTTEN_MANGO_MAN = register("rotten_mango_man",
			EntityType.Builder.<RottenMangoManEntity>m_20704_(RottenMangoManEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(RottenMangoManEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:ruined_chest_mimic; a separate type from VOID_MIMIC, with the
	 * common size.
	 */
	public static final RegistryObject<EntityType<RuinedChestMimicEntity>> RUINED_CHEST_MIMIC = register("ruined_chest_mimic",
			EntityType.Builder.<RuinedChestMimicEntity>m_20704_(RuinedChestMimicEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(RuinedChestMimicEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:ruinlaser; its map comes from RuinlaserEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<RuinlaserEntity>> RUINLASER = register("ruinlaser",
			EntityType.Builder.<RuinlaserEntity>m_20704_(RuinlaserEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(RuinlaserEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:sand_boy; its map comes from SandBoyEntity.createAttributes.
	 */
	public static final RegistryObject<EntityType<SandBoyEntity>> SAND_BOY = register("sand_boy",
			EntityType.Builder.<SandBoyEntity>m_20704_(SandBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(SandBoyEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:sand_castle_mango_boy. SandCastleMangoBoyEntity's packet
	 * constructor reads this constant back, so the client factory here depends on it being filled.
	 */
	public static final RegistryObject<EntityType<SandCastleMangoBoyEntity>> SAND_CASTLE_MANGO_BOY = register("sand_castle_mango_boy",
			EntityType.Builder.<SandCastleMangoBoyEntity>m_20704_(SandCastleMangoBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(SandCastleMangoBoyEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:sandevistan_monkey; SandevistanMonkeyEntity's packet constructor
	 * looks this constant up in turn.
	 */
	public static final RegistryObject<EntityType<SandevistanMonkeyEntity>> SANDEVISTAN_MONKEY = register("sandevistan_monkey",
			EntityType.Builder.<SandevistanMonkeyEntity>m_20704_(SandevistanMonkeyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(SandevistanMonkeyEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:scarab; the ScarabEntity packet constructor given here calls
	 * SCARAB.get, so registration must come first.
	 */
	public static final RegistryObject<EntityType<ScarabEntity>> SCARAB = register("scarab",
			EntityType.Builder.<ScarabEntity>m_20704_(ScarabEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(ScarabEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:scorpimango_boy; the packet constructor named in the client
	 * factory reads SCORPIMANGO_BOY.
	 */
	public static final RegistryObject<EntityType<ScorpimangoBoyEntity>> SCORPIMANGO_BOY = register("scorpimango_boy",
			EntityType.Builder.<ScorpimangoBoyEntity>m_20704_(ScorpimangoBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(ScorpimangoBoyEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:sea_mango_clam; SeaMangoClamEntity's client constructor depends
	 * on this entry.
	 */
	public static final RegistryObject<EntityType<SeaMangoClamEntity>> SEA_MANGO_CLAM = register("sea_mango_clam",
			EntityType.Builder.<SeaMangoClamEntity>m_20704_(SeaMangoClamEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(SeaMangoClamEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:sea_mango_clamswim; a separate type from SEA_MANGO_CLAM, each
	 * read back by its own packet constructor.
	 */
	public static final RegistryObject<EntityType<SeaMangoClamswimEntity>> SEA_MANGO_CLAMSWIM = register("sea_mango_clamswim",
			EntityType.Builder.<SeaMangoClamswimEntity>m_20704_(SeaMangoClamswimEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(SeaMangoClamswimEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:sea_wave_effect; the spawn-packet constructor of
	 * SeaWaveEffectEntity fetches this entry.
	 */
	public static final RegistryObject<EntityType<SeaWaveEffectEntity>> SEA_WAVE_EFFECT = register("sea_wave_effect",
			EntityType.Builder.<SeaWaveEffectEntity>m_20704_(SeaWaveEffectEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(SeaWaveEffectEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:shadowman; ShadowmanEntity's packet constructor reads this
	 * constant back.
	 */
	public static final RegistryObject<EntityType<ShadowmanEntity>> SHADOWMAN = register("shadowman",
			EntityType.Builder.<ShadowmanEntity>m_20704_(ShadowmanEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(ShadowmanEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:skeleton_huntsman; its client factory builds the entity from
	 * this entry, not from the packet.
	 */
	public static final RegistryObject<EntityType<SkeletonHuntsmanEntity>> SKELETON_HUNTSMAN = register("skeleton_huntsman",
			EntityType.Builder.<SkeletonHuntsmanEntity>m_20704_(SkeletonHuntsmanEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(SkeletonHuntsmanEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:sniper_skeleton; SniperSkeletonEntity's packet constructor looks
	 * this constant up.
	 */
	public static final RegistryObject<EntityType<SniperSkeletonEntity>> SNIPER_SKELETON = register("sniper_skeleton",
			EntityType.Builder.<SniperSkeletonEntity>m_20704_(SniperSkeletonEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(SniperSkeletonEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:stone_spike; the StoneSpikeEntity packet constructor calls get
	 * on this entry.
	 */
	public static final RegistryObject<EntityType<StoneSpikeEntity>> STONE_SPIKE = register("stone_spike",
			EntityType.Builder.<StoneSpikeEntity>m_20704_(StoneSpikeEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(StoneSpikeEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:swamp_mango_boy; its packet constructor reads this constant
	 * back.
	 */
	public static final RegistryObject<EntityType<SwampMangoBoyEntity>> SWAMP_MANGO_BOY = register("swamp_mango_boy",
			EntityType.Builder.<SwampMangoBoyEntity>m_20704_(SwampMangoBoyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(SwampMangoBoyEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:tall_mango_gnome; the same size as MANGO_GNOME here, and read
	 * back by TallMangoGnomeEntity's packet constructor.
	 */
	public static final RegistryObject<EntityType<TallMangoGnomeEntity>> TALL_MANGO_GNOME = register("tall_mango_gnome",
			EntityType.Builder.<TallMangoGnomeEntity>m_20704_(TallMangoGnomeEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(TallMangoGnomeEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:tenna; TennaEntity's packet constructor fetches this entry.
	 */
	public static final RegistryObject<EntityType<TennaEntity>> TENNA = register("tenna",
			EntityType.Builder.<TennaEntity>m_20704_(TennaEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(TennaEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:test_balloon; its packet constructor depends on this entry being
	 * filled.
	 */
	public static final RegistryObject<EntityType<TestBalloonEntity>> TEST_BALLOON = register("test_balloon",
			EntityType.Builder.<TestBalloonEntity>m_20704_(TestBalloonEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(TestBalloonEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:testmob; TestmobEntity's client constructor reads this constant.
	 */
	public static final RegistryObject<EntityType<TestmobEntity>> TESTMOB = register("testmob",
			EntityType.Builder.<TestmobEntity>m_20704_(TestmobEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(TestmobEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:twisted_mango_ghoul; the packet constructor of
	 * TwistedMangoGhoulEntity looks this entry up.
	 */
	public static final RegistryObject<EntityType<TwistedMangoGhoulEntity>> TWISTED_MANGO_GHOUL = register("twisted_mango_ghoul",
			EntityType.Builder.<TwistedMangoGhoulEntity>m_20704_(TwistedMangoGhoulEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(TwistedMangoGhoulEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:unstable_mango_desert_mummy; its packet constructor reads this
	 * constant back.
	 */
	public static final RegistryObject<EntityType<UnstableMangoDesertMummyEntity>> UNSTABLE_MANGO_DESERT_MUMMY = register("unstable_mango_desert_mummy",
			EntityType.Builder.<UnstableMangoDesertMummyEntity>m_20704_(UnstableMangoDesertMummyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(UnstableMangoDesertMummyEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * ID the_mango_new_advent_mod:mango_worm_body_test; the one animated entry sized 0.9 by 0.9,
	 * and one of the types init sets up. MangoWormBodyTestModel supplies its GeckoLib files.
	 */
	public static final RegistryObject<EntityType<MangoWormBodyTestEntity>> MANGO_WORM_BODY_TEST = register("mango_worm_body_test",
			EntityType.Builder.<MangoWormBodyTestEntity>m_20704_(MangoWormBodyTestEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MangoWormBodyTestEntity::new)
					.m_20699_(0.9f, 0.9f));
	/**
	 * ID the_mango_new_advent_mod:cardboard_mob; a MONSTER with the common size that, unlike most
	 * entries above it, also has an init call.
	 */
	public static final RegistryObject<EntityType<CardboardMobEntity>> CARDBOARD_MOB = register("cardboard_mob",
			EntityType.Builder.<CardboardMobEntity>m_20704_(CardboardMobEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CardboardMobEntity::new)
					.m_20699_(0.6f, 1.8f));

	/**
	 * Captures the builder and names it only when the supplier runs in the registry event, so each
	 * type is built with its own registry name; register("scarab", ...) yields the type
	 * the_mango_new_advent_mod:scarab.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
	}

	/**
	 * Runs once on the mod bus during common setup; enqueueWork defers the seven init calls to the
	 * main thread after the parallel setup work, one after another in the order listed.
	 */
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		event.enqueueWork(() -> {
			FrostbiteEntity.init();
			IktestmobEntity.init();
			ReturningThrowingAxeProjectileEntityEntity.init();
			BoomerangEntity.init();
			VoidMimicEntity.init();
			MangoWormBodyTestEntity.init();
			CardboardMobEntity.init();
		});
	}

	/**
	 * Fires after the entity types exist, so each get here is filled. Each builder becomes a map
	 * through m_22265_; a type with no line here gets no map from this handler, as with the
	 * projectiles.
	 */
	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// FrostbiteEntity's builder keeps the name of the Zombie builder it hides, so calling it
		// here gets the Frostbite's values, not the plain zombie's.
		event.put(FROSTBITE.get(), FrostbiteEntity.m_34328_().m_22265_());
		// These lines, with Frostbite's above and VOID_MIMIC's below, cover the same seven types
		// that init sets up.
		event.put(IKTESTMOB.get(), IktestmobEntity.createAttributes().m_22265_());
		event.put(RETURNING_THROWING_AXE_PROJECTILE_ENTITY.get(), ReturningThrowingAxeProjectileEntityEntity.createAttributes().m_22265_());
		event.put(BOOMERANG.get(), BoomerangEntity.createAttributes().m_22265_());
		event.put(MANGO_WORM_BODY_TEST.get(), MangoWormBodyTestEntity.createAttributes().m_22265_());
		event.put(CARDBOARD_MOB.get(), CardboardMobEntity.createAttributes().m_22265_());
		// the animated mobs
		event.put(KING_MANGO.get(), KingMangoEntity.createAttributes().m_22265_());
		event.put(ELITE_MANGO_GHOST_ARMOR.get(), EliteMangoGhostArmorEntity.createAttributes().m_22265_());
		event.put(MANGO_GNOME_POLICE.get(), MangoGnomePoliceEntity.createAttributes().m_22265_());
		event.put(MOUNTAINEER.get(), MountaineerEntity.createAttributes().m_22265_());
		event.put(EXPERT_MOUNTAINEER.get(), ExpertMountaineerEntity.createAttributes().m_22265_());
		event.put(MOUNTAINEER_CAPTAIN.get(), MountaineerCaptainEntity.createAttributes().m_22265_());
		// VOID_MIMIC is declared beside the projectiles, but its map is put here among the
		// animated mobs; the order of put calls does not change the result.
		event.put(VOID_MIMIC.get(), VoidMimicEntity.createAttributes().m_22265_());
		event.put(ALTAR_GUARDIAN.get(), AltarGuardianEntity.createAttributes().m_22265_());
		event.put(ALTAR_MOVER.get(), AltarMoverEntity.createAttributes().m_22265_());
		event.put(AMBITIOUS_CAPTAIN_MANGO_BOY.get(), AmbitiousCaptainMangoBoyEntity.createAttributes().m_22265_());
		event.put(AMETHYST_COLUMN.get(), AmethystColumnEntity.createAttributes().m_22265_());
		event.put(ANNOYING_MONKEY.get(), AnnoyingMonkeyEntity.createAttributes().m_22265_());
		event.put(AQUA_SPLASH.get(), AquaSplashEntity.createAttributes().m_22265_());
		event.put(BEGINNER.get(), BeginnerEntity.createAttributes().m_22265_());
		event.put(BIG_HOLLOW_SLASH.get(), BigHollowSlashEntity.createAttributes().m_22265_());
		event.put(BREEZE.get(), BreezeEntity.createAttributes().m_22265_());
		event.put(BULE_MANGO_PIRATE_LACKEY.get(), BuleMangoPirateLackeyEntity.createAttributes().m_22265_());
		event.put(CASTLE_BALLISTA.get(), CastleBallistaEntity.createAttributes().m_22265_());
		event.put(CATAPULT_MANGO.get(), CatapultMangoEntity.createAttributes().m_22265_());
		event.put(CAVE_MANGO_BOY.get(), CaveMangoBoyEntity.createAttributes().m_22265_());
		event.put(COLD_MANGO_BOY.get(), ColdMangoBoyEntity.createAttributes().m_22265_());
		event.put(COMPLETELY_ROTTEN_MANGO_BOY.get(), CompletelyRottenMangoBoyEntity.createAttributes().m_22265_());
		event.put(COPPER_GOLEM.get(), CopperGolemEntity.createAttributes().m_22265_());
		event.put(CRAWLING_MANGO_GHOUL.get(), CrawlingMangoGhoulEntity.createAttributes().m_22265_());
		event.put(CREAKING.get(), CreakingEntity.createAttributes().m_22265_());
		event.put(CRYING_MANGO_BOY.get(), CryingMangoBoyEntity.createAttributes().m_22265_());
		event.put(DEEPSLATE_ANT.get(), DeepslateAntEntity.createAttributes().m_22265_());
		event.put(DESCENDING_DARK_EFFECT.get(), DescendingDarkEffectEntity.createAttributes().m_22265_());
		event.put(DIALOG_TEST_NPC.get(), DialogTestNpcEntity.createAttributes().m_22265_());
		event.put(DIAMOND_ARMORED_MANGO_BOY.get(), DiamondArmoredMangoBoyEntity.createAttributes().m_22265_());
		event.put(DRIED_MANGO_BOY.get(), DriedMangoBoyEntity.createAttributes().m_22265_());
		event.put(EMERALD_MANGO_BOY.get(), EmeraldMangoBoyEntity.createAttributes().m_22265_());
		event.put(ENDER_PHANTOM.get(), EnderPhantomEntity.createAttributes().m_22265_());
		event.put(EXO_SKELETON.get(), ExoSkeletonEntity.createAttributes().m_22265_());
		event.put(FROZEN_IGLOO_MANGO_BOY.get(), FrozenIglooMangoBoyEntity.createAttributes().m_22265_());
		event.put(GNOME_BLADE_EFFECT.get(), GnomeBladeEffectEntity.createAttributes().m_22265_());
		event.put(GNOME_HEAL_EFFECT.get(), GnomeHealEffectEntity.createAttributes().m_22265_());
		event.put(GOLD_ARMORED_MANGO_BOY.get(), GoldArmoredMangoBoyEntity.createAttributes().m_22265_());
		event.put(GRAB_TEST_MOB.get(), GrabTestMobEntity.createAttributes().m_22265_());
		event.put(HERMIT_CRAB.get(), HermitCrabEntity.createAttributes().m_22265_());
		event.put(HOLDMELON_MANGO_BOY.get(), HoldmelonMangoBoyEntity.createAttributes().m_22265_());
		event.put(HOLLOW_SLASH.get(), HollowSlashEntity.createAttributes().m_22265_());
		event.put(IGLOO_MANGO_BOY.get(), IglooMangoBoyEntity.createAttributes().m_22265_());
		event.put(LAPISMAN.get(), LapismanEntity.createAttributes().m_22265_());
		event.put(LIGHTNING_MANGO_SPIRIT.get(), LightningMangoSpiritEntity.createAttributes().m_22265_());
		event.put(LITTLE_ENDER_PHANTOM.get(), LittleEnderPhantomEntity.createAttributes().m_22265_());
		event.put(LONG_CASTLEMANGO_KNIGHT.get(), LongCastlemangoKnightEntity.createAttributes().m_22265_());
		event.put(MANGDRAKE.get(), MangdrakeEntity.createAttributes().m_22265_());
		event.put(MANGO_AMETHYST_HOST.get(), MangoAmethystHostEntity.createAttributes().m_22265_());
		event.put(MANGO_BOY.get(), MangoBoyEntity.createAttributes().m_22265_());
		event.put(MANGO_BULLY_GHOUL.get(), MangoBullyGhoulEntity.createAttributes().m_22265_());
		event.put(MANGO_CASTLE_ARCHER.get(), MangoCastleArcherEntity.createAttributes().m_22265_());
		event.put(MANGO_CASTLE_CHARGER.get(), MangoCastleChargerEntity.createAttributes().m_22265_());
		event.put(MANGO_CASTLE_KNIGHT.get(), MangoCastleKnightEntity.createAttributes().m_22265_());
		event.put(MANGO_CASTLE_PRIVATE.get(), MangoCastlePrivateEntity.createAttributes().m_22265_());
		event.put(MANGO_CASTLE_PRIVATE_KNIGHT.get(), MangoCastlePrivateKnightEntity.createAttributes().m_22265_());
		event.put(MANGO_CASTLE_SPEAR_KNIGHT.get(), MangoCastleSpearKnightEntity.createAttributes().m_22265_());
		event.put(MANGO_CASTLE_STRANGE_KNIGHT.get(), MangoCastleStrangeKnightEntity.createAttributes().m_22265_());
		event.put(MANGO_CAVE_MONSTER.get(), MangoCaveMonsterEntity.createAttributes().m_22265_());
		event.put(MANGO_CRAB.get(), MangoCrabEntity.createAttributes().m_22265_());
		event.put(MANGO_DFS_DUMMY.get(), MangoDFSDummyEntity.createAttributes().m_22265_());
		event.put(MANGO_DESERT_MUMMY_BOY.get(), MangoDesertMummyBoyEntity.createAttributes().m_22265_());
		event.put(MANGO_DESERT_MUMMY.get(), MangoDesertMummyEntity.createAttributes().m_22265_());
		event.put(MANGO_DESERT_PREDATOR.get(), MangoDesertPredatorEntity.createAttributes().m_22265_());
		event.put(MANGO_EATER.get(), MangoEaterEntity.createAttributes().m_22265_());
		event.put(MANGO_ELITE_KNIGHT.get(), MangoEliteKnightEntity.createAttributes().m_22265_());
		event.put(MANGO_FLAG_BEARER.get(), MangoFlagBearerEntity.createAttributes().m_22265_());
		event.put(MANGO_GHOST_ARMOR.get(), MangoGhostArmorEntity.createAttributes().m_22265_());
		event.put(MANGO_GHOUL.get(), MangoGhoulEntity.createAttributes().m_22265_());
		event.put(MANGO_GNOME_BLACKSMITH.get(), MangoGnomeBlacksmithEntity.createAttributes().m_22265_());
		event.put(MANGO_GNOME_CATCHER.get(), MangoGnomeCatcherEntity.createAttributes().m_22265_());
		event.put(MANGO_GNOME_ENGINEER_ASSISTANCE2.get(), MangoGnomeEngineerAssistance2Entity.createAttributes().m_22265_());
		event.put(MANGO_GNOME_ENGINEER_ASSISTANCE.get(), MangoGnomeEngineerAssistanceEntity.createAttributes().m_22265_());
		event.put(MANGO_GNOME_ENGINEER_LEADER.get(), MangoGnomeEngineerLeaderEntity.createAttributes().m_22265_());
		event.put(MANGO_GNOME.get(), MangoGnomeEntity.createAttributes().m_22265_());
		event.put(MANGO_GNOME_MINER.get(), MangoGnomeMinerEntity.createAttributes().m_22265_());
		event.put(MANGO_GNOME_WARRIOR.get(), MangoGnomeWarriorEntity.createAttributes().m_22265_());
		event.put(MANGO_GNOME_WIZARD.get(), MangoGnomeWizardEntity.createAttributes().m_22265_());
		event.put(MANGO_GREEN_GNOME.get(), MangoGreenGnomeEntity.createAttributes().m_22265_());
		event.put(MANGO_HAMMER_DESERT_GHOUL.get(), MangoHammerDesertGhoulEntity.createAttributes().m_22265_());
		event.put(MANGO_HAMMER_GHOUL.get(), MangoHammerGhoulEntity.createAttributes().m_22265_());
		event.put(MANGO_HUNCHBACK_SKELETON.get(), MangoHunchbackSkeletonEntity.createAttributes().m_22265_());
		event.put(MANGO_KIWI_BIRD.get(), MangoKiwiBirdEntity.createAttributes().m_22265_());
		event.put(MANGO_KNIGHT_BOY.get(), MangoKnightBoyEntity.createAttributes().m_22265_());
		event.put(MANGO_LITTLE_CULT.get(), MangoLittleCultEntity.createAttributes().m_22265_());
		event.put(MANGO_MAD_HUNTER_CAPTAIN.get(), MangoMadHunterCaptainEntity.createAttributes().m_22265_());
		event.put(MANGO_MAD_HUNTER_SWORD_MAN.get(), MangoMadHunterSwordManEntity.createAttributes().m_22265_());
		event.put(MANGO_MAD_HUNTERS_CROSSBOW_MAN.get(), MangoMadHuntersCrossbowManEntity.createAttributes().m_22265_());
		event.put(MANGO_MINER.get(), MangoMinerEntity.createAttributes().m_22265_());
		event.put(MANGO_PIRATE_BOOM.get(), MangoPirateBoomEntity.createAttributes().m_22265_());
		event.put(MANGO_PIRATE_CANNON.get(), MangoPirateCannonEntity.createAttributes().m_22265_());
		event.put(MANGO_PIRATE_CORSAIR.get(), MangoPirateCorsairEntity.createAttributes().m_22265_());
		event.put(MANGO_PIRATE_SHOOTER.get(), MangoPirateShooterEntity.createAttributes().m_22265_());
		event.put(MANGO_PLANTER_GOLEM.get(), MangoPlanterGolemEntity.createAttributes().m_22265_());
		event.put(MANGO_SPINE.get(), MangoSpineEntity.createAttributes().m_22265_());
		event.put(MANGO_STUPID_GHOUL.get(), MangoStupidGhoulEntity.createAttributes().m_22265_());
		event.put(MANGO_SWAMP_CRAWLING.get(), MangoSwampCrawlingEntity.createAttributes().m_22265_());
		event.put(MANGO_SWAMP_WARRIOR.get(), MangoSwampWarriorEntity.createAttributes().m_22265_());
		event.put(MANGO_WARM_TESTHEAD.get(), MangoWarmTestheadEntity.createAttributes().m_22265_());
		event.put(MANGO_ZOMBIE.get(), MangoZombieEntity.createAttributes().m_22265_());
		event.put(MANGOSTEEN_BOY.get(), MangosteenBoyEntity.createAttributes().m_22265_());
		event.put(MANGTURE.get(), MangtureEntity.createAttributes().m_22265_());
		event.put(MECHANIC_ELECTRIC_MANGO_BOY.get(), MechanicElectricMangoBoyEntity.createAttributes().m_22265_());
		event.put(MONKEY.get(), MonkeyEntity.createAttributes().m_22265_());
		event.put(MONKEY_GUARD.get(), MonkeyGuardEntity.createAttributes().m_22265_());
		event.put(MONKEY_PIKER.get(), MonkeyPikerEntity.createAttributes().m_22265_());
		event.put(NAILSMITHER.get(), NailsmitherEntity.createAttributes().m_22265_());
		event.put(NETHERITE_ARMORED_MANGO_BOY.get(), NetheriteArmoredMangoBoyEntity.createAttributes().m_22265_());
		event.put(NORMAL_CRAB.get(), NormalCrabEntity.createAttributes().m_22265_());
		event.put(NPC_T_EST_MOB2.get(), NpcTEstMob2Entity.createAttributes().m_22265_());
		event.put(NPC_TEST_MOB3.get(), NpcTestMob3Entity.createAttributes().m_22265_());
		event.put(NPC_TEST_MOB.get(), NpcTestMobEntity.createAttributes().m_22265_());
		event.put(PILLAGER_TYRANT.get(), PillagerTyrantEntity.createAttributes().m_22265_());
		event.put(PIRATE_BARREL_MAN.get(), PirateBarrelManEntity.createAttributes().m_22265_());
		event.put(PIRATE_MANGO_CLAM.get(), PirateMangoClamEntity.createAttributes().m_22265_());
		event.put(PLAGUED_MANGO_BOY.get(), PlaguedMangoBoyEntity.createAttributes().m_22265_());
		event.put(PLAYER_AMETHYST_COLUMN.get(), PlayerAmethystColumnEntity.createAttributes().m_22265_());
		event.put(PURPLE_FLAME.get(), PurpleFlameEntity.createAttributes().m_22265_());
		event.put(RAG_MANGO.get(), RagMangoEntity.createAttributes().m_22265_());
		event.put(RAG_MANGO_HEAD_SPIDER.get(), RagMangoHeadSpiderEntity.createAttributes().m_22265_());
		event.put(RED_MANGO_PIRATE_LACKEY.get(), RedMangoPirateLackeyEntity.createAttributes().m_22265_());
		event.put(ROTTEN_MANGO_MAN.get(), RottenMangoManEntity.createAttributes().m_22265_());
		event.put(RUINED_CHEST_MIMIC.get(), RuinedChestMimicEntity.createAttributes().m_22265_());
		event.put(RUINLASER.get(), RuinlaserEntity.createAttributes().m_22265_());
		event.put(SAND_BOY.get(), SandBoyEntity.createAttributes().m_22265_());
		// SandCastleMangoBoyEntity.createAttributes adds nothing to Mob.m_21552_, so this map
		// holds only that base set.
		event.put(SAND_CASTLE_MANGO_BOY.get(), SandCastleMangoBoyEntity.createAttributes().m_22265_());
		// Only the Mob.m_21552_ base set, since SandevistanMonkeyEntity adds no attribute.
		event.put(SANDEVISTAN_MONKEY.get(), SandevistanMonkeyEntity.createAttributes().m_22265_());
		// ScarabEntity.createAttributes returns the plain Mob builder, so no value here differs
		// from that base.
		event.put(SCARAB.get(), ScarabEntity.createAttributes().m_22265_());
		// Plain Mob base set; ScorpimangoBoyEntity sets no attribute of its own.
		event.put(SCORPIMANGO_BOY.get(), ScorpimangoBoyEntity.createAttributes().m_22265_());
		// SeaMangoClamEntity passes the Mob.m_21552_ builder through unchanged.
		event.put(SEA_MANGO_CLAM.get(), SeaMangoClamEntity.createAttributes().m_22265_());
		// Same plain base set as the clam above, from SeaMangoClamswimEntity.
		event.put(SEA_MANGO_CLAMSWIM.get(), SeaMangoClamswimEntity.createAttributes().m_22265_());
		// SeaWaveEffectEntity adds no attribute, so this map is the Mob base set.
		event.put(SEA_WAVE_EFFECT.get(), SeaWaveEffectEntity.createAttributes().m_22265_());
		// Plain Mob base set from ShadowmanEntity.createAttributes.
		event.put(SHADOWMAN.get(), ShadowmanEntity.createAttributes().m_22265_());
		// SkeletonHuntsmanEntity passes the base builder through unchanged.
		event.put(SKELETON_HUNTSMAN.get(), SkeletonHuntsmanEntity.createAttributes().m_22265_());
		// Plain Mob base set; SniperSkeletonEntity adds nothing.
		event.put(SNIPER_SKELETON.get(), SniperSkeletonEntity.createAttributes().m_22265_());
		// StoneSpikeEntity returns the Mob.m_21552_ builder as is.
		event.put(STONE_SPIKE.get(), StoneSpikeEntity.createAttributes().m_22265_());
		// Plain Mob base set from SwampMangoBoyEntity.createAttributes.
		event.put(SWAMP_MANGO_BOY.get(), SwampMangoBoyEntity.createAttributes().m_22265_());
		// TallMangoGnomeEntity adds no attribute, so this matches the Mob base set.
		event.put(TALL_MANGO_GNOME.get(), TallMangoGnomeEntity.createAttributes().m_22265_());
		// Plain Mob base set; TennaEntity sets nothing of its own.
		event.put(TENNA.get(), TennaEntity.createAttributes().m_22265_());
		// TestBalloonEntity passes the base builder through unchanged.
		event.put(TEST_BALLOON.get(), TestBalloonEntity.createAttributes().m_22265_());
		// Plain Mob base set from TestmobEntity.createAttributes.
		event.put(TESTMOB.get(), TestmobEntity.createAttributes().m_22265_());
		// TwistedMangoGhoulEntity returns the Mob.m_21552_ builder as is.
		event.put(TWISTED_MANGO_GHOUL.get(), TwistedMangoGhoulEntity.createAttributes().m_22265_());
		// Last entry; UnstableMangoDesertMummyEntity adds no attribute, so its map is the plain
		// Mob base set.
		event.put(UNSTABLE_MANGO_DESERT_MUMMY.get(), UnstableMangoDesertMummyEntity.createAttributes().m_22265_());
	}
}
