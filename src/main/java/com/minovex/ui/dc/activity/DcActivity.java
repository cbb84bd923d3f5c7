package com.minovex.ui.dc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.minovex.App;
import com.minovex.module.common.BaseActivity;

import app.di.ViewModelModule;
import org.joda.time.DateTime;

import app.sudoku.viewmodel.DailyChallengeViewModel;

/**
 * Host of the daily challenge screen: the month's calendar, or the day a won game returns to.
 */
public class DcActivity extends BaseActivity {
    DailyChallengeViewModel presenter;

    public static void launchSimple(Context context) {
        Intent intent = new Intent(context, DcActivity.class);
        context.startActivity(intent);
    }

    public static void launchWithWinState(Context context, DateTime dateTime, boolean autoFill, boolean noteMode) {
        Intent intent = new Intent(context, DcActivity.class);
        intent.putExtra("dateTime", dateTime.getMillis());
        intent.putExtra("autoFill", autoFill);
        intent.putExtra("noteMode", noteMode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().getAppComponent().newActivityInjector(new ViewModelModule(this)).injectDcActivity(this);
    }
}
