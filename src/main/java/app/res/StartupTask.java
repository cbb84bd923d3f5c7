package app.res;

import androidx.annotation.NonNull;

import com.minovex.App;
import com.minovex.anchortask.AnchorTask;

import achievement.SudokuRepository;

/**
 * A main-thread startup task. Running it only asks the app component to inject fields such as
 * sudokuRepository.
 */
public class StartupTask extends AnchorTask {
    SudokuRepository sudokuRepository;

    @Override
    public boolean isMainTask() {
        return true;
    }

    public StartupTask(@NonNull String name) {
        super(name);
    }

    @Override
    public void run() {
        // Needs App.getInstance() to be set before the task runs.
        App.getInstance().getAppComponent().inject(this);
    }
}
