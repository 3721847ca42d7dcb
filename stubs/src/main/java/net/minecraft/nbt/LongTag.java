// Stand-in for Minecraft's LongTag (not the real class): a long.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class LongTag extends NumericTag {
	private final long data;

	public LongTag(long data) {
		this.data = data;
	}

	/** getId */
	@Override
	public byte m_7060_() {
		return TAG_LONG;
	}

	/** copy: the value never changes, so the tag is its own copy. */
	@Override
	public LongTag m_6426_() {
		return this;
	}

	@Override
	public void write(DataOutput out) throws IOException {
		out.writeLong(data);
	}

	@Override
	public byte getAsByte() {
		return (byte) (data & 255);
	}

	@Override
	public int getAsInt() {
		return (int) data;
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
		return o instanceof LongTag t && t.data == data;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(data);
	}

	@Override
	public String toString() {
		return String.valueOf(data);
	}
}
