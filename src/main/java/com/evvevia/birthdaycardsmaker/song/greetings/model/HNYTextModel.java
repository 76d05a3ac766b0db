package com.evvevia.birthdaycardsmaker.song.greetings.model;

/**
 * One preset text style: the text with its size, colour and font, a second line with its own
 * size, colour and font, and where the text stands.
 */
public class HNYTextModel {

    public int lines;
    public String text;
    public int textSize;
    public String textColor;
    public String textFont;
    public String subText;
    public int subTextSize;
    public String subTextColor;
    public int x;
    public int y;
    public String subTextFont;

    public HNYTextModel(int lines, String text, int textSize, String textColor, String textFont,
                        String subText, int subTextSize, String subTextColor, int x, int y,
                        String subTextFont) {
        this.lines = lines;
        this.text = text;
        this.textSize = textSize;
        this.textColor = textColor;
        this.textFont = textFont;
        this.subText = subText;
        this.subTextSize = subTextSize;
        this.subTextColor = subTextColor;
        this.x = x;
        this.y = y;
        this.subTextFont = subTextFont;
    }
}
