/*
 * Draws a void mimic either as itself or, while it copies another living entity, as a client-side
 * clone of that entity driven by the mimic's synced state. m_7392_ looks up the mimicked entity by
 * id and runs a smoothstep morph: the mimic's own body shrinks over the first half, and the clone
 * grows over the second. visualFor builds or reuses one VisualCopy per mimic in a weak map. On
 * every call it writes position, rotation, pose, swing, equipment and item-use state onto the
 * clone. Player clones also get five player-animation layers, fed with roll, hammer spin, smash,
 * native item actions and weapon-combo clips. renderBorrowedAppearance then hands the clone to the
 * renderer matching it; non-player clones are drawn through a portal buffer wrapper.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.api.layered.modifier.AbstractFadeModifier;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.core.util.Ease;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import net.mcreator.themangonewadventmod.client.BigAxeHoldAnimationHandler;
import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.mcreator.themangonewadventmod.handler.BigWeaponSpinHandler;
import net.mcreator.themangonewadventmod.item.BaseSpearItem;
import net.mcreator.themangonewadventmod.item.GreatWhirlwindAxeItem;
import net.mcreator.themangonewadventmod.item.ParryMansKatanaItem;
import net.mcreator.themangonewadventmod.mobitem.MobItemAnimationHandler;
import net.mcreator.themangonewadventmod.mobitem.MobItemAttackAnimationRegistry;
import net.mcreator.themangonewadventmod.mobitem.MobWhirlwindAxeHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinArmPose;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.phys.Vec3;

import org.apache.logging.log4j.LogManager;

/**
 * All per-entity state lives in copies, keyed by mimic; the other fields are shared by every mimic
 * drawn through this renderer.
 */
public class VoidMimicRenderer extends HumanoidMobRenderer<VoidMimicEntity, HumanoidModel<VoidMimicEntity>> {
	private static final ResourceLocation BASE = new ResourceLocation("the_mango_new_advent_mod", "textures/entities/void_mimic.png");
	private static final ResourceLocation BASE_PORTAL_ALPHA = new ResourceLocation("the_mango_new_advent_mod", "textures/entities/void_mimic_base_portal_alpha.png");
	private static final ResourceLocation EYES = new ResourceLocation("the_mango_new_advent_mod", "textures/entities/void_mimic_eye_layer.png");
	/**
	 * Length of the morph in ticks. m_7392_ divides elapsed time by it, so 11 ticks in gives raw
	 * progress 0.5, which smoothstep keeps at 0.5: the frame where the mimic's own body stops
	 * drawing.
	 */
	private static final int MORPH_TICKS = 22;
	/**
	 * Kept so renderBorrowedAppearance can ask it, through m_174022_().m_114382_, for the renderer
	 * that matches the clone.
	 */
	private final EntityRendererProvider.Context context;
	/**
	 * Weak keys let an entry go once nothing else references its mimic entity. m_7392_ also
	 * removes the entry whenever the mimic has no valid target.
	 */
	private final Map<VoidMimicEntity, VisualCopy> copies = new WeakHashMap<>();

	/**
	 * Per-mimic clone plus bookkeeping. Fields set to Integer.MIN_VALUE mean nothing has been seen
	 * yet; start ticks are compared against them so each animation begins once per event.
	 */
	private static final class VisualCopy {
		LivingEntity clone;
		/**
		 * Entity id of the target the clone was built for; a different id, or a different entity
		 * type, makes visualFor build a new clone.
		 */
		int sourceId;
		/**
		 * Last mimic tick at which the clone's walk animation was advanced; MIN_VALUE makes the
		 * first advance a single step.
		 */
		int lastAnimationTick = Integer.MIN_VALUE;
		int lastSwingStart = Integer.MIN_VALUE;
		/**
		 * Held items seen on the previous call; for player clones, a change resets swing and
		 * weapon-clip state, but only once a previous main item has been recorded.
		 */
		Item previousMainItem;
		Item previousOffItem;
		boolean shieldGuardWasActive = false;
		boolean rollingAnimation = false;
		/**
		 * Holds the roll start tick that last started roll_1, not a duration, so each roll start
		 * triggers the clip once.
		 */
		int previousRollDuration = -1;
		ModifierLayer<IAnimation> mimicRollLayer;
		ModifierLayer<IAnimation> mimicWeaponLayer;
		ModifierLayer<IAnimation> mimicNativeActionLayer;
		/**
		 * Clip currently on the native action layer; empty means none, and a non-empty value
		 * blanks weapon clips and the vanilla-style swing.
		 */
		String nativeActionClip = "";
		int nativeActionStart = Integer.MIN_VALUE;
		ModifierLayer<IAnimation> mimicSpinLayer;
		ModifierLayer<IAnimation> mimicSpinSmashLayer;
		int previousSpinSmashStarted = Integer.MIN_VALUE;
		boolean spinSmashWasActive = false;
		String currentSpinAnimation = "";
		int previousSpinStarted = Integer.MIN_VALUE;
		int lastRegisteredActionStart = Integer.MIN_VALUE;
		int lastSpecialAttackStart = Integer.MIN_VALUE;
		int lastComboAttackStart = Integer.MIN_VALUE;
		/**
		 * Counts attacks that started within 32 ticks of the previous one; clip variants are
		 * chosen from it by modulo.
		 */
		int attackComboIndex = 0;
		int lastComboTick = Integer.MIN_VALUE;
		String currentSpecialAnimation = "";
		int lastProxyAnimationTick = Integer.MIN_VALUE;
		int lastHammerSpinStart = Integer.MIN_VALUE;

		VisualCopy(LivingEntity clone, int sourceId) {
			this.clone = clone;
			this.sourceId = sourceId;
		}
	}

	// Accumulated body rotation of a hammer spin; after the spin phase it eases to the nearest full turn.
	private static double hammerSpinVisualAngle(int age) {
		// These bounds match the spin clip switch in visualFor, where ages below 3 play the start
		// clip and ages below 83 play the spinning clip.
		int start = 3, full = 83;
		if (age <= start)
			return 0;
		int active = full - start;
		double raw = 0;
		// Sums the per-tick spin degrees for each active tick elapsed, capped at 80 ticks, scaled
		// by 0.72 and negated.
		for (int i = 0; i < active && i < age - start; i++)
			raw -= BigWeaponSpinHandler.getSpinDegreesPerTick(i) * 0.72;
		if (age < full)
			return raw;
		// Rounds to the nearest whole turn, e.g. raw -500 gives -500/360 ≈ -1.39, rounded to -1,
		// so the target is -360.
		double target = Math.rint(raw / 360.0) * 360.0;
		// Eases from raw to that target over 26 ticks; at age 96, p is 0.5, smoothstep gives 0.5,
		// and the result lies halfway between raw and target.
		double p = Mth.m_14008_((age - full) / 26.0, 0.0, 1.0);
		return raw + (target - raw) * (p * p * (3 - 2 * p));
	}

