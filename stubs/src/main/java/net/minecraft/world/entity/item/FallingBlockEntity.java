// Stand-in for Minecraft's FallingBlockEntity (not the real class): a block falling as an entity, under gravity, until it
// lands: then it is set down where it landed if it can stand there (else it breaks, dropping its item), its Fallable
// block is told, and, if it hurts entities, those it lands in take damage for the distance it fell.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Fallable;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class FallingBlockEntity extends Entity {
	private BlockState blockState = Blocks.f_50016_.m_49966_();
	/** time: ticks fallen */
	public int f_31942_;
	/** dropItem: whether it drops its block's item when it breaks */
	public boolean f_31943_ = true;
	private boolean hurtEntities;
	private float fallDamagePerDistance;
	private int fallDamageMax = 40;

	private FallingBlockEntity(Level level, double x, double y, double z, BlockState state) {
		super(EntityType.f_20450_, level);
		this.blockState = state;
		m_6034_(x, y, z);
	}

	/** fall: the block at the place becomes a falling block entity there, leaving air behind. */
	public static FallingBlockEntity m_201971_(Level level, BlockPos pos, BlockState state) {
		FallingBlockEntity entity = new FallingBlockEntity(level, pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, state);
		level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
		level.m_7967_(entity);
		return entity;
	}

	/** setHurtsEntities: the damage for each block fallen, and the most it deals. */
	public void m_149656_(float fallDamagePerDistance, int fallDamageMax) {
		this.hurtEntities = true;
		this.fallDamagePerDistance = fallDamagePerDistance;
		this.fallDamageMax = fallDamageMax;
	}

	/** getBlockState */
	public BlockState m_31980_() {
		return blockState;
	}

	/**
	 * tick: it falls (0.04 more a tick, 2% drag); on the server, once it has landed it is set down or breaks, and after
	 * 600 ticks without landing it breaks.
	 */
	@Override
	public void m_8119_() {
		if (blockState.m_60795_()) {
			m_146870_();
			return;
		}
		super.m_8119_();
		f_31942_++;
		m_20256_(m_20184_().m_82520_(0.0D, -0.04D, 0.0D));
		m_6478_(MoverType.SELF, m_20184_());
		if (!m_9236_().f_46443_) {
			if (m_20096_())
				land();
			else if (f_31942_ > 600)
				breakAt(m_20183_());
		}
		m_20256_(m_20184_().m_82490_(0.98D));
	}

	private void land() {
		Level level = m_9236_();
		BlockPos pos = m_20183_();
		BlockState there = level.m_8055_(pos);
		m_146870_();
		if (there.m_247087_() && blockState.m_60710_(level, pos)) {
			level.m_7731_(pos, blockState, 3);
			if (blockState.m_60734_() instanceof Fallable fallable)
				fallable.m_48792_(level, pos, blockState, there, this);
		} else {
			breakAt(pos);
		}
	}

	private void breakAt(BlockPos pos) {
		m_146870_();
		if (blockState.m_60734_() instanceof Fallable fallable)
			fallable.m_142525_(m_9236_(), pos, this);
		if (f_31943_)
			m_19983_(new ItemStack(blockState.m_60734_()));
	}

	/**
	 * causeFallDamage: when it hurts entities, each living one it lands in (not a creative player) takes 2 (the damage
	 * per distance) for each block fallen past the first, up to the most it deals.
	 */
	@Override
	public boolean m_142535_(float distance, float multiplier, DamageSource source) {
		if (!hurtEntities)
			return false;
		int blocks = (int) Math.ceil(distance - 1.0F);
		if (blocks < 0)
			return false;
		float damage = Math.min((float) Math.floor(blocks * fallDamagePerDistance), fallDamageMax);
		DamageSource fallingBlock = m_269291_().m_268998_(DamageTypes.FALLING_BLOCK, this, this);
		for (Entity entity : m_9236_().m_6249_(this, m_20191_(), e -> e instanceof LivingEntity living && living.m_6084_() && !(e instanceof Player player && player.m_7500_())))
			entity.m_6469_(fallingBlock, damage);
		return false;
	}
}
