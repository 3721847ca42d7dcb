/*
 * Crossbow variant that can be shot by a player or by a mimic entity through fireFromMimic. When a
 * player fires a loaded crossbow on the server, the vanilla firing call is bracketed by
 * VoidCallerGravityHandler.beginFire and endFire, so the handler knows a shot from this item is in
 * progress. Charging plays a start sound and a repeating loop sound. Mimic shots tag their arrows
 * and aim them directly at the target. Every sound goes through one helper that looks up the id in
 * the Forge registry.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.themangonewadventmod.entity.voidmimic.MimicCrossbowProjectile;
import net.mcreator.themangonewadventmod.handler.VoidCallerGravityHandler;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class VoidCallerItem extends CrossbowItem implements MimicCrossbowProjectile {
	/**
	 * Resolved by id only when a sound is played, so a sound that is not registered is skipped
	 * rather than failing.
	 */
	private static final ResourceLocation CHARGE_START_SOUND = new ResourceLocation("the_mango_new_advent_mod", "item_artifact_charge_activate");
	private static final ResourceLocation CHARGE_LOOP_SOUND = new ResourceLocation("the_mango_new_advent_mod", "item_artifact_charge_loop");
	private static final ResourceLocation FIRE_SOUND = new ResourceLocation("the_mango_new_advent_mod", "soul_arrow_impact_normal");

	public VoidCallerItem() {
		super(new Item.Properties().m_41503_(465).m_41497_(Rarity.COMMON));
	}

	@Override
	public boolean fireFromMimic(LivingEntity source, LivingEntity target, ItemStack stack) {
		// Arrows are spawned only on the server and only at a living target, and false tells the
		// caller that nothing was fired.
		if (source.m_9236_().f_46443_ || !target.m_6084_()) {
			return false;
		}
		// Multishot triples the volley. With three shots, spread is (i-1)*10, giving -10, 0 and 10
		// degrees around the vertical axis; with one shot it is 0.
		int shots = EnchantmentHelper.m_44843_(Enchantments.f_44959_, stack) > 0 ? 3 : 1;
		boolean fired = false;
		for (int i = 0; i < shots; i++) {
			Arrow arrow = new Arrow(source.m_9236_(), source);
			// The persistent-data flag marks these arrows so other code can tell them apart from
			// ordinary arrows.
			arrow.getPersistentData().m_128379_("MangoVoidCallerArrow", true);
			// The piercing level is copied from the stack's Piercing enchantment, cast to a byte.
			arrow.m_36767_((byte) EnchantmentHelper.m_44843_(Enchantments.f_44961_, stack));
			float spread = shots == 1 ? 0.0F : (i - 1) * 10.0F;
			Vec3 aim = target.m_146892_().m_82546_(source.m_146892_()).m_82524_((float) Math.toRadians(spread));
			// Spawned slightly below the source's eye height.
			arrow.m_6034_(source.m_20185_(), source.m_20188_() - 0.12, source.m_20189_());
			// The upward term grows with horizontal distance. For example, a target 20 blocks away
			// adds 20*0.06 = 1.2 to the y component to offset arrow drop. The speed is 3.15 and
			// the inaccuracy is 1.0.
			arrow.m_6686_(aim.f_82479_, aim.f_82480_ + aim.m_165924_() * 0.06, aim.f_82481_, 3.15F, 1.0F);
			// OR-ing the results makes the method report success if at least one arrow entered the
			// world.
			fired |= source.m_9236_().m_7967_(arrow);
		}
		// The fire sound plays once per volley, not once per arrow.
		if (fired) {
			playSound(source.m_9236_(), source, FIRE_SOUND, 0.95F, 1.0F);
		}
		return fired;
	}

	@Override
	public Component m_7626_(ItemStack stack) {
		// The three literal segments are not translated, and each segment has its own colour and
		// style flags.
		MutableComponent name = Component.m_237113_("Whisper").m_130938_(style -> style.m_178520_(12025087).m_131155_(true));
		name.m_7220_(Component.m_237113_(" of the ").m_130938_(style -> style.m_178520_(7624079).m_131155_(true)));
		name.m_7220_(Component.m_237113_("Void").m_130938_(style -> style.m_178520_(14064383).m_131136_(true).m_131155_(true)));
		return name;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		// The loaded state is read before super runs, because firing through super changes it.
		boolean wasLoaded = CrossbowItem.m_40932_(stack);
		if (wasLoaded && !level.f_46443_) {
			// The finally block calls endFire even if super throws, so the handler's firing state
			// cannot leak into later shots.
			VoidCallerGravityHandler.beginFire(player);
			try {
				InteractionResultHolder<ItemStack> result = super.m_7203_(level, player, hand);
				playSound(level, player, FIRE_SOUND, 0.95F, 1.0F);
				return result;
			} finally {
				VoidCallerGravityHandler.endFire();
			}
		}
		InteractionResultHolder<ItemStack> result = super.m_7203_(level, player, hand);
		// The charge-start sound plays only when this use began charging an unloaded crossbow and
		// the vanilla result consumed the action.
		if (!level.f_46443_ && !wasLoaded && result.m_19089_().m_19077_()) {
			playSound(level, player, CHARGE_START_SOUND, 0.72F, 1.0F);
		}
		return result;
	}

	@Override
	public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingTicks) {
		super.m_5929_(level, entity, stack, remainingTicks);
		if (level.f_46443_ || !(entity instanceof Player player) || CrossbowItem.m_40932_(stack)) {
			return;
		}
		// Counts the ticks spent charging so far. requiredTicks is clamped to at least 1 so the
		// checks below stay sensible.
		int chargeTicks = stack.m_41779_() - remainingTicks;
		int requiredTicks = Math.max(1, CrossbowItem.m_40939_(stack));
		// The loop sound plays every 8 ticks strictly inside the charge window; for example, a
		// 25-tick charge plays it at ticks 8, 16 and 24.
		if (chargeTicks <= 0 || chargeTicks >= requiredTicks || chargeTicks % 8 != 0) {
			return;
		}
		playSound(level, player, CHARGE_LOOP_SOUND, 0.28F, 1.0F);
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		super.m_7373_(stack, level, tooltip, flag);
		tooltip.add(Component.m_237113_("Struck enemies pull nearby foes toward them.").m_130938_(style -> style.m_178520_(11041233)));
		tooltip.add(Component.m_237113_("Piercing and Multishot can create multiple gravity fields.").m_130938_(style -> style.m_178520_(8947848)));
	}

	/**
	 * Passing a null player to m_6263_ broadcasts the sound to everyone nearby, including the
	 * entity at whose position it plays.
	 */
	private static void playSound(Level level, LivingEntity entity, ResourceLocation soundId, float volume, float pitch) {
		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(soundId);
		if (sound == null) {
			return;
		}
		level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), sound, SoundSource.NEUTRAL, volume, pitch);
	}
}
