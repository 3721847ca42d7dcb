// Part of the stand-in (no such class in Minecraft): reads the data-driven entries the host loads from datapacks on the class path.
package net.minecraft.world.level;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

/**
 * Reads data/<namespace>/damage_type/<path>.json from class-path folders, keyed namespace:path;
 * unlike the game, jar contents are skipped.
 */
final class DataPack {
	private DataPack() {
	}

	/** data/<namespace>/damage_type/<path>.json: message_id and exhaustion. */
	static Map<ResourceLocation, DamageType> damageTypes() {
		Map<ResourceLocation, DamageType> found = new LinkedHashMap<>();
		try {
			for (URL url : Collections.list(DataPack.class.getClassLoader().getResources("data"))) {
				if (!url.getProtocol().equals("file"))
					continue;
				Path data = Paths.get(url.toURI());
				try (Stream<Path> files = Files.walk(data)) {
					for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
						String[] parts = data.relativize(file).toString().replace('\\', '/').split("/");
						// Subfolders of damage_type are skipped; the game reads them into ids with
						// slashes.
						if (parts.length != 3 || !parts[1].equals("damage_type"))
							continue;
						try (InputStream in = Files.newInputStream(file)) {
							JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
							String path = parts[2].substring(0, parts[2].length() - ".json".length());
							found.put(new ResourceLocation(parts[0], path), new DamageType(json.get("message_id").getAsString(), json.has("exhaustion") ? json.get("exhaustion").getAsFloat() : 0.0F));
						}
					}
				}
			}
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException("Could not read the damage types", e);
		}
		return found;
	}
}
