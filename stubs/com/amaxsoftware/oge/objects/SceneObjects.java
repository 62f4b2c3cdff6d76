/* Stand-in for the outside scene engine's object list: the scene's objects, found by name, removed through a stack. */
package com.amaxsoftware.oge.objects;

import java.util.ArrayList;
import java.util.List;

public class SceneObjects extends ArrayList<SceneObject> {
	private final List<SceneObject> removeStack = new ArrayList<>();

	public SceneObject get(String name) {
		for (SceneObject object : this) {
			if (name.equals(object.getName())) return object;
		}
		return null;
	}

	/** The object leaves the scene at the end of the frame. */
	public void addToRemoveStack(SceneObject object) {
		removeStack.add(object);
	}

	public void emptyRemoveStack() {
		removeAll(removeStack);
		removeStack.clear();
	}
}
