/*
 * Rewrites saved game files from an older cell format once per install, gated by the
 * save_game_data_upgrade flag in MmkvPrefs. The constructor does all the work and catches any
 * exception so startup continues; each file is converted through a .temp file that is renamed over
 * the original.
 */
package app.res;

import android.content.Context;

import com.minovex.AppConfig;
import com.minovex.common.utils.FileUtils;
import com.minovex.common.utils.MmkvPrefs;

import app.achievement2.GameDataSaver;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SaveDataUpgrader {
    public SaveDataUpgrader(Context context) {
        // If listing or readFileToString throws, control lands in this catch before the flag is
        // written, so the upgrade is tried again on the next start.
        try {
            upgradeSaveData(context);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    private void upgradeSaveData(Context context) {
        if (MmkvPrefs.getBoolean("save_game_data_upgrade", false)) {
            return;
        }
        List<String> fileNames = FileUtils.listFilePaths(GameDataSaver.getCacheDirPath(context));
        // With no file list, or when isUpgradeBelow66 is false, nothing is converted but the flag
        // is still set, so the check never repeats.
        if (fileNames != null && AppConfig.INSTANCE.isUpgradeBelow66()) {
            for (String path : fileNames) {
                File dataFile = new File(path);
                String dataStr = FileUtils.readFileToString(dataFile);
                if (dataStr != null && dataStr.contains("hintNum")) {
                    try {
                        JSONObject jsonObject = new JSONObject(dataStr);
                        JSONArray jsonArray = jsonObject.getJSONArray("cellDataList");
                        JSONArray jsonArrayNew = new JSONArray();
                        for (int i1 = 0; i1 < jsonArray.length(); i1++) {
                            JSONObject cellData = jsonArray.getJSONObject(i1);
                            JSONArray hintNum = cellData.getJSONArray("hintNum");
                            // pencil packs the old array: the low bits hold its length and bit 8 +
                            // i marks a true entry i. For nine flags with entries 1 and 4 true: 9
                            // | 0x200 | 0x1000 = 4617.
                            int pencil = hintNum.length();
                            for (int i2 = 0; i2 < hintNum.length(); i2++) {
                                if (hintNum.optBoolean(i2)) {
                                    pencil |= 0x100 << i2;
                                }
                            }
                            cellData.put("pencil", pencil);
                            cellData.remove("hint");
                            cellData.remove("hintNum");
                            jsonArrayNew.put(cellData);
                        }
                        jsonObject.put("cellDataList", jsonArrayNew);
                        // The new content is written to the .temp file before the original is
                        // deleted, so the original stays on disk until the replacement exists.
                        File tFile = new File(path + ".temp");
                        if (tFile.exists()) {
                            tFile.delete();
                        }
                        FileUtils.writeStringToFile(tFile, jsonObject, false);
                        if (dataFile.exists()) {
                            dataFile.delete();
                        }
                        tFile.renameTo(dataFile);
                    } catch (Exception exp) {
                        // A parse failure skips only this file; the loop goes on and the flag is
                        // still set afterwards, so that file is not retried.
                        exp.printStackTrace();
                    }
                }
            }
            MmkvPrefs.putBoolean("save_game_data_upgrade", true);
        } else {
            MmkvPrefs.putBoolean("save_game_data_upgrade", true);
        }
    }
}
