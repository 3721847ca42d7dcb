/*
 * Drives the phone's Music app through the MCEF test browser, which records the scripts run and
 * the mouse events sent, with a playlist file seeded before the phone first opens. The tests run
 * in order and share the playlist file and the music manager's state. They cover the page served
 * over local HTTP, URLs typed into the box and written to the file, the accepted YouTube URL
 * forms, the playback states the page reports in its URL fragment, and title lookup against a
 * local server. music() and report() are the helpers most tests go through: one opens the app with
 * a quiet browser, the other feeds the phone a page state.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import com.cinemamod.mcef.MCEF;
import com.cinemamod.mcef.MCEFBrowser;
import com.sun.net.httpserver.HttpServer;

import net.mcreator.themangonewadventmod.client.phone.MinePhoneMusicManager;
import net.minecraft.client.gui.GuiGraphics;

/** The playlist file holds two tracks (and a repeat and a bad line) before the phone first opens. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MinePhoneMusicTest {
	/**
	 * One client is shared by the checks of the served page's GET, HEAD and POST answers.
	 */
	static final HttpClient HTTP = HttpClient.newHttpClient();
	static Path playlist;

	@BeforeAll
	static void playlistOnDisk() throws Exception {
		playlist = Files.createDirectories(Phone.gameDir().resolve("minephone")).resolve("youtube_playlist.txt");
		// Four lines hold one id twice (as a short link and as a bare id), a line with no id, and
		// a watch URL with an extra parameter. The next test expects two tracks, and later writes
		// of the file hold bare ids only.
		Files.write(playlist, List.of("https://youtu.be/AAAAAAAAAAA", "AAAAAAAAAAA", "not a video", "https://www.youtube.com/watch?v=BBBBBBBBBBB&t=3"));
	}

	@AfterEach
	void closePhone() {
		Phone.close();
	}

	/** The phone's browser, once it has fetched its page. */
	static MCEFBrowser browser() throws InterruptedException {
		// Uses the first browser MCEF lists. It polls up to 500 times at 10 ms, about 5 s, and
		// fails if the page is still loading.
		MCEFBrowser browser = MCEF.browsers().get(0);
		for (int i = 0; i < 500 && browser.isLoading(); i++)
			Thread.sleep(10);
		assertFalse(browser.isLoading());
		return browser;
	}

	/** Opens the Music app with the browser's page loaded and synced. */
	static MCEFBrowser music() throws InterruptedException {
		Phone.home();
		Phone.openApp(213, 85);
		MCEFBrowser browser = browser();
		// The step runs before the lists are cleared, so later assertions see only the scripts and
		// mouse events caused by the test's own actions.
		Phone.after(0);
		browser.scripts.clear();
		browser.mouseEvents.clear();
		return browser;
	}

	/** Clears the URL box, types the URL and presses Enter. */
	static void enterUrl(String url) {
		Phone.tap(190, 70);
		Phone.key(269);
		for (int i = 0; i < 64; i++)
			Phone.key(259);
		Phone.type(url);
		Phone.key(257);
	}

	/** The page reports a state in its URL fragment. */
	static void report(MCEFBrowser browser, String state) {
		String url = browser.getURL();
		// Any earlier fragment is cut off so that reports don't pile up. For example,
		// ...minephone_music.html#MINEPHONE_STATE_C_0_0_0_1 becomes
		// ...minephone_music.html#MINEPHONE_STATE_P_61000_200000_0_1.
		browser.loadURL((url.contains("#") ? url.substring(0, url.indexOf('#')) : url) + "#MINEPHONE_STATE_" + state);
		Phone.after(0);
	}

	static String call(String function, String args) {
		// call("minePhonePause", "") gives "window.minePhonePause && window.minePhonePause();",
		// which does nothing when the page lacks the function; the expected script lists are built
		// the same way.
		return "window." + function + " && window." + function + "(" + args + ");";
	}

	@Test
	@Order(1)
	void openingThePhoneServesTheMusicPage() throws Exception {
		Phone.open();
		MCEFBrowser browser = browser();
		// The page is served from the loopback address on whatever port the phone picked.
		assertTrue(browser.getURL().matches("http://127\\.0\\.0\\.1:\\d+/minephone_music\\.html"), browser.getURL());
		assertEquals(200, browser.page().statusCode());
		URI page = URI.create(browser.getURL());
		byte[] html;
		// The served bytes must equal the bundled resource exactly.
		try (InputStream in = getClass().getResourceAsStream("/assets/the_mango_new_advent_mod/html/minephone_music.html")) {
			html = in.readAllBytes();
		}
		HttpResponse<byte[]> get = HTTP.send(HttpRequest.newBuilder(page).GET().build(), HttpResponse.BodyHandlers.ofByteArray());
		assertEquals(200, get.statusCode());
		assertTrue(get.headers().firstValue("Content-Type").orElse("").startsWith("text/html"));
		assertTrue(get.headers().firstValue("Cache-Control").orElse("").contains("no-cache"));
		assertArrayEquals(html, get.body());
		// HEAD answers 200 with an empty body, and the POST below must get 405.
		HttpResponse<byte[]> head = HTTP.send(HttpRequest.newBuilder(page).method("HEAD", HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.ofByteArray());
		assertEquals(200, head.statusCode());
		assertEquals(0, head.body().length);
		HttpResponse<byte[]> post = HTTP.send(HttpRequest.newBuilder(page).POST(HttpRequest.BodyPublishers.ofString("x")).build(), HttpResponse.BodyHandlers.ofByteArray());
		assertEquals(405, post.statusCode());
	}

	@Test
	@Order(2)
	void urlsTypedInTheBoxMakeThePlaylist() throws Exception {
		MCEFBrowser browser = music();
		// The file's two tracks were loaded on first open.
		assertTrue(Phone.frame().contains("1 / 2"));
		// The shorts form adds a third track, titled "YouTube Track" until a title is looked up.
		// The file then holds the three ids, with the seed's repeat and bad line gone.
		enterUrl("https://www.youtube.com/shorts/CCCCCCCCCCC");
		assertTrue(Phone.frame().contains("YouTube Track"));
		assertEquals(List.of("AAAAAAAAAAA", "BBBBBBBBBBB", "CCCCCCCCCCC"), Files.readAllLines(playlist));
		Phone.after(0);
		// Adding a track sends, in this order: set track (id, volume 70, repeat off), set volume,
		// set repeat, then arm play.
		assertEquals(List.of(call("minePhoneSetTrack", "\"CCCCCCCCCCC\",70,false"), call("minePhoneSetVolume", "70"), call("minePhoneSetRepeat", "false"), call("minePhoneArmPlay", "")), browser.scripts);

		// A non-YouTube address is refused, and the count stays at 3, as the "1 / 3" below shows.
		enterUrl("https://vimeo.com/12345");
		assertTrue(Phone.frame().contains("Invalid URL"));

		// Next from the last track wraps to the first, previous from the first to the last.
		Phone.tap(222, 171);
		assertTrue(Phone.frame().contains("1 / 3"));
		Phone.tap(184, 171);
		assertTrue(Phone.frame().contains("3 / 3"));
		// The tap at 243,56 deletes the current track, C. The file goes back to the first two ids
		// and the position to 2 / 2.
		Phone.tap(243, 56);
		assertEquals(List.of("AAAAAAAAAAA", "BBBBBBBBBBB"), Files.readAllLines(playlist));
		assertTrue(Phone.frame().contains("2 / 2"));
	}

	@Test
	@Order(3)
	void everyYouTubeUrlFormGivesItsId() throws Exception {
		music();
		// Each form hides an 11-character id in a different place: after a list parameter, in a
		// link with no scheme, with '-' or '_', in an upper-case host and path, before a query, on
		// the music subdomain, on the nocookie host, and as a bare id with spaces around it.
		String[][] forms = {{"https://www.youtube.com/watch?list=x&v=DaaaaaaaaaA", "DaaaaaaaaaA"}, {"youtu.be/Dbbbbbbbbb_", "Dbbbbbbbbb_"},
				{"https://www.youtube.com/embed/Dcccccccc-c", "Dcccccccc-c"}, {"YOUTUBE.COM/SHORTS/Ddddddddddd", "Ddddddddddd"},
				{"https://youtube.com/live/Deeeeeeeeee?feature=x", "Deeeeeeeeee"}, {"https://music.youtube.com/watch?v=Dffffffffff", "Dffffffffff"},
				{"https://www.youtube-nocookie.com/embed/Dgggggggggg", "Dgggggggggg"}, {"  Dhhhhhhhhhh  ", "Dhhhhhhhhhh"}};
		for (String[] form : forms) {
			enterUrl(form[0]);
			// form[0] is the failure message, so a failing case names its input.
			assertEquals(form[1], MinePhoneMusicManager.getCurrentTrack().videoId(), form[0]);
		}
		// A known id selects its track again instead of adding it.
		int count = MinePhoneMusicManager.getTrackCount();
		// The first form's id is entered again as a short link.
		enterUrl("https://youtu.be/DaaaaaaaaaA");
		assertEquals(count, MinePhoneMusicManager.getTrackCount());
		assertEquals("DaaaaaaaaaA", MinePhoneMusicManager.getCurrentTrack().videoId());
	}

	@Test
	@Order(4)
	void thePageDrivesPlayback() throws Exception {
		MCEFBrowser browser = music();
		enterUrl("PPPPPPPPPPP");
		Phone.after(0);
		browser.scripts.clear();
		// Ready but not playing: an armed click 120 ms after, retried each 1.4 s, four tries in all.
		report(browser, "C_0_0_0_1");
		// At 60 ms no click has been sent; by 130 ms the 120 ms armed click has been.
		Phone.after(60);
		assertTrue(browser.mouseEvents.isEmpty());
		Phone.after(70);
		assertEquals(List.of("move 320 180", "press 320 180 0", "release 320 180 0"), browser.mouseEvents);
		assertEquals(List.of(call("minePhoneArmPlay", "")), browser.scripts);
		// Each wait is 1410 ms, just over the 1.4 s retry period. The press count stays at 4, so
		// there is no fifth try.
		for (int i = 0; i < 4; i++)
			Phone.after(1410);
		assertEquals(4, browser.mouseEvents.stream().filter(e -> e.startsWith("press")).count());

		report(browser, "P_61000_200000_0_1");
		assertTrue(Phone.frame().contains("01:01 / 03:20"));
		// Drawing through f_91065_ into the recording GuiGraphics shows that the "Now Playing"
		// text appears while playing.
		GuiGraphics hud = new GuiGraphics();
		Phone.mc().f_91065_.m_280421_(hud, 1.0F);
		assertTrue(hud.strings.stream().anyMatch(s -> s.text().equals("Now Playing")));
		report(browser, "B_61000_200000_0_1");
		assertTrue(Phone.frame().contains("Buffering"));
		report(browser, "X_61000_200000_150_1");
		assertTrue(Phone.frame().contains("YouTube Error 150: Embed blocked"));
		// A ready report after the error sends no more clicks, because the error ended the pending
		// play request.
		int presses = browser.mouseEvents.size();
		report(browser, "C_0_0_0_1");
		Phone.after(2000);
		assertEquals(presses, browser.mouseEvents.size(), "the request ended");

		// Play arms the page again; pause, repeat and the volume bar call their functions.
		browser.scripts.clear();
		// After the P report the same button pauses, so two taps at 203,171 give arm play and then
		// pause.
		Phone.tap(203, 171);
		report(browser, "P_1000_200000_0_1");
		Phone.tap(203, 171);
		Phone.tap(241, 171);
		Phone.mc().f_91080_.m_6375_(213, 146, 0);
		// Mid-drag the file still holds 0.7, the volume 70 from earlier tests, so the volume is
		// saved only on release.
		Phone.mc().f_91080_.m_7979_(250, 146, 0, 37, 0);
		assertEquals("0.7", Files.readString(Phone.gameDir().resolve("minephone/music_volume.txt")));
		Phone.mc().f_91080_.m_6348_(250, 146, 0);
		assertEquals(List.of(call("minePhoneArmPlay", ""), call("minePhonePause", ""), call("minePhoneSetRepeat", "true"), call("minePhoneSetVolume", "50"), call("minePhoneSetVolume", "100")), browser.scripts);
		// The page gets percents (50 on press, 100 at the right end) and the file gets a fraction,
		// so 100 is saved as "1.0".
		assertEquals("1.0", Files.readString(Phone.gameDir().resolve("minephone/music_volume.txt")));
	}

	@Test
	@Order(5)
	void aNewTrackTakesItsTitleFromTheLookup() throws Exception {
		// The server thread records each query here and the test thread polls for it.
		LinkedBlockingQueue<String> queries = new LinkedBlockingQueue<>();
		// Port 0 lets the system pick a free port, read back for the property below.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/oembed", exchange -> {
			String query = exchange.getRequestURI().getRawQuery();
			byte[] body = "{\"title\":\"Mango Song\",\"author_name\":\"The Mangoes\"}".getBytes(StandardCharsets.UTF_8);
			// Only the id MMMMMMMMMMM gets 200. Other ids get 404 with the same body, so the
			// NNNNNNNNNNN case shows that a non-200 body is ignored.
			exchange.sendResponseHeaders(query.contains("MMMMMMMMMMM") ? 200 : 404, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
			// The query is queued after the exchange closes, so a successful poll means the answer
			// was already sent.
			queries.add(query);
		});
		server.start();
		// The old endpoint is kept and restored in the finally block, so the lookup uses this
		// server only within the try.
		String endpoint = System.getProperty("the_mango_new_advent_mod.minephone.oembed");
		System.setProperty("the_mango_new_advent_mod.minephone.oembed", "http://127.0.0.1:" + server.getAddress().getPort() + "/oembed");
		try {
			music();
			enterUrl("https://youtu.be/MMMMMMMMMMM");
			// The lookup sends the canonical watch URL, URL-encoded, even though a short link was
			// typed.
			assertEquals("url=" + URLEncoder.encode("https://www.youtube.com/watch?v=MMMMMMMMMMM", StandardCharsets.UTF_8) + "&format=json", queries.poll(5, TimeUnit.SECONDS));
			MinePhoneMusicManager.Track track = MinePhoneMusicManager.getCurrentTrack();
			// Polls up to 200 times at 10 ms, stepping the phone each time so the lookup's result
			// can be applied.
			for (int i = 0; i < 200 && track.title().equals("YouTube Track"); i++) {
				Thread.sleep(10);
				Phone.after(0);
			}
			assertEquals("Mango Song", track.title());
			assertEquals("The Mangoes", track.authorName());
			assertTrue(Phone.frame().containsAll(List.of("Mango Song", "The Mangoes")));

			enterUrl("https://youtu.be/NNNNNNNNNNN");
			assertNotNull(queries.poll(5, TimeUnit.SECONDS));
			// Gives the 404 answer time to arrive and be handled before checking that the fallback
			// title stays.
			Thread.sleep(50);
			Phone.after(0);
			assertEquals("YouTube Track", MinePhoneMusicManager.getCurrentTrack().title());
		} finally {
			System.setProperty("the_mango_new_advent_mod.minephone.oembed", endpoint);
			server.stop(0);
		}
	}
}
