/* Stand-in for the outside scene engine's sprite: a textured rectangle facing the screen; draws nothing. */
package com.amaxsoftware.oge.objects.sprite;

import com.amaxsoftware.oge.OGEContext;
import com.amaxsoftware.oge.objects.SceneObject;
import com.amaxsoftware.oge.utils.Parameters;

public class Sprite extends SceneObject {
	private int texture;
	private float width, height;

	/** From the scene object's attributes, the texture's name, and the size w, h. */
	public Sprite(Parameters params, OGEContext context) {
		super(params);
		texture = context.getResources().getTextures().getOrDefault(params.get("texture"), 0);
		width = params.getFloat("w", 0);
		height = params.getFloat("h", 0);
	}

	public int getTexture() {
		return texture;
	}

	public void setTexture(int texture) {
		this.texture = texture;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	/** The part of the texture shown, as fractions; nothing keeps it: there is no renderer. */
	public void setTexPos(float left, float top, float right, float bottom) {
	}

	/** Nothing to rebuild: there is no renderer. */
	public void updateModel() {
	}
}
