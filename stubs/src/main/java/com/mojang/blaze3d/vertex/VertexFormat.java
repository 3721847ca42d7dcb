// Stand-in for Minecraft's VertexFormat (not the real class): a named list of vertex elements.
package com.mojang.blaze3d.vertex;

import java.util.List;

public class VertexFormat {
	private final List<String> elements;

	public VertexFormat(List<String> elements) {
		this.elements = elements;
	}

	public enum Mode {
		QUADS
	}
}
