// Stand-in for Forge's CapabilityProvider (not the real class): the base of an object that carries capabilities attached when it is made.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class CapabilityProvider<B> implements ICapabilityProvider {
	private final Class<B> baseClass;
	private final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();
	private boolean valid = true;

	/** The base class (the B of the class that extends this one, e.g. Entity) is the type AttachCapabilitiesEvent is posted for. */
	protected CapabilityProvider() {
		this.baseClass = baseClassOf(getClass());
	}

	@SuppressWarnings("unchecked")
	private static <B> Class<B> baseClassOf(Class<?> type) {
		while (type.getSuperclass() != CapabilityProvider.class)
			type = type.getSuperclass();
		Type argument = ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
		return (Class<B>) (argument instanceof ParameterizedType p ? p.getRawType() : argument);
	}

	/** Posts AttachCapabilitiesEvent for the base class on the Forge bus and keeps the providers its listeners attached. */
	@SuppressWarnings("unchecked")
	protected final void gatherCapabilities() {
		AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(baseClass, (B) this);
		MinecraftForge.EVENT_BUS.post(event);
		capabilities.clear();
		capabilities.putAll(event.getCapabilities());
	}

	/** The first attached provider that has the capability answers; none once the capabilities are invalidated. */
	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
		if (!valid)
			return LazyOptional.empty();
		for (ICapabilityProvider provider : capabilities.values()) {
			LazyOptional<T> answer = provider.getCapability(cap, side);
			if (answer.isPresent())
				return answer;
		}
		return LazyOptional.empty();
	}

	/** The data of each serializable provider under its key (the owner saves it as "ForgeCaps"); null when nothing is attached. */
	protected final CompoundTag serializeCaps() {
		if (capabilities.isEmpty())
			return null;
		CompoundTag tag = new CompoundTag();
		capabilities.forEach((key, provider) -> {
			if (provider instanceof ICapabilitySerializable<?> serializable)
				tag.m_128365_(key.toString(), serializable.serializeNBT());
		});
		return tag;
	}

	/** Gives each serializable provider the data saved under its key, when there is some. */
	@SuppressWarnings("unchecked")
	protected final void deserializeCaps(CompoundTag tag) {
		capabilities.forEach((key, provider) -> {
			if (provider instanceof ICapabilitySerializable<?> serializable && tag.m_128441_(key.toString()))
				((ICapabilitySerializable<Tag>) serializable).deserializeNBT(tag.m_128423_(key.toString()));
		});
	}

	/** Done when the owner is removed: its capabilities answer nothing until revived. */
	public void invalidateCaps() {
		valid = false;
	}

	public void reviveCaps() {
		valid = true;
	}
}
