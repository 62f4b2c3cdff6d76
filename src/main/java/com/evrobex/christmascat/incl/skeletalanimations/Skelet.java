package com.evrobex.christmascat.incl.skeletalanimations;

import java.util.LinkedHashMap;

/***
 * The bones of a skeletal object by name
 */
public class Skelet extends LinkedHashMap<String, Bone> {
	public Bone putBone(String name, Bone bone) {
		put(name, bone);
		return bone;
	}
}
