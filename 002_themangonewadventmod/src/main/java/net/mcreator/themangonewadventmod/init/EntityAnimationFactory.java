/*
 * Copies each mod entity's pending animation name into its animationprocedure field once per
 * living-entity tick, and resets the pending value. The handler is a static Forge event subscriber
 * for the living tick event. For the ticking entity, a chain of independent blocks tests it
 * against one animated entity type after another. A matching block reads the entity's synced
 * animation string. If that string is not the sentinel "undefined", the block passes the sentinel
 * to setAnimation and stores the name it read in animationprocedure. This class keeps no state of
 * its own: the synced value and animationprocedure both live on the entity, and animationprocedure
 * keeps the last stored name because the handler writes it only when a non-sentinel value is read.
 */
package net.mcreator.themangonewadventmod.init;

import net.mcreator.themangonewadventmod.entity.AltarGuardianEntity;
import net.mcreator.themangonewadventmod.entity.AltarMoverEntity;
import net.mcreator.themangonewadventmod.entity.AmbitiousCaptainMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.AmethystColumnEntity;
import net.mcreator.themangonewadventmod.entity.AnnoyingMonkeyEntity;
import net.mcreator.themangonewadventmod.entity.AquaSplashEntity;
import net.mcreator.themangonewadventmod.entity.BeginnerEntity;
import net.mcreator.themangonewadventmod.entity.BigHollowSlashEntity;
import net.mcreator.themangonewadventmod.entity.BreezeEntity;
import net.mcreator.themangonewadventmod.entity.BuleMangoPirateLackeyEntity;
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
import net.mcreator.themangonewadventmod.entity.FrozenIglooMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.GnomeBladeEffectEntity;
import net.mcreator.themangonewadventmod.entity.GnomeHealEffectEntity;
import net.mcreator.themangonewadventmod.entity.GoldArmoredMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.GrabTestMobEntity;
import net.mcreator.themangonewadventmod.entity.HermitCrabEntity;
import net.mcreator.themangonewadventmod.entity.HoldmelonMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.HollowSlashEntity;
import net.mcreator.themangonewadventmod.entity.IglooMangoBoyEntity;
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
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The class is registered with no bus named, so its handlers go on the Forge event bus.
 * Registering by class is also why onEntityTick has to be static.
 */
