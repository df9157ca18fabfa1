/*
 * Path helpers for the device-id file: they reject a path without a slash-separated parent, make
 * sure the parent directory exists, and create the file.
 */
package app.push.device;

import android.text.TextUtils;

import java.io.File;

public class FileUtil {
    public static File createFileWithParents(String path) throws Exception {
        if (TextUtils.isEmpty(path)) {
            throw new Exception("非法路径，无法创建文件");
        }

        // A path with no slash splits into one element and is rejected; "/a/.d/F" splits into "",
        // "a", ".d", "F", giving fileName "F" and dirsPath "/a/.d/".
        String[] fileArray = path.split("\\/");
        if (fileArray.length == 0 || fileArray.length == 1) {
            throw new Exception("非法路径，无法创建文件");
        }
        String fileName = fileArray[fileArray.length - 1];
        String dirsPath = path.substring(0, path.length() - fileName.length());
        File clearFile = new File(dirsPath, fileName);
        // an existing file is deleted and created again empty
        if (clearFile.exists()) {
            clearFile.delete();
        }
        File pathFile = new File(dirsPath);
        if (pathFile.exists()) {
            // A plain file that sits on the directory path is deleted and replaced by the
            // directories.
            if (!pathFile.isDirectory()) {
                pathFile.delete();
                if (!pathFile.mkdirs()) {
                    throw new Exception("创建文件目录失败");
                }
            }
        } else {
            if (!pathFile.mkdirs()) {
                throw new Exception("创建文件目录失败");
            }
        }

        clearFile.createNewFile();
        return clearFile;
    }

    public static File getOrCreateFile(String path) throws Exception {
        if (TextUtils.isEmpty(path)) {
            throw new Exception("非法路径，无法创建文件");
        }

        String[] fileArray = path.split("\\/");
        if (fileArray.length == 0 || fileArray.length == 1) {
            throw new Exception("非法路径，无法创建文件");
        }

        // Unlike createFileWithParents, this returns an existing file with its content intact.
        File clearFile = new File(path);
        if (clearFile.exists()) {
            return clearFile;
        }

        return createFileWithParents(path);
    }

    /**
     * the directory that holds path, created when missing; "/a/.d/F" gives "/a/.d".
     */
    public static File getDir(String path) throws Exception {
        File dir = new File(path).getParentFile();
        // An existing directory is reused; mkdirs runs only when the directory is missing.
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            throw new Exception("创建文件目录失败");
        }
        return dir;
    }
}
