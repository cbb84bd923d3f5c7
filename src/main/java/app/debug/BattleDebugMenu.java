/*
 * Debug menu for battle mode with two items. One loads the battle season progress from
 * SudokuRepository and posts it into the LiveData supplied by the caller. The other adds 10
 * tickets through the PropsManager from ServiceLocator. The item list is built on the first call
 * to getMenuItems and cached.
 */
package app.debug;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import achievement.SudokuRepository;

import props.PropsManager;

import app.res.ServiceLocator;

import app.season.SeasonProgress;

import com.minovex.debug.tools.DebugItem;
import com.minovex.sudoku.props.PropsType;

import rx.CallbackObserver;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import presenter.BasePresenter;

public class BattleDebugMenu implements BasePresenter {

    private final SudokuRepository repository;
    private final MutableLiveData<SeasonProgress> liveData;

    public BattleDebugMenu(SudokuRepository repository, MutableLiveData<SeasonProgress> liveData) {

        this.repository = repository;
        this.liveData = liveData;
    }

    /**
     * Built on first request and returned unchanged on later calls.
     */
    private List<DebugItem> menuItems;

    @Override
    public List<DebugItem> getMenuItems() {
        if (menuItems != null) {
            return menuItems;
        }
        menuItems = new ArrayList<>();
        menuItems.add(new DebugItem() {
            @Override
            public String getTitle() {
                return "Battle加等级";
            }

            @Override
            public void onClick(View v) {
                // Each click subscribes again. Only onNext is handled here; the observer gets null
                // as its constructor argument.
                repository.getBattleSeasonAsync().subscribe(new CallbackObserver<SeasonProgress>(null) {
                    @Override
                    public void onNext(@NotNull SeasonProgress seasonProgress) {
                        // postValue can be called from any thread; LiveData delivers the value to
                        // observers on the main thread.
                        liveData.postValue(seasonProgress);
                    }
                });
            }
        });
        menuItems.add(new DebugItem() {
            @Override
            public String getTitle() {
                return "Battle加门票";
            }

            @Override
            public void onClick(View v) {
                PropsManager props = ServiceLocator.getService(PropsManager.class);
                // Adds a fixed amount of 10 tickets per click.
                props.addProps(PropsType.TICKET, 10);
            }
        });
        return menuItems;
    }
}
