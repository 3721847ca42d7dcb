// Stand-in for GeckoLib's GeckoLibCache (not the real class): the baked models by their geo location, and the animation
// files read. A geo or animation file is read from assets/<namespace>/<path> on the class path the first time it is asked
// for; asking for one that is neither there nor put in the map fails, as GeckoLib does.
package software.bernie.geckolib.cache;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.joml.Vector3f;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.object.GeoCube;

public final class GeckoLibCache {
	private static final Map<ResourceLocation, BakedGeoModel> BAKED_MODELS = new HashMap<>();
	private static final Map<ResourceLocation, JsonObject> ANIMATIONS = new HashMap<>();

	private GeckoLibCache() {
	}

	public static Map<ResourceLocation, BakedGeoModel> getBakedModels() {
		return BAKED_MODELS;
	}

	/** The model baked from the geo file's bones (each bone's cubes, children under their parent). */
	public static BakedGeoModel bakedModel(ResourceLocation location) {
		return BAKED_MODELS.computeIfAbsent(location, l -> {
			JsonObject geometry = read(l, "model").getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
			Map<String, GeoBone> bones = new LinkedHashMap<>();
			for (JsonElement element : geometry.has("bones") ? geometry.getAsJsonArray("bones") : new JsonArray()) {
				JsonObject json = element.getAsJsonObject();
				GeoBone bone = new GeoBone(json.has("parent") ? bones.get(json.get("parent").getAsString()) : null, json.get("name").getAsString());
				bones.put(bone.getName(), bone);
				if (json.has("cubes"))
					for (JsonElement cube : json.getAsJsonArray("cubes"))
						bone.getCubes().add(new GeoCube(vector(cube.getAsJsonObject().getAsJsonArray("origin")), vector(cube.getAsJsonObject().getAsJsonArray("size"))));
			}
			return new BakedGeoModel(bones.values().stream().filter(b -> b.getParent() == null).toList());
		});
	}

	/** The animation file's contents. */
	public static JsonObject animations(ResourceLocation location) {
		return ANIMATIONS.computeIfAbsent(location, l -> read(l, "animation"));
	}

	private static JsonObject read(ResourceLocation location, String kind) {
		return Minecraft.m_91087_().m_91098_().m_213713_(location).map(resource -> {
			try (Reader in = new InputStreamReader(resource.m_215507_(), StandardCharsets.UTF_8)) {
				return JsonParser.parseReader(in).getAsJsonObject();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}).orElseThrow(() -> new IllegalStateException("Unable to find " + kind + ": " + location));
	}

	private static Vector3f vector(JsonArray xyz) {
		return new Vector3f(xyz.get(0).getAsFloat(), xyz.get(1).getAsFloat(), xyz.get(2).getAsFloat());
	}
}
