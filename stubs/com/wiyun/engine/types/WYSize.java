// Stand-in for the 2D engine's WYSize (no registry serves the engine): a plain width and height pair.
package com.wiyun.engine.types;

public class WYSize {
	public float width;
	public float height;

	public WYSize(float width, float height) {
		this.width = width;
		this.height = height;
	}
}
