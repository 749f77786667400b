// Stand-in for the 2D engine's TopTilesShrinkOutTransition (no registry serves the engine): the Director shows the new scene at once; nothing is animated.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class TopTilesShrinkOutTransition extends TransitionScene {
	private TopTilesShrinkOutTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static TopTilesShrinkOutTransition make_2(float duration, Scene inScene) {
		return new TopTilesShrinkOutTransition(duration, inScene);
	}
}
