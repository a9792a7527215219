/*
 * Static file and storage helpers for Android with no shared state. They check whether a path is a
 * file or a folder, compute a file's MD5 as hex and compare it with an expected digest, and unzip
 * an archive on a background thread that reports to a listener. Others delete a tree, total its
 * size in megabytes, measure free space, read a channel id from an XML stream and look for a
 * removable storage path. Failures are mostly printed or swallowed and answered with a fallback
 * such as null, 0 or "1".
 */
package com.nortetec.lawyer.engine.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.zip.ZipException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class FileUtils {

    /**
     * True only for a path that exists and is not a directory; a missing path gives false.
     */
    public static boolean checkFile(String path) {
        File file = new File(path);
        return file.exists() && !file.isDirectory();
    }

    public static boolean checkFolder(String path) {
        File folderFile = new File(path);
        return folderFile.exists() && folderFile.isDirectory();
    }

    /**
     * Null or empty inputs give false before any hashing. The comparison ignores case, so an
     * uppercase expected digest matches the lowercase hex from fileMD5, and a null digest from a
     * failed read gives false.
     */
    public static boolean checkMD5(String MD5, String path) {
        return MD5 != null && !MD5.isEmpty() && path != null && !path.isEmpty() &&
                MD5.equalsIgnoreCase(fileMD5(path));
    }

    /**
     * Streams the file through a DigestInputStream in 256 KB reads, so the whole file is never
     * held in memory. Returns the 32-character lowercase hex digest, or null if the file can't be
     * opened or read.
     */
    public static String fileMD5(String inputFile) {
        // 缓冲区大小,这个可以自己定义
        int bufferSize = 256 * 1024 ;
        FileInputStream fileInputStream = null ;
        DigestInputStream digestInputStream = null ;
        String result = null;
        try {
            // 使用MD5创建MessageDigest对象
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // If opening fails here, both streams are still null when the finally block runs.
            fileInputStream = new FileInputStream(inputFile) ;
            digestInputStream = new DigestInputStream(fileInputStream,messageDigest) ;
            // read的过程中进行MD5处理，直到读完文件
            byte[] buffer=new byte[bufferSize] ;
            while (digestInputStream.read(buffer) > 0);
            // 获取最终的MessageDigest
            messageDigest = digestInputStream.getMessageDigest() ;
            // 拿到结果，也是字节数组，包含16个元素
            byte[] resultByteArray = messageDigest.digest() ;
            // 同样，把字节数组转换成字符串
            result = byteArrayToHex( resultByteArray);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
        } catch (IOException e) {
            e.printStackTrace();
        }finally{
            try {
                digestInputStream.close();
            } catch (Exception e) {
            }
            try {
                fileInputStream.close();
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * 获取十六进制字符串形式的MD5摘要
     */
    public static String byteArrayToHex(byte[] byteArray) {
        String hs = "";// 字符数组转换成字符串
        // Masking with 0xFF turns negative bytes into 0..255 before hex conversion. For example,
        // byte -1 gives "ff" and byte 10 gives "a", padded to "0a", so the output has two
        // characters per byte.
        for (int n = 0; n < byteArray.length; n++) {
            String stmp = (java.lang.Integer.toHexString(byteArray[n] & 0XFF)); // 整数转成十六进制表示
            if (stmp.length() == 1) {// 1得到一位的进行补0操作
                hs = hs + "0" + stmp;
            } else {
                hs = hs + stmp;
            }
            if (n < byteArray.length - 1) {
                hs = "" + hs;
            }
        }
        return hs;
    }

    /**
     * 解压文件到另一个文件夹
     *
     * @param zipFile     压缩文件路径
     * @param folderPath  解压文件目录
     * @param unZipListener  解压监听器
     */
    public static void unzip(final String zipFile, final String folderPath, final UnZip.UnZipListener unZipListener) {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                // isSuccess turns true only after the archive exists and extraction returns, and
                // the finally block reports it to the listener even when extraction throws.
                boolean isSuccess = false;
                File zipFileInSdCard = new File(zipFile);
                try {
                    // A missing archive is not treated as an error; the listener simply receives
                    // false.
                    if(zipFileInSdCard.exists()){
                        UnZip.readByApacheZipFile(zipFile, folderPath);
                        // The archive is removed only after a successful extraction, and the
                        // result of delete is not checked.
                        zipFileInSdCard.delete();
                        isSuccess = true;
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (ZipException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // unzipComplete runs on this worker thread, not on the thread that called
                    // unzip, which returns at once.
                    if(unZipListener != null){
                        unZipListener.unzipComplete(isSuccess);
                    }
                }
            }
        })).start();
    }

    /**
     * Removes the file or whole tree at filePath; a path that doesn't exist is left alone.
     */
    public static void deleteFiles(String filePath) {
        File f = new File(filePath);
        deleteAllFiles(f);
    }

    /**
     * Empties each directory depth-first before deleting it, because File.delete fails on a
     * non-empty directory. Delete results are ignored, so a file that can't be removed stays
     * without any report.
     */
    private static void deleteAllFiles(File f) {
        System.out.println(f.getAbsolutePath());
        if (f.exists()) {
            if (f.isDirectory()) {
                // listFiles returns null on an I/O error, in which case only the delete of the
                // directory itself is attempted.
                File[] files = f.listFiles();
                if (files != null) {
                    for (File f1 : files) {
                        if (f1.isDirectory()) {
                            deleteAllFiles(f1);
                            f1.delete();
                        } else if (f1.isFile()) {
                            f1.delete();
                        }
                    }
                }
                f.delete();
            } else{
                f.delete();
            }
        }
    }

    /**
     * Returns megabytes as a double, summed recursively. A 1,572,864-byte file counts 1.5, and a
     * folder holding two such files counts 3.0; a missing path prints a message and counts 0.
     */
    public static double getDirSize(File file) {
        // 判断文件是否存在
        if (file.exists()) {
            // 如果是目录则递归计算其内容的总大小
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                double size = 0;
                if (children != null) {
                    for (File f : children){
                        size += getDirSize(f);
                    }
                }
                return size;
            } else{
                // 如果是文件则直接返回其大小,以“兆”为单位
                double size = (double) file.length() / 1024 / 1024;
                return size;
            }
        } else{
            System.out.println("文件或者文件夹不存在，请检查路径是否正确！");
            return 0.0;
        }
    }

    public static String returnParentFolder(String filename){
        File f = new File(filename);
        return f.getParent();
    }

    /**
     * Free bytes are available blocks times block size, minus a 50 MB reserve. For example, 100
     * blocks of 4096 bytes give 409,600 - 52,428,800, so the result goes negative when little
     * space is left. A null path or any StatFs failure returns 0.
     */
    public static final long getFreeSpace(String path) {
        try {
            if (path != null) {
                StatFs fs = new StatFs(path);
                // Both values are held as long before multiplying, so large volumes don't overflow
                // int.
                long blocksize = fs.getBlockSize();
                long freeblocks = fs.getAvailableBlocks();
                return freeblocks * blocksize - 50 * 1024 * 1024;
            } else {
                return 0;
            }
        }catch(Exception e) {
        }
        return 0L;
    }

    /**
     * Returns the id attribute of the first item element anywhere under the root. The result is
     * "1" when the stream is null, can't be parsed or holds no item, and an empty string when that
     * item has no id attribute.
     */
    public static String getAppChannelId(InputStream manifest) {
        String channelId = "1";
        if (manifest != null) {
            DocumentBuilderFactory dBuilderFactory = DocumentBuilderFactory.newInstance();
            try {
                // Keep external entities out of the parse; ignored where the parser lacks these features
                dBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException e) {
            }
            try {
                DocumentBuilder dBuilder = dBuilderFactory.newDocumentBuilder();
                Document document = dBuilder.parse(manifest);
                if (document != null) {
                    Element rootElement = document.getDocumentElement();
                    if (rootElement != null) {
                        NodeList nodeList = rootElement.getElementsByTagName("item");
                        if (nodeList != null && nodeList.getLength() > 0) {
                            channelId = ((Element) nodeList.item(0)).getAttribute("id");
                        }
                    }
                }
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return channelId;
    }

    /**
     * Returns the first storage path whose lowercased text contains "ext", "sdcard1" or "sdcard2",
     * or null when none matches.
     */
    @SuppressLint("NewApi")
    public static String getExtSDCardPath(Context ctx) {
        String path = null;
        // From API 19, the app-specific files directory on each mounted volume is listed, so a
        // match is that app folder on the card, not the card root.
        if (Build.VERSION.SDK_INT >= 19) {
            File[] files = ctx.getExternalFilesDirs(null);
            if (files != null) {
                for (File file : files) {
                    if(file != null) {
                        String tmpPath = file.getPath();
                        if (!TextUtils.isEmpty(tmpPath) &&
                                (tmpPath.toLowerCase(Locale.ENGLISH).contains("ext") ||
                                        tmpPath.toLowerCase(Locale.ENGLISH).contains("sdcard1") ||
                                        tmpPath.toLowerCase(Locale.ENGLISH).contains("sdcard2"))) {
                            path = tmpPath;
                            break;
                        }
                    }
                }
            }
        } else {
            // Older releases call StorageManager's getVolumePaths by reflection to get volume
            // roots; any reflection failure leaves path null.
            StorageManager sm = (StorageManager) ctx.getSystemService(Context.STORAGE_SERVICE);
            try {
                Method getVolumePaths = sm.getClass().getMethod("getVolumePaths");
                String[] strArray = (String[]) getVolumePaths.invoke(sm);
                if (strArray != null) {
                    for (int i = 0; i < strArray.length; i++) {
                        if (!TextUtils.isEmpty(strArray[i]) &&
                                (strArray[i].toLowerCase(Locale.ENGLISH).contains("ext") ||
                                        strArray[i].toLowerCase(Locale.ENGLISH).contains("sdcard1") ||
                                        strArray[i].toLowerCase(Locale.ENGLISH).contains("sdcard2"))) {
                            File sdCard = new File(strArray[i]);
                            if (sdCard.exists()) {
                                path = strArray[i];
                            }
                            // The loop stops at the first name match even if that path doesn't
                            // exist, so later matches are never tried and null is returned.
                            break;
                        }
                    }
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }

        return path;
    }

}
