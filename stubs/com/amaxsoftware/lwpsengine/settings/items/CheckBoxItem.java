/* Stand-in for the outside engine's check box setting: on or off; it shows or hides the random group it names. */
package com.amaxsoftware.lwpsengine.settings.items;

import com.amaxsoftware.lwpsengine.settings.SettingsManager;
import com.amaxsoftware.oge.OGEContext;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("CheckBox")
public class CheckBoxItem extends SettingsManager.Item {
	@XStreamAsAttribute
	private boolean state;
	@XStreamAsAttribute
	private String group;

	public boolean getState() {
		return state;
	}

	public void updateState(boolean state) {
		this.state = state;
	}

	@Override
	public void apply(OGEContext context) {
		context.getRandomObjects().getGroup(group).setEnabled(state);
	}
}