@Mod.EventBusSubscriber
public class EntityAnimationFactory {
	// Moves a pending synced animation into animationprocedure and clears the synced value
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		// Guards the whole chain: if the event or its entity is null, no block runs and the tick
		// passes with no effect. Each block below calls event.getEntity() again instead of sharing
		// one variable, so this single check is what covers all of them.
		if (event != null && event.getEntity() != null) {
			{
				// Each block has its own braces so the names entity and animatable can be declared
				// again in the next block. Without the braces, the second declaration of entity in
				// the same scope would not compile.
				Entity entity = event.getEntity();
				// The pattern match tests and casts in one step. animatable is in scope, and
				// non-null, only when the entity is a TestmobEntity; for any other type the rest
				// of the block is skipped.
				if (entity instanceof TestmobEntity animatable) {
					// getSyncedAnimation must return a non-null string, because equals is called
					// on its result on the next line. A null would throw a NullPointerException
					// out of the tick handler, and the blocks after this one would not run for
					// that tick.
					String animation = animatable.getSyncedAnimation();
					// "undefined" is the sentinel for nothing pending. The comparison is exact and
					// case-sensitive, with no trimming, so "Undefined", " undefined" or an empty
					// string all count as real names and would be moved as they are. Example: a
					// synced value of "walk" passes this test, while "undefined" skips the block
					// and leaves animationprocedure untouched.
					if (!animation.equals("undefined")) {
						// The name is already held in the local animation, so passing the sentinel
						// to setAnimation before the assignment below loses nothing. If
						// setAnimation puts the synced value back to "undefined", the next tick
						// reads the sentinel and skips, so each name is moved once rather than on
						// every tick.
						animatable.setAnimation("undefined");
						// Writes the field directly, with no setter. Continuing the example,
						// animationprocedure holds "walk" across later ticks until a different
						// non-sentinel value is read; this handler never resets the field.
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				// The blocks are not joined by else. Every living entity is therefore tested
				// against every type on each tick, whether or not an earlier block already
				// matched, and the cost per tick grows with each block added.
				if (entity instanceof LapismanEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					// The local animation belongs to this block only. Nothing read for one type
					// carries over into another type's block.
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				// If one type tested in this chain extends another type tested in it, an entity of
				// that type matches both blocks. The first match passes the sentinel to
				// setAnimation. If that changes what getSyncedAnimation returns, the second block
				// reads "undefined" and does nothing.
				if (entity instanceof EmeraldMangoBoyEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				// A type can only join this chain if it has getSyncedAnimation returning a String,
				// setAnimation accepting a String, and an assignable String field named
				// animationprocedure. Every block uses all three members.
				if (entity instanceof MangoBoyEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				// An entity that matches none of the types, such as a vanilla mob, fails every
				// test. The handler then returns without touching it.
				if (entity instanceof AquaSplashEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						// animationprocedure is written from outside the entity class, so it must
						// stay visible to this package. Making it private would break this line
						// and every assignment like it below.
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof SniperSkeletonEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					// The handler cannot tell a repeated name from a new one. If the synced value
					// reads "shoot" again on a later tick, it is moved again and
					// animationprocedure is given the same string once more.
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof HermitCrabEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					// The steps run in a fixed order: setAnimation first, then the assignment. If
					// setAnimation threw, the assignment would not run and animationprocedure
					// would keep its previous name.
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				// Nothing in the handler checks whether the world is client or server. Each block
				// acts on whatever side fires the tick event for the entity.
				if (entity instanceof SandBoyEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof SandCastleMangoBoyEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				// The event is read but never changed or cancelled. Other subscribers to the same
				// tick see it as if this handler had not run.
				if (entity instanceof RuinlaserEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				// The order of the blocks has no effect on the stored name. Whichever matching
				// block runs first moves the same synced value into the same field.
				if (entity instanceof AltarGuardianEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof AltarMoverEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof RuinedChestMimicEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				// Removing a block means names synced for that type would no longer reach its
				// animationprocedure through this handler. They would stay in the synced value
				// instead.
				if (entity instanceof NormalCrabEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoCrabEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof SeaMangoClamEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof SeaMangoClamswimEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				// Duplicating a block for a type that is already listed changes nothing when
				// setAnimation resets the synced value. The second copy would then read
				// "undefined" and skip.
				if (entity instanceof MangtureEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof LightningMangoSpiritEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoGhostArmorEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof DeepslateAntEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof CrawlingMangoGhoulEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoHammerGhoulEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoZombieEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof CompletelyRottenMangoBoyEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				// Stored names are not validated. Any non-sentinel string is copied into
				// animationprocedure exactly as read, including one no animation uses.
				if (entity instanceof StoneSpikeEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoCaveMonsterEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoDFSDummyEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				// No exception is caught anywhere in the chain. A failure inside any block's
				// accessors ends the handler for that tick, and every block below it is skipped
				// for that entity.
				if (entity instanceof TennaEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof ExoSkeletonEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoMadHunterSwordManEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoMadHuntersCrossbowManEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoMadHunterCaptainEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoKiwiBirdEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof ColdMangoBoyEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof IglooMangoBoyEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof FrozenIglooMangoBoyEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof CaveMangoBoyEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof CryingMangoBoyEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				// The step on this line is what stops the same name from being moved again on
				// every following tick; it only does so if setAnimation changes what
				// getSyncedAnimation returns.
				if (entity instanceof SeaWaveEffectEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof HollowSlashEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof BigHollowSlashEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof NailsmitherEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof DescendingDarkEffectEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				// MonkeyGuardEntity is tested here and MonkeyEntity in the next block. Each block
				// stands alone, so swapping the two would not change the result for any entity.
				if (entity instanceof MonkeyGuardEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				// If a MonkeyGuardEntity is also a MonkeyEntity, it reaches this block too. The
				// outcome is still a single move, as long as the earlier block already reset the
				// synced value.
				if (entity instanceof MonkeyEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof BuleMangoPirateLackeyEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof RedMangoPirateLackeyEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoPirateCorsairEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoPirateBoomEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof PirateMangoClamEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof AmbitiousCaptainMangoBoyEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoPirateCannonEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoPirateShooterEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof PirateBarrelManEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoDesertPredatorEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				// MangoDesertMummyEntity, MangoDesertMummyBoyEntity and
				// UnstableMangoDesertMummyEntity each get their own block. A type is only handled
				// if its own class, or a supertype, has a block in this chain.
				if (entity instanceof MangoDesertMummyEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoDesertMummyBoyEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				// For a type with a pending name of "rise", this tick stores "rise" in
				// animationprocedure and passes "undefined" to setAnimation. On the next tick, a
				// read of "undefined" leaves "rise" in place.
				if (entity instanceof UnstableMangoDesertMummyEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof ScarabEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof RagMangoHeadSpiderEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof RagMangoEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof PurpleFlameEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MonkeyPikerEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof AnnoyingMonkeyEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangosteenBoyEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof HoldmelonMangoBoyEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof SandevistanMonkeyEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof ShadowmanEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoEaterEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoGnomeCatcherEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof GnomeBladeEffectEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				// MangoGnomeEntity and the other gnome types are tested one after another in
				// separate blocks. Each one pays its own instanceof check on every living-entity
				// tick, including for entities that are not gnomes.
				if (entity instanceof MangoGnomeEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoGreenGnomeEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoGnomeMinerEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoGnomeBlacksmithEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoGnomeWarriorEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoGnomeWizardEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof GnomeHealEffectEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof AmethystColumnEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				// PlayerAmethystColumnEntity is handled just like AmethystColumnEntity in the
				// block above. Nothing in the handler treats player-related types differently.
				if (entity instanceof PlayerAmethystColumnEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoAmethystHostEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoLittleCultEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoGnomePoliceEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				// The braces on each block limit animatable to that block. A block cannot, by
				// mistake, write to a variable cast to a different type.
				if (entity instanceof TallMangoGnomeEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoGnomeEngineerAssistanceEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoGnomeEngineerAssistance2Entity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoGnomeEngineerLeaderEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoMinerEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoSpineEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoGhoulEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof TwistedMangoGhoulEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof TestBalloonEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoHammerDesertGhoulEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				// A synced value set and then set back to "undefined" before this handler runs is
				// never seen, because only one read is made per tick.
				if (entity instanceof ScorpimangoBoyEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof DiamondArmoredMangoBoyEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof GoldArmoredMangoBoyEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof NetheriteArmoredMangoBoyEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof PlaguedMangoBoyEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof DriedMangoBoyEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MechanicElectricMangoBoyEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoHunchbackSkeletonEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoBullyGhoulEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoSwampCrawlingEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoSwampWarriorEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof SwampMangoBoyEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoStupidGhoulEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof SkeletonHuntsmanEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				// Each castle type from here down has its own block. A type whose name is only
				// similar to one listed here, without a block or a listed supertype, gets no
				// handling.
				if (entity instanceof MangoCastleKnightEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoCastleArcherEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoCastleChargerEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoKnightBoyEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof CatapultMangoEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				// EnderPhantomEntity and LittleEnderPhantomEntity are tested in separate blocks.
				// Each reads its own synced value, so one entity's pending name never moves into
				// the other's field.
				if (entity instanceof EnderPhantomEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof LittleEnderPhantomEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof BreezeEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoEliteKnightEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof CastleBallistaEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof LongCastlemangoKnightEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoCastleStrangeKnightEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				// MangoCastlePrivateEntity and MangoCastlePrivateKnightEntity are listed one after
				// the other. If one extends the other, an entity of the subtype meets both tests
				// on the same tick.
				if (entity instanceof MangoCastlePrivateEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoCastlePrivateKnightEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoCastleSpearKnightEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoFlagBearerEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				// The test on the next line is per type, not per entity. Every KingMangoEntity
				// present runs this block on its own tick, using its own synced value and field.
				if (entity instanceof KingMangoEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoWarmTestheadEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoWormBodyTestEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof GrabTestMobEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				// Reading the synced value has no side effect on this path. When the value is the
				// sentinel, only the read happens, and neither setAnimation nor the field is
				// touched.
				if (entity instanceof CopperGolemEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof RottenMangoManEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof EliteMangoGhostArmorEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangdrakeEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MangoPlanterGolemEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				// A long name is moved as it is, with no length limit or trimming, because the
				// handler only compares it with "undefined" and copies it.
				if (entity instanceof PillagerTyrantEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MountaineerEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof ExpertMountaineerEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof MountaineerCaptainEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				// The handler compares against a fixed string literal, so an entity class must use
				// the same "undefined" spelling for nothing pending. A different sentinel would be
				// moved as if it were a name.
				if (entity instanceof CreakingEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof DialogTestNpcEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof BeginnerEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				// NpcTestMobEntity, NpcTEstMob2Entity and NpcTestMob3Entity are three distinct
				// types, matched by their exact names as written. Each needs its own block.
				if (entity instanceof NpcTestMobEntity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				if (entity instanceof NpcTEstMob2Entity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						animatable.animationprocedure = animation;
					}
				}
			}
			{
				Entity entity = event.getEntity();
				// This is the last block in the chain. A new type is added by copying a block and
				// placing it inside the null check before the closing braces, so the guard still
				// covers it.
				if (entity instanceof NpcTestMob3Entity animatable) {
					String animation = animatable.getSyncedAnimation();
					if (!animation.equals("undefined")) {
						animatable.setAnimation("undefined");
						// After this final assignment the handler returns. Any entity that matched
						// no block has had only instanceof tests run against it on this tick.
						animatable.animationprocedure = animation;
					}
				}
			}
		}
	}
}
