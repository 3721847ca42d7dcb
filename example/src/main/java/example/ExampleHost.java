// The host's part (the example, not a stand-in for a real class): loads the mod as Forge would, starts one
// integrated server with one level and one player joined to the client, and runs the server and client tick loop.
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

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.api.distmarker.Dist;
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
		for (Event event : List.of(new FMLCommonSetupEvent(), new FMLClientSetupEvent(), new FMLLoadCompleteEvent())) {
			modBus().post(event);
			((ParallelDispatchEvent) event).runEnqueuedWork();
		}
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

	/** One server tick, then one client tick. */
	public void tick() {
		server.m_5705_(() -> true);
		client.m_91398_();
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
