/* Stand-in for the outside scene engine's sprite touch detector: the ray hits the sprite's rectangle. */
package com.amaxsoftware.oge.objects.sprite;

import com.amaxsoftware.oge.objects.SceneObject;
import com.amaxsoftware.oge.utils.CollisionDetector;

public class SpriteTouchDetector implements SceneObject.ITouchDetector {
	@Override
	public boolean isTouched(SceneObject o, float[] rayOrigin, float[] rayDirection) {
		Sprite sprite = (Sprite) o;
		float[] p = sprite.getPosition();
		float[] hit = CollisionDetector.getCollisionPointWithZPlane(rayOrigin, rayDirection, p[2]);
		return Math.abs(hit[0] - p[0]) <= sprite.getWidth() / 2 && Math.abs(hit[1] - p[1]) <= sprite.getHeight() / 2;
	}
}
