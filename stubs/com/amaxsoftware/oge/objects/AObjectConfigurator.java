/* Stand-in for the outside scene engine's object configurator: sets up each object that a group spawns. */
package com.amaxsoftware.oge.objects;

import com.amaxsoftware.oge.OGEContext;
import com.amaxsoftware.oge.utils.Parameters;

public abstract class AObjectConfigurator {
	public AObjectConfigurator(Parameters params, OGEContext context) {
	}

	public abstract void configurate(SceneObject object, OGEContext context);

	public abstract AObjectConfigurator copy();
}
