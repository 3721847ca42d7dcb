// Stand-in for Minecraft's Tag (not the real class): one value of a compound, with its type id, a copy and its bytes.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
	byte TAG_END = 0;
	byte TAG_BYTE = 1;
	byte TAG_SHORT = 2;
	byte TAG_INT = 3;
	byte TAG_LONG = 4;
	byte TAG_FLOAT = 5;
	byte TAG_DOUBLE = 6;
	byte TAG_STRING = 8;
	byte TAG_LIST = 9;
	byte TAG_COMPOUND = 10;
	byte TAG_INT_ARRAY = 11;
	/** Asked of contains(key, type): any of the number tags. */
	int TAG_ANY_NUMERIC = 99;

	/** getId */
	byte m_7060_();

	/** copy */
	Tag m_6426_();

	/** Writes the value, without its id, in the host's binary form. */
	void write(DataOutput out) throws IOException;

	/** Reads one value of the type the id names, as write wrote it. */
	static Tag read(byte id, DataInput in) throws IOException {
		return switch (id) {
			case TAG_BYTE -> new NumericTag(TAG_BYTE, in.readByte());
			case TAG_SHORT -> new NumericTag(TAG_SHORT, in.readShort());
			case TAG_INT -> new NumericTag(TAG_INT, in.readInt());
			case TAG_LONG -> new NumericTag(TAG_LONG, in.readLong());
			case TAG_FLOAT -> new NumericTag(TAG_FLOAT, in.readFloat());
			case TAG_DOUBLE -> new NumericTag(TAG_DOUBLE, in.readDouble());
			case TAG_STRING -> new StringTag(in.readUTF());
			case TAG_LIST -> ListTag.read(in);
			case TAG_COMPOUND -> CompoundTag.read(in);
			case TAG_INT_ARRAY -> IntArrayTag.read(in);
			default -> throw new IOException("Unknown tag type " + id);
		};
	}
}
