/* Stand-in for the outside engine's wallpaper renderer: the hooks through which a wallpaper builds and updates its scene. */
package com.amaxsoftware.lwpsengine;

import android.content.Context;

import com.amaxsoftware.oge.OGEContext;

public abstract class WallpaperRenderer {
	private final Context context;
	OGEContext ogeContext;

	public WallpaperRenderer(Context context, OGEWallpaper wallpaper) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public OGEContext getOgeContext() {
		return ogeContext;
	}

	/** Builds the scene. */
	public abstract void initialize(OGEContext ogeContext);

	/** Applies the settings to the scene; runs after initialize and on every update request. */
	public abstract void update();

	/** Frees what the renderer holds; runs when the surface it was made for is destroyed. */
	public void onDestroy() {
	}
}
