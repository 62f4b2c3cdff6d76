/* Stand-in for the outside scene engine's gravity point: while enabled it pulls the random objects near it. */
package com.amaxsoftware.oge.context;

import com.amaxsoftware.oge.objects.SceneObject;

public class GravityPoint {
	private float[] point;
	private final float radius, power, maxPull;
	private boolean enabled = true;

	private GravityPoint(float[] point, float radius, float power, float maxPull) {
		this.point = point;
		this.radius = radius;
		this.power = power;
		this.maxPull = maxPull;
	}

	/** Within radius an object moves toward the point by power / distance², at most maxPull of the way, a frame. */
	public static GravityPoint createSquareGravityPoint(float[] point, float radius, float power, float maxPull) {
		return new GravityPoint(point, radius, power, maxPull);
	}

	public void pull(SceneObject object) {
		if (!enabled) return;
		float[] p = object.getPosition();
		float d2 = 0;
		for (int i = 0; i < 3; i++) d2 += (point[i] - p[i]) * (point[i] - p[i]);
		if (d2 > radius * radius) return;
		float pull = Math.min(maxPull, power / d2);
		for (int i = 0; i < 3; i++) p[i] += (point[i] - p[i]) * pull;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setPoint(float[] point) {
		this.point = point;
	}
}
