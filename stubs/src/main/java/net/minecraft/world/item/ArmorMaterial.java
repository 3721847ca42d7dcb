// Stand-in for Minecraft's ArmorMaterial (not the real class): what armour is made of, known by its name.
package net.minecraft.world.item;

public interface ArmorMaterial {
	/** getName: the material's name, which its armour textures are named after (namespace:name for a mod's). */
	String m_6082_();
}
