package com.evrobex.christmascat.incl.skeletalanimations;

import com.amaxsoftware.oge.OGEContext;

/***
 * An object made of bones, moved by its current animation
 */
public class SkeletalObject {
	private final Skelet skelet=new Skelet();
	private ASkeletAnimation currentAnimation;

	public SkeletalObject(OGEContext context) {
	}

	public Skelet getSkelet() {
		return skelet;
	}

	public ASkeletAnimation getCurrentAnimation() {
		return currentAnimation;
	}

	public void setCurrentAnimation(ASkeletAnimation animation) {
		setCurrentAnimation(animation, false);
	}

	/** With resetPose every bone goes back to its standard pose before the animation starts. */
	public void setCurrentAnimation(ASkeletAnimation animation, boolean resetPose) {
		if (resetPose) for (Bone bone: skelet.values()) bone.reset();
		currentAnimation=animation;
		animation.onStart();
	}

	public void dt(long ticks, int dt, float ratio) {
		currentAnimation.dt(ticks, dt, ratio, this);
	}
}
