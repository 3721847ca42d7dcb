// Stand-in for Minecraft's TextureSheetParticle (not the real class): a camera-facing quad showing one sprite of a sheet.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class TextureSheetParticle extends SingleQuadParticle {
	/** sprite */
	protected TextureAtlasSprite f_108321_;

	protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
		super(level, x, y, z);
	}

	protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		super(level, x, y, z, xSpeed, ySpeed, zSpeed);
	}

	/** setSprite */
	protected void m_108337_(TextureAtlasSprite sprite) {
		this.f_108321_ = sprite;
	}

	/** pickSprite: a random sprite of the set. */
	public void m_108335_(SpriteSet sprites) {
		m_108337_(sprites.random(f_107223_));
	}

	/** setSpriteFromAge: the sprite for its age out of its lifetime, while alive. */
	public void m_108339_(SpriteSet sprites) {
		if (!f_107220_)
			m_108337_(sprites.m_5819_(f_107224_, f_107225_));
	}

	@Override
	protected float m_5970_() {
		return f_108321_.m_118409_();
	}

	@Override
	protected float m_5952_() {
		return f_108321_.m_118410_();
	}

	@Override
	protected float m_5951_() {
		return f_108321_.m_118411_();
	}

	@Override
	protected float m_5950_() {
		return f_108321_.m_118412_();
	}

	/** The sprite it shows. */
	public TextureAtlasSprite sprite() {
		return f_108321_;
	}
}
