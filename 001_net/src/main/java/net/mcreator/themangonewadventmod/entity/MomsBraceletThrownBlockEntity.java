/*
 * Runs a thrown block that carries a block state as a synced integer id and remembers its thrower
 * by UUID. On each m_8119_ call the vertical motion is reduced by 0.035. The client only moves the
 * entity, damps its motion and shows shock-wave particles. The server drops the carried block as
 * an item after MAX_LIFETIME, and otherwise ray-tests its path through canHitEntity. On a hit it
 * damages and pushes a Mob, then tries to place the block near the impact or drops it as an item
 * before discarding itself. Without a hit it moves, damps its motion by 0.985 and emits
 * block-particle trails.
 */
package net.mcreator.themangonewadventmod.entity;

import java.util.UUID;

import net.mcreator.themangonewadventmod.init.MomsBraceletEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public class MomsBraceletThrownBlockEntity extends Entity {

	/**
	 * The block state travels as the integer from Block.m_49956_ and is decoded again with
	 * Block.m_49803_, so syncing and saving handle only an int.
	 */
	private static final EntityDataAccessor<Integer> BLOCK_STATE = SynchedEntityData.m_135353_(MomsBraceletThrownBlockEntity.class, EntityDataSerializers.f_135028_);

	private static final float IMPACT_DAMAGE = 6F;
	/**
	 * Once f_19797_ exceeds 200 on the server, the carried block is dropped as an item and the
	 * entity is removed.
	 */
	private static final int MAX_LIFETIME = 200;

	private UUID ownerUUID;

	public MomsBraceletThrownBlockEntity(EntityType<MomsBraceletThrownBlockEntity> type, Level level) {
		super(type, level);
	}

	public MomsBraceletThrownBlockEntity(Level level, ServerPlayer owner, BlockState blockState) {
		this(MomsBraceletEntities.THROWN_BLOCK.get(), level);
		this.ownerUUID = owner.m_20148_();
		this.setBlockState(blockState);
	}

	@Override
	protected void m_8097_() {
		// This default state, taken from Blocks.f_50069_, stays in place until setBlockState or a
		// loaded "BlockState" tag replaces it.
		this.f_19804_.m_135372_(BLOCK_STATE, Block.m_49956_(Blocks.f_50069_.m_49966_()));
	}

	public BlockState getBlockState() {
		return Block.m_49803_(this.f_19804_.m_135370_(BLOCK_STATE));
	}

	public void setBlockState(BlockState state) {
		this.f_19804_.m_135381_(BLOCK_STATE, Block.m_49956_(state));
	}

	@Override
	public void m_8119_() {
		super.m_8119_();

		// Worked example: a motion of (0.5,0,0) becomes (0.5,-0.035,0). After the move it is
		// scaled by 0.985 to (0.4925,-0.0345,0).
		Vec3 motion = this.m_20184_().m_82520_(0D, -0.035D, 0D);
		this.m_20256_(motion);

		// The client returns before any hit test, so hits, placement, drops and removal are
		// handled only by the server.
		if (this.m_9236_().m_5776_()) {
			spawnShockWave(motion);
			this.m_6478_(MoverType.SELF, motion);
			this.m_20256_(this.m_20184_().m_82490_(0.985D));
			return;
		}

		if (!(this.m_9236_() instanceof ServerLevel serverLevel))
			return;

		if (this.f_19797_ > MAX_LIFETIME) {
			this.dropBlock();
			this.m_146870_();
			return;
		}

		HitResult hitResult = ProjectileUtil.m_278158_(this, this::canHitEntity);
		if (hitResult.m_6662_() != HitResult.Type.MISS) {
			this.handleHit(serverLevel, hitResult);
			return;
		}

		this.m_6478_(MoverType.SELF, motion);
		this.m_20256_(this.m_20184_().m_82490_(0.985D));
		this.spawnBlockTrail(serverLevel, motion);
	}

	/**
	 * Runs only when f_19797_ is even, and is skipped when the squared speed is 0.0001 or less (a
	 * speed of 0.01 or less), where normalizing would be meaningless. The particle appears 0.5
	 * above the entity and receives the unit direction as its three values.
	 */
	private void spawnShockWave(Vec3 motion) {
		if (this.f_19797_ % 2 != 0)
			return;

		if (motion.m_82556_() <= 0.0001D)
			return;

		Vec3 direction = motion.m_82541_();

		this.m_9236_().m_7106_(TheMangoNewAdventModModParticleTypes.MIDLE_CIRCULAR_SHOCK_WAVE.get(), this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(), direction.f_82479_,
				direction.f_82480_, direction.f_82481_);
	}

	/**
	 * Only entities that are a Mob, pass m_6084_ and are not m_213877_ can be hit, and the entity
	 * whose UUID matches ownerUUID is excluded.
	 */
	private boolean canHitEntity(Entity entity) {
		if (!(entity instanceof Mob))
			return false;

		if (!entity.m_6084_())
			return false;

		if (entity.m_213877_())
			return false;

		if (this.ownerUUID != null && this.ownerUUID.equals(entity.m_20148_()))
			return false;

		return true;
	}

	/**
	 * A Mob that is hit takes 6 damage, with a source built from the owner when that player can be
	 * found in the level and a fallback source otherwise. Push example: a motion of (2,0,0)
	 * normalizes to (1,0,0) and scales to (0.55,0,0), so m_5997_ receives (0.55,0.2,0). The
	 * vertical value is always 0.2.
	 */
	private void handleHit(ServerLevel level, HitResult hitResult) {
		Vec3 motion = this.m_20184_();

		if (hitResult instanceof EntityHitResult entityHit) {
			Entity target = entityHit.m_82443_();

			if (target instanceof Mob mob) {
				Player owner = this.ownerUUID == null ? null : level.m_46003_(this.ownerUUID);
				if (owner != null)
					mob.m_6469_(level.m_269111_().m_269075_(owner), IMPACT_DAMAGE);

				else
					mob.m_6469_(level.m_269111_().m_269264_(), IMPACT_DAMAGE);

				if (motion.m_82556_() > 0.0001D) {
					Vec3 push = motion.m_82541_().m_82490_(0.55D);
					mob.m_5997_(push.f_82479_, 0.2D, push.f_82481_);
				}
			}

			this.placeAfterEntityHit(level, entityHit);
			this.m_146870_();
			return;
		}

		if (hitResult instanceof BlockHitResult blockHit) {
			this.placeAfterBlockHit(level, blockHit);
			this.m_146870_();
		}
	}

	/**
	 * First tries the neighbour of the hit block on the struck face, then the block containing the
	 * exact hit point, and finally drops the block as an item.
	 */
	private void placeAfterBlockHit(ServerLevel level, BlockHitResult hit) {
		BlockPos placePos = hit.m_82425_().m_121945_(hit.m_82434_());
		if (this.tryPlace(level, placePos))
			return;

		BlockPos fallback = BlockPos.m_274446_(hit.m_82450_());
		if (this.tryPlace(level, fallback))
			return;

		this.dropBlock();
	}

	/**
	 * The entity steps back 0.6 from the hit point along its motion, or along +Z when it is nearly
	 * still. It then tries that block, then base.m_7494_(), then the neighbour given by
	 * horizontal.m_122424_(). If none works, it drops the block as an item.
	 */
	private void placeAfterEntityHit(ServerLevel level, EntityHitResult hit) {
		Vec3 motion = this.m_20184_();
		Vec3 direction = motion.m_82556_() > 0.0001D ? motion.m_82541_() : new Vec3(0D, 0D, 1D);
		Vec3 location = hit.m_82450_().m_82546_(direction.m_82490_(0.6D));
		BlockPos base = BlockPos.m_274446_(location);

		if (this.tryPlace(level, base))
			return;

		if (this.tryPlace(level, base.m_7494_()))
			return;

		Direction horizontal = Direction.m_122366_(direction.f_82479_, 0D, direction.f_82481_);
		if (this.tryPlace(level, base.m_121945_(horizontal.m_122424_())))
			return;

		this.dropBlock();
	}

	/**
	 * Each check that fails returns false so the caller can try its next position. The placement
	 * sound plays only after m_7731_ reports success with flag 3.
	 */
	private boolean tryPlace(ServerLevel level, BlockPos pos) {
		if (!level.m_6857_().m_61937_(pos))
			return false;

		BlockState current = level.m_8055_(pos);
		if (!current.m_247087_())
			return false;

		BlockState state = this.getBlockState();
		if (state.m_60795_())
			return false;

		if (!state.m_60710_(level, pos))
			return false;

		if (!level.m_7731_(pos, state, 3))
			return false;

		level.m_5594_(null, pos, state.m_60827_().m_56777_(), SoundSource.BLOCKS, 0.9F, 1F);
		return true;
	}

	/**
	 * Does nothing on the client or when the carried state passes m_60795_. Otherwise it spawns an
	 * item of the state's block at m_20183_.
	 */
	private void dropBlock() {
		if (!(this.m_9236_() instanceof ServerLevel level))
			return;

		BlockState state = this.getBlockState();
		if (state.m_60795_())
			return;

		Block.m_49840_(level, this.m_20183_(), new ItemStack(state.m_60734_()));
	}

	/**
	 * Two particles appear 0.35 behind the entity along its motion and 0.45 higher. Each moves
	 * opposite to the motion at 0.1 of the unit direction, plus jitter in [-0.025, 0.025) on each
	 * axis.
	 */
	private void spawnBlockTrail(ServerLevel level, Vec3 motion) {
		BlockState state = this.getBlockState();
		Vec3 direction = motion.m_82556_() > 0.0001D ? motion.m_82541_() : Vec3.f_82478_;
		Vec3 trailPos = this.m_20182_().m_82546_(direction.m_82490_(0.35D));

		for (int i = 0; i < 2; i++) {
			double randomX = (level.f_46441_.m_188500_() - 0.5D) * 0.05D;
			double randomY = (level.f_46441_.m_188500_() - 0.5D) * 0.05D;
			double randomZ = (level.f_46441_.m_188500_() - 0.5D) * 0.05D;

			level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, state), trailPos.f_82479_, trailPos.f_82480_ + 0.45D, trailPos.f_82481_, 0,
					-direction.f_82479_ * 0.1D + randomX, -direction.f_82480_ * 0.1D + randomY, -direction.f_82481_ * 0.1D + randomZ, 1D);
		}
	}

	/**
	 * Each field is read only if its key is present, so a tag without "Owner" leaves ownerUUID
	 * null and any mob can then be hit.
	 */
	@Override
	protected void m_7378_(CompoundTag tag) {
		if (tag.m_128403_("Owner"))
			this.ownerUUID = tag.m_128342_("Owner");

		if (tag.m_128441_("BlockState"))
			this.f_19804_.m_135381_(BLOCK_STATE, tag.m_128451_("BlockState"));
	}

	/**
	 * "Owner" is left out when there is no owner, and "BlockState" is stored as the raw integer
	 * id.
	 */
	@Override
	protected void m_7380_(CompoundTag tag) {
		if (this.ownerUUID != null)
			tag.m_128362_("Owner", this.ownerUUID);

		tag.m_128405_("BlockState", this.f_19804_.m_135370_(BLOCK_STATE));
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	public boolean m_6087_() {
		return false;
	}

	@Override
	public boolean m_6097_() {
		return false;
	}

}
