// Stand-in for the 2D engine's LeftBottomTilesShrinkOutTransition (no registry serves the engine): the Director shows the new scene at once; nothing is animated.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class LeftBottomTilesShrinkOutTransition extends TransitionScene {
	private LeftBottomTilesShrinkOutTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static LeftBottomTilesShrinkOutTransition make_2(float duration, Scene inScene) {
		return new LeftBottomTilesShrinkOutTransition(duration, inScene);
	}
}
