// Stand-in for Forge's IGenericEvent (not the real class): an event whose listeners are chosen by a type argument.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Type;

public interface IGenericEvent<T> {
	Type getGenericType();
}
