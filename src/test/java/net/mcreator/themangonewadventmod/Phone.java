package net.mcreator.themangonewadventmod;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.mcreator.themangonewadventmod.client.gui.MinePhoneScreen;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

/**
 * The phone as a player works it: right-click to open, then clicks, drags and keys at the places the screen's layout puts
 * things (GUI 427x240, phone scale 3: screen x 171-255, y 33-207, nav bar from y 187).
 */
final class Phone {
	static final int HOME_X = 213, NAV_Y = 197, RECENTS_X = 185, BACK_X = 241;
	private static Path gameDir;

	private Phone() {
	}

	static Minecraft mc() {
		return TestWorld.host().client;
	}

	/** A fresh game directory for this JVM, made before anything reads it. */
	static Path gameDir() {
		if (gameDir == null) {
			try {
				gameDir = Files.createTempDirectory("mango-game");
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			mc().f_91069_ = gameDir.toFile();
		}
		return gameDir;
	}

	/** Right-clicks with the phone in hand and lets the slide-in finish. */
	static MinePhoneScreen open() {
		gameDir();
		ItemStack phone = new ItemStack(TheMangoNewAdventModModItems.MINE_PHONE.get());
		mc().f_91074_.m_21008_(InteractionHand.MAIN_HAND, phone.m_41777_());
		TestWorld.host().player().m_21008_(InteractionHand.MAIN_HAND, phone);
		mc().f_91074_.startUseItem();
		TestWorld.host().tick();
		after(300);
		return (MinePhoneScreen) mc().f_91080_;
	}

	/** Opens the phone and swipes the lock screen up to the home screen. */
	static MinePhoneScreen home() {
		MinePhoneScreen screen = open();
		drag(HOME_X, 150, HOME_X, 100);
		after(250);
		return screen;
	}

	/** Taps the icon at this place on the home screen and waits for the app to open. */
	static void openApp(int x, int y) {
		tap(x, y);
		after(300);
	}

	static void close() {
		if (mc().f_91080_ != null)
			mc().m_91152_(null);
	}

	/** Time passes (the clock moves on), a tick runs and the host draws a frame with the screen. */
	static void after(long millis) {
		Util.advanceMillis(millis);
		TestWorld.host().tick();
	}

	static void tap(double x, double y) {
		mc().f_91080_.m_6375_(x, y, 0);
		mc().f_91080_.m_6348_(x, y, 0);
	}

	static void drag(double x, double y, double toX, double toY) {
		mc().f_91080_.m_6375_(x, y, 0);
		mc().f_91080_.m_7979_(toX, toY, 0, toX - x, toY - y);
		mc().f_91080_.m_6348_(toX, toY, 0);
	}

	static void key(int key) {
		mc().f_91080_.m_7933_(key, 0, 0);
	}

	static void type(String text) {
		for (char c : text.toCharArray())
			mc().f_91080_.m_5534_(c, 0);
	}

	static void hold(int key, boolean down) {
		InputConstants.setKeyDown(mc().m_91268_().m_85439_(), key, down);
	}

	/** One frame of the open screen; the strings it drew. */
	static List<String> frame() {
		GuiGraphics graphics = new GuiGraphics();
		mc().f_91080_.m_88315_(graphics, 0, 0, 1.0F);
		return graphics.strings.stream().map(GuiGraphics.DrawnString::text).toList();
	}
}
