/*
 * First step of the chain ShowTongue, Hide, Hidden, Default. It moves the tongue on a 2000-tick
 * sine and passes control to Hide once 1000 ticks have gone by since it started.
 */
package com.evrobex.christmascat.incl.animations;

import android.view.MotionEvent;

import com.evrobex.christmascat.incl.Kitty;
import com.evrobex.christmascat.incl.skeletalanimations.ASkeletAnimation;
import com.evrobex.christmascat.incl.skeletalanimations.SkeletalObject;

public class ShowTongue extends ASkeletAnimation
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
		
		kitty.tongue.move(0.5f, getSinPart(2000, ticks)); //show tongue
		if (ticks-getStartTime()>1000){
			kitty.setCurrentAnimation(new Hide()); 
		}
	}

	@Override
	public void onTouch(MotionEvent event, SkeletalObject object) {
		this.lastTouch=System.currentTimeMillis();
	}
	
}
