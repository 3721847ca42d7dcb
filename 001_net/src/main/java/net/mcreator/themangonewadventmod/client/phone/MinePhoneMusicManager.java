/*
 * Plays a YouTube playlist inside an off-screen MCEF browser, which loads a bundled HTML player
 * page from a loopback HTTP server, and draws a "Now Playing" toast on the HUD. The public
 * controls (add, delete, play, pause, next, previous) only change static state, set syncRequested,
 * or queue JavaScript calls. The client tick then pushes the current track into the page, reads
 * the page's state from its URL fragment, and schedules synthetic clicks until playback is
 * reported. The playlist and volume persist as text files in a minephone folder, and track titles
 * arrive from an asynchronous oEmbed request. All state is static and shared, and nothing happens
 * on ticks until init() has run.
 */
package net.mcreator.themangonewadventmod.client.phone;

import com.cinemamod.mcef.MCEF;
import com.cinemamod.mcef.MCEFBrowser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(
        modid = "the_mango_new_advent_mod",
        value = Dist.CLIENT,
        bus = Mod.EventBusSubscriber.Bus.FORGE
)
public final class MinePhoneMusicManager {
    /**
     * Classpath resource read once in ensureLocalPlayerServer and served as the local server's
     * only page.
     */
    private static final String PLAYER_RESOURCE = "/assets/the_mango_new_advent_mod/html/minephone_music.html";

