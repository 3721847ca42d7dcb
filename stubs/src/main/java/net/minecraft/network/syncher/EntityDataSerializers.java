// Stand-in for Minecraft's EntityDataSerializers (not the real class): the value kinds the mod's entities sync.
package net.minecraft.network.syncher;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.world.item.ItemStack;

public class EntityDataSerializers {
	/** INT */
	public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>() {
	};
	/** FLOAT */
	public static final EntityDataSerializer<Float> f_135029_ = new EntityDataSerializer<>() {
	};
	/** STRING */
	public static final EntityDataSerializer<String> f_135030_ = new EntityDataSerializer<>() {
	};
	/** ITEM_STACK */
	public static final EntityDataSerializer<ItemStack> f_135033_ = new EntityDataSerializer<>() {
	};
	/** BOOLEAN */
	public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>() {
	};
	/** OPTIONAL_UUID */
	public static final EntityDataSerializer<Optional<UUID>> f_135041_ = new EntityDataSerializer<>() {
	};
}
