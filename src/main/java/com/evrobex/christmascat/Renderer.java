/*
 * Builds and drives the cat scene. initialize reads the scene configuration from assets and gets
 * the Kitty. It then registers a per-frame behaviour that advances the cat, a touch handler that
 * steers it, and the bubble-popping wiring. The bubble touch listener and a per-frame behaviour
 * share touchTime, which switches a gravity point on for a short time after each pop. update
 * reapplies every setting from API to the scene.
 */
package com.evrobex.christmascat;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.MotionEvent;

import com.amaxsoftware.lwpsengine.OGEWallpaper;
import com.amaxsoftware.lwpsengine.WallpaperRenderer;
import com.amaxsoftware.oge.OGEContext;
import com.amaxsoftware.oge.configuration.ConfigurationReader;
import com.amaxsoftware.oge.context.AOnTouchBehaviour;
import com.amaxsoftware.oge.context.ASceneBehaviour;
import com.amaxsoftware.oge.context.GravityPoint;
import com.amaxsoftware.oge.objects.AObjectConfigurator;
import com.amaxsoftware.oge.objects.SceneObject;
import com.amaxsoftware.oge.objects.sprite.SpriteTouchDetector;
import com.amaxsoftware.oge.utils.CollisionDetector;
import com.evrobex.christmascat.incl.Kitty;
import com.evrobex.christmascat.incl.animations.Default;
import com.evrobex.christmascat.incl.animations.ShowTongue;

public class Renderer extends WallpaperRenderer {

    private Kitty kitty;
    public static boolean popBubblesOnTouch;
    public static boolean playPopSound = true;
    private long touchTime;
    private GravityPoint gp = GravityPoint.createSquareGravityPoint(null, 5000, 10000, 0.01f);
    /**
     * The pool plays at most three sounds at once. The pop sound is loaded in the constructor, and
     * the pool is released in onDestroy.
     */
    private SoundPool sp = new SoundPool(3, AudioManager.STREAM_SYSTEM, 0);
    private int soundPop;
    public Renderer(Context context, OGEWallpaper wallpaper) {
        super(context, wallpaper);
        soundPop = sp.load(getContext(), R.raw.sound_pop, 1);
    }

    @Override
    public void initialize(OGEContext ogeContext) {
        ConfigurationReader cr = new ConfigurationReader(ogeContext);
        cr.readContextConfigurationFromAssets("context.xml");
        cr.readResourcesConfigurationFromAssets("resources.xml");
        cr.readSceneConfigurationFromAssets("scene.xml");
        cr.readResourcesScenePair("glowworms/glowworms");
        cr.readResourcesScenePair("glowworms/fireflies");
        cr.readResourcesScenePair("bubbles/bubbles");

        cr.readResourcesSceneDir("snowflakes");

        kitty = Kitty.getInstance(ogeContext);

        ogeContext.getSceneBehaviours().add(new ASceneBehaviour(null) {

            @Override
            public void dt(OGEContext ctx, long currentTime, int dt, float changeRatio) {
                // Each frame passes its timing on to the cat.
                kitty.dt(currentTime, dt, changeRatio);
            }
        });

        ogeContext.getOnTouchBehaviours().add(new AOnTouchBehaviour(null) {

            @Override
            public void onTouch(MotionEvent e, OGEContext ctx, float[] rayOrigin, float[] rayDirection) {
                // Touches count only while the Default animation is playing, so they are ignored
                // during ShowTongue or any other animation.
                if (kitty.getCurrentAnimation() instanceof Default) {
                    // The touch ray is intersected with the plane z = -500 to get scene x and y.
                    float[] position = CollisionDetector.getCollisionPointWithZPlane(rayOrigin, rayDirection, -500);
                    float[] catPos = new float[] {kitty.head.getObject().getPosition()[0], kitty.head.getObject().getPosition()[1]};
                    // Touches close to the head make the cat show its tongue
                    double d = Math.sqrt(Math.pow(position[0] - catPos[0], 2) + Math.pow(position[1] - catPos[1] + 50, 2));
                    // The distance is measured to a point 50 units below the head's position, so a
                    // touch there gives d = 0, and anything within 100 triggers the tongue.
                    if (d < 100) {
                        kitty.setCurrentAnimation(new ShowTongue(), true);
                    } else {
                        // The point is scaled by 512, shifted down by 0.25, then normalised. For
                        // example, (512, 128) becomes (1, 0.25), then (1, 0), with l = 1. The
                        // resulting unit direction and the current time are stored on Kitty's
                        // static fields.
                        position[0] /= 512f;
                        position[1] /= 512f;
                        position[1] -= 0.25f;
                        float l = (float) Math.sqrt(position[0] * position[0] + position[1] * position[1]);
                        Kitty.touchTime = System.currentTimeMillis();
                        Kitty.touchDirection = new float[] {
                                position[0] / l,
                                position[1] / l
                        };
                    }
                }
            }
        });

        // The gravity point starts disabled. The behaviour below switches it on and off each
        // frame.
        gp.setEnabled(false);
        ogeContext.getWorld().getGravityPoints().add(gp);
        // The gravity point stays active for 300 ms after a bubble is popped
        ogeContext.getSceneBehaviours().add(new ASceneBehaviour(null) {
            @Override
            public void dt(OGEContext context, long currentTime, int dt, float changeRatio) {
                // touchTime starts at 0, so the point stays off until a bubble has been popped.
                if (currentTime - touchTime > 300) {
                    gp.setEnabled(false);
                } else {
                    gp.setEnabled(true);
                }
            }
        });

        // A bubble is made touchable only if popping was enabled when it was configured.
        ogeContext.getRandomObjects().getGroup("bubbles").getConfigurators().add(new AObjectConfigurator(null, ogeContext) {
            @Override
            public void configurate(SceneObject object, OGEContext context) {
                if (popBubblesOnTouch) {
                    object.setTouchable(true);
                    object.setTouchDetector(bubbleTouchDetector);
                    object.setOnTouchListener(bubbleOnTouchListener);
                }
            }

            @Override
            public AObjectConfigurator copy() {
                return null;
            }
        });
    }

    private SceneObject.IOnTouchListener bubbleOnTouchListener = new SceneObject.IOnTouchListener() {
        @Override
        public void onTouch(MotionEvent e, SceneObject o, OGEContext context, float[] rayOrigin, float[] rayDirection) {
            // The popped bubble is queued for removal and the gravity point moves to its position.
            // The new touchTime keeps the point active for the next 300 ms.
            context.getObjects().addToRemoveStack(o);
            gp.setPoint(o.getPosition());
            touchTime = System.currentTimeMillis();
            if (playPopSound) {
                // The sound plays at half volume on both channels, with priority 0, no loop and
                // normal rate.
                sp.play(soundPop, 0.5f, 0.5f, 0, 0, 1);
            }
        }
    };

    private SpriteTouchDetector bubbleTouchDetector = new SpriteTouchDetector();

    @Override
    public void update() {
        // The whole settings manager is reapplied, which runs the apply methods of the items in
        // API.
        API.getSettings(getContext()).apply(getOgeContext());
    }

    @Override
    public void onDestroy() {
        sp.release();
    }
}
