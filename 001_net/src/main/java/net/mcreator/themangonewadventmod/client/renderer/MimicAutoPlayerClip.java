/*
 * Chooses a player-animation clip for an attack with a held item from this mod. It matches words
 * from the item's id and from its m_204131_ entries in this mod's namespace against the names of
 * this mod's player_animation resources. The words form a sorted key; the first call for a key
 * scans the resources and caches the sorted clip list, and later calls reuse it. The combo index
 * then cycles through that list, and any miss returns an empty string.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themangonewadventmod.item.ParryMansKatanaItem;
import net.mcreator.themangonewadventmod.mobitem.MobGreatWhirlwindAxeHandler;
import net.mcreator.themangonewadventmod.mobitem.MobWhirlwindAxeHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public final class MimicAutoPlayerClip {
  private static final String MOD = "the_mango_new_advent_mod";
  /**
   * Entries are never removed, and an empty list from a scan is cached as well, so that key keeps
   * returning an empty string.
   */
  private static final Map<String, List<String>> CACHE = new ConcurrentHashMap<>();
  /**
   * Words dropped by addTokens, along with words under three characters and all-digit ones.
   */
  private static final Set<String> STOP = Set.of("the", "of", "mans", "mango", "new", "advent",
      "mod", "item", "weapon", "big", "great", "heavy", "metal", "iron", "golden", "diamond",
      "netherite");

  private MimicAutoPlayerClip() {}

  public static String attack(ItemStack held, int comboIndex) {
    if (held.m_41619_()) return "";
    if (held.m_41720_() instanceof ParryMansKatanaItem || MobWhirlwindAxeHandler.isWhirlwindAxe(held)
        || MobGreatWhirlwindAxeHandler.handles(held)) {
      return ""; // 専用処理のある武器は対象外
    }
    var itemId = ForgeRegistries.ITEMS.getKey(held.m_41720_());
    if (itemId == null || !MOD.equals(itemId.m_135827_())) return "";

    Set<String> tokens = new HashSet<>();
    addTokens(tokens, itemId.m_135815_());
    held.m_204131_()
        .filter(t -> MOD.equals(t.f_203868_().m_135827_()))
        .forEach(t -> addTokens(tokens, t.f_203868_().m_135815_()));
    if (tokens.isEmpty()) return "";

    // Sorting makes the key independent of set order; e.g. an id path iron_katana_2 yields only
    // katana, since iron is a stop word and 2 is too short.
    String key = String.join("_", tokens.stream().sorted().toList());
    var matches = CACHE.computeIfAbsent(key, ignored -> discover(tokens));
    if (matches.isEmpty()) return "";
    // floorMod keeps negative indexes in range: with three clips, -1 gives 2 and 4 gives 1.
    int index = Math.floorMod(comboIndex, matches.size());
    String clip = matches.get(index);
    return PlayerAnimationRegistry.getAnimation(new ResourceLocation(MOD, clip)) == null ? "" : clip;
  }

  private static void addTokens(Set<String> tokens, String name) {
    for (String token : name.toLowerCase(Locale.ROOT).split("[^a-z0-9]+")) {
      if (token.length() >= 3 && !STOP.contains(token) && !token.matches("\\d+")) tokens.add(token);
    }
  }

  private static List<String> discover(Set<String> tokens) {
    Minecraft mc = Minecraft.m_91087_();
    if (mc == null || mc.m_91098_() == null) return List.of();
    Set<String> expanded = new HashSet<>(tokens);
    // Only two branches widen the set: katana adds sekiro, and whirlwind adds axe; the rest re-add
    // a word already present.
    if (tokens.contains("katana")) {
      expanded.add("sekiro");
      expanded.add("katana");
    }
    if (tokens.contains("scythe")) expanded.add("scythe");
    if (tokens.contains("whirlwind") || tokens.contains("axe")) expanded.add("axe");
    if (tokens.contains("club")) expanded.add("club");
    if (tokens.contains("hammer")) expanded.add("hammer");
    if (tokens.contains("sickle")) expanded.add("sickle");
    if (tokens.contains("dagger")) expanded.add("dagger");

    List<String> results = new ArrayList<>();
    mc.m_91098_().m_214159_("player_animation", loc -> MOD.equals(loc.m_135827_())
        && loc.m_135815_().endsWith(".json")).keySet().forEach(loc -> {
          String path = loc.m_135815_();
          // Strips the folder prefix and the five-character .json suffix, e.g.
          // player_animation/sekiro_slash.json becomes sekiro_slash.
          String clip = path.substring("player_animation/".length(), path.length() - 5);
          if (clip.equals("katana_swing") || clip.equals("katana_swing2")
              || clip.equals("katana_swing3") || clip.equals("club_swing")) return;
          // These are substring tests, so any name merely containing one of these words is
          // skipped, as is any clip in a subfolder.
          if (clip.contains("/") || clip.contains("firstperson") || clip.contains("hold")
              || clip.contains("guard") || clip.contains("parry") || clip.contains("spin")
              || clip.contains("roll") || clip.contains("loop") || clip.contains("start")
              || clip.contains("end") || clip.contains("walk")) return;
          if (!(clip.contains("swing") || clip.contains("slash") || clip.contains("smash")
              || clip.contains("stab") || clip.equals("saber"))) return;
          // A clip qualifies when it shares a word with the expanded set; e.g. sekiro_slash gives
          // sekiro and slash, and sekiro meets a katana item's set.
          Set<String> clipTokens = new HashSet<>();
          addTokens(clipTokens, clip);
          clipTokens.retainAll(expanded);
          if (clipTokens.isEmpty()) return;
          if (PlayerAnimationRegistry.getAnimation(new ResourceLocation(MOD, clip)) != null)
            results.add(clip);
        });
    // Sorting fixes the order so a given combo index always maps to the same clip.
    results.sort(Comparator.naturalOrder());
    return List.copyOf(results);
  }
}
