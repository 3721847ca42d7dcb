/*
 * Checks the phone screen's opening and sliding close, the lock view, the home pages, recents, the
 * small apps, and how held movement keys behave while the phone is open. A music volume of 0.25 is
 * saved before any test, so the Music app shows "Volume 25%". The tests have no fixed order; each
 * one starts from Phone helpers and closes the phone afterwards. phoneOpen reads the value
 * registered under phone_open for the phone item: 1 while the screen is open and 0 after it
 * closes.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.client.gui.MinePhoneScreen;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.client.Options;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;

/** The saved music volume is a quarter before the phone first opens. */
class MinePhoneScreenTest {
	@BeforeAll
	static void volumeOnDisk() throws Exception {
		// The saved fraction 0.25 is shown as "Volume 25%" in walkingWithThePhoneOpen.
		Files.writeString(Files.createDirectories(Phone.gameDir().resolve("minephone")).resolve("music_volume.txt"), "0.25");
	}

	@AfterEach
	void closePhone() {
		Phone.close();
	}

	static float phoneOpen() {
		return ItemProperties.m_117829_(TheMangoNewAdventModModItems.MINE_PHONE.get(), new ResourceLocation("the_mango_new_advent_mod", "phone_open")).m_141951_(null, null, null, 0);
	}

	@Test
	void rightClickOpensTheLockViewAndEscClosesIt() {
		MinePhoneScreen screen = Phone.open();
		assertNotNull(screen);
		assertEquals(1.0F, phoneOpen());
		assertTrue(Phone.frame().contains("Swipe Up"));
		Phone.key(256);
		// Closing slides the screen out: it is still showing after 100 ms and gone after 200 ms.
		Phone.after(100);
		assertSame(screen, Phone.mc().f_91080_, "still sliding out");
		Phone.after(100);
		assertNull(Phone.mc().f_91080_);
		assertEquals(0.0F, phoneOpen());
	}

	@Test
	void lockHomeAndRecents() {
		Phone.open();
		// 30 of 174 pixels springs back; 50 unlocks.
		Phone.drag(Phone.HOME_X, 150, Phone.HOME_X, 120);
		// Waits for the spring-back, so the lock view is checked once it has settled.
		Phone.after(250);
		assertTrue(Phone.frame().contains("Swipe Up"));
		Phone.drag(Phone.HOME_X, 150, Phone.HOME_X, 100);
		Phone.after(250);
		assertFalse(Phone.frame().contains("Swipe Up"));

		// A short drag stays on page 1, where the first slot is Camera; 30 of 84 pixels left shows page 2 (Weather).
		Phone.drag(230, 120, 220, 120);
		Phone.after(200);
		// The tap opens the app only after a 250 ms delay: it is not shown at 100 ms but is at 300
		// ms.
		Phone.tap(185, 85);
		Phone.after(100);
		assertFalse(Phone.frame().contains("1.0x"), "opens only after 250 ms");
		Phone.after(200);
		assertTrue(Phone.frame().contains("1.0x"));
		Phone.tap(Phone.HOME_X, Phone.NAV_Y);
		Phone.after(300);
		// A 30-pixel drag turns to page 2, where the same slot at 185,85 is Weather.
		Phone.drag(230, 120, 200, 120);
		Phone.after(200);
		Phone.openApp(185, 85);
		assertTrue(Phone.frame().contains("Weather"));
		// Back closes the app; back again from home slides the phone away.
		Phone.tap(Phone.BACK_X, Phone.NAV_Y);
		Phone.after(300);
		// "Clear" is the Weather app's sky text, so its absence shows the app has closed.
		assertFalse(Phone.frame().contains("Clear"));

		Phone.tap(Phone.RECENTS_X, Phone.NAV_Y);
		List<String> recents = Phone.frame();
		assertTrue(recents.indexOf("Weather") < recents.indexOf("Camera"), "newest first");
		// Swipe the front card (Weather) up: gone.
		Phone.drag(Phone.HOME_X, 150, Phone.HOME_X, 100);
		recents = Phone.frame();
		assertFalse(recents.contains("Weather"));
		assertTrue(recents.contains("Camera"));
		// A tap on the card reopens Camera.
		Phone.tap(Phone.HOME_X, 120);
		Phone.after(300);
		assertTrue(Phone.frame().contains("1.0x"));
		Phone.tap(Phone.RECENTS_X, Phone.NAV_Y);
		// With only Camera left, the tap at y 175 leaves no cards.
		Phone.tap(Phone.HOME_X, 175);
		assertTrue(Phone.frame().contains("No Recent Apps"));
		// The first back leaves recents; the second, from home, slides the phone away.
		Phone.tap(Phone.BACK_X, Phone.NAV_Y);
		Phone.tap(Phone.BACK_X, Phone.NAV_Y);
		Phone.after(200);
		assertNull(Phone.mc().f_91080_);
	}

