// Stand-in for the 2D engine's Layer (no registry serves the engine): a node with a key flag; the Director hands the back key to key-enabled layers.
package com.wiyun.engine.nodes;

public class Layer extends Node {
	boolean keyEnabled;

	public void setKeyEnabled(boolean enabled) {
		keyEnabled = enabled;
	}

	protected boolean onBackButton() {
		return false;
	}
}
