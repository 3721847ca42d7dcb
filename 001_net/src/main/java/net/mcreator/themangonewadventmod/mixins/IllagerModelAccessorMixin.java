/*
 * Exposes three private ModelPart fields of IllagerModel as getters, so other code can pose the
 * arms.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.minecraft.client.model.IllagerModel;
import net.minecraft.client.model.geom.ModelPart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * IllagerModel keeps its arms private; SpearMobLivingEntityRendererMixin poses them through this.
 */
@Mixin(IllagerModel.class)
public interface IllagerModelAccessorMixin {
	/**
	 * Returns the field's own part, not a copy, so changes to it show in the model.
	 */
	@Accessor("rightArm")
	ModelPart mango$getRightArm();

	@Accessor("leftArm")
	ModelPart mango$getLeftArm();

	@Accessor("arms")
	ModelPart mango$getCrossedArms();
}
