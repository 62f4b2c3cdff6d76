/*
 * Builds the cat as a skeletal object whose named scene parts are driven by bone animations. The
 * constructor starts the Default animation. getInstance then looks up each part in the context's
 * scene objects by name. It wraps each part in a Bone with two position bounds, plus two rotation
 * bounds for the head and ears. It registers the bone in the skelet under the same name and keeps
 * the result in a field for the animations. The static touch fields are shared with Default, which
 * reads them to steer the eyes.
 */
package com.evrobex.christmascat.incl;

import com.amaxsoftware.oge.OGEContext;
import com.amaxsoftware.oge.objects.SceneObject;
import com.amaxsoftware.oge.objects.SceneObjects;
import com.evrobex.christmascat.incl.animations.Default;
import com.evrobex.christmascat.incl.skeletalanimations.ASkeletAnimation;
import com.evrobex.christmascat.incl.skeletalanimations.Bone;
import com.evrobex.christmascat.incl.skeletalanimations.Skelet;
import com.evrobex.christmascat.incl.skeletalanimations.SkeletalObject;

public class Kitty extends SkeletalObject 
{
	//static elements
	public static long touchTime=0;
	/**
	 * Default reads indices 0 and 1 only while ticks minus touchTime is under 500.
	 */
	public static float[] touchDirection;
	
	//animations
	public final ASkeletAnimation animationDefault=new Default();
	
	//bones
	public Bone head;
	public Bone eyes;
	public Bone earLeft;
	public Bone earRight;
	public Bone tongue;
	public Bone body;
	
	public Kitty(OGEContext context) {
		super(context);
		// Default is set here, before getInstance assigns the bone fields, so its dt must not run
		// until getInstance returns.
		setCurrentAnimation(animationDefault, true);
	}

	/***
	 * creates Kitty instance (Kitty: the cat with bones)
	 */
	public static Kitty getInstance(OGEContext context){
		Kitty res=new Kitty(context);
		
		Skelet skelet=res.getSkelet();
		SceneObjects objects=context.getObjects();
		Bone bone;
		SceneObject o;
		float[] p;
		
		o=objects.get("cat.body");
		p=o.getPosition();
		// The two positions sit 170 below and above the object on Y with X and Z unchanged, a
		// 340-unit span.
		bone=new Bone(o,
				new float[]{p[0], p[1]-170, p[2]}, 
				new float[]{p[0], p[1]+170, p[2]});
		res.body=skelet.putBone("cat.body", bone);
		
		o=objects.get("cat.tongue");
		p=o.getPosition();
		bone=new Bone(o,
				new float[]{p[0], p[1]-40, p[2]}, 
				new float[]{p[0], p[1]+40, p[2]});
		res.tongue=skelet.putBone("cat.tongue", bone);
		
		o=objects.get("cat.head");
		p=o.getPosition();
		// Same ±40 Y span as the tongue, plus rotation bounds of -2 and 2 in the third component.
		bone=new Bone(o,
				new float[]{p[0], p[1]-40, p[2]}, 
				new float[]{p[0], p[1]+40, p[2]}, 
				new float[]{0, 0, -2}, 
				new float[]{0, 0, 2});
		res.head=skelet.putBone("cat.head", bone);
		
		o=objects.get("cat.ear.left");
		// Both position bounds are separate copies of the same point, so only the rotation bounds
		// of -3 and 3 differ between them.
		bone=new Bone(o,
				o.getPosition().clone(), 
				o.getPosition().clone(), 
				new float[]{0, 0, -3}, 
				new float[]{0, 0, 3});
		res.earLeft=skelet.putBone("cat.ear.left", bone);
		
		o=objects.get("cat.ear.right");
		bone=new Bone(o,
				o.getPosition().clone(), 
				o.getPosition().clone(), 
				new float[]{0, 0, -3}, 
				new float[]{0, 0, 3});
		res.earRight=skelet.putBone("cat.ear.right", bone);
		
		o=objects.get("cat.eyes.dots");
		p=o.getPosition();
		// The offset is applied to both X and Y, so the bounds run diagonally and span 60 units on
		// each axis.
		bone=new Bone(o,
				new float[]{p[0]-30, p[1]-30, p[2]}, 
				new float[]{p[0]+30, p[1]+30, p[2]});
		res.eyes=skelet.putBone("cat.eyes.dots", bone);
		
		return res;
	}
}
