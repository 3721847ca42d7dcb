// Stand-in for Minecraft's IntArrayTag (not the real class): an int array; a UUID is stored as four ints.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class IntArrayTag implements Tag {
	private final int[] data;

	public IntArrayTag(int[] data) {
		this.data = data;
	}

	/** getId */
	@Override
	public byte m_7060_() {
		return TAG_INT_ARRAY;
	}

	/** copy */
	@Override
	public IntArrayTag m_6426_() {
		return new IntArrayTag(data.clone());
	}

	@Override
	public void write(DataOutput out) throws IOException {
		out.writeInt(data.length);
		for (int value : data)
			out.writeInt(value);
	}

	/**
	 * Unlike the game's reader, this one charges no size quota, so any length read is allocated.
	 */
	static IntArrayTag read(DataInput in) throws IOException {
		int[] data = new int[in.readInt()];
		for (int i = 0; i < data.length; i++)
			data[i] = in.readInt();
		return new IntArrayTag(data);
	}

	public int[] getAsIntArray() {
		return data;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof IntArrayTag t && Arrays.equals(t.data, data);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(data);
	}

	@Override
	public String toString() {
		return "[I;" + String.join(",", Arrays.stream(data).mapToObj(String::valueOf).toList()) + "]";
	}
}
