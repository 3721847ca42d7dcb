// Stand-in for Minecraft's TickableSoundInstance (not the real class): a sound that updates itself each client tick.
package net.minecraft.client.resources.sounds;

public interface TickableSoundInstance extends SoundInstance {
	/** isStopped */
	boolean m_7801_();

	/** tick */
	void m_7788_();
}
