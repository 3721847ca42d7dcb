/*
 * Builds a combat profile for each non-player mob that damages something or fires a projectile,
 * keyed by the mob's UUID, and lets a Void Mimic copy it. onProjectileSpawn and onDamage fill
 * PROFILES: projectile type, a smoothed damage value, the spacing between hits and a ranged flag.
 * Each hit is also queued in PENDING, and afterTick later copies the victim's harmful effects into
 * the attacker's profile. The mimic reads profiles through applyProfile and applyObservedEffects.
 * fireObservedProjectile picks a shot from the mimicked entity's type, using per-mimic weak maps
 * for crossbow charging and to stop a repeat shot in one tick.
 */
package net.mcreator.themangonewadventmod.entity.voidmimic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.WeakHashMap;

import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.mcreator.themangonewadventmod.item.MangoAutoCrossbowItem;
import net.mcreator.themangonewadventmod.item.PrideOfTheNetherItem;
import net.mcreator.themangonewadventmod.item.VoidCallerItem;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.SnowGolem;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Shulker;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.DragonFireball;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ShulkerBullet;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Per-mob combat memory: records observed damage, attack cadence, projectiles
 * and inflicted harmful effects so a Void Mimic can imitate the mob it copies.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class VoidMimicCombatMemory {
    private VoidMimicCombatMemory() {}

    /**
     * Records the last projectile type a non-player, non-mimic living shooter spawned; a later
     * projectile from the same shooter overwrites it.
     */
    @SubscribeEvent
    public static void onProjectileSpawn(EntityJoinLevelEvent event) {
        // Returns early when event.getLevel().m_5776_() is true or the joining entity is not a
        // projectile.
        if (event.getLevel().m_5776_() || !(event.getEntity() instanceof Projectile projectile)) return;
        Entity owner = projectile.m_19749_();
        if (!(owner instanceof LivingEntity shooter) || owner instanceof VoidMimicEntity || owner instanceof Player) return;
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(projectile.m_6095_());
        if (id == null) return;
        Profile profile = PROFILES.computeIfAbsent(shooter.m_20148_(), ignored -> new Profile());
        profile.projectileType = id;
        profile.ranged = true;
    }

    /**
     * Runs at LOWEST priority, so isCanceled and getAmount already reflect every higher-priority
     * handler.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onDamage(LivingHurtEvent event) {
        LivingEntity victim = event.getEntity();
        if (victim.m_9236_().m_5776_() || event.isCanceled() || event.getAmount() <= 0f) return;
        Entity attacker = event.getSource().m_7639_();
        // Skips self-damage and hits by mimics, so a mimic never learns from itself.
        if (!(attacker instanceof LivingEntity living) || living instanceof VoidMimicEntity || victim == living) return;

        Entity direct = event.getSource().m_7640_();
        int tick = living.f_19797_;
        Profile profile = PROFILES.computeIfAbsent(living.m_20148_(), ignored -> new Profile());
        // A counter that went back (the mob was reloaded) restarts timing as if no hit was counted.
        if (tick < profile.lastAttackTick) profile.lastAttackTick = -10000;
        // Hits under 3 ticks apart count as one sample. Example: interval 20, last hit at tick
        // 100, new hit at 130: gap 30 is within 120, so interval becomes (40 + 30) / 3 = 23,
        // clamped to 4..100.
        if (tick - profile.lastAttackTick >= 3) {
            // The gap feeds the average only if an earlier hit was counted and it came within 120
            // ticks; a long pause just restarts timing.
            if (profile.lastAttackTick >= 0 && tick - profile.lastAttackTick <= 120) {
                profile.interval = Math.max(4, Math.min(100, (profile.interval * 2 + tick - profile.lastAttackTick) / 3));
            }
            profile.lastAttackTick = tick;
            profile.samples++;
        }
        // Moving average weighted 35% to the new hit, clamped to 0.5..80. Example: 3 stored and a
        // 10-damage hit give 1.95 + 3.5 = 5.45.
        profile.observedDamage = Math.max(0.5f, Math.min(80.0f, profile.observedDamage * 0.65f + event.getAmount() * 0.35f));

        // A direct source other than the attacker means the hit came through a projectile or
        // similar, so the attacker is marked ranged.
        if (direct != null && direct != living) {
            profile.ranged = true;
            if (direct instanceof SmallFireball) profile.fireball = true;
        }
        // Effects are read one victim tick later, after this hit's effects are on the victim. The
        // queue is capped at 256; further hits are not queued.
        if (PENDING.size() < 256) PENDING.add(new PendingHit(living, victim, victim.f_19797_ + 1));
    }

    @SubscribeEvent
    public static void afterTick(TickEvent.ServerTickEvent event) {
        // Resolves queued hits once per server tick, only in the END phase.
        if (event.phase != TickEvent.Phase.END) return;
        Iterator<PendingHit> iterator = PENDING.iterator();
        while (iterator.hasNext()) {
            PendingHit hit = iterator.next();
            // An entry waits until the victim's tick counter reaches scheduledTick, unless
            // hit.victim.m_213877_() is true, which drops it at once.
            if (!hit.victim.m_213877_() && hit.victim.f_19797_ < hit.scheduledTick) continue;
            Profile profile = PROFILES.get(hit.attacker.m_20148_());
            if (profile != null && !hit.victim.m_213877_()) {
                // Copies each harmful effect with time left; a second copy of the same effect
                // replaces the first, so the latest wins.
                for (MobEffectInstance effect : hit.victim.m_21220_()) {
                    if (effect.m_19544_().m_19483_() == MobEffectCategory.HARMFUL && effect.m_19557_() > 0) {
                        profile.effects.put(effect.m_19544_(), new MobEffectInstance(effect));
                    }
                }
            }
            iterator.remove();
        }
    }

    /**
     * Sets the mimic's attribute base values from the profile. Damage needs one sample; speed
     * needs two, since interval is only averaged from a second hit onward. Example: interval 23
     * gives 80 / 23 ≈ 3.48, floored at 0.2.
     */
    public static void applyProfile(VoidMimicEntity mimic, LivingEntity mimicked) {
        Profile profile = PROFILES.get(mimicked.m_20148_());
        if (profile == null || profile.samples < 1) return;
        AttributeInstance attack = mimic.m_21051_(Attributes.f_22281_);
        if (attack != null) attack.m_22100_(profile.observedDamage);
        AttributeInstance speed = mimic.m_21051_(Attributes.f_22283_);
        if (speed != null && profile.samples >= 2) speed.m_22100_(Math.max(0.2d, 80.0d / profile.interval));
    }

    /**
     * Reapplies the mimicked mob's learned harmful effects to the target, credited to the mimic,
     * with the amplifier kept and duration capped at 200 ticks. Players are skipped, as profiles
     * are never built for them.
     */
    public static void applyObservedEffects(VoidMimicEntity mimic, LivingEntity target) {
        Entity entity = mimic.getMimickedEntityId() < 0 ? null : mimic.m_9236_().m_6815_(mimic.getMimickedEntityId());
        if (!(entity instanceof LivingEntity mimicked) || mimicked instanceof Player) return;
        Profile profile = PROFILES.get(mimicked.m_20148_());
        if (profile == null) return;
        for (MobEffectInstance effect : profile.effects.values()) {
            target.m_147207_(new MobEffectInstance(effect.m_19544_(), Math.min(200, effect.m_19557_()), effect.m_19564_()), mimic);
        }
    }

    /**
     * Only items of these types go through the player-weapon path; anything else makes that path
     * return 0.
     */
    private static boolean isPlayerRangedWeapon(ItemStack stack) {
        return stack.m_41720_() instanceof BowItem || stack.m_41720_() instanceof CrossbowItem
                || stack.m_41720_() instanceof TridentItem;
    }

    // Per-mimic ranged-weapon state. Weak keys let removed mimics be garbage collected.
    private static final Map<VoidMimicEntity, Long> LAST_SHOT = new WeakHashMap<>();
    /**
     * Tick at which the mimic started charging a crossbow.
     */
    private static final Map<VoidMimicEntity, Integer> CROSSBOW_START = new WeakHashMap<>();
    /**
     * Entity id of the mimicked source when charging began; a different source restarts the
     * charge.
     */
    private static final Map<VoidMimicEntity, Integer> CROSSBOW_SOURCE = new WeakHashMap<>();
    /**
     * Tick at which the charge finished; absent while still charging.
     */
    private static final Map<VoidMimicEntity, Integer> CROSSBOW_CHARGED = new WeakHashMap<>();

    /**
     * Clears all crossbow charging and repeat-shot state for the mimic and calls mimic.m_5810_().
     * Called when ammo is missing or the weapon is no longer a crossbow.
     */
    public static void resetPlayerWeaponState(VoidMimicEntity mimic) {
        CROSSBOW_START.remove(mimic);
        CROSSBOW_SOURCE.remove(mimic);
        CROSSBOW_CHARGED.remove(mimic);
        LAST_SHOT.remove(mimic);
        mimic.m_5810_();
    }

    /**
     * Returns a cooldown in ticks: 0 means no shot, 1 means a crossbow is still charging and
     * should be polled again, and any fired shot returns at least 8.
     */
    public static int fireObservedProjectile(VoidMimicEntity mimic, LivingEntity target) {
        // Tick and target id together identify one shot so it is not fired twice in the same tick.
        long shot = ((long) mimic.f_19797_ << 32) ^ (target.m_19879_() & 0xffffffffL);
        // A second call with the same tick and target returns 0 without firing.
        if (Objects.equals(LAST_SHOT.get(mimic), shot)) return 0;

        Entity entity = mimic.getMimickedEntityId() < 0 ? null : mimic.m_9236_().m_6815_(mimic.getMimickedEntityId());
        if (!(entity instanceof LivingEntity living) || !(mimic.m_9236_() instanceof ServerLevel level)) return 0;
        Vec3 origin = mimic.m_146892_();
        Vec3 aim = target.m_146892_().m_82546_(origin);
        // A target almost at the mimic's eye gives no usable direction, so nothing is fired.
        if (aim.m_82556_() < 0.01d) return 0;
        Vec3 direction = aim.m_82541_();
        Projectile projectile = null;
        int cooldown = 30;
        float speed = 1.8f, divergence = 1f;
        boolean notifyAttackingState = true;
        if (living instanceof Player) {
            ItemStack main = mimic.m_21205_(), off = mimic.m_21206_();
            // Main hand wins over off hand; with neither holding a listed weapon, the empty stack
            // leads to the final return 0.
            ItemStack stack = isPlayerRangedWeapon(main) ? main : isPlayerRangedWeapon(off) ? off : ItemStack.f_41583_;
            // Bows and crossbows need copied ammo; tridents need none. Without ammo, any charging
            // state is reset.
            if (!stack.m_41619_() && !(stack.m_41720_() instanceof TridentItem)
                    && !VoidMimicLearning.hasCopiedAmmoFor(mimic, stack)) {
                resetPlayerWeaponState(mimic);
                return 0;
            }

            // Three steps over successive calls: start using the item and return 1, wait
            // chargeTime then mark charged, wait 16 more ticks and for mimic.m_142582_(target),
            // then clear state and fall through to fire an arrow.
            if (stack.m_41720_() instanceof CrossbowItem) {
                Integer started = CROSSBOW_START.get(mimic);
                Integer sourceId = CROSSBOW_SOURCE.get(mimic);
                if (started == null || !Objects.equals(sourceId, living.m_19879_())) {
                    mimic.m_6672_(stack == main ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND);
                    CROSSBOW_START.put(mimic, mimic.f_19797_); CROSSBOW_SOURCE.put(mimic, living.m_19879_());
                    CROSSBOW_CHARGED.remove(mimic);
                    level.m_5594_(null, mimic.m_20183_(), SoundEvents.f_11843_,
                            SoundSource.HOSTILE, 1f, 1f);
                    return 1;
                }
                // Example: an enchantment level of 2 on the stack gives 25 - 10 = 15 ticks; level
                // 4 or higher reaches the 5-tick floor.
                int chargeTime = stack.m_41720_() instanceof MangoAutoCrossbowItem auto
                        ? auto.getAutoChargeTime(stack)
                        : Math.max(5, 25 - 5 * EnchantmentHelper.m_44843_(Enchantments.f_44960_, stack));
                if (mimic.f_19797_ - started < chargeTime) return 1;
                Integer chargedTick = CROSSBOW_CHARGED.get(mimic);
                if (chargedTick == null) {
                    mimic.m_5810_(); CrossbowItem.m_40884_(stack, true);
                    CROSSBOW_CHARGED.put(mimic, mimic.f_19797_);
                    level.m_5594_(null, mimic.m_20183_(), SoundEvents.f_11841_,
                            SoundSource.HOSTILE, 1f, 1f);
                    return 1;
                }
                if (mimic.f_19797_ - chargedTick < 16) return 1;
                if (!mimic.m_142582_(target)) return 1;
                CrossbowItem.m_40884_(stack, false);
                CROSSBOW_START.remove(mimic); CROSSBOW_SOURCE.remove(mimic); CROSSBOW_CHARGED.remove(mimic);
            } else if (CROSSBOW_START.containsKey(mimic)) {
                resetPlayerWeaponState(mimic);
            }

            if (stack.m_41720_() instanceof BowItem) {
                AbstractArrow arrow = new Arrow(level, mimic); projectile = arrow; cooldown = 25;
                speed = 3f; divergence = 1f;
            } else if (stack.m_41720_() instanceof MimicCrossbowProjectile special) {
                if (!special.fireFromMimic(mimic, target, stack)) return 0;
                LAST_SHOT.put(mimic, shot);
                if (!(stack.m_41720_() instanceof VoidCallerItem)) {
                    level.m_5594_(null, mimic.m_20183_(), SoundEvents.f_11847_,
                            SoundSource.HOSTILE, 1f, 1f);
                }
                if (stack.m_41720_() instanceof PrideOfTheNetherItem) {
                    level.m_5594_(null, mimic.m_20183_(), SoundEvents.f_11705_,
                            SoundSource.HOSTILE, 0.85f, 1f);
                }
                mimic.m_21011_(InteractionHand.MAIN_HAND, true);
                return 35;
            } else if (stack.m_41720_() instanceof CrossbowItem) {
                AbstractArrow arrow = new Arrow(level, mimic); projectile = arrow; cooldown = 32;
                speed = 3.15f; divergence = 1f;
            } else if (stack.m_41720_() instanceof TridentItem) {
                ThrownTrident trident = new ThrownTrident(level, mimic, stack.m_41777_());
                projectile = trident; cooldown = 40; speed = 2.5f; divergence = 1f;
            } else {
                return 0;
            }
        } else if (living instanceof Witch) {
            // Starts from Potions.f_43582_; a live target with at least 8 health and without
            // MobEffects.f_19614_ gets f_43584_, else one without f_19597_ gets f_43615_.
            Potion potion = Potions.f_43582_;
            if (target.m_6084_() && target.m_21223_() >= 8f && !target.m_21023_(MobEffects.f_19614_))
                potion = Potions.f_43584_;
            else if (!target.m_21023_(MobEffects.f_19597_))
                potion = Potions.f_43615_;
            ItemStack stack = PotionUtils.m_43549_(
                    new ItemStack(Items.f_42736_), potion);
            ThrownPotion thrown =
                    new ThrownPotion(level, mimic);
            thrown.m_37446_(stack);
            thrown.m_6034_(origin.f_82479_, origin.f_82480_ - 0.15d, origin.f_82481_);
            // Aim is lifted by 0.2 times aim.m_165924_(), so farther targets get a higher throw.
            thrown.m_6686_(aim.f_82479_, aim.f_82480_ + aim.m_165924_() * 0.2d, aim.f_82481_, 0.75f, 5f);
            if (!level.m_7967_(thrown)) return 0;
            LAST_SHOT.put(mimic, shot); mimic.m_21011_(InteractionHand.MAIN_HAND, true);
            level.m_5594_(null, mimic.m_20183_(), SoundEvents.f_12553_,
                    SoundSource.HOSTILE, 1f, 1f);
            return 55;
        } else if (living instanceof Ghast) {
            // Ghast mimicry fires nothing here.
            return 0;
        } else if (living instanceof Warden) {
            return mimic.startWardenSonic(target) ? 100 : 0;
        } else if (living instanceof Blaze) {
            // Hurting projectiles start one block ahead along the aim line and take their course
            // from direction; the generic block below skips aiming them.
            SmallFireball f = new SmallFireball(level, mimic, direction.f_82479_, direction.f_82480_, direction.f_82481_);
            projectile = f; f.m_6034_(origin.f_82479_ + direction.f_82479_, origin.f_82480_ + direction.f_82480_, origin.f_82481_ + direction.f_82481_);
            cooldown = 18;
        } else if (living instanceof WitherBoss) {
            WitherSkull skull = new WitherSkull(level, mimic, direction.f_82479_, direction.f_82480_, direction.f_82481_);
            projectile = skull;
            skull.m_6034_(origin.f_82479_ + direction.f_82479_, origin.f_82480_ + direction.f_82480_, origin.f_82481_ + direction.f_82481_);
            cooldown = 35;
        } else if (living instanceof EnderDragon) {
            DragonFireball fireball = new DragonFireball(level, mimic, direction.f_82479_, direction.f_82480_, direction.f_82481_);
            projectile = fireball;
            // The dragon fireball starts two blocks out horizontally at eye height.
            fireball.m_6034_(origin.f_82479_ + direction.f_82479_ * 2d, origin.f_82480_,
                    origin.f_82481_ + direction.f_82481_ * 2d);
            cooldown = 65;
        } else if (living instanceof Shulker) {
            ShulkerBullet bullet = new ShulkerBullet(level, mimic, target, null);
            projectile = bullet; cooldown = 45;
            level.m_5594_(null, mimic.m_20183_(), SoundEvents.f_12417_,
                    SoundSource.HOSTILE, 1f, 1f);
        } else if (living instanceof SnowGolem) {
            projectile = new Snowball(level, mimic);
            cooldown = 20; speed = 1.6f; divergence = 1f;
        } else if (living instanceof Drowned drowned && drowned.m_21205_().m_150930_(Items.f_42713_)) {
            projectile = new ThrownTrident(level, mimic, new ItemStack(Items.f_42713_));
            cooldown = 45; speed = 1.6f;
        } else if (living instanceof Llama) {
            projectile = EntityType.f_20467_.m_20615_(level);
            if (projectile != null) projectile.m_5602_(mimic);
            cooldown = 35; speed = 1.5f;
        } else if (living instanceof Evoker && !mimic.startEvokerSpell(target)) {
            return 0;
        } else if (living instanceof Evoker) {
            LAST_SHOT.put(mimic, shot);
            return 65;
        } else if (living instanceof Skeleton || living instanceof Stray || living instanceof WitherSkeleton
                || living instanceof Pillager || living instanceof Piglin) {
            AbstractArrow arrow = new Arrow(level, mimic);
            projectile = arrow;
            cooldown = living instanceof Pillager || living instanceof Piglin ? 35 : 24;
            if (living instanceof Pillager || living instanceof Piglin) {
                // Pillager and piglin arrows take the source's attack attribute as base damage, at
                // least 1.
                arrow.m_36781_(Math.max(1.0d, living.m_21133_(Attributes.f_22281_)));
            }
        } else {
            // Other mobs fall back to what was learned: a small fireball if one was seen hitting,
            // else the recorded projectile type, with the learned hit interval as cooldown.
            Profile profile = PROFILES.get(living.m_20148_());
            if (profile == null || !profile.ranged) return 0;
            if (profile.fireball) {
                SmallFireball fireball = new SmallFireball(level, mimic,
                        direction.f_82479_, direction.f_82480_, direction.f_82481_);
                projectile = fireball;
                fireball.m_6034_(origin.f_82479_ + direction.f_82479_, origin.f_82480_ + direction.f_82480_, origin.f_82481_ + direction.f_82481_);
            } else {
                if (profile.projectileType == null) return 0;
                EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(profile.projectileType);
                Entity created = type == null ? null : type.m_20615_(level);
                if (!(created instanceof Projectile typed)) return 0;
                projectile = typed;
                typed.m_5602_(mimic);
                if (typed instanceof AbstractHurtingProjectile hurting) {
                    hurting.m_6034_(origin.f_82479_ + direction.f_82479_, origin.f_82480_ + direction.f_82480_, origin.f_82481_ + direction.f_82481_);
                    // These three fields take a tenth of the unit direction, and the generic
                    // aiming below is skipped for this type.
                    hurting.f_36813_ = direction.f_82479_ * 0.1d;
                    hurting.f_36814_ = direction.f_82480_ * 0.1d;
                    hurting.f_36815_ = direction.f_82481_ * 0.1d;
                }
            }
            cooldown = profile.interval;
        }

        if (projectile != null) {
            // Non-hurting projectiles start just below eye level and are thrown with the chosen
            // speed and spread, lifted by 0.07 times aim.m_165924_().
            if (!(projectile instanceof AbstractHurtingProjectile)) {
                projectile.m_6034_(origin.f_82479_, origin.f_82480_ - 0.1d, origin.f_82481_);
                projectile.m_6686_(aim.f_82479_, aim.f_82480_ + aim.m_165924_() * 0.07d, aim.f_82481_, speed, divergence);
            }
            // A failed spawn returns 0 before LAST_SHOT, ammo use or sound.
            if (!level.m_7967_(projectile)) return 0;
            LAST_SHOT.put(mimic, shot);
            // Arrows fired while copying a player use up copied ammo; tridents do not.
            if (living instanceof Player && !(projectile instanceof ThrownTrident) && projectile instanceof AbstractArrow) {
                VoidMimicLearning.consumeArrow(mimic);
            }

            SoundEvent sound;
            if (projectile instanceof ThrownTrident) sound = SoundEvents.f_12520_;
            else if (projectile instanceof AbstractArrow) {
                sound = living instanceof Player && mimic.m_21205_().m_41720_() instanceof CrossbowItem
                        ? SoundEvents.f_11847_ : living instanceof Pillager || living instanceof Piglin
                                ? SoundEvents.f_11847_ : SoundEvents.f_12382_;
            } else if (projectile instanceof SmallFireball) sound = SoundEvents.f_11705_;
            else if (projectile instanceof WitherSkull) sound = SoundEvents.f_12558_;
            else if (projectile instanceof DragonFireball) sound = SoundEvents.f_11896_;
            else if (projectile instanceof Snowball) sound = SoundEvents.f_12473_;
            else if (projectile instanceof ShulkerBullet) sound = null;
            else sound = SoundEvents.f_11687_;
            // Pitch varies at random between 0.95 and 1.05.
            if (sound != null) level.m_5594_(null, mimic.m_20183_(), sound,
                    SoundSource.HOSTILE, 1f, 0.95f + level.f_46441_.m_188501_() * 0.1f);
        } else if (living instanceof Evoker) {
            LAST_SHOT.put(mimic, shot);
            level.m_5594_(null, mimic.m_20183_(), SoundEvents.f_11862_,
                    SoundSource.HOSTILE, 1f, 1f);
        }
        mimic.m_21011_(InteractionHand.MAIN_HAND, true);
        // The floor of 8 keeps short cooldowns, such as a learned interval of 4, from firing too
        // often.
        return Math.max(8, cooldown);
    }

    /**
     * Mutable learned data for one mob; defaults apply until events update them.
     */
    private static final class Profile {
        float observedDamage = 3f;
        /**
         * Starts far in the past so the first hit always counts and is not averaged.
         */
        int lastAttackTick = -10000;
        int interval = 20;
        int samples = 0;
        boolean ranged;
        boolean fireball;
        ResourceLocation projectileType;
        final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    }

    /**
     * A hit waiting for the victim to reach scheduledTick before its effects are read.
     */
    private record PendingHit(LivingEntity attacker, LivingEntity victim, int scheduledTick) {}

    /**
     * Static for the whole server; entries are added on first sighting of a mob and are not
     * removed here.
     */
    private static final Map<UUID, Profile> PROFILES = new HashMap<>();
    private static final List<PendingHit> PENDING = new ArrayList<>();

}
