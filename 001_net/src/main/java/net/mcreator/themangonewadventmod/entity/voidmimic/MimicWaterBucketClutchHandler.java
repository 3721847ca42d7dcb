/*
 * Lets a falling VoidMimic break its fall with a temporary water block. The tick handler looks
 * below a fast-falling mimic for a free spot over a solid top face, places water there and later
 * removes it. The fall handler cancels the fall when the mimic lands near that block within 16
 * ticks. State for each mimic sits in a weak map, and the leave-level handler removes any water
 * still placed.
 */
package net.mcreator.themangonewadventmod.entity.voidmimic;

import java.util.Map;
import java.util.WeakHashMap;

import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MimicWaterBucketClutchHandler {
	private MimicWaterBucketClutchHandler() {
	}

	private static final Map<VoidMimicEntity, Clutch> CLUTCHES = new WeakHashMap<>();

	/**
	 * placed is non-null while placed water is out; placedAt records when it was set, and nextTry
	 * is the earliest tick for another attempt.
	 */
	private static final class Clutch {
		BlockPos placed;
		int placedAt;
		int nextTry;
	}

	@SubscribeEvent
	public static void onLivingTick(LivingEvent.LivingTickEvent event) {
		if (!(event.getEntity() instanceof VoidMimicEntity mimic) || mimic.m_9236_().m_5776_())
			return;
		Clutch state = CLUTCHES.computeIfAbsent(mimic, ignored -> new Clutch());
		if (state.placed != null) {
			// While water is out, no new placement happens. Because && binds tighter, the water
			// goes once the mimic has landed and 9 ticks have passed, or at 38 ticks regardless.
			boolean landed = mimic.m_20096_() || mimic.m_20072_();
			// remove once landed after 9 ticks, after 38 ticks at most, or when the mimic is gone
			if (landed && mimic.f_19797_ - state.placedAt >= 9 || mimic.f_19797_ - state.placedAt >= 38
					|| mimic.m_213877_() || !mimic.m_6084_())
				cleanup(mimic, state);
			return;
		}
		if (mimic.f_19797_ < state.nextTry || mimic.m_20096_() || mimic.m_20072_() || mimic.m_20159_()
				|| mimic.isMimicElytraGliding() || mimic.isMimickingFlight()
				// usable wings take priority over the water bucket
				|| MimicElytraFlightController.hasUsableWings(mimic)
				// requires a learned or held water bucket
				|| !(VoidMimicLearning.has(mimic, Items.f_42447_)
				|| mimic.m_21205_().m_150930_(Items.f_42447_) || mimic.m_21206_().m_150930_(Items.f_42447_)))
			return;
		if (!mimic.m_9236_().m_46469_().m_46207_(GameRules.f_46132_) || mimic.m_9236_().m_6042_().f_63857_())
			return;
		Vec3 velocity = mimic.m_20184_();
		// Needs a downward speed beyond 0.33 and f_19789_ of at least 3.
		if (velocity.f_82480_ > -0.33D || mimic.f_19789_ < 3.0F)
			return;
		BlockPos feet = BlockPos.m_274561_(mimic.m_20185_(), mimic.m_20191_().f_82289_, mimic.m_20189_());
		// The reach is -vy × 2 + 0.8, clamped to 2.2–4.2. vy -0.5 gives 1.8, raised to 2.2; vy
		// -1.2 gives 3.2; vy -2 gives 4.8, cut to 4.2.
		double maxDistance = Math.min(4.2D, Math.max(2.2D, -velocity.f_82480_ * 2.0D + 0.8D));
		// Scans from the feet down up to 5 blocks, taking the first spot in reach that has no
		// block state or fluid, sits on a floor with a sturdy top face, and accepts the block set.
		for (int i = 0; i <= 5; i++) {
			BlockPos waterPos = feet.m_6625_(i);
			BlockPos ground = waterPos.m_7495_();
			double distance = mimic.m_20191_().f_82289_ - waterPos.m_123342_();
			if (distance > maxDistance || distance < 0.0D || !mimic.m_9236_().m_46805_(waterPos)
					|| !mimic.m_9236_().m_8055_(waterPos).m_60795_()
					|| !mimic.m_9236_().m_6425_(waterPos).m_76178_())
				continue;
			BlockState floor = mimic.m_9236_().m_8055_(ground);
			if (!floor.m_60783_(mimic.m_9236_(), ground, Direction.UP))
				continue;
			if (!mimic.m_9236_().m_7731_(waterPos, Blocks.f_49990_.m_49966_(), 3))
				continue;
			// Places at most once per attempt, and the 80-tick nextTry stops repeat placements
			// during one fall.
			state.placed = waterPos.m_7949_();
			state.placedAt = mimic.f_19797_;
			state.nextTry = mimic.f_19797_ + 80;
			mimic.m_9236_().m_5594_(null, waterPos, SoundEvents.f_11778_, SoundSource.HOSTILE, 0.95F,
					1.0F);
			break;
		}
	}

	@SubscribeEvent
	public static void onFall(LivingFallEvent event) {
		if (!(event.getEntity() instanceof VoidMimicEntity mimic) || mimic.m_9236_().m_5776_())
			return;
		Clutch state = CLUTCHES.get(mimic);
		// Fall protection applies only within 16 ticks of placement and while the block is still
		// water.
		if (state == null || state.placed == null || mimic.f_19797_ - state.placedAt > 16)
			return;
		BlockPos waterPos = state.placed;
		if (!mimic.m_9236_().m_8055_(waterPos).m_60713_(Blocks.f_49990_))
			return;
		// Horizontal offset from the water's center is compared squared against 1.65, about 1.28
		// blocks, and height must be within 2.5.
		double dx = mimic.m_20185_() - (waterPos.m_123341_() + 0.5D);
		double dz = mimic.m_20189_() - (waterPos.m_123343_() + 0.5D);
		if (dx * dx + dz * dz > 1.65D || Math.abs(mimic.m_20186_() - waterPos.m_123342_()) > 2.5D)
			return;
		// Zeroing f_19789_ stops leftover fall distance from causing damage later.
		event.setCanceled(true);
		mimic.f_19789_ = 0.0F;
	}

	@SubscribeEvent
	public static void onLeaveLevel(EntityLeaveLevelEvent event) {
		// Removing the entry here keeps state from surviving a level change, and the water is
		// cleaned up with it.
		if (!(event.getEntity() instanceof VoidMimicEntity mimic) || mimic.m_9236_().m_5776_())
			return;
		Clutch state = CLUTCHES.remove(mimic);
		if (state != null && state.placed != null)
			cleanup(mimic, state);
	}

	/**
	 * Clears placed before touching the world, so a failed removal is never retried. The block is
	 * turned back to air only if it is still water and its fluid passes m_76170_; otherwise it is
	 * left as it is.
	 */
	private static void cleanup(VoidMimicEntity mimic, Clutch state) {
		BlockPos pos = state.placed;
		state.placed = null;
		if (pos != null && mimic.m_9236_().m_46805_(pos)) {
			BlockState current = mimic.m_9236_().m_8055_(pos);
			if (current.m_60713_(Blocks.f_49990_) && current.m_60819_().m_76170_()) {
				mimic.m_9236_().m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
				mimic.m_9236_().m_5594_(null, pos, SoundEvents.f_11781_, SoundSource.HOSTILE, 0.85F, 1.0F);
			}
		}
	}
}
