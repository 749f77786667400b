// Stand-in for the 2D engine's JumpZoomTransition (no registry serves the engine): the Director shows the new scene at once; nothing is animated.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class JumpZoomTransition extends TransitionScene {
	private JumpZoomTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static JumpZoomTransition make_2(float duration, Scene inScene) {
		return new JumpZoomTransition(duration, inScene);
	}
}
