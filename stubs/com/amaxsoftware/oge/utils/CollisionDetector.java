/* Stand-in for the outside scene engine's collision detector: where a ray meets a plane. */
package com.amaxsoftware.oge.utils;

public class CollisionDetector {
	/** The point where the ray from origin along direction meets the plane at z. */
	public static float[] getCollisionPointWithZPlane(float[] origin, float[] direction, float z) {
		float t = (z - origin[2]) / direction[2];
		return new float[] {origin[0] + t * direction[0], origin[1] + t * direction[1], z};
	}
}
