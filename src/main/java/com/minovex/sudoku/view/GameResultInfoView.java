/*
 * A ConstraintLayout that shows up to four name/value pairs from a map, plus an underlined
 * statistic link. Nothing is built until setInfo runs. setInfo inflates a one-line layout for
 * fewer than four entries and a two-line layout otherwise, binds each key to a name view and a
 * value view, then writes the keys and values into them. updateInfo replaces the value of a key
 * already in the map and rewrites all bound views.
 */
package com.minovex.sudoku.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.callback3.ActionCallback;
import app.res.LayoutRes2;
import app.res.ViewIds;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GameResultInfoView extends ConstraintLayout {

    private HashMap<String, String> infoMap;
    private ActionCallback statisticCallback;
    private HashMap<String, TextView> nameViews;
    private HashMap<String, TextView> valueViews;
    private boolean showStatistic;
    private TextView statisticView;

    public GameResultInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Keys are placed in HashMap iteration order, which is not insertion order, so which key lands
     * in which slot depends on hashing. Entries after the fourth get no views.
     */
    private void buildLayout() {
        if (infoMap.size() < 4) {
            //一行显示
            inflate(getContext(), LayoutRes2.result_info_one_line, this);

        } else {
            //两行显示
            inflate(getContext(), LayoutRes2.result_info_two_line, this);
        }
        statisticView = findViewById(ViewIds.statisticTv);
        statisticView.getPaint().setFlags(TextPaint.UNDERLINE_TEXT_FLAG);
        statisticView.getPaint().setAntiAlias(true);
        // Applies a visibility that may have been set before the layout existed.
        setShowStatistic(showStatistic);
        statisticView.setOnClickListener(v -> onStatisticClick(v));

        Iterator<String> it = infoMap.keySet().iterator();
        if (!it.hasNext()) return;
        String firstKey = it.next();
        bindView(nameViews, firstKey, findViewById(ViewIds.firstInfoName));
        bindView(valueViews, firstKey, findViewById(ViewIds.firstInfoValue));

        if (!it.hasNext()) return;
        String secondKey = it.next();
        // With exactly two entries, the second slot's group is hidden and the second key goes into
        // the third slot.
        if (infoMap.size() == 2) {
            //两行显示,第一行只有一列
            findViewById(ViewIds.secondInfoGroup).setVisibility(GONE);
            bindView(nameViews, secondKey, findViewById(ViewIds.thirdInfoName));
            bindView(valueViews, secondKey, findViewById(ViewIds.thirdInfoValue));

        } else {
            //两行显示，第一行有两列
            bindView(nameViews, secondKey, findViewById(ViewIds.secondInfoName));
            bindView(valueViews, secondKey, findViewById(ViewIds.secondInfoValue));

        }

        if (!it.hasNext()) return;
        String thirdKey = it.next();
        bindView(nameViews, thirdKey, findViewById(ViewIds.thirdInfoName));
        bindView(valueViews, thirdKey, findViewById(ViewIds.thirdInfoValue));

        if (!it.hasNext()) return;
        String fourKey = it.next();
        //一行显示的最后个4个， 或者两行显示的第二行只有两列
        bindView(nameViews, fourKey, findViewById(ViewIds.forthInfoName));
        bindView(valueViews, fourKey, findViewById(ViewIds.forthInfoValue));

    }

    /**
     * Needs setStatisticClickCallback to have been called before the link is clicked.
     */
    private void onStatisticClick(View v) {
        statisticCallback.onAction();
    }

    private static void bindView(HashMap<String, TextView> viewMap, String key, TextView value) {
        viewMap.put(key, value);
    }

    /**
     * Keys with no bound view are skipped, so entries past the fourth stay invisible.
     */
    private void refreshValues() {
        for (Map.Entry<String, String> entry : infoMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            TextView nameView = nameViews.get(key);
            if (nameView != null) nameView.setText(key);
            TextView valueView = valueViews.get(key);
            if (valueView != null) valueView.setText(value);
        }
    }

    /**
     * The map is kept by reference, so later updateInfo calls write into the caller's map. Fresh
     * view maps replace any earlier bindings.
     */
    public void setInfo(HashMap<String, String> infoMap) {
        this.infoMap = infoMap;
        this.nameViews = new HashMap<>();
        this.valueViews = new HashMap<>();
        buildLayout();
        refreshValues();
    }

    /**
     * A key not already in the map is ignored. Otherwise only the value changes and every bound
     * view is rewritten.
     */
    public void updateInfo(String key, String yourScore) {
        if (infoMap.containsKey(key)) {
            infoMap.put(key, yourScore);
            refreshValues();
        }
    }

    /**
     * Can be called before setInfo; the flag is stored and buildLayout applies it once
     * statisticView exists.
     */
    public void setShowStatistic(boolean showStatistic) {
        this.showStatistic = showStatistic;
        if (statisticView != null) {
            statisticView.setVisibility(showStatistic ? VISIBLE : GONE);
        }
    }

    public void setStatisticClickCallback(ActionCallback cb) {
        this.statisticCallback = cb;
    }

    public GameResultInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the layout editor gets sample data. At runtime the view stays empty until setInfo
        // is called.
        if (isInEditMode()) {
            infoMap = new HashMap<>();
            infoMap.put("time", "0");
            infoMap.put("score", "0");
            infoMap.put("mode", "easy");
            setInfo(infoMap);
        }
    }
}
