/* Stand-in for the outside engine's live wallpaper service: runs the renderer's scene frame by frame and hands it the touches; draws nothing. */
package com.amaxsoftware.lwpsengine;

import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.amaxsoftware.lwpsengine.settings.SettingsManager;
import com.amaxsoftware.oge.OGEContext;

public abstract class OGEWallpaper extends WallpaperService {
	public abstract WallpaperRenderer getNewRenderer(OGEWallpaper wallpaper);

	@Override
	public Engine onCreateEngine() {
		return new OGEEngine();
	}

	private class OGEEngine extends Engine implements Runnable {
		private final Handler handler = new Handler(Looper.getMainLooper());
		private WallpaperRenderer renderer;
		private long lastFrame;
		private int updateRequests;

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			renderer = getNewRenderer(OGEWallpaper.this);
			renderer.ogeContext = new OGEContext(OGEWallpaper.this);
			renderer.initialize(renderer.ogeContext);
			updateRequests = SettingsManager.updateRequests;
			renderer.update();
			lastFrame = System.currentTimeMillis();
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			renderer.onDestroy();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			handler.removeCallbacks(this);
			if (visible) handler.post(this);
		}

		/** One frame, about every 16 ms while visible. */
		@Override
		public void run() {
			long now = System.currentTimeMillis();
			if (updateRequests != SettingsManager.updateRequests) {
				updateRequests = SettingsManager.updateRequests;
				renderer.update();
			}
			renderer.ogeContext.dt(now, (int) (now - lastFrame));
			lastFrame = now;
			handler.postDelayed(this, 16);
		}

		/** The touch becomes a ray into the screen through the scene's -512..512 square. */
		@Override
		public void onTouchEvent(MotionEvent e) {
			DisplayMetrics screen = getResources().getDisplayMetrics();
			float[] origin = {(2 * e.getX() / screen.widthPixels - 1) * 512, (1 - 2 * e.getY() / screen.heightPixels) * 512, 0};
			renderer.ogeContext.onTouch(e, origin, new float[] {0, 0, -1});
		}

		@Override
		public void onDestroy() {
			handler.removeCallbacks(this);
		}
	}
}
