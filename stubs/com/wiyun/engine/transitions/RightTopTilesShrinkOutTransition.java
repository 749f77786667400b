// Stand-in for the 2D engine's RightTopTilesShrinkOutTransition (no registry serves the engine): the Director shows the new scene at once; nothing is animated.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class RightTopTilesShrinkOutTransition extends TransitionScene {
	private RightTopTilesShrinkOutTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static RightTopTilesShrinkOutTransition make_2(float duration, Scene inScene) {
		return new RightTopTilesShrinkOutTransition(duration, inScene);
	}
}
