// Stand-in for Minecraft's EditBox: a text field.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private final int x;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(message);
        this.x = x;
    }

    public int getX() { return x; }

    /**
     * No length limit, unlike Minecraft's default of 32.
     */
    public void setValue(String value) { this.value = value; }

    public String getValue() { return value; }
}
