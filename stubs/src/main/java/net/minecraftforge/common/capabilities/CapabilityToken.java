// Stand-in for Forge's CapabilityToken (not the real class): an anonymous subclass names the capability's type by its type argument.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class CapabilityToken<T> {
	/** The binary name of T, read from the anonymous subclass's generic superclass. */
	String getType() {
		Type superclass = getClass().getGenericSuperclass();
		if (!(superclass instanceof ParameterizedType parameterized))
			throw new IllegalStateException("A CapabilityToken must be created as an anonymous subclass with its type argument: new CapabilityToken<T>(){}");
		Type argument = parameterized.getActualTypeArguments()[0];
		if (argument instanceof ParameterizedType p)
			argument = p.getRawType();
		if (!(argument instanceof Class<?> type))
			throw new IllegalStateException("The type argument of a CapabilityToken must be a class, got " + argument);
		return type.getName();
	}
}
