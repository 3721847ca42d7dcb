// Stand-in for Minecraft's AbstractTexture (not the real class): only what this mod calls.
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture implements AutoCloseable {
	@Override
	public void close() {
	}
}
