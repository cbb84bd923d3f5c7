/*
 * Builds a new IceSudokuHelper each time create() is called.
 */
package app.provider;

import ice.IceSudokuHelper;

public class IceSudokuHelperProvider extends Provider<IceSudokuHelper> {
    @Override
    protected IceSudokuHelper create() {
        return new IceSudokuHelper();
    }
}
