package com.evrobex.christmascat.incl.skeletalanimations;

import android.view.MotionEvent;

/***
 * One animation of a skeletal object: moves its bones each frame
 */
public abstract class ASkeletAnimation {
	private long startTime;

	/** Called on every set as the current animation; the start is on the clock of the ticks. */
	public void onStart() {
		startTime=System.currentTimeMillis();
	}

	public long getStartTime() {
		return startTime;
	}

	public abstract void dt(long ticks, int dtticks, float seconds, SkeletalObject object);

	public abstract void onTouch(MotionEvent event, SkeletalObject object);

	/** Sine of the phase ticks/period: -1..1 */
	public static float getSin(float period, long ticks) {
		return (float) Math.sin(2*Math.PI*ticks/period);
	}

	/** getSin mapped to 0..1 */
	public static float getSinPart(float period, long ticks) {
		return (getSin(period, ticks)+1)/2;
	}
}
