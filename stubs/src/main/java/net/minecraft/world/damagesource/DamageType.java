// Stand-in for Minecraft's DamageType (not the real class): a damage type's message id and its armor rule.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion, boolean bypassesArmor) {
	public DamageType(String msgId, float exhaustion) {
		this(msgId, exhaustion, false);
	}

	/** msgId */
	public String f_268677_() {
		return msgId;
	}
}
