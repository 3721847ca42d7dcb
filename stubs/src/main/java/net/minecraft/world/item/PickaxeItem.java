// Stand-in for Minecraft's PickaxeItem (not the real class): a digger tool; its constructor as this mod calls it.
package net.minecraft.world.item;

public class PickaxeItem extends DiggerItem {
	public PickaxeItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
		super(attackDamage, attackSpeed, tier, properties);
		mineable = net.minecraft.tags.TagKey.m_203882_(net.minecraft.resources.ResourceKey.m_135788_(new net.minecraft.resources.ResourceLocation("block")), new net.minecraft.resources.ResourceLocation("mineable/pickaxe"));
	}
}
