// Stand-in for Minecraft's FloatTag (not the real class): a float.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class FloatTag extends NumericTag {
	private final float data;

	public FloatTag(float data) {
		this.data = data;
	}

	/** getId */
	@Override
	public byte m_7060_() {
		return TAG_FLOAT;
	}

	/** copy: the value never changes, so the tag is its own copy. */
	@Override
	public FloatTag m_6426_() {
		return this;
	}

	@Override
	public void write(DataOutput out) throws IOException {
		out.writeFloat(data);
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
		return data;
	}

	@Override
	public double getAsDouble() {
		return data;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof FloatTag t && t.data == data;
	}

	@Override
	public int hashCode() {
		return Float.hashCode(data);
	}

	@Override
	public String toString() {
		return String.valueOf(data);
	}
}
