// Stand-in for Minecraft's DrownedModel (not the real class): the drowned's humanoid model.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.monster.Zombie;

public class DrownedModel<T extends Zombie> extends HumanoidModel<T> {
	public DrownedModel(ModelPart root) {
		super(root);
	}
}
