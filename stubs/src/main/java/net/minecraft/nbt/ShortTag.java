// Stand-in for Minecraft's ShortTag (not the real class): a short.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ShortTag extends NumericTag {
	private final short data;

	public ShortTag(short data) {
		this.data = data;
	}

	/** getId */
	@Override
	public byte m_7060_() {
		return TAG_SHORT;
	}

	/** copy: the value never changes, so the tag is its own copy. */
	@Override
	public ShortTag m_6426_() {
		return this;
	}

	@Override
	public void write(DataOutput out) throws IOException {
		out.writeShort(data);
	}

	@Override
	public byte getAsByte() {
		return (byte) data;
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
		return o instanceof ShortTag t && t.data == data;
	}

	@Override
	public int hashCode() {
		return Short.hashCode(data);
	}

	@Override
	public String toString() {
		return String.valueOf(data);
	}
}
