/*
 * Holds process-wide static state for the image picker: the list of chosen image paths, the cap on
 * how many may be chosen (20 unless set) and a submit flag. Adapters and activities read and
 * change this state directly.
 */
package me.nereo.multi_image_selector;

import android.app.Application;

import java.util.ArrayList;

public class ProjectApplication extends Application {
    private static ArrayList<String> resultList = new ArrayList<>();
    private static int size = 20;
    private static boolean isSubmit = false;

    public static ArrayList<String> getResultList() {
        return resultList;
    }

    /**
     * This replaces the list reference, so code still holding the previous list keeps changing the
     * old one.
     */
    public static void setResultList(ArrayList<String> resultlist) {
        resultList = resultlist;
    }

    public static int getSize() {
        return size;
    }

    public static void setSize(int size) {
        ProjectApplication.size = size;
    }

    public static boolean isSubmit() {
        return isSubmit;
    }

    public static void setIsSubmit(boolean isSubmit) {
        ProjectApplication.isSubmit = isSubmit;
    }
}
