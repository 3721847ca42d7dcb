// Stand-in for Minecraft's number tags (not the real classes; the game has one class a type): a number of one of the
// six number types, kept with its type id, that reads as any number type.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public final class NumericTag implements Tag {
	private final byte id;
	private final Number data;

	public NumericTag(byte id, Number data) {
		this.id = id;
		this.data = data;
	}

	/** getId */
	@Override
	public byte m_7060_() {
		return id;
	}

	/** copy: the value never changes, so the tag is its own copy. */
	@Override
	public NumericTag m_6426_() {
		return this;
	}

	@Override
	public void write(DataOutput out) throws IOException {
		switch (id) {
			case TAG_BYTE -> out.writeByte(data.byteValue());
			case TAG_SHORT -> out.writeShort(data.shortValue());
			case TAG_INT -> out.writeInt(data.intValue());
			case TAG_LONG -> out.writeLong(data.longValue());
			case TAG_FLOAT -> out.writeFloat(data.floatValue());
			default -> out.writeDouble(data.doubleValue());
		}
	}

	private boolean fractional() {
		return id == TAG_FLOAT || id == TAG_DOUBLE;
	}

	public byte getAsByte() {
		return (byte) (getAsInt() & 255);
	}

	/** A fraction read as a whole number is rounded down, as the game does. */
	public int getAsInt() {
		return fractional() ? (int) Math.floor(data.doubleValue()) : data.intValue();
	}

	public long getAsLong() {
		return fractional() ? (long) Math.floor(data.doubleValue()) : data.longValue();
	}

	public float getAsFloat() {
		return data.floatValue();
	}

	public double getAsDouble() {
		return data.doubleValue();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof NumericTag t && t.id == id && t.data.equals(data);
	}

	@Override
	public int hashCode() {
		return 31 * id + data.hashCode();
	}

	@Override
	public String toString() {
		return String.valueOf(data);
	}
}
