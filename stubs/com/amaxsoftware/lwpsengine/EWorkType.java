/* Stand-in for the outside engine's work types. */
package com.amaxsoftware.lwpsengine;

public enum EWorkType {
	PRO
}
