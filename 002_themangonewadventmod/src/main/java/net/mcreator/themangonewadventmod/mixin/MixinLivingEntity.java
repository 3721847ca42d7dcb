/*
 * A mixin accessor interface that exposes LivingEntity's attackStrengthTicker field as a setter
 * and a getter, reached by casting a LivingEntity to this type.
 */
package net.mcreator.themangonewadventmod.mixin;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(LivingEntity.class)
public interface MixinLivingEntity {

    @Accessor("attackStrengthTicker")
    void setAttackStrengthTicker(int ticker);

    @Accessor("attackStrengthTicker")
    int getAttackStrengthTicker();
}
