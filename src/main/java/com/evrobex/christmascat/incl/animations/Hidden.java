/*
 * Shown after Hide. The ears swing at half of Default's amplitude and the eyes wander on two sine
 * waves. About 6000 ticks after the animation starts, it hands control to a fresh Default.
 */
package com.evrobex.christmascat.incl.animations;

import android.view.MotionEvent;

import com.evrobex.christmascat.incl.Kitty;
import com.evrobex.christmascat.incl.skeletalanimations.ASkeletAnimation;
import com.evrobex.christmascat.incl.skeletalanimations.SkeletalObject;

public class Hidden extends ASkeletAnimation
{
	protected int period=2000;
	protected int eyeXPeriod=4000;
	protected int eyeYPeriod=8000;
	protected long lastTouch;
	
	@Override
	public void onStart() {
		super.onStart();
		this.lastTouch=System.currentTimeMillis();
	}

	@Override
	public void dt(long ticks, int dtticks, float seconds, SkeletalObject object) {
		Kitty kitty=(Kitty)object;
		
		// The division by 2 halves the ear swing compared with Default.
		float shift=getSinPart(period, ticks)/2;
		kitty.earLeft.rotate(shift);
		kitty.earRight.rotate(1-shift);
		float eyeShiftX=getSin(2000, ticks)/7;
		float eyeShiftY=getSin(8300, ticks)/12;
		kitty.eyes.move(0.5f+eyeShiftX, 0.5f+eyeShiftY);
		
		//set animation to default after a few seconds
		if (ticks-getStartTime()>6000){
			// The check runs on every frame past 6000 ticks, and a new Default instance is set
			// each time it passes.
			kitty.setCurrentAnimation(new Default(), true);
		}
	}

	@Override
	public void onTouch(MotionEvent event, SkeletalObject object) {
		this.lastTouch=System.currentTimeMillis();
	}
	
}
