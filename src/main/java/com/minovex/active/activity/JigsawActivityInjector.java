/*
 * Writes the injected view model and repository straight into ActiveJigsawActivity's
 * package-private fields, so it must share that class's package to compile.
 */
package com.minovex.active.activity;

import achievement.SudokuRepository;
import app.active2.ActiveChapterViewModel;

/**
 * Sets ActiveJigsawActivity's injected fields.
 */
public final class JigsawActivityInjector {
    public static void injectModel(ActiveJigsawActivity instance, ActiveChapterViewModel value) {
        instance.viewModel = value;
    }

    public static void injectPresenter(ActiveJigsawActivity instance, SudokuRepository value) {
        instance.repository = value;
    }
}
