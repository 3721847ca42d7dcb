/*
 * Keeps a per-entity visual phase (none, charging, dashing) driven by animation names, which the
 * afterimage renderer queries each frame. handleAnimationState maps names to phases and resets the
 * phase timer on change. onClientTick advances every timer at tick end and evicts states that have
 * sat in NONE for over 20 ticks.
 */
package net.mcreator.themangonewadventmod.client;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
   modid = "the_mango_new_advent_mod",
   value = {Dist.CLIENT},
   bus = Mod.EventBusSubscriber.Bus.FORGE
)
public class JaronaAuraRenderer {

   public static enum VisualPhase {
      NONE,
      CHARGING,
      DASHING;
   }

   public static class State {
      public VisualPhase phase = VisualPhase.NONE;
      /**
       * Ticks since the phase last changed, advanced by onClientTick.
       */
      public int phaseTicks = 0;

      private State() {
      }
   }

   private static final Map<Integer, State> STATES = new HashMap<>();

   public static State getState(int entityId) {
      // Creates a NONE state on first lookup, so even read-only queries add entries.
      return STATES.computeIfAbsent(entityId, id -> new State());
   }

   public static void handleAnimationState(int entityId, String anim) {
      if (anim == null) {
         return;
      }

      State state = getState(entityId);
      VisualPhase newPhase = state.phase;

      // Unrecognised names fall through to default and keep the current phase.
      switch(anim) {
         case "jarona_move_start":
         case "jarona_move_started":
            newPhase = VisualPhase.CHARGING;
            break;
         case "jarona_move_on":
         case "jarona_move_ing":
            newPhase = VisualPhase.DASHING;
            break;
         case "jarona_move_block":
         case "jarona_stop":
         case "stop":
         case "none":
         case "idle":
            newPhase = VisualPhase.NONE;
            break;
         default:
            break;
      }

      // Repeating the current phase does not restart the timer, so the charge pulse keeps its
      // place.
      if (state.phase != newPhase) {
         state.phase = newPhase;
         state.phaseTicks = 0;
      }

   }

   public static boolean isCharging(int entityId) {
      return getState(entityId).phase == VisualPhase.CHARGING;
   }

   public static boolean isDashing(int entityId) {
      return getState(entityId).phase == VisualPhase.DASHING;
   }

   // Triangle-wave pulse over a 20 tick cycle while charging
   public static float getChargeWhiteAlpha(int entityId) {
      State state = getState(entityId);
      if (state.phase != VisualPhase.CHARGING) {
         return 0.0F;
      }

      float pt = Minecraft.m_91087_().m_91296_();
      float t = state.phaseTicks + pt;

      // Example: t = 5 gives cycle 0.25, pulse 0.5, alpha 0.425; the peak 0.85 is at t = 10 and
      // alpha returns to 0 at t = 20.
      float cycle = t % 20.0F / 20.0F;
      float pulse;

      if (cycle < 0.5F) {
         pulse = cycle * 2.0F;
      } else {
         pulse = (1.0F - cycle) * 2.0F;
      }

      return pulse * 0.85F;
   }

   public static void clearEntity(int entityId) {
      STATES.remove(entityId);
   }

   public static void clearAll() {
      STATES.clear();
   }

   @SubscribeEvent
   public static void onClientTick(TickEvent.ClientTickEvent event) {
      if (event.phase != TickEvent.Phase.END) {
         return;
      }

      Minecraft mc = Minecraft.m_91087_();
      // When mc.f_91073_ is null, all states are dropped.
      if (mc.f_91073_ == null) {
         STATES.clear();
         return;
      }

      Iterator<Map.Entry<Integer, State>> it = STATES.entrySet().iterator();
      while (it.hasNext()) {
         Map.Entry<Integer, State> entry = it.next();
         State state = entry.getValue();
         state.phaseTicks++;

         // NONE entries go once phaseTicks passes 20; CHARGING and DASHING entries stay until
         // their phase changes or they are cleared.
         if (state.phase == VisualPhase.NONE && state.phaseTicks > 20) {
            it.remove();
         }
      }
   }
}
