/* Stand-in for the outside scene engine's on-touch behaviour: runs on every touch of the scene. */
package com.amaxsoftware.oge.context;

import android.view.MotionEvent;

import com.amaxsoftware.oge.OGEContext;
import com.amaxsoftware.oge.utils.Parameters;

public abstract class AOnTouchBehaviour {
	public AOnTouchBehaviour(Parameters params) {
	}

	public abstract void onTouch(MotionEvent e, OGEContext context, float[] rayOrigin, float[] rayDirection);
}
