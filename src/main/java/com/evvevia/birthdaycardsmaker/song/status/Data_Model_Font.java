package com.evvevia.birthdaycardsmaker.song.status;

/**
 * One entry of the font panel: a label and the asset path of its font.
 */
public class Data_Model_Font {

    private String name;
    private String font;

    public Data_Model_Font(String name, String font) {
        this.name = name;
        this.font = font;
    }

    public String getFont() {
        return font;
    }
}
