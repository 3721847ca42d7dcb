// Stand-in for Minecraft's client (not the real class): the one client; its tick runs work queued with execute, posts
// ClientTickEvent START, ticks the screen, the level, the particles and the sounds, then posts ClientTickEvent END.
package net.minecraft.client;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Queue;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.HitResult;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.client.gui.overlay.ForgeGui;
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
	/** levelRenderer */
	public final LevelRenderer f_91060_ = new LevelRenderer();
	/** gameRenderer */
	public final GameRenderer f_91063_ = new GameRenderer();
	private final TextureManager textureManager = new TextureManager();
	private final ResourceManager resourceManager = new ResourceManager();
	/** particleEngine */
	public final ParticleEngine f_91061_ = new ParticleEngine(textureManager, resourceManager);
	private final ItemRenderer itemRenderer = new ItemRenderer();
	private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(itemRenderer, new ItemInHandRenderer(itemRenderer), new ModelManager());
	private final SoundManager soundManager = new SoundManager();
	private final RenderTarget mainRenderTarget = new RenderTarget(854, 480);
	private final Queue<Runnable> pending = new ArrayDeque<>();
	private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
	/** hitResult: what is under the cross-hair (null: nothing picked yet) */
	public HitResult f_91077_;
	private MinecraftServer singleplayerServer;
	/** gui: Forge's, drawn layer by layer. */
	public final Gui f_91065_ = new ForgeGui();
	/** gameMode */
	public final MultiPlayerGameMode f_91072_ = new MultiPlayerGameMode(this);
	private final Window window = new Window(854, 480, 2);
	private final RenderBuffers renderBuffers = new RenderBuffers();
	private float frameTime = 1.0F;

	/** getResourceManager */
	public ResourceManager m_91098_() {
		return resourceManager;
	}

	/** getEntityModels: the layer definitions the renderers bake from. */
	public net.minecraft.client.model.geom.EntityModelSet m_167973_() {
		return m_91290_().entityModels();
	}

	/** getWindow */
	public Window m_91268_() {
		return window;
	}

	/** renderBuffers */
	public RenderBuffers m_91269_() {
		return renderBuffers;
	}

	/** getCameraEntity: the player, as nothing here views through another entity. */
	public Entity m_91288_() {
		return f_91074_;
	}

	/** getFrameTime: the partial tick the frame being drawn is at. */
	public float m_91296_() {
		return frameTime;
	}

	public void setFrameTime(float partialTick) {
		this.frameTime = partialTick;
	}

	/** getTextureAtlas: finds each sprite by name on the atlas at that location. */
	public java.util.function.Function<net.minecraft.resources.ResourceLocation, net.minecraft.client.renderer.texture.TextureAtlasSprite> m_91258_(net.minecraft.resources.ResourceLocation atlas) {
		return textureManager.atlas(atlas)::sprite;
	}

	/** getInstance */
	public static Minecraft m_91087_() {
		return INSTANCE;
	}

	/** isPaused: the game pauses only under a pause menu, and none is opened here. */
	public boolean m_91104_() {
		return false;
	}

	/** getConnection: the local player's connection; null without a player. */
	public ClientPacketListener m_91403_() {
		return f_91074_ == null ? null : f_91074_.f_108617_;
	}

	/** getSingleplayerServer */
	public MinecraftServer m_91092_() {
		return singleplayerServer;
	}

	public void setSingleplayerServer(MinecraftServer server) {
		this.singleplayerServer = server;
	}

	/** setScreen: the old screen is removed; the new one is inited at the GUI size. */
	public void m_91152_(Screen screen) {
		if (f_91080_ != null)
			f_91080_.m_7861_();
		f_91080_ = screen;
		if (screen != null)
			screen.m_6575_(this, window.m_85445_(), window.m_85446_());
	}

	/** getMainRenderTarget */
	public RenderTarget m_91385_() {
		return mainRenderTarget;
	}

	/** getItemRenderer */
	public ItemRenderer m_91291_() {
		return itemRenderer;
	}

	/** getEntityRenderDispatcher */
	public EntityRenderDispatcher m_91290_() {
		return entityRenderDispatcher;
	}

	/** getBlockRenderer */
	public BlockRenderDispatcher m_91289_() {
		return blockRenderer;
	}

	/** getSoundManager */
	public SoundManager m_91106_() {
		return soundManager;
	}

	/** getTextureManager */
	public TextureManager m_91097_() {
		return textureManager;
	}

	/** execute: the work runs on the client thread at the next client tick. */
	public void execute(Runnable work) {
		synchronized (pending) {
			pending.add(work);
		}
	}

	/** tick: queued work, ClientTickEvent START, the screen's tick, the client level's tick, the particles' tick, the sounds' tick, ClientTickEvent END. */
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
		if (f_91073_ != null) {
			f_91073_.tick();
			f_91061_.tick();
			if (f_91074_ != null)
				m_91290_().m_234586_().tick(f_91074_);
		}
		soundManager.tick();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}

	// Mojang-named forms a few files call (the same members).
	public static Minecraft getInstance() {
		return m_91087_();
	}

	public float getFrameTime() {
		return m_91296_();
	}

	public ItemRenderer getItemRenderer() {
		return m_91291_();
	}
}
