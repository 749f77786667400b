// Stand-in for the 2D engine's Node (no registry serves the engine): keeps children and a parent link and runs schedules; nothing is drawn.
package com.wiyun.engine.nodes;

import android.os.Handler;
import android.os.Looper;

import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Node {
	private final List<Node> children = new ArrayList<>();
	private Node parent;

	public void addChild(Node child) {
		if (child.parent != null) {
			child.parent.children.remove(child);
		}
		child.parent = this;
		children.add(child);
	}

	/** The z order is ignored: nothing is drawn. */
	public void addChild(Node child, int z) {
		addChild(child);
	}

	public void removeAllChildren(boolean cleanup) {
		for (Node child : children) {
			child.parent = null;
		}
		children.clear();
	}

	public Node autoRelease() {
		return this;
	}

	public void autoRelease(boolean release) {
	}

	public List<Node> getChildren() {
		return Collections.unmodifiableList(children);
	}

	public Node getParent() {
		return parent;
	}

	/**
	 * Calls sel every given number of seconds on the main thread, skipping firings while the Director
	 * is paused. Stops for good at the first firing that finds this node outside the Director's
	 * running scene.
	 */
	public void schedule(final TargetSelector sel, float seconds) {
		final long delay = (long) (seconds * 1000);
		final Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!isInRunningScene()) {
					return;
				}
				if (!Director.getInstance().paused) {
					sel.invoke();
				}
				handler.postDelayed(this, delay);
			}
		}, delay);
	}

	private boolean isInRunningScene() {
		Node root = this;
		while (root.getParent() != null) {
			root = root.getParent();
		}
		return root == Director.getInstance().getRunningScene();
	}
}
