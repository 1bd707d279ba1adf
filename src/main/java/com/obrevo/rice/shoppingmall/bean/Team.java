/*
 * Pairs a name with an image path; when built with only a name, ImagePath stays null.
 */
package com.obrevo.rice.shoppingmall.bean;

public class Team {

    private String name;
    private String ImagePath;

    public Team(String name,String imagePath){
        this.name=name;
        this.ImagePath=imagePath;
    }

    public Team(String name){
        this.name=name;
    }


    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        // Assigns without this because the field ImagePath and the parameter imagePath differ only
        // in case.
        ImagePath = imagePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
