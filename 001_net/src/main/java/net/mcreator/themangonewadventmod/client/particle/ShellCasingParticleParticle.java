/*
 * Simulates an ejected shell casing that falls, spins, bounces a few times with a distance-scaled
 * sound, rolls to a stop and fades out. While unsettled, the tick applies gravity, moves with
 * m_6257_, and damps and spins the casing. If f_107218_ is set after the move, it either bounces
 * or applies rolling friction. Once horizontal speed is tiny, the casing switches to settled and
 * holds still. The fade over the final ticks runs in both modes. playCasingBounceSound reads
 * bounceCount, which has already been raised for the current bounce.
 */
package net.mcreator.themangonewadventmod.client.particle;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

@OnlyIn(Dist.CLIENT)
public class ShellCasingParticleParticle extends TextureSheetParticle {
    public static ShellCasingParticleParticleProvider provider(SpriteSet spriteSet) {
        return new ShellCasingParticleParticleProvider(spriteSet);
    }

    public static class ShellCasingParticleParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public ShellCasingParticleParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn,
                double x, double y, double z,
                double xSpeed, double ySpeed, double zSpeed) {
            return new ShellCasingParticleParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }
    }

    // 自定义声音资源：the_mango_new_advent_mod:bullet_casing_bounce
    private static final ResourceLocation CASING_BOUNCE_SOUND =
            new ResourceLocation("the_mango_new_advent_mod", "bullet_casing_bounce");

    // 最多允许弹跳 3 次，之后停留在地面静置
    private static final int MAX_BOUNCES = 3;

    // 重力系数
    private static final float GRAVITY = 1.0F;

    // 空气阻力：弹壳在空中飞行时的横向阻尼
    private static final double AIR_DRAG = 0.985D;

    // 地面摩擦：弹壳碰地后在地面滚动的阻尼
    private static final double GROUND_DRAG = 0.720D;

    // 弹跳能量保留比例
    private static final double BOUNCE_STRENGTH = 0.340D;

    // 最后 22 tick 逐渐淡出
    private static final int FADE_TICKS = 22;

    // 弹跳声音的最大可听距离
    private static final double MAX_SOUND_DISTANCE = 7.0D;

    // 弹跳声音的最大音量
    private static final float MAX_BOUNCE_VOLUME = 0.28F;

    private final SpriteSet spriteSet;

    // 弹壳自转速度
    private float angularVelocity;

    // 已经弹了几次
    private int bounceCount = 0;

    // 是否进入静止状态
    private boolean settled = false;

    // 静止后的计时器
    private int settleTicks = 0;

    protected ShellCasingParticleParticle(ClientLevel world,
                                          double x, double y, double z,
                                          double vx, double vy, double vz,
                                          SpriteSet spriteSet) {
        super(world, x, y, z);

        this.spriteSet = spriteSet;

        // 碰撞箱尺寸
        this.m_107250_(0.12F, 0.12F);

        // 体积在 0.110~0.135 之间
        this.f_107663_ = 0.110F + f_107223_.m_188501_() * 0.025F;

        // 55~85 tick
        this.f_107225_ = 55 + f_107223_.m_188503_(31);
        // The tick uses f_107226_ as a multiplier on the 0.040 per-tick fall, so GRAVITY 1.0 gives
        // the full 0.040 drop each tick.
        this.f_107226_ = GRAVITY;
        this.f_107219_ = true;

        // 初始速度加上少量随机扰动
        this.f_107215_ = vx + (f_107223_.m_188500_() - 0.5D) * 0.035D;
        // The vertical start speed gets an extra 0.025 to 0.060 upward, so the casing arcs before
        // it falls.
        this.f_107216_ = vy + 0.025D + f_107223_.m_188500_() * 0.035D;
        this.f_107217_ = vz + (f_107223_.m_188500_() - 0.5D) * 0.035D;

        this.f_107231_ = f_107223_.m_188501_() * ((float) Math.PI * 2F);
        this.f_107204_ = f_107231_;
        // Spin starts in [-0.45, 0.45) radians per tick. Any magnitude under 0.18 is pushed out to
        // ±0.18 with its sign kept, so 0.05 becomes 0.18, and exactly 0 becomes +0.18.
        this.angularVelocity = (f_107223_.m_188501_() - 0.5F) * 0.90F;

        if (Math.abs(this.angularVelocity) < 0.18F) {
            this.angularVelocity = this.angularVelocity < 0.0F ? -0.18F : 0.18F;
        }

        // The casing stays fully opaque until the last FADE_TICKS ticks.
        this.m_107271_(1.0F);
        this.m_108335_(spriteSet);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public void m_5989_() {
        // Previous position and angle are saved first, so rendering can blend from them.
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        this.f_107204_ = this.f_107231_;

        // Age is compared before it is incremented. At f_107225_, m_107274_ runs and the tick
        // ends.
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
            return;
        }

        if (!this.settled) {
            // A casing already on the ground when the tick starts is resting, not landing.
            boolean wasOnGround = this.f_107218_;
            // Gravity is applied before the move, so the speed at impact includes this tick's
            // acceleration.
            this.f_107216_ -= 0.040D * this.f_107226_;

            // This is taken before the move, so the bounce decision uses the downward speed the
            // casing carried into the move, whatever the move leaves in f_107216_.
            double impactVelocity = this.f_107216_;

            this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);

            // Air drag applies on every unsettled tick, including ground ticks, where it stacks
            // with GROUND_DRAG and the rolling damping. A rolling casing keeps 0.985 × 0.72 × 0.76
            // ≈ 0.54 of its horizontal speed per tick.
            this.f_107215_ *= AIR_DRAG;
            this.f_107217_ *= AIR_DRAG;

            // 空中和滚动时持续旋转
            this.f_107231_ += this.angularVelocity;
            // Spin loses 2.5% per tick while the casing is airborne or rolling.
            this.angularVelocity *= 0.975F;

            if (this.f_107218_) {
                this.f_107215_ *= GROUND_DRAG;
                this.f_107217_ *= GROUND_DRAG;

                // Only a hit faster than 0.035 downward that did not start on the ground bounces,
                // and at most MAX_BOUNCES times. Anything else goes to the rolling branch.
                if (!wasOnGround && impactVelocity < -0.035D && this.bounceCount < MAX_BOUNCES) {
                    this.bounceCount++;

                    // 每次反弹高度降低，而不是保持同高度
                    double bounce = Math.abs(impactVelocity) * BOUNCE_STRENGTH;

                    // The floor keeps a weak qualifying hit from giving an invisible hop. An
                    // impact of -0.04 gives 0.0136, which is raised to 0.018, while an impact of
                    // -0.2 gives 0.068.
                    if (bounce < 0.018D) {
                        bounce = 0.018D;
                    }

                    this.f_107216_ = bounce;

                    // A random sideways kick of up to ±0.009 per axis stops bounces from retracing
                    // a straight line.
                    this.f_107215_ += (f_107223_.m_188500_() - 0.5D) * 0.018D;
                    this.f_107217_ += (f_107223_.m_188500_() - 0.5D) * 0.018D;

                    // 每次碰撞翻转方向并减弱
                    this.angularVelocity *= -0.72F;
                    // After the flip keeps 72%, spin gets up to ±0.11 of random change.
                    this.angularVelocity += (f_107223_.m_188501_() - 0.5F) * 0.22F;

                    // This is called after bounceCount was increased, so the sound code sees 1 on
                    // the first bounce.
                    this.playCasingBounceSound();
                } else {
                    // 已经无法再弹起：停在地面，静止
                    this.f_107216_ = 0.0D;
                    this.f_107215_ *= 0.760D;
                    this.f_107217_ *= 0.760D;
                    this.angularVelocity *= 0.780F;

                    // This is the squared horizontal speed. Below 0.000012, about 0.0035 per tick,
                    // the casing is stopped and marked settled, and from then on the else branch
                    // handles every tick.
                    double speed = this.f_107215_ * this.f_107215_ + this.f_107217_ * this.f_107217_;

                    if (speed < 0.0000120D) {
                        this.f_107215_ = 0.0D;
                        this.f_107216_ = 0.0D;
                        this.f_107217_ = 0.0D;
                        this.angularVelocity = 0.0F;
                        this.settled = true;
                    }
                }
            }
        } else {
            this.settleTicks++;

            // 静止状态下完全不再移动
            this.f_107215_ = 0.0D;
            this.f_107216_ = 0.0D;
            this.f_107217_ = 0.0D;
        }

        // These are the ticks left after this tick's increment. From FADE_TICKS down to 0, alpha
        // falls linearly, so 11 remaining gives 0.5, and the clamp keeps it within [0, 1].
        int remaining = this.f_107225_ - this.f_107224_;

        if (remaining <= FADE_TICKS) {
            float alpha = (float) remaining / (float) FADE_TICKS;
            alpha = Math.max(0.0F, Math.min(1.0F, alpha));
            this.m_107271_(alpha);
        }
    }

    /**
     * Plays the bounce sound only within MAX_SOUND_DISTANCE of f_91074_. It returns silently when
     * f_91074_ is null, the sound is not registered, or the final volume is below 0.015.
     */
    private void playCasingBounceSound() {
        Minecraft minecraft = Minecraft.m_91087_();

        if (minecraft.f_91074_ == null) {
            return;
        }

        double dx = minecraft.f_91074_.m_20185_() - this.f_107212_;
        double dy = minecraft.f_91074_.m_20188_() - this.f_107213_;
        double dz = minecraft.f_91074_.m_20189_() - this.f_107214_;

        double distanceSquared = dx * dx + dy * dy + dz * dz;
        // Squared distances are compared, so the square root is taken only once the casing is in
        // range.
        double maxDistanceSquared = MAX_SOUND_DISTANCE * MAX_SOUND_DISTANCE;

        if (distanceSquared > maxDistanceSquared) {
            return;
        }

        SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(CASING_BOUNCE_SOUND);

        if (sound == null) {
            return;
        }

        double distance = Math.sqrt(distanceSquared);

        // 基础音量：靠得越近越响
        float distanceFactor = (float) (1.0D - (distance / MAX_SOUND_DISTANCE));
        // The factor falls linearly to 0 at distance 7. At distance 3.5 it is 0.5.
        distanceFactor = Math.max(0.0F, Math.min(1.0F, distanceFactor));

        // 每次弹跳播放一次，但音量逐次降低：
        // 第一次 = 1.00 倍最大音量
        // 第二次 = 0.72 倍最大音量
        // 第三次 = 0.50 倍最大音量
        float bounceFactor = switch (this.bounceCount) {
            case 1 -> 1.00F;
            case 2 -> 0.72F;
            // The default covers the third bounce, the last one, since bounceCount is only
            // increased while it is below MAX_BOUNCES.
            default -> 0.50F;
        };

        // At distance 3.5 on the second bounce, volume is 0.28 × 0.5 × 0.72 ≈ 0.10. On a third
        // bounce, the 0.015 cutoff is passed beyond about distance 6.25, since 0.28 × 0.5 × (1 −
        // 6.25/7) = 0.015.
        float volume = MAX_BOUNCE_VOLUME * distanceFactor * bounceFactor;

        // 太小就不播
        if (volume < 0.0150F) {
            return;
        }

        // Pitch varies between 0.92 and 1.08, so repeated bounces do not sound identical.
        float pitch = 0.92F + f_107223_.m_188501_() * 0.16F;

        // The sound plays at the casing's position after the move, in the NEUTRAL category.
        this.f_107208_.m_7785_(this.f_107212_, this.f_107213_, this.f_107214_, sound,
                SoundSource.NEUTRAL, volume, pitch, false);
    }
}
