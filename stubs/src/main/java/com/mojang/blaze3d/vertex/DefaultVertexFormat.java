// Stand-in for Minecraft's DefaultVertexFormat (not the real class): the vertex formats the mod names.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
	/** BLOCK */
	public static final VertexFormat f_85811_ = new VertexFormat("block");
	/** NEW_ENTITY */
	public static final VertexFormat f_85812_ = new VertexFormat("new_entity");
	/** POSITION_COLOR */
	public static final VertexFormat f_85815_ = new VertexFormat("position_color");
	/** POSITION_TEX */
	public static final VertexFormat f_85817_ = new VertexFormat("position_tex");
	/** POSITION_COLOR_TEX */
	public static final VertexFormat f_85818_ = new VertexFormat("position_color_tex");
	/** POSITION_TEX_COLOR */
	public static final VertexFormat f_85819_ = new VertexFormat("position_tex_color");
}