    /**
     * Size of the off-screen browser; performPlayGesture clicks its centre, so changing these also
     * moves the click point.
     */
    private static final int BROWSER_WIDTH = 640;
    private static final int BROWSER_HEIGHT = 360;
    /**
     * Accepts a bare video ID: exactly 11 characters drawn from letters, digits, underscore and
     * hyphen.
     */
    private static final Pattern VIDEO_ID_PATTERN = Pattern.compile("^[A-Za-z0-9_-]{11}$");
    /**
     * Finds an 11-character ID after youtu.be/, after a youtube.com or youtube-nocookie.com watch,
     * embed, shorts or live path, or in a music.youtube.com watch URL; the watch forms allow other
     * query parameters before v= but not a fragment.
     */
    private static final Pattern YOUTUBE_PATTERN = Pattern.compile("(?:youtu\\.be/|youtube(?:-nocookie)?\\.com/(?:watch\\?(?:[^#]*?&)?v=|embed/|shorts/|live/)|music\\.youtube\\.com/watch\\?(?:[^#]*?&)?v=)([A-Za-z0-9_-]{11})", 2);
    /**
     * Shared client for the oEmbed lookups, with a six-second connect timeout and normal redirect
     * following.
     */
    private static final HttpClient HTTP = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(6L)).followRedirects(HttpClient.Redirect.NORMAL).build();

    /**
     * Playlist in insertion order, with no repeated video IDs; the playlist file is written in
     * this same order.
     */
    private static final List<Track> TRACKS = new ArrayList<>();

    /**
     * Stays null until MCEF is initialized and the local server is running; every JavaScript call
     * is skipped while it is null.
     */
    private static MCEFBrowser browser;
    private static HttpServer localPlayerServer;
    /**
     * Empty means the local server has not started, which also blocks browser creation.
     */
    private static String playerUrl = "";

    /**
     * Set once by init() and never cleared, not even by shutdown().
     */
    private static boolean initialized;
    /**
     * playing mirrors what the page last reported, while playRequested records what the user asked
     * for; the gap between the two drives the play retries and the loading status.
     */
    private static boolean playing;
    private static boolean playRequested;
    private static boolean loading;
    private static boolean repeat;
    /**
     * Set when the page needs the current track pushed to it; tick() consumes it once the browser
     * has stopped loading.
     */
    private static boolean syncRequested;
    /**
     * Copied from the ready field of the last state the page reported.
     */
    private static boolean playerReady;

    /**
     * -1 when the playlist is empty; the getters reset any other out-of-range value to 0.
     */
    private static int currentIndex = -1;
    /**
     * ID last sent to the page; play() compares it with the current track to decide between a
     * reload and just arming playback.
     */
    private static String loadedVideoId = "";
    private static String currentBrowserUrl = "";
    private static String lastError = "";
    /**
     * Last state_error_ready key; it is used to log only changes and to detect the moment playback
     * starts.
     */
    private static String lastPlaybackState = "";
    private static String playbackState = "STARTING";
    private static long positionMs;
    private static long durationMs;
    /**
     * -1 means no play gesture is scheduled; otherwise it holds the clock value at which tick()
     * fires one.
     */
    private static long pendingPlayAt = -1L;
    private static boolean pendingPlay;
    /**
     * Counts the gestures sent for the current request; tick() stops scheduling new ones after
     * four.
     */
    private static int playbackRetryCount;
    private static float volume = 0.7F;
    /**
     * -1 means no toast is showing; otherwise it holds the clock value when the toast began, read
     * by onRenderGui.
     */
    private static long toastStartedAt = -1L;
    private static String toastTitle = "";
    private static String toastAuthor = "";

    private MinePhoneMusicManager() {
    }

    /**
     * Repeat calls only retry browser creation, so the playlist and volume are read from disk
     * once; after shutdown() this path rebuilds the browser and server.
     */
    public static void init() {
        if (initialized) {
            ensureBrowser();
            return;
        }

        initialized = true;

        loadPlaylist();
        loadVolume();
        ensureBrowser();
    }

    /**
     * Runs tick() once per client tick, only in the END phase, and does nothing until init() has
     * run.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        if (!initialized) {
            return;
        }

        tick();
    }

    /**
     * Creates the browser once MCEF becomes ready, pushes any pending track, reads the page's
     * state, then schedules and fires play clicks. The state is read before scheduling, so a page
     * that has just reported playing sets playing and no further click is queued in that tick.
     */
    public static void tick() {
        ensureBrowser();

        if (browser == null) {
            return;
        }

        try {
            // Waits until the page has finished loading so its injected functions exist; the flag
            // stays set until then.
            if (!browser.isLoading() && syncRequested) {
                syncRequested = false;
                syncPlayerState();
            }
        } catch (Throwable ignored) {
        }

        pollPlaybackState();

        long now = Util.m_137550_();

        // The first attempt fires 120 after scheduling and each retry 1400 after the previous one,
        // so at most four clicks go out per play request (counts 0 to 3); a reported P state
        // resets the count.
        if (playRequested && playerReady && !playing && !pendingPlay && playbackRetryCount < 4) {
            pendingPlay = true;
            pendingPlayAt = now + (playbackRetryCount == 0 ? 120L : 1400L);
        }

        // Firing is kept apart from scheduling so that a pause or track change in between, which
        // clears pendingPlay, cancels the click.
        if (pendingPlay && pendingPlayAt > 0L && now >= pendingPlayAt) {
            pendingPlay = false;
            pendingPlayAt = -1L;
            performPlayGesture();
            playbackRetryCount++;
        }
    }

    /**
     * Needs both MCEF and the local server. On success it resets all player state to STARTING; on
     * failure browser stays null and the next tick tries again.
     */
    private static void ensureBrowser() {
        if (browser != null) {
            return;
        }

        if (!MCEF.isInitialized()) {
            return;
        }

        ensureLocalPlayerServer();
        if (playerUrl.isEmpty()) {
            return;
        }

        try {
            browser = MCEF.createBrowser(playerUrl, false, BROWSER_WIDTH, BROWSER_HEIGHT);
            browser.useBrowserControls(false);
            browser.setFocus(true);

            loadedVideoId = "";
            currentBrowserUrl = playerUrl;
            playerReady = false;
            playing = false;
            loading = false;
            pendingPlay = false;
            pendingPlayAt = -1L;
            playbackRetryCount = 0;
            playbackState = "STARTING";
            lastPlaybackState = "";
            lastError = "";
            // A freshly created page holds no track, so a sync is queued whenever the playlist has
            // one.
            syncRequested = hasTracks();

            System.out.println("[MinePhoneMusic] Local IFrame player browser created");
        } catch (Throwable throwable) {
            browser = null;
            lastError = throwable.getClass().getSimpleName();
            throwable.printStackTrace();
        }
    }

    /**
     * Reads the bundled page once and serves it from a loopback HTTP server. Port 0 lets the OS
     * pick a free port, which is then built into playerUrl. On any failure the fields are cleared
     * and lastError names the exception; because localPlayerServer stays null, the next
     * ensureBrowser call tries again.
     */
    private static synchronized void ensureLocalPlayerServer() {
        if (localPlayerServer != null) {
            return;
        }

        try {
            byte[] html;

            try (InputStream stream = MinePhoneMusicManager.class.getResourceAsStream(PLAYER_RESOURCE)) {
                if (stream == null) {
                    throw new IOException("Missing MinePhone player resource: " + PLAYER_RESOURCE);
                }

                html = stream.readAllBytes();
            }

            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/minephone_music.html", exchange -> servePlayerPage(exchange, html));
            // A single daemon thread handles requests away from the game thread and does not keep
            // the JVM alive; shutdown() shuts this executor down.
            server.setExecutor(Executors.newSingleThreadExecutor(runnable -> {
                Thread thread = new Thread(runnable, "MinePhone-LocalPlayer");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();

            localPlayerServer = server;
            // The URL carries the chosen port, so it changes whenever the server is recreated.
            playerUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/minephone_music.html";
            currentBrowserUrl = playerUrl;

            System.out.println("[MinePhoneMusic] Local HTTP player ready: " + playerUrl);
        } catch (Throwable throwable) {
            if (localPlayerServer != null) {
                try {
                    localPlayerServer.stop(0);
                } catch (Throwable ignored) {
                }
            }

            localPlayerServer = null;
            playerUrl = "";
            currentBrowserUrl = "";
            lastError = "Local Player Server: " + throwable.getClass().getSimpleName();
            throwable.printStackTrace();
        }
    }

    /**
     * Answers GET with the page and HEAD with headers only; any other method gets 405 with no
     * body. The no-cache headers make each browser load fetch the page again.
     */
    private static void servePlayerPage(HttpExchange exchange, byte[] html) throws IOException {
        String method = exchange.getRequestMethod();

        if (!"GET".equalsIgnoreCase(method) && !"HEAD".equalsIgnoreCase(method)) {
            exchange.sendResponseHeaders(405, -1L);
            exchange.close();
            return;
        }

        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.getResponseHeaders().set("Cache-Control", "no-store, no-cache, must-revalidate");
        exchange.getResponseHeaders().set("Pragma", "no-cache");
        exchange.getResponseHeaders().set("Referrer-Policy", "strict-origin-when-cross-origin");
        exchange.getResponseHeaders().set("Cross-Origin-Resource-Policy", "cross-origin");

        if ("HEAD".equalsIgnoreCase(method)) {
            exchange.sendResponseHeaders(200, -1L);
            exchange.close();
            return;
        }

        // The content length is the byte count of the raw page, not a character count.
        exchange.sendResponseHeaders(200, html.length);

        try (OutputStream output = exchange.getResponseBody()) {
            output.write(html);
        }
    }

    /**
     * Accepts a bare ID or a YouTube URL. An ID already in the list just becomes current, and a
     * new one is appended and saved. In both cases the track is loaded, and playback continues
     * only if something was playing or requested. Returns false when no ID can be extracted.
     */
    public static boolean addYouTubeUrl(String input) {
        String videoId = extractVideoId(input);

        if (videoId == null) {
            return false;
        }

        Track existing = findTrack(videoId);

        if (existing != null) {
            currentIndex = TRACKS.indexOf(existing);
        } else {
            Track track = new Track(videoId, "https://www.youtube.com/watch?v=" + videoId);
            TRACKS.add(track);
            currentIndex = TRACKS.size() - 1;
            savePlaylist();
        }

        boolean keepPlaying = playing || playRequested;
        loadCurrentTrack(keepPlaying);

        return true;
    }

    /**
     * Removes the current track and saves the list. If the list becomes empty, state is cleared
     * and the page is told to stop; otherwise the index stays put so the following track moves
     * into place, except after the last item. Example: deleting index 2 of 3 leaves 2 tracks and
     * selects index 1.
     */
    public static synchronized boolean deleteCurrentTrack() {
        if (!hasTracks()) {
            return false;
        }

        int removeIndex = getCurrentIndex();

        if (removeIndex < 0 || removeIndex >= TRACKS.size()) {
            return false;
        }

        // Read before any state changes, because loadCurrentTrack resets playing.
        boolean continuePlaying = playing || playRequested;

        TRACKS.remove(removeIndex);
        savePlaylist();

        positionMs = 0L;
        durationMs = 0L;
        loadedVideoId = "";

        if (TRACKS.isEmpty()) {
            currentIndex = -1;
            playing = false;
            playRequested = false;
            loading = false;
            pendingPlay = false;
            pendingPlayAt = -1L;
            playbackRetryCount = 0;
            syncRequested = false;
            executeJS("window.minePhoneStop && window.minePhoneStop();");
            return true;
        }

        currentIndex = removeIndex >= TRACKS.size()
                ? TRACKS.size() - 1
                : removeIndex;

        loadCurrentTrack(continuePlaying);

        return true;
    }

    /**
     * A pending request counts as playing, so a toggle during loading cancels it.
     */
    public static void togglePlayPause() {
        if (!hasTracks()) {
            return;
        }

        if (!playing && !playRequested) {
            play();
        } else {
            pause();
        }
    }

    /**
     * Clears the retry state and records the request. If the page already holds this track it only
     * arms it; otherwise a sync is queued with playRequested set. Playback itself starts later,
     * through tick()'s click gestures once the page is ready.
     */
    public static void play() {
        if (!hasTracks()) {
            return;
        }

        ensureBrowser();

        if (browser == null) {
            return;
        }

        Track current = getCurrentTrack();

        if (current == null) {
            return;
        }

        lastError = "";
        playRequested = true;
        loading = true;
        playing = false;
        playbackRetryCount = 0;
        pendingPlay = false;
        pendingPlayAt = -1L;

        if (!current.videoId().equals(loadedVideoId)) {
            loadCurrentTrack(true);
        } else {
            executeJS("window.minePhoneArmPlay && window.minePhoneArmPlay();");
        }
    }

    /**
     * Cancels the request and any scheduled click but keeps the position; stopAndReset below also
     * zeroes the position and calls the page's stop function.
     */
    public static void pause() {
        playRequested = false;
        playing = false;
        loading = false;
        pendingPlay = false;
        pendingPlayAt = -1L;
        playbackRetryCount = 0;
        executeJS("window.minePhonePause && window.minePhonePause();");
    }

    public static void stopAndReset() {
        playRequested = false;
        playing = false;
        loading = false;
        pendingPlay = false;
        pendingPlayAt = -1L;
        playbackRetryCount = 0;
        positionMs = 0L;
        executeJS("window.minePhoneStop && window.minePhoneStop();");
    }

    /**
     * Wraps from the first track to the last. Example: index 0 of 5 becomes 4.
     */
    public static void previous() {
        if (!hasTracks()) {
            return;
        }

        boolean continuePlaying = playing || playRequested;
        currentIndex--;

        if (currentIndex < 0) {
            currentIndex = TRACKS.size() - 1;
        }

        loadCurrentTrack(continuePlaying);
    }

    /**
     * Wraps from the last track back to index 0.
     */
    public static void next() {
        if (!hasTracks()) {
            return;
        }

        boolean continuePlaying = playing || playRequested;
        currentIndex++;

        if (currentIndex >= TRACKS.size()) {
            currentIndex = 0;
        }

        loadCurrentTrack(continuePlaying);
    }

    public static void toggleRepeat() {
        repeat = !repeat;
        applyRepeatState();
    }

    public static float getVolume() {
        return volume;
    }

    /**
     * Example: 0.7 becomes 70, and 0.256 rounds from 25.6 to 26.
     */
    public static int getVolumePercent() {
        return Math.round(volume * 100.0F);
    }

    /**
     * Clamps to 0..1 and sends the percentage to the page at once; the value reaches disk only
     * through saveVolume(), which shutdown() calls.
     */
    public static void setVolume(float newVolume) {
        volume = Math.max(0.0F, Math.min(1.0F, newVolume));
        applyVolume();
    }

    public static void saveVolume() {
        Path file = getVolumePath();

        try {
            // The directory is created first so the first save works in a fresh game folder.
            Files.createDirectories(file.getParent());
            Files.writeString(file, Float.toString(volume), StandardCharsets.UTF_8);
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    private static void applyVolume() {
        executeJS("window.minePhoneSetVolume && window.minePhoneSetVolume(" + getVolumePercent() + ");");
    }

    /**
     * Does not touch the page directly. It resets position and retry state, marks LOADING, and
     * sets syncRequested so tick() sends the track once the browser is idle. The metadata lookup
     * starts here, once per track unless an earlier attempt failed.
     */
    private static void loadCurrentTrack(boolean playAfterLoad) {
        ensureBrowser();

        if (browser == null) {
            return;
        }

        Track track = getCurrentTrack();

        if (track == null) {
            return;
        }

        fetchMetadata(track);

        positionMs = 0L;
        durationMs = 0L;
        playing = false;
        playRequested = playAfterLoad;
        loading = playAfterLoad;
        pendingPlay = false;
        pendingPlayAt = -1L;
        playbackRetryCount = 0;
        lastError = "";
        playbackState = "LOADING";
        syncRequested = true;
    }

    /**
     * Sends the ID, volume percent and repeat flag in one call and records the ID as loaded. It
     * then sends volume and repeat separately and arms play when requested. The window.fn &&
     * window.fn() form turns each call into a no-op if the page has not defined that function.
     */
    private static void syncPlayerState() {
        Track track = getCurrentTrack();

        if (track == null) {
            return;
        }

        String script = "window.minePhoneSetTrack && window.minePhoneSetTrack("
                + quoteJS(track.videoId()) + ","
                + getVolumePercent() + ","
                + repeat + ");";

        executeJS(script);
        loadedVideoId = track.videoId();
        applyVolume();
        applyRepeatState();

        if (playRequested) {
            executeJS("window.minePhoneArmPlay && window.minePhoneArmPlay();");
        }

        System.out.println("[MinePhoneMusic] Track synced to IFrame: " + track.videoId() + " / playRequested=" + playRequested);
    }

    /**
     * Arms the page, focuses the browser and sends a left-button press and release at the centre
     * (320, 180). It runs only while a play request is open and the player reports ready.
     */
    private static void performPlayGesture() {
        if (browser == null || !playRequested || !playerReady) {
            return;
        }

        try {
            executeJS("window.minePhoneArmPlay && window.minePhoneArmPlay();");

            browser.setFocus(true);

            int mouseX = BROWSER_WIDTH / 2;
            int mouseY = BROWSER_HEIGHT / 2;

            browser.sendMouseMove(mouseX, mouseY);
            browser.sendMousePress(mouseX, mouseY, 0);
            browser.sendMouseRelease(mouseX, mouseY, 0);

            System.out.println("[MinePhoneMusic] Sent controlled browser play gesture " + (playbackRetryCount + 1));
        } catch (Throwable throwable) {
            lastError = throwable.getClass().getSimpleName();
            throwable.printStackTrace();
        }
    }

    /**
     * Example: a URL ending in #MINEPHONE_STATE_P_1500_200000_0_1 gives state P, position 1500,
     * duration 200000, error 0 and ready true. If the marker is missing or there are fewer than
     * five fields, nothing changes.
     */
    private static void pollPlaybackState() {
        if (browser == null) {
            return;
        }

        String url;

        try {
            url = browser.getURL();
        } catch (Throwable ignored) {
            return;
        }

        if (url == null) {
            return;
        }

        // The player page reports its state in the URL fragment: state_position_duration_error_ready
        int marker = url.lastIndexOf("#MINEPHONE_STATE_");

        if (marker < 0) {
            return;
        }

        String payload = url.substring(marker + "#MINEPHONE_STATE_".length());
        // The -1 limit keeps trailing empty fields, so B____ still yields five parts; empty or
        // non-numeric fields read as 0 through parsePositiveLong.
        String[] parts = payload.split("_", -1);

        if (parts.length < 5) {
            return;
        }

        String state = parts[0];
        long newPosition = parsePositiveLong(parts[1]);
        long newDuration = parsePositiveLong(parts[2]);
        int error = (int) parsePositiveLong(parts[3]);
        boolean ready = "1".equals(parts[4]);

        playerReady = ready;
        positionMs = newPosition;
        durationMs = newDuration;

        // Captured before the update so that a change into P can be detected below.
        String previousPlaybackState = lastPlaybackState;
        String combinedState = state + "_" + error + "_" + ready;

        if (!combinedState.equals(lastPlaybackState)) {
            lastPlaybackState = combinedState;
            System.out.println("[MinePhoneMusic] IFrame state=" + state + " ready=" + ready + " error=" + error + " position=" + newPosition + " duration=" + newDuration);
        }

        if ("P".equals(state)) {
            // If the page plays without a request, it is paused again, so a stray start after
            // pause() does not stick.
            if (!playRequested) {
                playbackState = "PAUSED";
                playing = false;
                loading = false;
                pendingPlay = false;
                pendingPlayAt = -1L;
                playbackRetryCount = 0;
                executeJS("window.minePhonePause && window.minePhonePause();");
                return;
            }

            // True only when the previous report was not P, so the toast shows once per start
            // rather than on every poll.
            boolean newlyStarted = !previousPlaybackState.startsWith("P_");
            playbackState = "PLAYING";
            playing = true;
            loading = false;
            pendingPlay = false;
            pendingPlayAt = -1L;
            playbackRetryCount = 0;
            lastError = "";

            if (newlyStarted) {
                Track current = getCurrentTrack();

                if (current != null) {
                    showNowPlayingToast(current.title(), current.authorName());
                }
            }
        } else if ("B".equals(state)) {
            playbackState = "BUFFERING";
            playing = false;
            loading = playRequested;
        } else if ("C".equals(state) || "R".equals(state) || "U".equals(state)) {
            playbackState = playerReady
                    ? "READY"
                    : "LOADING";

            playing = false;
            loading = playRequested;
        } else if ("A".equals(state)) {
            playbackState = "PAUSED";
            playing = false;

            if (!playRequested) {
                loading = false;
            }
        } else if ("E".equals(state)) {
            // Ending clears the request, so tick() schedules no further clicks for this track.
            playbackState = "ENDED";
            playing = false;
            loading = false;
            playRequested = false;
        } else if ("X".equals(state)) {
            // An error of 0 or below is not a failure and is shown like an idle state.
            if (error <= 0) {
                playbackState = playerReady
                        ? "READY"
                        : "LOADING";

                playing = false;
                loading = playRequested;
                lastError = "";
                return;
            }

            // A real error drops the request and stops new clicks; lastError then takes precedence
            // in getBackendStatus.
            playbackState = "ERROR";
            playing = false;
            playRequested = false;
            loading = false;
            pendingPlay = false;
            pendingPlayAt = -1L;
            lastError = switch (error) {
                case 2 -> "YouTube Error 2: Invalid video";
                case 5 -> "YouTube Error 5: HTML5 playback";
                case 100 -> "YouTube Error 100: Video unavailable";
                case 101, 150 -> "YouTube Error " + error + ": Embed blocked";
                case 153 -> "YouTube Error 153: Missing referrer";
                case 950 -> "YouTube Autoplay Blocked";
                case 900, 901 -> "MinePhone Player Error " + error;
                default -> "YouTube Error " + error;
            };
        }
    }

    private static void applyRepeatState() {
        executeJS("window.minePhoneSetRepeat && window.minePhoneSetRepeat(" + repeat + ");");
    }

    /**
     * The URL argument falls back to the last known page URL when the browser reports none; any
     * exception is stored in lastError instead of reaching the caller.
     */
    private static void executeJS(String javascript) {
        if (browser == null) {
            return;
        }

        try {
            String url = browser.getURL();

            if (url == null || url.isBlank()) {
                url = currentBrowserUrl;
            }

            browser.executeJavaScript(javascript, url, 0);
        } catch (Throwable throwable) {
            lastError = throwable.getClass().getSimpleName();
            throwable.printStackTrace();
        }
    }

    /**
     * Returns null only for an empty list; as a side effect, an out-of-range index is moved to 0.
     */
    public static Track getCurrentTrack() {
        if (TRACKS.isEmpty()) {
            return null;
        }

        if (currentIndex < 0 || currentIndex >= TRACKS.size()) {
            currentIndex = 0;
        }

        return TRACKS.get(currentIndex);
    }

    public static boolean hasTracks() {
        return !TRACKS.isEmpty();
    }

    public static int getTrackCount() {
        return TRACKS.size();
    }

    public static int getCurrentIndex() {
        if (TRACKS.isEmpty()) {
            return -1;
        }

        if (currentIndex < 0 || currentIndex >= TRACKS.size()) {
            currentIndex = 0;
        }

        return currentIndex;
    }

    /**
     * Read-only view over the live list, so it reflects later additions and removals.
     */
    public static List<Track> getTracks() {
        return Collections.unmodifiableList(TRACKS);
    }

    public static long getPositionMs() {
        return Math.max(0L, positionMs);
    }

    public static long getDurationMs() {
        return Math.max(0L, durationMs);
    }

    /**
     * Returns false before init(). After init() it returns true while there is no browser;
     * otherwise an open play request that has not reached playing also counts as loading.
     */
    public static boolean isLoading() {
        if (!initialized) {
            return false;
        }

        if (browser == null) {
            return true;
        }

        try {
            return browser.isLoading() || loading || (playRequested && !playing);
        } catch (Throwable ignored) {
            return loading || (playRequested && !playing);
        }
    }

    public static boolean isPlaying() {
        return playing;
    }

    public static boolean isRepeat() {
        return repeat;
    }

    public static boolean isMcefReady() {
        try {
            return MCEF.isInitialized();
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static boolean isBrowserReady() {
        return browser != null;
    }

    /**
     * Builds status text in priority order: MCEF, browser, last error, player readiness, then
     * playing, loading or buffering, and finally Paused when tracks exist or Ready for an empty
     * list.
     */
    public static String getBackendStatus() {
        if (!MCEF.isInitialized()) {
            return "MCEF Not Ready";
        }

        if (browser == null) {
            return "Browser Starting";
        }

        if (!lastError.isEmpty()) {
            return lastError;
        }

        if (!playerReady) {
            return "YouTube Loading";
        }

        if (playing) {
            return "Playing";
        }

        if (playRequested || loading) {
            return "BUFFERING".equals(playbackState)
                    ? "Buffering"
                    : "Loading";
        }

        if (hasTracks()) {
            return "Paused";
        }

        return "Ready";
    }

    public static String getLastError() {
        return lastError;
    }

    /**
     * Saves the volume, closes the browser, stops the server and its executor, and clears player
     * state. The playlist and initialized are left as they are, so a later init() only rebuilds
     * the browser and server.
     */
    public static void shutdown() {
        playing = false;
        playRequested = false;
        loading = false;
        pendingPlay = false;
        pendingPlayAt = -1L;
        playbackRetryCount = 0;
        syncRequested = false;
        playerReady = false;
        saveVolume();

        if (browser != null) {
            try {
                browser.close();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            browser = null;
        }

        if (localPlayerServer != null) {
            try {
                localPlayerServer.stop(0);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            // Shuts down the single-thread executor installed when the server was built.
            if (localPlayerServer.getExecutor() instanceof ExecutorService executorService) {
                executorService.shutdown();
            }

            localPlayerServer = null;
        }

        playerUrl = "";
        loadedVideoId = "";
        currentBrowserUrl = "";
        lastPlaybackState = "";
        playbackState = "STARTING";
        positionMs = 0L;
        durationMs = 0L;
    }

    /**
     * Looks up the title and author through oEmbed, with at most one request in flight per track.
     * The endpoint can be replaced through the system property
     * the_mango_new_advent_mod.minephone.oembed, and the track's watch URL is URL-encoded into the
     * query. A non-2xx status or any exception clears the flag, so the next load of that track
     * asks again.
     */
    private static void fetchMetadata(Track track) {
        if (track == null || track.metadataRequested()) {
            return;
        }

        track.setMetadataRequested(true);

        String encoded = URLEncoder.encode(track.url(), StandardCharsets.UTF_8);

        HttpRequest request = HttpRequest.newBuilder()
                .uri(URI.create(System.getProperty("the_mango_new_advent_mod.minephone.oembed", "https://www.youtube.com/oembed") + "?url=" + encoded + "&format=json"))
                .timeout(Duration.ofSeconds(8L))
                .header("User-Agent", "Mozilla/5.0")
                .GET()
                .build();

        CompletableFuture.runAsync(() -> {
            try {
                HttpResponse<String> response = HTTP.send(
                        request,
                        HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8)
                );

                if (response.statusCode() < 200 || response.statusCode() >= 300) {
                    track.setMetadataRequested(false);
                    return;
                }

                JsonObject json = JsonParser.parseString(response.body()).getAsJsonObject();
                String title = json.has("title")
                        ? json.get("title").getAsString()
                        : "YouTube Track";

                String author = json.has("author_name")
                        ? json.get("author_name").getAsString()
                        : "YouTube";

                // The request runs on the common pool, so the field updates are handed to the
                // Minecraft executor; if the toast is still showing for this track while it plays,
                // its text is refreshed with the fetched names.
                Minecraft.m_91087_().execute(() -> {
                    track.setTitle(title);
                    track.setAuthorName(author);

                    if (playing && getCurrentTrack() == track && toastStartedAt >= 0L) {
                        toastTitle = track.title();
                        toastAuthor = track.authorName();
                    }
                });
            } catch (Throwable ignored) {
                track.setMetadataRequested(false);
            }
        });
    }

    /**
     * A blank title and a null author fall back to defaults so the toast always has text; setting
     * toastStartedAt starts the animation on the next render.
     */
    private static void showNowPlayingToast(String title, String author) {
        toastTitle = title == null || title.isBlank()
                ? "YouTube Track"
                : title;

        toastAuthor = author == null
                ? ""
                : author;

        toastStartedAt = Util.m_137550_();
    }

    /**
     * Draws the toast after the GUI renders. The timeline is a 260 slide-in, a 3500 hold and a 320
     * slide-out, after which toastStartedAt is cleared.
     */
    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        long started = toastStartedAt;

        if (started < 0L) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();

        if (minecraft.f_91074_ == null) {
            return;
        }

        long elapsed = Util.m_137550_() - started;
        long slideIn = 260L;
        long hold = 3500L;
        long slideOut = 320L;

        if (elapsed >= slideIn + hold + slideOut) {
            toastStartedAt = -1L;
            return;
        }

        float visible;

        // visible runs from 0 to 1: eased in during slide-in, held at 1, then eased back out.
        // Example: halfway through slide-in, t = 0.5 gives 1 - 0.125 = 0.875.
        if (elapsed < slideIn) {
            visible = easeOutCubic(elapsed / (float) slideIn);
        } else if (elapsed < slideIn + hold) {
            visible = 1.0F;
        } else {
            float t = (elapsed - slideIn - hold) / (float) slideOut;
            visible = 1.0F - easeInCubic(Math.min(1.0F, t));
        }

        GuiGraphics graphics = event.getGuiGraphics();
        Font font = minecraft.f_91062_;

        String title = toastTitle == null || toastTitle.isBlank()
                ? "YouTube Track"
                : toastTitle;

        String author = toastAuthor == null
                ? ""
                : toastAuthor;

        int maxText = 185;

        title = trimToWidth(font, title, maxText);
        author = trimToWidth(font, author, maxText);

        // The width is the wider of the title and author measures plus 48 of padding, clamped to
        // 155..235; both texts were already trimmed to 185.
        int panelWidth = Math.max(155, Math.min(235, Math.max(
                font.m_92895_(title),
                font.m_92895_(author)
        ) + 48));

        // 54 leaves room for the third text row at y+33; without an author the panel is 43 high.
        int panelHeight = author.isBlank()
                ? 43
                : 54;

        // visible 0 puts the panel at -panelWidth-8, fully past the left edge; visible 1 gives
        // -panelWidth-8+panelWidth+16 = 8, matching the top margin of 8.
        int x = -panelWidth - 8 + Math.round((panelWidth + 16) * visible);
        int y = 8;

        graphics.m_280509_(x, y, x + panelWidth, y + panelHeight, 0xDD111111);
        graphics.m_280509_(x, y, x + 3, y + panelHeight, 0xFFFFFFFF);

        graphics.m_280509_(x + 10, y + 10, x + 28, y + 28, 0xFF2B2B2B);
        graphics.m_280137_(font, "\u266a", x + 19, y + 15, 0xFFFFFFFF);

        graphics.m_280056_(font, "Now Playing", x + 36, y + 7, 0xFFAAAAAA, false);
        graphics.m_280056_(font, title, x + 36, y + 20, 0xFFFFFFFF, false);

        if (!author.isBlank()) {
            graphics.m_280056_(font, author, x + 36, y + 33, 0xFFBBBBBB, false);
        }
    }

    /**
     * When the font has cut the text, the last kept character is replaced by an ellipsis so the
     * result stays within the cut length. Example: Hello World cut to Hello W becomes Hello
     * followed by the ellipsis. A cut of one character, or no cut, is returned unchanged.
     */
    private static String trimToWidth(Font font, String value, int width) {
        String result = font.m_92834_(value, width);

        if (result.length() < value.length() && result.length() > 1) {
            return result.substring(0, result.length() - 1) + "\u2026";
        }

        return result;
    }

    /**
     * Example: 0.5 gives 0.875, so the slide starts fast and settles; easeInCubic gives 0.125 for
     * 0.5, so it starts slowly.
     */
    private static float easeOutCubic(float value) {
        float inverse = 1.0F - value;
        return 1.0F - inverse * inverse * inverse;
    }

    private static float easeInCubic(float value) {
        return value * value * value;
    }

    /**
     * Linear scan; both callers that add tracks check here first, which keeps IDs unique.
     */
    private static Track findTrack(String videoId) {
        for (Track track : TRACKS) {
            if (track.videoId().equals(videoId)) {
                return track;
            }
        }

        return null;
    }

    private static String extractVideoId(String value) {
        if (value == null) {
            return null;
        }

        String text = value.trim();

        if (VIDEO_ID_PATTERN.matcher(text).matches()) {
            return text;
        }

        Matcher matcher = YOUTUBE_PATTERN.matcher(text);

        if (!matcher.find()) {
            return null;
        }

        String id = matcher.group(1);

        if (id == null || !VIDEO_ID_PATTERN.matcher(id).matches()) {
            return null;
        }

        return id;
    }

    /**
     * Backslashes are escaped first so that the backslashes added for quotes and line breaks are
     * not doubled; null becomes an empty JavaScript string.
     */
    private static String quoteJS(String value) {
        if (value == null) {
            return "\"\"";
        }

        return "\""
                + value.replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\r", "\\r")
                .replace("\n", "\\n")
                + "\"";
    }

    /**
     * Negative, blank and malformed input all become 0, and so does a number too large for a long,
     * because parseLong throws on overflow.
     */
    private static long parsePositiveLong(String value) {
        if (value == null || value.isBlank()) {
            return 0L;
        }

        try {
            return Math.max(0L, Long.parseLong(value));
        } catch (NumberFormatException ignored) {
            return 0L;
        }
    }

    /**
     * Folder named minephone under the directory held by the Minecraft instance; both stored files
     * live here.
     */
    private static Path getMinePhoneDirectory() {
        return Minecraft.m_91087_().f_91069_.toPath().resolve("minephone");
    }

    private static Path getPlaylistPath() {
        return getMinePhoneDirectory().resolve("youtube_playlist.txt");
    }

    private static Path getVolumePath() {
        return getMinePhoneDirectory().resolve("music_volume.txt");
    }

    /**
     * A missing or unreadable file gives 0.7; a stored value is clamped, so 1.5 loads as 1.0.
     */
    private static void loadVolume() {
        Path file = getVolumePath();

        if (!Files.exists(file)) {
            volume = 0.7F;
            return;
        }

        try {
            String text = Files.readString(file, StandardCharsets.UTF_8).trim();
            float loaded = Float.parseFloat(text);
            volume = Math.max(0.0F, Math.min(1.0F, loaded));
        } catch (Exception ignored) {
            volume = 0.7F;
        }
    }

    /**
     * Each line may be a bare ID or any URL form that extractVideoId accepts; unmatched and
     * repeated IDs are skipped. The first track becomes current when any track is loaded, and a
     * read error leaves the list empty.
     */
    private static void loadPlaylist() {
        TRACKS.clear();
        currentIndex = -1;

        Path file = getPlaylistPath();

        if (!Files.exists(file)) {
            return;
        }

        try {
            List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);

            for (String line : lines) {
                String id = extractVideoId(line);

                if (id == null || findTrack(id) != null) {
                    continue;
                }

                TRACKS.add(new Track(id, "https://www.youtube.com/watch?v=" + id));
            }

            if (!TRACKS.isEmpty()) {
                currentIndex = 0;
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Rewrites the whole file with bare IDs, one per line, so URL lines from a hand-edited file
     * are saved back as plain IDs.
     */
    private static void savePlaylist() {
        Path file = getPlaylistPath();

        try {
            Files.createDirectories(file.getParent());

            List<String> lines = new ArrayList<>();

            for (Track track : TRACKS) {
                lines.add(track.videoId());
            }

            Files.write(file, lines, StandardCharsets.UTF_8);
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Playlist entry with a fixed ID and watch URL; the title and author start as placeholders and
     * are filled in by fetchMetadata.
     */
    public static final class Track {
        private final String videoId;
        private final String url;

        private String title = "YouTube Track";
        private String authorName = "YouTube";
        /**
         * Prevents duplicate oEmbed requests; it is cleared again when a request fails.
         */
        private boolean metadataRequested;

        private Track(String videoId, String url) {
            this.videoId = videoId;
            this.url = url;
        }

        public String videoId() {
            return videoId;
        }

        public String url() {
            return url;
        }

        public String title() {
            return title;
        }

        public String authorName() {
            return authorName;
        }

        private boolean metadataRequested() {
            return metadataRequested;
        }

        private void setMetadataRequested(boolean metadataRequested) {
            this.metadataRequested = metadataRequested;
        }

        /**
         * A blank or null name keeps the default, so the UI never shows an empty title or author.
         */
        private void setTitle(String title) {
            this.title = title == null || title.isBlank()
                    ? "YouTube Track"
                    : title;
        }

        private void setAuthorName(String authorName) {
            this.authorName = authorName == null || authorName.isBlank()
                    ? "YouTube"
                    : authorName;
        }
    }
}
