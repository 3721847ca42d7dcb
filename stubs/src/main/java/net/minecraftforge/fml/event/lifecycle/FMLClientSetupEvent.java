// Stand-in for Forge's FMLClientSetupEvent (not the real class): a setup event the host fires on the mod bus.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
