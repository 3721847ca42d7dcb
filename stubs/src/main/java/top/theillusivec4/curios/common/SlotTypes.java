// The Curios stand-in's slot types (not a real Curios class): Curios' preset slots with their default sizes, and the
// slot data datapacks ship as data/<namespace>/curios/slots/<identifier>.json ({"size": n}). A player gets each preset
// some item is tagged for (data/curios/tags/items/<identifier>.json exists) and every slot the slot data names;
// slot data sets the size (the largest size when several files name one slot).
package top.theillusivec4.curios.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class SlotTypes {
	private static final Map<String, Integer> PRESETS = Map.ofEntries(Map.entry("back", 1), Map.entry("belt", 1), Map.entry("body", 1), Map.entry("bracelet", 1),
			Map.entry("charm", 1), Map.entry("curio", 1), Map.entry("feet", 1), Map.entry("hands", 1), Map.entry("head", 1), Map.entry("necklace", 1), Map.entry("ring", 2));
	private static final String SLOT_DATA = "^data/[^/]+/curios/slots/[^/]+\\.json$";
	private static final String ENTITY_DATA = "^data/[^/]+/curios/entities/[^/]+\\.json$";
	private static Map<String, Integer> forPlayers;

	private SlotTypes() {
	}

	/** Slot identifier to its number of slots before slot modifiers, in identifier order. */
	public static synchronized Map<String, Integer> forPlayers() {
		if (forPlayers == null)
			forPlayers = Collections.unmodifiableMap(load());
		return forPlayers;
	}

	/**
	 * The slots entity slot data (data/<namespace>/curios/entities/<name>.json: {"entities": [ids], "slots": [identifiers]})
	 * gives the entity type with this id, sized as a player's; empty when no file names it.
	 */
	public static synchronized Map<String, Integer> forEntity(String entityId) {
		ClassLoader loader = SlotTypes.class.getClassLoader();
		Map<String, Integer> sizes = new TreeMap<>();
		try {
			for (String path : dataPaths(loader, ENTITY_DATA))
				for (URL url : Collections.list(loader.getResources(path)))
					try (InputStream in = url.openStream()) {
						JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
						boolean named = false;
						for (var entity : json.getAsJsonArray("entities"))
							named |= entity.getAsString().equals(entityId);
						if (named)
							for (var slot : json.getAsJsonArray("slots"))
								sizes.put(slot.getAsString(), forPlayers().getOrDefault(slot.getAsString(), PRESETS.getOrDefault(slot.getAsString(), 1)));
					}
		} catch (IOException e) {
			throw new UncheckedIOException("Could not read the curio entity data", e);
		}
		return sizes;
	}

	private static Map<String, Integer> load() {
		ClassLoader loader = SlotTypes.class.getClassLoader();
		Map<String, Integer> sizes = new TreeMap<>();
		PRESETS.forEach((identifier, size) -> {
			if (loader.getResource("data/curios/tags/items/" + identifier + ".json") != null)
				sizes.put(identifier, size);
		});
		Map<String, Integer> fromData = new TreeMap<>();
		try {
			for (String path : dataPaths(loader, SLOT_DATA)) {
				String identifier = path.substring(path.lastIndexOf('/') + 1, path.length() - ".json".length());
				for (URL url : Collections.list(loader.getResources(path))) {
					try (InputStream in = url.openStream()) {
						JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
						int size = json.has("size") ? json.get("size").getAsInt() : PRESETS.getOrDefault(identifier, 1);
						fromData.merge(identifier, size, Math::max);
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException("Could not read the curio slot data", e);
		}
		sizes.putAll(fromData);
		return sizes;
	}

	/** The class path entries under data/ that match the pattern (slot or entity data), in folders and in jars. */
	private static Set<String> dataPaths(ClassLoader loader, String pattern) throws IOException {
		Set<String> paths = new TreeSet<>();
		for (URL url : Collections.list(loader.getResources("data"))) {
			if (url.getProtocol().equals("file")) {
				Path data;
				try {
					data = Paths.get(url.toURI());
				} catch (URISyntaxException e) {
					throw new IOException(e);
				}
				try (Stream<Path> files = Files.walk(data)) {
					files.filter(Files::isRegularFile).map(f -> "data/" + data.relativize(f).toString().replace('\\', '/')).filter(p -> p.matches(pattern)).forEach(paths::add);
				}
			} else if (url.getProtocol().equals("jar")) {
				JarURLConnection connection = (JarURLConnection) url.openConnection();
				connection.setUseCaches(false);
				try (JarFile jar = connection.getJarFile()) {
					for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements();) {
						String name = entries.nextElement().getName();
						if (name.matches(pattern))
							paths.add(name);
					}
				}
			}
		}
		return paths;
	}
}
