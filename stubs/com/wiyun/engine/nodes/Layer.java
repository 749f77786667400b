// Stand-in for the 2D engine's Layer (no registry serves the engine): a node with a key flag; key events are never delivered.
package com.wiyun.engine.nodes;

public class Layer extends Node {
	/** Key events are never delivered, so there is nothing to enable. */
	public void setKeyEnabled(boolean enabled) {
	}

	protected boolean onBackButton() {
		return false;
	}
}
