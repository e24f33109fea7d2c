/*
 * Stand-in for the cocos2d-x engine's GL view (the engine and its renderer are not rebuilt here).
 * With no GL thread, queued events run on the caller's thread, each after those queued before it.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

import java.util.ArrayDeque;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	private static Cocos2dxGLSurfaceView sInstance;

	private final ArrayDeque<Runnable> mEvents = new ArrayDeque<>();
	private boolean mRunning;

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		sInstance = this;
	}

	public static Cocos2dxGLSurfaceView getInstance() {
		return sInstance;
	}

	@Override
	public synchronized void queueEvent(Runnable event) {
		mEvents.add(event);
		if (mRunning)
			return;
		mRunning = true;
		try {
			for (Runnable next; (next = mEvents.poll()) != null; )
				next.run();
		} finally {
			mRunning = false;
		}
	}
}
