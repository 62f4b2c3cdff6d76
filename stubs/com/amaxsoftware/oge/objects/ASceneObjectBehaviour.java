/* Stand-in for the outside scene engine's object behaviour: each object of a group runs its own copy every frame. */
package com.amaxsoftware.oge.objects;

import com.amaxsoftware.oge.OGEContext;
import com.amaxsoftware.oge.utils.Parameters;

public abstract class ASceneObjectBehaviour {
	private final Parameters params;
	private final OGEContext context;

	public ASceneObjectBehaviour(Parameters params, OGEContext context) {
		this.params = params;
		this.context = context;
	}

	public Parameters getParams() {
		return params;
	}

	public OGEContext getContext() {
		return context;
	}

	public abstract boolean dt(SceneObject object, long ticks, int dtticks, float seconds);

	/** The copy that a newly spawned object gets. */
	public abstract ASceneObjectBehaviour getNewInstance();
}
