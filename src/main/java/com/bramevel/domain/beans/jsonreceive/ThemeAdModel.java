/*
 * Holds a theme's end date-time, its image strings and its numeric id, with plain getters and
 * setters and no checks. The end date-time stays an unparsed string, and getImages returns the
 * stored array itself, so edits made through it change this model.
 */
package com.bramevel.domain.beans.jsonreceive;

public class ThemeAdModel {

    private String EndDateTime ;

    private String[] Images;

    private int ThemeId;

    public String getEndDateTime(){
        return this.EndDateTime;
    }

    public String[] getImages(){
        return this.Images;
    }

    public int getThemeId(){
        return this.ThemeId;
    }

    public void setEndDateTime(String EndDateTime){
        this.EndDateTime = EndDateTime;
    }

    public void setImages(String[] Images){
        this.Images = Images;
    }

    public void setThemeId(int ThemeId){
        this.ThemeId = ThemeId;
    }

}
