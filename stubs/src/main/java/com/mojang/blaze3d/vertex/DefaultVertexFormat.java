// Stand-in for Minecraft's DefaultVertexFormat (not the real class): only what this mod calls.
package com.mojang.blaze3d.vertex;

import java.util.List;

public class DefaultVertexFormat {
	/** POSITION_TEX */
	public static final VertexFormat f_85817_ = new VertexFormat(List.of("Position", "UV0"));
}
