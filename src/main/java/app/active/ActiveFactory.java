/*
 * Maps an event type to its parser. Jigsaw, trip and tower types each get a different ActiveParser
 * subclass, which loads the JSON entry and returns the built ActiveInfo. Any other type yields
 * null, which RemoteActiveLoader.parseActives skips.
 */
package app.active;

import android.content.Context;

import com.minovex.active.manager.ActiveType;

import active.model.ActiveInfo;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public class ActiveFactory {

    @Nullable
    public static ActiveInfo createActive(ActiveType type, Context context, JSONObject object) {
        ActiveParser parser;
        if (ActiveType.JIGSAW == type) {
            parser = new JigsawActiveParser(context);
        } else if (ActiveType.TRIP == type) {
            parser = new ActiveTripService(context);
        } else if (ActiveType.TOWER == type) {
            parser = new ActiveResourceService(context);
        } else {
            return null;
        }
        parser.loadActive(object);
        return parser.getActive();
    }

}
