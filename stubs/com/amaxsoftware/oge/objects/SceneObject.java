/* Stand-in for the outside scene engine's scene object: a named point that moves, turns, ages and can be touched. */
package com.amaxsoftware.oge.objects;

import android.view.MotionEvent;

import com.amaxsoftware.oge.OGEContext;
import com.amaxsoftware.oge.utils.Parameters;

import java.util.ArrayList;
import java.util.List;

public class SceneObject {
	public interface IOnTouchListener {
		void onTouch(MotionEvent e, SceneObject o, OGEContext context, float[] rayOrigin, float[] rayDirection);
	}

	public interface ITouchDetector {
		boolean isTouched(SceneObject o, float[] rayOrigin, float[] rayDirection);
	}

	/** The random group that spawned it, or null. */
	public OGEContext.Group group;
	public final List<ASceneObjectBehaviour> behaviours = new ArrayList<>();
	private final String name;
	private final float[] position, speed;
	private final float[] rotation = new float[3];
	private long lifeTime;
	private boolean touchable;
	private ITouchDetector touchDetector;
	private IOnTouchListener onTouchListener;

	/** From the attributes name, x, y, z and the speed per second vx, vy, vz. */
	public SceneObject(Parameters params) {
		name = params.get("name");
		position = new float[] {params.getFloat("x", 0), params.getFloat("y", 0), params.getFloat("z", 0)};
		speed = new float[] {params.getFloat("vx", 0), params.getFloat("vy", 0), params.getFloat("vz", 0)};
	}

	public void dt(long ticks, int dt, float seconds) {
		for (int i = 0; i < 3; i++) position[i] += speed[i] * seconds;
		lifeTime += dt;
		for (ASceneObjectBehaviour behaviour : behaviours) behaviour.dt(this, ticks, dt, seconds);
	}

	public void moveXY(float dx, float dy) {
		position[0] += dx;
		position[1] += dy;
	}

	public void moveXZ(float dx, float dz) {
		position[0] += dx;
		position[2] += dz;
	}

	public String getName() {
		return name;
	}

	public float[] getPosition() {
		return position;
	}

	public float[] getRotation() {
		return rotation;
	}

	/** Milliseconds since it was made. */
	public long getLifeTime() {
		return lifeTime;
	}

	public boolean isTouchable() {
		return touchable;
	}

	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}

	public ITouchDetector getTouchDetector() {
		return touchDetector;
	}

	public void setTouchDetector(ITouchDetector touchDetector) {
		this.touchDetector = touchDetector;
	}

	public IOnTouchListener getOnTouchListener() {
		return onTouchListener;
	}

	public void setOnTouchListener(IOnTouchListener onTouchListener) {
		this.onTouchListener = onTouchListener;
	}
}
