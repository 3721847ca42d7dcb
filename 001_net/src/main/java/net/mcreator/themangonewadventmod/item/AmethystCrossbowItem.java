/*
 * Defines a crossbow that loads and fires amethyst bolts instead of vanilla ammunition, and that a
 * mimic can also fire through the MimicCrossbowProjectile hooks. A player holds use to start
 * loading, and releasing after the charge time marks the stack charged. The next use while charged
 * spawns one or three bolts, takes a bolt from the main inventory and damages the crossbow. The
 * charged flag on the stack is the only state kept between these calls; ammo is checked at each
 * step but taken only when the player fires.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.entity.AmethystBoltProjectileEntity;
import net.mcreator.themangonewadventmod.entity.voidmimic.MimicCrossbowProjectile;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class AmethystCrossbowItem extends CrossbowItem implements MimicCrossbowProjectile {
	public AmethystCrossbowItem() {
		// Durability is 316, and each player volley costs one point however many bolts it spawns.
		super(new Item.Properties().m_41503_(316).m_41497_(Rarity.COMMON));
	}

	@Override
	public Item mimicAmmo(ItemStack stack) {
		// Mimics always use amethyst bolts, whatever the stack holds.
		return TheMangoNewAdventModModItems.AMETHYST_BOLT.get();
	}

	@Override
	public boolean fireFromMimic(LivingEntity shooter, LivingEntity target, ItemStack stack) {
		// Bolts are spawned only on the server and only at a living target; otherwise this returns
		// false without firing.
		if (shooter.m_9236_().f_46443_ || !target.m_6084_())
			return false;
		boolean fired = false;
		int piercing = EnchantmentHelper.m_44843_(Enchantments.f_44961_, stack);
		// Multishot of any level gives exactly three bolts; its level does not add more.
		int shots = EnchantmentHelper.m_44843_(Enchantments.f_44959_, stack) > 0 ? 3 : 1;
		for (int i = 0; i < shots; i++) {
			var bolt = new AmethystBoltProjectileEntity(TheMangoNewAdventModModEntities.AMETHYST_BOLT_PROJECTILE.get(), shooter, shooter.m_9236_());
			// With three shots, i = 0, 1, 2 gives offsets of -10, 0 and +10 degrees, so the middle
			// bolt flies straight at the target.
			float offset = shots == 1 ? 0 : (i - 1) * 10;
			// The aim vector runs from the shooter's eyes to the target's eyes and is turned by
			// the offset about the vertical axis.
			var direction = target.m_146892_().m_82546_(shooter.m_146892_()).m_82524_((float) Math.toRadians(offset));
			// Bolts start just below eye height, at the shooter's horizontal position.
			bolt.m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.12, shooter.m_20189_());
			// The upward part grows with horizontal distance, so farther targets get a higher arc:
			// at 20 blocks horizontal, y gains 1.2.
			bolt.m_6686_(direction.f_82479_, direction.f_82480_ + direction.m_165924_() * .06, direction.f_82481_, 2.8F, 1.0F);
			bolt.m_36781_(3.0);
			bolt.m_36735_(0);
			bolt.m_36762_(false);
			// The piercing level is narrowed to a byte for the projectile.
			bolt.m_36767_((byte) piercing);
			// The result is true if at least one bolt was added to the world.
			fired |= shooter.m_9236_().m_7967_(bolt);
		}
		return fired;
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.CROSSBOW;
	}

	@Override
	public int m_8105_(ItemStack stack) {
		// This long use duration lets elapsed hold time be found as 72000 minus the remaining
		// count.
		return 72000;
	}

	@Override
	public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
		if (!(entity instanceof Player player)) return;
		int quick = EnchantmentHelper.m_44843_(Enchantments.f_44960_, stack);
		// Each quick charge level takes 5 off a base of 25: level 1 needs 20 ticks and level 3
		// needs 10.
		int chargeTime = 25 - quick * 5;
		int used = m_8105_(stack) - timeLeft;
		// Releasing early leaves the crossbow unloaded.
		if (used < chargeTime) return;
		// The first amethyst bolt stack in the main inventory, or the empty stack if there is
		// none.
		var ammo = player.m_150109_().f_35974_.stream().filter(p -> p.m_150930_(TheMangoNewAdventModModItems.AMETHYST_BOLT.get())).findFirst().orElse(ItemStack.f_41583_);
		// Creative players can load with no ammo.
		if (ammo.m_41619_() && !player.m_150110_().f_35937_) return;
		// Loading only sets the charged flag; the bolt is taken when firing.
		CrossbowItem.m_40884_(stack, true);
		level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_276532_, SoundSource.PLAYERS, 1, 1);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		if (CrossbowItem.m_40932_(stack)) {
			var ammo = player.m_150109_().f_35974_.stream().filter(p -> p.m_150930_(TheMangoNewAdventModModItems.AMETHYST_BOLT.get())).findFirst().orElse(ItemStack.f_41583_);
			if (ammo.m_41619_() && !player.m_150110_().f_35937_) return InteractionResultHolder.m_19100_(stack);
			int multishot = EnchantmentHelper.m_44843_(Enchantments.f_44959_, stack);
			int piercing = EnchantmentHelper.m_44843_(Enchantments.f_44961_, stack);
			// Speed and base damage are shared by the central bolt and any side bolts.
			float speed = 2.8F;
			double accuracy = 3.0D;
			// Only the server spawns bolts, takes ammo and damages the crossbow; the client just
			// clears the charged flag.
			if (!level.f_46443_) {
				level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11847_, SoundSource.PLAYERS, 1, 1);
				AmethystBoltProjectileEntity central = new AmethystBoltProjectileEntity(TheMangoNewAdventModModEntities.AMETHYST_BOLT_PROJECTILE.get(), player, level);
				central.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, speed, 1.0F);
				central.m_36781_(accuracy);
				central.m_36735_(0);
				central.m_36762_(false);
				central.m_36767_((byte) piercing);
				level.m_7967_(central);
				if (multishot > 0) {
					// Side values -1 and +1 turn the side bolts' yaw by -10 and +10 degrees around
					// the central one.
					for (int side = -1; side <= 1; side += 2) {
						AmethystBoltProjectileEntity bolt = new AmethystBoltProjectileEntity(TheMangoNewAdventModModEntities.AMETHYST_BOLT_PROJECTILE.get(), player, level);

						bolt.m_37251_(player, player.m_146909_(), player.m_146908_() + side * 10, 0.0F, speed, 1.0F);
						bolt.m_36781_(accuracy);
						bolt.m_36735_(0);
						bolt.m_36762_(false);
						bolt.m_36767_((byte) piercing);
						level.m_7967_(bolt);
					}
				}

				if (!player.m_150110_().f_35937_)
					ammo.m_41774_(1);
				// Costs one durability point and sends the break event for this hand if the
				// crossbow breaks.
				stack.m_41622_(1, player, (entity) -> entity.m_21190_(hand));
			}
			// Runs on both sides so client and server both see the crossbow as unloaded.
			CrossbowItem.m_40884_(stack, false);
			return InteractionResultHolder.m_19096_(stack);
		} else {
			var ammo = player.m_150109_().f_35974_.stream().filter(p -> p.m_150930_(TheMangoNewAdventModModItems.AMETHYST_BOLT.get())).findFirst().orElse(ItemStack.f_41583_);
			// Loading cannot start without a bolt unless the player is in creative mode.
			if (ammo.m_41619_() && !player.m_150110_().f_35937_) return InteractionResultHolder.m_19100_(stack);
			player.m_6672_(hand);
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_144243_, SoundSource.PLAYERS, 1.0f, 1.0f);
			return InteractionResultHolder.m_19096_(stack);
		}
	}

	@Override
	public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int count) {
		super.m_5929_(level, entity, stack, count);
		if (!(entity instanceof Player player)) {
			return;
		}
		// Elapsed use ticks: a count of 71990 gives 10.
		int useTime = this.m_8105_(stack) - count;
		if (useTime == 1) {
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_144243_, SoundSource.PLAYERS, 1.0f, 1.0f);
		}
		if (useTime == 10 || useTime == 20) {
			// Pitch varies at random from 1.0 up to 1.3.
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_144245_, SoundSource.PLAYERS, 0.6f, 1.0f + player.m_217043_().m_188501_() * 0.3f);
		}
		if (useTime == 30) {
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_144049_, SoundSource.PLAYERS, 0.8f, 0.8f);
		}
	}
}
