// Stand-in for Forge's FMLLoadCompleteEvent (not the real class): a setup event the host fires on the mod bus.
package net.minecraftforge.fml.event.lifecycle;

public class FMLLoadCompleteEvent extends ParallelDispatchEvent {
}
