// The host's part (the example, not a stand-in for a real class): loads the mod as Forge would, starts one
// integrated server with one level and one player joined to the client, and runs the server and client tick loop, the
// client drawing a frame after each of its ticks.
package example;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.mojang.blaze3d.vertex.PoseStack;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import com.cinemamod.mcef.MCEF;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import software.bernie.geckolib.GeckoLibStandIn;
import top.theillusivec4.curios.CuriosStandIn;

import org.joml.Matrix4f;

public final class ExampleHost {
	static final String MOD_DESC = "Lnet/minecraftforge/fml/common/Mod;";
	static final String SUBSCRIBER_DESC = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
	private static final String[] MOD_PACKAGES = {"net/mcreator/themangonewadventmod/", "custom/mangoadvent/"};
	private static ExampleHost instance;

	public final Object mod;
	public final List<Class<?>> subscribers = new ArrayList<>();
	public final MinecraftServer server = new MinecraftServer();
	public final ServerLevel level;
	public final Minecraft client = Minecraft.m_91087_();
	/** The last frame's camera roll, and whether it drew the first-person hand. */
	public float cameraRoll;
	public boolean handDrawn;
	/** What the last frame drew, per render type. */
	public MultiBufferSource.BufferSource lastFrame = new MultiBufferSource.BufferSource();
	/** What the last frame's HUD drew. */
	public GuiGraphics lastGui = new GuiGraphics();

	/** A class's annotations as read from its bytes: its @Mod id, and its subscriber bus and dists. */
	private static final class Scanned {
		String name;
		boolean mod;
		boolean subscriber;
		String bus = "FORGE";
		List<String> dists = new ArrayList<>();
	}

	private ExampleHost() throws Exception {
		FMLEnvironment.dist = Dist.CLIENT;
		Bootstrap.m_135870_();
		ForgeMod.init(modBus());
		CuriosStandIn.init();
		GeckoLibStandIn.init();
		List<Scanned> scanned = scan();
		Object constructed = null;
		for (Scanned s : scanned)
			if (s.mod)
				constructed = Class.forName(s.name, true, loader()).getConstructor().newInstance();
		if (constructed == null)
			throw new IllegalStateException("No @Mod class found on the class path");
		mod = constructed;
		for (Scanned s : scanned) {
			if (!s.subscriber || (!s.dists.isEmpty() && !s.dists.contains(FMLEnvironment.dist.name())))
				continue;
			Class<?> type = Class.forName(s.name, true, loader());
			(s.bus.equals("MOD") ? modBus() : MinecraftForge.EVENT_BUS).register(type);
			subscribers.add(type);
		}
		ForgeRegistries.all().forEach(registry -> modBus().post(new RegisterEvent(registry)));
		Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new HashMap<>();
		modBus().post(new EntityAttributeCreationEvent(attributes));
		DefaultAttributes.putAll(attributes);
		modBus().post(new RegisterCapabilitiesEvent());
		modBus().post(new RegisterKeyMappingsEvent(client.f_91066_));
		modBus().post(new RegisterClientTooltipComponentFactoriesEvent());
		for (Event event : List.of(new FMLCommonSetupEvent(), new FMLClientSetupEvent(), new FMLLoadCompleteEvent())) {
			modBus().post(event);
			((ParallelDispatchEvent) event).runEnqueuedWork();
		}
		modBus().post(new RegisterParticleProvidersEvent(client.f_91061_));
		modBus().post(new RegisterShadersEvent(client.m_91098_()));
		modBus().post(new RegisterGuiOverlaysEvent(((ForgeGui) client.f_91065_).overlays(), "the_mango_new_advent_mod"));
		EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
		modBus().post(layers);
		EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
		modBus().post(renderers);
		Map<ModelLayerLocation, LayerDefinition> roots = ModelLayers.vanillaLayers();
		layers.layers().forEach((location, definition) -> roots.put(location, definition.get()));
		client.m_91290_().createRenderers(renderers.renderers(), new EntityModelSet(roots));
		modBus().post(new EntityRenderersEvent.AddLayers(client.m_91290_().getSkinMap()));
		level = new ServerLevel(server);
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
		ServerPlayer player = new ServerPlayer(level);
		client.setSingleplayerServer(server);
		client.f_91073_ = new ClientLevel();
		client.f_91074_ = new LocalPlayer(client.f_91073_);
		client.f_91074_.m_20084_(player.m_20148_());
		client.f_91074_.m_20234_(player.m_19879_());
		client.f_91073_.m_7967_(client.f_91074_);
		server.m_6846_().placeNewPlayer(player);
		// The MCEF mod starts its browser library once the client is up.
		MCEF.initialize();
	}

