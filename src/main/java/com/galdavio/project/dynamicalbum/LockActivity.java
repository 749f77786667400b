package com.galdavio.project.dynamicalbum;

import android.os.Bundle;

import com.galdavio.project.dynamicalbum.layers.LockLayer;
import com.galdavio.project.dynamicalbum.utils.AlbumRes;
import com.galdavio.project.dynamicalbum.utils.Perfers;
import com.wiyun.engine.nodes.Layer;

/**
 * The lock screen: the album chosen for it plays as a slideshow on the engine, the way
 * PreviewActivity plays one transition, and LockView's circle dragged up unlocks it.
 */
public class LockActivity extends PreviewActivity {
	/** The album the LockLayers show; they move its indexes. */
	public AlbumRes mRes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mRes = new AlbumRes(this, Perfers.getLockAlbumName(this));
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lock);
	}

	@Override
	protected Layer createLayer() {
		return new LockLayer(this);
	}
}