	public VoidMimicRenderer(EntityRendererProvider.Context context) {
		// Base humanoid model for the mimic's own form, with a shadow size of 0.5.
		super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)), 0.5f);
		this.context = context;
		m_115326_(new HumanoidArmorLayer<>(this, new HumanoidModel(context.m_174023_(ModelLayers.f_171164_)), new HumanoidModel(context.m_174023_(ModelLayers.f_171165_)), context.m_266367_()));
		m_115326_(new RenderLayer<>(this) {
			@Override
			public void m_6494_(PoseStack pose, MultiBufferSource buffers, int packedLight, VoidMimicEntity mimic, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
				// When VoidMimicPortalRenderType.getShader() returns null, the portal layer is
				// skipped and only the base body draws.
				if (VoidMimicPortalRenderType.getShader() == null)
					return;
				// Redraws the whole model with the portal render type over the alpha texture, at
				// fixed packed light 15728880 and white colour, so it ignores the scene's
				// packedLight.
				this.m_117386_().m_7695_(pose, buffers.m_6299_(VoidMimicPortalRenderType.get(BASE_PORTAL_ALPHA)), 15728880, OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);
			}
		});
		m_115326_(new RenderLayer<>(this) {
			@Override
			public void m_6494_(PoseStack pose, MultiBufferSource buffers, int packedLight, VoidMimicEntity mimic, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
				// Only model part f_102808_ is redrawn with the EYES texture, again at fixed light
				// 15728880, regardless of the light passed in.
				this.m_117386_().f_102808_.m_104306_(pose, buffers.m_6299_(RenderType.m_110488_(EYES)), 15728880, OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);
			}
		});
	}

	@Override
	public void m_7392_(VoidMimicEntity mimic, float entityYaw, float partialTicks, PoseStack pose, MultiBufferSource buffers, int packedLight) {
		// A negative mimicked id means no target; otherwise the entity is looked up by id in the
		// mimic's own level.
		Entity original = mimic.getMimickedEntityId() < 0 ? null : mimic.m_9236_().m_6815_(mimic.getMimickedEntityId());
		// The target must be a live LivingEntity that is neither this mimic nor another
		// VoidMimicEntity; otherwise the else branch draws the plain mimic.
		if (original instanceof LivingEntity observed && observed.m_6084_() && original != mimic && !(original instanceof VoidMimicEntity)) {
			// First half of the morph shrinks the mimic's own body, second half grows the borrowed appearance.
			float raw = Mth.m_14036_((mimic.f_19797_ - mimic.getMorphStarted() + partialTicks) / (float) MORPH_TICKS, 0f, 1f);
			// Smoothstep of raw progress; e.g. raw 0.25 gives phase 0.25² × 2.5 = 0.15625.
			float phase = raw * raw * (3f - 2f * raw);
			if (phase < .5f) {
				pose.m_85836_();
				float collapse = phase / .5f;
				// Shrinks to 78% by mid-morph; at phase 0.25, collapse is 0.5 and scale is 0.89.
				// The push/pop pair keeps the scale off later drawing.
				float scale = 1f - .22f * collapse;
				pose.m_85841_(scale, scale, scale);
				super.m_7392_(mimic, entityYaw, partialTicks, pose, buffers, packedLight);
				pose.m_85849_();
			}
			// During the first half only the mimic's own body draws; the borrowed appearance
			// starts at phase 0.5.
			if (phase < .5f)
				return;
			pose.m_85836_();
			float expand = Mth.m_14036_((phase - .5f) / .5f, 0f, 1f);
			float eased = expand * expand * (3f - 2f * expand);
			// Starts at 0.78, the scale the collapse ended on, so there is no size jump at the
			// switch; phase 0.75 gives expand 0.5, eased 0.5, scale 0.89.
			float scale = .78f + .22f * eased;
			pose.m_85841_(scale, scale, scale);
			// If drawing the clone throws a RuntimeException, the mimic draws itself instead
			// inside the same scaled pose; finally pops the pose on both paths.
			try {
				renderBorrowedAppearance(mimic, observed, entityYaw, partialTicks, pose, buffers, packedLight);
			} catch (RuntimeException ex) {
				super.m_7392_(mimic, entityYaw, partialTicks, pose, buffers, packedLight);
				return;
			} finally {
				pose.m_85849_();
			}
		} else {
			// Dropping the cached copy means the next valid target starts from a fresh clone and
			// fresh animation state.
			copies.remove(mimic);
			super.m_7392_(mimic, entityYaw, partialTicks, pose, buffers, packedLight);
		}
	}

	/**
	 * Returns the clone to draw, or null when the target's type does not yield a LivingEntity. It
	 * rebuilds when there is no state, or when the target id or type changed. On every call it
	 * overwrites the clone's state from the mimic. The exceptions come from the observed entity:
	 * player model parts, the value passed to m_36163_, and non-player equipment.
	 */
	private LivingEntity visualFor(VoidMimicEntity mimic, LivingEntity observed) {
		VisualCopy state = copies.get(mimic);
		if (state == null || state.sourceId != observed.m_19879_() || state.clone.m_6095_() != observed.m_6095_()) {
			Object created;
			// The clone subclasses hold only a weak reference, so a map value does not keep its
			// own weak key alive.
			WeakReference<VoidMimicEntity> mimicRef = new WeakReference<>(mimic);
			if (observed instanceof Player player) {
				// The player clone is a RemotePlayer built from player.m_36316_(); its overrides
				// answer use and glide queries from the mimic rather than from its own state.
				created = new RemotePlayer(Minecraft.m_91087_().f_91073_, player.m_36316_()) {
					@Override
					public boolean m_36170_(PlayerModelPart part) {
						// Model part visibility is read live from the observed player, so changes
						// made to it show on the clone.
						return player.m_36170_(part);
					}

					// True while the mimic guards and its off-hand item is a ShieldItem; the
					// overrides below then report the off hand as using that item.
					private boolean isMimicShieldPoseActive() {
						VoidMimicEntity mimic = mimicRef.get();
						return mimic.isMimicShieldGuarding() && mimic.m_21206_().m_41720_() instanceof ShieldItem;
					}

					@Override
					public boolean m_6117_() {
						return isMimicShieldPoseActive() || super.m_6117_();
					}

					@Override
					public InteractionHand m_7655_() {
						return isMimicShieldPoseActive() ? InteractionHand.OFF_HAND : super.m_7655_();
					}

					@Override
					public ItemStack m_21211_() {
						return isMimicShieldPoseActive() ? m_21206_() : super.m_21211_();
					}

					@Override
					public int m_21212_() {
						// During the guard, 72000 is reported as the remaining use time.
						return isMimicShieldPoseActive() ? 72000 : super.m_21212_();
					}

					@Override
					public int m_21252_() {
						VoidMimicEntity mimic = mimicRef.get();
						// During the guard, elapsed use time counts from the morph start and never
						// drops below 1.
						return isMimicShieldPoseActive() ? Math.max(1, mimic.f_19797_ - mimic.getMorphStarted()) : super.m_21252_();
					}

					@Override
					public boolean m_21255_() {
						VoidMimicEntity mimic = mimicRef.get();
						return mimic.isMimicElytraGliding();
					}

					@Override
					public int m_21256_() {
						VoidMimicEntity mimic = mimicRef.get();
						// Reports at least 3 while the mimic glides, and 0 otherwise.
						return mimic.isMimicElytraGliding() ? Math.max(3, mimic.f_19797_ - mimic.getMorphStarted()) : 0;
					}
				};
			} else if (observed instanceof Creeper) {
				created = new Creeper(EntityType.f_20558_, mimic.m_9236_()) {
					@Override
					public float m_32320_(float partialTicks) {
						VoidMimicEntity mimic = mimicRef.get();
						// Swelling comes from the mimic, so the creeper clone inflates in step
						// with the mimic's synced value.
						return mimic.getMimicCreeperSwelling(partialTicks);
					}
				};
			} else if (observed instanceof IronGolem) {
				created = new IronGolem(EntityType.f_20460_, mimic.m_9236_()) {
					@Override
					public int m_28874_() {
						VoidMimicEntity mimic = mimicRef.get();
						// Counts down from 10 at attack start to 0 ten ticks later, clamped; 4
						// ticks after the start gives 6.
						return Mth.m_14045_(10 - (mimic.f_19797_ - mimic.getAttackStarted()), 0, 10);
					}
				};
			} else if (observed instanceof Piglin) {
				created = new Piglin(EntityType.f_20511_, mimic.m_9236_()) {
					@Override
					public PiglinArmPose m_6389_() {
						VoidMimicEntity mimic = mimicRef.get();
						// Melee pose for the first 10 ticks after an attack starts; otherwise
						// CROSSBOW_HOLD when the main hand matches Items.f_42717_, else DEFAULT.
						if (mimic.f_19797_ - mimic.getAttackStarted() < 10)
							return PiglinArmPose.ATTACKING_WITH_MELEE_WEAPON;
						if (this.m_21205_().m_150930_(Items.f_42717_))
							return PiglinArmPose.CROSSBOW_HOLD;
						return PiglinArmPose.DEFAULT;
					}
				};
			} else if (observed instanceof Vindicator) {
				created = new Vindicator(EntityType.f_20493_, mimic.m_9236_()) {
					@Override
					public AbstractIllager.IllagerArmPose m_6768_() {
						VoidMimicEntity mimic = mimicRef.get();
						// ATTACKING for ticks 0 to 11 after the attack start, CROSSED otherwise,
						// including before the start.
						return mimic.f_19797_ - mimic.getAttackStarted() >= 0 && mimic.f_19797_ - mimic.getAttackStarted() < 12 ? AbstractIllager.IllagerArmPose.ATTACKING : AbstractIllager.IllagerArmPose.CROSSED;
					}
				};
			} else if (observed instanceof Evoker) {
				created = new Evoker(EntityType.f_20568_, mimic.m_9236_()) {
					@Override
					public AbstractIllager.IllagerArmPose m_6768_() {
						VoidMimicEntity mimic = mimicRef.get();
						int elapsed = mimic.f_19797_ - mimic.getEvokerSpellStarted();
						// SPELLCASTING only while the spell type is nonzero and within 34 ticks of
						// the spell start.
						return mimic.getEvokerSpellType() != 0 && elapsed >= 0 && elapsed < 34 ? AbstractIllager.IllagerArmPose.SPELLCASTING : AbstractIllager.IllagerArmPose.CROSSED;
					}
				};
			} else if (observed instanceof Pillager) {
				created = new Pillager(EntityType.f_20513_, mimic.m_9236_()) {
					@Override
					public AbstractIllager.IllagerArmPose m_6768_() {
						VoidMimicEntity mimic = mimicRef.get();
						// During the 12-tick attack window, or outside it, a main hand matching
						// Items.f_42717_ keeps CROSSBOW_HOLD; otherwise ATTACKING or CROSSED.
						if (mimic.f_19797_ - mimic.getAttackStarted() >= 0 && mimic.f_19797_ - mimic.getAttackStarted() < 12)
							return this.m_21205_().m_150930_(Items.f_42717_) ? AbstractIllager.IllagerArmPose.CROSSBOW_HOLD : AbstractIllager.IllagerArmPose.ATTACKING;
						return this.m_21205_().m_150930_(Items.f_42717_) ? AbstractIllager.IllagerArmPose.CROSSBOW_HOLD : AbstractIllager.IllagerArmPose.CROSSED;
					}
				};
			} else {
				// Any other type is built through its entity type factory; a null or non-living
				// result fails the check below, and visualFor returns null.
				created = observed.m_6095_().m_20615_(mimic.m_9236_());
			}
			if (!(created instanceof LivingEntity living))
				return null;
			state = new VisualCopy(living, observed.m_19879_());
			copies.put(mimic, state);
		}
		LivingEntity visual = state.clone;
		visual.m_6034_(mimic.m_20185_(), mimic.m_20186_(), mimic.m_20189_());
		if (observed instanceof Player) {
			boolean crouching = mimic.m_6144_();
			visual.m_20260_(crouching);
			boolean swimming = mimic.m_6069_() || (mimic.m_20072_() && mimic.m_6067_());
			visual.m_20282_(swimming);
			visual.m_20124_(swimming ? Pose.SWIMMING : crouching ? Pose.CROUCHING : Pose.STANDING);
		}
		// Rotation fields are copied straight from the mimic so the clone turns and interpolates
		// as the mimic does.
		visual.m_146922_(mimic.m_146908_());
		visual.f_19859_ = mimic.f_19859_;
		visual.f_20883_ = mimic.f_20883_;
		visual.f_20884_ = mimic.f_20884_;
		visual.f_20885_ = mimic.f_20885_;
		visual.f_20886_ = mimic.f_20886_;
		int actualRollAge = mimic.f_19797_ - mimic.getMimicRollStarted();
		// For the first 19 ticks of a roll, every rotation field is pinned to the roll yaw so the
		// clone faces along the roll with no interpolation.
		if (observed instanceof Player && actualRollAge >= 0 && actualRollAge < 19) {
			float rollFacing = mimic.getMimicRollYaw();
			visual.m_146922_(rollFacing);
			visual.f_19859_ = rollFacing;
			visual.f_20883_ = rollFacing;
			visual.f_20884_ = rollFacing;
			visual.f_20885_ = rollFacing;
			visual.f_20886_ = rollFacing;
		}
		MobItemAnimationHandler.AnimationFrame spin = MobItemAnimationHandler.syncedSpecialForPlayerCopy(mimic);
		// Whirlwind spin turns the clone 40 degrees per spin tick; the second field pair trails by
		// 40 degrees, so tick 3 gives +120 and +80.
		if (observed instanceof Player && spin != null && spin.animation().startsWith("whirlwind_spin")) {
			int spinAge = (int) spin.tick();
			float angle = spinAge * 40f;
			visual.f_20883_ = mimic.f_20883_ + angle;
			visual.f_20884_ = mimic.f_20884_ + angle - 40f;
			visual.f_20885_ = visual.f_20883_;
			visual.f_20886_ = visual.f_20884_;
		}
		if (observed instanceof Player && mimic.isHammerSpinning()) {
			int age = mimic.getHammerSpinAge();
			// Angles for the current and previous spin age feed the current and previous rotation
			// fields, so interpolation spans exactly one tick of spin.
			float now = (float) hammerSpinVisualAngle(age), prior = (float) hammerSpinVisualAngle(Math.max(0, age - 1));
			visual.f_20883_ = mimic.f_20883_ + now;
			visual.f_20884_ = mimic.f_20884_ + prior;
			visual.f_20885_ = mimic.f_20885_ + now;
			visual.f_20886_ = mimic.f_20886_ + prior;
		}
		visual.m_146926_(mimic.m_146909_());
		visual.f_19860_ = mimic.f_19860_;
		if (observed instanceof Player && mimic.isMimicElytraGliding()) {
			var velocity = mimic.m_20184_();
			// When m_82556_ of the velocity is at or below .015, gliding keeps the mimic's own
			// pitch.
			if (velocity.m_82556_() > .015d) {
				// Pitch follows the flight path: a straight fall at velocity y -1 gives about 88.6
				// degrees, clamped to 60, then blended from the mimic's pitch with factor .65.
				float flightPitch = (float) -Math.toDegrees(Math.atan2(velocity.f_82480_, Math.max(.025d, velocity.m_165924_())));
				float posePitch = Mth.m_14179_(.65F, mimic.m_146909_(), Mth.m_14036_(flightPitch, -80F, 60F));
				visual.m_146926_(posePitch);
				visual.f_19860_ = posePitch;
			}
		}
		// Non-player flyers get a weaker tilt: threshold .0025, clamp at ±50, and blend factor
		// .38.
		if (mimic.isMimickingFlight() && !(observed instanceof Player)) {
			var velocity = mimic.m_20184_();
			if (velocity.m_82556_() > .0025d) {
				float movementPitch = (float) (-Math.atan2(velocity.f_82480_, velocity.m_165924_()) * 180d / Math.PI);
				float blended = Mth.m_14179_(.38F, mimic.m_146909_(), Mth.m_14036_(movementPitch, -50F, 50F));
				visual.m_146926_(blended);
				visual.f_19860_ = blended;
			}
		}
		// The five layers are added once per clone, with priority values 900 for weapon, 2000 for
		// native action, 40000 for roll, 50000 for spin and 50100 for smash.
		if (observed instanceof Player && visual instanceof AbstractClientPlayer visualPlayer) {
			if (state.mimicRollLayer == null) {
				state.mimicRollLayer = new ModifierLayer<>();
				PlayerAnimationAccess.getPlayerAnimLayer(visualPlayer).addAnimLayer(40000, state.mimicRollLayer);
			}
			if (state.mimicWeaponLayer == null) {
				state.mimicWeaponLayer = new ModifierLayer<>();
				PlayerAnimationAccess.getPlayerAnimLayer(visualPlayer).addAnimLayer(900, state.mimicWeaponLayer);
			}
			if (state.mimicNativeActionLayer == null) {
				state.mimicNativeActionLayer = new ModifierLayer<>();
				PlayerAnimationAccess.getPlayerAnimLayer(visualPlayer).addAnimLayer(2000, state.mimicNativeActionLayer);
			}
			if (state.mimicSpinLayer == null) {
				state.mimicSpinLayer = new ModifierLayer<>();
				PlayerAnimationAccess.getPlayerAnimLayer(visualPlayer).addAnimLayer(50000, state.mimicSpinLayer);
			}
			if (state.mimicSpinSmashLayer == null) {
				state.mimicSpinSmashLayer = new ModifierLayer<>();
				PlayerAnimationAccess.getPlayerAnimLayer(visualPlayer).addAnimLayer(50100, state.mimicSpinSmashLayer);
			}
			int rollStarted = mimic.getMimicRollStarted();
			int rollAge = mimic.f_19797_ - rollStarted;
			// Unlike the earlier roll check, this one also requires a non-negative start tick.
			boolean rolling = rollStarted >= 0 && rollAge >= 0 && rollAge < 19;
			if (rolling) {
				float heading = mimic.getMimicRollYaw();
				visual.m_146922_(heading);
				visual.f_19859_ = heading;
				visual.f_20883_ = heading;
				visual.f_20884_ = heading;
				visual.f_20885_ = heading;
				visual.f_20886_ = heading;
			}
			// roll_1 starts once per roll start, at an offset of rollAge clamped to 0 to 19, so a
			// clone first seen mid-roll joins the clip in step.
			if (rolling && state.previousRollDuration != rollStarted) {
				var roll = PlayerAnimationRegistry.getAnimation(new ResourceLocation("the_mango_new_advent_mod", "roll_1"));
				if (roll == null) {
					LogManager.getLogger("VoidMimicAnimation").warn("[MIMIC-ANIM] missing roll_1 for mimic {}", mimic.m_19879_());
				} else {
					state.mimicRollLayer.replaceAnimationWithFade(AbstractFadeModifier.standardFadeIn(1, Ease.INOUTQUAD), new KeyframeAnimationPlayer(roll, Math.max(0, Math.min(rollAge, 19))), true);
					LogManager.getLogger("VoidMimicAnimation").info("[MIMIC-ANIM] synchronized roll_1 start mimic={} age={}", mimic.m_19879_(), rollAge);
				}
				state.previousRollDuration = rollStarted;
			} else if (!rolling && state.rollingAnimation) {
				state.mimicRollLayer.replaceAnimationWithFade(AbstractFadeModifier.standardFadeIn(3, Ease.INOUTQUAD), null);
			}
			state.rollingAnimation = rolling;
		}
		visual.f_19797_ = mimic.f_19797_;
		// Advance the copy's walk animation once per elapsed mimic tick, capped to avoid jumps.
		if (state.lastAnimationTick != mimic.f_19797_) {
			// Walk animation advances once per elapsed mimic tick, between 1 and 4 steps; last
			// advanced at 100 and now at 110 gives 4 steps.
			int elapsed = state.lastAnimationTick == Integer.MIN_VALUE ? 1 : Mth.m_14045_(mimic.f_19797_ - state.lastAnimationTick, 1, 4);
			for (int step = 0; step < elapsed; step++)
				visual.f_267362_.m_267566_(mimic.f_267362_.m_267731_(), 1);
			state.lastAnimationTick = mimic.f_19797_;
		}
		if (observed instanceof Player && visual instanceof AbstractClientPlayer visualPlayer) {
			Item mainItem = mimic.m_21205_().m_41720_();
			Item offItem = mimic.m_21206_().m_41720_();
			// A held-item change clears the main player_animation layer, stops item use, zeroes
			// swing and combo state and blanks the weapon layer, so the old weapon's motion does
			// not carry over.
			if (state.previousMainItem != null && (state.previousMainItem != mainItem || state.previousOffItem != offItem)) {
				IAnimation oldWeaponLayer = PlayerAnimationAccess.getPlayerAssociatedData(visualPlayer).get(new ResourceLocation("the_mango_new_advent_mod", "player_animation"));
				if (oldWeaponLayer instanceof ModifierLayer<?> layer)
					layer.setAnimation(null);
				visual.m_5810_();
				visual.f_20911_ = false;
				visual.f_20913_ = 0;
				visual.f_20920_ = 0f;
				visual.f_20921_ = 0f;
				state.lastSwingStart = Integer.MIN_VALUE;
				state.currentSpecialAnimation = "";
				state.lastComboAttackStart = Integer.MIN_VALUE;
				state.attackComboIndex = 0;
				if (state.mimicWeaponLayer != null)
					state.mimicWeaponLayer.setAnimation(null);
			}
			state.previousMainItem = mainItem;
			state.previousOffItem = offItem;
		}
		if (observed instanceof Player observedPlayer && visual instanceof Player visualPlayer)
			visualPlayer.m_36163_(observedPlayer.m_5737_());
		// Attacks swing the off hand only when the main hand is empty and the off hand is not.
		InteractionHand mimicAttackHand = mimic.m_21205_().m_41619_() && !mimic.m_21206_().m_41619_() ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
		int attackAge = mimic.f_19797_ - mimic.getAttackStarted();
		boolean attacking = attackAge >= 0 && attackAge < 10;
		// A roll or hammer spin blocks the vanilla-style swing, because the layered clips move the
		// arms instead.
		boolean rollingProxy = observed instanceof Player && (state.rollingAnimation || mimic.isHammerSpinning());
		// A charged crossbow in either hand, per CrossbowItem.m_40932_, skips the swing branch
		// entirely.
		boolean holdingChargedCrossbow = observed instanceof Player && (net.minecraft.world.item.CrossbowItem.m_40932_(mimic.m_21205_()) || net.minecraft.world.item.CrossbowItem.m_40932_(mimic.m_21206_()));
		// These weapons and actions animate through the player layers; flagging them keeps the
		// vanilla-style swing from overlapping their clips.
		boolean customAttackClip = observed instanceof Player && (!mimic.getRegisteredWeaponAnimation().isEmpty() || !state.nativeActionClip.isEmpty() || mimic.m_21205_().m_204117_(net.minecraft.tags.ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "dagger"))) || mimic.m_21205_().m_204117_(net.minecraft.tags.ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "sickle"))) || mimic.m_21205_().m_204117_(net.minecraft.tags.ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "big_scythe"))) || mimic.m_21205_().m_204117_(net.minecraft.tags.ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "big_hammer"))) || mimic.m_21205_().m_41720_() instanceof GreatWhirlwindAxeItem || MobWhirlwindAxeHandler.isWhirlwindAxe(mimic.m_21205_()) || mimic.m_21205_().m_41720_() instanceof ParryMansKatanaItem || mimic.m_21205_().m_41720_() instanceof BaseSpearItem);
		if (attacking && !holdingChargedCrossbow) {
			boolean geckoTriggered = visual instanceof software.bernie.geckolib.animatable.GeoEntity && VoidMimicGeckoAnimationBridge.hasIndependentAttack(visual);
			// Runs once per attack start. Gecko entities use the bridge and other non-players get
			// m_6674_; player clones only get swing fields below.
			if (state.lastSwingStart != mimic.getAttackStarted()) {
				if (geckoTriggered)
					VoidMimicGeckoAnimationBridge.onIndependentAttack(visual, mimic);
				else if (!(observed instanceof Player))
					visual.m_6674_(InteractionHand.MAIN_HAND);
				state.lastSwingStart = mimic.getAttackStarted();
			}
			if (!geckoTriggered && !rollingProxy && !customAttackClip) {
				if (observed instanceof Player) {
					visual.f_20912_ = mimicAttackHand;
					visual.f_20911_ = true;
					visual.f_20913_ = attackAge;
					// Player swing progress is (age-1)/10 and age/10, clamped; age 4 gives 0.3 and
					// 0.4.
					float previous = Mth.m_14036_((attackAge - 1.0f) / 10.0f, 0.0f, 1.0f);
					float current = Mth.m_14036_(attackAge / 10.0f, 0.0f, 1.0f);
					visual.f_20920_ = previous;
					visual.f_20921_ = current;
				} else {
					// Non-player progress leads by a tick: age 4 gives 0.3 and 0.5.
					visual.f_20920_ = Math.max(0.0F, (attackAge - 1) / 10.0F);
					visual.f_20921_ = Math.min(1.0F, (attackAge + 1.0F) / 10.0F);
					visual.f_20911_ = true;
					visual.f_20913_ = attackAge;
				}
			} else {
				visual.f_20920_ = 0F;
				visual.f_20921_ = 0F;
				visual.f_20911_ = false;
				visual.f_20913_ = 0;
			}
		} else {
			visual.f_20920_ = 0f;
			visual.f_20921_ = 0f;
			visual.f_20911_ = false;
			visual.f_20913_ = 0;
		}
		int utilitySwingAge = mimic.f_19797_ - mimic.getMimicUtilitySwingStarted();
		// A utility swing overrides the attack swing for 8 ticks unless rolling, spinning or
		// guarding; age 2 gives 0.125 and 0.3125.
		if (observed instanceof Player && utilitySwingAge >= 0 && utilitySwingAge < 8 && !rollingProxy && !mimic.isMimicShieldGuarding()) {
			visual.f_20912_ = InteractionHand.MAIN_HAND;
			visual.f_20911_ = true;
			visual.f_20913_ = utilitySwingAge;
			visual.f_20920_ = Mth.m_14036_((utilitySwingAge - 1F) / 8F, 0F, 1F);
			visual.f_20921_ = Mth.m_14036_((utilitySwingAge + .5F) / 8F, 0F, 1F);
		}
		// Final pose, by precedence: gliding, then swimming, then crouching (taunt or sneak), then
		// standing.
		visual.m_20124_(mimic.isMimicElytraGliding() ? Pose.FALL_FLYING : mimic.m_6069_() ? Pose.SWIMMING : mimic.isMimicTauntCrouching() || mimic.m_6144_() ? Pose.CROUCHING : Pose.STANDING);
		visual.m_20256_(mimic.m_20184_());
		visual.m_20282_(mimic.m_6069_());
		visual.m_20260_(mimic.isMimicTauntCrouching() || mimic.m_6144_());
		visual.m_6858_(mimic.m_20142_());
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			// Player clones mirror the mimic's gear; other clones mirror the observed entity's
			// gear.
			ItemStack source = observed instanceof Player ? mimic.m_6844_(slot) : observed.m_6844_(slot);
			int pearlAge = mimic.f_19797_ - mimic.getMimicPearlThrowStarted();
			// For 9 ticks after a pearl throw, the player clone's main hand shows Items.f_42584_.
			if (observed instanceof Player && slot == EquipmentSlot.MAINHAND && pearlAge >= 0 && pearlAge < 9)
				source = new ItemStack(Items.f_42584_);
			if (visual instanceof AbstractIllager && slot == EquipmentSlot.MAINHAND && source.m_41619_())
				source = mimic.m_21205_();
			// A stack is copied only when m_41728_ reports a difference, so unchanged gear is not
			// replaced on every call.
			if (!ItemStack.m_41728_(visual.m_6844_(slot), source))
				visual.m_8061_(slot, source.m_41777_());
		}
		boolean guardPose = observed instanceof Player && mimic.isMimicShieldGuarding() && mimic.m_21206_().m_41720_() instanceof ShieldItem;
		if (observed instanceof Player) {
			if (guardPose) {
				// Use restarts only if the clone is not already using the same item in its off
				// hand; an ongoing use is stopped first so use begins again.
				if (!visual.m_6117_() || visual.m_7655_() != InteractionHand.OFF_HAND || visual.m_21211_().m_41720_() != mimic.m_21206_().m_41720_()) {
					if (visual.m_6117_())
						visual.m_5810_();
					visual.m_6672_(InteractionHand.OFF_HAND);
				}
			} else if (mimic.m_6117_()) {
				InteractionHand hand = mimic.m_7655_();
				// The mimic's own use is mirrored on the same terms, comparing the used stacks
				// with m_150942_.
				if (!visual.m_6117_() || visual.m_7655_() != hand || !ItemStack.m_150942_(visual.m_21211_(), mimic.m_21211_())) {
					if (visual.m_6117_())
						visual.m_5810_();
					visual.m_6672_(hand);
				}
			} else if (visual.m_6117_()) {
				visual.m_5810_();
			}
		}
		if (observed instanceof Player && visual instanceof AbstractClientPlayer visualPlayer) {
			// The big axe hold pose is suppressed during the guard so it does not fight the shield
			// pose.
			if (guardPose)
				BigAxeHoldAnimationHandler.suppressVirtualPlayer(visualPlayer);
			else
				BigAxeHoldAnimationHandler.updateVirtualPlayer(visualPlayer);
			// On the first guard call, every clip layer is cleared along with the remembered clip
			// names, so clips restart after the guard ends.
			if (guardPose && !state.shieldGuardWasActive) {
				IAnimation mainAnimation = PlayerAnimationAccess.getPlayerAssociatedData(visualPlayer).get(new ResourceLocation("the_mango_new_advent_mod", "player_animation"));
				if (mainAnimation instanceof ModifierLayer<?> layer)
					layer.setAnimation(null);
				if (state.mimicWeaponLayer != null)
					state.mimicWeaponLayer.setAnimation(null);
				if (state.mimicNativeActionLayer != null)
					state.mimicNativeActionLayer.setAnimation(null);
				state.currentSpecialAnimation = "";
				state.nativeActionClip = "";
			}
			state.shieldGuardWasActive = guardPose;
			MobItemAnimationHandler.AnimationFrame nativeFrame = MobItemAnimationHandler.syncedSpecialForPlayerCopy(mimic);
			int nativeStart = MobItemAnimationHandler.syncedSpecialStartForPlayerCopy(mimic);
			// A registered weapon animation takes precedence over the synced special frame.
			if (!mimic.getRegisteredWeaponAnimation().isEmpty())
				nativeFrame = null;
			if (nativeFrame == null && !mimic.isHammerSpinning() && !MobWhirlwindAxeHandler.isActive(mimic) && mimic.getRegisteredWeaponAnimation().isEmpty()) {
				// Falls back to an item-use frame only when no spin, whirlwind or registered clip
				// is active; its start is the mimic tick minus m_21252_.
				nativeFrame = MobItemAnimationHandler.activeUseForPlayerCopy(mimic);
				if (nativeFrame != null)
					nativeStart = mimic.f_19797_ - mimic.m_21252_();
			}
			if (guardPose)
				nativeFrame = null;
			String nativeClip = nativeFrame == null ? "" : nativeFrame.animation();
			boolean whirlwindAction = spin != null && spin.animation().startsWith("whirlwind_spin");
			// During a whirlwind spin, the dual or single clip replaces any native frame, with
			// frame tick 1.
			if (whirlwindAction && !guardPose) {
				nativeClip = MobWhirlwindAxeHandler.isDualWhirlwind(mimic) ? "whirlwind_spin_dual" : "whirlwind_spin_single";
				nativeStart = MobItemAnimationHandler.syncedSpecialStartForPlayerCopy(mimic);
				nativeFrame = new MobItemAnimationHandler.AnimationFrame(nativeClip, 1F);
			}
			// Restarts when the clip name changes, or when the same non-empty clip gets a new
			// start tick.
			if (!nativeClip.equals(state.nativeActionClip) || !nativeClip.isEmpty() && state.nativeActionStart != nativeStart) {
				state.nativeActionClip = nativeClip;
				state.nativeActionStart = nativeStart;
				if (nativeClip.isEmpty()) {
					if (state.mimicNativeActionLayer.isActive())
						state.mimicNativeActionLayer.replaceAnimationWithFade(AbstractFadeModifier.standardFadeIn(3, Ease.INOUTQUAD), null);
				} else {
					var animation = PlayerAnimationRegistry.getAnimation(new ResourceLocation("the_mango_new_advent_mod", nativeClip));
					if (animation != null) {
						boolean nativeGreatAxe = "big_axe_swing".equals(nativeClip) || "big_axe_swing_mirrored".equals(nativeClip);
						// Big axe clips start at the frame tick clamped to [0, stopTick-1]; other
						// clips are offset from beginTick, so tick 5.7 with beginTick 2 starts at
						// 7.
						int startFrame = nativeGreatAxe
								? Mth.m_14045_((int)Math.floor(nativeFrame.tick()), 0, Math.max(0, animation.stopTick - 1))
								: animation.beginTick + Math.max(0, (int)Math.floor(nativeFrame.tick()));
						// A frozen special gets an empty tick(), so the layer holds its start
						// frame.
						IAnimation nativePlayback = MobItemAnimationHandler.syncedSpecialFrozenForPlayerCopy(mimic)
								? new KeyframeAnimationPlayer(animation, startFrame) {
								@Override public void tick() {}
							}
								: new KeyframeAnimationPlayer(animation, startFrame);
						state.mimicNativeActionLayer.replaceAnimationWithFade(
								AbstractFadeModifier.standardFadeIn(2, Ease.INOUTQUAD),
								nativePlayback, true);
					}
				}
			}
			// Chosen only while spinning: start below age 3, spinning below 83, then end, or
			// nothing when a post-spin smash follows.
			String spinClip = "";
			if (mimic.isHammerSpinning()) {
				int spinAge = mimic.getHammerSpinAge();
				if (spinAge < 3)
					spinClip = "big_weapon_spin_start";
				else if (spinAge < 83)
					spinClip = "big_weapon_spin_spinning";
				else if (mimic.hasHammerPostSpinSmash())
					spinClip = "";
				else
					spinClip = "big_weapon_spin_end";
			}
			// A new spin session restarts the clip even when its name is unchanged.
			boolean newSpinSession = mimic.isHammerSpinning() && state.previousSpinStarted != mimic.getHammerSpinStarted();
			if (!spinClip.equals(state.currentSpinAnimation) || newSpinSession) {
				String oldSpin = state.currentSpinAnimation;
				state.currentSpinAnimation = spinClip;
				state.previousSpinStarted = mimic.getHammerSpinStarted();
				if (spinClip.isEmpty()) {
					if (state.mimicSpinLayer.isActive())
						state.mimicSpinLayer.replaceAnimationWithFade(AbstractFadeModifier.standardFadeIn(5, Ease.INOUTQUAD), null);
				} else {
					var clip = PlayerAnimationRegistry.getAnimation(new ResourceLocation("the_mango_new_advent_mod", spinClip));
					if (clip == null)
						LogManager.getLogger("VoidMimicAnimation").warn("[MIMIC-ANIM] missing spin clip: {}", spinClip);
					else {
						// Fade length is 2 ticks coming from no spin, 3 into the end clip, and 1
						// between start and spinning.
						int blend = oldSpin.isEmpty() ? 2 : spinClip.equals("big_weapon_spin_end") ? 3 : 1;
						state.mimicSpinLayer.replaceAnimationWithFade(AbstractFadeModifier.standardFadeIn(blend, Ease.INOUTQUAD), new KeyframeAnimationPlayer(clip), true);
					}
				}
			}
			// The smash clip starts on the rising edge of a non-negative smash age and fades out
			// over 4 ticks on the falling edge.
			int smashAge = mimic.getHammerSpinSmashAge();
			boolean smashing = smashAge >= 0;
			if (smashing && !state.spinSmashWasActive) {
				var smashClip = PlayerAnimationRegistry.getAnimation(new ResourceLocation("the_mango_new_advent_mod", "big_hammer_swing_smash"));
				if (smashClip != null)
					state.mimicSpinSmashLayer.replaceAnimationWithFade(AbstractFadeModifier.standardFadeIn(2, Ease.INOUTQUAD), new KeyframeAnimationPlayer(smashClip), true);
			} else if (!smashing && state.spinSmashWasActive) {
				state.mimicSpinSmashLayer.replaceAnimationWithFade(AbstractFadeModifier.standardFadeIn(4, Ease.INOUTQUAD), null);
			}
			state.spinSmashWasActive = smashing;
			if (state.mimicWeaponLayer != null) {
				String requested = "";
				boolean activeRoll = state.rollingAnimation;
				if (mimic.isHammerSpinning())
					requested = "";
				if (requested.isEmpty() && !mimic.isHammerSpinning() && mimic.m_6117_() && mimic.m_21211_().m_41720_() instanceof BaseSpearItem spear) {
					// Spear charge stage from elapsed charge time; with an interval of 20, elapsed
					// 25 gives spear_charge_tired and 45 gives disengaged.
					int elapsed = Math.max(0, spear.getTotalChargeTicks() - mimic.m_21212_());
					int interval = Math.max(1, spear.getEngagedTicks());
					requested = elapsed < interval ? "spear_charge_engaged" : elapsed < interval * 2 ? "spear_charge_tired" : "spear_charge_disengaged";
				}
				if (requested.isEmpty() && !activeRoll && !mimic.isHammerSpinning() && !MobWhirlwindAxeHandler.isActive(mimic)) {
					ItemStack held = mimic.m_21205_();
					int age = mimic.f_19797_ - mimic.getAttackStarted();
					boolean hammerEquipped = held.m_204117_(net.minecraft.tags.ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "big_hammer")));
					// A hammer's attack window is 25 ticks; all other weapons use 17.
					int attackWindow = hammerEquipped ? 25 : 17;
					boolean hit = age >= 0 && age < attackWindow;
					if (held.m_41720_() instanceof ParryMansKatanaItem)
						hit = false;
					if (held.m_41720_() instanceof BaseSpearItem && age >= 0 && age < 13)
						requested = "spear_stab";
					// An active registered clip, or one started within the last 22 ticks,
					// suppresses combo hits so they do not cut it off.
					if (!mimic.getRegisteredWeaponAnimation().isEmpty() || state.lastRegisteredActionStart >= 0 && mimic.f_19797_ - state.lastRegisteredActionStart < 22)
						hit = false;
					// Attacks starting shortly after the previous one continue the combo sequence.
					if (hit && state.lastComboAttackStart != mimic.getAttackStarted()) {
						int started = mimic.getAttackStarted();
						// Starts at 100 then 120 give combo index 1; a following start at 160 is
						// 40 ticks later, so the index resets to 0.
						if (state.lastComboTick != Integer.MIN_VALUE && started > state.lastComboTick && started - state.lastComboTick <= 32)
							state.attackComboIndex++;
						else
							state.attackComboIndex = 0;
						state.lastComboAttackStart = started;
						state.lastComboTick = started;
					}
					int sequence = state.attackComboIndex;
					// Dagger variants come from the attack start tick itself; a start of 21 gives
					// 3, floorMod 2 gives 1, so dagger_swing_2.
					int daggerSequence = Math.max(0, mimic.getAttackStarted() / 7);
					if (hit && requested.isEmpty()) {
						if (held.m_204117_(net.minecraft.tags.ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "dagger"))))
							requested = "dagger_swing_" + (1 + Math.floorMod(daggerSequence, 2));
						else if (held.m_204117_(net.minecraft.tags.ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "sickle"))))
							requested = "sickle_swing_" + (1 + Math.floorMod(sequence, 4));
						else if (held.m_204117_(net.minecraft.tags.ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "big_scythe"))))
							requested = sequence % 2 == 0 ? "the_big_scythe_swing" : "the_big_scythe_swing_two";
						else if (held.m_204117_(net.minecraft.tags.ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "big_hammer"))))
							requested = mimic.getHammerComboIndex() == 2 ? "big_hammer_swing_smash" : mimic.getHammerComboIndex() == 0 ? "big_hammer_swing" : "big_hammer_swing_two";
						else if (held.m_41720_() instanceof GreatWhirlwindAxeItem)
							requested = "big_axe_swing";
						if (requested.isEmpty()) {
							// Falls back to the registry, discarding names without a registered
							// clip, then to MimicAutoPlayerClip.attack.
							requested = MobItemAttackAnimationRegistry.animation(held, sequence);
							if (requested != null && PlayerAnimationRegistry.getAnimation(new ResourceLocation("the_mango_new_advent_mod", requested)) == null)
								requested = "";
							if (requested == null || requested.isEmpty())
								requested = MimicAutoPlayerClip.attack(held, sequence);
						}
					} else {
						// Outside a hit, scythe and hammer hold their idle poses.
						if (held.m_204117_(net.minecraft.tags.ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "big_scythe"))))
							requested = "the_big_scythe_hold";
						else if (held.m_204117_(net.minecraft.tags.ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "big_hammer"))))
							requested = "big_hammer_hold";
					}
				}
				// Native actions, whirlwind axes and the katana animate elsewhere, so they clear
				// the weapon clip.
				if (!state.nativeActionClip.isEmpty() || MobWhirlwindAxeHandler.isWhirlwindAxe(mimic.m_21205_()) || mimic.m_21205_().m_41720_() instanceof ParryMansKatanaItem)
					requested = "";
				String registeredClip = guardPose ? "" : mimic.getRegisteredWeaponAnimation();
				// A registered clip overrides the weapon clip unless a native action, spin or roll
				// is active.
				if (!registeredClip.isEmpty() && state.nativeActionClip.isEmpty() && !mimic.isHammerSpinning() && !activeRoll)
					requested = registeredClip;
				// Replays the same clip for each new attack within the window; holds, spear
				// charges and spin clips never restart. lastSpecialAttackStart limits this to once
				// per attack.
				boolean restartAttack = !requested.isEmpty() && mimic.f_19797_ >= mimic.getAttackStarted() && mimic.f_19797_ - mimic.getAttackStarted() < (mimic.m_21205_().m_204117_(net.minecraft.tags.ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "big_hammer"))) ? 25 : 17) && state.lastSpecialAttackStart != mimic.getAttackStarted() && !requested.endsWith("_hold") && !requested.startsWith("spear_charge_") && !requested.startsWith("big_weapon_spin_");
				if (!registeredClip.isEmpty())
					restartAttack = false;
				if (restartAttack)
					state.lastSpecialAttackStart = mimic.getAttackStarted();
				boolean restartRegistered = !registeredClip.isEmpty() && state.lastRegisteredActionStart != mimic.getRegisteredWeaponActionStart();
				if (restartRegistered)
					state.lastRegisteredActionStart = mimic.getRegisteredWeaponActionStart();
				if (guardPose) {
					requested = "";
					restartAttack = false;
					restartRegistered = false;
				}
				// Hammer moves into a hold or to nothing fade over 5 ticks; every other change
				// cuts the old clip immediately.
				if (!requested.equals(state.currentSpecialAnimation) || restartAttack || restartRegistered) {
					String previousClip = state.currentSpecialAnimation;
					state.currentSpecialAnimation = requested;
					boolean hammerPoseTransition = previousClip.startsWith("big_hammer_") || requested.startsWith("big_hammer_");
					boolean fadeToHold = hammerPoseTransition && (requested.equals("big_hammer_hold") || requested.isEmpty());
					if (!fadeToHold)
						state.mimicWeaponLayer.setAnimation(null);
					if (requested.isEmpty() && fadeToHold)
						state.mimicWeaponLayer.replaceAnimationWithFade(AbstractFadeModifier.standardFadeIn(5, Ease.INOUTQUAD), null);
					if (!requested.isEmpty()) {
						KeyframeAnimation animation = PlayerAnimationRegistry.getAnimation(new ResourceLocation("the_mango_new_advent_mod", requested));
						if (animation == null) {
							LogManager.getLogger("VoidMimicAnimation").warn("[MIMIC-ANIM] missing clip: {}", requested);
						} else {
							if (!requested.endsWith("_hold"))
								LogManager.getLogger("VoidMimicAnimation").info("[MIMIC-ANIM] weapon clip start: {}, mimicTick={}, attackStarted={}", requested, mimic.f_19797_, mimic.getAttackStarted());
							if (requested.endsWith("_hold")) {
								// Hold poses stay frozen on their first frame.
								IAnimation heldPose = new KeyframeAnimationPlayer(animation, animation.beginTick) { @Override public void tick() {} };
								if (fadeToHold) {
									state.mimicWeaponLayer.replaceAnimationWithFade(AbstractFadeModifier.standardFadeIn(5, Ease.INOUTQUAD), heldPose);
								} else {
									state.mimicWeaponLayer.setAnimation(heldPose);
								}
							} else {
								// Non-hold clips play from their first frame and advance normally.
								state.mimicWeaponLayer.setAnimation(new KeyframeAnimationPlayer(animation));
							}
						}
					}
				}
			}
			// The layer stack is ticked once per mimic tick, however many frames are drawn, so
			// clips advance at tick rate.
			if (state.lastProxyAnimationTick != mimic.f_19797_) {
				PlayerAnimationAccess.getPlayerAnimLayer(visualPlayer).tick();
				state.lastProxyAnimationTick = mimic.f_19797_;
			}
		}
		if (visual instanceof AbstractIllager illager) {
			int illagerAttackAge = mimic.f_19797_ - mimic.getAttackStarted();
			// m_21561_ is set for 12 ticks after an attack starts, matching the illager arm-pose
			// window above.
			illager.m_21561_(illagerAttackAge >= 0 && illagerAttackAge < 12);
		}
		if (visual instanceof Warden warden) {
			int meleeAge = mimic.f_19797_ - mimic.getAttackStarted();
			if (meleeAge >= 0 && meleeAge < 10) {
				// Warden states start only if not already running, at the synced start tick;
				// outside their windows of 10 and 44 ticks they stop.
				if (!warden.f_219313_.m_216984_())
					warden.f_219313_.m_216977_(mimic.getAttackStarted());
			} else {
				warden.f_219313_.m_216973_();
			}
			int sonicAge = mimic.f_19797_ - mimic.getWardenSonicStarted();
			if (sonicAge >= 0 && sonicAge < 44) {
				if (!warden.f_219314_.m_216984_())
					warden.f_219314_.m_216977_(mimic.getWardenSonicStarted());
			} else {
				warden.f_219314_.m_216973_();
			}
		}
		if (visual instanceof Ghast ghast)
			ghast.m_32758_(mimic.isMimicGhastCharging());
		// Copies m_20916_ floored at 0 and always zeroes m_20919_.
		visual.f_20916_ = Math.max(0, mimic.f_20916_);
		visual.f_20919_ = 0;
		return visual;
	}

	/**
	 * Falls back to the mimic's own render when visualFor returns null or when the lookup returns
	 * this renderer, which would otherwise recurse.
	 */
	private void renderBorrowedAppearance(VoidMimicEntity mimic, LivingEntity observed, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
		LivingEntity visual = visualFor(mimic, observed);
		if (visual == null) {
			super.m_7392_(mimic, yaw, partialTick, pose, buffers, light);
			return;
		}
		EntityRenderer renderer = context.m_174022_().m_114382_(visual);
		if (renderer == this) {
			super.m_7392_(mimic, yaw, partialTick, pose, buffers, light);
			return;
		}
		if (observed instanceof Player) {
			int rollAge = mimic.f_19797_ - mimic.getMimicRollStarted();
			// For the first 19 ticks of a roll, the clone is drawn at the roll yaw instead of the
			// passed yaw.
			float copyYaw = mimic.getMimicRollStarted() >= 0 && rollAge >= 0 && rollAge < 19 ? mimic.getMimicRollYaw() : yaw;
			pose.m_85836_();
			// Lower the copy during the grounded part of a roll.
			if (rollAge >= 0 && rollAge < 13 && mimic.m_20096_()) {
				// Drops up to .42 with a 4-tick ramp in and out; rollAge 2 gives .21, rollAge 6
				// gives .42, rollAge 11 gives .21.
				float phase = Math.min(1F, rollAge / 4F);
				float recover = Math.min(1F, (13 - rollAge) / 4F);
				pose.m_85837_(0D, -.42D * java.lang.Math.max(0F, Math.min(phase, recover)), 0D);
			}
			try {
				renderer.m_7392_(visual, copyYaw, partialTick, pose, buffers, light);
			} finally {
				pose.m_85849_();
			}
		} else {
			pose.m_85836_();
			if (mimic.isMimickingFlight()) {
				Vec3 velocity = mimic.m_20184_();
				if (velocity.m_165925_() > .003D) {
					// Banks against the turn: bearing from horizontal velocity minus 90, wrapped
					// difference from the mimic's f_20883_; a delta of 50 gives -8 degrees,
					// clamped to ±17.
					float bearing = (float) (Math.atan2(velocity.f_82481_, velocity.f_82479_) * 180D / Math.PI) - 90F;
					float delta = Mth.m_14177_(bearing - mimic.f_20883_);
					float bank = Mth.m_14036_(-delta * .16F, -17F, 17F);
					pose.m_252781_(com.mojang.math.Axis.f_252403_.m_252977_(bank));
				}
			}
			try {
				// Wraps the buffers with the clone's own texture so its draw goes through the
				// portal buffer source.
				renderer.m_7392_(visual, yaw, partialTick, pose, new VoidMimicPortalBufferSource(buffers, renderer.m_5478_(visual)),
						light);
			} finally {
				pose.m_85849_();
			}
		}
	}

	@Override
	public ResourceLocation m_5478_(VoidMimicEntity entity) {
		return BASE;
	}
}
