/*
 * Keeps the latest ragdoll skeleton for each player on the client and turns it into camera, body
 * and model rotations for rendering. accept stores or drops a player's entry from an incoming pose
 * packet, and tick moves every entry one interpolation segment forward and expires entries that
 * stop receiving packets. Each query rebuilds an eleven-node pose between the entry's previous and
 * displayed arrays at the given partial tick and derives its result from that pose. All methods
 * share one static map. Queries return null, false or their fallback until a player's entry holds
 * both arrays.
 */
package net.mcreator.themangonewadventmod.client.ragdoll;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.mcreator.themangonewadventmod.ragdoll.network.RagdollPosePacket;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

public final class RagdollClientState {
    /**
     * Keyed by player UUID. Holding a key is exactly what isActive reports, so an entry exists
     * from the first active packet until it is removed or expires.
     */
    private static final Map<UUID, Entry> STATES = new HashMap<>();

    private RagdollClientState() {
    }

    public static void accept(RagdollPosePacket packet) {
        // An inactive packet drops the entry at once, with no fade-out. It is a no-op when the
        // player has no entry.
        if (!packet.active)
            STATES.remove(packet.playerId);
        else {
            // The first active packet for a player creates an empty entry, and entry.accept then
            // seeds it so that it can be posed straight away.
            Entry entry = STATES.computeIfAbsent(packet.playerId, unused -> new Entry());
            entry.accept(packet.positions);
            // Each received packet restarts the expiry count that tick advances.
            entry.missingTicks = 0;
        }
    }

