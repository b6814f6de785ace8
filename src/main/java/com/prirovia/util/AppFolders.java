package com.prirovia.util;

import android.os.Environment;

import java.io.File;

/**
 * Folders the app keeps its files in, under the external storage directory. PriroviaApplication
 * creates them on start.
 */
public class AppFolders {

    private static final String ROOT_FOLDER = "/Android/data/com.prirovia/.files/";
    private static final String IMAGE_FOLDER = ".images/";

    /**
     * @return the root folder path, ending with "/", so a file name can be appended directly.
     */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().toString() + ROOT_FOLDER;
    }

    /**
     * @return the images folder inside the root folder.
     */
    public static File getImageFilePath() {
        return new File(getRootPath() + IMAGE_FOLDER);
    }
}
