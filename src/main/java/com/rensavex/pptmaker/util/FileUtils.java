/*
 * Reports a file's size in bytes through FileInputStream.available; if the file does not exist
 * yet, it creates an empty one and returns 0, and I/O failures propagate as exceptions.
 */
package com.rensavex.pptmaker.util;

import java.io.File;
import java.io.FileInputStream;

public class FileUtils {

    //获取文件大小，文件不存在时创建该文件并返回0
    public static long getFileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = new FileInputStream(file);
            size = fis.available();
            fis.close();
        } else {
            file.createNewFile();
        }
        return size;
    }
}
