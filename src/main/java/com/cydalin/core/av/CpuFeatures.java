/*
 * Detects CPU family, ARM architecture level, NEON and VFPv3 support and core count by parsing
 * /proc/cpuinfo once, in the constructor of a lazily created singleton. Total memory is read from
 * /proc/meminfo on each call. getCpuName maps the cached flags to an ABI string.
 * getCpuAbilityLevel combines core count with memory in whole gigabytes into one of four levels.
 * Parsing failures fall back to defaults: architecture 5, unknown family, one core, no NEON and
 * zero memory.
 */
package com.cydalin.core.av;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class CpuFeatures {

    private final static boolean DEBUG = false;

    private static final String Processor_Family = "Processor";

    private static final String Processor_Family_Intel = "cpu family";

    private static final String Processor_Count = "processor";

    private static final String Processor_Architecture = "CPU architecture";

    private static final String System_Type = "system type";

    private static final String Processor_Features = "Features";

    public static final int ANDROID_CPU_FAMILY_UNKNOWN = -1;

    public static final int ANDROID_CPU_FAMILY_ARM = 0;

    public static final int ANDROID_CPU_FAMILY_X86 = 1;

    public static final int ANDROID_CPU_FAMILY_MIPS = 2;

    public static final String ARM = "armeabi";

    public static final String ARMV7A = "armeabi-v7a";

    public static final String ARMV7ANEON = "armeabi-v7a-neon";

    public static final String X86 = "x86";

    public static final int CPU_ABILITY_LEVEL_LOW = 10;

    public static final int CPU_ABILITY_LEVEL_NORMAL = 20;

    public static final int CPU_ABILITY_LEVEL_HIGH = 30;

    public static final int CPU_ABILITY_LEVEL_SUPPER = 40;

    /**
     * Return CPU class.
     */
    public static String getCpuName() {

        boolean hasArmv7 = getInstance().hasArmv7();
        boolean hasNeon = getInstance().hasNeon();
        boolean hasLDREXSTREX = getInstance().hasLDREXSTREX();

        // ARMV7ANEON is the default, so it is returned for MIPS and unknown families and for ARMv7
        // with NEON; architecture 7 without neon gives ARMV7A, and architecture 6 gives ARM.
        String cpuName = ARMV7ANEON;

        if (getInstance().getCpuFamily() == ANDROID_CPU_FAMILY_ARM) {
            if (hasArmv7) {
                if (!hasNeon) {
                    cpuName = ARMV7A;
                }
            } else {
                cpuName = ARM;
            }
        } else if (getInstance().getCpuFamily() == ANDROID_CPU_FAMILY_X86) {
            cpuName = X86;
        }

        return cpuName;
    }

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static CpuFeatures instance;

    /**
     * -1 means not yet found; loadCpuInfo turns an unset architecture into 5.
     */
    private int mArchitecture;
    private int mCpuCount;
    private int mCpuFamily;
    /**
     * First digit of an x86 cpu family value; a positive value marks the CPU as x86 when no other
     * family was seen.
     */
    private int mCpuFamilyNumber;
    private boolean mHasNeon;
    private boolean mHasVfpv3;

    private CpuFeatures() {

        mArchitecture = -1;
        mCpuCount = 0;
        mCpuFamily = -1;
        mCpuFamilyNumber = -1;
        mHasNeon = false;
        mHasVfpv3 = false;

        loadCpuInfo();
    }

    /**
     * Synchronized so that concurrent first calls create, and parse cpuinfo for, only one
     * instance.
     */
    public static synchronized CpuFeatures getInstance() {
        if (instance == null) {

            instance = new CpuFeatures();
        }
        return instance;
    }

    /**
     * Return the total memory.
     */
    public static long getTotalMemory() {
        String memInfoPath = "/proc/meminfo";// 系统内存信息文件
        String firstLine;
        String[] arrayOfString;
        long initial_memory = 0;
        FileReader localFileReader = null;
        BufferedReader localBufferedReader = null;
        try {
            localFileReader = new FileReader(memInfoPath);
            localBufferedReader = new BufferedReader(localFileReader, 8192);
            firstLine = localBufferedReader.readLine();// 读取meminfo第一行，系统总内存大小

            // For a first line such as 'MemTotal: 3800000 kB', the part after the colon is '
            // 3800000 kB'; the unit is stripped and the rest trimmed, giving 3800000 in kB.
            arrayOfString = firstLine.split(":");
            String mem_str = arrayOfString[1];

            if (mem_str.contains("kB")) {
                mem_str = mem_str.replace("kB", "");
            } else if (mem_str.contains("KB")) {
                mem_str = mem_str.replace("KB", "");
            } else if (mem_str.contains("kb")) {
                mem_str = mem_str.replace("kb", "");
            }

            initial_memory = Integer.valueOf(mem_str.trim()).intValue();// 获得系统总内存，单位是KB
        } catch (IOException e) {
            // Any failure returns 0, including an empty file that yields a null line or a value
            // that is not a number.
            return 0;
        } catch (Exception e) {
            return 0;
        } finally {
            // Close errors are ignored because the result is already decided.
            try {
                if (localBufferedReader != null) {
                    localBufferedReader.close();
                }
                if (localFileReader != null) {
                    localFileReader.close();
                }
            } catch (Exception e) {
            }
        }
        return initial_memory;
    }

    /**
     * 读取cpu信息
     */
    private void loadCpuInfo() {

        try {
            FileInputStream fstream = new FileInputStream("/proc/cpuinfo");
            InputStreamReader ir = new InputStreamReader(fstream);
            BufferedReader input = new BufferedReader(ir);

            String line = "";
            try {
                while ((line = input.readLine()) != null) {
                    // Lines without exactly one colon, such as blank separators, are skipped.
                    String[] pairs = line.split(":");
                    if (pairs.length != 2)
                        continue;
                    String key = pairs[0].trim();
                    String val = pairs[1].trim();
                    if (key.compareToIgnoreCase(Processor_Architecture) == 0) {
                        // Only the first character is parsed, so 'CPU architecture: 7' gives 7.
                        mArchitecture = Integer.parseInt(val.substring(0, 1));
                    } else if (key.compareTo(Processor_Family) == 0) {
                        if (val.substring(0, 4).compareToIgnoreCase("armv") == 0) {
                            mCpuFamily = ANDROID_CPU_FAMILY_ARM;
                        }
                        if (val.contains("v6l")) {
                            mArchitecture = 6;
                        }

                    } else if (key.compareTo(System_Type) == 0) {
                        // A value shorter than four characters makes substring throw, which ends
                        // the loop; the finally block and outer catch still apply the defaults.
                        if (val.substring(0, 4).compareToIgnoreCase("mips") == 0) {
                            mCpuFamily = ANDROID_CPU_FAMILY_MIPS;
                        }
                    } else if (key.compareTo(Processor_Features) == 0) {
                        if (val.contains("vfpv3")) {
                            mHasVfpv3 = true;
                        }
                        if (val.contains("neon")) {
                            // NEON implies VFPv3 here, so both flags are set.
                            mHasVfpv3 = true;
                            mHasNeon = true;
                        }
                    } else if (key.compareToIgnoreCase(Processor_Family_Intel) == 0) {
                        // Only the first digit is kept, so 'cpu family: 15' yields 1.
                        mCpuFamilyNumber = parseInt(val.substring(0, 1));
                    } else if (key.compareTo(Processor_Count) == 0) {
                        // Each processor entry counts as one core.
                        mCpuCount++;
                    }

                }
            } finally {
                input.close();
                ir.close();
                fstream.close();
                // Runs after closing whether or not reading threw, so defaults hold even when
                // input was only partly read.
                if (mArchitecture == -1) {
                    mArchitecture = 5;
                }
                // x86 is inferred only when no ARM or MIPS line set the family and a positive cpu
                // family number was parsed.
                if (mCpuFamily == -1 && mCpuFamilyNumber > 0) {
                    mCpuFamily = ANDROID_CPU_FAMILY_X86;
                }
            }
        } catch (Exception e) {
            // Reached when the file cannot be opened or parsing throws.
            if (mArchitecture == -1) {
                mArchitecture = 5;
            }
        }

    }

    /**
     * Returns -1 for null, empty or non-numeric input instead of throwing.
     */
    private static int parseInt(String intString) {

        if (intString == null || "".equals(intString))
            return -1;
        try {
            return Integer.parseInt(intString);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Return CPU ability level.
     */
    public int getCpuAbilityLevel() {

        int ret = CPU_ABILITY_LEVEL_LOW;
        // getTotalMemory is in kB, so dividing by 1024 twice gives whole GB; 8 cores with 3800000
        // kB give 3 and SUPPER, 4 cores with 2900000 kB give 2 and HIGH, and 2 cores with 1500000
        // kB give NORMAL. Memory is reread from /proc/meminfo for each branch tested.
        if (getCpuCount() >= 4 && getTotalMemory() / 1024 / 1024 >= 3) {
            ret = CPU_ABILITY_LEVEL_SUPPER;
        } else if (getCpuCount() >= 4 && getTotalMemory() / 1024 / 1024 >= 2) {
            ret = CPU_ABILITY_LEVEL_HIGH;
        } else if (getCpuCount() >= 2 && getTotalMemory() / 1024 / 1024 >= 1) {
            ret = CPU_ABILITY_LEVEL_NORMAL;
        } else {
            ret = CPU_ABILITY_LEVEL_LOW;
        }
        return ret;
    }

    /**
     * Returns the arm version (5, 6, 7, etc).
     */
    public int getArchitecture() {
        return mArchitecture;
    }

    /**
     * Returns number of cpu count.
     */
    public int getCpuCount() {
        // Never below 1, so a cpuinfo without processor lines still reports one core.
        return mCpuCount <= 0 ? 1 : mCpuCount;
    }

    /**
     * Returns CPU family.
     */
    public int getCpuFamily() {
        return mCpuFamily;
    }

    /**
     * Returns true iff the CPU is ARMv7 or higher.
     */
    public boolean hasArmv7() {
        // False when nothing was parsed, because the architecture then defaults to 5.
        return mArchitecture >= 7;
    }

    /**
     * Returns true iff the CPU supports LDREX and STREX instructions.
     */
    public boolean hasLDREXSTREX() {
        return mArchitecture >= 6;
    }

    /**
     * Return true iff the CPU supports NEON.
     */
    public boolean hasNeon() {
        return mHasNeon;
    }

    /**
     * Returns true iff the CPU supports VFPv3.
     */
    public boolean hasVfpv3() {
        return mHasVfpv3;
    }

}
