// Stand-in for Minecraft's TagKey (not the real class): membership is read from data/<namespace>/tags/<kind>/<path>.json
// on the class path, as the host loads datapack tags; "#namespace:tag" entries include another tag.
package net.minecraft.tags;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class TagKey<T> {
	private static final Map<String, Set<ResourceLocation>> LOADED = new ConcurrentHashMap<>();
	/** registry */
	public final ResourceKey<? extends Registry<T>> f_203867_;
	/** location */
	public final ResourceLocation f_203868_;

	private TagKey(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
		this.f_203867_ = registry;
		this.f_203868_ = location;
	}

	/** create */
	public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
		return new TagKey<>(registry, location);
	}

	/** location (the record's accessor, named as its field) */
	public ResourceLocation f_203868_() {
		return f_203868_;
	}

	/** Whether the entry with this id is in the tag. */
	public boolean contains(ResourceLocation id) {
		// Membership comes from the json tag files on the class path, read on first ask and cached
		// for the run, whereas the game's TagKey only names a tag and the registry supplies its
		// members once tags load.
		return members(folder(), f_203868_, new HashSet<>()).contains(id);
	}

	/** Every tag of the registry that the data folders on the class path define (the host's loaded tags). */
	public static <T> List<TagKey<T>> all(ResourceKey<? extends Registry<T>> registry) {
		String folder = new TagKey<>(registry, new ResourceLocation("all")).folder();
		List<TagKey<T>> tags = new ArrayList<>();
		try {
			for (URL url : Collections.list(TagKey.class.getClassLoader().getResources("data"))) {
				if (!"file".equals(url.getProtocol()))
					continue;
				Path data = Paths.get(url.toURI());
				try (Stream<Path> namespaces = Files.list(data)) {
					for (Path namespace : namespaces.toList()) {
						Path root = namespace.resolve("tags").resolve(folder);
						if (!Files.isDirectory(root))
							continue;
						try (Stream<Path> files = Files.walk(root)) {
							files.filter(f -> f.toString().endsWith(".json")).forEach(f -> {
								String path = root.relativize(f).toString().replace(File.separatorChar, '/');
								tags.add(new TagKey<>(registry, new ResourceLocation(namespace.getFileName().toString(), path.substring(0, path.length() - 5))));
							});
						}
					}
				}
			}
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException("Could not list the tags", e);
		}
		return tags;
	}

	private String folder() {
		String kind = f_203867_.m_135782_().m_135815_();
		return switch (kind) {
			case "item", "block", "entity_type", "fluid", "game_event" -> kind + "s";
			default -> kind;
		};
	}

	private static Set<ResourceLocation> members(String folder, ResourceLocation tag, Set<ResourceLocation> seen) {
		String path = "data/" + tag.m_135827_() + "/tags/" + folder + "/" + tag.m_135815_() + ".json";
		Set<ResourceLocation> cached = LOADED.get(path);
		if (cached != null || !seen.add(tag))
			return cached != null ? cached : Collections.emptySet();
		Set<ResourceLocation> result = new HashSet<>();
		try {
			for (URL url : Collections.list(TagKey.class.getClassLoader().getResources(path))) {
				try (InputStream in = url.openStream()) {
					JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
					if (json.has("replace") && json.get("replace").getAsBoolean())
						result.clear();
					for (JsonElement value : json.getAsJsonArray("values")) {
						// An object entry gives only its id and its required flag is ignored, so
						// an id registered nowhere still counts as a member, where the game drops
						// an optional one and rejects a tag with a missing required one.
						String entry = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
						if (entry.startsWith("#"))
							result.addAll(members(folder, new ResourceLocation(entry.substring(1)), seen));
						else
							result.add(new ResourceLocation(entry));
					}
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("Could not read tag " + path, e);
		}
		LOADED.put(path, result);
		return result;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof TagKey<?> t && t.f_203867_.equals(f_203867_) && t.f_203868_.equals(f_203868_);
	}

	@Override
	public int hashCode() {
		return 31 * f_203867_.hashCode() + f_203868_.hashCode();
	}

	@Override
	public String toString() {
		return "TagKey[" + f_203867_.m_135782_() + " / " + f_203868_ + "]";
	}
}
