// Stand-in for Minecraft's ByteTag (not the real class): a byte (booleans are stored as 0 or 1).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ByteTag extends NumericTag {
	private final byte data;

	public ByteTag(byte data) {
		this.data = data;
	}

	/** getId */
	@Override
	public byte m_7060_() {
		return TAG_BYTE;
	}

	/** copy: the value never changes, so the tag is its own copy. */
	@Override
	public ByteTag m_6426_() {
		return this;
	}

	@Override
	public void write(DataOutput out) throws IOException {
		out.writeByte(data);
	}

	@Override
	public byte getAsByte() {
		return data;
	}

	@Override
	public int getAsInt() {
		return data;
	}

	@Override
	public long getAsLong() {
		return data;
	}

	@Override
	public float getAsFloat() {
		return data;
	}

	@Override
	public double getAsDouble() {
		return data;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ByteTag t && t.data == data;
	}

	@Override
	public int hashCode() {
		return Byte.hashCode(data);
	}

	@Override
	public String toString() {
		return String.valueOf(data);
	}
}
