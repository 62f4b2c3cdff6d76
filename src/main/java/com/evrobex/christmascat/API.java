/*
 * Lazily builds one shared SettingsManager from settings.xml and defines the setting items whose
 * apply methods push the chosen values into the running scene. The static settings field is shared
 * by the Settings screen, by Renderer.update and by FastConfig, which looks up its check boxes
 * through it, so getSettings must have run before FastConfig is used. Gifts and Box swap textures
 * on named sprites. PopBubbles and PopBubbleSound set static flags that Renderer reads. The two
 * snowflake items scale the radius of the first standard behaviour in a random-object group.
 */
package com.evrobex.christmascat;

import android.content.Context;

import com.amaxsoftware.lwpsengine.EWorkType;
import com.amaxsoftware.lwpsengine.settings.SettingsListOption;
import com.amaxsoftware.lwpsengine.settings.SettingsManager;
import com.amaxsoftware.lwpsengine.settings.SettingsReader;
import com.amaxsoftware.lwpsengine.settings.items.CheckBoxItem;
import com.amaxsoftware.lwpsengine.settings.items.OptionsListItem;
import com.amaxsoftware.lwpsengine.settings.items.RGScaling;
import com.amaxsoftware.oge.OGEContext;
import com.amaxsoftware.oge.objects.sprite.Sprite;
import com.evrobex.christmascat.incl.Snowflake2D;
import com.evrobex.christmascat.incl.SnowflakeSpiral;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class API {
    private static SettingsManager settings;
    /**
     * The first call reads, configures and initialises the manager; every later call returns that
     * same instance and ignores the context passed in.
     */
    public static SettingsManager getSettings(Context context)
    {
        if (settings == null) {
            try {

                SettingsReader settingsReader = new SettingsReader();
                // These nested classes are registered so the reader can map the XStreamAlias names
                // used in settings.xml to them.
                settingsReader.setAdditionalClassesWithAnnonations(new Class[]{ Gifts.class, Box.class, PopBubbles.class, PopBubbleSound.class, FastConfig.class, Snowflakes2DSize.class, Snowflakes3DSize.class });
                settings = settingsReader.getConfiguredSM(context, "settings.xml");

            } catch (IOException e) {
                e.printStackTrace();
            }
            // The work type is set before init runs.
            settings.setWorkType(EWorkType.PRO);
            settings.init();
        }
        return settings;
    }

    // Per gift: texture number, then left, top, right, bottom in texture pixels
    private static float[][] gifts = new float[][] {
            {1, 0, 0, 677, 382},
            {1, 0, 488, 1024, 1024},
            {2, 0, 467, 877, 1024}
    };
    @XStreamAlias("Gifts")
    public static class Gifts extends OptionsListItem {
        @Override
        public void apply(OGEContext context) {
            // Any earlier "gift" texture is removed first so the name can be loaded again with the
            // new image.
            if (context.getResources().getTextures().containsKey("gift")) {
                context.getResources().removeTexture("gift");
            }
            try {
                // The first selected key is parsed as a row index into the gifts table, so key "1"
                // picks the row {1, 0, 488, 1024, 1024}.
                int giftId = Integer.parseInt(getSelectedKeys().get(0));
                // The file name comes from the row's texture number, so row 1 loads gifts/01.png.
                int texture = context.getResources().loadTexture("gift", "gifts/0" + (int)gifts[giftId][0] + ".png");
                Sprite sprite = (Sprite) context.getObjects().get("gifts");
                sprite.setTexture(texture);
                // For row 1, h = 1024 - 488 = 536 and w = 1024, and y becomes -512 + 268 = -244,
                // which puts the sprite's bottom edge at -512.
                float h = gifts[giftId][4] - gifts[giftId][2];
                float w = gifts[giftId][3] - gifts[giftId][1];
                sprite.getPosition()[1] = -512 + h / 2f;
                sprite.setHeight(h);
                sprite.setWidth(w);
                // Dividing the pixel bounds by 1024 turns them into 0 to 1 texture coordinates, so
                // this assumes 1024-pixel textures.
                sprite.setTexPos(gifts[giftId][1] / 1024f, gifts[giftId][2] / 1024f, gifts[giftId][3] / 1024f, gifts[giftId][4] / 1024f);
                sprite.updateModel();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    @XStreamAlias("Box")
    public static class Box extends OptionsListItem {

        @Override
        public void apply(OGEContext context) {
            // The selected key is used directly as the file name under boxes/.
            context.getResources().removeTexture("box");
            try {
                int id = context.getResources().loadTexture("box", "boxes/" + getSelectedKeys().get(0) + ".png");
                String[] boxes = new String[] {
                        "box.front",
                        "box.header",
                        "box.back"
                };
                // All three box sprites share the one new texture id, and each is rebuilt with
                // updateModel after its texture changes.
                for (int i = 0; i < boxes.length; i++) {
                    ((Sprite) context.getObjects().get(boxes[i])).setTexture(id);
                    ((Sprite) context.getObjects().get(boxes[i])).updateModel();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    @XStreamAlias("PopBubbles")
    public static class PopBubbles extends CheckBoxItem {

        @Override
        public void apply(OGEContext context) {
            // Renderer reads this flag only when it configures a new bubble, so bubbles that
            // already exist keep their earlier setting.
            Renderer.popBubblesOnTouch = getState();
        }
    }

    @XStreamAlias("PopBubbleSound")
    public static class PopBubbleSound extends CheckBoxItem {

        @Override
        public void apply(OGEContext context) {
            // This flag is read on each pop, so a change takes effect at the next popped bubble.
            Renderer.playPopSound = getState();
        }
    }

    /**
     * Presents several separate check box settings as one multi-select list, using the items table
     * to pair each option id with a check box key.
     */
    @XStreamAlias("FastConfig")
    public static class FastConfig extends OptionsListItem {

        // Option id paired with the key of the check box setting it controls
        protected String[][] items = new String[][] {
                {
                        "wisps",
                        "fireflies.enabled",
                },
                {
                        "glowworms",
                        "glowworms.enabled",
                },
                {
                        "snowfall.3d",
                        "snowfall.3d.enabled"
                },
                {
                        "snowfall.2d",
                        "snowfall.2d.enabled"
                },
                {
                        "bubbles",
                        "bubbles.enabled"
                }
        };

        @Override
        public void save() {
            // The ids of the checked options are collected, then each paired check box is set to
            // whether its id is among them, compared without regard to case. Options not in the
            // table are ignored.
            List<String> selectedKeys = new ArrayList<String>();
            for (SettingsListOption so: options) {
                if (so.isChecked()) {
                    selectedKeys.add(so.getId());
                }
            }

            for (String[] ids: items) {
                getCBItem(ids[1]).updateState(optsListContainsKey(selectedKeys, ids[0]));
            }

            // An update is requested so that the changed check boxes are applied to the scene.
            getManager().requestUpdate();
        }

        protected boolean optsListContainsKey(List<String> selectedKeys, String key) {
            for (String k: selectedKeys) {
                if (key.equalsIgnoreCase(k)) {
                    return true;
                }
            }
            return false;
        }

        protected CheckBoxItem getCBItem(String key) {
            return (CheckBoxItem) settings.getSettingsItemByKey(key);
        }

        /**
         * Returns false for an id with no row in the table.
         */
        protected boolean isItemChecked(String id) {
            for (String[] ids: items) {
                if (ids[0].equalsIgnoreCase(id)) {
                    return getCBItem(ids[1]).getState();
                }
            }
            return false;
        }

        @Override
        public List<SettingsListOption> getOptions() {
            // Each option's tick is refreshed from the current state of its check box, so the list
            // shows toggles that were made elsewhere.
            for (SettingsListOption so: super.getOptions()) {
                so.setChecked(isItemChecked(so.getId()));
            }
            return options;
        }
    }

    @XStreamAlias("Snowflakes2DSize")
    public static class Snowflakes2DSize extends RGScaling {

        @Override
        public void apply(OGEContext context) {
            super.apply(context);
            // The value is divided by 10, and the radius is 100 times that, capped at 100. For
            // example, 5 gives 0.5 and a radius of 50, while 12 gives 1.2 and a radius of 100.
            float value = getValue() / 10f;
            Snowflake2D snowflake2D = (Snowflake2D) context.getRandomObjects().getGroup("snowfall.2d").getStandartBehaviours().get(0);
            snowflake2D.setR(value < 1f? 100f * value: 100f);
        }
    }
    @XStreamAlias("Snowflakes3DSize")
    public static class Snowflakes3DSize extends RGScaling {

        @Override
        public void apply(OGEContext context) {
            // The base class applies its own scaling first. The radius then follows the same
            // formula as the 2D item.
            super.apply(context);
            float value = getValue() / 10f;
            SnowflakeSpiral snowflakeSpiral = (SnowflakeSpiral) context.getRandomObjects().getGroup("snowfall.3d").getStandartBehaviours().get(0);
            snowflakeSpiral.setR(value < 1f? 100f * value: 100f);
        }
    }
}
