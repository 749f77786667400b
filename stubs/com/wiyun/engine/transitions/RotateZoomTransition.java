// Stand-in for the 2D engine's RotateZoomTransition (no registry serves the engine): the Director shows the new scene at once; nothing is animated.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class RotateZoomTransition extends TransitionScene {
	private RotateZoomTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static RotateZoomTransition make_2(float duration, Scene inScene) {
		return new RotateZoomTransition(duration, inScene);
	}
}
