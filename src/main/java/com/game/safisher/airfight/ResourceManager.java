/*
 * Preloads a fixed list of named textures, and removes textures from the engine's shared
 * TextureManager by id or by name. LoadResource walks PRE_LOAD_RES in order, marks each texture
 * auto-released and calls loadTexture so it is loaded up front. The two UnLoadResource overloads
 * only forward to removeTexture.
 */
package com.game.safisher.airfight;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

public class ResourceManager implements IConstants {
	public static String[] PRE_LOAD_RES = { "first", "first_bg", "enemy",
			"alert_bg", "bullet", "dt_1", "dt_2", "dt_3", "dt_go", "dt_bg",
			"dt_light", "enemy_hp", "enemy_hp_bg", "laser", "prop", "stone",
			"xi" };

	public static void LoadResource() {
		int length = PRE_LOAD_RES.length;
		for (int i = 0; i < length; ++i) {
			Texture2D tex = Texture2D.make(PRE_LOAD_RES[i]);
			tex.autoRelease();
			tex.loadTexture();
		}
	}

	public static void UnLoadResource(int txtId) {
		TextureManager tm = TextureManager.getInstance();
		tm.removeTexture(txtId);

	}

	public static void UnLoadResource(String txtName) {
		TextureManager tm = TextureManager.getInstance();
		tm.removeTexture(txtName);

	}

}
