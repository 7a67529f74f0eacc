/* Stand-in for the 2D engine's texture cache (see stubs/com/wiyun/engine/BaseObject.java). */
package com.wiyun.engine.opengl;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.wiyun.engine.nodes.Director;

import java.util.HashMap;
import java.util.Map;

public class TextureManager {
	private static final TextureManager sInstance = new TextureManager();
	private final Map<String, Texture2D> mTextures = new HashMap<>();

	public static TextureManager getInstance() {
		return sInstance;
	}

	synchronized Texture2D get(String name) {
		Texture2D tex = mTextures.get(name);
		if (tex == null) {
			Context ctx = Director.getInstance().getContext();
			int id = ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName());
			if (id == 0) {
				throw new IllegalArgumentException("no drawable named " + name);
			}
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inScaled = false;
			tex = new Texture2D(id, BitmapFactory.decodeResource(ctx.getResources(), id, opts));
			mTextures.put(name, tex);
		}
		return tex;
	}

	public synchronized boolean hasTexture(String name) {
		return mTextures.containsKey(name);
	}

	public synchronized void removeTexture(String name) {
		mTextures.remove(name);
	}

	public synchronized void removeTexture(int resId) {
		mTextures.values().removeIf(tex -> tex.mResId == resId);
	}
}
