/* Stand-in for the outside engine's scaling setting: a value from 0 to max. */
package com.amaxsoftware.lwpsengine.settings.items;

import com.amaxsoftware.lwpsengine.settings.SettingsManager;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

public class RGScaling extends SettingsManager.Item {
	@XStreamAsAttribute
	private int value;
	@XStreamAsAttribute
	private int max;

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public int getMax() {
		return max;
	}
}
