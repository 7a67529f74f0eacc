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

	/** Textures are named as their drawables, with or without ".png". */
	private static String key(String name) {
		return name.endsWith(".png") ? name.substring(0, name.length() - 4) : name;
	}

	synchronized Texture2D get(String file) {
		String name = key(file);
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
		return mTextures.containsKey(key(name));
	}

	public synchronized void removeTexture(String name) {
		mTextures.remove(key(name));
	}

	public synchronized void removeTexture(int resId) {
		mTextures.values().removeIf(tex -> tex.mResId == resId);
	}
}
