/*
 * Runs the wallpaper under Robolectric and checks the running scene: the cat's idle motion and its
 * animations after a touch, bubbles that pop, the snow groups, and how changes made on the
 * settings screen reach the running wallpaper. Before each test the service's engine is built, its
 * surface created and made visible, and a few frames run. After that, frames() moves the paused
 * main looper on, so the engine's 16 ms frame task runs, and touch() sends a screen touch that the
 * engine maps back to scene coordinates. Listing the packages in @Config makes
 * System.currentTimeMillis in those classes follow Robolectric's clock, so frame times follow
 * frames().
 */
package com.evrobex.christmascat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.amaxsoftware.lwpsengine.settings.SettingsManager;
import com.amaxsoftware.lwpsengine.settings.items.CheckBoxItem;
import com.amaxsoftware.lwpsengine.settings.items.OptionsListItem;
import com.amaxsoftware.oge.OGEContext;
import com.amaxsoftware.oge.objects.SceneObject;
import com.amaxsoftware.oge.objects.sprite.Sprite;
import com.evrobex.christmascat.incl.Kitty;
import com.evrobex.christmascat.incl.Snowflake2D;
import com.evrobex.christmascat.incl.SnowflakeSpiral;
import com.evrobex.christmascat.incl.animations.Default;
import com.evrobex.christmascat.incl.animations.Hidden;
import com.evrobex.christmascat.incl.animations.Hide;
import com.evrobex.christmascat.incl.animations.ShowTongue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Starts the wallpaper as the host does: service, engine, surface, frames and touches on the main looper. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.evrobex.christmascat", "com.amaxsoftware"})
public class ChristmasCatTest {
	// The engine the service made; each frame and touch of a test goes through it.
	private WallpaperService.Engine engine;
	// Read from the engine's private field only after onSurfaceCreated, which is what makes it.
	private Renderer renderer;
	private OGEContext scene;
	// The cat, read from the renderer's private field; its bones and current animation are what
	// most tests check.
	private Kitty kitty;

	@Before
	public void startWallpaper() {
		// Each test reads the settings afresh and starts with no recent touch. Robolectric's clock
		// starts near 0, where touchTime 0 would still be recent: it is moved on as a phone's is.
		ReflectionHelpers.setStaticField(API.class, "settings", null);
		Kitty.touchTime = 0;
		frames(2000);
		// onCreateEngine only makes the engine; the renderer and scene come from onSurfaceCreated.
		engine = Robolectric.setupService(Wallpaper.class).onCreateEngine();
		// Must come before visibility, because each frame uses the renderer's scene, which does
		// not exist until the surface is created.
		engine.onSurfaceCreated(null);
		// Posts the first frame at once; from then on each frame posts the next one 16 ms later.
		engine.onVisibilityChanged(true);
		renderer = ReflectionHelpers.getField(engine, "renderer");
		scene = renderer.getOgeContext();
		kitty = ReflectionHelpers.getField(renderer, "kitty");
		// Runs frames at 0 and 16 ms; the first one already fills each enabled random group up to
		// its count, so the groups are not empty when a test starts.
		frames(20);
	}

