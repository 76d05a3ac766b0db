/*
 * Holds one entry's description, title, image value and two song values in public fields, each
 * with a plain setter and getter and no checks. The strings start empty rather than null, and
 * every int starts at zero until a setter or direct field write changes it.
 */
package com.evvevia.birthdaycardsmaker.song.songmaker;

public class model_lesson {

    public String des="";
    public int img;
    public String title="";
    public int song1,song2;

    public model_lesson() {
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setImg(int img) {
        this.img= img;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSong1(int song1) {
        this.song1 = song1;
    }

    public void setSong2(int song2) {
        this.song2 = song2;
    }
    public int getSong1() {
        return song1;
    }
    public int getSong2() {
        return song2;
    }
    public int getImg() {
        return img;
    }

    public String getDes() {
        return des;
    }

    public String getTitle() {
        return title;
    }
}
