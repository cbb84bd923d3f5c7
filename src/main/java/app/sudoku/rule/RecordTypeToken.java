/*
 * Subclasses Gson's TypeToken so readRecord can parse JSON into a Stack of Step.
 */
package app.sudoku.rule;

import com.google.gson.reflect.TypeToken;

import java.util.Stack;

class RecordTypeToken extends TypeToken<Stack<RecordPlugin.Step>> {
    final RecordPlugin obj;

    RecordTypeToken(RecordPlugin obj) {
        this.obj = obj;
    }
}
