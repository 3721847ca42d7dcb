// Stand-in for MCEF's MCEF (not the real class): the browser library, started by the host as the MCEF mod does.
package com.cinemamod.mcef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MCEF {
	private static boolean initialized;
	private static final List<MCEFBrowser> BROWSERS = new ArrayList<>();

	private MCEF() {
	}

	/** The MCEF mod starts the library once the client is up. */
	public static void initialize() {
		initialized = true;
	}

	public static boolean isInitialized() {
		return initialized;
	}

	public static MCEFBrowser createBrowser(String url, boolean transparent, int width, int height) {
		if (!initialized)
			throw new IllegalStateException("MCEF is not initialized");
		MCEFBrowser browser = new MCEFBrowser(url, transparent, width, height);
		BROWSERS.add(browser);
		return browser;
	}

	/** The browsers created so far, oldest first. */
	public static List<MCEFBrowser> browsers() {
		return Collections.unmodifiableList(BROWSERS);
	}
}
