/* Stand-in for the outside engine's options list setting: one or, when multiple, several options chosen. */
package com.amaxsoftware.lwpsengine.settings.items;

import com.amaxsoftware.lwpsengine.settings.SettingsListOption;
import com.amaxsoftware.lwpsengine.settings.SettingsManager;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

public class OptionsListItem extends SettingsManager.Item {
	@XStreamAsAttribute
	private boolean multiple;
	@XStreamImplicit(itemFieldName = "option")
	protected List<SettingsListOption> options = new ArrayList<>();

	public boolean isMultiple() {
		return multiple;
	}

	public List<SettingsListOption> getOptions() {
		return options;
	}

	/** The ids of the checked options. */
	public List<String> getSelectedKeys() {
		List<String> keys = new ArrayList<>();
		for (SettingsListOption option : options) {
			if (option.isChecked()) keys.add(option.getId());
		}
		return keys;
	}
}
