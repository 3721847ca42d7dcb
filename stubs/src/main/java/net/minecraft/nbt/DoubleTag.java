// Stand-in for Minecraft's DoubleTag (not the real class): a double.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class DoubleTag extends NumericTag {
	private final double data;

	public DoubleTag(double data) {
		this.data = data;
	}

	/** getId */
	@Override
	public byte m_7060_() {
		return TAG_DOUBLE;
	}

	/** copy: the value never changes, so the tag is its own copy. */
	@Override
	public DoubleTag m_6426_() {
		return this;
	}

	@Override
	public void write(DataOutput out) throws IOException {
		out.writeDouble(data);
	}

	@Override
	public byte getAsByte() {
		return (byte) (floor(data) & 255);
	}

	@Override
	public int getAsInt() {
		return floor(data);
	}

	@Override
	public long getAsLong() {
		return (long) Math.floor(data);
	}

	@Override
	public float getAsFloat() {
		return (float) data;
	}

	@Override
	public double getAsDouble() {
		return data;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof DoubleTag t && t.data == data;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(data);
	}

	@Override
	public String toString() {
		return String.valueOf(data);
	}
}
