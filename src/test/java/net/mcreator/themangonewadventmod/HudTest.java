/*
 * Two HUD behaviours are read from recorded draw calls rather than from pixels. `flashAlpha` scans
 * the last frame's fills for the white one that spans the whole window, and the parry test
 * collects its alpha over ten ticks after a ricochet hits a coin. The tetanus test calls the
 * mixin's heart handler through reflection with a fresh GuiGraphics and CallbackInfo. It then
 * checks whether the handler cancelled the game's hearts and counts the blits for each heart
 * texture.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import net.mcreator.themangonewadventmod.entity.RicochetCoinProjectileEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.mixins.TetanusHeartGuiMixin;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;

/** The HUD's jobs: the parry flash and the tetanus hearts. */
class HudTest {
	/** The alpha of the white full-screen fill in the last frame's GUI, or -1 without one. */
	static int flashAlpha() {
		GuiGraphics gui = TestWorld.host().lastGui;
		int width = Minecraft.m_91087_().m_91268_().m_85445_(), height = Minecraft.m_91087_().m_91268_().m_85446_();
		// Only the RGB bits are masked to test for white. The unsigned shift takes the top byte as
		// alpha, so 0x64FFFFFF gives 100.
		return gui.fills.stream().filter(f -> f.x1() == 0 && f.y1() == 0 && f.x2() == width && f.y2() == height && (f.color() & 0xFFFFFF) == 0xFFFFFF)
				.mapToInt(f -> f.color() >>> 24).findFirst().orElse(-1);
	}

	@Test
	void aRicochetsFirstCoinHitFlashesTheScreenWhiteAndItFadesOverThreeTicks() {
		ServerPlayer player = GunsServerTest.armed(66000.5, 0.5, null, false);
		RicochetCoinProjectileEntity coin = new RicochetCoinProjectileEntity(TheMangoNewAdventModModEntities.RICOCHET_COIN_PROJECTILE.get(), player, TestWorld.level());
		coin.m_6034_(66003.5, 66.0, 0.5);
		TestWorld.level().m_7967_(coin);
		// One tick first so the coin is in the level before the ricochet, with no flash showing
		// yet.
		TestWorld.host().tick();
		assertEquals(-1, flashAlpha());
		GunsServerTest.ricochet(player, 66001.5, 66.0, 0.5, 2.0D);
		List<Integer> alphas = new ArrayList<>();
		for (int i = 0; i < 10; i++) {
			TestWorld.host().tick();
			if (flashAlpha() >= 0)
				alphas.add(flashAlpha());
		}
		assertEquals(List.of(100, 66, 33), alphas);
		assertEquals(-1, flashAlpha());
	}

	static int blits(GuiGraphics gui, String heart) {
		return (int) gui.blits.stream().filter(b -> b.texture().m_135815_().equals("textures/gui/tetanus_heart_" + heart + ".png")).count();
	}

	@Test
	void withTetanusTheHeartsAreTetanusHeartsInsteadOfTheGamesOwn() throws Exception {
		LocalPlayer player = TestWorld.host().client.f_91074_;
		Method render = TetanusHeartGuiMixin.class.getDeclaredMethod("mango$renderTetanusHearts", GuiGraphics.class, net.minecraft.world.entity.player.Player.class, int.class, int.class, int.class, int.class, float.class, int.class, int.class, int.class, boolean.class, CallbackInfo.class);
		render.setAccessible(true);
		GuiGraphics gui = new GuiGraphics();
		CallbackInfo ci = new CallbackInfo("renderHearts", true);
		// Without tetanus the handler leaves the callback uncancelled and blits nothing, so the
		// game's own hearts would be drawn.
		render.invoke(new TetanusHeartGuiMixin(), gui, player, 10, 100, 10, -1, 20.0F, 13, 13, 0, false, ci);
		assertFalse(ci.isCancelled());
		assertTrue(gui.blits.isEmpty());

		player.m_7292_(TetanusTest.tetanus(0));
		try {
			render.invoke(new TetanusHeartGuiMixin(), gui, player, 10, 100, 10, -1, 20.0F, 13, 13, 0, false, ci);
			assertTrue(ci.isCancelled());
			// The counts match the 20.0F argument as ten empty containers, and 13 as six full
			// hearts plus one half.
			assertEquals(List.of(10, 6, 1), List.of(blits(gui, "empty"), blits(gui, "full"), blits(gui, "half")));
		} finally {
			// Removed in finally so that a failed assertion does not leave tetanus on the shared
			// client player.
			player.m_21195_(TetanusTest.tetanus(0).m_19544_());
		}
	}
}