    public static void tick() {
        Iterator<Map.Entry<UUID, Entry>> iterator = STATES.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry entry = iterator.next().getValue();
            // The entry is advanced before the expiry check, so the tick that expires an entry
            // still runs its segment update first.
            entry.tick();
            // The count is pre-incremented and compared with 100, so an entry is removed on the
            // 101st tick with no packet. For example, a packet followed by 101 ticks removes it,
            // while a packet on tick 100 resets the count to 0.
            if (++entry.missingTicks > 100)
                iterator.remove();
        }
    }

    public static boolean isActive(UUID playerId) {
        return STATES.containsKey(playerId);
    }

    public static Vec3 recoveryFeetPosition(UUID playerId, float partialTick) {
        Pose pose = pose(playerId, partialTick);
        if (pose == null)
            return null;
        // The result is the interpolated pelvis node lowered by 0.86. The same 0.86 is the pivot
        // height in applyRenderTransform.
        return pose.node(0).m_82520_(0.0D, -0.86D, 0.0D);
    }

    /// Resolves the ragdoll's first-person camera pose from the smoothed
    /// skeleton.  The chest-to-head axis and the shoulder axis form the view
    /// basis, the camera sits slightly below the head node, and roll is measured
    /// against a level reference frame.
    public static CameraPose cameraPose(UUID playerId, float partialTick, float fallbackYaw, float fallbackPitch) {
        Pose pose = pose(playerId, partialTick);
        if (pose == null)
            return null;
        Vec3 chest = pose.node(1);
        Vec3 neck = pose.node(2);
        // The view's up axis runs from chest to neck. When those nodes coincide it falls back to
        // world up.
        Vec3 radialUp = safeNormalize(neck.m_82546_(chest), new Vec3(0.0D, 1.0D, 0.0D));
        Vec3 horizontalRight = pose.node(4).m_82546_(pose.node(3));
        // Only the shoulder line's part that is perpendicular to the up axis is kept, so the
        // shoulder line can serve as the right axis.
        horizontalRight = horizontalRight.m_82546_(radialUp.m_82490_(horizontalRight.m_82526_(radialUp)));

        Vec3 headForward = Vec3.m_82498_(0.0F, fallbackYaw);
        // A level right vector is built from the yaw-only forward as (z, 0, -x). It is used when
        // the shoulders give no direction and when the view is vertical.
        Vec3 fallbackRight = new Vec3(headForward.f_82481_, 0.0D, -headForward.f_82479_);
        horizontalRight = safeNormalize(horizontalRight, fallbackRight);
        // Alternating cross products turn up, right and forward into three mutually perpendicular
        // unit vectors. The second forward pass absorbs any error left in right.
        headForward = safeNormalize(horizontalRight.m_82537_(radialUp), headForward);
        horizontalRight = safeNormalize(radialUp.m_82537_(headForward), horizontalRight);
        headForward = safeNormalize(horizontalRight.m_82537_(radialUp), headForward);

        // The sine is clamped before asin, because rounding can push a unit component slightly
        // past ±1 and asin would then return NaN.
        double pitchSine = Math.max(-1.0D, Math.min(1.0D, headForward.f_82480_));
        // Yaw is atan2(-x, z). Forward (0,0,1) gives 0°, and forward (-1,0,0) gives 90°. Pitch is
        // asin(-y), so looking upward gives a negative pitch.
        float yaw = (float) Math.toDegrees(Math.atan2(-headForward.f_82479_, headForward.f_82481_));
        float pitch = (float) Math.toDegrees(Math.asin(-pitchSine));
        if (!Float.isFinite(yaw))
            yaw = fallbackYaw;
        if (!Float.isFinite(pitch))
            pitch = fallbackPitch;

        // Roll is the signed angle between a level up-axis and the head's up-axis
        // around the view direction.  fallbackRight is used as the level right-axis
        // when the view points straight up or down.
        Vec3 noRollRight = new Vec3(headForward.f_82481_, 0.0D, -headForward.f_82479_);
        // This level right vector is near zero when forward is almost vertical, which is why the
        // yaw-based fallback replaces it.
        if (noRollRight.m_82556_() < 1.0e-6D)
            noRollRight = fallbackRight;
        noRollRight = safeNormalize(noRollRight, fallbackRight);
        Vec3 noRollUp = safeNormalize(headForward.m_82537_(noRollRight), new Vec3(0.0D, 1.0D, 0.0D));
        // The chest-to-neck axis, with its part along the view direction removed, is the head's
        // actual up inside the view plane.
        Vec3 actualUp = radialUp.m_82546_(headForward.m_82490_(radialUp.m_82526_(headForward)));
        actualUp = safeNormalize(actualUp, noRollUp);

        // The sine is signed by the view direction, so atan2 tells left roll from right roll. When
        // actualUp equals noRollUp, sin is 0, cos is 1 and the roll is 0°.
        double sin = headForward.m_82526_(noRollUp.m_82537_(actualUp));
        double cos = Math.max(-1.0D, Math.min(1.0D, noRollUp.m_82526_(actualUp)));
        float roll = (float) Math.toDegrees(Math.atan2(sin, cos));
        if (!Float.isFinite(roll))
            roll = 0.0F;
        // The camera sits 0.08 below the neck node along the chest-to-neck axis. Yaw and roll are
        // wrapped, and pitch is clamped to ±89.5.
        Vec3 position = neck.m_82546_(radialUp.m_82490_(0.08D));
        return new CameraPose(position, Mth.m_14177_(yaw), Mth.m_14036_(pitch, -89.5F, 89.5F),
                Mth.m_14177_(roll));
    }

    /// Derives a third-person camera sway from the torso lean and the shoulder
    /// line relative to the camera yaw.  Each component is scaled and clamped.
    public static CameraSway thirdPersonCameraSway(UUID playerId, float partialTick, float cameraYaw) {
        Pose pose = pose(playerId, partialTick);
        if (pose == null)
            return null;
        Vec3 spineUp = safeNormalize(pose.node(1).m_82546_(pose.node(0)), new Vec3(0.0D, 1.0D, 0.0D));
        // The yaw-only forward is flattened and renormalized. The camera right vector is its level
        // perpendicular, (z, 0, -x).
        Vec3 cameraForward = safeNormalize(Vec3.m_82498_(0.0F, cameraYaw).m_82542_(1.0D, 0.0D, 1.0D), new Vec3(0.0D, 0.0D, 1.0D));
        Vec3 cameraRight = safeNormalize(new Vec3(cameraForward.f_82481_, 0.0D, -cameraForward.f_82479_), new Vec3(1.0D, 0.0D, 0.0D));

        // Each signal is a dot product of unit vectors, clamped to [-1, 1]. Roll and pitch measure
        // how far the pelvis-to-chest axis leans along camera right and camera forward.
        double rollSignal = Mth.m_14008_(spineUp.m_82526_(cameraRight), -1.0D, 1.0D);
        double pitchSignal = Mth.m_14008_(spineUp.m_82526_(cameraForward), -1.0D, 1.0D);
        Vec3 shoulderAxis = safeNormalize(pose.node(4).m_82546_(pose.node(3)), cameraRight);
        double yawSignal = Mth.m_14008_(shoulderAxis.m_82526_(cameraForward), -1.0D, 1.0D);
        // Signals are negated, scaled and clamped to ±0.25, ±0.40 and ±0.90. For example, a spine
        // leaning fully toward camera right gives rollSignal 1 and a roll of -0.90.
        return new CameraSway(Mth.m_14036_((float) (-yawSignal * 0.25D), -0.25F, 0.25F),
                Mth.m_14036_((float) (-pitchSignal * 0.40D), -0.40F, 0.40F),
                Mth.m_14036_((float) (-rollSignal * 0.90D), -0.90F, 0.90F));
    }

    public static float bodyYaw(UUID playerId, float partialTick, float fallback) {
        Pose pose = pose(playerId, partialTick);
        if (pose == null)
            return fallback;
        Vec3 up = safeNormalize(pose.node(1).m_82546_(pose.node(0)), new Vec3(0.0D, 1.0D, 0.0D));
        Vec3 shoulderAxis = safeNormalize(pose.node(4).m_82546_(pose.node(3)), new Vec3(1.0D, 0.0D, 0.0D));
        // Body forward is the shoulder axis crossed with the spine. Yaw then follows the atan2(-x,
        // z) convention used in cameraPose.
        Vec3 forward = safeNormalize(shoulderAxis.m_82537_(up), Vec3.m_82498_(0.0F, fallback));
        return (float) Math.toDegrees(Math.atan2(-forward.f_82479_, forward.f_82481_));
    }

    /**
     * This returns true only after changing poseStack, and on false the stack is untouched.
     * Callers can therefore tie any matching restore to the return value.
     */
    public static boolean applyRenderTransform(AbstractClientPlayer player, PoseStack poseStack, float partialTick) {
        Pose pose = pose(player.m_20148_(), partialTick);
        if (pose == null)
            return false;
        Vec3 spineUp = safeNormalize(pose.node(1).m_82546_(pose.node(0)), new Vec3(0.0D, 1.0D, 0.0D));
        poseStack.m_85836_();
        // The translate, rotate, translate-back sequence tilts the model about a point 0.86 above
        // its origin. The tilt is the shortest rotation from world up to the pelvis-to-chest axis.
        poseStack.m_85837_(0.0D, 0.86D, 0.0D);
        poseStack.m_252781_(new Quaternionf().rotationTo(0.0F, 1.0F, 0.0F,
                (float) spineUp.f_82479_, (float) spineUp.f_82480_, (float) spineUp.f_82481_));
        poseStack.m_85837_(0.0D, -0.86D, 0.0D);
        return true;
    }

    /// Drives the vanilla model parts from the skeleton nodes.  Each limb is
    /// rotated to point along its world direction expressed in the torso frame,
    /// and the head follows the chest-to-head direction at reduced strength.
    public static void applyModelPose(Player player, HumanoidModel<?> model) {
        // A partial tick of 1 takes the pose at the end of the current segment, so model angles do
        // not vary within a frame.
        Pose pose = pose(player.m_20148_(), 1.0F);
        if (pose == null)
            return;
        Vec3 pelvis = pose.node(0);
        Vec3 spineUp = safeNormalize(pose.node(1).m_82546_(pelvis), new Vec3(0.0D, 1.0D, 0.0D));
        Vec3 shoulderAxis = safeNormalize(pose.node(4).m_82546_(pose.node(3)), new Vec3(1.0D, 0.0D, 0.0D));
        // Spine, shoulder axis and forward form the torso frame in which each limb direction is
        // expressed.
        Vec3 forward = safeNormalize(shoulderAxis.m_82537_(spineUp), new Vec3(0.0D, 0.0D, 1.0D));

        // Reset the body part's rotation.
        model.f_102810_.f_104203_ = 0.0F;
        model.f_102810_.f_104204_ = 0.0F;
        model.f_102810_.f_104205_ = 0.0F;

        // The four limb parts are driven from the node pairs 3→5, 4→6, 7→9 and 8→10, each measured
        // from its shoulder or hip anchor.
        applyDownwardPart(model.f_102811_, pose.node(5).m_82546_(pose.node(3)), shoulderAxis, spineUp, forward);
        applyDownwardPart(model.f_102812_, pose.node(6).m_82546_(pose.node(4)), shoulderAxis, spineUp, forward);
        applyDownwardPart(model.f_102813_, pose.node(9).m_82546_(pose.node(7)), shoulderAxis, spineUp, forward);
        applyDownwardPart(model.f_102814_, pose.node(10).m_82546_(pose.node(8)), shoulderAxis, spineUp, forward);

        Vec3 head = safeNormalize(pose.node(2).m_82546_(pose.node(1)), spineUp);
        Vec3 local = toLocal(head, shoulderAxis, spineUp, forward);
        // The y component is floored at 0.001 so that atan2 does not jump when the head direction
        // drops below the torso's level. Both head angles are scaled by 0.55.
        model.f_102808_.f_104203_ = (float) Math.atan2(-local.f_82481_, Math.max(0.001D, local.f_82480_)) * 0.55F;
        model.f_102808_.f_104204_ = 0.0F;
        model.f_102808_.f_104205_ = (float) Math.atan2(local.f_82479_, Math.max(0.001D, local.f_82480_)) * 0.55F;
        model.f_102809_.m_104315_(model.f_102808_);
    }

    private static void applyDownwardPart(ModelPart part, Vec3 direction, Vec3 shoulderAxis, Vec3 up, Vec3 forward) {
        // A zero-length limb falls back to pointing straight down the torso. A limb hanging along
        // -up maps to local (0,-1,0) and gets both angles 0.
        Vec3 local = toLocal(safeNormalize(direction, up.m_82490_(-1.0D)), shoulderAxis, up, forward);
        double planar = Math.sqrt(local.f_82479_ * local.f_82479_ + local.f_82480_ * local.f_82480_);
        // The x rotation compares the forward component with the in-plane length, floored at
        // 0.001. A limb pointing straight forward, local (0,0,1), gives atan2(-1, 0.001), which is
        // about -π/2.
        part.f_104203_ = (float) Math.atan2(-local.f_82481_, Math.max(0.001D, planar));
        part.f_104204_ = 0.0F;
        part.f_104205_ = (float) Math.atan2(local.f_82479_, -local.f_82480_);
    }

    private static Vec3 toLocal(Vec3 world, Vec3 right, Vec3 up, Vec3 forward) {
        // Projecting onto the three axes gives torso-frame coordinates. This is a true change of
        // frame only while the axes are unit length and perpendicular, as the callers build them.
        return new Vec3(world.m_82526_(right), world.m_82526_(up), world.m_82526_(forward));
    }

    private static Pose pose(UUID playerId, float partialTick) {
        Entry entry = STATES.get(playerId);
        // The pose is unavailable until both segment ends exist. Each call allocates and computes
        // a new pose, with no caching between queries.
        if (entry == null || entry.displayed == null || entry.previous == null)
            return null;
        // partialTick is clamped to [0, 1] so the pose never extrapolates past either end of the
        // segment.
        float progress = Mth.m_14036_(partialTick, 0.0F, 1.0F);
        return new Pose(interpolateRigidPose(entry.previous, entry.displayed, progress));
    }

    /// Interpolates between two skeleton states as a moving skeleton rather
    /// than as eleven independent point paths.  Torso and limb directions use
    /// spherical interpolation while their lengths are interpolated linearly.
    /// Shoulders and hips are placed from the interpolated torso frame, and the
    /// limb endpoints are attached to those interpolated anchors.
    private static Vec3[] interpolateRigidPose(Vec3[] first, Vec3[] second, float t) {
        // Both input arrays are read at indices up to 10, so they must hold at least eleven nodes.
        Vec3[] frame = new Vec3[11];

        Vec3 startPelvis = first[0];
        Vec3 endPelvis = second[0];
        Vec3 pelvis = startPelvis.m_165921_(endPelvis, t);

        Vec3 startSpine = safeNormalize(first[1].m_82546_(startPelvis), new Vec3(0.0D, 1.0D, 0.0D));
        // A degenerate end spine keeps the start direction, so the interpolation turns through no
        // angle instead of toward an arbitrary one.
        Vec3 endSpine = safeNormalize(second[1].m_82546_(endPelvis), startSpine);
        Vec3 spine = slerpUnit(startSpine, endSpine, t);
        double spineLength = Mth.m_14179_(t, (float) first[1].m_82554_(startPelvis), (float) second[1].m_82554_(endPelvis));
        Vec3 chest = pelvis.m_82549_(spine.m_82490_(spineLength));

        // Rotate the shoulder axis smoothly while keeping it orthogonal to the
        // interpolated spine.
        Vec3 startShoulderAxis = safeNormalize(first[4].m_82546_(first[3]), new Vec3(1.0D, 0.0D, 0.0D));
        // Each shoulder axis is made perpendicular to its own spine before interpolation, so the
        // start and end frames are orthonormal.
        startShoulderAxis = safeNormalize(startShoulderAxis.m_82546_(startSpine.m_82490_(startShoulderAxis.m_82526_(startSpine))), new Vec3(1.0D, 0.0D, 0.0D));
        Vec3 endShoulderAxis = safeNormalize(second[4].m_82546_(second[3]), startShoulderAxis);
        endShoulderAxis = safeNormalize(endShoulderAxis.m_82546_(endSpine.m_82490_(endShoulderAxis.m_82526_(endSpine))), startShoulderAxis);
        Vec3 shoulderAxis = slerpUnit(startShoulderAxis, endShoulderAxis, t);
        // The interpolated shoulder axis is projected off the interpolated spine again, because
        // axes interpolated separately need not stay perpendicular.
        shoulderAxis = safeNormalize(shoulderAxis.m_82546_(spine.m_82490_(shoulderAxis.m_82526_(spine))), startShoulderAxis);
        Vec3 forward = safeNormalize(shoulderAxis.m_82537_(spine), new Vec3(0.0D, 0.0D, 1.0D));
        // Forward is rebuilt as shoulder × spine and right as spine × forward, which leaves an
        // orthonormal torso frame.
        shoulderAxis = safeNormalize(spine.m_82537_(forward), shoulderAxis);

        double shoulderHalfWidth = Mth.m_14179_(t,
                (float) first[4].m_82554_(first[3]) * 0.5F,
                (float) second[4].m_82554_(second[3]) * 0.5F);
        // The shoulder centre's offset from the chest is taken in each end's torso frame and
        // rebuilt in the interpolated frame. The shoulders therefore turn with the torso instead
        // of cutting straight across.
        Vec3 shoulderCenter = chest.m_82549_(interpolateFrameOffset(first[1], second[1],
                midpoint(first[3], first[4]), midpoint(second[3], second[4]),
                startShoulderAxis, startSpine, safeNormalize(startShoulderAxis.m_82537_(startSpine), forward),
                endShoulderAxis, endSpine, safeNormalize(endShoulderAxis.m_82537_(endSpine), forward),
                shoulderAxis, spine, forward, t));
        // The right shoulder lies on the negative side of the axis. This matches the axis being
        // measured from node 3 to node 4.
        Vec3 rightShoulder = shoulderCenter.m_82546_(shoulderAxis.m_82490_(shoulderHalfWidth));
        Vec3 leftShoulder = shoulderCenter.m_82549_(shoulderAxis.m_82490_(shoulderHalfWidth));

        // The hips are placed in the same torso frame relative to the pelvis.
        Vec3 startHipCenter = midpoint(first[7], first[8]);
        Vec3 endHipCenter = midpoint(second[7], second[8]);
        // The hip centre uses the same torso axes as the shoulders but is anchored at the pelvis.
        // Hip width is also laid along the shoulder axis.
        Vec3 hipCenter = pelvis.m_82549_(interpolateFrameOffset(startPelvis, endPelvis,
                startHipCenter, endHipCenter,
                startShoulderAxis, startSpine, safeNormalize(startShoulderAxis.m_82537_(startSpine), forward),
                endShoulderAxis, endSpine, safeNormalize(endShoulderAxis.m_82537_(endSpine), forward),
                shoulderAxis, spine, forward, t));
        double hipHalfWidth = Mth.m_14179_(t,
                (float) first[8].m_82554_(first[7]) * 0.5F,
                (float) second[8].m_82554_(second[7]) * 0.5F);
        Vec3 rightHip = hipCenter.m_82546_(shoulderAxis.m_82490_(hipHalfWidth));
        Vec3 leftHip = hipCenter.m_82549_(shoulderAxis.m_82490_(hipHalfWidth));

        frame[0] = pelvis;
        frame[1] = chest;
        frame[3] = rightShoulder;
        frame[4] = leftShoulder;
        frame[7] = rightHip;
        frame[8] = leftHip;
        // The head hangs from the interpolated chest and the limb ends hang from the rebuilt
        // shoulders and hips. Limbs therefore follow the torso's rotation.
        frame[2] = interpolateEndpoint(first[1], first[2], second[1], second[2],
                chest, t);
        frame[5] = interpolateEndpoint(first[3], first[5], second[3], second[5],
                rightShoulder, t);
        frame[6] = interpolateEndpoint(first[4], first[6], second[4], second[6],
                leftShoulder, t);
        frame[9] = interpolateEndpoint(first[7], first[9], second[7], second[9],
                rightHip, t);
        frame[10] = interpolateEndpoint(first[8], first[10], second[8], second[10],
                leftHip, t);
        return frame;
    }

    /// Places an endpoint relative to its interpolated anchor.  The direction
    /// from anchor to endpoint is interpolated spherically and its length
    /// linearly.
    private static Vec3 interpolateEndpoint(
            Vec3 firstAnchor,
            Vec3 firstEnd,
            Vec3 secondAnchor,
            Vec3 secondEnd,
            Vec3 movedAnchor,
            float t
    ) {
        Vec3 firstVector = firstEnd.m_82546_(firstAnchor);
        Vec3 secondVector = secondEnd.m_82546_(secondAnchor);
        double firstLength = firstVector.m_82553_();
        double secondLength = secondVector.m_82553_();
        // A zero-length first segment falls back to pointing down. A zero-length second segment
        // falls back to the first segment's direction, so the endpoint does not swing.
        Vec3 firstDirection = safeNormalize(firstVector, new Vec3(0.0D, -1.0D, 0.0D));
        Vec3 secondDirection = safeNormalize(secondVector, firstVector);
        Vec3 direction = slerpUnit(firstDirection, secondDirection, t);
        // Lengths are interpolated linearly. For example, 0.6 and 0.8 at t = 0.5 give 0.7.
        double length = Mth.m_14179_(t, (float) firstLength, (float) secondLength);
        return movedAnchor.m_82549_(direction.m_82490_(length));
    }

    /// Decomposes the source and destination offsets in their own frames,
    /// interpolates the three local coordinates and rebuilds the offset in the
    /// interpolated frame.
    private static Vec3 interpolateFrameOffset(
            Vec3 firstAnchor,
            Vec3 secondAnchor,
            Vec3 firstAnchorSide,
            Vec3 secondAnchorSide,
            Vec3 firstRight,
            Vec3 firstUp,
            Vec3 firstForward,
            Vec3 secondRight,
            Vec3 secondUp,
            Vec3 secondForward,
            Vec3 nextRight,
            Vec3 nextUp,
            Vec3 nextForward,
            float t
    ) {
        Vec3 firstVector = firstAnchorSide.m_82546_(firstAnchor);
        Vec3 secondVector = secondAnchorSide.m_82546_(secondAnchor);
        // Each local coordinate is interpolated on its own. A side value of 0.1 at the start and
        // 0.3 at the end gives 0.2 at t = 0.5, laid along nextRight.
        double side = Mth.m_14179_(t, (float) firstVector.m_82526_(firstRight),
                (float) secondVector.m_82526_(secondRight));
        double up = Mth.m_14179_(t, (float) firstVector.m_82526_(firstUp),
                (float) secondVector.m_82526_(secondUp));
        double forward = Mth.m_14179_(t, (float) firstVector.m_82526_(firstForward),
                (float) secondVector.m_82526_(secondForward));
        return nextRight.m_82490_(side)
                .m_82549_(nextUp.m_82490_(up))
                .m_82549_(nextForward.m_82490_(forward));
    }

    private static Vec3 midpoint(Vec3 first, Vec3 second) {
        return first.m_82549_(second).m_82490_(0.5D);
    }

    private static Vec3 slerpUnit(Vec3 first, Vec3 second, float t) {
        Vec3 a = safeNormalize(first, new Vec3(0.0D, 1.0D, 0.0D));
        Vec3 b = safeNormalize(second, a);
        double cosine = Math.max(-1.0D, Math.min(1.0D, a.m_82526_(b)));
        // For nearly parallel vectors the sine below would be tiny, so a normalized linear blend
        // is used instead.
        if (cosine > 0.9995D)
            return safeNormalize(a.m_165921_(b, t), a);
        // For nearly opposite vectors the arc is undefined. The branch rotates a by π·t about an
        // axis perpendicular to a and ignores b, so t = 0.5 yields a vector at right angles to a.
        if (cosine < -0.9995D) {
            // Crossing with the x axis fails when a lies mostly along x. Above 0.75 the z axis is
            // used instead.
            Vec3 axis = Math.abs(a.f_82479_) < 0.75D
                    ? a.m_82537_(new Vec3(1.0D, 0.0D, 0.0D))
                    : a.m_82537_(new Vec3(0.0D, 0.0D, 1.0D));
            axis = safeNormalize(axis, new Vec3(0.0D, 1.0D, 0.0D));
            double angle = Math.PI * t;
            return safeNormalize(a.m_82490_(Math.cos(angle))
                    .m_82549_(axis.m_82537_(a).m_82490_(Math.sin(angle))), a);
        }
        // This is standard spherical interpolation. For a = (1,0,0), b = (0,1,0) and t = 0.5, the
        // angle is π/2, both scales are about 0.707, and the result is (0.707, 0.707, 0).
        double angle = Math.acos(cosine);
        double sine = Math.sin(angle);
        double firstScale = Math.sin((1.0D - t) * angle) / sine;
        double secondScale = Math.sin(t * angle) / sine;
        return safeNormalize(a.m_82490_(firstScale).m_82549_(b.m_82490_(secondScale)), a);
    }

    private static Vec3[] copy(Vec3[] nodes) {
        Vec3[] result = new Vec3[nodes.length];
        // The stored arrays are detached from the caller's array, so later writes to the packet's
        // array do not change the entry.
        System.arraycopy(nodes, 0, result, 0, nodes.length);
        return result;
    }

    private static Vec3 safeNormalize(Vec3 candidate, Vec3 fallback) {
        // The threshold is on squared length, so vectors shorter than 0.001 use the fallback. The
        // fallback is normalized too, so callers may pass unnormalized vectors.
        if (candidate.m_82556_() < 1.0e-6D)
            return fallback.m_82541_();
        return candidate.m_82541_();
    }

    private static final class Entry {
        /**
         * previous and displayed are the start and end of the segment that pose interpolates.
         * target is the latest received skeleton, and freshTarget marks a target that tick has not
         * yet promoted.
         */
        private Vec3[] previous;
        private Vec3[] displayed;
        private Vec3[] target;
        private int missingTicks;
        private boolean freshTarget;

        private void accept(Vec3[] nodes) {
            target = RagdollClientState.copy(nodes);
            freshTarget = true;
            // On the first packet both segment ends are seeded with that skeleton, so a still pose
            // is available before any tick runs.
            if (displayed == null) {
                displayed = RagdollClientState.copy(nodes);
                previous = RagdollClientState.copy(nodes);
                freshTarget = false;
            }
        }

        /// Advances one interpolation segment: the displayed pose becomes the
        /// previous one, and a newly received target becomes the displayed pose.
        /// Without a new target the pose holds at the last destination;
        /// `missingTicks` expires the state if updates stop.
        private void tick() {
            if (target == null)
                return;
            if (displayed == null) {
                displayed = RagdollClientState.copy(target);
                previous = RagdollClientState.copy(target);
                freshTarget = false;
                return;
            }
            // Shifting displayed into previous on every tick means that, without a new target,
            // both ends become equal and the pose stays still. With a new target, motion trails
            // packets by one tick.
            previous = RagdollClientState.copy(displayed);
            if (freshTarget) {
                displayed = RagdollClientState.copy(target);
                freshTarget = false;
            }
        }
    }

    /**
     * Values are the clamped outputs of thirdPersonCameraSway, within ±0.25, ±0.40 and ±0.90.
     */
    public record CameraSway(float yaw, float pitch, float roll) {
    }

    /**
     * Yaw and roll are wrapped degrees, and pitch is clamped to ±89.5.
     */
    public record CameraPose(Vec3 position, float yaw, float pitch, float roll) {
    }

    private record Pose(Vec3[] nodes) {
        /**
         * Indices follow the node layout set in interpolateRigidPose, from 0 to 10.
         */
        private Vec3 node(int index) {
            return nodes[index];
        }
    }
}
