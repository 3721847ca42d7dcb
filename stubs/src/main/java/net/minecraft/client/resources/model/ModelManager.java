// Stand-in for Minecraft's ModelManager (not the real class): the baked models (none are loaded here).
package net.minecraft.client.resources.model;

public class ModelManager {
}
