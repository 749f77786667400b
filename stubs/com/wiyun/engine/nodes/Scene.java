// Stand-in for the 2D engine's Scene (no registry serves the engine): the root node the Director runs.
package com.wiyun.engine.nodes;

public class Scene extends Node {
	protected Scene() {
	}

	public static Scene make() {
		return new Scene();
	}
}
