/* Stand-in for the outside engine's list option: one choice of a settings list. */
package com.amaxsoftware.lwpsengine.settings;

import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

public class SettingsListOption {
	@XStreamAsAttribute
	private String id;
	@XStreamAsAttribute
	private String title;
	@XStreamAsAttribute
	private boolean checked;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
