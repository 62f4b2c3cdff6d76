package com.evrobex.christmascat.incl;

import com.amaxsoftware.oge.OGEContext;
import com.amaxsoftware.oge.objects.ASceneObjectBehaviour;
import com.amaxsoftware.oge.objects.SceneObject;
import com.amaxsoftware.oge.utils.Parameters;

/***
 * Snowflake behaviour, move snowflake in 2D plane XY around start point (by sinus)
 * 
 */
public class Snowflake2D extends ASceneObjectBehaviour {
	public static final String ATTR_PERIOD="Period";
	public static final String ATTR_R="R";
	public static final String ATTR_ANGLE="Angle"; //in degrees
	private static final float ROTATION_ANGLE=(float)(4*Math.PI);
	
	private float speed; //lifetime ms per radian of the swing phase
	private float R; //circle (elipse) R
	private float maxAngle; //in radians!
	private int startTime;
	
	/**при каждом вызове храним последний xy поворота*/
	private float lastAngle;
	
	public Snowflake2D(Parameters params, OGEContext context) {
		super(params, context);
		// The sine argument in dt advances one radian per this many ms, so the swing repeats every
		// Period seconds. For example, Period 2 gives about 318.3.
		this.speed=(float) (params.getFloat(ATTR_PERIOD, 1f)*1000/(2*Math.PI));
		this.R=params.getFloat(ATTR_R, 1f);
		// -999 marks "no previous angle", so the first dt only records the angle. The angle stays
		// within ±maxAngle, so it cannot hit -999 unless maxAngle reaches 999.
		this.lastAngle=-999;
		this.maxAngle=(float)Math.toRadians(params.getFloat(ATTR_ANGLE, 0f)); //to rad
	}
	
	public Snowflake2D(Parameters params, OGEContext context, float speed, float R, float maxAngle) {
		super(params, context);
		this.speed=speed;
		this.R=R;
		this.lastAngle=-999;
		this.maxAngle=maxAngle; //already in radians
		// Only copies made here get a random phase. The parameter constructor leaves startTime at
		// 0.
		this.startTime=context.getRandom().nextInt(9999);
	}

	@Override
	public boolean dt(SceneObject object, long ticks, int dtticks, float seconds) {
		float angle=(float) (maxAngle*Math.sin((startTime+object.getLifeTime())/speed));
		if (lastAngle!=-999){
			// Moving by the difference of two points on a circle of radius R keeps the flake on an
			// arc below its start point. The minus on the cosine term gives that downward sag.
			object.moveXY((float)(R*(Math.sin(angle)-Math.sin(lastAngle))), -(float)(R*(Math.cos(angle)-Math.cos(lastAngle))));
			object.getRotation()[2]=ROTATION_ANGLE*(float)Math.sin(angle);
		}
		this.lastAngle=angle;
		return false;
	}

	@Override
	public ASceneObjectBehaviour getNewInstance() {
		// maxAngle is already in radians here, which is why this constructor does not convert it.
		return new Snowflake2D(getParams(), getContext(), speed, R, maxAngle);
	}

	public float getR() {
		return R;
	}

	public void setR(float r) {
		R = r;
	}
}
