/*
 * Two small java.io.File helpers, one for directories and one for existence checks.
 */
package com.torvatro.util;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 创建目录（含上级目录），已存在时直接返回
     *
     * @param dirPath 目录全路径
     */
    public static File creatSDDir(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 文件是否存在
     *
     * @param filePath 文件全路径
     */
    public static boolean isFileExist(String filePath) {
        // Also returns true when a directory exists at that path.
        return new File(filePath).exists();
    }
}