	@Test
	void simpleApps() {
		Phone.home();
		Phone.openApp(241, 85);
		assertTrue(Phone.frame().stream().anyMatch(s -> s.matches("\\d\\d:\\d\\d:\\d\\d")));
		Phone.tap(Phone.HOME_X, Phone.NAV_Y);
		Phone.after(300);
		Phone.openApp(185, 145);
		assertTrue(Phone.frame().contains("No Messages"));
		Phone.tap(Phone.HOME_X, Phone.NAV_Y);
		Phone.after(300);
		// At x 10.7 and z -3.2 the app shows X 10 and Z -4, so the coordinates are floored, not
		// truncated, which would give -3.
		Phone.mc().f_91074_.m_6034_(10.7, 64.0, -3.2);
		Phone.openApp(241, 145);
		List<String> maps = Phone.frame();
		assertTrue(maps.containsAll(List.of("X: 10", "Y: " + Phone.mc().f_91074_.m_146904_(), "Z: -4")), maps.toString());
		Phone.tap(Phone.HOME_X, Phone.NAV_Y);
		Phone.after(300);
		Phone.drag(230, 120, 200, 120);
		Phone.after(200);
		Phone.openApp(185, 85);
		assertTrue(Phone.frame().contains("Clear"));
		// Rain shows at 1.0 on the first of the two level values, and Thunderstorm once the second
		// is also 1.0. Both go back to 0 so the sky is clear again.
		Phone.mc().f_91073_.m_46734_(1.0F);
		assertTrue(Phone.frame().contains("Rain"));
		Phone.mc().f_91073_.m_46707_(1.0F);
		assertTrue(Phone.frame().contains("Thunderstorm"));
		Phone.mc().f_91073_.m_46734_(0.0F);
		Phone.mc().f_91073_.m_46707_(0.0F);
		Phone.tap(Phone.HOME_X, Phone.NAV_Y);
		Phone.after(300);
		// The slot at 213,85 on page 2 lists the food items.
		Phone.openApp(213, 85);
		assertTrue(Phone.frame().containsAll(List.of("Burger", "Fries", "Apple Pie", "Drink")));
	}

	@Test
	void walkingWithThePhoneOpen() throws Exception {
		Options options = Phone.mc().f_91066_;
		Phone.home();
		Phone.hold(87, true);
		Phone.hold(32, true);
		// After 50 ms the two held keys are down on their options and a third option is not.
		Phone.after(50);
		assertTrue(options.f_92085_.m_90857_());
		assertTrue(options.f_92089_.m_90857_());
		assertFalse(options.f_92087_.m_90857_());
		// Focus in the Music app's URL box lets go of every key.
		Phone.openApp(213, 85);
		assertTrue(Phone.frame().contains("Volume 25%"));
		// Focusing the URL box lets go of both held keys; tapping elsewhere, at 213,120, gives
		// focus back and the held key counts again.
		Phone.tap(190, 70);
		Phone.after(50);
		assertFalse(options.f_92085_.m_90857_());
		assertFalse(options.f_92089_.m_90857_());
		Phone.tap(213, 120);
		Phone.after(50);
		assertTrue(options.f_92085_.m_90857_());
		// Closing the phone also releases the keys, which are then let go in the helper so no key
		// stays held for other tests.
		Phone.close();
		assertFalse(options.f_92085_.m_90857_());
		assertFalse(options.f_92089_.m_90857_());
		Phone.hold(87, false);
		Phone.hold(32, false);
	}
}
