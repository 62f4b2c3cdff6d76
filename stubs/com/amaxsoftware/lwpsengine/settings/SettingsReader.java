/* Stand-in for the outside engine's settings reader: reads the settings items from an XML asset with XStream. */
package com.amaxsoftware.lwpsengine.settings;

import android.content.Context;

import com.amaxsoftware.lwpsengine.settings.items.CheckBoxItem;
import com.amaxsoftware.lwpsengine.settings.items.OptionsListItem;
import com.amaxsoftware.lwpsengine.settings.items.RGScaling;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.reflection.PureJavaReflectionProvider;

import java.io.IOException;
import java.io.InputStream;

public class SettingsReader {
	private Class[] additionalClasses = new Class[0];

	/** Item classes of the wallpaper's own, with their XStream annotations. */
	public void setAdditionalClassesWithAnnonations(Class[] classes) {
		additionalClasses = classes;
	}

	public SettingsManager getConfiguredSM(Context context, String assetPath) throws IOException {
		// Objects are made through their constructors, so that field initializers run.
		XStream xstream = new XStream(new PureJavaReflectionProvider());
		Class[] classes = {SettingsManager.class, SettingsListOption.class, CheckBoxItem.class, OptionsListItem.class, RGScaling.class};
		xstream.processAnnotations(classes);
		xstream.processAnnotations(additionalClasses);
		xstream.allowTypes(classes);
		xstream.allowTypes(additionalClasses);
		try (InputStream in = context.getAssets().open(assetPath)) {
			return (SettingsManager) xstream.fromXML(in);
		}
	}
}
