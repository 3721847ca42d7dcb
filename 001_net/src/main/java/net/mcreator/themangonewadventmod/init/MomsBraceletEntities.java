/*
 * Registers a single thrown-block entity type through a deferred register and hooks that register
 * onto the mod event bus during class initialization.
 */
package net.mcreator.themangonewadventmod.init;

import net.mcreator.themangonewadventmod.entity.MomsBraceletThrownBlockEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class MomsBraceletEntities {
    private MomsBraceletEntities() {}
    public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "the_mango_new_advent_mod");

    /**
     * The supplier runs only when the entity-type registry event fires; the registry id becomes
     * the_mango_new_advent_mod:moms_bracelet_thrown_block, and the same path string is passed to
     * the builder's last call.
     */
    public static final RegistryObject<EntityType<MomsBraceletThrownBlockEntity>> THROWN_BLOCK = REGISTRY.register("moms_bracelet_thrown_block",
            () -> EntityType.Builder.<MomsBraceletThrownBlockEntity>m_20704_(MomsBraceletThrownBlockEntity::new, MobCategory.MISC)
                    .m_20699_(0.98F, 0.98F).m_20702_(10).m_20717_(1).m_20712_("moms_bracelet_thrown_block"));

    static {
        // Static initializers run in textual order, so REGISTRY is created and THROWN_BLOCK is
        // queued before the register is attached to the bus.
        REGISTRY.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {

    }
}
