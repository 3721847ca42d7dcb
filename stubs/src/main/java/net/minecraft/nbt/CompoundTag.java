// Stand-in for Minecraft's CompoundTag (not the real class): named tags; a getter gives the default when the key is missing or of another type.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
	private final Map<String, Tag> tags = new HashMap<>();

	/** getId */
	@Override
	public byte m_7060_() {
		return TAG_COMPOUND;
	}

	/** copy: a deep copy. */
	@Override
	public CompoundTag m_6426_() {
		CompoundTag copy = new CompoundTag();
		tags.forEach((key, tag) -> copy.tags.put(key, tag.m_6426_()));
		return copy;
	}

	/** put: returns the tag the key held before, or null. */
	public Tag m_128365_(String key, Tag tag) {
		if (tag == null)
			throw new NullPointerException("Invalid null NBT value with key " + key);
		return tags.put(key, tag);
	}

	/** get */
	public Tag m_128423_(String key) {
		return tags.get(key);
	}

	/** contains */
	public boolean m_128441_(String key) {
		return tags.containsKey(key);
	}

	/** contains(key, type): 99 matches any number tag. */
	public boolean m_128425_(String key, int type) {
		Tag tag = tags.get(key);
		if (tag == null)
			return false;
		return tag.m_7060_() == type || (type == TAG_ANY_NUMERIC && tag instanceof NumericTag);
	}

	/** remove */
	public void m_128473_(String key) {
		tags.remove(key);
	}

	public void remove(String key) {
		m_128473_(key);
	}

	/** putInt */
	public void m_128405_(String key, int value) {
		tags.put(key, new NumericTag(TAG_INT, value));
	}

	public void putInt(String key, int value) {
		m_128405_(key, value);
	}

	/** getInt */
	public int m_128451_(String key) {
		return m_128425_(key, TAG_ANY_NUMERIC) ? ((NumericTag) tags.get(key)).getAsInt() : 0;
	}

	public int getInt(String key) {
		return m_128451_(key);
	}

	/** putLong */
	public void m_128356_(String key, long value) {
		tags.put(key, new NumericTag(TAG_LONG, value));
	}

	/** getLong */
	public long m_128454_(String key) {
		return m_128425_(key, TAG_ANY_NUMERIC) ? ((NumericTag) tags.get(key)).getAsLong() : 0L;
	}

	/** putFloat */
	public void m_128350_(String key, float value) {
		tags.put(key, new NumericTag(TAG_FLOAT, value));
	}

	/** getFloat */
	public float m_128457_(String key) {
		return m_128425_(key, TAG_ANY_NUMERIC) ? ((NumericTag) tags.get(key)).getAsFloat() : 0.0F;
	}

	/** putDouble */
	public void m_128347_(String key, double value) {
		tags.put(key, new NumericTag(TAG_DOUBLE, value));
	}

	/** getDouble */
	public double m_128459_(String key) {
		return m_128425_(key, TAG_ANY_NUMERIC) ? ((NumericTag) tags.get(key)).getAsDouble() : 0.0D;
	}

	/** putBoolean: stored as the byte 1 or 0. */
	public void m_128379_(String key, boolean value) {
		tags.put(key, new NumericTag(TAG_BYTE, (byte) (value ? 1 : 0)));
	}

	public void putBoolean(String key, boolean value) {
		m_128379_(key, value);
	}

	/** getBoolean: true when the key holds a number whose low byte is not 0. */
	public boolean m_128471_(String key) {
		return m_128425_(key, TAG_ANY_NUMERIC) && ((NumericTag) tags.get(key)).getAsByte() != 0;
	}

	public boolean getBoolean(String key) {
		return m_128471_(key);
	}

	/** putByte */
	public void m_128344_(String key, byte value) {
		tags.put(key, new NumericTag(TAG_BYTE, value));
	}

	/** getByte */
	public byte m_128445_(String key) {
		return m_128425_(key, TAG_ANY_NUMERIC) ? ((NumericTag) tags.get(key)).getAsByte() : 0;
	}

	/** putShort */
	public void m_128376_(String key, short value) {
		tags.put(key, new NumericTag(TAG_SHORT, value));
	}

	/** getShort */
	public short m_128448_(String key) {
		return m_128425_(key, TAG_ANY_NUMERIC) ? (short) ((NumericTag) tags.get(key)).getAsInt() : 0;
	}

	/** getList: the list under the key if its tags are of the type (or it is empty), else a new empty list, not stored. */
	public ListTag m_128437_(String key, int type) {
		if (tags.get(key) instanceof ListTag list && (list.isEmpty() || list.elementType() == type))
			return list;
		return new ListTag();
	}

	/** putString */
	public void m_128359_(String key, String value) {
		tags.put(key, new StringTag(value));
	}

	/** getString */
	public String m_128461_(String key) {
		return m_128425_(key, TAG_STRING) ? ((StringTag) tags.get(key)).getAsString() : "";
	}

	/** getCompound: a new empty compound, not stored, when the key holds none. */
	public CompoundTag m_128469_(String key) {
		return m_128425_(key, TAG_COMPOUND) ? (CompoundTag) tags.get(key) : new CompoundTag();
	}

	/** putUUID: four ints, most significant first. */
	public void m_128362_(String key, UUID value) {
		long most = value.getMostSignificantBits();
		long least = value.getLeastSignificantBits();
		tags.put(key, new IntArrayTag(new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least}));
	}

	/** hasUUID */
	public boolean m_128403_(String key) {
		return tags.get(key) instanceof IntArrayTag array && array.getAsIntArray().length == 4;
	}

	/** getUUID: fails unless the key holds four ints. */
	public UUID m_128342_(String key) {
		Tag tag = tags.get(key);
		if (!(tag instanceof IntArrayTag array))
			throw new IllegalArgumentException("Expected UUID-Tag to be of type IntArrayTag, but found " + tag + ".");
		int[] ints = array.getAsIntArray();
		if (ints.length != 4)
			throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + ints.length + ".");
		return new UUID((long) ints[0] << 32 | ints[1] & 0xFFFFFFFFL, (long) ints[2] << 32 | ints[3] & 0xFFFFFFFFL);
	}

	/** Each entry as its type id, name and value, then an end byte. */
	@Override
	public void write(DataOutput out) throws IOException {
		for (Map.Entry<String, Tag> entry : tags.entrySet()) {
			out.writeByte(entry.getValue().m_7060_());
			out.writeUTF(entry.getKey());
			entry.getValue().write(out);
		}
		out.writeByte(TAG_END);
	}

	static CompoundTag read(DataInput in) throws IOException {
		CompoundTag compound = new CompoundTag();
		byte id;
		while ((id = in.readByte()) != TAG_END) {
			String key = in.readUTF();
			compound.tags.put(key, Tag.read(id, in));
		}
		return compound;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CompoundTag c && c.tags.equals(tags);
	}

	@Override
	public int hashCode() {
		return tags.hashCode();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("{");
		tags.keySet().stream().sorted().forEach(key -> sb.append(sb.length() > 1 ? "," : "").append(key).append(':').append(tags.get(key)));
		return sb.append('}').toString();
	}
}
