package net.mcreator.themangonewadventmod.client.coloredlight;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;

// Block states that give off a coloured light. No block of the mod names one, so INSTANCE holds none; the beams add
// their lights to ColoredLightTracker themselves.
public final class ColoredLightRegistry {
	public static final ColoredLightRegistry INSTANCE = new ColoredLightRegistry();
	private final Map<BlockState, LightDefinition> lights = new HashMap<>();

	private ColoredLightRegistry() {
	}

	public boolean contains(BlockState state) {
		return lights.containsKey(state);
	}

	// null: the state gives no light.
	public LightDefinition get(BlockState state) {
		return lights.get(state);
	}

	// color is 0xRRGGBB; radius is in blocks.
	public record LightDefinition(int color, float intensity, float radius) {
		public static LightDefinition fromHex(String hex, float intensity, float radius) {
			return new LightDefinition(Integer.parseInt(hex.substring(1), 16), intensity, radius);
		}
	}
}
