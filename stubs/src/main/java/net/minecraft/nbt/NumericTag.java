// Stand-in for Minecraft's NumericTag (not the real class): a number tag that reads as any number type.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
	public abstract byte getAsByte();

	public abstract int getAsInt();

	public abstract long getAsLong();

	public abstract float getAsFloat();

	public abstract double getAsDouble();

	/** The greatest int not above the value, as the game rounds a fraction read as a whole number. */
	static int floor(double value) {
		int i = (int) value;
		return value < i ? i - 1 : i;
	}
}
