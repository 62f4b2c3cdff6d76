/* Stand-in for the outside scene engine's configuration reader: reads plain XML scene files from the assets. */
package com.amaxsoftware.oge.configuration;

import android.util.Xml;

import com.amaxsoftware.oge.OGEContext;
import com.amaxsoftware.oge.objects.ASceneObjectBehaviour;
import com.amaxsoftware.oge.objects.sprite.Sprite;
import com.amaxsoftware.oge.utils.Parameters;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Elements: texture (name, path), sprite (name, texture, x, y, z, w, h), group (name, count, life in
 * ms, x, y, z and spread dx, dy, dz, speed vx, vy, vz per second, w, h) holding its behaviours
 * (class and the behaviour's own attributes).
 */
public class ConfigurationReader {
	private final OGEContext context;

	public ConfigurationReader(OGEContext context) {
		this.context = context;
	}

	public void readContextConfigurationFromAssets(String path) {
		read(path);
	}

	public void readResourcesConfigurationFromAssets(String path) {
		read(path);
	}

	public void readSceneConfigurationFromAssets(String path) {
		read(path);
	}

	/** Reads pair.resources.xml, then pair.scene.xml. */
	public void readResourcesScenePair(String pair) {
		read(pair + ".resources.xml");
		read(pair + ".scene.xml");
	}

	/** Reads every pair in the folder. */
	public void readResourcesSceneDir(String dir) {
		try {
			for (String file : context.getAndroidContext().getAssets().list(dir)) {
				if (file.endsWith(".scene.xml")) readResourcesScenePair(dir + "/" + file.replace(".scene.xml", ""));
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private void read(String path) {
		try (InputStream in = context.getAndroidContext().getAssets().open(path)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			OGEContext.Group group = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) continue;
				Parameters params = new Parameters();
				for (int i = 0; i < parser.getAttributeCount(); i++) params.put(parser.getAttributeName(i), parser.getAttributeValue(i));
				switch (parser.getName()) {
					case "texture":
						context.getResources().loadTexture(params.get("name"), params.get("path"));
						break;
					case "sprite":
						context.getObjects().add(new Sprite(params, context));
						break;
					case "group":
						group = new OGEContext.Group(params);
						context.getRandomObjects().put(params.get("name"), group);
						break;
					case "behaviour":
						group.getStandartBehaviours().add((ASceneObjectBehaviour) Class.forName(params.get("class"))
								.getConstructor(Parameters.class, OGEContext.class).newInstance(params, context));
						break;
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(path, e);
		}
	}
}
