/*
 * Runs two ordered checks of the phone's gallery and camera against one gallery folder, seeded
 * once for the class with 28 small PNGs whose modification times rise by name number, plus one
 * text file. The first test opens the gallery and checks that 27 photos are listed newest first.
 * It then deletes one photo with a tap and two with a long-press selection, leaving 24 listed and
 * 25 PNGs on disk. The second test builds on that count: the camera saves three shots, bringing
 * the list back to 27, and then refuses a fourth. The Order annotations fix this sequence, so the
 * second test cannot pass on its own.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.List;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.mcreator.themangonewadventmod.client.phone.MinePhoneGalleryManager;
import net.mcreator.themangonewadventmod.client.phone.MinePhoneGalleryManager.Photo;
import net.minecraft.client.resources.sounds.AbstractSoundInstance;
import net.minecraft.sounds.SoundEvents;

/** The gallery starts with 28 pictures on disk; the camera then fills it up again. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MinePhoneCameraGalleryTest {
	/**
	 * Folder under the game directory, shared by the setup, both tests and pngs().
	 */
	static Path gallery;

	@BeforeAll
	static void picturesOnDisk() throws Exception {
		gallery = Files.createDirectories(Phone.gameDir().resolve("minephone/gallery"));
		for (int i = 1; i <= 28; i++) {
			// picture_5 gets an upper-case extension, so the listed count of 27 (pictures 28 down
			// to 2) shows that the extension check ignores case.
			Path file = gallery.resolve("picture_" + i + (i == 5 ? ".PNG" : ".png"));
			ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_ARGB), "png", file.toFile());
			// picture_i is stamped at the base time plus i seconds, so picture_28 is the newest
			// and picture_1 the oldest; the expected order comes from these times.
			Files.setLastModifiedTime(file, FileTime.fromMillis(1_600_000_000_000L + i * 1000L));
		}
		// A non-image file that must count neither in the list nor in pngs().
		Files.writeString(gallery.resolve("notes.txt"), "not a picture");
	}

	@AfterEach
	void closePhone() {
		Phone.close();
	}

	/**
	 * Counts on disk by lower-cased extension, independent of the manager's list, so picture_5.PNG
	 * counts and notes.txt does not.
	 */
	static long pngs() throws Exception {
		try (Stream<Path> files = Files.list(gallery)) {
			return files.filter(f -> f.toString().toLowerCase().endsWith(".png")).count();
		}
	}

	/** The middle of the photo at this index of the grid (3 columns of 28 pixels, rows of 28 from y 90). */
	static void pressPhoto(int index) {
		// The column is index % 3 and the row is index / 3, so index 4 lands at 184 + 28 = 212,
		// 102 + 28 = 130.
		Phone.mc().f_91080_.m_6375_(184 + index % 3 * 28, 102 + index / 3 * 28, 0);
	}

	@Test
	@Order(1)
	void galleryShowsTheNewestPhotosAndDeletesThem() throws Exception {
		Phone.home();
		Phone.openApp(213, 145);
		List<Photo> photos = MinePhoneGalleryManager.photos();
		// 28 files are on disk but 27 are listed, so the oldest, picture_1, is left out.
		assertTrue(Phone.frame().contains("27 / 27"));
		assertEquals("picture_28.png", photos.get(0).path().getFileName().toString());
		assertEquals("picture_2.png", photos.get(26).path().getFileName().toString());

		// One wheel step scrolls 20 pixels: the top row's place now holds the second row.
		Phone.mc().f_91080_.m_6050_(213, 120, -1.0);
		// Taken before deleting; index 3 is picture_25, the first photo of the second row, which
		// the scroll moved to y 100.
		Photo fourth = photos.get(3);
		Phone.tap(184, 100);
		Phone.tap(243, 56);
		assertTrue(Phone.frame().contains("Photo Deleted"));
		assertFalse(Files.exists(fourth.path()));
		assertEquals(26, MinePhoneGalleryManager.size());
		// Scrolls back so that pressPhoto's coordinates again match the unscrolled grid.
		Phone.mc().f_91080_.m_6050_(213, 120, 1.0);

		// A long press starts selection; a tap adds a photo; delete removes both files.
		Photo first = photos.get(0), second = photos.get(1);
		pressPhoto(0);
		// Waiting 450 ms before letting go is what turns the press into a long press.
		Phone.after(450);
		Phone.mc().f_91080_.m_6348_(184, 102, 0);
		assertTrue(Phone.frame().contains("1 Selected"));
		pressPhoto(1);
		assertTrue(Phone.frame().contains("2 Selected"));
		Phone.tap(243, 56);
		assertTrue(Phone.frame().contains("2 Photos Deleted"));
		assertFalse(Files.exists(first.path()) || Files.exists(second.path()));
		assertEquals(24, MinePhoneGalleryManager.size());
		// 28 seeded minus 3 deleted leaves 25 files, one more than the 24 listed; the extra file
		// is the unlisted picture_1.
		assertEquals(25, pngs(), "the oldest stays on disk");
	}

	@Test
	@Order(2)
	void cameraZoomsAndSavesPhotosUntilTheGalleryIsFull() throws Exception {
		Phone.home();
		Phone.openApp(185, 85);
		assertTrue(Phone.frame().contains("1.0x"));
		// Holding at 213,100 zooms in. The label reaches 2.5x after about 750 ms and stops at
		// 4.0x, and a later tap at the same spot resets it to 1.0x.
		Phone.mc().f_91080_.m_6375_(213, 100, 0);
		// 750 ms with the few the test itself takes.
		Phone.after(740);
		assertTrue(Phone.frame().contains("2.5x"));
		Phone.after(2000);
		Phone.mc().f_91080_.m_6348_(213, 100, 0);
		assertTrue(Phone.frame().contains("4.0x"));
		Phone.tap(213, 100);
		Phone.after(50);
		assertTrue(Phone.frame().contains("1.0x"));

		// The first test left 24 photos, so the sizes after each shot are 25, 26 and 27.
		for (int shot = 25; shot <= 27; shot++) {
			Phone.tap(213, 169);
			// The newest recorded sound must be the shutter click, with pitch 1.6.
			AbstractSoundInstance click = (AbstractSoundInstance) Phone.mc().m_91106_().played.get(Phone.mc().m_91106_().played.size() - 1);
			assertEquals(SoundEvents.f_12490_.m_11660_(), click.m_7904_());
			assertEquals(1.6F, click.m_7783_());
			assertTrue(Phone.frame().contains("Photo Saved"));
			assertEquals(shot, MinePhoneGalleryManager.size());
		}
		Photo newest = MinePhoneGalleryManager.photos().get(0);
		// The name is photo_ followed by 8, 6 and 3 digits, with a .png extension.
		assertTrue(newest.path().getFileName().toString().matches("photo_\\d{8}_\\d{6}_\\d{3}\\.png"));
		assertEquals(gallery, newest.path().getParent());
		BufferedImage saved = ImageIO.read(newest.path().toFile());
		assertEquals(Phone.mc().m_91385_().f_83915_, saved.getWidth());
		assertEquals(Phone.mc().m_91385_().f_83916_, saved.getHeight());

		// Recorded so that the refused shot can be shown to play no sound.
		int sounds = Phone.mc().m_91106_().played.size();
		Phone.tap(213, 169);
		assertTrue(Phone.frame().contains("Gallery Full"));
		assertEquals(sounds, Phone.mc().m_91106_().played.size());
		// 27 is also the listing cap, so a full gallery stops saving.
		assertEquals(27, MinePhoneGalleryManager.size());
	}
}
