// Stand-in for Minecraft's ListTag (not the real class): tags of one type in order.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
	private final List<Tag> list = new ArrayList<>();
	private byte type = TAG_END;

	/** getId */
	@Override
	public byte m_7060_() {
		return TAG_LIST;
	}

	/** The type of its tags (0 while empty). */
	public int elementType() {
		return type;
	}

	/** copy: a deep copy. */
	@Override
	public ListTag m_6426_() {
		ListTag copy = new ListTag();
		copy.type = type;
		list.forEach(tag -> copy.list.add(tag.m_6426_()));
		return copy;
	}

	@Override
	public Tag get(int index) {
		return list.get(index);
	}

	@Override
	public int size() {
		return list.size();
	}

	/** A tag of another type than the list's is refused. */
	@Override
	public Tag set(int index, Tag tag) {
		checkType(tag);
		return list.set(index, tag);
	}

	/** A tag of another type than the list's is refused. */
	@Override
	public void add(int index, Tag tag) {
		checkType(tag);
		list.add(index, tag);
	}

	@Override
	public Tag remove(int index) {
		Tag removed = list.remove(index);
		if (list.isEmpty())
			type = TAG_END;
		return removed;
	}

	private void checkType(Tag tag) {
		if (tag.m_7060_() == TAG_END)
			throw new UnsupportedOperationException("Can't add an end tag to a list");
		if (type == TAG_END)
			type = tag.m_7060_();
		else if (type != tag.m_7060_())
			throw new UnsupportedOperationException(String.format("Trying to add tag of type %d to list of %d", tag.m_7060_(), type));
	}

	/** getCompound: a new empty compound when the index holds none. */
	public CompoundTag m_128728_(int index) {
		return index >= 0 && index < list.size() && list.get(index) instanceof CompoundTag compound ? compound : new CompoundTag();
	}

	/** The element type, the size, then each element's value. */
	@Override
	public void write(DataOutput out) throws IOException {
		out.writeByte(type);
		out.writeInt(list.size());
		for (Tag tag : list)
			tag.write(out);
	}

	static ListTag read(DataInput in) throws IOException {
		ListTag tag = new ListTag();
		byte type = in.readByte();
		int size = in.readInt();
		for (int i = 0; i < size; i++)
			tag.add(Tag.read(type, in));
		return tag;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ListTag l && l.list.equals(list);
	}

	@Override
	public int hashCode() {
		return list.hashCode();
	}

	@Override
	public String toString() {
		return list.toString();
	}
}
