/*
 * Lists the preference key names that GameProgress reads and writes. bestWinKeys holds the seven
 * per-mode best keys. winKeys also holds the overall best key and the per-mode, per-type, overall,
 * daily and weekly current keys. The two arrays order Extreme and Sixteen differently, so their
 * index positions do not line up.
 */
package app.statistics2;

public class WinKeys {
    public static final String[] bestWinKeys = {"Six_Best_Win", "Easy_Best_Win", "Medium_Best_Win", "Hard_Best_Win", "Expert_Best_Win", "Extreme_Best_Win", "Sixteen_Best_Win"};
    public static final String[] winKeys =
            {"Six_Best_Win",
             "Easy_Best_Win",
             "Medium_Best_Win",
             "Hard_Best_Win",
             "Expert_Best_Win",
             "Sixteen_Best_Win",
             "Extreme_Best_Win",
             "All_Best_Win",
             "Six_Current_Win",
             "Easy_Current_Win",
             "Medium_Current_Win",
             "Hard_Current_Win",
             "Expert_Current_Win",
             "Sixteen_Current_Win",
             "Extreme_Current_Win",
             "Normal_Current_Win",
             "Dc_Current_Win_v2",
             "Active_Current_Win",
             "All_Current_Win",
             "Day_Current_Win",
             "Week_Current_Win"};
}
