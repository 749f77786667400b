// Stand-in for the 2D engine's Sprite (no registry serves the engine): keeps a texture, position and scale; nothing is drawn.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

public class Sprite extends Node {
	private final Texture2D texture;
	private float scale = 1f;

	private Sprite(Texture2D texture) {
		this.texture = texture;
	}

	public static Sprite make(Texture2D texture) {
		return new Sprite(texture);
	}

	/** Nothing is drawn, so the position is not kept. */
	public void setPosition(float x, float y) {
	}

	/** Texture width times the current scale. */
	public float getWidth() {
		return texture.getWidth() * scale;
	}

	/** Texture height times the current scale. */
	public float getHeight() {
		return texture.getHeight() * scale;
	}

	public void scale(float scale) {
		this.scale = scale;
	}

	public Texture2D getTexture() {
		return texture;
	}
}
