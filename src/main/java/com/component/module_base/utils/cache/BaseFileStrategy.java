/*
 * Stores each cache entry as a text file under one directory and reads it back, optionally with an
 * expiry time. The timed write puts an absolute expiry time in milliseconds on the first line and
 * the content after it. readCache with isValid set parses that line and returns the rest only
 * while that time lies in the future. I/O failures are printed and swallowed, so writes fail
 * silently and reads return null.
 */
package com.component.module_base.utils.cache;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class BaseFileStrategy implements CacheStrategy {

    /**
     * Directory that every file name is resolved against; File(parent, child) joins the two, so a
     * trailing separator does no harm.
     */
    public String mDirName;

    public BaseFileStrategy(String dirName) {
        mDirName = dirName;
    }

    /**
     * 写入本地缓存
     *
     * @param fileName    缓存文件命名
     * @param fileContent 存入缓存的内容
     */
    @Override
    public void writeCache(String fileName, String fileContent) {
        File file = new File(mDirName, fileName);
        FileWriter out = null;
        try {
            // Missing parent directories are created before the file; FileWriter then truncates,
            // so each write replaces the whole earlier content.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            out = new FileWriter(file);
            out.write(fileContent);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void writeCache(String fileName, String fileContent, long maxAge) {
        File file = new File(mDirName, fileName);
        FileWriter out = null;
        try {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            out = new FileWriter(file);

            // Absolute expiry time: a write at time T with maxAge 60000 records T + 60000, and a
            // maxAge of 0 records a time that is already expired on the next read.
            long cacheTime = System.currentTimeMillis() + maxAge;
            //第一行在文件中记录缓存过期时间
            out.write(cacheTime + "\n");
            // 第二行记录 实际缓存数据
            out.write(fileContent);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 读取本地缓存
     *
     * @param fileName 缓存文件命名
     * @param isValid  是否校验第一行记录的过期时间
     * @return 存在本地缓存 返回读取的缓存内容 不存在返回null
     */
    @Override
    public String readCache(String fileName, boolean isValid) {
        // Returns null for an empty name, a missing file, an empty first line, an expired entry,
        // or any exception, including a first line that is not a number.
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        File file = new File(mDirName, fileName);
        if (file.exists()) {
            StringBuilder builder = new StringBuilder();
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(file));
                String tempString;

                // The expiry line is consumed only in this branch; reading with isValid false on a
                // file from the timed write returns that line too, followed by the content.
                if (isValid) {
                    //第一行记录缓存过期时间
                    tempString = reader.readLine();
                    if(TextUtils.isEmpty(tempString)){
                        return null;
                    }
                    long recordTime = Long.parseLong(tempString);
                    // Strict comparison: the entry counts as expired from the recorded millisecond
                    // onward.
                    if (System.currentTimeMillis() < recordTime) {
                        // 读取下一行
                        char[] buf = new char[1024];
                        int len;
                        while ((len = reader.read(buf)) != -1) {
                            builder.append(buf, 0, len);
                        }
                    }else{
                        // 缓存过期，写入空内容并标记为已过期
                        writeCache(fileName,"",0);
                        return null;
                    }
                }else{
                    char[] buf = new char[1024];
                    int len;
                    while ((len = reader.read(buf)) != -1) {
                        builder.append(buf, 0, len);
                    }
                }
                // Content is returned as stored, line breaks included.
                return builder.toString();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }
}
