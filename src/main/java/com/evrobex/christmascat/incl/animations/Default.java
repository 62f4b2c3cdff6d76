/*
 * Idle animation that sways the ears in mirrored phase and the head on its own period. It drives
 * the eyes from Kitty.touchTime in three stages. For 500 ticks after a touch, the eyes are pushed
 * toward touchDirection. For the next 500 ticks they are eased back to the bone's standard
 * position. After that, they drift on two slow sine waves.
 */
package com.evrobex.christmascat.incl.animations;

import android.view.MotionEvent;

import com.evrobex.christmascat.incl.Kitty;
import com.evrobex.christmascat.incl.skeletalanimations.ASkeletAnimation;
import com.evrobex.christmascat.incl.skeletalanimations.Bone;
import com.evrobex.christmascat.incl.skeletalanimations.SkeletalObject;

public class Default extends ASkeletAnimation
{
	protected long lastTouch;
	
	@Override
	public void onStart() {
		super.onStart();
		this.lastTouch=System.currentTimeMillis();
	}

	@Override
	public void dt(long ticks, int dtticks, float seconds, SkeletalObject object) {
		Kitty kitty=(Kitty)object;
		
		float shift=getSinPart(4000, ticks);
		kitty.earLeft.rotate(shift);
		// Passing 1-shift mirrors the left ear's value on the right ear.
		kitty.earRight.rotate(1-shift);
		kitty.head.rotate(getSinPart(2777, ticks));
		
		
		//eyes
		long eyeDelta=ticks-Kitty.touchTime;
		if (eyeDelta<500){ //500ms: eye движение в направлении touch
			kitty.eyes.move(0.5f+Kitty.touchDirection[0]/5, 0.5f+Kitty.touchDirection[1]/5);
		} else if (eyeDelta<1000) {
			// For example, eyeDelta 750 gives 0.25.
			float partDelta=((float)(eyeDelta-500))/500; //0..1 - full eye reset
			Bone bone=kitty.eyes;
			float[] v0=bone.getPositionStd();
			float[] v=bone.getPosition();
			// Each frame moves the current position that fraction of the remaining distance toward
			// the standard one, so it reaches the standard position as partDelta nears 1.
			for (int i=0; i<v.length; i++) bone.movePosition(i, v[i]+(v0[i]-v[i])*partDelta);
		} else {
			// Restarts the drift sines from phase zero once the reset has finished.
			eyeDelta-=1000;
			float eyeShiftX=getSinPart(4000, eyeDelta)/7;
			float eyeShiftY=getSinPart(12300, eyeDelta)/12;
			kitty.eyes.move(0.5f+eyeShiftX, 0.5f+eyeShiftY);
		}
		
	}

	@Override
	public void onTouch(MotionEvent event, SkeletalObject object) {
		this.lastTouch=System.currentTimeMillis();
	}
	
}
