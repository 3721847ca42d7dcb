/*
 * Draws fading afterimages of players who wear a YourBestFriendItem curio. Callers bracket each
 * living-entity render with beginLivingRender and endLivingRender, which push and pop a per-thread
 * CaptureContext. While the player model draws, beginPlayerModelCapture may swap in a
 * TeeVertexConsumer that forwards vertices and also keeps root-relative copies.
 * finishPlayerModelCapture then turns those copies into a tinted Snapshot appended to that
 * player's Trail. On RenderPlayerEvent.Pre, expired snapshots are dropped and the rest are redrawn
 * at their captured world positions, with capture timing and colour driven by the dash and charge
 * phases that JaronaAuraRenderer keeps.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.mcreator.themangonewadventmod.item.YourBestFriendItem;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class JaronaAfterimageRenderer {
   /**
    * One texture is bound for every afterimage, and the captured UVs are replayed against it.
    */
   private static final ResourceLocation TEXTURE = new ResourceLocation("the_mango_new_advent_mod", "textures/misc/player_silhouette.png");
   /**
    * Per-player trails keyed by UUID; an entry is created on the first capture attempt and removed
    * in onRenderPlayerPre once it is empty and the curio is gone.
    */
   private static final Map<UUID, JaronaAfterimageRenderer.Trail> TRAILS = new HashMap<>();
   /**
    * A stack, so a living render nested inside another gets its own context; the top entry belongs
    * to the innermost render in progress.
    */
   private static final ThreadLocal<Deque<JaronaAfterimageRenderer.CaptureContext>> RENDER_CONTEXT = ThreadLocal.withInitial(ArrayDeque::new);
   /**
    * The capture in progress on this thread; while one is set, another player model drawn before
    * it finishes is passed through uncaptured.
    */
   private static final ThreadLocal<JaronaAfterimageRenderer.CaptureBuilder> ACTIVE_CAPTURE = new ThreadLocal<>();
   /**
    * Lifetime in ticks: a snapshot older than this is dropped, and its alpha fades linearly to
    * zero over this span.
    */
   private static final float LIFE_TICKS = 8.0F;
   /**
    * Cap on snapshots per trail; the oldest are evicted beyond 24.
    */
   private static final int MAX_SNAPSHOTS = 24;
   /**
    * Distance in blocks; its square, 0.003025, is the movement threshold compared in
    * beginPlayerModelCapture.
    */
   private static final double NORMAL_DISTANCE = 0.055;
   /**
    * Minimum ticks between captures when not dashing; dashing uses 0.13, giving a denser trail.
    */
   private static final float NORMAL_INTERVAL = 0.32F;
   private static final float DASH_INTERVAL = 0.13F;

   /**
    * Must be paired with endLivingRender. A context is pushed even for non-players (player null)
    * so the pop stays balanced, and captures are then refused. When the player no longer wears the
    * curio, clearing hasAnchor makes the next capture after re-equipping re-anchor first instead
    * of measuring from a stale position.
    */
   public static void beginLivingRender(LivingEntity entity, float partialTick, PoseStack poseStack) {
      AbstractClientPlayer player = entity instanceof AbstractClientPlayer clientPlayer ? clientPlayer : null;
      boolean equipped = player != null && isEquipped(player);
      Matrix4f inverseRootPose = null;
      Matrix3f inverseRootNormal = null;
      if (player != null) {
         // Inverse of the root pose, so captured vertices can be stored relative to the player
         inverseRootPose = new Matrix4f(poseStack.m_85850_().m_252922_()).invert();
         // The normal matrix is inverted separately so captured normals are also stored relative
         // to the root.
         inverseRootNormal = new Matrix3f(poseStack.m_85850_().m_252943_()).invert();
      }

      RENDER_CONTEXT.get().push(new JaronaAfterimageRenderer.CaptureContext(player, partialTick, equipped, inverseRootPose, inverseRootNormal));
      if (player != null && !equipped) {
         JaronaAfterimageRenderer.Trail trail = TRAILS.get(player.m_20148_());
         if (trail != null) {
            trail.hasAnchor = false;
         }
      }
   }

   /**
    * Pops this render's context and drops the thread-local once no renders are open.
    * ACTIVE_CAPTURE is cleared regardless, so a capture whose finish call never matched its model
    * does not carry into the next render.
    */
   public static void endLivingRender() {
      Deque<JaronaAfterimageRenderer.CaptureContext> stack = RENDER_CONTEXT.get();
      if (!stack.isEmpty()) {
         stack.pop();
      }

      if (stack.isEmpty()) {
         RENDER_CONTEXT.remove();
      }

      ACTIVE_CAPTURE.remove();
   }

   // Returns a consumer that records the player model's vertices when a new afterimage is due
   public static VertexConsumer beginPlayerModelCapture(Object model, VertexConsumer original) {
      // Returns the original consumer in every case but one: a PlayerModel drawn for an equipped
      // player, first time in this context, with no capture active, after enough movement or while
      // dashing, and after enough time since the last capture.
      if (!(model instanceof PlayerModel)) {
         return original;
      } else {
         Deque<JaronaAfterimageRenderer.CaptureContext> stack = RENDER_CONTEXT.get();
         if (stack.isEmpty()) {
            return original;
         } else {
            JaronaAfterimageRenderer.CaptureContext context = stack.peek();
            if (context != null && context.player != null) {
               if (context.equipped && !context.modelCaptured && context.inverseRootPose != null && context.inverseRootNormal != null) {
                  if (ACTIVE_CAPTURE.get() != null) {
                     return original;
                  } else {
                     AbstractClientPlayer player = context.player;
                     JaronaAfterimageRenderer.Trail trail = TRAILS.computeIfAbsent(player.m_20148_(), id -> new JaronaAfterimageRenderer.Trail());
                     // Interpolated world position for this frame, between the previous-tick
                     // fields and the current position by partialTick.
                     double x = Mth.m_14139_(context.partialTick, player.f_19854_, player.m_20185_());
                     double y = Mth.m_14139_(context.partialTick, player.f_19855_, player.m_20186_());
                     double z = Mth.m_14139_(context.partialTick, player.f_19856_, player.m_20189_());
                     // Time in ticks with sub-tick precision; the capture intervals and the 8-tick
                     // lifetime are measured in this unit.
                     float now = (float)player.f_19797_ + context.partialTick;
                     // The first frame after equipping or a reset only records the anchor and
                     // returns, so the first afterimage needs a later frame.
                     if (!trail.hasAnchor) {
                        trail.anchorX = x;
                        trail.anchorY = y;
                        trail.anchorZ = z;
                        trail.lastCaptureTime = now;
                        trail.hasAnchor = true;
                        return original;
                     } else {
                        boolean dashing = JaronaAuraRenderer.isDashing(player.m_19879_());
                        boolean charging = JaronaAuraRenderer.isCharging(player.m_19879_());
                        double dx = x - trail.anchorX;
                        double dy = y - trail.anchorY;
                        double dz = z - trail.anchorZ;
                        double distanceSquared = dx * dx + dy * dy + dz * dz;
                        // The player must be at least 0.055 blocks from the last capture point;
                        // e.g. moving 0.04 on x and 0.04 on z gives 0.0032, which counts as moved.
                        // Dashing skips this distance check.
                        boolean moved = distanceSquared >= 0.003025;
                        if (!moved && !dashing) {
                           return original;
                        } else {
                           float interval = dashing ? 0.13F : 0.32F;
                           // Example: last capture at tick 100.0; when not dashing, a frame at
                           // 100.25 is skipped and one at 100.40 captures, while dashing a frame
                           // at 100.15 already qualifies.
                           if (now - trail.lastCaptureTime < interval) {
                              return original;
                           } else {
                              // Dash is checked first, then charge, otherwise normal.
                              JaronaAfterimageRenderer.SnapshotType type = dashing ? JaronaAfterimageRenderer.SnapshotType.DASH : (charging ? JaronaAfterimageRenderer.SnapshotType.CHARGE : JaronaAfterimageRenderer.SnapshotType.NORMAL);
                              JaronaAfterimageRenderer.CaptureBuilder builder = new JaronaAfterimageRenderer.CaptureBuilder(
                                 model, original, trail, type, now, x, y, z, context.inverseRootPose, context.inverseRootNormal
                              );
                              // Marking the context captured stops a second PlayerModel draw
                              // within the same render from starting another snapshot.
                              ACTIVE_CAPTURE.set(builder);
                              context.modelCaptured = true;
                              // The caller must draw through this consumer and then call
                              // finishPlayerModelCapture with the same model instance.
                              return builder.consumer;
                           }
                        }
                     }
                  }
               } else {
                  return original;
               }
            } else {
               return original;
            }
         }
      }
   }

   /**
    * Completes the capture only when the model is the very instance (compared by identity) that
    * started it; otherwise the builder stays active until endLivingRender clears it.
    */
   public static void finishPlayerModelCapture(Object model) {
      JaronaAfterimageRenderer.CaptureBuilder builder = ACTIVE_CAPTURE.get();
      if (builder != null && builder.model == model) {
         ACTIVE_CAPTURE.remove();
         // An empty capture leaves the anchor and last capture time unchanged.
         if (!builder.vertices.isEmpty()) {
            float red;
            float green;
            float blue;
            if (builder.type == JaronaAfterimageRenderer.SnapshotType.DASH) {
               red = 0.04F;
               green = 0.38F;
               blue = 1.0F;
            } else if (builder.type == JaronaAfterimageRenderer.SnapshotType.CHARGE) {
               red = 1.0F;
               green = 1.0F;
               blue = 1.0F;
            } else {
               // Normal snapshots cycle hue with birth time at 0.085 per tick, a full cycle about
               // every 11.8 ticks; e.g. birth 20 gives 1.7, so hue 0.7. Mth.m_14169_ returns a
               // packed RGB int, split below into 0..1 channels.
               float hue = builder.birth * 0.085F % 1.0F;
               int rgb = Mth.m_14169_(hue, 0.96F, 1.0F);
               red = (rgb >> 16 & 0xFF) / 255.0F;
               green = (rgb >> 8 & 0xFF) / 255.0F;
               blue = (rgb & 0xFF) / 255.0F;
            }

            // The vertex list is copied into the snapshot; appending keeps the deque ordered
            // oldest to newest, which removeExpired and the chain alpha rely on.
            builder.trail
               .snapshots
               .addLast(
                  new JaronaAfterimageRenderer.Snapshot(
                     new ArrayList<>(builder.vertices),
                     builder.birth,
                     builder.originX,
                     builder.originY,
                     builder.originZ,
                     red,
                     green,
                     blue,
                     builder.type
                  )
               );

            // Evicts from the oldest end until at most 24 remain.
            while (builder.trail.snapshots.size() > 24) {
               builder.trail.snapshots.removeFirst();
            }

            // The new snapshot becomes the anchor, so both the distance and the interval for the
            // next capture are measured from it.
            builder.trail.anchorX = builder.originX;
            builder.trail.anchorY = builder.originY;
            builder.trail.anchorZ = builder.originZ;
            builder.trail.lastCaptureTime = builder.birth;
            builder.trail.hasAnchor = true;
         }
      }
   }

   /**
    * Players with no trail are skipped, so nothing is drawn until a capture attempt has created
    * one.
    */
   @SubscribeEvent
   public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
      if (event.getEntity() instanceof AbstractClientPlayer player) {
         JaronaAfterimageRenderer.Trail trail = TRAILS.get(player.m_20148_());
         if (trail == null) {
            return;
         }

         float partialTick = event.getPartialTick();
         float now = (float)player.f_19797_ + partialTick;
         // A tick count behind the last capture means a new entity for this UUID, so the old
         // times no longer apply and the trail starts over.
         if (now < trail.lastCaptureTime) {
            trail.snapshots.clear();
            trail.hasAnchor = false;
            trail.lastCaptureTime = -1000.0F;
         }
         // Expiry runs before drawing, so nothing older than 8 ticks reaches renderSnapshots.
         removeExpired(trail, now);
         renderSnapshots(player, trail, event.getPoseStack(), event.getMultiBufferSource(), now, partialTick);
         // While the curio stays equipped the trail is kept even when empty, preserving its
         // anchor; once unequipped it is removed after its last snapshot expires.
         if (trail.snapshots.isEmpty() && !isEquipped(player)) {
            TRAILS.remove(player.m_20148_());
         }
      }
   }

   /**
    * Drops from the oldest end while age exceeds 8 ticks and stops at the first younger snapshot,
    * since later ones are newer. A snapshot exactly 8 ticks old stays this frame with life 0.
    */
   private static void removeExpired(JaronaAfterimageRenderer.Trail trail, float now) {
      while (!trail.snapshots.isEmpty()) {
         JaronaAfterimageRenderer.Snapshot snapshot = trail.snapshots.peekFirst();
         if (snapshot == null || !(now - snapshot.birth > 8.0F)) {
            break;
         }

         trail.snapshots.removeFirst();
      }
   }

   /**
    * All snapshots go into one buffer of the same render type, each translated by its capture
    * origin minus the player's current interpolated position, so afterimages stay where they were
    * captured as the player moves on.
    */
   private static void renderSnapshots(
      AbstractClientPlayer player,
      JaronaAfterimageRenderer.Trail trail,
      PoseStack poseStack,
      MultiBufferSource bufferSource,
      float now,
      float partialTick
   ) {
      if (!trail.snapshots.isEmpty()) {
         double playerX = Mth.m_14139_(partialTick, player.f_19854_, player.m_20185_());
         double playerY = Mth.m_14139_(partialTick, player.f_19855_, player.m_20186_());
         double playerZ = Mth.m_14139_(partialTick, player.f_19856_, player.m_20189_());
         // Charging is read now rather than from the snapshot, so every afterimage is drawn white
         // while the player is currently charging.
         boolean charging = JaronaAuraRenderer.isCharging(player.m_19879_());
         VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_110473_(TEXTURE));
         int index = 0;
         int total = trail.snapshots.size();

         for (JaronaAfterimageRenderer.Snapshot snapshot : trail.snapshots) {
            float age = now - snapshot.birth;
            float life = Mth.m_14036_(1.0F - age / 8.0F, 0.0F, 1.0F);
            // Newer snapshots in the chain are drawn more opaque
            float chain = total <= 1 ? 1.0F : (float)(index + 1) / (float)total;
            // Example: with 4 snapshots at age 2, life is 0.75; the newest (index 3, chain 1.0)
            // gets 0.75 * 0.70 = 0.525, the oldest (chain 0.25) gets 0.75 * 0.295 = 0.221.
            float alpha = life * (0.16F + chain * 0.54F);
            if (snapshot.type == JaronaAfterimageRenderer.SnapshotType.DASH) {
               alpha *= 1.15F;
            }

            if (snapshot.type == JaronaAfterimageRenderer.SnapshotType.CHARGE) {
               alpha *= 0.72F;
            }

            // The dash boost can exceed the cap; e.g. 0.85 * 1.15 = 0.9775 is clamped to 0.92.
            alpha = Mth.m_14036_(alpha, 0.0F, 0.92F);
            float drawRed = charging ? 1.0F : snapshot.red;
            float drawGreen = charging ? 1.0F : snapshot.green;
            float drawBlue = charging ? 1.0F : snapshot.blue;
            int r = Mth.m_14045_((int)(drawRed * 255.0F), 0, 255);
            int g = Mth.m_14045_((int)(drawGreen * 255.0F), 0, 255);
            int b = Mth.m_14045_((int)(drawBlue * 255.0F), 0, 255);
            int a = Mth.m_14045_((int)(alpha * 255.0F), 0, 255);
            // Push and pop around each snapshot so the translation does not accumulate across the
            // loop.
            poseStack.m_85836_();
            poseStack.m_85837_(snapshot.originX - playerX, snapshot.originY - playerY, snapshot.originZ - playerZ);
            PoseStack.Pose pose = poseStack.m_85850_();
            Matrix4f poseMatrix = pose.m_252922_();
            Matrix3f normalMatrix = pose.m_252943_();

            for (JaronaAfterimageRenderer.FrozenVertex vertex : snapshot.vertices) {
               // Stored root-relative positions and normals are replayed through the current pose;
               // light is fixed at 240, 240 and colour is the snapshot's tint rather than anything
               // captured.
               consumer.m_252986_(poseMatrix, (float)vertex.x, (float)vertex.y, (float)vertex.z)
                  .m_6122_(r, g, b, a)
                  .m_7421_(vertex.u, vertex.v)
                  .m_7122_(vertex.overlayU, vertex.overlayV)
                  .m_7120_(240, 240)
                  .m_252939_(normalMatrix, vertex.normalX, vertex.normalY, vertex.normalZ)
                  .m_5752_();
            }

            poseStack.m_85849_();
            index++;
         }
      }
   }

   /**
    * False when the player has no curios inventory; true if any curio slot holds a
    * YourBestFriendItem.
    */
   private static boolean isEquipped(AbstractClientPlayer player) {
      return CuriosApi.getCuriosInventory(player)
         .resolve()
         .map(
            inventory -> inventory.findFirstCurio(stack -> stack.m_41720_() instanceof YourBestFriendItem).isPresent()
         )
         .orElse(false);
   }

   /**
    * One capture in progress: the model that started it, the target trail, snapshot type, birth
    * time and the world origin later used to place the afterimage.
    */
   private static class CaptureBuilder {
      private final Object model;
      private final JaronaAfterimageRenderer.Trail trail;
      private final JaronaAfterimageRenderer.SnapshotType type;
      private final float birth;
      private final double originX;
      private final double originY;
      private final double originZ;
      /**
       * Shared with the TeeVertexConsumer, which fills it as vertices end.
       */
      private final List<JaronaAfterimageRenderer.FrozenVertex> vertices = new ArrayList<>();
      private final JaronaAfterimageRenderer.TeeVertexConsumer consumer;

      private CaptureBuilder(
         Object model,
         VertexConsumer original,
         JaronaAfterimageRenderer.Trail trail,
         JaronaAfterimageRenderer.SnapshotType type,
         float birth,
         double originX,
         double originY,
         double originZ,
         Matrix4f inverseRootPose,
         Matrix3f inverseRootNormal
      ) {
         this.model = model;
         this.trail = trail;
         this.type = type;
         this.birth = birth;
         this.originX = originX;
         this.originY = originY;
         this.originZ = originZ;
         this.consumer = new JaronaAfterimageRenderer.TeeVertexConsumer(original, this.vertices, inverseRootPose, inverseRootNormal);
      }
   }

   /**
    * One entry per open living render; player is null for non-players, and modelCaptured limits
    * each render to one capture.
    */
   private static class CaptureContext {
      private final AbstractClientPlayer player;
      private final float partialTick;
      private final boolean equipped;
      private final Matrix4f inverseRootPose;
      private final Matrix3f inverseRootNormal;
      private boolean modelCaptured = false;

      private CaptureContext(AbstractClientPlayer player, float partialTick, boolean equipped, Matrix4f inverseRootPose, Matrix3f inverseRootNormal) {
         this.player = player;
         this.partialTick = partialTick;
         this.equipped = equipped;
         this.inverseRootPose = inverseRootPose;
         this.inverseRootNormal = inverseRootNormal;
      }
   }

   /**
    * One vertex as the model emitted it, with position and normal in root-relative space; colour
    * is not kept because snapshots are re-tinted.
    */
   private static class FrozenVertex {
      private final double x;
      private final double y;
      private final double z;
      private final float u;
      private final float v;
      private final int overlayU;
      private final int overlayV;
      private final int lightU;
      private final int lightV;
      private final float normalX;
      private final float normalY;
      private final float normalZ;

      private FrozenVertex(
         double x,
         double y,
         double z,
         float u,
         float v,
         int overlayU,
         int overlayV,
         int lightU,
         int lightV,
         float normalX,
         float normalY,
         float normalZ
      ) {
         this.x = x;
         this.y = y;
         this.z = z;
         this.u = u;
         this.v = v;
         this.overlayU = overlayU;
         this.overlayV = overlayV;
         this.lightU = lightU;
         this.lightV = lightV;
         this.normalX = normalX;
         this.normalY = normalY;
         this.normalZ = normalZ;
      }
   }

   /**
    * An afterimage: its captured vertices, capture time in ticks, world origin and the tint chosen
    * in finishPlayerModelCapture.
    */
   private static class Snapshot {
      private final List<JaronaAfterimageRenderer.FrozenVertex> vertices;
      private final float birth;
      private final double originX;
      private final double originY;
      private final double originZ;
      private final float red;
      private final float green;
      private final float blue;
      private final JaronaAfterimageRenderer.SnapshotType type;

      private Snapshot(
         List<JaronaAfterimageRenderer.FrozenVertex> vertices,
         float birth,
         double originX,
         double originY,
         double originZ,
         float red,
         float green,
         float blue,
         JaronaAfterimageRenderer.SnapshotType type
      ) {
         this.vertices = vertices;
         this.birth = birth;
         this.originX = originX;
         this.originY = originY;
         this.originZ = originZ;
         this.red = red;
         this.green = green;
         this.blue = blue;
         this.type = type;
      }
   }

   private static enum SnapshotType {
      NORMAL,
      CHARGE,
      DASH;

      private SnapshotType() {
      }
   }

   // Passes vertices through to the real consumer while keeping a copy in root-relative space
   private static class TeeVertexConsumer implements VertexConsumer {
      private final VertexConsumer delegate;
      private final List<JaronaAfterimageRenderer.FrozenVertex> vertices;
      private final Matrix4f inverseRootPose;
      private final Matrix3f inverseRootNormal;
      /**
       * Attributes of the vertex being built; each setter stores its value and m_5752_ copies them
       * out, so a value not set for a vertex carries over from the previous one.
       */
      private double x;
      private double y;
      private double z;
      private float u;
      private float v;
      private int overlayU;
      private int overlayV;
      private int lightU;
      private int lightV;
      private float normalX;
      private float normalY;
      private float normalZ;

      private TeeVertexConsumer(VertexConsumer delegate, List<JaronaAfterimageRenderer.FrozenVertex> vertices, Matrix4f inverseRootPose, Matrix3f inverseRootNormal) {
         this.delegate = delegate;
         this.vertices = vertices;
         // The matrices are copied, so the capture does not depend on the context's instances.
         this.inverseRootPose = new Matrix4f(inverseRootPose);
         this.inverseRootNormal = new Matrix3f(inverseRootNormal);
      }

      @Override
      public VertexConsumer m_5483_(double x, double y, double z) {
         Vector3f transformed = new Vector3f((float)x, (float)y, (float)z);
         this.inverseRootPose.transformPosition(transformed);
         this.x = transformed.x();
         this.y = transformed.y();
         this.z = transformed.z();
         this.delegate.m_5483_(x, y, z);
         return this;
      }

      @Override
      public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
         this.delegate.m_6122_(red, green, blue, alpha);
         return this;
      }

      @Override
      public VertexConsumer m_7421_(float u, float v) {
         this.u = u;
         this.v = v;
         this.delegate.m_7421_(u, v);
         return this;
      }

      @Override
      public VertexConsumer m_7122_(int u, int v) {
         this.overlayU = u;
         this.overlayV = v;
         this.delegate.m_7122_(u, v);
         return this;
      }

      @Override
      public VertexConsumer m_7120_(int u, int v) {
         this.lightU = u;
         this.lightV = v;
         this.delegate.m_7120_(u, v);
         return this;
      }

      @Override
      public VertexConsumer m_5601_(float x, float y, float z) {
         Vector3f transformed = new Vector3f(x, y, z);
         this.inverseRootNormal.transform(transformed);
         if (transformed.lengthSquared() > 1.0E-8F) {
            transformed.normalize();
         }

         this.normalX = transformed.x();
         this.normalY = transformed.y();
         this.normalZ = transformed.z();
         this.delegate.m_5601_(x, y, z);
         return this;
      }

      @Override
      public void m_5752_() {
         this.vertices
            .add(
               new JaronaAfterimageRenderer.FrozenVertex(
                  this.x,
                  this.y,
                  this.z,
                  this.u,
                  this.v,
                  this.overlayU,
                  this.overlayV,
                  this.lightU,
                  this.lightV,
                  this.normalX,
                  this.normalY,
                  this.normalZ
               )
            );
         this.delegate.m_5752_();
      }

      @Override
      public void m_7404_(int red, int green, int blue, int alpha) {
         this.delegate.m_7404_(red, green, blue, alpha);
      }

      @Override
      public void m_141991_() {
         this.delegate.m_141991_();
      }
   }

   /**
    * Per-player capture history. hasAnchor and the anchor position gate the next capture;
    * lastCaptureTime starts at -1000 so the time-reversal check in onRenderPlayerPre cannot fire
    * before the first capture.
    */
   private static class Trail {
      private final Deque<JaronaAfterimageRenderer.Snapshot> snapshots = new ArrayDeque<>();
      private boolean hasAnchor = false;
      private double anchorX;
      private double anchorY;
      private double anchorZ;
      private float lastCaptureTime = -1000.0F;

      private Trail() {
      }
   }
}
