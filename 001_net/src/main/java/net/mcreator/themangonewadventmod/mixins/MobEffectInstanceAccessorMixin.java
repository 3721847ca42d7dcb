/*
 * Generates a setter for MobEffectInstance's private visible field, so other code can change
 * whether an effect instance is visible.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.minecraft.world.effect.MobEffectInstance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(MobEffectInstance.class)
public interface MobEffectInstanceAccessorMixin {

    @Accessor("visible")
    void mango$setVisible(boolean visible);
    
}
