// Stand-in for Minecraft's IntTag (not the real class): an int.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class IntTag extends NumericTag {
	private final int data;

	public IntTag(int data) {
		this.data = data;
	}

	/** getId */
	@Override
	public byte m_7060_() {
		return TAG_INT;
	}

	/** copy: the value never changes, so the tag is its own copy. */
	@Override
	public IntTag m_6426_() {
		return this;
	}

	@Override
	public void write(DataOutput out) throws IOException {
		out.writeInt(data);
	}

	@Override
	public byte getAsByte() {
		return (byte) (data & 255);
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
		return o instanceof IntTag t && t.data == data;
	}

	@Override
	public int hashCode() {
		return Integer.hashCode(data);
	}

	@Override
	public String toString() {
		return String.valueOf(data);
	}
}
