/*
 * Moves a scene object around a circle of radius R in the XZ plane. Each dt derives an angle from
 * the object's lifetime plus a random start offset, scaled by speed. It then shifts the object by
 * the difference between the circle points at this angle and the previous one. Because it moves by
 * a difference and does not set a position, other motion of the object is preserved. The value
 * -999 in lastAngle marks that no previous frame exists yet.
 */
package com.evrobex.christmascat.incl;

import com.amaxsoftware.oge.OGEContext;
import com.amaxsoftware.oge.objects.ASceneObjectBehaviour;
import com.amaxsoftware.oge.objects.SceneObject;
import com.amaxsoftware.oge.utils.Parameters;

/***
 * Snowflake spirals down 
 * 
 * Attributes:
 * 	- R
 * 	- Speed - rotation speed
 * 
 */
public class SnowflakeSpiral extends ASceneObjectBehaviour {
	public static final String ATTR_SPEED="Speed";
	public static final String ATTR_R="R";
	
	private float speed; //around Y!
	private float R;
	private int startTime; //random value in 0..9999 to uniform snow leaping
	
	/**для каждого прошлого вызова храним последний угол вращения*/
	private float lastAngle;
	
	public SnowflakeSpiral(Parameters params, OGEContext context) {
		super(params, context);
		// Converts the Speed attribute into radians per lifetime unit. For example, Speed 1 gives
		// 1/(2000π), so one full circle takes 4000π², about 39478 units.
		this.speed=(float) (params.getFloat(ATTR_SPEED, 1f)/(2000*Math.PI));
		this.R=params.getFloat(ATTR_R, 1f);
		this.startTime=context.getRandom().nextInt(9999);
		this.lastAngle=-999; //!важно
	}
	
	/**
	 * Used by getNewInstance with speed already converted, so no second division; each copy still
	 * draws its own start offset.
	 */
	public SnowflakeSpiral(Parameters params, OGEContext context, float speed, float R) {
		super(params, context);
		this.speed=speed;
		this.R=R;
		this.startTime=context.getRandom().nextInt(9999);
		this.lastAngle=-999; //!важно
	}

	@Override
	public boolean dt(SceneObject object, long ticks, int dtticks, float seconds) {
		float angle=(object.getLifeTime()+startTime)*speed;
		// With R=10, lastAngle 0 and angle π/2, this moves X by 10 and Z by 10·(0−1) = −10.
		if (lastAngle!=-999) object.moveXZ((float)(R*(Math.sin(angle)-Math.sin(lastAngle))), (float)(R*(Math.cos(angle)-Math.cos(lastAngle))));
		
		lastAngle=angle;
		return false;
	}

	@Override
	public ASceneObjectBehaviour getNewInstance() {
		return new SnowflakeSpiral(getParams(), getContext(), speed, R);
	}

	public float getR() {
		return R;
	}

	public void setR(float r) {
		R = r;
	}
}
