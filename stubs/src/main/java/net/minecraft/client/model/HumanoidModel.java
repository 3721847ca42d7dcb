// Stand-in for Minecraft's HumanoidModel (not the real class): the parts of a humanoid body.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> {
	/** head, hat, body, rightArm, leftArm, rightLeg, leftLeg */
	public final ModelPart f_102808_ = new ModelPart(), f_102809_ = new ModelPart(), f_102810_ = new ModelPart(),
			f_102811_ = new ModelPart(), f_102812_ = new ModelPart(), f_102813_ = new ModelPart(), f_102814_ = new ModelPart();
}
