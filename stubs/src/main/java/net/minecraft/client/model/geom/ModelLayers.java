// Stand-in for Minecraft's ModelLayers (not the real class): the vanilla model layers the mod bakes; each has a humanoid
// mesh here (armour layers grown as armour is), made in vanillaLayers().
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
	/** DROWNED */
	public static final ModelLayerLocation f_171136_ = create("drowned", "main");
	/** DROWNED_INNER_ARMOR */
	public static final ModelLayerLocation f_171137_ = create("drowned", "inner_armor");
	/** DROWNED_OUTER_ARMOR */
	public static final ModelLayerLocation f_171138_ = create("drowned", "outer_armor");
	/** DROWNED_OUTER_LAYER */
	public static final ModelLayerLocation f_171139_ = create("drowned", "outer");
	/** PLAYER */
	public static final ModelLayerLocation f_171162_ = create("player", "main");
	/** PLAYER_INNER_ARMOR */
	public static final ModelLayerLocation f_171164_ = create("player", "inner_armor");
	/** PLAYER_OUTER_ARMOR */
	public static final ModelLayerLocation f_171165_ = create("player", "outer_armor");
	/** ZOMBIE */
	public static final ModelLayerLocation f_171223_ = create("zombie", "main");
	/** The vex's layer (nothing in the mod names it; its renderer here bakes it). */
	public static final ModelLayerLocation VEX = create("vex", "main");

	private static ModelLayerLocation create(String model, String layer) {
		return new ModelLayerLocation(new ResourceLocation("minecraft", model), layer);
	}

	/**
	 * The vanilla layers with their meshes: a humanoid (the player's with its sleeves), grown by 0.5 for inner armour, 1 for
	 * outer armour, 0.25 for an outer layer.
	 */
	public static Map<ModelLayerLocation, LayerDefinition> vanillaLayers() {
		Map<ModelLayerLocation, LayerDefinition> layers = new LinkedHashMap<>();
		for (ModelLayerLocation location : new ModelLayerLocation[]{f_171136_, f_171137_, f_171138_, f_171139_, f_171162_, f_171164_, f_171165_, f_171223_, VEX}) {
			float grow = switch (location.layer()) {
				case "inner_armor" -> 0.5F;
				case "outer_armor" -> 1.0F;
				case "outer" -> 0.25F;
				default -> 0.0F;
			};
			MeshDefinition mesh = location == f_171162_ ? PlayerModel.m_170825_(new CubeDeformation(grow), false) : HumanoidModel.createMesh(new CubeDeformation(grow));
			layers.put(location, LayerDefinition.m_171565_(mesh, 64, location.layer().endsWith("armor") ? 32 : 64));
		}
		return layers;
	}
}
