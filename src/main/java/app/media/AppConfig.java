/*
 * Holds app-wide settings as public static fields that any class can read or reassign: the frame
 * rate, a list of locale tags, a key string, three path strings that start empty, and a zoom
 * limit.
 */
package app.media;

import java.util.ArrayList;
import java.util.Arrays;

public class AppConfig {

    /**
     * Read by MediaTimelineManager.durationToFrames, so at 30, 1000 ms becomes 30 frames.
     */
    public static int frameRate = 30;

    public static ArrayList<String> supportedLocales = new ArrayList<>(Arrays.asList("en-us", "zh-cn", "zh-tw", "de-de", "es-es", "fr-fr", "it-it", "ja-jp", "nl-nl", "pt-br", "ar-ae", "ko-kr", "ru-ru", "th-th"));
    public static String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAojpkowydl5hKz8Ou9H7sPJX8t76bMPSzk+Bu5XF5dfMU6zxsVt1tgggiiNVhXfhEbb9F3MBB7gmd6kIBEZzP7HAqNuWyQ7ed2fz02Kmw+K5bEDGGGpMG2YOcbpHowfALjC0QI2OVEryXQ6gvdioVLuEeDR1U1B3tTHM1mN1CzHX1gtyCYAn6x5W7Pc5C1KDw8iIK9jo/UUC/F9b6uD4ozLZEBeqnLLUVgpTHsy25PCAq4CEZpUVAvGoXk/cjQK3lZJgmqPub3Ew5G1l/dkt3uEiY8EsmcNWgPwd3sNSUhujB0SjD2JbJWR1JiDAr8Ubi5j5HZbaXh/zPoRErfrpYRwIDAQAB";

    public static String tempDirPath = "";
    public static String tempFilePath = "";
    public static String exportPath = "";
    public static float maxZoom = 3f;
}
