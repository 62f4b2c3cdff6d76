/* Stand-in for the outside scene engine's context: holds the scene and runs its frames and touches; renders nothing. */
package com.amaxsoftware.oge;

import android.content.Context;
import android.view.MotionEvent;

import com.amaxsoftware.oge.context.AOnTouchBehaviour;
import com.amaxsoftware.oge.context.ASceneBehaviour;
import com.amaxsoftware.oge.context.GravityPoint;
import com.amaxsoftware.oge.objects.AObjectConfigurator;
import com.amaxsoftware.oge.objects.ASceneObjectBehaviour;
import com.amaxsoftware.oge.objects.SceneObject;
import com.amaxsoftware.oge.objects.SceneObjects;
import com.amaxsoftware.oge.objects.sprite.Sprite;
import com.amaxsoftware.oge.utils.Parameters;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

public class OGEContext {
	private final Context context;
	private final Resources resources = new Resources();
	private final SceneObjects objects = new SceneObjects();
	private final RandomObjects randomObjects = new RandomObjects();
	private final List<ASceneBehaviour> sceneBehaviours = new ArrayList<>();
	private final List<AOnTouchBehaviour> onTouchBehaviours = new ArrayList<>();
	private final World world = new World();
	private final Random random = new Random();

	public OGEContext(Context context) {
		this.context = context;
	}

	/** One frame: groups spawn, objects move and age, gravity and behaviours act, the remove stack is emptied. */
	public void dt(long ticks, int dt) {
		float seconds = dt / 1000f;
		for (Group group : randomObjects.values()) {
			objects.removeIf(o -> o.group == group && (!group.enabled || o.getLifeTime() > group.life));
			long count = objects.stream().filter(o -> o.group == group).count();
			for (; group.enabled && count < group.count; count++) {
				spawn(group);
			}
		}
		for (SceneObject object : objects) {
			if (object.group != null) {
				for (GravityPoint point : world.getGravityPoints()) point.pull(object);
			}
			object.dt(ticks, dt, seconds);
		}
		for (ASceneBehaviour behaviour : sceneBehaviours) behaviour.dt(this, ticks, dt, seconds);
		objects.emptyRemoveStack();
	}

	private void spawn(Group group) {
		Sprite sprite = new Sprite(group.params, this);
		float[] position = sprite.getPosition();
		String[] spread = {"dx", "dy", "dz"};
		for (int i = 0; i < 3; i++) position[i] += (random.nextFloat() - 0.5f) * group.params.getFloat(spread[i], 0);
		sprite.group = group;
		for (ASceneObjectBehaviour behaviour : group.behaviours) sprite.behaviours.add(behaviour.getNewInstance());
		for (AObjectConfigurator configurator : group.configurators) configurator.configurate(sprite, this);
		objects.add(sprite);
	}

	/** A touch along a ray: the touchable objects it hits, then the on-touch behaviours. */
	public void onTouch(MotionEvent e, float[] rayOrigin, float[] rayDirection) {
		for (SceneObject object : objects) {
			if (object.isTouchable() && object.getTouchDetector().isTouched(object, rayOrigin, rayDirection)) {
				object.getOnTouchListener().onTouch(e, object, this, rayOrigin, rayDirection);
			}
		}
		for (AOnTouchBehaviour behaviour : onTouchBehaviours) behaviour.onTouch(e, this, rayOrigin, rayDirection);
	}

	public Context getAndroidContext() {
		return context;
	}

	public Resources getResources() {
		return resources;
	}

	public SceneObjects getObjects() {
		return objects;
	}

	public RandomObjects getRandomObjects() {
		return randomObjects;
	}

	public List<ASceneBehaviour> getSceneBehaviours() {
		return sceneBehaviours;
	}

	public List<AOnTouchBehaviour> getOnTouchBehaviours() {
		return onTouchBehaviours;
	}

	public World getWorld() {
		return world;
	}

	public Random getRandom() {
		return random;
	}

	/** Textures by name; a texture is an id for an asset that opened. */
	public class Resources {
		private final HashMap<String, Integer> textures = new HashMap<>();
		private int lastId;

		public HashMap<String, Integer> getTextures() {
			return textures;
		}

		public int loadTexture(String name, String assetPath) throws IOException {
			context.getAssets().open(assetPath).close();
			textures.put(name, ++lastId);
			return lastId;
		}

		public void removeTexture(String name) {
			textures.remove(name);
		}
	}

	/** Random groups by name. */
	public static class RandomObjects extends LinkedHashMap<String, Group> {
		public Group getGroup(String name) {
			return get(name);
		}
	}

	/** Objects spawned at random around a point, up to a count, each living for a time. */
	public static class Group {
		private final Parameters params;
		private final float count, life;
		private final List<ASceneObjectBehaviour> behaviours = new ArrayList<>();
		private final List<AObjectConfigurator> configurators = new ArrayList<>();
		private boolean enabled = true;

		public Group(Parameters params) {
			this.params = params;
			count = params.getFloat("count", 0);
			life = params.getFloat("life", Float.MAX_VALUE);
		}

		public List<ASceneObjectBehaviour> getStandartBehaviours() {
			return behaviours;
		}

		public List<AObjectConfigurator> getConfigurators() {
			return configurators;
		}

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}
	}

	public static class World {
		private final List<GravityPoint> gravityPoints = new ArrayList<>();

		public List<GravityPoint> getGravityPoints() {
			return gravityPoints;
		}
	}
}
