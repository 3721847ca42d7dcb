/*
 * Maps an item stack to a profile of attack clips, each with an animation name, a length in ticks
 * and an impact tick, and answers per-combo queries by cycling through the clips with floorMod.
 * profile tries four mod item tags first, then a fixed table of item paths in the mod namespace.
 * After that it tries animation JSON files found on the classpath by naming convention, cached per
 * item id, and finally keywords in the item path. An item outside the mod namespace carrying none
 * of the four tags gets no profile.
 */
package net.mcreator.themangonewadventmod.mobitem;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public final class MobItemAttackAnimationRegistry {
	/**
	 * This caches convention lookups per item id, misses included as Optional.empty.
	 * computeIfAbsent therefore probes the classpath once per id, even across threads.
	 */
	private static final Map<ResourceLocation, Optional<Profile>> DISCOVERED = new ConcurrentHashMap<>();

	private static final String MOD = "the_mango_new_advent_mod";
	/**
	 * These tags are checked before any id lookup, so tagged items from any namespace receive
	 * these profiles.
	 */
	private static final TagKey<Item> DAGGER_TAG = ItemTags.create(new ResourceLocation(MOD, "dagger"));
	private static final TagKey<Item> SICKLE_TAG = ItemTags.create(new ResourceLocation(MOD, "sickle"));
	private static final TagKey<Item> BIG_SCYTHE_TAG = ItemTags.create(new ResourceLocation(MOD, "big_scythe"));
	private static final TagKey<Item> BIG_AXE_TAG = ItemTags.create(new ResourceLocation(MOD, "big_axe"));

	private MobItemAttackAnimationRegistry() {
	}

	/**
	 * This is true for any stack that resolves to a profile, including one found by classpath
	 * probing.
	 */
	public static boolean hasBasicAttackAnimation(ItemStack stack) {
		return profile(stack) != null;
	}

	/**
	 * combo may be any int because floorMod wraps it. On a two-clip profile, combo 5 picks clip 1
	 * and combo -1 picks the last clip.
	 */
	public static String animation(ItemStack stack, int combo) {
		Profile profile = profile(stack);
		if (profile == null || profile.clips().isEmpty())
			return null;
		return profile.clips().get(Math.floorMod(combo, profile.clips().size())).animation();
	}

	/**
	 * Uses the same clip selection as animation, and returns 0 when there is no profile.
	 */
	public static int animationLength(ItemStack stack, int combo) {
		Profile profile = profile(stack);
		if (profile == null || profile.clips().isEmpty())
			return 0;

		return profile.clips().get(Math.floorMod(combo, profile.clips().size()))
				.lengthTicks();
	}

	/**
	 * Longest clip length in the stack's profile, or 0 when the stack has none.
	 */
	public static int maxAnimationLength(ItemStack stack) {
		Profile profile = profile(stack);
		if (profile == null)
			return 0;
		// A profile with no clips also yields 0.
		int max = 0;
		for (Clip clip : profile.clips())
			max = Math.max(max, clip.lengthTicks());
		return max;
	}

	/**
	 * Returns the impactTick of the clip chosen as in animation, or 0 without a profile.
	 */
	public static int impactTick(ItemStack stack, int combo) {
		Profile profile = profile(stack);
		if (profile == null || profile.clips().isEmpty())
			return 0;
		return profile.clips().get(Math.floorMod(combo, profile.clips().size())).impactTick();
	}

	private static Profile profile(ItemStack stack) {
		// Tags are tested in this order, so an item in several tags gets the first match; for
		// example, dagger wins over sickle.
		if (stack.m_41619_())
			return null;

		if (stack.m_204117_(DAGGER_TAG)) {
			return sequence(clip("dagger_swing_1", 20, 4), clip("dagger_swing_2", 20, 5));
		}

		if (stack.m_204117_(SICKLE_TAG)) {
			return sequence(clip("sickle_swing_1", 16, 4), clip("sickle_swing_2", 16, 5),
					clip("sickle_swing_3", 16, 4), clip("sickle_swing_4", 16, 5));
		}

		if (stack.m_204117_(BIG_SCYTHE_TAG)) {
			return sequence(
					clip("the_big_scythe_swing", 20, 11),
					clip("the_big_scythe_swing_two", 20, 11));
		}

		if (stack.m_204117_(BIG_AXE_TAG)) {
			return sequence(clip("big_axe_swing", 30, 15), clip("big_axe_swing_mirrored", 30, 15));
		}

		// Untagged items from other namespaces stop here with no profile.
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !MOD.equals(id.m_135827_()))
			return null;

		// Listed paths get hand-set clips. mango_ingot_hammer differs from the listed hammers only
		// in its impact tick, 8 instead of 9.
		Profile authored = switch (id.m_135815_()) {
			case "aqua_hammer", "the_aqua_hammer",
					"tuffed_amethyst_hammer", "steel_hammer", "dulquarium_hammer",
					"mango_hammer", "knight_mace", "stone_wave_club", "mace" ->
				one("mace_smash", 30, 9);

			case "mango_ingot_hammer" -> one("mace_smash", 30, 8);

			case "old_boy_workshop_hammer" -> one("old_boy_workshop_hammer_swing", 20, 8);

			case "flint_dagger" ->
				sequence(clip("dagger_swing_1", 12, 5), clip("dagger_swing_2", 12, 5));

			case "ender_boxer_gauntlet" ->
				sequence(clip("ender_fist_left", 10, 4), clip("ender_fist_right", 10, 4),
						clip("ender_fist_end", 10, 4));

			case "ranga_workshop_gauntlet" ->
				sequence(clip("the_black_silences_ranga_gauntlet_left", 18, 7),
						clip("the_black_silences_ranga_gauntlet_right", 18, 7),
						clip("the_black_silences_ranga_gauntlet_dagger_stab", 18, 8));

			case "zelkova_workshop_mace" ->
				sequence(clip("the_black_silences_zelkova_workshop_mace_swing", 19, 8),
						clip("the_black_silences_zelkova_workshop_axe_swing", 20, 9));

			default -> {
				// Look for <stem>_<action> or numbered <stem>_<action>_1..N clips (cached per id),
				// otherwise fall back on keywords in the item path.
				Profile discovered = DISCOVERED.computeIfAbsent(id,
						key -> Optional.ofNullable(findConventionClips(key, stack))).orElse(null);
				// Convention clips win over the keywords, which are tested in order, so a path
				// such as hammer_dagger gets the hammer set.
				if (discovered != null)
					yield discovered;
				String path = id.m_135815_();
				if (path.contains("hammer") || path.contains("mace") || path.contains("mallet"))
					yield sequence(clip("big_hammer_swing", 30, 10),
							clip("big_hammer_swing_two", 30, 10),
							clip("big_hammer_swing_smash", 30, 12));
				if (path.contains("dagger"))
					yield sequence(clip("dagger_swing_1", 20, 9), clip("dagger_swing_2", 20, 9));
				if (path.contains("sickle"))
					yield sequence(clip("sickle_swing_1", 16, 7), clip("sickle_swing_2", 16, 7),
							clip("sickle_swing_3", 16, 7), clip("sickle_swing_4", 16, 7));
				if (path.contains("scythe"))
					yield sequence(
							clip("the_big_scythe_swing", 20, 11),
							clip("the_big_scythe_swing_two", 20, 11));
				// With no convention file and no keyword match, the item has no basic attack
				// animation.
				yield null;
			}
		};

		return authored;
	}

	/**
	 * Probes the mod's player_animation classpath JSONs by naming convention.
	 */
	private static Profile findConventionClips(ResourceLocation id, ItemStack stack) {
		// Builds candidate stems in insertion order: the full path first, then the paths of the
		// stack's mod-namespace tags, then the path without a tier prefix or an _item or _weapon
		// suffix. The set drops duplicates.
		if (!MOD.equals(id.m_135827_()))
			return null;
		String path = id.m_135815_();
		// Also try stems from the item's own mod tags and with tier prefixes or suffixes stripped.
		Set<String> stems = new LinkedHashSet<>();
		stems.add(path);
		stack.m_204131_().forEach(tag -> {
			if (MOD.equals(tag.f_203868_().m_135827_()))
				stems.add(tag.f_203868_().m_135815_());
		});
		for (String tier : new String[] { "wooden_", "stone_", "iron_", "golden_", "diamond_", "netherite_" })
			if (path.startsWith(tier))
				stems.add(path.substring(tier.length()));
		for (String suffix : new String[] { "_item", "_weapon" })
			if (path.endsWith(suffix))
				stems.add(path.substring(0, path.length() - suffix.length()));
		// For each stem and action, numbered clips _1 to _6 are collected until the first missing
		// one, and the unnumbered name is tried only when none exist. The first stem and action
		// with any hit wins. Impact is 40% of length, at least 1, so a length of 20 gives 8.
		for (String stem : stems) {
			for (String action : new String[] { "swing", "slash", "stab", "smash", "attack", "strike", "punch" }) {
				List<Clip> combo = new ArrayList<>();
				for (int index = 1; index <= 6; index++) {
					String candidate = stem + "_" + action + "_" + index;
					int length = probeDuration(candidate);
					// A gap ends the numbered run, so files for _1, _2 and _4 yield only two
					// clips.
					if (length < 0)
						break;
					combo.add(new Clip(candidate, length, Math.max(1, (int) (length * 0.40F))));
				}
				if (!combo.isEmpty())
					return new Profile(List.copyOf(combo));
				String candidate = stem + "_" + action;
				int length = probeDuration(candidate);
				// probeDuration returns -1 for a missing or unreadable file and at least 2
				// otherwise, so this test only checks that the file was found and parsed.
				if (length > 0)
					return one(candidate, length, Math.max(1, (int) (length * 0.40F)));
			}
		}
		return null;
	}

	/**
	 * Uses emote.endTick as the length, clamped to 2..160, so 200 becomes 160. A file without
	 * emote or endTick counts as 20 ticks, and a missing file or any read or parse error gives -1.
	 */
	private static int probeDuration(String animation) {
		String resource = "assets/" + MOD + "/player_animation/" + animation + ".json";
		// try-with-resources closes the stream on every path, including the early returns.
		try (InputStream stream = MobItemAttackAnimationRegistry.class.getClassLoader().getResourceAsStream(resource)) {
			if (stream == null)
				return -1;
			JsonObject root = JsonParser.parseReader(new InputStreamReader(stream,
					StandardCharsets.UTF_8)).getAsJsonObject();
			if (!root.has("emote") || !root.get("emote").isJsonObject())
				return 20;
			JsonObject emote = root.getAsJsonObject("emote");
			if (!emote.has("endTick"))
				return 20;
			return Math.max(2, Math.min(160, emote.get("endTick").getAsInt()));
		} catch (Exception ignored) {
			return -1;
		}
	}

	private static Profile one(String animation, int lengthTicks, int impactTick) {
		return new Profile(List.of(clip(animation, lengthTicks, impactTick)));
	}

	private static Profile sequence(Clip... clips) {
		return new Profile(List.of(clips));
	}

	private static Clip clip(String animation, int lengthTicks, int impactTick) {
		return new Clip(animation, lengthTicks, impactTick);
	}

	/**
	 * Holds the clips in the fixed order that combo indexes into.
	 */
	private record Profile(List<Clip> clips) {
	}

	/**
	 * Holds an animation name, its total length in ticks and the tick of its impact within that
	 * length.
	 */
	private record Clip(String animation, int lengthTicks, int impactTick) {
	}
}
