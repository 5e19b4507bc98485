package com.talvetor.palmHospital.navigation.entry;

/**
 * One plan picture: its position in the gallery and its file name (e.g. "floor3.jpg").
 */
public class Image {

    private int id;
    private String fileName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
