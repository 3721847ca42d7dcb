// Stand-in for Forge's FMLCommonSetupEvent (not the real class): a setup event the host fires on the mod bus.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
