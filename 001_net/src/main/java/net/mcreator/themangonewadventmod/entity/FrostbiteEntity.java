/*
 * Defines a Zombie variant whose server-side tick runs three steps in order. It counts consecutive
 * ticks in the FluidTags.f_13131_ fluid and converts after 600, throws an ice ball at its target
 * every 40 ticks while holding one, and searches for ice balls on the ground while its main hand
 * is empty. An ice ball reaches the main hand from the spawn roll in m_6518_, through m_7581_, or
 * through the search, and the last two share takeIceBall. The static init and m_34328_ supply the
 * spawn rule and the attributes.
 */
package net.mcreator.themangonewadventmod.entity;

import java.util.Comparator;
import java.util.List;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class FrostbiteEntity extends Zombie {
   private static final int CONVERSION_TICKS = 600;
   private static final int THROW_INTERVAL = 40;
   private static final double THROW_RANGE = 16.0D;
   private static final double PICKUP_RANGE = 10.0D;
   private static final double ICEBALL_SPAWN_CHANCE = 0.35D;
   /**
    * Counts consecutive ticks spent in the f_13131_ fluid; any tick outside it resets the count to
    * zero.
    */
   private int submergedTicks;
   /**
    * Starts at THROW_INTERVAL, so a mob spawned holding an ice ball waits the full interval before
    * its first throw.
    */
   private int throwCooldown = 40;
   /**
    * Starts at zero, so the first search runs on the first tick the mob is eligible.
    */
   private int pickupSearchCooldown;

   public FrostbiteEntity(PlayMessages.SpawnEntity packet, Level world) {
      this(TheMangoNewAdventModModEntities.FROSTBITE.get(), world);
   }

   public FrostbiteEntity(EntityType<? extends FrostbiteEntity> type, Level level) {
      super(type, level);
      this.m_274367_(0.6F);
      this.f_21364_ = 5;
      this.m_21553_(true);
   }

   public Packet<ClientGamePacketListener> m_5654_() {
      return NetworkHooks.getEntitySpawningPacket(this);
   }

   public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag) {
      SpawnGroupData result = super.m_6518_(level, difficulty, reason, data, tag);
      this.m_21553_(true);
      // Only an empty main hand can get the spawn-time ice ball, so any equipment set by the
      // superclass call is kept; the roll uses the literal 0.35.
      if (this.m_21205_().m_41619_() && this.m_217043_().m_188500_() < 0.35D) {
         this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack((ItemLike)TheMangoNewAdventModModItems.ICE_BALL.get()));
      }

      return result;
   }

   /**
    * Ice balls skip the superclass: they are taken only into an empty main hand and are otherwise
    * left on the ground, while every other non-empty item goes to super.
    */
   protected void m_7581_(ItemEntity itemEntity) {
      ItemStack stack = itemEntity.m_32055_();
      if (stack.m_41614_()) {
         return;
      }

      if (stack.m_150930_(TheMangoNewAdventModModItems.ICE_BALL.get())) {
         if (!this.m_21205_().m_41619_()) {
            return;
         }

         this.takeIceBall(itemEntity);
         return;
      }

      super.m_7581_(itemEntity);
   }

   /**
    * Checks its own preconditions again because both m_7581_ and searchForIceBall call it. Exactly
    * one ball moves: a ground stack of 3 leaves 2 and the item entity stays, while a stack of 1
    * empties and the entity is passed to m_146870_.
    */
   private void takeIceBall(ItemEntity itemEntity) {
      if (!this.m_21205_().m_41619_() || !itemEntity.m_6084_()) {
         return;
      }

      ItemStack ground = itemEntity.m_32055_();
      if (!ground.m_150930_(TheMangoNewAdventModModItems.ICE_BALL.get())) {
         return;
      }

      this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack((ItemLike)TheMangoNewAdventModModItems.ICE_BALL.get()));
      this.m_7938_(itemEntity, 1);
      ground.m_41774_(1);
      if (ground.m_41619_()) {
         itemEntity.m_146870_();
      } else {
         itemEntity.m_32045_(ground);
      }
      this.m_21530_();
   }

   private void searchForIceBall() {
      if (!this.m_21205_().m_41619_()) {
         return;
      }

      // The pre-decrement runs the search once every 10 eligible ticks: from 0 it drops to -1 and
      // searches, the reset to 10 skips the next nine calls (9 down to 1), and the tenth call
      // reaches 0 and searches again.
      if (--this.pickupSearchCooldown > 0) {
         return;
      }
      this.pickupSearchCooldown = 10;

      List<ItemEntity> items = this.m_9236_().m_6443_(ItemEntity.class, this.m_20191_().m_82400_(PICKUP_RANGE),
            item -> item.m_6084_() && item.m_32055_().m_150930_(TheMangoNewAdventModModItems.ICE_BALL.get()));

      ItemEntity nearest = items.stream().min(Comparator.comparingDouble(this::m_20280_)).orElse(null);
      if (nearest == null) {
         return;
      }

      // 2.25 uses the same squared scale as the THROW_RANGE * THROW_RANGE test, so it matches a
      // reach of 1.5; a ball that close is taken at once rather than walked to.
      if (this.m_20280_(nearest) <= 2.25D) {
         this.takeIceBall(nearest);
         return;
      }

      // The mob walks toward the ball only when it has no target, so this never overrides pursuit
      // of a target.
      if (this.m_5448_() == null) {
         this.m_21573_().m_5624_(nearest, 1.0D);
      }
   }

   protected boolean m_7593_() {
      return false;
   }

   public void m_8119_() {
      super.m_8119_();

      // Everything below is skipped when f_46443_ is set, when m_6084_ is false, or when m_21525_
      // is true.
      if (this.m_9236_().f_46443_ || !this.m_6084_() || this.m_21525_()) {
         return;
      }

      this.handleWaterConversion();
      this.handleIceBallThrow();
      this.searchForIceBall();
   }

   private void handleWaterConversion() {
      if (this.m_204029_(FluidTags.f_13131_)) {
         this.submergedTicks++;
         // If m_21406_ returns null, the counter stays at or above 600, so the conversion is tried
         // again on every later tick spent in the fluid.
         if (this.submergedTicks >= CONVERSION_TICKS) {
            this.convertToNormalZombie();
         }
      } else {
         this.submergedTicks = 0;
      }
   }

   private void convertToNormalZombie() {
      // The sound and the particles are emitted only when m_21406_ returns a zombie, and both are
      // placed at that zombie's position.
      Zombie zombie = this.m_21406_(EntityType.f_20501_, true);
      if (zombie == null) {
         return;
      }

      SoundEvent sound = ForgeRegistries.SOUND_EVENTS
            .getValue(new ResourceLocation("the_mango_new_advent_mod:frostbite_convert"));
      if (sound != null) {
         this.m_9236_().m_5594_(null, zombie.m_20183_(), sound, SoundSource.HOSTILE, 1.0F, 1.0F);
      }
      // level event 2001: block-break particles for the given block state
      this.m_9236_().m_5898_(null, 2001, zombie.m_20183_(), Block.m_49956_(Blocks.f_50126_.m_49966_()));
   }

   private void handleIceBallThrow() {
      // The cooldown drains on every tick, even while the target is out of range, so the throw
      // fires on the first tick all checks pass once it has reached zero.
      if (this.throwCooldown > 0) {
         this.throwCooldown--;
      }

      if (!this.m_21205_().m_150930_(TheMangoNewAdventModModItems.ICE_BALL.get())) {
         // Without an ice ball the cooldown stays at 40. After a pickup, the first tick of holding
         // lowers it to 39 and the fortieth tick lowers it to 0 and throws.
         this.throwCooldown = THROW_INTERVAL;
         return;
      }

      LivingEntity target = this.m_5448_();
      if (target == null || !target.m_6084_()) {
         this.throwCooldown = Math.min(this.throwCooldown, THROW_INTERVAL);
         return;
      }

      // Targets farther than 16 blocks, compared as squares against 256, are ignored without
      // aiming.
      if (this.m_20280_(target) > THROW_RANGE * THROW_RANGE) {
         return;
      }

      if (!this.m_21574_().m_148306_(target)) {
         return;
      }

      // The mob aims on every in-range tick that passes the m_21574_ check, even while the
      // cooldown is still running.
      this.m_21563_().m_24960_(target, 30.0F, 30.0F);

      if (this.throwCooldown > 0) {
         return;
      }

      IceballProjectileEntity.shoot(this, target);
      this.m_6674_(InteractionHand.MAIN_HAND);
      this.throwCooldown = THROW_INTERVAL;
   }

   protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
      super.m_7472_(source, looting, recentlyHit);
      // After the superclass drops, always adds one Items.f_42583_ stack, whatever the looting or
      // recentlyHit values are.
      this.m_19983_(new ItemStack(Items.f_42583_));
   }

   public SoundEvent m_7515_() {
      return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:frostbite_ambient"));
   }

   public void m_7355_(BlockPos pos, BlockState state) {
      // Each call looks the sound up again; the step sound plays only when the lookup finds it.
      SoundEvent sound = ForgeRegistries.SOUND_EVENTS
            .getValue(new ResourceLocation("the_mango_new_advent_mod:frostbite_step"));
      if (sound != null) {
         this.m_5496_(sound, 0.15F, 1.0F);
      }
   }

   public SoundEvent m_7975_(DamageSource source) {
      return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:frostbite_hurt"));
   }

   public SoundEvent m_5592_() {
      return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:frostbite_death"));
   }

   public static void init() {
      // Spawning needs a difficulty other than PEACEFUL, and both the Monster check and the Mob
      // check must pass.
      SpawnPlacements.m_21754_(TheMangoNewAdventModModEntities.FROSTBITE.get(), SpawnPlacements.Type.ON_GROUND,
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
            (type, world, reason, pos, random) -> world.m_46791_() != Difficulty.PEACEFUL
                  && Monster.m_219009_(world, pos, random) && Mob.m_217057_(type, world, reason, pos, random));
   }

   public static AttributeSupplier.Builder m_34328_() {
      // Starts from the Zombie attribute builder and overrides five attributes with the values
      // shown.
      return Zombie.m_34328_().m_22268_(Attributes.f_22279_, 0.2D)
            .m_22268_(Attributes.f_22276_, 24.0D)
            .m_22268_(Attributes.f_22284_, 0.0D)
            .m_22268_(Attributes.f_22281_, 3.0D)
            .m_22268_(Attributes.f_22277_, 32.0D);
   }
}
