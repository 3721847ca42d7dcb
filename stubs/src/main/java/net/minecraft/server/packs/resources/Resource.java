// Stand-in for Minecraft's Resource (not the real class): a resource found on the class path.
package net.minecraft.server.packs.resources;

import java.net.URL;

public class Resource {
	private final URL url;

	public Resource(URL url) {
		this.url = url;
	}

	public URL url() {
		return url;
	}
}
