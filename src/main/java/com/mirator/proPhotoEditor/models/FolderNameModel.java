/*
 * Describes one picture folder in a folder list: its name, its path, its first picture, a running
 * picture count and a selected flag. The count starts at 0. addpics raises it one at a time, and
 * setNumberOfPics replaces it outright.
 */
package com.mirator.proPhotoEditor.models;

public class FolderNameModel {
    private String FolderName;
    private String path;
    private String firstPic;
    private boolean selected;
    private int numberOfPics;

    public FolderNameModel() {
        numberOfPics = 0;
        selected = false;
    }

    public int getNumberOfPics() {
        return numberOfPics;
    }

    public void setNumberOfPics(int numberOfPics) {
        this.numberOfPics = numberOfPics;
    }

    /**
     * Adds one per call, with no upper bound.
     */
    public void addpics() {
        this.numberOfPics++;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    public String getFolderName() {
        return FolderName;
    }

    public void setFolderName(String folderName) {
        FolderName = folderName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFirstPic() {
        return firstPic;
    }

    public void setFirstPic(String firstPic) {
        this.firstPic = firstPic;
    }


}