	/** The local player's twin on the server (a new one after each respawn). */
	public ServerPlayer player() {
		return server.m_6846_().m_11259_(client.f_91074_.m_20148_());
	}

	/** Boots the mod once for this JVM; later calls return the same host. */
	public static synchronized ExampleHost boot() {
		if (instance == null) {
			try {
				instance = new ExampleHost();
			} catch (Exception e) {
				throw new IllegalStateException("The mod failed to load", e);
			}
		}
		return instance;
	}

	public static IEventBus modBus() {
		return FMLJavaModLoadingContext.get().getModEventBus();
	}

	/** One server tick, then one client tick, then a frame. */
	public void tick() {
		server.m_5705_(() -> true);
		client.m_91398_();
		renderFrame(1.0F);
	}

	/**
	 * A frame: the camera at the local player's eyes; each client-level entity in view drawn by its renderer, relative to
	 * the camera (the camera's own entity not in first person), lit by open sky; then the particles, with the level stages
	 * posted as Forge posts them; in first person, each hand (its RenderHandEvent, then its item); then the HUD, and the
	 * open screen over it.
	 */
	public void renderFrame(float partialTick) {
		if (client.f_91073_ == null || client.f_91074_ == null)
			return;
		client.setFrameTime(partialTick);
		Camera camera = client.f_91063_.m_109153_();
		camera.setup(client.f_91074_, partialTick);
		ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(camera, partialTick, camera.m_90590_(), camera.m_90589_(), 0.0F);
		MinecraftForge.EVENT_BUS.post(angles);
		camera.setAnglesInternal(angles.getYaw(), angles.getPitch());
		cameraRoll = angles.getRoll();
		client.m_91290_().prepare(camera);
		Vec3 eye = camera.m_90583_();
		Matrix4f view = new Matrix4f().rotationX(camera.m_90589_() * (float) Math.PI / 180.0F).rotateY((camera.m_90590_() + 180.0F) * (float) Math.PI / 180.0F);
		Frustum frustum = new Frustum(view, new Matrix4f().perspective(70.0F * (float) Math.PI / 180.0F, 16.0F / 9.0F, 0.05F, 256.0F));
		frustum.m_113002_(eye.f_82479_, eye.f_82480_, eye.f_82481_);
		MultiBufferSource.BufferSource buffers = client.m_91269_().newFrame();
		PoseStack poseStack = new PoseStack();
		// Entities are lit as under open sky: sky light 15, no block light.
		for (Entity entity : client.f_91073_.allEntities()) {
			if (entity.m_213877_() || (entity == camera.m_90592_() && client.f_91066_.m_92176_().m_90612_()))
				continue;
			EntityRenderer<? super Entity> renderer = client.m_91290_().m_114382_(entity);
			if (renderer != null && !renderer.m_5523_(entity, frustum, eye.f_82479_, eye.f_82480_, eye.f_82481_))
				continue;
			double x = Mth.m_14139_(partialTick, entity.f_19854_, entity.m_20185_()) - eye.f_82479_;
			double y = Mth.m_14139_(partialTick, entity.f_19855_, entity.m_20186_()) - eye.f_82480_;
			double z = Mth.m_14139_(partialTick, entity.f_19856_, entity.m_20189_()) - eye.f_82481_;
			client.m_91290_().m_114384_(entity, x, y, z, Mth.m_14179_(partialTick, entity.f_19859_, entity.m_146908_()), partialTick, poseStack, buffers, 15 << 20);
		}
		MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_ENTITIES, poseStack, partialTick, camera));
		MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_BLOCK_ENTITIES, poseStack, partialTick, camera));
		buffers.m_109911_();
		client.f_91061_.render(camera, partialTick);
		MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_PARTICLES, poseStack, partialTick, camera));
		ItemInHandRenderer hands = client.m_91290_().m_234586_();
		hands.drawnHands.clear();
		if (client.f_91066_.m_92176_().m_90612_())
			hands.m_109314_(partialTick, new PoseStack(), buffers, client.f_91074_, 0xF000F0);
		handDrawn = !hands.drawnHands.isEmpty();
		GuiGraphics graphics = new GuiGraphics();
		client.f_91065_.m_280421_(graphics, partialTick);
		if (client.f_91080_ != null)
			client.f_91080_.m_88315_(graphics, 0, 0, partialTick);
		lastFrame = buffers;
		lastGui = graphics;
	}

	public void tick(int times) {
		for (int i = 0; i < times; i++)
			tick();
	}

	/** Reads every class under the mod's packages, in each folder of the class path that holds them. */
	private static List<Scanned> scan() throws IOException, URISyntaxException {
		List<Scanned> found = new ArrayList<>();
		for (String pkg : MOD_PACKAGES) {
			for (URL url : Collections.list(loader().getResources(pkg))) {
				if (!url.getProtocol().equals("file"))
					continue;
				try (Stream<Path> files = Files.walk(Paths.get(url.toURI()))) {
					for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class")).sorted()::iterator) {
						try (InputStream in = Files.newInputStream(file)) {
							Scanned s = read(new ClassReader(in));
							if (s.mod || s.subscriber)
								found.add(s);
						}
					}
				}
			}
		}
		return found;
	}

	private static ClassLoader loader() {
		return Thread.currentThread().getContextClassLoader();
	}

	private static Scanned read(ClassReader reader) {
		Scanned s = new Scanned();
		s.name = reader.getClassName().replace('/', '.');
		reader.accept(new ClassVisitor(Opcodes.ASM9) {
			@Override
			public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
				if (descriptor.equals(MOD_DESC))
					s.mod = true;
				if (!descriptor.equals(SUBSCRIBER_DESC))
					return null;
				s.subscriber = true;
				return new AnnotationVisitor(Opcodes.ASM9) {
					@Override
					public void visitEnum(String name, String desc, String value) {
						if (name.equals("bus"))
							s.bus = value;
					}

					@Override
					public AnnotationVisitor visitArray(String name) {
						return new AnnotationVisitor(Opcodes.ASM9) {
							@Override
							public void visitEnum(String n, String desc, String value) {
								s.dists.add(value);
							}
						};
					}
				};
			}
		}, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
		return s;
	}

	public static void main(String[] args) {
		ExampleHost host = boot();
		host.tick(20);
		String modid = "the_mango_new_advent_mod";
		System.out.println("Loaded mod " + host.mod.getClass().getName() + " with " + host.subscribers.size() + " event subscribers");
		System.out.println("Sounds under " + modid + ": " + ForgeRegistries.SOUND_EVENTS.getKeys().stream().filter(k -> k.m_135827_().equals(modid)).count());
		System.out.println("Particle types under " + modid + ": " + ForgeRegistries.PARTICLE_TYPES.getKeys().stream().filter(k -> k.m_135827_().equals(modid)).count());
		System.out.println("Status effects under " + modid + ": " + ForgeRegistries.MOB_EFFECTS.getKeys().stream().filter(k -> k.m_135827_().equals(modid)).count());
		System.out.println("Items under " + modid + ": " + ForgeRegistries.ITEMS.getKeys().stream().filter(k -> k.m_135827_().equals(modid)).count());
		System.out.println("Entity types under " + modid + ": " + ForgeRegistries.ENTITY_TYPES.getKeys().stream().filter(k -> k.m_135827_().equals(modid)).count()
				+ ", " + DefaultAttributes.count() + " with attributes");
		System.out.println("Server ran " + host.server.m_129921_() + " ticks with " + host.server.m_6846_().m_11314_().size() + " player");
	}
}
