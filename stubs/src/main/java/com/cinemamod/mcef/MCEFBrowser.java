// Stand-in for MCEF's MCEFBrowser (not the real class): fetches its page once over loopback, runs no script, records what it is sent.
package com.cinemamod.mcef;

import java.net.InetAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class MCEFBrowser {
	private volatile String url;
	private volatile CompletableFuture<HttpResponse<String>> page;
	private boolean browserControls = true;
	private boolean focused;
	private boolean closed;
	/** The scripts run on the page, oldest first (recorded, not run). */
	public final List<String> scripts = new ArrayList<>();
	/** The mouse events sent, oldest first: "move x y", "press x y button", "release x y button". */
	public final List<String> mouseEvents = new ArrayList<>();

	MCEFBrowser(String url, boolean transparent, int width, int height) {
		loadURL(url);
	}

	/** Goes to a URL; a change of fragment alone loads nothing, as in a browser. */
	public void loadURL(String newUrl) {
		String old = url;
		url = newUrl;
		if (old != null && withoutFragment(old).equals(withoutFragment(newUrl)))
			return;
		page = fetch(newUrl);
	}

	private static String withoutFragment(String value) {
		int hash = value.indexOf('#');
		return hash < 0 ? value : value.substring(0, hash);
	}

	/** Loopback pages only: no run here reaches another host. */
	private static CompletableFuture<HttpResponse<String>> fetch(String target) {
		try {
			URI uri = URI.create(withoutFragment(target));
			if (uri.getHost() == null || !InetAddress.getByName(uri.getHost()).isLoopbackAddress())
				return CompletableFuture.failedFuture(new IllegalArgumentException("Not a loopback address: " + target));
			HttpClient client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(5)).build();
			return client.sendAsync(HttpRequest.newBuilder(uri).timeout(Duration.ofSeconds(10)).GET().build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
		} catch (Exception e) {
			return CompletableFuture.failedFuture(e);
		}
	}

	public boolean isLoading() {
		return !page.isDone();
	}

	/** The fetched page, or null while loading or when the fetch failed. */
	public HttpResponse<String> page() {
		return page.isDone() && !page.isCompletedExceptionally() ? page.join() : null;
	}

	public String getURL() {
		return url;
	}

	public void executeJavaScript(String code, String url, int line) {
		scripts.add(code);
	}

	public void useBrowserControls(boolean use) {
		browserControls = use;
	}

	public void setFocus(boolean focus) {
		focused = focus;
	}

	public void sendMouseMove(int x, int y) {
		mouseEvents.add("move " + x + " " + y);
	}

	public void sendMousePress(int x, int y, int button) {
		mouseEvents.add("press " + x + " " + y + " " + button);
	}

	public void sendMouseRelease(int x, int y, int button) {
		mouseEvents.add("release " + x + " " + y + " " + button);
	}

	public void close() {
		closed = true;
	}
}
