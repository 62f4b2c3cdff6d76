package com.evrobex.christmascat.incl.skeletalanimations;

import com.amaxsoftware.oge.objects.SceneObject;

/***
 * Moves a scene object between two points and turns it between two rotations
 */
public class Bone {
	private final SceneObject object;
	private final float[] p0, p1, r0, r1;
	private final float[] positionStd, rotationStd;

	public Bone(SceneObject object, float[] p0, float[] p1) {
		this(object, p0, p1, null, null);
	}

	public Bone(SceneObject object, float[] p0, float[] p1, float[] r0, float[] r1) {
		this.object=object;
		this.p0=p0;
		this.p1=p1;
		this.r0=r0;
		this.r1=r1;
		this.positionStd=object.getPosition().clone();
		this.rotationStd=object.getRotation().clone();
	}

	/** Places the object between p0 and p1: x by fx, y by fy (0..1). */
	public void move(float fx, float fy) {
		movePosition(0, p0[0]+(p1[0]-p0[0])*fx);
		movePosition(1, p0[1]+(p1[1]-p0[1])*fy);
	}

	/** Sets the rotation between r0 and r1 by f (0..1). */
	public void rotate(float f) {
		float[] r=object.getRotation();
		for (int i=0; i<r.length; i++) r[i]=r0[i]+(r1[i]-r0[i])*f;
	}

	/** Puts the object back to the pose it had when the bone was made. */
	public void reset() {
		System.arraycopy(positionStd, 0, getPosition(), 0, positionStd.length);
		System.arraycopy(rotationStd, 0, object.getRotation(), 0, rotationStd.length);
	}

	public float[] getPosition() {
		return object.getPosition();
	}

	public float[] getPositionStd() {
		return positionStd;
	}

	public void movePosition(int i, float v) {
		getPosition()[i]=v;
	}

	public SceneObject getObject() {
		return object;
	}
}
