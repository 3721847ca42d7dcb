// Stand-in for Minecraft's StringTag (not the real class): a string.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class StringTag implements Tag {
	private final String data;

	public StringTag(String data) {
		if (data == null)
			throw new NullPointerException("Null string not allowed");
		this.data = data;
	}

	/** getId */
	@Override
	public byte m_7060_() {
		return TAG_STRING;
	}

	/** copy: the value never changes, so the tag is its own copy. */
	@Override
	public StringTag m_6426_() {
		return this;
	}

	@Override
	public void write(DataOutput out) throws IOException {
		out.writeUTF(data);
	}

	public String getAsString() {
		return data;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof StringTag t && t.data.equals(data);
	}

	@Override
	public int hashCode() {
		return data.hashCode();
	}

	@Override
	public String toString() {
		return "\"" + data.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
