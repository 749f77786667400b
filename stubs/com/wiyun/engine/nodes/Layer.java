// Stand-in for the 2D engine's Layer (no registry serves the engine): a node with a key flag; key events are never delivered.
package com.wiyun.engine.nodes;

public class Layer extends Node {
	private boolean keyEnabled;

	public void setKeyEnabled(boolean enabled) {
		keyEnabled = enabled;
	}

	protected boolean onBackButton() {
		return false;
	}
}
