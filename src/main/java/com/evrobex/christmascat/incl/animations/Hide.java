/*
 * Raises the body and head together on one sine phase. After 1500 ticks from its start, it sets
 * both back to 0 and switches to Hidden.
 */
package com.evrobex.christmascat.incl.animations;

import android.view.MotionEvent;

import com.evrobex.christmascat.incl.Kitty;
import com.evrobex.christmascat.incl.skeletalanimations.ASkeletAnimation;
import com.evrobex.christmascat.incl.skeletalanimations.SkeletalObject;

public class Hide extends ASkeletAnimation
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
		
		// The first value stays at 0.5 while only the second follows the 6000-tick sine.
		kitty.body.move(0.5f, getSinPart(6000, ticks)); //spy hidden
		kitty.head.move(0.5f, getSinPart(6000, ticks)); //spy hidden
		
		if (ticks-getStartTime()>1500){
			// The bones are reset before switching so that Hidden starts with body and head at 0.
			kitty.body.move(0.5f, 0); //reset
			kitty.head.move(0.5f, 0); //reset
			kitty.setCurrentAnimation(new Hidden()); 
		}
	}

	@Override
	public void onTouch(MotionEvent event, SkeletalObject object) {
		this.lastTouch=System.currentTimeMillis();
	}
	
}
