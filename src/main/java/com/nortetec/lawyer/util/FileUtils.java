/*
 * Static file-system helpers for an Android app: existence checks, MD5 hashing of files, recursive
 * deletion (whole or keeping one suffix), size and free-space measurement, background unzipping,
 * reading a channel id from XML, and writing a string into the version-info folder. The MD5 path
 * runs fileMD5 through byteArrayToHex, and checkMD5 compares the result. Deletion recurses through
 * private helpers that empty children before removing their parent. No state is shared between
 * methods. Errors are mostly printed and turned into null, false, 0 or a default value rather than
 * thrown.
 */
package com.nortetec.lawyer.util;

import android.os.StatFs;
import android.text.TextUtils;

import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.engine.utils.UnZip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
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
     * True only for a non-empty path naming an existing non-directory; a null or empty path gives
     * false without touching the file system.
     */
    public static boolean checkFile(String filePath) {
        boolean flag = false;
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists() && !file.isDirectory()) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Mirror of checkFile: true only when the path exists and is a directory.
     */
    public static boolean checkFolder(String filePath) {
        boolean flag = false;
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists() && file.isDirectory()) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 检查md5是否匹配
     *
     * @param md5       标准MD5值
     * @param inputFile 输入文件
     */
    public static boolean checkMD5(String md5, String inputFile) {
        if (md5 == null || md5.isEmpty()) {
            return false;
        }
        if (inputFile == null || inputFile.isEmpty()) {
            return false;
        }
        // The comparison ignores case because byteArrayToHex emits lowercase digits. When fileMD5
        // fails and returns null, equalsIgnoreCase yields false, so an unreadable file never
        // matches.
        return md5.equalsIgnoreCase(fileMD5(inputFile));
    }


    /**
     * Streams the file through a DigestInputStream so every read updates the MD5 digest. Returns
     * the lowercase 32-character hex string, or null if the file can't be opened or read.
     */
    public static String fileMD5(String inputFile) {
        MessageDigest md5 = null;
        FileInputStream fis = null;
        DigestInputStream dis = null;
        byte[] buffer = null;
        byte[] b = null;
        String md5Str = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(inputFile);
            dis = new DigestInputStream(fis, md5);
            buffer = new byte[256 * 1024];
            // Reading is all that is needed, because the digest is updated as a side effect; the
            // empty loop runs until read returns -1 at end of file.
            while (dis.read(buffer) > 0) {
            }
            md5 = dis.getMessageDigest();
            b = md5.digest();
            md5Str = byteArrayToHex(b);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each close has its own try, so a failure there, including a null stream when opening
            // failed, doesn't stop the other close or the return.
            try {
                dis.close();
            } catch (Exception e) {
            }
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return md5Str;
    }

    /**
     * Produces two hex digits per byte, so the output is twice the input length; e.g. bytes {0x0A,
     * -1} become "0aff".
     */
    public static String byteArrayToHex(byte[] byteArray) {

        String hs = "";
        for (int n = 0; n < byteArray.length; n++) {
            // Masking with 0xFF first maps a negative byte into 0..255, so -1 becomes 255 ("ff")
            // rather than "ffffffff".
            String stmp = (Integer.toHexString(byteArray[n] & 0XFF));
            // Single-digit values get a leading zero so that every byte takes exactly two
            // characters.
            if (stmp.length() == 1) {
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
     * Starts a new thread and returns at once. The listener is called from that worker thread with
     * true only when the archive existed and extracted without an IOException.
     */
    public static void unzip(final String zipFile, final String folderPath, final Util.UnZipListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File zipFileInSdCard = new File(zipFile);
                boolean completed = false;
                try {
                    if (zipFileInSdCard.exists()) {
                        UnZip.readByApacheZipFile(zipFile, folderPath);
                        // The archive is removed only after a successful extraction; on failure it
                        // is left in place.
                        zipFileInSdCard.delete();
                        completed = true;
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (ZipException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Placed in finally so the listener hears every outcome, including a missing
                    // archive, which reports false.
                    if (null != listener) {
                        listener.unzipComplete(completed);
                    }
                }
            }
        }).start();
    }

    /**
     * 删除文件夹
     */
    public static void deleteFiles(String filePath) {
        // Removes the path and, for a directory, everything under it; a missing path does nothing.
        File f = new File(filePath);
        deleteAllFiles(f);
    }

    /**
     * 删除文件
     */
    private static void deleteAllFiles(File f) {
        System.out.println(f.getAbsolutePath());
        if (f.exists()) {
            if (f.isDirectory()) {
                File[] files = f.listFiles();
                if (files != null) {
                        /* delete All Files and folders in current Directory */
                    for (File file : files) {
                        if (file.isDirectory()) {
                            deleteAllFiles(file);
                            // Each child folder is emptied recursively first, because File.delete
                            // fails on a non-empty directory.
                            file.delete();
                        } else if (file.isFile()) {
                            file.delete();
                        }

                    }
                }
                /* then delete the Empty Folder */
                f.delete();
            } /* It is a File so remove it */ else {
                f.delete();
            }
        }
    }

    // 返回值转为MB
    public static double getDirSize(File file) {
        //判断文件是否存在
        double sizeMb;
        // Returns megabytes summed recursively; e.g. files of 1,048,576 and 524,288 bytes give 1.0
        // + 0.5 = 1.5. A missing path prints a message and counts as 0.0.
        if (file.exists()) {
            //如果是目录则递归计算其内容的总大小
            if (file.isDirectory()) {
                sizeMb = 0;
                File[] children = file.listFiles();
                // listFiles returns null when the directory can't be listed, and such a folder
                // counts as 0.
                if (children != null)
                    for (File f : children)
                        sizeMb += getDirSize(f);
                return sizeMb;
            } else {
                return file.length() / 1024.0 / 1024;
            }
        } else {
            System.out.println("文件或者文件夹不存在，请检查路径是否正确！");
            return 0.0;
        }
    }

    /**
     * 传进路径返回父级路径
     *
     * @param fileName 文件名称
     */
    public static String returnParentFolder(String fileName) {
        // A pure path operation: the file need not exist, and a name with no separator gives null.
        File f = new File(fileName);
        return f.getParent();
    }

    /**
     * 获取sdcard可用空间
     */
    public static final long getFreeSpace(String path) {
        // Stays 0 for an empty path or when StatFs throws.
        long size = 0;
        if (!TextUtils.isEmpty(path)) {
            try {
                StatFs statFs = new StatFs(path);
                long nBlockSize = statFs.getBlockSize();
                long nAvailableBlock = statFs.getAvailableBlocks();
                // Available bytes are free blocks times block size, computed in long so that large
                // volumes don't overflow int.
                size = nAvailableBlock * nBlockSize;

                // 保留50MB作为系统用
                size -= 50 * 1024 * 1024;
            } catch (Exception e) {

            }
        }

        return size;
    }

    /**
     * 获取App渠道号
     */
    public static String getAppChannelId(InputStream inputStream) {

        // Default returned when the stream is null, parsing fails, or no item element exists.
        String id = "1";
        if (inputStream != null) {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            try {
                // 不解析外部实体
                documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException e) {
                // 解析器不支持这些特性
            }
            DocumentBuilder documentBuilder = null;
            try {
                documentBuilder = documentBuilderFactory.newDocumentBuilder();
                Document doc = documentBuilder.parse(inputStream);
                if (doc != null) {
                    Element rootElement = doc.getDocumentElement();
                    if (rootElement != null) {
                        // getElementsByTagName searches all descendants in document order, so the
                        // first item anywhere under the root supplies the id.
                        NodeList itemList = rootElement.getElementsByTagName("item");
                        if (itemList != null && itemList.getLength() > 0) {
                            id = ((Element) itemList.item(0)).getAttribute("id");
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

        return id;
    }

    /**
     * 删除文件夹，保留指定后缀的文件
     */
    public static void deleteFolderExcept(String filePath, String exceptPostfixStr) {
        File file = new File(filePath);
        deleteFilesExcept(file, exceptPostfixStr);
    }

    /**
     * Works like deleteAllFiles, but files whose absolute path ends with the suffix are kept.
     * Their folders then stay, because deleting a non-empty directory fails. A path that is itself
     * a file is removed whatever its suffix.
     */
    private static void deleteFilesExcept(File f, String exceptPostfixStr) {
        if (f.exists()) {
            if (f.isDirectory()) {
                File[] files = f.listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (file.isDirectory()) {
                            deleteFilesExcept(file, exceptPostfixStr);
                            file.delete();
                        } else if (file.isFile() && !file.getAbsolutePath().endsWith(exceptPostfixStr)) {
                            file.delete();
                        }
                    }
                }
                f.delete();
            } /* It is a File so remove it */ else {
                f.delete();
            }
        }
    }

    /**
     * Removes only the plain files directly inside the folder; subfolders and their contents are
     * left.
     */
    private static void deleteFilesInFolder(File f) {
        if (f.exists() && f.isDirectory()) {
            File[] files = f.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        file.delete();
                    }
                }
            }
        }
    }

    public static void writeStrToFile(String str, String fileName) {
        try {
            // Clears the files in the version-info folder first, so afterwards it holds the newly
            // written file and no other files.
            deleteFilesInFolder(new File(Common.getBasePath() + Common.VERSION_INFO));
            FileOutputStream os = new FileOutputStream(new File(Common.getBasePath()
                    + Common.VERSION_INFO + fileName));
            try {
                // Encodes as UTF-8. flush pushes the writer's buffered characters to the stream
                // before the finally closes it.
                Writer writer = new OutputStreamWriter(os, "utf-8");
                writer.write(str);
                writer.flush();
            } finally {
                os.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
