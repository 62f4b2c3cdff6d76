/* Stand-in for the outside engine's settings manager: the settings items, shared by the settings screen and the running wallpaper. */
package com.amaxsoftware.lwpsengine.settings;

import com.amaxsoftware.lwpsengine.EWorkType;
import com.amaxsoftware.oge.OGEContext;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("settings")
public class SettingsManager {
	/** Counts the update requests; a running wallpaper updates its renderer when the count changes. */
	public static int updateRequests;

	@XStreamImplicit
	private List<Item> items = new ArrayList<>();

	/** Nothing in this stand-in differs by the work type. */
	public void setWorkType(EWorkType workType) {
	}

	public void init() {
		for (Item item : items) item.manager = this;
	}

	public void apply(OGEContext context) {
		for (Item item : items) item.apply(context);
	}

	public List<Item> getItems() {
		return items;
	}

	public Item getSettingsItemByKey(String key) {
		for (Item item : items) {
			if (key.equals(item.key)) return item;
		}
		return null;
	}

	public void requestUpdate() {
		updateRequests++;
	}

	/** One setting, shown on the settings screen under its title and applied to the scene. */
	public abstract static class Item {
		@XStreamAsAttribute
		private String key;
		@XStreamAsAttribute
		private String title;
		private transient SettingsManager manager;

		public String getTitle() {
			return title;
		}

		public SettingsManager getManager() {
			return manager;
		}

		public void apply(OGEContext context) {
		}

		/** Called after the settings screen changed the item. */
		public void save() {
			manager.requestUpdate();
		}
	}
}
