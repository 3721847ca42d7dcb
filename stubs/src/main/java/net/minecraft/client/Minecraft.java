// Stand-in for Minecraft's client (not the real class): the one client; its tick posts ClientTickEvent.
package net.minecraft.client;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Queue;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	/** player */
	public LocalPlayer f_91074_;
	/** level */
	public ClientLevel f_91073_;
	/** screen */
	public Screen f_91080_;
	/** gameDirectory */
	public File f_91069_ = new File("run");
	/** font */
	public final Font f_91062_ = new Font();
	/** options */
	public final Options f_91066_ = new Options();
	private final Window window = new Window(1280, 720, 3);
	private final RenderTarget mainRenderTarget = new RenderTarget(1280, 720);
	private final TextureManager textureManager = new TextureManager();
	private final ResourceManager resourceManager = new ResourceManager();
	private final SoundManager soundManager = new SoundManager();
	private final Queue<Runnable> pending = new ArrayDeque<>();
	private MinecraftServer singleplayerServer;

	/** getInstance */
	public static Minecraft m_91087_() {
		return INSTANCE;
	}

	/** getSingleplayerServer */
	public MinecraftServer m_91092_() {
		return singleplayerServer;
	}

	public void setSingleplayerServer(MinecraftServer server) {
		this.singleplayerServer = server;
	}

	/** getWindow */
	public Window m_91268_() {
		return window;
	}

	/** getMainRenderTarget */
	public RenderTarget m_91385_() {
		return mainRenderTarget;
	}

	/** getTextureManager */
	public TextureManager m_91097_() {
		return textureManager;
	}

	/** getResourceManager */
	public ResourceManager m_91098_() {
		return resourceManager;
	}

	/** getSoundManager */
	public SoundManager m_91106_() {
		return soundManager;
	}

	/** execute: the work runs on the client thread at the next client tick. */
	public void execute(Runnable work) {
		synchronized (pending) {
			pending.add(work);
		}
	}

	/** setScreen: the old screen is removed; the new one is inited at the GUI size. */
	public void m_91152_(Screen screen) {
		if (f_91080_ != null)
			f_91080_.m_7861_();
		f_91080_ = screen;
		if (screen != null)
			screen.m_6575_(this, window.m_85445_(), window.m_85446_());
	}

	/** tick: queued work, ClientTickEvent START, the screen's tick, the client level's tick, ClientTickEvent END. */
	public void m_91398_() {
		while (true) {
			Runnable work;
			synchronized (pending) {
				work = pending.poll();
			}
			if (work == null)
				break;
			work.run();
		}
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		if (f_91080_ != null)
			f_91080_.m_86600_();
		if (f_91073_ != null)
			f_91073_.tick();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}
}
