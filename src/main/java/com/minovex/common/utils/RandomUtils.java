/*
 * Random and table-driven choices for gameplay: level jitter, a weighted country code, mode by
 * level, flag lookup and a battle layer pick. Each call creates its own Random.
 */
package com.minovex.common.utils;

import android.content.Context;

import com.minovex.sudoku.GameMode;

import app.res.BuildInfo;

import java.util.Random;

import app.log.LogUtils;

import app.season.SeasonProgress;

public class RandomUtils {

    /**
     * About 20% of calls subtract 1 or 2, 40% add 1 to 4 and 40% leave the level unchanged, and
     * the result is clamped to 1..100; for example, level 1 minus 2 gives -1, which becomes 1.
     */
    public static int randomizeLevel(int level) {
        Random random = new Random();
        int randomNum = random.nextInt(100);
        int randomLevel;
        if (randomNum < 20) {
            randomLevel = -(new Random().nextInt(2) + 1);
        } else if (randomNum < 60) {
            randomLevel = new Random().nextInt(4) + 1;
        } else {
            randomLevel = 0;
        }

        level += randomLevel;
        if (level < 1) {
            level = 1;
        }
        if (level > 100) {
            level = 100;
        }

        return level;
    }


    /**
     * Draws 0..9226 and takes the first bucket whose upper bound is not below the draw; for
     * example, 100 is above 65 and at most 135, giving "ro". Draws above 7960 keep the "us"
     * default.
     */
    public static String randomCountryCode() {
        String countryCode = "us";
        int rand = new Random().nextInt(9227);
        if (rand <= 65) {
            countryCode = "id";
        } else if (rand <= 135) {
            countryCode = "ro";
        } else if (rand <= 211) {
            countryCode = "cn";
        } else if (rand <= 287) {
            countryCode = "pe";
        } else if (rand <= 367) {
            countryCode = "eg";
        } else if (rand <= 450) {
            countryCode = "za";
        } else if (rand <= 535) {
            countryCode = "hu";
        } else if (rand <= 623) {
            countryCode = "ve";
        } else if (rand <= 749) {
            countryCode = "ar";
        } else if (rand <= 882) {
            countryCode = "au";
        } else if (rand <= 1015) {
            countryCode = "cz";
        } else if (rand <= 1157) {
            countryCode = "co";
        } else if (rand <= 1301) {
            countryCode = "nl";
        } else if (rand <= 1447) {
            countryCode = "il";
        } else if (rand <= 1595) {
            countryCode = "tw";
        } else if (rand <= 1760) {
            countryCode = "ir";
        } else if (rand <= 1942) {
            countryCode = "it";
        } else if (rand <= 2140) {
            countryCode = "ua";
        } else if (rand <= 2356) {
            countryCode = "ca";
        } else if (rand <= 2591) {
            countryCode = "kr";
        } else if (rand <= 2840) {
            countryCode = "tr";
        } else if (rand <= 3116) {
            countryCode = "pl";
        } else if (rand <= 3421) {
            countryCode = "br";
        } else if (rand <= 3817) {
            countryCode = "es";
        } else if (rand <= 4240) {
            countryCode = "gb";
        } else if (rand <= 4724) {
            countryCode = "mx";
        } else if (rand <= 5433) {
            countryCode = "fr";
        } else if (rand <= 6233) {
            countryCode = "in";
        } else if (rand <= 7076) {
            countryCode = "jp";
        } else if (rand <= 7960) {
            countryCode = "de";
        }
        return countryCode;
    }

    /**
     * Levels up to 3, including zero and negatives, give EASY; 4 to 6 give MEDIUM; 7 and above
     * give HARD.
     */
    public static GameMode getModeForLevel(int level) {
        if (level <= 3) {
            return GameMode.EASY;
        } else if (level <= 6) {
            return GameMode.MEDIUM;
        } else {
            return GameMode.HARD;
        }
    }

    public static int getResourceId(Context context, String countryCode) {
        return CountryFlagUtils.getCountryFlagResId(context, countryCode);
    }

    /**
     * Picks uniformly from 1..6 inclusive, or from 4..9 when extendedRange is set, since
     * nextInt(max - min + 1) + min covers both ends.
     */
    public static int pickBattleLayer(SeasonProgress progress, boolean extendedRange) {
        int minLayer = 1;
        int maxLayer = 6;
        if (extendedRange) {
            minLayer = 4;
            maxLayer = 9;
        }
        int randomLayer = new Random().nextInt(maxLayer - minLayer+1) + minLayer;
        if (BuildInfo.isDebug()) {
            LogUtils.logVerboseWithTag("getBattleLayer", "minLayer: " + minLayer +
                    ", maxLayer: " + maxLayer + ", randomLayer: " + randomLayer);
        }

        return randomLayer;
    }
}