	// Advances the looper's clock by ms and runs each frame that falls due, so 100 ms gives about
	// six frames.
	private void frames(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Touches the screen where the scene's point x, y (in -512..512) shows. */
	private void touch(float x, float y) {
		DisplayMetrics screen = renderer.getContext().getResources().getDisplayMetrics();
		// Inverts the engine's mapping: x 256 gives (0.5 + 1) / 2 = 0.75 of the width, and y 512
		// gives (1 - 1) / 2 = 0, the top edge; the engine maps these back to 256 and 512.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (x / 512 + 1) / 2 * screen.widthPixels, (1 - y / 512) / 2 * screen.heightPixels, 0));
	}

	private List<SceneObject> group(String name) {
		List<SceneObject> objects = new ArrayList<>();
		// Compares groups by identity; getGroup gives null for an unknown name, and then only the
		// objects whose group is null match.
		for (SceneObject o : scene.getObjects()) if (o.group == scene.getRandomObjects().getGroup(name)) objects.add(o);
		return objects;
	}

	private float[] coordinates(List<SceneObject> objects, int axis) {
		float[] values = new float[objects.size()];
		// Keeps the order of the list, so two readings of the same list can be compared position
		// by position.
		for (int i = 0; i < values.length; i++) values[i] = objects.get(i).getPosition()[axis];
		return values;
	}

	private SettingsManager.Item setting(String key) {
		// Settings are read again in each test, because @Before clears API's cached copy; an
		// unknown key gives null.
		return API.getSettings(renderer.getContext()).getSettingsItemByKey(key);
	}

	private boolean gravityOn() {
		// Reads the private flag of the first gravity point, so the world must have at least one
		// point.
		return ReflectionHelpers.getField(scene.getWorld().getGravityPoints().get(0), "enabled");
	}

	private boolean popSoundPlayed() {
		SoundPool sounds = ReflectionHelpers.getField(renderer, "sp");
		// The shadow SoundPool records each resource id it was asked to play.
		return shadowOf(sounds).wasResourcePlayed(R.raw.sound_pop);
	}

	private View view(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<>();
		// The match ignores case and only needs the view's text to contain the given text, so "2D
		// snowfall" also matches "2D snowfall on".
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Takes the first match in tree order; when nothing matches it throws.
		return found.get(0);
	}

	@Test
	public void wallpaperStartsWithTheSceneAndTheSettingsApplied() {
		for (String name : new String[] {"cat.body", "cat.tongue", "cat.head", "cat.ear.left", "cat.ear.right", "cat.eyes.dots", "gifts", "box.front", "box.header", "box.back"}) {
			assertNotNull(name, scene.getObjects().get(name));
		}
		assertSame(scene.getObjects().get("cat.head"), kitty.head.getObject());
		for (String name : new String[] {"snowfall.2d", "snowfall.3d", "bubbles", "glowworms", "fireflies"}) {
			assertFalse(name, group(name).isEmpty());
		}
		// settings.xml selects gift row 1: 1024 x 536, its bottom edge at -512.
		Sprite gift = (Sprite) scene.getObjects().get("gifts");
		assertEquals(1024, gift.getWidth(), 0);
		assertEquals(536, gift.getHeight(), 0);
		// Half the height above the bottom edge: -512 + 536 / 2 = -244.
		assertEquals(-244, gift.getPosition()[1], 0);
		// Each loadTexture call gives a new id, so equality means the sprite carries the id that
		// was last loaded under that name.
		assertEquals((int) scene.getResources().getTextures().get("gift"), gift.getTexture());
		assertEquals((int) scene.getResources().getTextures().get("box"), ((Sprite) scene.getObjects().get("box.front")).getTexture());
	}

	@Test
	public void idleCatSwaysItsEarsAndHeadAndMovesItsEyes() {
		float ear = kitty.earLeft.getObject().getRotation()[2];
		float[] eyes = kitty.eyes.getPosition().clone();
		// The ears are checked after 700 ms: their angle must have changed, stay within 3, and the
		// right ear must mirror the left.
		frames(700);
		float earNow = kitty.earLeft.getObject().getRotation()[2];
		assertNotEquals(ear, earNow);
		assertTrue(Math.abs(earNow) <= 3);
		assertEquals(-earNow, kitty.earRight.getObject().getRotation()[2], 1e-4);
		assertTrue(Math.abs(kitty.head.getObject().getRotation()[2]) <= 2);
		assertNotEquals(eyes[0], kitty.eyes.getPosition()[0]);
	}

	@Test
	public void touchOnTheHeadShowsTheTongueHidesAndComesBack() {
		float[] body = kitty.body.getPosition().clone();
		float[] head = kitty.head.getPosition().clone();
		// Touching 50 units below the head's position lands on the head, as the ShowTongue check
		// that follows shows.
		touch(head[0], head[1] - 50);
		assertTrue(kitty.getCurrentAnimation() instanceof ShowTongue);
		// ShowTongue must have ended within 1.1 s and handed over to Hide.
		frames(1100);
		assertTrue(kitty.getCurrentAnimation() instanceof Hide);
		frames(1600);
		assertTrue(kitty.getCurrentAnimation() instanceof Hidden);
		// While Hidden, the body sits 170 units below where it stood.
		assertEquals(body[1] - 170, kitty.body.getPosition()[1], 0.01);
		// Only the Default animation answers touches.
		touch(head[0], head[1] - 50);
		assertTrue(kitty.getCurrentAnimation() instanceof Hidden);
		// After 6.1 s more, Default is back and both bones are in their starting places again.
		frames(6100);
		assertTrue(kitty.getCurrentAnimation() instanceof Default);
		assertArrayEquals(body, kitty.body.getPosition(), 0.01f);
		assertArrayEquals(head, kitty.head.getPosition(), 0.01f);
	}

	@Test
	public void touchElsewhereTurnsTheEyesThenEasesThemBack() {
		float[] eyes = kitty.eyes.getPositionStd();
		// The top edge, a quarter of the width right of the centre; the direction is a unit
		// vector, because 0.555² + 0.832² ≈ 1.
		touch(256, 512);
		assertEquals(0.555, Kitty.touchDirection[0], 0.001);
		assertEquals(0.832, Kitty.touchDirection[1], 0.001);
		frames(100);
		// The eye bone spans 60 units; the eyes move by a fifth of the direction.
		assertEquals(eyes[0] + 60 * 0.555f / 5, kitty.eyes.getPosition()[0], 0.05);
		assertEquals(eyes[1] + 60 * 0.832f / 5, kitty.eyes.getPosition()[1], 0.05);
		frames(880);
		// About 1 s after the touch, the eyes have eased back to their standard place.
		assertArrayEquals(eyes, kitty.eyes.getPosition(), 0.05f);
		frames(600);
		// With a delta of 1, this passes only if the idle motion has moved the eyes at least one
		// unit away again.
		assertNotEquals(eyes[0], kitty.eyes.getPosition()[0], 1);
	}

	@Test
	public void touchedBubblePopsWithGravityAndSound() {
		SceneObject bubble = group("bubbles").get(0);
		// The bubble farthest from the touched one in x, so a sideways pull toward the touched
		// point shows clearly.
		SceneObject other = Collections.max(group("bubbles"), Comparator.comparing(o -> Math.abs(o.getPosition()[0] - bubble.getPosition()[0])));
		float gap = Math.abs(other.getPosition()[0] - bubble.getPosition()[0]);
		touch(bubble.getPosition()[0], bubble.getPosition()[1]);
		frames(40);
		// The object is gone within 40 ms, because the frame empties the remove stack at its end.
		assertFalse(scene.getObjects().contains(bubble));
		assertTrue(gravityOn());
		// Bubbles rise straight up: only the gravity point moves another one sideways, toward it.
		assertTrue(Math.abs(other.getPosition()[0] - bubble.getPosition()[0]) < gap);
		assertTrue(popSoundPlayed());
		frames(300);
		// The gravity point has switched off again within a further 300 ms.
		assertFalse(gravityOn());
	}

	@Test
	public void popSoundAndPopBubblesCanBeTurnedOff() {
		((CheckBoxItem) setting("pop.sound")).updateState(false);
		// save raises the shared update count; the next frame sees the change and updates the
		// renderer, which is why a frame runs before the touch.
		setting("pop.sound").save();
		frames(20);
		SceneObject bubble = group("bubbles").get(0);
		touch(bubble.getPosition()[0], bubble.getPosition()[1]);
		frames(20);
		assertFalse(scene.getObjects().contains(bubble));
		assertFalse(popSoundPlayed());

		((CheckBoxItem) setting("pop.bubbles")).updateState(false);
		setting("pop.bubbles").save();
		// Bubbles made before keep their touch; after a bubble's life of 8 s all are new.
		frames(8100);
		bubble = group("bubbles").get(0);
		touch(bubble.getPosition()[0], bubble.getPosition()[1]);
		frames(20);
		// The bubble has to be from the groups made after the change, and it stays when touched.
		assertTrue(scene.getObjects().contains(bubble));
	}

	@Test
	public void snowflakesSwingAndSpiralWithTheSizeOfTheSettings() {
		// Both snowflake behaviours start with radius 50 under the settings that are read first.
		assertEquals(50, ((Snowflake2D) scene.getRandomObjects().getGroup("snowfall.2d").getStandartBehaviours().get(0)).getR(), 0);
		assertEquals(50, ((SnowflakeSpiral) scene.getRandomObjects().getGroup("snowfall.3d").getStandartBehaviours().get(0)).getR(), 0);
		// Groups move the flakes only in y: x and z change by the behaviours alone.
		List<SceneObject> flakes2d = group("snowfall.2d");
		List<SceneObject> flakes3d = group("snowfall.3d");
		float[] x2d = coordinates(flakes2d, 0);
		float[] z3d = coordinates(flakes3d, 2);
		frames(500);
		// The same objects are compared before and after, even if some have left the scene in
		// between.
		assertFalse(Arrays.equals(x2d, coordinates(flakes2d, 0)));
		assertFalse(Arrays.equals(z3d, coordinates(flakes3d, 2)));
	}

	@Test
	public void settingsScreenChangesTheRunningWallpaper() {
		Settings settings = Robolectric.setupActivity(Settings.class);
		// Each click updates its item, saves it and rebuilds the whole list, so each later lookup
		// finds the new views.
		view(settings, "Green gift").performClick();
		view(settings, "Blue box").performClick();
		view(settings, "2D snowfall").performClick();
		View sizeTitle = view(settings, "2D snowflake size");
		// The seek bar is the view right after its title in the same list.
		ViewGroup list = (ViewGroup) sizeTitle.getParent();
		((SeekBar) list.getChildAt(list.indexOfChild(sizeTitle) + 1)).setProgress(15);
		// One frame is enough: the engine compares the count with the last one it saw, so all the
		// saves above lead to a single update.
		frames(20);

		Sprite gift = (Sprite) scene.getObjects().get("gifts");
		assertEquals(877, gift.getWidth(), 0);
		assertEquals(557, gift.getHeight(), 0);
		assertEquals(List.of("blue"), ((OptionsListItem) setting("box")).getSelectedKeys());
		assertEquals((int) scene.getResources().getTextures().get("box"), ((Sprite) scene.getObjects().get("box.front")).getTexture());
		// The quick list unticks its check box, on the screen too, and the group empties.
		assertFalse(((CheckBoxItem) setting("snowfall.2d.enabled")).getState());
		assertFalse(((CompoundButton) view(settings, "2D snowfall on")).isChecked());
		// A disabled group loses every one of its objects on the next frame.
		assertTrue(group("snowfall.2d").isEmpty());
		// Sizes of 10 and more are capped at radius 100.
		assertEquals(100, ((Snowflake2D) scene.getRandomObjects().getGroup("snowfall.2d").getStandartBehaviours().get(0)).getR(), 0);
	}

	@Test
	public void fastConfigMirrorsTheCheckBoxesWhateverTheCase() {
		API.FastConfig fastConfig = (API.FastConfig) setting("effects");
		// The item name is in capitals here but is still found as checked.
		assertTrue(fastConfig.isItemChecked("BUBBLES"));
		assertFalse(fastConfig.isItemChecked("snow"));
		((CheckBoxItem) setting("bubbles.enabled")).updateState(false);
		// Unticking the check box shows at once in the fifth option, with no save, while the first
		// option stays checked.
		assertFalse(fastConfig.getOptions().get(4).isChecked());
		assertTrue(fastConfig.getOptions().get(0).isChecked());
	}

	@Test
	public void launcherOpensTheSettingsScreen() {
		// Robolectric records the intent that the launcher's onCreate starts, instead of opening
		// the screen.
		Intent next = shadowOf(Robolectric.setupActivity(Launcher.class)).getNextStartedActivity();
		assertEquals(Settings.class.getName(), next.getComponent().getClassName());
	}
}
