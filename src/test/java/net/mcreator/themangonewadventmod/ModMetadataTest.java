/*
 * Checks the mod's packaged metadata against the code and the source trees. mods.toml names the
 * one mod whose @Mod id the booted host built and requires forge. The manifest beside it lists
 * both mixin configs, and pack.mcmeta has pack format 15. mixinClassesOnDisk scans three source
 * roots with MIXIN to build a map of package to class to target. The last test compares that map
 * with the mixins and client arrays of each config.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.Manifest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.tomlj.Toml;
import org.tomlj.TomlArray;
import org.tomlj.TomlParseResult;
import org.tomlj.TomlTable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import example.ExampleHost;
import net.minecraftforge.fml.common.Mod;

class ModMetadataTest {
	private static final Pattern MIXIN = Pattern.compile("^@Mixin\\((?:value\\s*=\\s*)?(?:(\\w+)\\.class|targets\\s*=\\s*\"([\\w.$]+)\")", Pattern.MULTILINE);

	static TomlParseResult modsToml(ClassLoader loader) throws Exception {
		try (InputStream in = loader.getResourceAsStream("META-INF/mods.toml")) {
			TomlParseResult toml = Toml.parse(in);
			assertFalse(toml.hasErrors(), () -> toml.errors().toString());
			return toml;
		}
	}

	/** The MixinConfigs of the manifest beside mods.toml, the file the jar plugin makes the jar's manifest from. */
	static List<String> mixinConfigs(ClassLoader loader) throws Exception {
		// Resolving MANIFEST.MF against the mods.toml URL reads the manifest in that same META-INF
		// directory, not whichever manifest the loader finds first.
		try (InputStream in = new URL(loader.getResource("META-INF/mods.toml"), "MANIFEST.MF").openStream()) {
			// split(",") keeps any spaces, so the equality check in the test needs names separated
			// by a bare comma.
			return List.of(new Manifest(in).getMainAttributes().getValue("MixinConfigs").split(","));
		}
	}

	@Test
	void modsTomlNamesTheConstructedModAndTheManifestItsMixinConfigs() throws Exception {
		ExampleHost host = ExampleHost.boot();
		ClassLoader loader = host.mod.getClass().getClassLoader();
		TomlParseResult toml = modsToml(loader);
		String modId = host.mod.getClass().getAnnotation(Mod.class).value();
		TomlArray mods = toml.getArray("mods");
		assertEquals(1, mods.size());
		assertEquals(modId, mods.getTable(0).getString("modId"));
		// Some entry under dependencies.<modId> must have modId forge.
		assertTrue(toml.getArray("dependencies." + modId).toList().stream().anyMatch(d -> "forge".equals(((TomlTable) d).getString("modId"))));
		assertFalse(toml.contains("mixins"));
		// The order matters: .mixins.json comes first, then .mixin.json.
		assertEquals(List.of(modId + ".mixins.json", modId + ".mixin.json"), mixinConfigs(loader));
		for (String config : mixinConfigs(loader))
			assertNotNull(loader.getResource(config), config);
	}

	@Test
	void packMcmetaMakesTheJarA1_20_1ResourcePack() throws Exception {
		try (InputStream in = TheMangoNewAdventModMod.class.getClassLoader().getResourceAsStream("pack.mcmeta")) {
			assertNotNull(in, "Forge stops at a mod jar with no pack.mcmeta");
			JsonObject pack = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("pack");
			assertEquals(15, pack.get("pack_format").getAsInt());
		}
	}

	/** Every @Mixin class in the mod's source trees, whatever its compile state, and its target's full name, by package. */
	static Map<String, Map<String, String>> mixinClassesOnDisk() throws Exception {
		Map<String, Map<String, String>> byPackage = new HashMap<>();
		for (String root : List.of("001_net", "002_themangonewadventmod", "003_crime")) {
			try (Stream<Path> files = Files.walk(Path.of(root, "src/main/java"))) {
				// Casting the iterator method to Iterable lets a for loop consume the stream while
				// try-with-resources still closes the directory walk.
				for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java"))::iterator) {
					String source = Files.readString(file);
					Matcher m = MIXIN.matcher(source);
					// Files with no @Mixin at a line start are skipped.
					if (!m.find())
						continue;
					String target = m.group(2);
					if (target == null) {
						// For a class literal, the full name comes from the import of that simple
						// name. For example, @Mixin(Foo.class) with import a.b.Foo gives a.b.Foo.
						// With no import, the target is marked with a "(same package)." prefix.
						Matcher imported = Pattern.compile("^import ([\\w.]+\\." + m.group(1) + ");", Pattern.MULTILINE).matcher(source);
						target = imported.find() ? imported.group(1) : "(same package)." + m.group(1);
					}
					// Takes the package name from the first package declaration in the file; if
					// there is none, the whole source comes back unchanged.
					String pkg = source.replaceFirst("(?s)^.*?package ([\\w.]+);.*$", "$1");
					// Keyed by the file name without .java, the same short name the configs list
					// relative to their package.
					byPackage.computeIfAbsent(pkg, k -> new HashMap<>()).put(file.getFileName().toString().replace(".java", ""), target);
				}
			}
		}
		return byPackage;
	}

	@Test
	void everyMixinClassIsListedOnceAndClientTargetsAreClientOnly() throws Exception {
		ClassLoader loader = ExampleHost.boot().mod.getClass().getClassLoader();
		Map<String, Map<String, String>> onDisk = mixinClassesOnDisk();
		Set<String> packages = new HashSet<>();
		for (String file : mixinConfigs(loader)) {
			JsonObject config;
			try (InputStream in = loader.getResourceAsStream(file)) {
				config = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
			}
			String pkg = config.get("package").getAsString();
			// add returns false for a package that has already been seen.
			assertTrue(packages.add(pkg), "one configuration per package: " + pkg);
			assertEquals("JAVA_17", config.get("compatibilityLevel").getAsString());
			List<String> common = new ArrayList<>(), client = new ArrayList<>();
			config.getAsJsonArray("mixins").forEach((JsonElement e) -> common.add(e.getAsString()));
			config.getAsJsonArray("client").forEach((JsonElement e) -> client.add(e.getAsString()));
			Map<String, String> classes = onDisk.getOrDefault(pkg, Map.of());
			Set<String> listed = new TreeSet<>(common);
			listed.addAll(client);
			// The TreeSet drops duplicates, so a smaller size means some class appears twice,
			// either within one list or across both lists.
			assertEquals(common.size() + client.size(), listed.size(), pkg + ": a class is listed twice");
			// The listed names must be exactly the @Mixin classes found on disk in that package.
			assertEquals(new TreeSet<>(classes.keySet()), listed, pkg);
			for (String name : common)
				assertFalse(classes.get(name).contains(".client."), name + " targets " + classes.get(name) + " but is not in client");
		}
		// Every package holding mixins on disk must have a config.
		assertEquals(onDisk.keySet(), packages);
	}
}
