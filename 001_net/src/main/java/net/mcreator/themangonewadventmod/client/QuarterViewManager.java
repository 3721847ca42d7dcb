/*
 * Runs a client-side quarter-view camera mode. It keeps a zoom and an eight-step camera yaw that
 * ease toward their targets, moves a free on-screen cursor from relative mouse deltas, and picks
 * the entity under that cursor. The cursor ray has the camera's forward direction and starts at a
 * point shifted across the camera plane, so every pick ray is parallel. update drives each call:
 * it eases zoom and yaw, stores the hovered entity from findEntityUnderCursor, and then calls
 * updatePlayerFacing, which reads that hover. All state is static and shared by every method, and
 * attackHoveredEntity and isOutlinedEntity read the hover that update last stored.
 */
package net.mcreator.themangonewadventmod.client;

import java.util.Optional;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public final class QuarterViewManager {
	private QuarterViewManager() {
	}

	/**
	 * volatile makes a toggle written on one thread visible to other threads that read the flag.
	 */
	public static volatile boolean isActive = false;

	public static WheelMode wheelMode = WheelMode.ZOOM;

	public static final float CAMERA_PITCH = 35.264F;

	/**
	 * Largest elytra pitch in either direction: the cursor at the top edge gives -72 degrees and
	 * at the bottom edge +72.
	 */
	private static final float ELYTRA_MAX_FLIGHT_PITCH = 72.0F;

	// ---- Zoom (wide / default / max zoom-in) ----
	public static final float MIN_ZOOM = 3.5f;
	public static final float MAX_ZOOM = 20.0f;
	/**
	 * World-unit half-height of the view: a cursor at the top edge moves the ray origin zoom
	 * blocks along camera up. update eases it toward targetZoom.
	 */
	public static float zoom = 8.0f;
	public static float targetZoom = 8.0f;
	/**
	 * Set to 30 when the wheel mode changes and lowered by one on each update call.
	 */
	public static float modeMessageTicks = 0.0f;

	// ---- Free camera yaw ----
	// 45° = classic isometric look. Rotation steps move it in 45° octants.
	private static float cameraYaw = 45.0f;
	private static float targetCameraYaw = 45.0f;
	/**
	 * Kept in 0..7 by floorMod; the target yaw is 45 + 45 * octant, so octant 0 gives 45 and
	 * octant 7 gives 360.
	 */
	private static int cameraOctant = 0;

	// ---- Free cursor over the isometric view ----
	public static double cursorX = -1.0D;
	/**
	 * A negative value marks the cursor as unset, and ensureCursor then recenters it. Units are
	 * GUI-scaled pixels.
	 */
	public static double cursorY = -1.0D;
	private static double lastMouseX = 0.0D;
	private static double lastMouseY = 0.0D;
	/**
	 * When false, the next mouse event only records a baseline, so re-entering the mode or closing
	 * a screen causes no cursor jump.
	 */
	private static boolean hasLastMouse = false;

	// Player facing and hovered-entity state.
	private static boolean facingInitialized = false;
	private static Entity hoveredEntity = null;
	private static EntityHitResult hoveredHit = null;
	private static boolean hoveredInRange = false;
	private static final double CURSOR_RAY_LENGTH = 128.0D;
	/**
	 * Targets must lie within 12 blocks of the player horizontally and no more than 4 blocks above
	 * or below its bounding box.
	 */
	private static final double MAX_TARGET_HORIZONTAL = 12.0D;
	private static final double MAX_TARGET_VERTICAL_GAP = 4.0D;
	/**
	 * These caps bound the cutaway ray walk: at most 128 re-casts, and at most 48 steps of 1/16
	 * block (3 blocks) to leave one hidden block.
	 */
	private static final int MAX_CUTAWAY_SKIP_PASSES = 128;
	private static final int MAX_SAME_BLOCK_ESCAPE_STEPS = 48;
	private static final double CUTAWAY_RAY_ADVANCE = 0.0625D;

	public enum WheelMode {
		ZOOM,
		ROTATE
	}

	// ============================== Toggle ==============================

	public static void toggle() {
		// Mouse baseline, facing seed and hover are reset so neither state leaks across a mode
		// change.
		isActive = !isActive;
		hasLastMouse = false;
		facingInitialized = false;
		clearHoveredEntity();
		Minecraft mc = Minecraft.m_91087_();
		if (isActive) {
			resetCursor(mc);
		} else {
			wheelMode = WheelMode.ZOOM;
			if (mc.f_91060_ != null) {
				mc.f_91060_.m_109818_();
			}
		}
	}

	public static void toggleWheelMode() {
		if (!isActive) {
			return;
		}
		wheelMode = wheelMode == WheelMode.ZOOM ? WheelMode.ROTATE : WheelMode.ZOOM;
		modeMessageTicks = 30.0F;
	}

	// ============================== Input ==============================

	public static void handleScroll(double amount) {
		if (!isActive || amount == 0.0D) {
			return;
		}
		if (wheelMode == WheelMode.ZOOM) {
			// Scrolling up multiplies the target by 0.88 (zoom in) and scrolling down by 1.14,
			// clamped to 3.5..20. For example, 8 becomes 7.04. The two factors are not exact
			// inverses: 8 * 0.88 * 1.14 is about 8.03.
			float factor = amount > 0 ? 0.88f : 1.14f;
			targetZoom = Mth.m_14036_(targetZoom * factor, MIN_ZOOM, MAX_ZOOM);
		} else {
			rotateCameraStep(amount);
		}
	}

	public static void handleCameraRotationScroll(double amount) {
		if (!isActive || amount == 0.0D) {
			return;
		}
		rotateCameraStep(amount);
	}

	private static void rotateCameraStep(double amount) {
		// Stepping back from octant 0 gives 7, a yaw of 360; approachDegrees wraps the difference,
		// so the camera turns the short way.
		cameraOctant = Math.floorMod(cameraOctant + (amount > 0 ? 1 : -1), 8);
		targetCameraYaw = 45.0f + cameraOctant * 45.0f;
	}

	public static float getCameraYaw() {
		return cameraYaw;
	}

	/** Yaw last chosen as the player's facing target, used as the movement direction. */
	public static float getMovementYaw() {
		return movementYaw;
	}

	public static Entity getHoveredEntity() {
		return hoveredEntity;
	}

	public static boolean isHoveringAttackableEntity() {
		// hoveredInRange is only set true together with hoveredEntity, so the check requires an
		// accepted hover in the active mode.
		return isActive && hoveredEntity != null && hoveredInRange;
	}

	public static boolean isOutlinedEntity(Entity entity) {
		return isHoveringAttackableEntity() && entity == hoveredEntity;
	}

	public static void clearHoveredEntity() {
		hoveredEntity = null;
		hoveredHit = null;
		hoveredInRange = false;
	}

	public static void setHoveredEntity(Minecraft mc, EntityHitResult hit) {
		// Cleared first so that a null or rejected hit leaves no hover behind.
		clearHoveredEntity();
		if (mc == null || mc.f_91074_ == null || hit == null) {
			return;
		}
		Entity entity = hit.m_82443_();
		if (!entity.m_6084_() || entity.m_5833_() || !entity.m_6087_()) {
			return;
		}
		hoveredEntity = entity;
		hoveredHit = hit;
		hoveredInRange = true;
	}

	/** Uses the normal clicking/player-attack path rather than hurting the target directly. */
	public static boolean attackHoveredEntity(Minecraft mc) {
		if (mc == null || mc.f_91074_ == null || mc.f_91072_ == null) {
			return false;
		}
		if (!isHoveringAttackableEntity()) {
			return false;
		}
		double reach = mc.f_91072_.m_105286_();
		// Allowed distance is reach plus half the target's width plus 0.35. With reach 4.5 and
		// width 0.6 this gives 5.15, compared in squared form against the squared player distance.
		double allowed = reach + hoveredEntity.m_20205_() * 0.5D + 0.35D;
		// The hover was chosen on the last update call, so liveness, distance and line of sight
		// are checked again before attacking. A failed check drops the hover.
		if (!hoveredEntity.m_6084_() || hoveredEntity.m_5833_() || !hoveredEntity.m_6087_()
				|| mc.f_91074_.m_20280_(hoveredEntity) > allowed * allowed
				|| isBlockedFromPlayer(mc, mc.f_91074_, hoveredEntity, hoveredHit != null ? hoveredHit.m_82450_() : hoveredEntity.m_20191_().m_82399_())) {
			clearHoveredEntity();
			return false;
		}
		// The attack goes through the game-mode object and is followed by a main-hand swing.
		mc.f_91072_.m_105223_(mc.f_91074_, hoveredEntity);
		mc.f_91074_.m_6674_(InteractionHand.MAIN_HAND);
		return true;
	}

	public static void resetCursor(Minecraft mc) {
		if (mc == null || mc.m_91268_() == null) {
			return;
		}
		cursorX = mc.m_91268_().m_85445_() * 0.5D;
		cursorY = mc.m_91268_().m_85446_() * 0.5D;
		hasLastMouse = false;
	}

	/**
	 * The cursor moves by the relative mouse delta, scaled from window pixels
	 * to GUI-scaled units.
	 */
	public static void onMouseMove(Minecraft mc, double mouseX, double mouseY) {
		if (!isActive || mc == null || mc.f_91080_ != null) {
			hasLastMouse = false;
			return;
		}
		if (!hasLastMouse) {
			lastMouseX = mouseX;
			lastMouseY = mouseY;
			hasLastMouse = true;
			return;
		}
		double dx = mouseX - lastMouseX;
		double dy = mouseY - lastMouseY;
		lastMouseX = mouseX;
		lastMouseY = mouseY;

		// Window-pixel deltas are scaled to GUI units. With a 1920-pixel window and a 480-unit GUI
		// width, an 8-pixel move shifts the cursor by 2.
		cursorX += dx * mc.m_91268_().m_85445_() / mc.m_91268_().m_85441_();
		cursorY += dy * mc.m_91268_().m_85446_() / mc.m_91268_().m_85442_();
		clampCursor(mc);
	}

	private static void ensureCursor(Minecraft mc) {
		if (cursorX < 0.0D || cursorY < 0.0D) {
			resetCursor(mc);
		}
		clampCursor(mc);
	}

	private static void clampCursor(Minecraft mc) {
		// The upper bound is width - 1 but never below 1, so a tiny window still gives a valid
		// range.
		cursorX = Mth.m_14008_(cursorX, 0.0D, Math.max(1, mc.m_91268_().m_85445_() - 1));
		cursorY = Mth.m_14008_(cursorY, 0.0D, Math.max(1, mc.m_91268_().m_85446_() - 1));
	}

	public static CursorRay getCursorRay(Minecraft mc) {
		if (mc == null || mc.m_91288_() == null || mc.m_91268_().m_85442_() <= 0) {
			return null;
		}
		ensureCursor(mc);

		Camera camera = mc.f_91063_.m_109153_();
		// Aspect is window width over height. It widens the horizontal offset so that zoom stays
		// the vertical half-extent.
		float aspect = (float) mc.m_91268_().m_85441_() / mc.m_91268_().m_85442_();
		// Cursor position mapped to -1..1 on both screen axes (Y up).
		float screenX = (float) (cursorX / mc.m_91268_().m_85445_() * 2.0D - 1.0D);
		float screenY = (float) (1.0D - cursorY / mc.m_91268_().m_85446_() * 2.0D);

		Vector3f left = camera.m_252775_();
		Vector3f up = camera.m_253028_();
		Vector3f forward = camera.m_253058_();

		// The origin moves along camera right (the negated left vector) by screenX * zoom * aspect
		// and along up by screenY * zoom. For example, a cursor at the exact center (0, 0) starts
		// at the camera position.
		Vec3 origin = camera.m_90583_()
				.m_82520_(-left.x() * screenX * zoom * aspect, -left.y() * screenX * zoom * aspect, -left.z() * screenX * zoom * aspect)
				.m_82520_(up.x() * screenY * zoom, up.y() * screenY * zoom, up.z() * screenY * zoom);
		Vec3 direction = new Vec3(forward.x(), forward.y(), forward.z()).m_82541_();
		return new CursorRay(origin, direction);
	}

	public static EntityHitResult findEntityUnderCursor(Minecraft mc) {
		if (!isActive || mc == null || mc.f_91073_ == null || mc.f_91074_ == null || mc.f_91080_ != null) {
			return null;
		}
		CursorRay ray = getCursorRay(mc);
		if (ray == null) {
			return null;
		}

		LocalPlayer player = mc.f_91074_;
		// The segment is 128 blocks long, and the entity query box covers it, inflated by 2
		// blocks.
		Vec3 end = ray.origin.m_82549_(ray.direction.m_82490_(CURSOR_RAY_LENGTH));
		Entity closest = null;
		Vec3 closestHit = null;
		double closestRayDistance = Double.MAX_VALUE;

		AABB search = new AABB(ray.origin, end).m_82400_(2.0D);
		for (Entity entity : mc.f_91073_.m_6249_(player, search, e -> e.m_6084_() && !e.m_5833_() && e.m_6087_())) {
			// Generous hitboxes match the zoomed-out camera. X/Z range keeps the target close.
			AABB box = entity.m_20191_().m_82400_(Math.max(0.18D, entity.m_6143_()));
			double dx = entity.m_20185_() - player.m_20185_();
			double dz = entity.m_20189_() - player.m_20189_();
			if (dx * dx + dz * dz > MAX_TARGET_HORIZONTAL * MAX_TARGET_HORIZONTAL || verticalGapToAabb(player.m_20186_(), entity.m_20191_()) > MAX_TARGET_VERTICAL_GAP) {
				continue;
			}
			Optional<Vec3> hit = box.m_82371_(ray.origin, end);
			// A candidate is skipped when a visible block lies on the cursor ray before it, or
			// when the player's eyes cannot see it.
			if (hit.isEmpty() || isBlockedByVisibleWorld(mc, ray.origin, hit.get()) || isBlockedFromPlayer(mc, player, entity, hit.get())) {
				continue;
			}
			// The squared distance along the ray decides, so the first intersected candidate wins
			// over later ones.
			double rayDistance = ray.origin.m_82557_(hit.get());
			if (rayDistance < closestRayDistance) {
				closestRayDistance = rayDistance;
				closest = entity;
				closestHit = hit.get();
			}
		}

		return closest == null ? null : new EntityHitResult(closest, closestHit);
	}

	/**
	 * Ignore only the specific blocks currently hidden by the adaptive cutaway.
	 * Any other solid collider still blocks the cursor. This prevents walls from
	 * becoming "X-ray" targets.
	 */
	private static boolean isBlockedByVisibleWorld(Minecraft mc, Vec3 start, Vec3 target) {
		if (mc.f_91073_ == null) {
			return true;
		}
		// The ray is walked from start to target. A block that the cutaway hides is skipped by
		// re-casting past it, and the first block that is not hidden blocks the ray.
		Vec3 step = target.m_82546_(start);
		double totalLength = step.m_82553_();
		// A zero-length segment counts as unblocked.
		if (totalLength < 1.0E-5D) {
			return false;
		}
		step = step.m_82490_(1.0D / totalLength);
		Vec3 current = start;
		double targetDistanceSqr = totalLength * totalLength;

		for (int i = 0; i < MAX_CUTAWAY_SKIP_PASSES; i++) {
			BlockHitResult hit = mc.f_91073_.m_45547_(new ClipContext(current, target, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, mc.f_91074_));
			if (hit.m_6662_() == HitResult.Type.MISS) {
				return false;
			}
			// A hit within 0.3 blocks of the target (0.09 squared) counts as reaching the target
			// itself.
			if (hit.m_82450_().m_82557_(target) < 0.09D) {
				return false;
			}

			BlockPos hitPos = hit.m_82425_();
			BlockState hitState = mc.f_91073_.m_8055_(hitPos);
			if (!QuarterViewCutawayState.shouldHideForPicking(hitPos, hitState)) {
				return true;
			}

			// Step along the ray in small increments until the point leaves the hidden
			// block, then ray-cast again from there.
			Vec3 next = hit.m_82450_().m_82549_(step.m_82490_(CUTAWAY_RAY_ADVANCE));
			int sameBlockAttempts = 0;
			while (sameBlockAttempts < MAX_SAME_BLOCK_ESCAPE_STEPS && BlockPos.m_274446_(next).equals(hitPos)) {
				next = next.m_82549_(step.m_82490_(CUTAWAY_RAY_ADVANCE));
				sameBlockAttempts++;
			}
			// If stepping made no progress, the walk reports blocked instead of re-casting from
			// the same point.
			if (next.m_82557_(current) < 1.0E-8D) {
				return true;
			}
			// Once the escape point has passed the target distance, nothing visible was in the
			// way.
			if (next.m_82557_(start) >= targetDistanceSqr) {
				return false;
			}
			current = next;
		}
		// Running out of re-cast passes counts as blocked.
		return true;
	}

	/**
	 * The entity counts as blocked only when the cursor hit point and several body
	 * points are all behind a solid block as seen from the player's eyes.
	 */
	private static boolean isBlockedFromPlayer(Minecraft mc, LocalPlayer player, Entity entity, Vec3 cursorHit) {
		if (mc.f_91073_ == null) {
			return true;
		}
		Vec3 eye = player.m_20299_(1.0F);
		AABB box = entity.m_20191_();
		Vec3 center = box.m_82399_();
		// Height is at least 0.2. The sample points sit at 30% and 72% of it above the box bottom,
		// on the box's center column.
		double height = Math.max(0.2D, box.f_82292_ - box.f_82289_);
		Vec3 lowerBody = new Vec3(center.f_82479_, box.f_82289_ + height * 0.30D, center.f_82481_);
		Vec3 upperBody = new Vec3(center.f_82479_, box.f_82289_ + height * 0.72D, center.f_82481_);

		// The target remains visible whenever the cursor hit point, or any
		// representative body point, has a clear route to the eyes.
		return isSolidBlockBetween(mc, player, eye, cursorHit)
				&& isSolidBlockBetween(mc, player, eye, center)
				&& isSolidBlockBetween(mc, player, eye, lowerBody)
				&& isSolidBlockBetween(mc, player, eye, upperBody);
	}

	private static boolean isSolidBlockBetween(Minecraft mc, LocalPlayer player, Vec3 start, Vec3 end) {
		BlockHitResult hit = mc.f_91073_.m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
		if (hit.m_6662_() == HitResult.Type.MISS) {
			return false;
		}
		// As in the cutaway walk, stopping within 0.3 blocks of the end point is not treated as an
		// obstruction.
		return hit.m_82450_().m_82557_(end) > 0.09D;
	}

	/**
	 * Distance from y to the interval [minY, maxY]; it is 0 when y lies inside.
	 */
	private static double verticalGapToAabb(double y, AABB box) {
		if (y < box.f_82289_) {
			return box.f_82289_ - y;
		}
		if (y > box.f_82292_) {
			return y - box.f_82292_;
		}
		return 0.0D;
	}

	private static Vec3 cursorPlanePoint(Minecraft mc, double y) {
		CursorRay ray = getCursorRay(mc);
		if (ray == null || Math.abs(ray.direction.f_82480_) < 1.0E-6D) {
			return null;
		}
		// Solves origin.y + t * dir.y = y. A near-horizontal direction or t <= 0 (plane behind the
		// origin) yields null.
		double t = (y - ray.origin.f_82480_) / ray.direction.f_82480_;
		return t > 0.0D ? ray.origin.m_82549_(ray.direction.m_82490_(t)) : null;
	}

	/**
	 * Turns the player toward the hovered entity hit, or otherwise toward the point
	 * where the cursor ray meets the plane just above the player's feet. While
	 * elytra flying, the cursor height sets the pitch directly.
	 */
	public static void updatePlayerFacing(Minecraft mc) {
		if (!isActive || mc == null || mc.f_91074_ == null || mc.f_91080_ != null) {
			return;
		}
		LocalPlayer player = mc.f_91074_;
		boolean elytraFlying = player.m_21255_();

		// The aim uses the plane 0.55 above the feet while elytra flying or when nothing is
		// hovered. Otherwise it uses the hovered hit point.
		Vec3 aim = (elytraFlying || hoveredHit == null) ? cursorPlanePoint(mc, player.m_20186_() + 0.55D) : hoveredHit.m_82450_();
		// While elytra flying, a null aim is still used: the deltas become 0, so yaw holds and
		// only the cursor-driven pitch changes.
		if (aim == null && !elytraFlying) {
			return;
		}
		Vec3 eye = player.m_146892_();
		double dx = aim == null ? 0.0 : aim.f_82479_ - eye.f_82479_;
		double dy = aim == null ? 0.0 : aim.f_82480_ - eye.f_82480_;
		double dz = aim == null ? 0.0 : aim.f_82481_ - eye.f_82481_;
		double horizontal = Math.sqrt(dx * dx + dz * dz);
		// An aim closer than about 0.14 blocks (0.02 squared) is ignored, which avoids spinning
		// when the cursor sits on the player.
		if (!elytraFlying && horizontal * horizontal + dy * dy < 0.02D) {
			return;
		}

		if (!facingInitialized) {
			playerYaw = player.m_146908_();
			playerPitch = player.m_146909_();
			bodyYaw = player.f_20883_;
			headYaw = player.f_20885_;
			facingInitialized = true;
		}

		// Yaw is atan2(dz, dx) in degrees minus 90, so an aim straight along +Z gives 90 - 90 = 0.
		// Within 0.15 blocks horizontally the current yaw is kept.
		float targetYaw = horizontal > 0.15D ? (float) (Mth.m_14136_(dz, dx) * 180.0D / Math.PI) - 90.0f : playerYaw;
		float targetPitch;
		if (elytraFlying) {
			// Cursor top = -72 degrees, center = 0 degrees (level flight), bottom = +72 degrees.
			ensureCursor(mc);
			double guiHeight = Math.max(1, mc.m_91268_().m_85446_());
			double mouseVertical = Mth.m_14008_(cursorY / guiHeight, 0.0D, 1.0D); // 0 top, 1 bottom
			// For example, a cursor a quarter of the way down gives (0.25 * 2 - 1) * 72 = -36
			// degrees.
			targetPitch = (float) ((mouseVertical * 2.0D - 1.0D) * ELYTRA_MAX_FLIGHT_PITCH);
		} else {
			// The pitch is negated because looking up is negative. It is clamped just short of
			// ±90.
			targetPitch = (float) -(Mth.m_14136_(dy, horizontal) * 180.0D / Math.PI);
			targetPitch = Mth.m_14036_(targetPitch, -89.9F, 89.9F);
		}

		// movementYaw takes the unsmoothed target, so movement follows the cursor before the body
		// finishes turning.
		movementYaw = targetYaw;

		// Save previous values for a real renderer interpolation pair.
		float oldPlayerYaw = playerYaw;
		float oldPlayerPitch = playerPitch;
		float oldBody = bodyYaw;
		float oldHead = headYaw;

		// Soft, capped convergence: large mouse jumps cannot snap the entire
		// player in one visible tick.
		playerYaw = approachDegrees(playerYaw, targetYaw, elytraFlying ? 0.40F : 0.65F, elytraFlying ? 20.0F : 45.0F);
		playerPitch = approachDegrees(playerPitch, targetPitch, elytraFlying ? 0.35F : 0.70F, elytraFlying ? 12.0F : 45.0F);

		// Body follows the player yaw gently; head owns the precise mouse aim inside
		// a limited ±50° cone.
		bodyYaw = approachDegrees(bodyYaw, playerYaw, 0.42F, 24.0F);
		// The head aims at the target yaw but stays within 50 degrees of the body. With the body
		// at 0 and a target of 80, the head target is 50.
		float headTarget = bodyYaw + Mth.m_14036_(Mth.m_14177_(targetYaw - bodyYaw), -50.0F, 50.0F);
		headYaw = approachDegrees(headYaw, headTarget, 0.55F, 28.0F);

		// Each old value is written to the previous-rotation field before the new one is set, so
		// both values of the interpolation pair come from this call.
		player.f_19859_ = oldPlayerYaw;
		player.m_146922_(playerYaw);
		player.f_19860_ = oldPlayerPitch;
		player.m_146926_(playerPitch);

		player.f_20884_ = oldBody;
		player.f_20883_ = bodyYaw;
		player.f_20886_ = oldHead;
		player.f_20885_ = headYaw;
	}

	// Smoothed angles applied to the player each tick.
	private static float playerYaw = 0.0F;
	private static float playerPitch = 0.0F;
	private static float movementYaw = 0.0F;
	private static float bodyYaw = 0.0F;
	private static float headYaw = 0.0F;

	// ============================== Update ==============================

	public static void update(Minecraft mc, float partialTick) {
		// Zoom moves 7.5% of the remaining gap per call and snaps once within 0.002. From 8 toward
		// 7.04 the first step gives 7.928.
		zoom += (targetZoom - zoom) * 0.075F;
		if (Math.abs(targetZoom - zoom) < 0.002F) zoom = targetZoom;
		// Camera yaw uses the same 7.5% easing, capped at 3.5 degrees per call.
		cameraYaw = approachDegrees(cameraYaw, targetCameraYaw, 0.075F, 3.5F);

		if (modeMessageTicks > 0.0F) modeMessageTicks -= 1.0F;
		if (!isActive || mc == null || mc.f_91073_ == null || mc.f_91074_ == null) {
			clearHoveredEntity();
			return;
		}
		// Hover is resolved before facing because updatePlayerFacing aims at hoveredHit when one
		// is set.
		EntityHitResult cursorHit = findEntityUnderCursor(mc);
		if (cursorHit != null) {
			setHoveredEntity(mc, cursorHit);
		} else {
			clearHoveredEntity();
		}
		updatePlayerFacing(mc);
	}

	public static BlockHitResult createCursorMiss(Minecraft mc, double distance) {
		CursorRay ray = getCursorRay(mc);
		if (ray == null) {
			return null;
		}
		Vec3 point = ray.origin.m_82549_(ray.direction.m_82490_(distance));
		// Builds a miss result at the given distance along the cursor ray. Its face comes from the
		// ray direction's dominant axis, and its block position contains the point.
		return BlockHitResult.m_82426_(point, Direction.m_122366_(ray.direction.f_82479_, ray.direction.f_82480_, ray.direction.f_82481_), BlockPos.m_274446_(point));
	}

	private static float approachDegrees(float current, float target, float factor, float maxStepDegrees) {
		// The difference is wrapped into -180..180 first. For example, from 350 to 10 it is +20,
		// not -340. Gaps under 0.05 snap to the target.
		float delta = Mth.m_14177_(target - current);
		if (Math.abs(delta) < 0.05F) {
			return target;
		}
		return current + Mth.m_14036_(delta * factor, -maxStepDegrees, maxStepDegrees);
	}

	public record CursorRay(Vec3 origin, Vec3 direction) {
	}
}
