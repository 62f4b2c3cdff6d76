/* Stand-in for the outside scene engine's scene behaviour: runs once a frame. */
package com.amaxsoftware.oge.context;

import com.amaxsoftware.oge.OGEContext;
import com.amaxsoftware.oge.utils.Parameters;

public abstract class ASceneBehaviour {
	public ASceneBehaviour(Parameters params) {
	}

	public abstract void dt(OGEContext context, long currentTime, int dt, float changeRatio);
}
