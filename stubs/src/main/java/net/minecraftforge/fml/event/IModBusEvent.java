// Stand-in for Forge's IModBusEvent (not the real class): marks events posted on the mod bus.
package net.minecraftforge.fml.event;

public interface IModBusEvent {
}
