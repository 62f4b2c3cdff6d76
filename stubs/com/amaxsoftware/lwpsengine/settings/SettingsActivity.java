/* Stand-in for the outside engine's settings screen: one plain list of the manager's items. */
package com.amaxsoftware.lwpsengine.settings;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amaxsoftware.common.ads.IActivityAdsManager;
import com.amaxsoftware.lwpsengine.settings.items.CheckBoxItem;
import com.amaxsoftware.lwpsengine.settings.items.OptionsListItem;
import com.amaxsoftware.lwpsengine.settings.items.RGScaling;

import java.util.function.Consumer;

public abstract class SettingsActivity extends Activity {
	public abstract SettingsManager getSettingsManager();

	protected abstract IActivityAdsManager createAdsManager();

	protected abstract boolean displayAds();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (displayAds()) createAdsManager();
		show();
	}

	/** Builds the list from the items' current states. */
	private void show() {
		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		for (SettingsManager.Item item : getSettingsManager().getItems()) {
			if (item instanceof CheckBoxItem checkBox) {
				list.addView(button(new CheckBox(this), item.getTitle(), checkBox.getState(), item, checkBox::updateState));
				continue;
			}
			TextView title = new TextView(this);
			title.setText(item.getTitle());
			list.addView(title);
			if (item instanceof OptionsListItem optionsList) {
				for (SettingsListOption option : optionsList.getOptions()) {
					CompoundButton button = optionsList.isMultiple() ? new CheckBox(this) : new RadioButton(this);
					list.addView(button(button, option.getTitle(), option.isChecked(), item, checked -> {
						if (!optionsList.isMultiple()) {
							for (SettingsListOption other : optionsList.getOptions()) other.setChecked(false);
						}
						option.setChecked(checked);
					}));
				}
			} else if (item instanceof RGScaling scaling) {
				SeekBar bar = new SeekBar(this);
				bar.setMax(scaling.getMax());
				bar.setProgress(scaling.getValue());
				bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						scaling.setValue(progress);
						scaling.save();
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}
				});
				list.addView(bar);
			}
		}
		ScrollView scroll = new ScrollView(this);
		scroll.addView(list);
		setContentView(scroll);
	}

	/** A change updates the item, saves it and shows the list again, as saving may change other items. */
	private CompoundButton button(CompoundButton button, String title, boolean checked, SettingsManager.Item item, Consumer<Boolean> update) {
		button.setText(title);
		button.setChecked(checked);
		button.setOnCheckedChangeListener((view, isChecked) -> {
			update.accept(isChecked);
			item.save();
			show();
		});
		return button;
	}
}
