/*
 * Event type that opens the trip screen with the id and name from ActiveArgs. getData casts the
 * bound info to ActiveSectionsInfo, so the bound data must be of that type.
 */
package active.service;

import android.content.Context;

import com.minovex.active.activity.TripActivity;

import active.model.ActiveSectionsInfo;

public class TripActive extends BaseActive
{
    @Override
    public int getActiveId() {
        return super.getActiveId();
    }

    @Override
    public void launch(Context context, ActiveArgs args) {
        TripActivity.start(context, args.getActiveId(), args.getName());
    }

    @Override
    public ActiveSectionsInfo getData() {
        return (ActiveSectionsInfo) super.getData();
    }
}
