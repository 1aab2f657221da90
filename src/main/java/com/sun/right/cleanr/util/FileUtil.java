/*
 * Static file helpers for the scan screens. They format byte sizes, delete files and whole trees,
 * list folders, hash contents, format modified times, read media durations, read labels and icons
 * from uninstalled apks, and sort paths into type codes. Type detection goes by the lowercased
 * file suffix matched against the four extension lists, and falls back to sniffing the header only
 * when there is no suffix.
 */
package com.sun.right.cleanr.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 文件相关工具类
 */
public final class FileUtil {

    /**
     * Extensions are lowercase and without a dot, because suffix() lowercases before lookup.
     */
    private static final List<String> IMAGE = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic");
    private static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "avi", "mkv", "mov", "wmv", "flv", "rmvb", "m4v", "webm");
    private static final List<String> AUDIO = Arrays.asList("mp3", "wav", "aac", "m4a", "flac", "ogg", "wma", "amr");
    private static final List<String> DOCUMENT = Arrays.asList("txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "zip", "rar", "7z");

    /**
     * 文件大小拆成数值和单位，例如1536 -> {"1.50", "KB"}，0 -> {"0.00", "B"}
     */
    public static String[] getFileSize(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int i = 0;
        // Divides by 1024 until the value is below 1024 or the unit is TB. For 1536 this is one
        // step, giving 1.5 and KB. For 1048575 the value stays at 1023.999 KB, and the format on
        // the next line rounds it to "1024.00".
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        // Locale.US keeps a dot as the decimal separator on every device.
        return new String[]{String.format(Locale.US, "%.2f", value), units[i]};
    }

    public static long getFileSize2Long(File file) {
        // File.length gives 0 for a missing file.
        return file.length();
    }

    public static String getFileSizeToString(File file) {
        String[] size = getFileSize(file.length());
        // Value and unit are joined with no space, as in "1.50KB".
        return size[0] + size[1];
    }

    /**
     * 删除文件或整个文件夹
     */
    public static boolean deleteFile2Path(String path) {
        return deleteAll(new File(path));
    }

    public static void deleteToFile(File file) {
        // The delete result is dropped here.
        deleteAll(file);
    }

    private static boolean deleteAll(File file) {
        // listFiles returns null for a plain file or an unreadable folder, which ends the
        // recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        // Children go first because File.delete fails on a non-empty folder. Only the top item's
        // result is returned, so a failed child shows up only as a false from its parent.
        return file.delete();
    }

    /**
     * 先重命名再删除，避免删除后同名文件被占用
     */
    public static boolean deleteFileSafely(File file) {
        // The temporary name is the current time in milliseconds, in the same folder as the file.
        File tmp = new File(file.getParent(), String.valueOf(System.currentTimeMillis()));
        // If the rename fails, the file is deleted under its own name instead.
        return file.renameTo(tmp) ? tmp.delete() : file.delete();
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    /**
     * 文件夹下（含子文件夹）的所有文件，不存在时为空
     */
    public static List<File> findFiles(String path) {
        List<File> files = new ArrayList<>();
        // A missing folder or a plain file gives null here, and so an empty list.
        File[] children = new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // Folders are not added themselves, only the files found inside them at any
                    // depth.
                    files.addAll(findFiles(child.getPath()));
                } else {
                    files.add(child);
                }
            }
        }
        return files;
    }

    /**
     * 文件夹下一层的文件和文件夹路径（在主线程调用，不递归）
     */
    public static List<String> findFilesPath(String path) {
        List<String> paths = new ArrayList<>();
        File[] children = new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                paths.add(child.getAbsolutePath());
            }
        }
        return paths;
    }

    /**
     * 微信账号文件夹（MicroMsg下32位的目录名），找不到时为""
     */
    public static String findWeChatBase64Path() {
        // Looks only in the MicroMsg folder under external storage.
        File[] children = new File(Environment.getExternalStorageDirectory(), "Android/data/com.tencent.mm/MicroMsg").listFiles();
        if (children != null) {
            for (File child : children) {
                // The first directory with a 32-character name wins; listFiles has no fixed order,
                // so with several such folders which one is returned is not fixed.
                if (child.isDirectory() && child.getName().length() == 32) {
                    return child.getAbsolutePath();
                }
            }
        }
        return "";
    }

    /**
     * @return 32位小写MD5，读取失败时为""
     */
    public static String getFileMD5(File file) {
        // Reading in 8 KB chunks keeps memory use the same for any file size.
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x zero-pads each of the 16 digest bytes, so 0x0a becomes "0a" and the result
                // is always 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Every read failure gives "", so all unreadable files share the same empty hash.
            return "";
        }
    }

    /**
     * yyyy-MM-dd HH:mm:ss，可按字符串排序
     */
    public static String getLastModifiedData(File file) {
        // All fields are zero-padded, so sorting these strings sorts by time.
        return formatTime(file, "yyyy-MM-dd HH:mm:ss");
    }

    public static String getLastModifiedDate(File file) {
        return formatTime(file, "yyyy-MM-dd");
    }

    /**
     * 按天分组时只显示时分秒
     */
    public static String getLastModifiedDateSec(File file) {
        return formatTime(file, "HH:mm:ss");
    }

    private static String formatTime(File file, String pattern) {
        // Uses the device locale and time zone; a missing file has lastModified 0, which formats
        // as the epoch.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(file.lastModified()));
    }

    /**
     * @return 视频时长（毫秒），读取失败时为0
     */
    public static int getVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // A missing duration makes parseInt throw, and the catch turns that into 0.
            return Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                // Any failure in release is ignored so it cannot replace the returned value.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * @return 语音时长（秒），读取失败时为"0"
     */
    public static String getAmrDuration(String path) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            // Integer division truncates, so 2500 ms gives "2".
            return String.valueOf(player.getDuration() / 1000);
        } catch (Exception e) {
            return "0";
        } finally {
            player.release();
        }
    }

    public static String getFileRoot(Context context) {
        return context.getExternalFilesDir(null).getAbsolutePath();
    }

    public static String getSDRootPath(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 未安装apk的图标，解析失败时为null
     */
    public static Drawable getApkIcon(Context context, String path) {
        ApplicationInfo info = apkInfo(context, path);
        return info == null ? null : info.loadIcon(context.getPackageManager());
    }

    /**
     * 未安装apk的应用名，解析失败时用去掉.apk的文件名
     */
    public static String getApkName(Context context, String path) {
        ApplicationInfo info = apkInfo(context, path);
        return info == null ? new File(path).getName().replaceAll("\\.apk$", "") : info.loadLabel(context.getPackageManager()).toString();
    }

    private static ApplicationInfo apkInfo(Context context, String path) {
        // Parses an apk file that is not installed; the result is null if the file cannot be
        // parsed.
        PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        if (packageInfo == null || packageInfo.applicationInfo == null) {
            return null;
        }
        // Resources are loaded from the archive only with these paths set.
        packageInfo.applicationInfo.sourceDir = path;
        packageInfo.applicationInfo.publicSourceDir = path;
        return packageInfo.applicationInfo;
    }

    /**
     * @return 0图片 1音频 2视频 3安装包 4文档 5语音(amr) -1未知；没有后缀时按文件头判断图片
     */
    public static int guessFileType(String path) {
        String suffix = suffix(path);
        // amr is also in AUDIO, so it must be checked first to give 5 rather than 1; for example,
        // "v.AMR" gives 5.
        if (suffix.equals("amr")) return 5;
        if (IMAGE.contains(suffix)) return 0;
        if (AUDIO.contains(suffix)) return 1;
        if (VIDEO.contains(suffix)) return 2;
        if (suffix.equals("apk")) return 3;
        if (DOCUMENT.contains(suffix)) return 4;
        // Only a missing suffix leads to sniffing; an unknown suffix such as "dat" returns -1 at
        // once.
        if (suffix.isEmpty()) {
            // guessContentTypeFromStream needs mark support, which the BufferedInputStream
            // provides.
            try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
                String mime = URLConnection.guessContentTypeFromStream(in);
                if (mime != null && mime.startsWith("image/")) return 0;
            } catch (Exception ignored) {
            }
        }
        return -1;
    }

    public static boolean isImageFile(String path) {
        // Goes by suffix only, unlike guessFileType, so a picture with no suffix is not counted.
        return mimeTypeImage(path);
    }

    public static boolean mimeTypeImage(String path) {
        return IMAGE.contains(suffix(path));
    }

    public static boolean mimeTypeVideo(String path) {
        return VIDEO.contains(suffix(path));
    }

    public static boolean mimeTypeAudio(String path) {
        return AUDIO.contains(suffix(path));
    }

    private static String suffix(String path) {
        // Takes the name only, so dots in folder names are ignored; ".nomedia" gives "nomedia" and
        // "x." gives "".
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // Locale.ROOT keeps lowercasing the same in every device language.
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
