/*
 * Draws a projectile entity in one of two modes, chosen each frame by entity.isBlackHoleActive().
 * In flight, it records the entity's position at most once per tick counter value into a
 * per-entity history kept in a static weak map. It turns that history into an evenly spaced
 * polyline of limited length, draws it as three stacked camera-facing ribbons, and then draws a
 * spinning item. Once active, it drops that history, animates a nested model from the visual age,
 * draws a shell pass and a base pass scaled by an eased growth curve, and adds streaks spiralling
 * inward. The hand-built passes first flush any batched geometry, then set render state, upload
 * their own quads and restore that state.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.mcreator.themangonewadventmod.entity.BlackholeBombProjectileEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

public class BlackholeBombProjectileRenderer extends EntityRenderer<BlackholeBombProjectileEntity> {
	private static final ResourceLocation BLACK_HOLE_TEXTURE = new ResourceLocation("the_mango_new_advent_mod", "textures/entities/black_hole.png");
	private static final ResourceLocation BLACK_HOLE_LAYER_TEXTURE = new ResourceLocation("the_mango_new_advent_mod", "textures/entities/black_hole_layer.png");
	/**
	 * Entries are held weakly by entity, so unreferenced entities lose their history without
	 * cleanup here; the active branch of the render method removes its entry explicitly.
	 */
	private static final Map<BlackholeBombProjectileEntity, TrailHistory> TRAILS = new WeakHashMap<>();
	/**
	 * Caps both the points stored in a TrailHistory and the raw points gathered in
	 * buildTrailPoints, where the current position counts as one of them.
	 */
	private static final int MAX_TRAIL_HISTORY = 34;
	/**
	 * With full 0.14 gaps, the 6.8 length cap ends sampling first, after about 49 gaps; with
	 * shorter gaps this count can end it first.
	 */
	private static final int MAX_TRAIL_SAMPLES = 56;
	private final ItemRenderer itemRenderer;
	private final BlackHoleModel<BlackholeBombProjectileEntity> model;

	public BlackholeBombProjectileRenderer(EntityRendererProvider.Context context) {
		super(context);
		this.itemRenderer = context.m_174025_();
		this.model = new BlackHoleModel<>(BlackHoleModel.createBodyLayer().m_171564_());
		this.f_114477_ = 0.0F;
	}

	/**
	 * Both branches finish with the superclass call after their own drawing; only the inactive
	 * branch touches the trail map beyond removal.
	 */
	public void m_7392_(BlackholeBombProjectileEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		if (entity.isBlackHoleActive()) {
			// If the bomb later renders as inactive again, updateTrail starts a fresh, empty
			// history.
			TRAILS.remove(entity);
			// One age value drives the model animation, the growth curve, the scale and the energy
			// streaks, so all of them stay in step.
			float age = entity.getBlackHoleVisualTicks(partialTick);
			this.model.m_6973_(entity, 0.0F, 0.0F, age, 0.0F, 0.0F);
			float grow = getGrowth(age);
			float scale = getVisualScale(age, grow);
			// The shell layer is issued before the base layer, and each pass calls the buffer
			// source with its own render type straight after drawing.
			this.renderOutlineBehind(poseStack, buffer, scale);
			this.renderBase(poseStack, buffer, scale);
			this.renderGatheringEnergy(entity, age, grow, partialTick, poseStack, buffer);
			super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
		} else {
			// Updating first ensures the newest tick's position is already in the history that
			// renderProjectileTrail reads.
			this.updateTrail(entity);
			this.renderProjectileTrail(entity, partialTick, poseStack, buffer);
			this.renderBomb(entity, partialTick, poseStack, buffer, packedLight);
			super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
		}
	}

	/**
	 * Smoothstep of age/45 limited to 0..1: at age 22.5 the ratio is 0.5, giving 0.25 * (3 - 1) =
	 * 0.5; from age 45 onward the result is 1.
	 */
	private static float getGrowth(float age) {
		float grow = Mth.m_14036_(age / 45.0F, 0.0F, 1.0F);
		return grow * grow * (3.0F - 2.0F * grow);
	}

	/**
	 * Scale rises from 0.08 at age 0 to 1.88 at full growth. From age 130, a second smoothstep
	 * over 30 ticks adds up to 0.75: at age 145, end = 0.5 adds 0.375, giving 2.255 before the
	 * pulse, and from age 160 the scale is 2.63.
	 */
	private static float getVisualScale(float age, float grow) {
		float scale = 0.08F + grow * 1.8F;

		if (age >= 130.0F) {
			float end = Mth.m_14036_((age - 130.0F) / 30.0F, 0.0F, 1.0F);
			end = end * end * (3.0F - 2.0F * end);
			scale += end * 0.75F;
		}

		// The pulse amplitude of 1.8% is multiplied by grow, so the black hole barely pulses while
		// it is still small.
		float pulse = 1.0F + Mth.m_14031_(age * 0.30F) * 0.018F * grow;
		return scale * pulse;
	}

	private void renderOutlineBehind(PoseStack poseStack, MultiBufferSource buffer, float scale) {
		poseStack.m_85836_();
		// The same scale value is passed as the vertical offset and, with x and y negated, as the
		// per-axis factors.
		poseStack.m_85837_(0.0D, scale, 0.0D);
		poseStack.m_85841_(-scale, -scale, scale);

		RenderType type = RenderType.m_110488_(BLACK_HOLE_LAYER_TEXTURE);
		VertexConsumer consumer = buffer.m_6299_(type);
		this.model.renderOuterShell(poseStack, consumer, 15728880, OverlayTexture.f_118083_);

		poseStack.m_85849_();

		// Only a BufferSource gets this per-type call; other buffer kinds keep the geometry
		// batched.
		if (buffer instanceof MultiBufferSource.BufferSource source) {
			source.m_109912_(type);
		}
	}

	/**
	 * Uses the same transform as renderOutlineBehind but a different render type and texture, and
	 * draws the rings and core instead of the shell.
	 */
	private void renderBase(PoseStack poseStack, MultiBufferSource buffer, float scale) {
		poseStack.m_85836_();
		poseStack.m_85837_(0.0D, scale, 0.0D);
		poseStack.m_85841_(-scale, -scale, scale);

		RenderType type = RenderType.m_110458_(BLACK_HOLE_TEXTURE);
		VertexConsumer consumer = buffer.m_6299_(type);
		this.model.renderBase(poseStack, consumer, 15728880, OverlayTexture.f_118083_);

		poseStack.m_85849_();

		if (buffer instanceof MultiBufferSource.BufferSource source) {
			source.m_109912_(type);
		}
	}

	private void updateTrail(BlackholeBombProjectileEntity entity) {
		// The render method can run several times within one tick, so comparing against lastTick
		// limits recording to once per tick counter value; MIN_VALUE makes the first call always
		// record.
		TrailHistory history = TRAILS.computeIfAbsent(entity, key -> new TrailHistory());
		if (history.lastTick == entity.f_19797_) {
			return;
		}

		history.lastTick = entity.f_19797_;

		Vec3 position = entity.m_20182_();
		// The newest point sits at the front. A new position is added only if the check against
		// the newest point exceeds 0.0004, so a resting bomb does not fill the history with
		// near-duplicates.
		if (history.points.isEmpty() || history.points.peekFirst().m_82557_(position) > 0.0004D) {
			history.points.addFirst(position);
		}

		// Drops the oldest points from the back until at most 34 remain.
		while (history.points.size() > MAX_TRAIL_HISTORY) {
			history.points.removeLast();
		}
	}

	private void renderProjectileTrail(BlackholeBombProjectileEntity entity, float partialTick, PoseStack poseStack, MultiBufferSource buffer) {
		// Blends the previous-tick and current coordinates by partialTick, so the head of the
		// trail follows the entity as it is drawn between ticks.
		Vec3 current = new Vec3(Mth.m_14139_(partialTick, entity.f_19854_, entity.m_20185_()), Mth.m_14139_(partialTick, entity.f_19855_, entity.m_20186_()), Mth.m_14139_(partialTick, entity.f_19856_, entity.m_20189_()));

		List<Vec3> worldPoints = this.buildTrailPoints(entity, current);
		// A single point cannot form a ribbon, which happens for a fresh bomb with no history and
		// too little motion.
		if (worldPoints.size() < 2) {
			return;
		}

		// Points are made relative to current to match the entity-centred space the pose stack
		// draws in.
		List<Vec3> localPoints = new ArrayList<>(worldPoints.size());
		for (Vec3 point : worldPoints) {
			localPoints.add(point.m_82546_(current));
		}

		// The camera position is expressed in the same entity-relative frame, so addBillboardQuad
		// can turn each quad toward it.
		Vec3 cameraLocal = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_().m_82546_(current);
		this.flushBufferedGeometry(buffer);
		// Passes run from widest and most coloured to narrowest and white, so the narrower passes
		// lie on top; false disables depth testing for all three.
		this.drawRibbonPass(poseStack, localPoints, cameraLocal, 0.165F, 195, 58, 255, 255, false);
		this.drawRibbonPass(poseStack, localPoints, cameraLocal, 0.090F, 255, 150, 240, 255, false);
		this.drawRibbonPass(poseStack, localPoints, cameraLocal, 0.040F, 255, 255, 255, 255, false);
	}

	/**
	 * Builds a newest-first polyline that starts at current, then resamples it into steps of at
	 * most 0.14 until it reaches 6.8 in length or 56 samples.
	 */
	private List<Vec3> buildTrailPoints(BlackholeBombProjectileEntity entity, Vec3 current) {
		List<Vec3> raw = new ArrayList<>();
		raw.add(current);

		TrailHistory history = TRAILS.get(entity);
		if (history != null) {
			for (Vec3 point : history.points) {
				// Compares each point with the last one kept, not with the previous history entry,
				// so runs of near-identical points collapse to one.
				if (point.m_82557_(raw.get(raw.size() - 1)) < 0.0004D) {
					continue;
				}
				raw.add(point);
				if (raw.size() >= MAX_TRAIL_HISTORY) {
					break;
				}
			}
		}

		// Too little history: extend the trail backwards along the current motion
		if (raw.size() < 3) {
			Vec3 motion = entity.m_20184_();
			if (motion.m_82556_() > 1.0E-4D) {
				Vec3 backwards = motion.m_82541_().m_82490_(-1.0D);
				// Length is speed times 1.85, limited to 2.4..5.5: a motion of length 2 gives 3.7,
				// length 1 gives 2.4 and length 4 gives 5.5. The 22 points are spaced evenly along
				// it.
				double syntheticLength = Mth.m_14008_(motion.m_82553_() * 1.85D, 2.4D, 5.5D);
				int syntheticPoints = 22;
				for (int i = 1; i <= syntheticPoints; i++) {
					double distance = syntheticLength * i / syntheticPoints;
					raw.add(current.m_82549_(backwards.m_82490_(distance)));
				}
			}
		}

		// Resampling makes the ribbon's per-segment width and alpha falloff depend on distance
		// rather than on how far apart the history points lie.
		List<Vec3> sampled = new ArrayList<>();
		sampled.add(raw.get(0));

		double totalLength = 0.0D;
		double maxLength = 6.80D;
		double step = 0.14D;

		for (int i = 1; i < raw.size(); i++) {
			// Interpolates from the last sampled point, which after subdivision equals the
			// previous raw target.
			Vec3 from = sampled.get(sampled.size() - 1);
			Vec3 target = raw.get(i);
			double distance = from.m_82554_(target);
			if (distance <= 1.0E-4D) {
				continue;
			}

			// Rounds up to at least one segment: a distance of 0.5 gives 0.5 / 0.14 ≈ 3.57, which
			// becomes 4 segments of 0.125.
			int segments = Math.max(1, Mth.m_14165_(distance / step));
			for (int segment = 1; segment <= segments; segment++) {
				double t = segment / (double) segments;
				Vec3 point = from.m_165921_(target, t);
				Vec3 previous = sampled.get(sampled.size() - 1);
				totalLength += previous.m_82554_(point);
				// The length is checked before adding, so the returned polyline never passes 6.8;
				// the point that would exceed it is dropped.
				if (totalLength > maxLength) {
					return sampled;
				}

				sampled.add(point);
				if (sampled.size() >= MAX_TRAIL_SAMPLES) {
					return sampled;
				}
			}
		}

		return sampled;
	}

	/**
	 * Draws short streaks that orbit and fall toward the centre. Their randomness comes only from
	 * index-seeded hashes, and their motion only from age and grow, so the pattern is stable from
	 * frame to frame.
	 */
	private void renderGatheringEnergy(BlackholeBombProjectileEntity entity, float age, float grow, float partialTick, PoseStack poseStack, MultiBufferSource buffer) {
		Vec3 entityPosition = new Vec3(Mth.m_14139_(partialTick, entity.f_19854_, entity.m_20185_()), Mth.m_14139_(partialTick, entity.f_19855_, entity.m_20186_()), Mth.m_14139_(partialTick, entity.f_19856_, entity.m_20189_()));
		Vec3 cameraLocal = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_().m_82546_(entityPosition);

		this.flushBufferedGeometry(buffer);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// With depth testing and depth writes off and culling disabled, streaks show through the
		// model from either side; the end of the method re-enables all three.
		RenderSystem.disableDepthTest();
		RenderSystem.depthMask(false);
		RenderSystem.disableCull();
		RenderSystem.setShader(GameRenderer::m_172811_);

		Tesselator tessellator = Tesselator.m_85913_();
		BufferBuilder builder = tessellator.m_85915_();
		builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
		Matrix4f matrix = poseStack.m_85850_().m_252922_();

		// The count grows from 20 at grow 0 to 38 at full growth (18 * 1 added).
		int count = 20 + Mth.m_14143_(grow * 18.0F);
		for (int i = 0; i < count; i++) {
			// Different multipliers and offsets give each streak four independent-looking values
			// in [0, 1) that stay the same every frame.
			float seedA = hash01(i * 31337 + 17);
			float seedB = hash01(i * 7919 + 101);
			float seedC = hash01(i * 16127 + 307);
			float seedD = hash01(i * 24571 + 503);

			float speed = 0.020F + seedB * 0.018F;
			// Phase wraps around 0..1 with a period of 1/speed ticks: a speed of 0.020 gives 50
			// ticks, and 0.038 gives about 26.
			float phase = fract(seedC + age * speed);
			float travel = phase * phase * (3.0F - 2.0F * phase);

			float outerRadius = 1.35F + grow * 2.25F + seedD * 0.65F;
			float innerRadius = 0.20F + grow * 0.18F;
			// As travel goes from 0 to 1, the radius falls from outer to inner: at full growth
			// with seedD 0, that is from 3.6 to 0.38.
			float radius = Mth.m_14179_(travel, outerRadius, innerRadius);

			float baseAngle = seedA * (float) Math.PI * 2.0F;
			float angle = baseAngle + age * (0.020F + seedD * 0.012F) + travel * (0.55F + seedB * 0.45F);
			float yStart = (seedB - 0.5F) * (0.80F + grow * 1.10F);
			// Height shrinks toward 10% of its start as travel nears 1, so streaks flatten into
			// the disc as they close in; the small wobble fades out in the same way.
			float y = yStart * (1.0F - travel * 0.90F) + Mth.m_14031_(age * 0.06F + i * 1.31F) * 0.06F * (1.0F - travel);

			Vec3 position = new Vec3(
					Mth.m_14089_(angle) * radius,
					y,
					Mth.m_14031_(angle) * radius
			);

			Vec3 inward = position.m_82490_(-1.0D);
			if (inward.m_82556_() < 1.0E-6D) {
				continue;
			}

			inward = inward.m_82541_();
			// Rotates the inward vector a quarter turn in the horizontal plane to give a sideways
			// component, which makes the streaks spiral rather than fall straight in.
			Vec3 tangent = new Vec3(-inward.f_82481_, 0.0D, inward.f_82479_);
			Vec3 direction = inward.m_82490_(0.94D).m_82549_(tangent.m_82490_(0.22D + seedD * 0.12D));
			if (direction.m_82556_() < 1.0E-6D) {
				continue;
			}

			direction = direction.m_82541_();
			double length = 0.14D + seedC * 0.14D;
			// sin(pi * phase) is zero at both ends of each cycle, which hides the jump when phase
			// wraps; alphas of 4 or below are skipped as invisible.
			float lifeFade = (float) Math.sin(Math.PI * phase);
			int alpha = Mth.m_14045_((int) (245.0F * lifeFade), 0, 245);
			if (alpha <= 4) {
				continue;
			}

			// The streak extends 58% of its length behind the position and 42% ahead along its
			// direction.
			Vec3 start = position.m_82546_(direction.m_82490_(length * 0.58D));
			Vec3 end = position.m_82549_(direction.m_82490_(length * 0.42D));
			float width = 0.012F + seedA * 0.016F;

			// The second call swaps the ends along with their alphas. It yields the same fade,
			// transparent at start and opaque at end, but with a reversed tangent.
			addBillboardSegment(builder, matrix, cameraLocal, start, end, width, 255, 255, 255, 0, alpha);
			addBillboardSegment(builder, matrix, cameraLocal, end, start, width, 255, 255, 255, alpha, 0);
		}

		// All streak quads go up in a single upload after the loop.
		BufferUploader.m_231202_(builder.m_231175_());
		RenderSystem.enableCull();
		RenderSystem.depthMask(true);
		RenderSystem.enableDepthTest();
		RenderSystem.disableBlend();
	}

	/**
	 * Strength falls quadratically from head to tail. At the midpoint, progress 0.5 gives strength
	 * 0.25, a width factor of 0.505 and, with maxAlpha 255, an alpha of 63; at the tail, width
	 * bottoms out at 34% and alpha at 0.
	 */
	private void drawRibbonPass(PoseStack poseStack, List<Vec3> points, Vec3 cameraLocal, float width, int red, int green, int blue, int maxAlpha, boolean depthTest) {
		if (points.size() < 2) {
			return;
		}

		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Every call in renderProjectileTrail passes false.
		if (depthTest) {
			RenderSystem.enableDepthTest();
		} else {
			RenderSystem.disableDepthTest();
		}
		RenderSystem.depthMask(false);
		RenderSystem.disableCull();
		RenderSystem.setShader(GameRenderer::m_172811_);

		Tesselator tessellator = Tesselator.m_85913_();
		BufferBuilder builder = tessellator.m_85915_();
		builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
		Matrix4f matrix = poseStack.m_85850_().m_252922_();

		int count = points.size();
		for (int i = 0; i < count - 1; i++) {
			Vec3 start = points.get(i);
			Vec3 end = points.get(i + 1);

			float progressA = i / (float) (count - 1);
			float progressB = (i + 1) / (float) (count - 1);
			float strengthA = 1.0F - progressA;
			float strengthB = 1.0F - progressB;
			strengthA *= strengthA;
			strengthB *= strengthB;

			float widthA = width * (0.34F + strengthA * 0.66F);
			float widthB = width * (0.34F + strengthB * 0.66F);
			int alphaA = Mth.m_14045_((int) (maxAlpha * strengthA), 0, 255);
			int alphaB = Mth.m_14045_((int) (maxAlpha * strengthB), 0, 255);

			addBillboardQuad(builder, matrix, cameraLocal, start, end, widthA, widthB, red, green, blue, alphaA, alphaB);
		}

		BufferUploader.m_231202_(builder.m_231175_());

		RenderSystem.enableCull();
		RenderSystem.depthMask(true);
		// Depth testing is re-enabled at the end whatever depthTest was.
		RenderSystem.enableDepthTest();
		RenderSystem.disableBlend();
	}

	/**
	 * Emits one quad along start to end, widened sideways relative to the direction to the camera,
	 * so a thin ribbon still faces the viewer.
	 */
	private static void addBillboardQuad(BufferBuilder builder, Matrix4f matrix, Vec3 cameraLocal, Vec3 start, Vec3 end, float widthStart, float widthEnd, int red, int green, int blue, int alphaStart, int alphaEnd) {
		Vec3 tangent = end.m_82546_(start);
		if (tangent.m_82556_() < 1.0E-6D) {
			return;
		}
		tangent = tangent.m_82541_();

		Vec3 middle = start.m_82549_(end).m_82490_(0.5D);
		// When the camera sits on the segment's midpoint, world up stands in for the view
		// direction.
		Vec3 view = cameraLocal.m_82546_(middle);
		if (view.m_82556_() < 1.0E-6D) {
			view = new Vec3(0.0D, 1.0D, 0.0D);
		} else {
			view = view.m_82541_();
		}

		// If tangent and view are parallel, world up is tried next, then the x axis, so side
		// always has a usable length before normalising.
		Vec3 side = tangent.m_82537_(view);
		if (side.m_82556_() < 1.0E-6D) {
			side = tangent.m_82537_(new Vec3(0.0D, 1.0D, 0.0D));
		}
		if (side.m_82556_() < 1.0E-6D) {
			side = new Vec3(1.0D, 0.0D, 0.0D);
		}
		side = side.m_82541_();

		Vec3 startSide = side.m_82490_(widthStart);
		Vec3 endSide = side.m_82490_(widthEnd);

		Vec3 a = start.m_82549_(startSide);
		Vec3 b = start.m_82546_(startSide);
		Vec3 c = end.m_82546_(endSide);
		Vec3 d = end.m_82549_(endSide);

		// Vertices go around the quad's edge (start+, start-, end-, end+), which QUADS mode needs
		// in order to avoid a bow-tie.
		addVertex(builder, matrix, a, red, green, blue, alphaStart);
		addVertex(builder, matrix, b, red, green, blue, alphaStart);
		addVertex(builder, matrix, c, red, green, blue, alphaEnd);
		addVertex(builder, matrix, d, red, green, blue, alphaEnd);
	}

	private static void addBillboardSegment(BufferBuilder builder, Matrix4f matrix, Vec3 cameraLocal, Vec3 start, Vec3 end, float width, int red, int green, int blue, int alphaStart, int alphaEnd) {
		addBillboardQuad(builder, matrix, cameraLocal, start, end, width, width, red, green, blue, alphaStart, alphaEnd);
	}

	private static void addVertex(BufferBuilder builder, Matrix4f matrix, Vec3 position, int red, int green, int blue, int alpha) {
		builder.m_252986_(matrix, (float) position.f_82479_, (float) position.f_82480_, (float) position.f_82481_).m_6122_(red, green, blue, alpha).m_5752_();
	}

	/**
	 * Called before hand-built uploads so geometry already batched in a BufferSource is drawn
	 * first.
	 */
	private void flushBufferedGeometry(MultiBufferSource buffer) {
		if (buffer instanceof MultiBufferSource.BufferSource source) {
			source.m_109911_();
		}
	}

	/**
	 * Returns the fractional part within [0, 1): for example, 2.3 gives 0.3 and -0.25 gives 0.75.
	 */
	private static float fract(float value) {
		return value - (float) Math.floor(value);
	}

	// Xorshift hash mapped to [0, 1)
	private static float hash01(int value) {
		int x = value;
		x ^= x << 13;
		x ^= x >>> 17;
		x ^= x << 5;
		// Clearing the sign bit leaves 0..2^31-1, and dividing by 2^31 keeps the result below 1.
		return (x & 0x7fffffff) / 2147483648.0F;
	}

	/**
	 * Spin angles grow with age at 22 and 13 per tick about two axes, and the item is drawn at
	 * 0.65 size.
	 */
	private void renderBomb(BlackholeBombProjectileEntity entity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		poseStack.m_85836_();
		float age = entity.f_19797_ + partialTick;
		poseStack.m_252781_(Axis.f_252436_.m_252977_(age * 22.0F));
		poseStack.m_252781_(Axis.f_252529_.m_252977_(age * 13.0F));
		poseStack.m_85841_(0.65F, 0.65F, 0.65F);
		this.itemRenderer.m_269128_(BlackholeBombProjectileEntity.PROJECTILE_ITEM, ItemDisplayContext.FIXED, packedLight, OverlayTexture.f_118083_, poseStack, buffer, entity.m_9236_(), entity.m_19879_());
		poseStack.m_85849_();
	}

	/**
	 * The same texture is returned in both modes.
	 */
	public ResourceLocation m_5478_(BlackholeBombProjectileEntity entity) {
		return BLACK_HOLE_TEXTURE;
	}

	/**
	 * Points are ordered newest first; lastTick holds the tick counter value last recorded.
	 */
	private static class TrailHistory {
		private final Deque<Vec3> points = new ArrayDeque<>();
		private int lastTick = Integer.MIN_VALUE;
	}

	/**
	 * All parts hang under main. Base and shell passes draw chosen children after applying main's
	 * own transform, while the inherited full-render method draws the whole tree, shell included.
	 */
	private static class BlackHoleModel<T extends Entity> extends EntityModel<T> {
		private final ModelPart main;
		private final ModelPart ring;
		private final ModelPart ring2;
		private final ModelPart blackholeCore;
		private final ModelPart outerShell;

		private BlackHoleModel(ModelPart root) {
			this.main = root.m_171324_("main");
			this.ring = this.main.m_171324_("ring");
			this.ring2 = this.main.m_171324_("ring2");
			this.blackholeCore = this.main.m_171324_("blackhole_core");
			this.outerShell = this.main.m_171324_("outer_shell");
		}

		/**
		 * Both rings use the same zero-height 36 by 36 box and texture offset. The core and shell
		 * share a 16-unit cube, the shell inflated by 0.62, and the texture offsets 36 and 68
		 * stack them in a 256 by 256 atlas.
		 */
		public static LayerDefinition createBodyLayer() {
			MeshDefinition meshdefinition = new MeshDefinition();
			PartDefinition partdefinition = meshdefinition.m_171576_();
			PartDefinition main = partdefinition.m_171599_("main", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));
			main.m_171599_("ring2", CubeListBuilder.m_171558_().m_171514_(0, 0)
					.m_171488_(-18.0F, 0.0F, -18.0F, 36.0F, 0.0F, 36.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -8.0F, 0.0F));
			main.m_171599_("ring", CubeListBuilder.m_171558_().m_171514_(0, 0)
					.m_171488_(-18.0F, 0.0F, -18.0F, 36.0F, 0.0F, 36.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -8.0F, 0.0F));
			main.m_171599_("blackhole_core", CubeListBuilder.m_171558_().m_171514_(0, 36)
					.m_171488_(-8.0F, -8.0F, -8.0F, 16.0F, 16.0F, 16.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -8.0F, 0.0F));
			main.m_171599_("outer_shell", CubeListBuilder.m_171558_().m_171514_(0, 68)
					.m_171488_(-8.0F, -8.0F, -8.0F, 16.0F, 16.0F, 16.0F, new CubeDeformation(0.62F)), PartPose.m_171419_(0.0F, -8.0F, 0.0F));
			return LayerDefinition.m_171565_(meshdefinition, 256, 256);
		}

		/**
		 * The rings take linear terms of opposite sign (0.115 and -0.070 per tick) plus slow sine
		 * wobble, and their first and third size fields pulse while the middle one stays 1.
		 */
		public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
			float ringPulse = 1.0F + Mth.m_14031_(ageInTicks * 0.16F) * 0.045F;
			this.ring.f_104204_ = ageInTicks * 0.115F;
			this.ring.f_104203_ = 0.10F + Mth.m_14031_(ageInTicks * 0.036F) * 0.055F;
			this.ring.f_104205_ = Mth.m_14031_(ageInTicks * 0.029F) * 0.075F;
			this.ring.f_233553_ = 1.12F * ringPulse;
			this.ring.f_233554_ = 1.0F;
			this.ring.f_233555_ = 1.12F * ringPulse;

			float ring2Pulse = 1.0F + Mth.m_14031_(ageInTicks * 0.105F + 1.7F) * 0.040F;
			this.ring2.f_104204_ = -ageInTicks * 0.070F;
			this.ring2.f_104203_ = -0.18F + Mth.m_14031_(ageInTicks * 0.025F) * 0.060F;
			this.ring2.f_104205_ = 0.14F + Mth.m_14031_(ageInTicks * 0.021F) * 0.060F;
			this.ring2.f_233553_ = 0.86F * ring2Pulse;
			this.ring2.f_233554_ = 1.0F;
			this.ring2.f_233555_ = 0.86F * ring2Pulse;

			float coreX = ageInTicks * 0.018F;
			float coreY = ageInTicks * 0.034F;
			float coreZ = ageInTicks * 0.013F;
			// The core pulse stays within 0.78 ± 0.035.
			float corePulse = 0.78F + Mth.m_14031_(ageInTicks * 0.12F) * 0.035F;
			this.blackholeCore.f_104203_ = coreX;
			this.blackholeCore.f_104204_ = coreY;
			this.blackholeCore.f_104205_ = coreZ;
			this.blackholeCore.f_233553_ = corePulse;
			this.blackholeCore.f_233554_ = corePulse;
			this.blackholeCore.f_233555_ = corePulse;

			// The shell copies every value from the core, so the outline stays aligned with the
			// core it surrounds.
			this.outerShell.f_104203_ = coreX;
			this.outerShell.f_104204_ = coreY;
			this.outerShell.f_104205_ = coreZ;
			this.outerShell.f_233553_ = corePulse;
			this.outerShell.f_233554_ = corePulse;
			this.outerShell.f_233555_ = corePulse;
		}

		/**
		 * Draws the rings and core but not the shell, which renderOuterShell draws under its own
		 * render type.
		 */
		public void renderBase(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay) {
			poseStack.m_85836_();
			this.main.m_104299_(poseStack);
			this.ring.m_104301_(poseStack, consumer, packedLight, packedOverlay);
			this.ring2.m_104301_(poseStack, consumer, packedLight, packedOverlay);
			this.blackholeCore.m_104301_(poseStack, consumer, packedLight, packedOverlay);
			poseStack.m_85849_();
		}

		public void renderOuterShell(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay) {
			poseStack.m_85836_();
			this.main.m_104299_(poseStack);
			this.outerShell.m_104301_(poseStack, consumer, packedLight, packedOverlay);
			poseStack.m_85849_();
		}

		/**
		 * Passes the color multipliers to the whole main tree, unlike the two split passes above.
		 */
		public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
			this.main.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		}
	}

	/**
	 * Registered on the client-side mod bus at lowest priority, binding the projectile entity type
	 * to this renderer's constructor.
	 */
	@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
	public static class RendererRegistration {
		@SubscribeEvent(priority = EventPriority.LOWEST)
		public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
			event.registerEntityRenderer(TheMangoNewAdventModModEntities.BLACKHOLE_BOMB_PROJECTILE.get(), BlackholeBombProjectileRenderer::new);
		}
	}
}
